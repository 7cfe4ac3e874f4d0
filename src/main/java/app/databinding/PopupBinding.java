/*
 * Holds the new-BD popup's views under a ConstraintLayout root: light, note and record images, a
 * close image for the record, and a note text. The constructor stores the references it receives
 * without lookup or null checks, and getRoot returns the stored root.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of layout new_bd_popup_dialog, bound by NewBdPopup.
 */
public final class PopupBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivNewBdLight;
    public final ImageView ivNewBdNote;
    public final ImageView ivNewBdRecord;
    public final ImageView ivNewBdRecordClose;
    public final TextView tvNewBdNote;

    public PopupBinding(ConstraintLayout rootView, ImageView ivNewBdLight, ImageView ivNewBdNote,
            ImageView ivNewBdRecord, ImageView ivNewBdRecordClose, TextView tvNewBdNote) {
        this.rootView = rootView;
        this.ivNewBdLight = ivNewBdLight;
        this.ivNewBdNote = ivNewBdNote;
        this.ivNewBdRecord = ivNewBdRecord;
        this.ivNewBdRecordClose = ivNewBdRecordClose;
        this.tvNewBdNote = tvNewBdNote;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
