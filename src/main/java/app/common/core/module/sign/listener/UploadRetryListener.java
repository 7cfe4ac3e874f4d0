package app.common.core.module.sign.listener;

import android.view.View;

import cn.pelrino.salesman.component.sign.widget.SignCertificationLayout;

/**
 * A tap on the certification photo's retry icon goes to the delete listener that the layout was
 * given (none: nothing happens); the screen then clears the photo so that a new one can be taken.
 */
public class UploadRetryListener implements View.OnClickListener {

    private final SignCertificationLayout layout;

    public UploadRetryListener(SignCertificationLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.deleteClickListener != null) {
            layout.deleteClickListener.onClick(v);
        }
    }
}
