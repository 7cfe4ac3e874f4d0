package app.core.salesman.module.sign.model;

import java.util.List;

import framework.model.ApiResponseData;

/**
 * One reason (purpose) of a store visit that the sign-in offers (configuration
 * SALESMEN_SIGNED_IN_STORE_REASON): its id and name, the questionnaire it asks for (none: null)
 * and the actions that need a photo (none: null or empty).
 */
public class SignedReasonInfo extends ApiResponseData {
    public int id;
    public String name;
    public QuestionInfo question;
    public List<TakePhotoModel> actions;
}
