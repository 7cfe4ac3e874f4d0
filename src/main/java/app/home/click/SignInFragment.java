/*
 * Runs the sign-in screen: a map showing the user's position and store markers, above a draggable
 * panel of store-list tabs. The tabs are built from the account type or from the sign-in menu
 * flags. Each location fix from the location SDK is written into one shared LocationInfo and
 * handed to every tab fragment that exists, and that fragment then reloads its stores.
 * LocationListEvent posts on the event bus carry store lists, which are redrawn as markers, and
 * orientation sensor readings turn the my-location arrow. Location needs permission and enabled
 * location services. These are checked when the fragment becomes visible, after a permission
 * prompt and after returning from settings.
 */
package app.home.click;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.home.nearby.NearbyStoreFragment;
import app.home.event.ContentVisibilityEvent;
import app.home.event.LocationListEvent;
import app.home.event.SignPageChangeEvent;
import app.sales.client.module.home.signin.LocationErrorDialogs;
import app.home.location.SignInCheckListener;
import app.home.model.AppMenu;
import app.home.popup.MapMarkerInfoWindow;
import app.home.popup.MarkerViewFactory;
import app.quota.model.QuotaData;
import app.sign.SignMenuPermissionHelper;
import app.salesman.signin.adapter.SignPagerAdapter;
import app.salesman.signin.api.ManagerClaimApi;
import app.salesman.signin.model.LocationInfo;
import app.salesman.signin.model.StoreInfo;
import app.salesman.signin.store.KeywordSearchCallback;
import app.salesman.signin.store.NewStoreLeadsFragment;
import app.salesman.signin.store.NewStoreLeadsLoadCallback;
import app.salesman.signin.store.SignInStoreFragment;
import app.salesman.signin.store.UnclaimedStoreFragment;
import app.salesman.signin.store.UnclaimedStoreLoadCallback;
import app.salesman.signin.store.UnclaimedStoreNameCallback;
import app.salesman.signin.store.UnclaimedStoresCallback;
import app.session.UserSession;
import app.sales.core.component.home.activity.SignTabSelectHandler;
import app.widget.dialog.ConfirmDialog;

import app.ui.base.BaseActivity;
import app.event.EventBusHelper;
import app.base.BaseFragment;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.ui.pipeline.AsyncEventPipeline;
import app.common.util.ToastUtil;

import app.config.ApiUrls;
import app.sales.client.data.config.ConfigCenter;

import location.LocationSdk;
import locationkit.listener.LocationCallback;
import location.permission.LocationPermissionUtil;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.common.widgets.NoHoriztalScrollViewPager;
import cn.pelrino.salesman.component.common.widgets.scrolllayout.ScrollLayout;
import cn.pelrino.salesman.component.home.widget.LocationDetailView;
import cn.pelrino.salesman.component.home.widget.SignTabLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapLayer;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.titandroid.baseview.widget.keyboard.KeyboardRelativeLayout;

import app.util2.Utils;
import lib.kit.click.ClickUtil;
import lib.core.device.ScreenUtil;
import framework.model.ApiResponseData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives location fixes (LocationCallback), orientation readings (SensorEventListener) and the
 * loaded sign-in menu (MenuSignCallback). All three write into fields that the map and the tab
 * fragments read.
 */
public class SignInFragment extends BaseFragment implements LocationCallback, SensorEventListener, SignMenuPermissionHelper.MenuSignCallback {

    /**
     * Tab fragments. Each stays null unless initContent created its tab, and onLocationReceived
     * skips the null ones.
     */
    public app.salesman.signin.store.SignInFragment mineFragment;
    public UnclaimedStoreFragment unclaimedStoreFragment;
    public SignInStoreFragment managerClaimFragment;
    public NewStoreLeadsFragment newStoreLeadsFragment;
    public NearbyStoreFragment businessFragment;

    public NoHoriztalScrollViewPager pager;
    public LocationDetailView locationDetailView;
    public ImageView expandButton;
    public KeyboardRelativeLayout keyboardLayout;
    /**
     * Sign-in menu flags. They are set in onViewCreated from SignMenuPermissionHelper, replaced in
     * onMenuSignLoaded, and read by initContent for ordinary accounts.
     */
    public AppMenu.SignMenu appMenuSign;
    public TextureMapView mapView;
    public ImageView locateButton;

