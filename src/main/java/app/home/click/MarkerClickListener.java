/*
 * Handles marker taps on the SignInFragment's Baidu map. A tap on the marker already held in
 * page.marker hides its info window and clears that field. Any other tap shows its window and
 * stores the marker. When the window carries store data, the tap posts a one-item list with that
 * store flagged as selected, then fills and opens locationDetailView with the store, the pager tab
 * index and that tab's store list. Every path returns false.
 */
package app.home.click;

import app.home.popup.MapMarkerInfoWindow;
import app.salesman.signin.model.StoreInfo;
import app.util.AppUtils;

import cn.pelrino.salesman.component.home.widget.LocationDetailView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

import java.util.ArrayList;
import java.util.List;

public class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
    private final SignInFragment page;

    public MarkerClickListener(SignInFragment page) {
        this.page = page;
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        // A null info window passes this cast, then fails the instanceof test below, so no detail
        // panel opens for it.
        final MapMarkerInfoWindow infoWindow = (MapMarkerInfoWindow) marker.getInfoWindow();
        // The identity comparison makes a second tap on the same marker toggle its window off.
        if (page.marker == marker) {
            page.mapView.getMap().hideInfoWindow(infoWindow);
            page.marker = null;
            return false;
        }
        page.mapView.getMap().showInfoWindow(infoWindow);
        page.marker = marker;
        if (marker.getInfoWindow() instanceof MapMarkerInfoWindow) {
            final StoreInfo info = ((MapMarkerInfoWindow) marker.getInfoWindow()).markerData;
            if (info != null) {
                List<StoreInfo> storeList = new ArrayList<>();
                int selectIndex = page.pager.getCurrentItem();
                // The current tab picks the source list. Tab 0 uses mineFragment's list, or
                // businessFragment's when mineFragment is null; 1 uses the unclaimed stores; 2 the
                // manager claim list; 3 the new store leads. Any other index keeps the empty list
                // made above and passes the index on unchanged.
                switch (selectIndex) {
                    case 0:
                        selectIndex = 0;
                        storeList = page.mineFragment != null ? page.mineFragment.storeList : page.businessFragment.storeList;
                        break;
                    case 1:
                        storeList = page.unclaimedStoreFragment.storeList;
                        selectIndex = 1;
                        break;
                    case 2:
                        storeList = page.managerClaimFragment.unclaimedStoreList;
                        selectIndex = 2;
                        break;
                    case 3:
                        selectIndex = 3;
                        storeList = page.newStoreLeadsFragment.getStoreList();
                        break;
                }

                List<StoreInfo> newList = new ArrayList<>();
                // The flag is set on the tapped StoreInfo object itself, so it stays set until the
                // restore callback clears it.
                info.isCurrentPositionSelected = true;
                newList.add(info);
                AppUtils.postListEvent(newList);

                page.locationDetailView.bindStore(info, selectIndex);
                page.locationDetailView.setCurrentStoreList(storeList);
                // The listener captures info, so a restore clears the flag on the store that was
                // tapped and then posts whatever list the detail view hands back.
                page.locationDetailView.setOnRestoreBaiduMapMarks(new LocationDetailView.OnRestoreBaiduMapMarksListener() {
                    @Override
                    public void onRestore(List<StoreInfo> storeList) {
                        info.isCurrentPositionSelected = false;
                        AppUtils.postListEvent(storeList);
                    }
                });
                page.locationDetailView.setMapParam(page.locationInfo);
                page.locationDetailView.showPanel();
            }
        }
        return false;
    }
}
