/*
 * Pairs a nullable Boolean claim flag with the unclaimed stores; unboxing a null canClaim would
 * throw.
 */
package app.home.model;

import app.salesman.signin.model.StoreInfo;

import framework.model.ApiResponseData;

import java.util.List;

public class ClaimableDrugstoreList extends ApiResponseData {
    public Boolean canClaim;
    public List<StoreInfo> unclaimedDrugstoreList;
}
