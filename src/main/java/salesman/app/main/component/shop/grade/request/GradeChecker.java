package salesman.app.main.component.shop.grade.request;

/**
 * The store grade check (ApiUrls.STORE_GRADE_CHECK) that comes before a non-manager may see a
 * store's grade: its outcome is told to a result listener.
 */
public class GradeChecker {

    public interface OnResultListener {
        /** isSuccess: the check passed and the grade may be loaded. */
        void onResult(boolean isSuccess);
    }
}
