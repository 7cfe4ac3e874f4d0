/*
 * Holds a list of invalidity types, each an int code paired with a text value.
 */
package app.model.store;

import framework.model.ApiResponseData;

import java.util.List;

public class InvalidityTypeResp extends ApiResponseData {

    public List<InvalidityType> invalidityType;

    public class InvalidityType extends ApiResponseData {
        public int code;
        public String value;
    }
}