    public LinearLayout permissionLayout;
    public TextView permissionHint;

    public BitmapDescriptor markerIcon;
    public BitmapDescriptor tabMarkerIcon;
    /**
     * Marker options rebuilt on each LocationListEvent. They are cleared together with the map so
     * the two stay in step.
     */
    public List<OverlayOptions> markerOptions;
    public Marker marker;
    public ImageView actionButton;
    /**
     * Latest fix plus compass direction. The same object is assigned to each tab fragment, and
     * onSensorChanged writes the direction into it between fixes.
     */
    public LocationInfo locationInfo;
    public AsyncEventPipeline eventPipeline;
    public MarkerViewFactory markerViewFactory;
    public SensorManager sensorManager;
    public ScrollLayout scrollLayout;
    public SignTabLayout tabLayout;
    public SignPagerAdapter pagerAdapter;

    public List<String> titles;
    public final List<Fragment> fragments;

    /**
     * Previous orientation reading in degrees. onSensorChanged compares against it to skip redraws
     * for changes of 1 degree or less.
     */
    public Double lastDirection;
    public final ScrollLayout.ScrollChangedListener scrollListener;

    public SignInFragment() {
        new ArrayList<>();
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        lastDirection = 0.0;
        scrollListener = new ScrollLayout.ScrollChangedListener() {};
    }

