package lib.app.core.component.blanknote.model;

import framework.model.ApiResponseData;

import java.util.List;

/**
 * The customers that a search on the complaint form found.
 */
public class CustomerList extends ApiResponseData {
    public List<Customer> list;

    /** A customer: user id, account and name. */
    public static class Customer extends ApiResponseData {
        public int ysbUserId;
        public String account;
        public String realName;
    }
}
