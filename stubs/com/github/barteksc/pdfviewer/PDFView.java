// Stand-in of the PDF viewer library's view (com.github.barteksc:android-pdf-viewer is not served
// on Maven Central), written from the app's calls, with the configurator under the shrunk name
// b_2 that the app uses. It reads the document with the served PDFBox (its page count and each
// page's size) and shows each page as a plain white page of that shape with its number, in a
// vertical list that scrolls from page to page; the library's rendering, zoom and swipe are not
// rebuilt.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.InputStream;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.io.RandomAccessReadBuffer;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

public class PDFView extends ScrollView {
    private final LinearLayout pages;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        pages.setBackgroundColor(Color.LTGRAY);
        addView(pages, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * How a document is shown: c, d and i are the library's switches (kept, not used here), g the
     * page shown first, e hears the page count and f an error; a() shows it.
     */
    public class b_2 {
        public final g.h.a.a.k.a source;
        public final String password;
        public boolean c;
        public boolean d;
        public boolean i;
        public int g;
        public OnLoadCompleteListener e;
        public OnErrorListener f;

        public b_2(g.h.a.a.k.a source, String password) {
            this.source = source;
            this.password = password;
        }

        public void a() {
            pages.removeAllViews();
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            int gap = Math.round(8 * getResources().getDisplayMetrics().density);
            try (InputStream in = source.open(getContext());
                 PDDocument document = Loader.loadPDF(new RandomAccessReadBuffer(in), password)) {
                int count = document.getNumberOfPages();
                for (int index = 0; index < count; index++) {
                    PDRectangle box = document.getPage(index).getMediaBox();
                    int height = Math.max(1, Math.round(width * box.getHeight() / Math.max(1f, box.getWidth())));
                    TextView page = new TextView(getContext());
                    page.setBackgroundColor(Color.WHITE);
                    page.setTextColor(Color.DKGRAY);
                    page.setGravity(Gravity.CENTER);
                    page.setText((index + 1) + " / " + count);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                    params.bottomMargin = gap;
                    pages.addView(page, params);
                }
                if (g > 0 && g < pages.getChildCount()) {
                    final int first = g;
                    post(() -> scrollTo(0, pages.getChildAt(first).getTop()));
                }
                if (e != null) {
                    e.loadComplete(count);
                }
            } catch (Exception | LinkageError error) {
                if (f != null) {
                    f.onError(error);
                }
            }
        }
    }
}
