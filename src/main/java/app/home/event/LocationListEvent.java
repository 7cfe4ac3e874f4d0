package app.home.event;

import java.util.List;

import app.salesman.signin.model.StoreInfo;

/**
 * The stores to mark on the sign-in map; null stores leave the markers as they are.
 */
public class LocationListEvent {
    public List<StoreInfo> stores;
}
