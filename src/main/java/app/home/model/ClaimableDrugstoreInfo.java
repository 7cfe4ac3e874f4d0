/*
 * canClaim is a Boolean object that may be null, unlike a primitive; it sits beside the list of
 * unclaimed stores.
 */
package app.home.model;

import app.salesman.signin.model.StoreInfo;

import framework.model.ApiResponseData;

import java.util.List;

public class ClaimableDrugstoreInfo extends ApiResponseData {
    public Boolean canClaim;
    public List<StoreInfo> unclaimedDrugstoreList;
}
