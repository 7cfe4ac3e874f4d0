/*
 * Holds two strings, greeting and call, for one greeting reply.
 */
package app.home.model;

import framework.model.ApiResponseData;

public class Greeting extends ApiResponseData {
    public String greeting;
    public String call;
}
