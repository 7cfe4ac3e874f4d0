/*
 * Holds the list of store clerk phone entries, each pairing a clerk user id and name with a phone
 * string.
 */
package app.model.store;

import framework.model.ApiResponseData;

import java.util.List;

/**
 * @Description：店员电话
 */
public class ClerkPhoneResp extends ApiResponseData {
    public List<ClerkPhoneInfo> clerkPhoneInfoList;

    public static class ClerkPhoneInfo extends ApiResponseData {
        public int clerkUserId;
        public String clerkUserName;
        public String phone;
    }
}
