/*
 * Wraps a list of StoreInfo for stores awaiting sign-in; the list is null until assigned.
 */
package app.home.model;

import app.salesman.signin.model.StoreInfo;

import framework.model.ApiResponseData;

import java.util.List;

public class AwaitingSignInStores extends ApiResponseData {

    public List<StoreInfo> awaitingSignInStoreList;
}
