package salesman.app.main.component.shop.grade.request;

import cn.pelrino.salesman.component.shop.activity.StoreDetailActivity;

/**
 * A store's grade came after its grade check passed (for a user who is no manager): shown as a
 * manager's is.
 */
public class GradeInfoAfterCheckCallback extends GradeInfoCallback {

    public GradeInfoAfterCheckCallback(StoreDetailActivity activity, int storeId) {
        super(activity, storeId);
    }
}
