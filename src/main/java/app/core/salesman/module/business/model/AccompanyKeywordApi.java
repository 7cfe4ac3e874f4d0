package app.core.salesman.module.business.model;

import framework.model.ApiResponseData;

/**
 * The answer of the business accompany search (ApiUrls.ACCOMPANY_SEARCH): the accompanied user
 * that the typed keyword names (accompanyUser 0: none) and the user's name.
 */
public class AccompanyKeywordApi extends ApiResponseData {
    public int accompanyUser;
    public String accompanyUserName;
}
