package app.salesman.core.module.signin.model;

import framework.model.ApiResponseData;

/**
 * A user whom the salesman can accompany at a store: the user's id (accompaniedUser) and name.
 */
public class AccompanyUser extends ApiResponseData {
    public int accompaniedUser;
    public String name;
}
