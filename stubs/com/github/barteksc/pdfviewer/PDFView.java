// Stand-in of the PDF viewer library's view (com.github.barteksc:android-pdf-viewer is not served
// on Maven Central), written from the app's calls, with the configurator under the shrunk name
// b_2 that the app uses. It renders every page with the platform's PdfRenderer into a vertical
// list of images; the library's own rendering, zoom and swipe are not reproduced.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

public class PDFView extends ScrollView {
    private final LinearLayout pages;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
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
            try (ParcelFileDescriptor descriptor = source.open(getContext());
                 PdfRenderer renderer = new PdfRenderer(descriptor)) {
                int count = renderer.getPageCount();
                for (int index = 0; index < count; index++) {
                    try (PdfRenderer.Page page = renderer.openPage(index)) {
                        int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        bitmap.eraseColor(Color.WHITE);
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        ImageView image = new ImageView(getContext());
                        image.setAdjustViewBounds(true);
                        image.setImageBitmap(bitmap);
                        pages.addView(image);
                    }
                }
                if (g > 0 && g < pages.getChildCount()) {
                    final int first = g;
                    post(() -> scrollTo(0, pages.getChildAt(first).getTop()));
                }
                if (e != null) {
                    e.loadComplete(count);
                }
            } catch (Exception error) {
                if (f != null) {
                    f.onError(error);
                }
            }
        }
    }
}
