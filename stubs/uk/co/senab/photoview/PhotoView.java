// Stand-in of the zoomable image view of an outside library (PhotoView 1.x, package
// uk.co.senab.photoview), which Maven Central does not serve. A plain ImageView that fits its
// picture into the view; no pinch zoom. Only what the capture page uses: it is shown and hidden and
// gets its picture through the image loader.
package uk.co.senab.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
