package lib.app.core.component.blanknote.listener;

import app.shared.core.feature.brarezo.activity.PicItemDecoration;
import cn.pelrino.salesman.component.blanknote.activity.BrareZoMakeComplaintActivity;

/**
 * Spaces the complaint form's picture cells: 8dp to the right of each cell and 8dp below each row.
 */
public final class PicListScrollListener extends PicItemDecoration {

    public PicListScrollListener(BrareZoMakeComplaintActivity activity) {
        super(activity);
    }
}