    public static void showToast(SignInFragment fragment, String message) {
        ToastUtil.show(message);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_sign, null);
    }

    @Override
    public void initView() {

        pager.setScanScroll(false);
        initContent();
        initRequestsAndListeners();
    }

    /** The store tabs: by the account type, else by the sign-in menu's flags (again once the menu has loaded). */
    public final void initContent() {
        // Tabs are rebuilt from scratch: titles and fragments are emptied first, so a second call
        // (from onMenuSignLoaded) does not duplicate them.
        pagerAdapter = new SignPagerAdapter(getChildFragmentManager(), fragments, titles);
        titles.clear();
        fragments.clear();

        BaseFragment fragment;
        // Mine-only and business accounts get a single tab with the tab strip hidden. Every other
        // account gets one tab per set menu flag, in the fixed order mine, unclaimed, manager
        // claim, new store leads. A flag left false drops its tab and also shifts the indexes of
        // the later tabs. This branch needs appMenuSign to be non-null.
        if (UserSession.isMineOnlyAccount()) {
            mineFragment = new app.salesman.signin.store.SignInFragment();
            fragment = mineFragment;
            addTab("我的", fragment);
            tabLayout.setVisibility(View.GONE);
        }else if (UserSession.isBusinessMode()) {//商务账号
            businessFragment = new NearbyStoreFragment();
            fragment = businessFragment;
            addTab("商业", fragment);
            tabLayout.setVisibility(View.GONE);
        }else {
            if (appMenuSign.signInNearby) {
                mineFragment = new app.salesman.signin.store.SignInFragment();
                addTab("我的", mineFragment);
            }
            if (appMenuSign.signUnclaimedStore) {
                unclaimedStoreFragment = new UnclaimedStoreFragment();
                addTab("未认领", unclaimedStoreFragment);
            }
            if (appMenuSign.signManagerClaim) {
                managerClaimFragment = new SignInStoreFragment();
                addTab("经理认领", managerClaimFragment);
            }
            if (appMenuSign.newStoreLeads) {
                newStoreLeadsFragment = new NewStoreLeadsFragment();
                addTab("新开店线索", newStoreLeadsFragment);
            }
            tabLayout.setSignMenu(appMenuSign);
        }


        pager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side alive, so all four possible tabs stay created once
        // built.
        pager.setOffscreenPageLimit(3);

        tabLayout.setOnTabSelectListener(new SignTabSelectHandler(this));
        pagerAdapter.notifyDataSetChanged();
    }

    public final void initRequestsAndListeners() {
        // Loads salesman data and quota data with empty parameters. The results go to listeners
        // that are given this fragment.
        SalesmanDataListener salesmanDataListener = new SalesmanDataListener(this);
        RequestParams salesmanParams = new RequestParams();
        new ApiRequest().send(ApiResponseData.class, ApiUrls.SALESMAN_DATA, salesmanParams, salesmanDataListener);

        QuotaDataListener quotaDataListener = new QuotaDataListener(this);
        RequestParams quotaParams = new RequestParams();
        new ApiRequest().send(QuotaData.class, ApiUrls.QUOTA_DATA, quotaParams, quotaDataListener);

        // The locate button ignores a fast repeat click. Otherwise it shows loading and hides the
        // keyboard, then either shows the location-disabled dialog or requests one fix. The
        // loading is hidden by onLocationReceived, or after 6000 ms even if no fix arrives.
        locateButton.setOnClickListener(view -> {
            if (ClickUtil.isFastClick()) return;
            showLoading();
            ((BaseActivity) getActivity()).hideSoftInput();
            if (!LocationPermissionUtil.isLocationEnabled(getActivity())) {
                LocationErrorDialogs.showLocationDisabledDialog((BaseActivity) getActivity());
                hideLoading();
                return;
            }
            LocationSdk.requestLocation(this);
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                }
            }, 6000);
        });

        // Marker taps, the action button, the factory's store marker views and keyboard show/hide
        // each go to a listener that holds this fragment. These lines need mapView,
        // markerViewFactory and the other views set in onViewCreated.
        mapView.getMap().setOnMarkerClickListener(new MarkerClickListener(this));

        actionButton.setOnClickListener(new ActionButtonClickListener(this));

        markerViewFactory.clickListener = new StoreMarkerClickListener(this);

        keyboardLayout.setOnKeyboardListener(new SignKeyboardListener(this));

        LocationErrorDialogs.init();

        // Fetches a single config key, whose value SignInCheckListener handles.
        ConfigCenter.fetchConfigs(new String[]{"BD_APP_NEED_CHECK_SIGN_IN"}, new SignInCheckListener());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(final LocationListEvent event) {
        // A null event or a null list is ignored. A non-null empty list still clears every marker
        // below.
        if (event == null || event.stores == null) {
            return;
        }

        mapView.getMap().clear();
        markerOptions.clear();

        if (!Utils.isNullOrEmptyCollection(event.stores)) {
            // The list is sorted as a new list built from the event's stores, so the event's own
            // list keeps its order.
            List<StoreInfo> stores = new ArrayList<>();
            for (StoreInfo s : event.stores) {
                stores.add(s);
            }
            stores.sort(new StoreComparator(this));
            // Holds the store flagged isCurrentPositionSelected. If several are flagged, the last
            // one in sorted order wins and the camera goes to it.
            StoreInfo curentPosiSelectedData = null;

            for (StoreInfo store : stores) {
                LatLng latLng = new LatLng(store.latitude, store.longitude);
                // Name label for the info window: one line, cut with an ellipsis at 150 dp.
                // Tapping it toggles the full multi-line text, and the Boolean tag records whether
                // it is expanded.
                TextView view = new TextView(getContext());
                view.setBackgroundResource(R.drawable.bg_home_map_marker_name);
                view.setPadding(Utils.dpToPx(getContext(), 6), 0, Utils.dpToPx(getContext(), 6), Utils.dpToPx(getContext(), 1));
                view.setText(store.name);
                view.setMaxWidth(Utils.dpToPx(getContext(), 150));
                view.setTextSize(12);
                view.setSingleLine();
                view.setEllipsize(TextUtils.TruncateAt.END);
                view.setTextColor(getResources().getColor(R.color.black_375776_opacity60));
                view.setTag(Boolean.valueOf(false));
                view.setOnClickListener(view1 -> {
                    if (!((Boolean) view.getTag()).booleanValue()) {
                        view.setSingleLine(false);
                        view.setTag(Boolean.valueOf(true));
                        view.setMaxLines(Integer.MAX_VALUE);
                    } else {
                        view.setSingleLine(true);
                        view.setTag(Boolean.valueOf(false));
                    }
                });
                // The info window is placed with a 20 dp offset and carries its store, so click
                // listeners can read which store was tapped.
                MapMarkerInfoWindow info = new MapMarkerInfoWindow(view, latLng, Utils.dpToPx(getContext(), 20));
                info.markerData = store;


                // The selected store uses the selected icon. Other stores use tabMarkerIcon when
                // the pager shows the page at index 3, and markerIcon otherwise. So the icon
                // depends on the page shown when the list arrives.
                if (store.isCurrentPositionSelected) {
                    BitmapDescriptor curentPosiSelectedicon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_selected_51);
                    OverlayOptions option = new MarkerOptions()
                            .position(latLng)
                            .icon(curentPosiSelectedicon)
                            .yOffset(Utils.dpToPx(getContext(), 8))
                            .animateType(MarkerOptions.MarkerAnimateType.grow)
                            .infoWindow(info);
                    markerOptions.add(option);
                    curentPosiSelectedData = store;
                } else {
                    OverlayOptions option;
                    if (pager.getCurrentItem() == 3) {
                        option = new MarkerOptions()
                                .position(latLng)
                                .icon(tabMarkerIcon)
                                .yOffset(Utils.dpToPx(getContext(), 8))
                                .animateType(MarkerOptions.MarkerAnimateType.grow)
                                .infoWindow(info);
                    } else {
                        option = new MarkerOptions()
                                .position(latLng)
                                .icon(markerIcon)
                                .yOffset(Utils.dpToPx(getContext(), 8))
                                .animateType(MarkerOptions.MarkerAnimateType.grow)
                                .infoWindow(info);
                    }
                    markerOptions.add(option);
                }
            }

            // All markers are added to the map in one call after the loop.
            mapView.getMap().addOverlays(markerOptions);

            if (curentPosiSelectedData != null) {
                // The camera moves only when both coordinates are positive, and it keeps the
                // current zoom. A store at 0,0 or with a negative coordinate leaves the map where
                // it is.
                if (curentPosiSelectedData.latitude > 0 && curentPosiSelectedData.longitude > 0) {
                    mapView.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                            .target(new LatLng(curentPosiSelectedData.latitude, curentPosiSelectedData.longitude))
                            .zoom(mapView.getMap().getMapStatus().zoom)
                            .build()));
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // With RESULT_OK, the store search reruns on the business tab in business mode, and on
            // the mine tab otherwise.
            case 12291:
                if (resultCode == Activity.RESULT_OK) {
                    if (UserSession.isBusinessMode()) {
                        businessFragment.searchStores();
                    }else {
                        mineFragment.searchStores();
                    }
                }
                break;

            // 12289 is the code passed to openSettings and requestPermissions in this class. On
            // return, the result code is not read; coarse permission is checked again. A fix is
            // requested and the permission notice hidden only when location is also enabled.
            case 12289:
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    if (!LocationPermissionUtil.isLocationEnabled(getActivity())) {
                        LocationErrorDialogs.showLocationDisabledDialog((BaseActivity) getActivity());
                        hideLoading();
                        return;
                    }
                    showLoading();
                    LocationSdk.requestLocation(this);
                    permissionLayout.setVisibility(View.GONE);
                }
                break;

            // RESULT_OK goes on to LocationErrorDialogs.onSettingsResult. Any other result just
            // drops the loading indicator.
            case 12290:
                if (resultCode == Activity.RESULT_OK) {
                    LocationErrorDialogs.onSettingsResult((BaseActivity) getActivity());
                } else {
                    hideLoading();
                }
                break;
            default:
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        keyboardLayout = view.findViewById(R.id.keyboard_layout_main);
        mapView =  view.findViewById(R.id.map_view);
        locateButton =  view.findViewById(R.id.btn_location);
        actionButton = view.findViewById(R.id.btn_action);
        scrollLayout =  view.findViewById(R.id.scroll_layout);
        tabLayout = view.findViewById(R.id.tab_layout);
        pager =  view.findViewById(R.id.pager);
        locationDetailView =  view.findViewById(R.id.search_location_view);
        expandButton = view.findViewById(R.id.btn_expand);
        permissionLayout = view.findViewById(R.id.layout_permission);
        permissionHint =  view.findViewById(R.id.txt_permission_hint);
        scrollLayout.setMinOffset(0);
        // The panel's max offset is 70% of the screen height, for example 1400 px on a 2000 px
        // tall screen.
        scrollLayout.setMaxOffset((int) (ScreenUtil.getScreenHeight() * 0.7));
        scrollLayout.setExitOffset(Utils.dpToPx(getActivity(), 300));
        scrollLayout.setIsSupportExit(false);
        scrollLayout.setAllowHorizontalScroll(true);
        scrollLayout.setOnScrollChangedListener(scrollListener);
        // open the panel without animation
        scrollLayout.scrollTo(0, -scrollLayout.openOffset);
        // Both status fields are set to OPENED to match the position scrollTo just set.
        scrollLayout.innerStatus = ScrollLayout.InnerStatus.OPENED;
        scrollLayout.status = ScrollLayout.Status.OPENED;
        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle is posted, so it runs after the current click has been handled.
                expandButton.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollLayout.toggle();
                    }
                });
            }
        });

        markerOptions = new ArrayList<OverlayOptions>();
        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_51);
        tabMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_tab_51);

        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
        mapView.getMap().getUiSettings().setRotateGesturesEnabled(false);
        mapView.setLogoPosition(LogoPosition.logoPostionleftBottom);

        markerViewFactory = new MarkerViewFactory(getContext());
        int locationMode;
        // Maps the SDK's configured location mode to 0, 1 or 2, and counts a missing client option
        // as high accuracy. The matching label in the marker view factory turns blue; an unknown
        // mode (-1) highlights none.
        LocationClientOption clientOption = LocationSdk.LocationSdkConfig.clientOption;
        if (clientOption == null || clientOption.getLocationMode().equals(LocationClientOption.LocationMode.Hight_Accuracy)) {
            locationMode = 0;
        } else if (LocationSdk.LocationSdkConfig.clientOption.getLocationMode().equals(LocationClientOption.LocationMode.Device_Sensors)) {
            locationMode = 1;
        } else if (LocationSdk.LocationSdkConfig.clientOption.getLocationMode().equals(LocationClientOption.LocationMode.Battery_Saving)) {
            locationMode = 2;
        } else {
            locationMode = -1;
        }
        switch (locationMode) {
            case 0://高精度
                markerViewFactory.highAccuracyText.setTextColor(markerViewFactory.context.getResources().getColor(R.color.blue_007aff, null));
                break;
            case 1:
                markerViewFactory.deviceSensorsText.setTextColor(markerViewFactory.context.getResources().getColor(R.color.blue_007aff, null));
                break;
            case 2:
                markerViewFactory.batterySavingText.setTextColor(markerViewFactory.context.getResources().getColor(R.color.blue_007aff, null));
                break;
            default:
                break;
        }
        locationInfo = new LocationInfo();
        // Created here and quit in onDestroy.
        eventPipeline = new AsyncEventPipeline("SignInFragment-AsyncEventPipeline");

        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        // Orientation readings at UI rate drive onSensorChanged. The listener is unregistered in
        // onDestroy.
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
        mapView.getMap().setMyLocationEnabled(true);
        // Shows the my-location dot in normal mode with direction enabled and the default icon.
        // The location layer is made not clickable.
        mapView.getMap().setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        mapView.getMap().setLayerClickable(MapLayer.MAP_LAYER_LOCATION, false);
        // Registered here and unregistered in onDestroy. Each @Subscribe handler runs on the main
        // thread.
        EventBusHelper.register(this);

        BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_51);


        // Registers for the menu load, then takes whatever menu flags the helper holds now.
        // onMenuSignLoaded replaces them when the menu arrives.
        SignMenuPermissionHelper.Companion.getInstance().setMenuCallback(this);
        appMenuSign = SignMenuPermissionHelper.getAppMenuSign().appMenuSign;
        locationDetailView.setAppMenuSign(appMenuSign);
    }

    /** The loaded sign-in menu: its flags replace the placeholder's, and the store tabs follow them. */
    @Override
    public void onMenuSignLoaded(AppMenu appMenu) {
        // The location panel always gets the new flags. Tabs are rebuilt only while none exist, so
        // a menu arriving after the tabs were built leaves them unchanged.
        appMenuSign = appMenu.appMenuSign;
        if (locationDetailView != null) {
            locationDetailView.setAppMenuSign(appMenuSign);
        }
        if (pager != null && fragments.isEmpty()) {
            // shown now: the tabs, then a position for their lists; else the tab's showing locates
            if (getUserVisibleHint()) {
                pager.post(new DelayedRefreshTask(this));
            } else {
                initContent();
            }
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onLocationReceived(BDLocation location) {
        // Loading is hidden first for every outcome, including a null fix.
        hideLoading();
        if (location == null) {
            return;
        }

        // Network timeout, server failure and criteria errors end here without touching the map.
        // The criteria case shows the location-disabled dialog only while resumed.
        if (location.getLocType() == BDLocation.TypeNetWorkException) {
            ToastUtil.show("网络连接超时");
            hideLoading();
            return;
        }
        if (location.getLocType() == BDLocation.TypeServerError) {
            ToastUtil.show("服务端定位失败");
            hideLoading();
            return;
        }
        if (location.getLocType() == BDLocation.TypeCriteriaException) {
            hideLoading();
            if (!isResumed()) {
                return;
            }
            LocationErrorDialogs.showLocationDisabledDialog((BaseActivity) getActivity());
            return;
        }

        // Updates the shared LocationInfo in place, so tab fragments already holding it see the
        // new coordinates.
        locationInfo.latitude = location.getLatitude();
        locationInfo.longitude = location.getLongitude();
        locationInfo.mockGpsProbability = location.getMockGpsProbability();
        // The direction comes from the latest sensor reading, truncated to whole degrees.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction((int) locationInfo.direction)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build();

        mapView.getMap().setMyLocationData(locData);
        // Centres the map on the fix at zoom 18, replacing any zoom the user had chosen.
        mapView.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(new LatLng(location.getLatitude(), location.getLongitude()))
                .zoom(18)
                .build()));

        // The map is updated even when not resumed, but the tab reloads below run only while
        // resumed.
        if (!isResumed()) {
            return;
        }

        if (mineFragment != null) {
            mineFragment.signInInfo = locationInfo;
            mineFragment.searchStores();
        }

        if (businessFragment != null) {
            businessFragment.locationInfo = locationInfo;
            businessFragment.searchStores();
        }

        // On the unclaimed tab, a non-empty keyword reruns the name search at the new point. With
        // no keyword, nearby stores load only when neither coordinate is 0.
        if (unclaimedStoreFragment != null) {
            unclaimedStoreFragment.locationInfo = locationInfo;
            if (Utils.isNotNullOrEmpty(unclaimedStoreFragment.searchKeyword)) {
                String keyword = unclaimedStoreFragment.searchKeyword;
                unclaimedStoreFragment.showLoading();
                ManagerClaimApi.searchUnclaimedStores(
                        keyword,
                        unclaimedStoreFragment.locationInfo.longitude,
                        unclaimedStoreFragment.locationInfo.latitude,
                        new UnclaimedStoreNameCallback(unclaimedStoreFragment, keyword)
                );
            } else {
                if (unclaimedStoreFragment.locationInfo != null
                        && unclaimedStoreFragment.locationInfo.latitude != 0
                        && unclaimedStoreFragment.locationInfo.longitude != 0) {
                    ManagerClaimApi.getUnclaimedStores(
                            unclaimedStoreFragment.locationInfo.longitude,
                            unclaimedStoreFragment.locationInfo.latitude,
                            new UnclaimedStoreLoadCallback(unclaimedStoreFragment)
                    );
                }
            }
        }
        // The manager-claim tab follows the same keyword-or-nearby rule as the unclaimed tab.
        if (managerClaimFragment != null) {
            managerClaimFragment.searchParams = locationInfo;
            if (Utils.isNotNullOrEmpty(managerClaimFragment.searchKeyword)) {
                String keyword = managerClaimFragment.searchKeyword;
                managerClaimFragment.showLoading();
                ManagerClaimApi.searchManagerClaimStores(
                        keyword,
                        managerClaimFragment.searchParams.longitude,
                        managerClaimFragment.searchParams.latitude,
                        new KeywordSearchCallback(managerClaimFragment, keyword)
                );
            } else {
                if (managerClaimFragment.searchParams != null
                        && managerClaimFragment.searchParams.latitude != 0
                        && managerClaimFragment.searchParams.longitude != 0) {
                    ManagerClaimApi.getManagerClaimStores(
                            managerClaimFragment.searchParams.longitude,
                            managerClaimFragment.searchParams.latitude,
                            new UnclaimedStoresCallback(managerClaimFragment)
                    );
                }
            }
        }
        // New store leads always reload, passing the tab's keyword as it stands. The coordinates
        // are copied into the fragment first.
        if (newStoreLeadsFragment != null) {
            double longitude = locationInfo.longitude;
            double latitude = locationInfo.latitude;
            newStoreLeadsFragment.longitude = longitude;
            newStoreLeadsFragment.latitude = latitude;
            ManagerClaimApi.getNewStoreLeads(newStoreLeadsFragment.searchKeyword, longitude, latitude,
                    new NewStoreLeadsLoadCallback(newStoreLeadsFragment));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(SignPageChangeEvent event) {
        // Keeps the mine tab's inner pager on the event's position. A position already shown is
        // skipped, and any exception is printed and ignored.
        if (mineFragment != null) {
            int position = event.position;
            try {
                if (position != mineFragment.viewPager.getCurrentItem()) {
                    mineFragment.viewPager.setCurrentItem(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ContentVisibilityEvent event) {
        // Only events naming this screen's scroll layout by view id take effect. Showing can also
        // scroll it back to 0,0; hiding removes it from layout with GONE.
        if (event != null && scrollLayout.getId() == event.viewId) {
            if (event.visible) {
                scrollLayout.setVisibility(View.VISIBLE);
                if (event.scrollToTop) {
                    scrollLayout.scrollTo(0, 0);
                }
            } else {
                scrollLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        // Releases what onViewCreated set up: the map view, the location callback, the pipeline
        // (nulled after quitting), the sensor listener and the event bus registration.
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        LocationSdk.removeCallback(this);
        if (eventPipeline != null) {
            eventPipeline.quit();
            eventPipeline = null;
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        EventBusHelper.unregister(this);
    }

    @Override
    public void onPause() {
        // The map view follows the fragment's pause and resume.
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result counts as granted only when no entry is denied, so an empty result array
        // counts as granted. This runs for any request code.
        boolean granted = true;
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            if (!LocationPermissionUtil.isLocationEnabled(getActivity())) {
                LocationErrorDialogs.showLocationDisabledDialog((BaseActivity) getActivity());
                return;
            }
            showLoading();
            LocationSdk.requestLocation(this);
        } else {
            // On denial, the permission notice shows, and tapping its hint opens settings with
            // code 12289, which onActivityResult handles.
            permissionLayout.setVisibility(View.VISIBLE);
            permissionHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LocationPermissionUtil.openSettings(SignInFragment.this, 12289);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0] of the orientation sensor is the heading in degrees.
        double x = event.values[0];
        if (locationInfo != null) {
            locationInfo.direction = (float) x;
        }
        // The arrow redraws only when the heading moved more than 1 degree from the previous
        // reading and a fix exists (not both coordinates 0). For example, 10.0 to 10.8 is skipped,
        // while 10.0 to 11.5 redraws.
        if (Math.abs(x - lastDirection) > 1.0
                && (locationInfo.latitude != 0 || locationInfo.longitude != 0)) {
            MyLocationData data = new MyLocationData.Builder()
                    .direction((int) x)
                    .latitude(locationInfo.latitude)
                    .longitude(locationInfo.longitude)
                    .build();
            mapView.getMap().setMyLocationData(data);
        }
        // Stored for every reading, drawn or not, so each comparison is with the reading just
        // before it.
        lastDirection = x;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs each time the fragment becomes visible while added and not hidden. With both coarse
        // and fine permission, it relocates through the locate button's click handler, fast-click
        // guard included. Otherwise it first asks in a dialog, and only the allow button requests
        // both permissions with code 12289.
        if (!isHidden() && isAdded() && getUserVisibleHint()) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            ) {
                if (locateButton != null) {
                    locateButton.performClick();
                }
            } else {
                ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                confirmDialog.setContent("示例助手请求获取位置、设备权限，用于获取附近药店列表和签到", "");
                confirmDialog.addButton("不允许", ConfirmDialog.DialogButtonStyle.GRAY, view -> {
                    confirmDialog.dismiss();
                });
                confirmDialog.addButton("允许", ConfirmDialog.DialogButtonStyle.BLUE, view -> {
                    confirmDialog.dismiss();
                    requestPermissions(new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    }, 12289);
                });
                confirmDialog.show();
            }
        }
        // Becoming invisible collapses the location detail panel if it is showing.
        if (!getUserVisibleHint() && locationDetailView != null && locationDetailView.getVisibility() == View.VISIBLE) {
            locationDetailView.hidePanel(false);
        }
    }

    public final void addTab(String title, Fragment fragment) {
        if (titles == null) {
            titles = new ArrayList<>();
        }
        // Skips a tab with an empty title or a null fragment, so titles and fragments always grow
        // together and stay the same length.
        if (TextUtils.isEmpty(title) || fragment == null) {
            return;
        }
        titles.add(title);
        fragments.add(fragment);
    }

}
