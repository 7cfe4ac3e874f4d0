package app.core.salesman.module.sign.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.salesman.module.sign.model.TakePhotoModel;
import app.util2.Utils;

import cn.pelrino.salesman.component.sign.activity.SignInActivity;
import cn.pelrino.salesman.component.sign.widget.SignCertificationLayout;

/**
 * The photo slot of one of the visit's actions on the sign-in screen: the action's name over a
 * photo box (a SignCertificationLayout). A tap on the box asks the screen for a photo, a tap on
 * its retry icon asks the screen to drop the photo.
 */
public class TakePhotoLayout extends LinearLayout {

    private TakePhotoModel actionModel;
    private final TextView titleView;
    private final SignCertificationLayout photoLayout;

    public TakePhotoLayout(Context context) {
        this(context, null);
    }

    public TakePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = Utils.dpToPx(context, 8);
        setPadding(0, padding, 0, padding);
        titleView = new TextView(context);
        titleView.setTextSize(14);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        photoLayout = new SignCertificationLayout(context);
        int side = Utils.dpToPx(context, 102);
        addView(photoLayout, new LayoutParams(side, side));
    }

    /** The slot of action model, whose taps go to activity. */
    public TakePhotoLayout(SignInActivity activity, TakePhotoModel model) {
        this(activity);
        setActionModel(model);
        photoLayout.setOnClickListener(v -> activity.onTakePhotoClick(this, v));
        photoLayout.setOnDeleteClickListener(v -> {
            // The box goes back to empty before the screen drops the action's photo.
            photoLayout.imageUri = null;
            photoLayout.imageUrl = "";
            photoLayout.setUploadState(0);
            activity.onDeletePhotoClick(this, v);
        });
    }

    public void setActionModel(TakePhotoModel model) {
        actionModel = model;
        titleView.setText(model == null ? "" : model.actionName);
    }

    public TakePhotoModel getActionModel() {
        return actionModel;
    }

    /** The photo box. */
    public SignCertificationLayout getTakePhotoLayout() {
        return photoLayout;
    }
}
