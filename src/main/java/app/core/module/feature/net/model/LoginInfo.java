package app.core.module.feature.net.model;

import app.home.model.UserProfile;

/**
 * The answer of the login request: the user's info and the session token the server gives.
 */
public class LoginInfo extends UserProfile {
    public String token;
    public String account;
}
