package app.home.model;

import framework.model.ApiResponseData;

/**
 * The home card's information; the home screen only holds it (homeInfo), it reads none of its
 * fields.
 */
public class HomeInfo extends ApiResponseData {
}
