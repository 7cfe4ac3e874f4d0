/*
 * Turns a one-finger drag on a preview PhotoView into a dismiss gesture, passing any other gesture
 * on to the PhotoView attacher. ACTION_DOWN records the start point and time and sets the dragging
 * flag. Move, up and pointer events all read that state. While dragging, the image follows the
 * finger, shrinks and fades the dialog background, and the dialog closes if the finger is released
 * far enough down.
 */
package app.photo.drag;

import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.luck.picture.lib.photoview.PhotoView;

/**
 * Lets a preview photo be dragged down to dismiss the dialog, fading the background while dragging.
 */
public class DismissTouchListener implements View.OnTouchListener {
    public final PreviewDialog.PreviewAdapter host;
    public int startX;
    public int startY;
    public long downTime;
    public boolean dragging;

    public final PhotoView photoView;

    public DismissTouchListener(PreviewDialog.PreviewAdapter host, PhotoView photoView) {
        this.host = host;
        this.photoView = photoView;
        dragging = true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) event.getRawX();
                startY = (int) event.getRawY();
                photoView.getImageMatrix();
                photoView.getAttacher().onTouch(v, event);

                dragging = true;
                // A zoomed-in image (larger than the view) is panned instead of dragged
                RectF rect = photoView.getAttacher().getDisplayRect();
                // If the displayed image extends past the view on any side (for example rect.left
                // is -20), the image is zoomed in, so the gesture goes to the attacher instead.
                if (rect != null && (rect.left < 0 || rect.right > photoView.getWidth() || rect.top < 0 || rect.bottom > photoView.getHeight())) {
                    dragging = false;
                }

                downTime = System.currentTimeMillis();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    photoView.getParent().requestDisallowInterceptTouchEvent(false);
                    int endX = (int) event.getRawX();
                    int endY = (int) event.getRawY();
                    int dx = endX - startX;
                    int dy = endY - startY;

                    photoView.setTranslationX(dx);
                    photoView.setTranslationY(dy);

                    if (dy > 0) {
                        photoView.getWidth();
                        photoView.getHeight();
                        // The shrink is linear up to a floor of 0.4. For example, dy = 250 gives 1
                        // - 0.3 = 0.7, so the background alpha is 178; dy of 500 or more stays at
                        // 0.4.
                        float scale = 1.0f - Math.min(0.6f, 0.6f * dy / 500);

                        // The scale bounds are reset on every move so that the values between 0.4
                        // and 1 passed to setScale fall between the minimum and maximum.
                        photoView.setMinimumScale(0);
                        photoView.setMediumScale(0.5f);
                        photoView.setMaximumScale(1);
                        photoView.setScale(scale);
                        host.dialog.contentView.setBackgroundColor(Color.argb((int) (scale * 255), 0, 0, 0));
                    } else {
                        // Dragging upward or sideways moves the image but keeps it at full size
                        // with an opaque background.
                        photoView.setScale(1);
                        host.dialog.contentView.setBackgroundColor(Color.BLACK);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                host.dialog.contentView.setBackgroundColor(Color.BLACK);

                long upTime = System.currentTimeMillis();
                if (dragging) {
                    int endY = (int) event.getRawY();
                    // Only a downward release of more than 300 px dismisses. Either way, the
                    // translation and scale are reset below.
                    if (endY - startY > 300) {
                        host.dialog.dismiss();
                    }

                    photoView.setTranslationX(0);
                    photoView.setTranslationY(0);
                    photoView.setScale(1);

                    // A short tap is still passed on to the attacher
                    if (upTime - downTime < 500 && Math.abs(endY - startY) < 10 && Math.abs((int) event.getRawX() - startX) < 10) {
                        photoView.getAttacher().onTouch(v, event);
                    }
                    return true;
                }
                break;
            default:
                // A second finger within 500 ms of the first ends the drag and hands the rest of
                // the gesture to the attacher. A later second finger keeps the drag but allows the
                // parent to intercept.
                if (dragging && (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {
                    long time = System.currentTimeMillis();
                    if (time - downTime <= 500) {
                        dragging = false;
                    } else {
                        photoView.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                if (dragging) {
                    return true;
                }
                break;
        }
        // Any event not consumed as a drag reaches the attacher, and the listener still reports
        // every event as handled.
        photoView.getAttacher().onTouch(v, event);
        return true;
    }
}
