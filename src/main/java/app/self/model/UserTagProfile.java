package app.self.model;

import framework.model.ApiResponseData;

import java.util.List;

/**
 * The signed-in user's profile tags (用户画像), shown in the personal center.
 */
public class UserTagProfile extends ApiResponseData {
    public List<String> tags;
}
