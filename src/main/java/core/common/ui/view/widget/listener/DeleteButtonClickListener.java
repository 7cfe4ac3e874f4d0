package core.common.ui.view.widget.listener;

import android.view.View;

import cn.pelrino.salesman.component.common.widgets.CertificationLayout;

/**
 * A tap on a certificate picture's delete button goes to the delete listener that the layout was
 * given (none: nothing happens).
 */
public class DeleteButtonClickListener implements View.OnClickListener {

    private final CertificationLayout layout;

    public DeleteButtonClickListener(CertificationLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.deleteClickListener != null) {
            layout.deleteClickListener.onClick(v);
        }
    }
}
