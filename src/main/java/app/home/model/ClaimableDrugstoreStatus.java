/*
 * Holds the unclaimed stores and a Boolean claim flag that can be null, so a null check must come
 * before unboxing it.
 */
package app.home.model;

import app.salesman.signin.model.StoreInfo;

import framework.model.ApiResponseData;

import java.util.List;

public class ClaimableDrugstoreStatus  extends ApiResponseData{
    public Boolean canClaim;
    public List<StoreInfo> unclaimedDrugstoreList;
}
