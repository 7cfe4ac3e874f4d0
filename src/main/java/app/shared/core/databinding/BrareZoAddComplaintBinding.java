/*
 * Holds the views of the add-complaint form in final fields, each set once by the constructor: the
 * root layout, the navigation bar, the description input and its containers, the picture list and
 * its containers, the video upload layout and its containers, the next-step text and the
 * character-count text. It only keeps references and finds no views on its own, so whoever builds
 * it must pass views already looked up from that layout.
 */
package app.shared.core.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.component.brarezo.widgets.UploadVideoLayout;

/**
 * The views of the add-complaint form (layout brare_zo_add_complaint): the description, the
 * pictures, the video, the character count and next step. The screen looks them up itself.
 */
public final class BrareZoAddComplaintBinding {
    public final ConstraintLayout rootView;
    public final EditText brareZoAddComplaintDescInputEt;
    public final LinearLayout brareZoAddComplaintDescInputLl;
    public final LinearLayout brareZoAddComplaintDescLl;
    public final YSBNavigationBar brareZoAddComplaintNav;
    public final TextView brareZoAddComplaintNextStepTv;
    public final LinearLayout brareZoAddComplaintPicInputLl;
    public final LinearLayout brareZoAddComplaintPicLl;
    public final RecyclerView brareZoAddComplaintPicRvList;
    public final UploadVideoLayout brareZoAddComplaintUploadVideo;
    public final LinearLayout brareZoAddComplaintVideoInputLl;
    public final LinearLayout brareZoAddComplaintVideoLl;
    public final TextView tvBrareZoAddComplaintBytesNum;

    /**
     * Parameters map to the fields in order. Their names drop the brareZoAddComplaint prefix, and
     * bytesNumTv goes to tvBrareZoAddComplaintBytesNum. Neighbouring parameters of the same type,
     * such as descInputLl and descLl or picInputLl and picLl, can be swapped without a compile
     * error, so callers must keep this order.
     */
    public BrareZoAddComplaintBinding(ConstraintLayout rootView, EditText descInputEt, LinearLayout descInputLl,
            LinearLayout descLl, YSBNavigationBar nav, TextView nextStepTv, LinearLayout picInputLl,
            LinearLayout picLl, RecyclerView picRvList, UploadVideoLayout uploadVideo, LinearLayout videoInputLl,
            LinearLayout videoLl, TextView bytesNumTv) {
        this.rootView = rootView;
        this.brareZoAddComplaintDescInputEt = descInputEt;
        this.brareZoAddComplaintDescInputLl = descInputLl;
        this.brareZoAddComplaintDescLl = descLl;
        this.brareZoAddComplaintNav = nav;
        this.brareZoAddComplaintNextStepTv = nextStepTv;
        this.brareZoAddComplaintPicInputLl = picInputLl;
        this.brareZoAddComplaintPicLl = picLl;
        this.brareZoAddComplaintPicRvList = picRvList;
        this.brareZoAddComplaintUploadVideo = uploadVideo;
        this.brareZoAddComplaintVideoInputLl = videoInputLl;
        this.brareZoAddComplaintVideoLl = videoLl;
        this.tvBrareZoAddComplaintBytesNum = bytesNumTv;
    }
}
