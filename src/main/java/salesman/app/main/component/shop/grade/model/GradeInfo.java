package salesman.app.main.component.shop.grade.model;

import framework.model.ApiResponseData;

/**
 * A store's grade (ApiUrls.STORE_GRADE_INFO / STORE_GRADE_APPLY_INFO): its level, what the level
 * means, and the page that explains it (null: none).
 */
public class GradeInfo extends ApiResponseData {
    public String grade;
    public String gradeDesc;
    public String detailUrl;
}
