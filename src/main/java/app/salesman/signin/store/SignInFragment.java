/*
 * Sign-in screen for store visits. It builds tabs for nearby and not-yet-signed stores from the
 * sign menu flags, plus a flat list for keyword search results. Taps on result items are routed to
 * sign-in, accompanied visits, map details, notes, web pages, supplier links or navigation. The
 * listener classes in this package read and write its public fields, so keyword, lastInputTime,
 * storeList and the two tab fragments are shared state. signInInfo is one LocationInfo reused for
 * every tapped store; it also caches the coordinates that loadNearbyStores needs before it can
 * query, and without them it first asks the location SDK.
 */
package app.salesman.signin.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.base.BaseActivity;
import app.base.BaseFragment;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.common.util.ToastUtil;
import app.config.ApiUrls;
import cn.pelrino.salesman.component.home.stats.DrugstoreAdapter;
import core.sign.event.SignInParams;
import app.sales.client.module.home.signin.LocationErrorDialogs;
import app.salesman.core.module.home.helper.ProviderRequestCallback;
import app.home.model.AppMenu;
import app.home.model.AwaitingSignInStores;
import app.route.RouteHelper;
import app.sign.SignMenuPermissionHelper;
import app.salesman.signin.adapter.StoreTabAdapter;
import app.salesman.signin.api.ManagerClaimApi;
import app.salesman.core.module.signin.dialog.AccompanySelectClickListener;
import app.salesman.core.module.signin.dialog.AccompanySelectDialog;
import app.salesman.core.module.signin.model.AccompanyUser;
import app.salesman.signin.model.LocationInfo;
import app.salesman.signin.model.StoreInfo;
import location.LocationSdk;
import locationkit.listener.LocationCallback;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.common.widgets.scrolllayout.content.ContentRecyclerView;
import cn.pelrino.salesman.component.home.widget.LocationDetailView;
import cn.pelrino.salesman.component.home.widget.SignInSearchView;

import com.baidu.location.BDLocation;
import com.titandroid.baseview.widget.PagerSlidingTabStrip;
import com.titandroid.baseview.widget.keyboard.KeyboardRelativeLayout;

import g.f.a.c.a.d_2;

import app.util2.Utils;
import lib.kit.click.ClickUtil;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 签到页面
 */
public class SignInFragment extends BaseFragment implements d_2.c, d_2.b_2 {
    /**
     * Flat list for keyword search results; it is shown only while the search box has text, and
     * any touch on it hides the keyboard.
     */
    public ContentRecyclerView storeRecyclerView;
    public LinearLayout defaultContainer;
    public SignInSearchView searchView;
    /**
     * emptyHintText sits in the footer that becomes the adapter's empty view; its text is set
     * after a successful nearby load.
     */
    public TextView manageStoreEntry, emptyHintText;
    public DrugstoreAdapter storeAdapter;
    /**
     * Last text read from the search box by the delayed watcher; null or empty means the nearby
     * list is loaded instead of a search.
     */
    public String keyword;
    public RelativeLayout searchResultContainer;
    public PagerSlidingTabStrip tabStrip;
    public ViewPager viewPager;
    public KeyboardRelativeLayout keyboardLayout;
    /**
     * Stores of the selected tab, replaced on each page change and on every successful nearby
     * load, whichever tab is showing.
     */
    public List<StoreInfo> storeList = new ArrayList<>();

    /**
     * Each tab fragment stays null when its sign menu flag is off, and every reader in this
     * package checks for null first.
     */
    public NearbyStoreFragment nearbyFragment;
    public EmptyStoreFragment notSignedFragment;

    /**
     * Shared sign-in parameters: each tapped store overwrites the store id, address and name, and
     * latitude and longitude cache the last location fix, where a zero in either coordinate counts
     * as no fix.
     */
    public LocationInfo signInInfo;

    /**
     * Prefix joined with store id and name to build the preferred-store link; it is also handed to
     * the location detail view.
     */
    public String preferredUrlPrefix = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_sign_in_sign, null);
    }

    /**
     * Switches tabs on a posted SignInParams: type 0 selects page 0 and type 1 selects page 1,
     * while other types and a missing pager are ignored. Page indices follow the order tabs were
     * added, so page 0 is the not-signed tab when the nearby tab is off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(SignInParams params) {
        if (viewPager != null) {
            switch (params.type) {
                case 0:
                    viewPager.setCurrentItem(0);
                    break;
                case 1:
                    viewPager.setCurrentItem(1);
                    break;
            }
        }
    }

    @Override
    public void initData() {
    }

    /**
     * Time in milliseconds of the last text change, written by the search watcher and compared
     * against its input delay.
     */
    public long lastInputTime;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        keyboardLayout = view.findViewById(R.id.keyboard_layout);

        searchView = view.findViewById(R.id.search_view);
        defaultContainer = view.findViewById(R.id.ll_store_list);
        storeRecyclerView = view.findViewById(R.id.recycler_store);
        tabStrip = view.findViewById(R.id.pager_sliding_tab_strip_store);
        viewPager = view.findViewById(R.id.vp_store_fragment);

        storeAdapter = new DrugstoreAdapter(R.layout.item_signin_fragment_sign_2);
        storeRecyclerView.setAdapter(storeAdapter);
        storeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        storeRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                getItemOffsets(outRect, pos, parent);

                // Each item gets 10 dp on the left, right and top, replacing what the base offset
                // call set on those sides; the bottom keeps that call's value.
                outRect.left = Utils.dpToPx(getContext(), 10);
                outRect.right = Utils.dpToPx(getContext(), 10);
                outRect.top = Utils.dpToPx(getContext(), 10);
            }
        });

        searchResultContainer = view.findViewById(R.id.rl_container_search_box);
        manageStoreEntry = view.findViewById(R.id.tv_manage_store);

        //设置recyclerview底部占位
        View footHolder = View.inflate(getContext(), R.layout.layout_store_footer, null);
        ImageView footIV = footHolder.findViewById(R.id.iv_footview);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) footIV.getLayoutParams();
        lp.topMargin = 0;
        footIV.setLayoutParams(lp);
        emptyHintText = (TextView)footHolder.findViewById(R.id.tv_empty_footer);
        storeAdapter.setEmptyView(footHolder);

        AppMenu.SignMenu signMenu = SignMenuPermissionHelper.getAppMenuSign().appMenuSign;

        ArrayList<BaseFragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();

        // Tabs are added nearby first, then not-signed, and only for flags that are on; with both
        // flags off the pager has no pages.
        if (signMenu.signInNearby) {
            nearbyFragment = new NearbyStoreFragment(0);
            fragments.add(nearbyFragment);
            titles.add("附近药店");
        }

        if (signMenu.signNotSignStore) {
            notSignedFragment = new EmptyStoreFragment();
            fragments.add(notSignedFragment);
            titles.add("待签到药店");
        }

        manageStoreEntry.setVisibility(signMenu.signEnterStoreManage ? View.VISIBLE : View.GONE);

        StoreTabAdapter messageTabAdapter = new StoreTabAdapter(getChildFragmentManager());
        messageTabAdapter.fragments = fragments;
        messageTabAdapter.titles = titles;
        viewPager.setAdapter(messageTabAdapter);
        tabStrip.setViewPager(viewPager);
        tabStrip.setTextSize(15);
        tabStrip.setSelectedTextStyle(1);

        //签到信息设置
        signInInfo = new LocationInfo();

        // Vertical gradient over the map container's full height, with stops at the top, 70% down
        // and the bottom; resize builds it from the current height.
        ShapeDrawable.ShaderFactory sf = new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                return new LinearGradient(0, 0, 0, height, new int[]{Color.parseColor("#ffFFFFFF"),
                        Color.parseColor("#ffFEFEFE"), Color.parseColor("#fff5f5f5")}, new float[]{0f, 0.7f, 1f}, Shader.TileMode.CLAMP);
            }
        };

        PaintDrawable sd = new PaintDrawable();
        sd.setShape(new RectShape());
        sd.setShaderFactory(sf);
        view.findViewById(R.id.rl_container_map).setBackground(sd);

        storeAdapter.j = this;
        storeAdapter.k = this;

        // The listeners below connect the package's helpers: text changes debounce searches,
        // keyboard state toggles the cursor, page changes repost the tab's stores, and list
        // touches hide the keyboard.
        searchView.getEdittext().addTextChangedListener(new SearchTextWatcher2(this));

        //编辑框焦点控制
        keyboardLayout.setOnKeyboardListener(new KeyboardStateListener2(this));

        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));

        //手机下方点击区域收起键盘
        KeyboardDismissTouchListener tl = new KeyboardDismissTouchListener(this);
        storeRecyclerView.setOnTouchListener(tl);

        manageStoreEntry.setOnClickListener(v -> RouteHelper.openStoreManage(SignInFragment.this));
    }

    private void showTip(String tip) {
        ToastUtil.show(tip);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reloads whatever list is current: a keyword search with loading shown when keyword has text,
     * otherwise the nearby and awaiting lists through loadNearbyStores.
     */
    public void searchStores() {
        if (Utils.isNotNullOrEmpty(this.keyword)) {
            String keyword = this.keyword;
            showLoading();
            ManagerClaimApi.searchByKeyword(keyword, new LocalKeywordCallback(SignInFragment.this, keyword));
        } else {
            loadNearbyStores();
        }
    }

    /**
     * Handles taps on child views inside a result item. A fast repeated tap is dropped and the
     * keyboard is hidden. The tapped store's id, address and name are copied into signInInfo
     * before the view id picks the action, and the navigation icon is handled on its own.
     */
    @Override
    public void b(d_2 adapter, View view, int position) {
        if (ClickUtil.isFastClick()) {
            return;
        }

        ((BaseActivity) getActivity()).hideSoftInput();
        final StoreInfo store = (StoreInfo) adapter.f(position);
        LocationInfo info = this.signInInfo;
        info.pharmacyId = store.storeId;
        info.storeAddress = store.address;
        info.storeName = store.name;
        int id = view.getId();
        if (id != R.id.iv_store_navigation) {
            switch (id) {
                // Queries who may accompany a visit at this store. With one user it signs in
                // directly, with several it lets the user pick, and with none it reports the case
                // and reloads.
                case R.id.tv_sign_accompany: {
                    ((BaseActivity) getActivity()).showLoadingView();
                    // Taken now: the answer may come after the user has left and this fragment is
                    // detached, when getActivity() is null.
                    BaseActivity activity = (BaseActivity) getActivity();
                    LocationInfo params = this.signInInfo;
                    LocationErrorDialogs.ResultListener listener = new LocationErrorDialogs.ResultListener() {
                        @Override
                        public void onSuccess(Object result) {
                            activity.hideLoadingView();
                            // Left before the answer came: no picker or sign-in for a screen that is gone.
                            if (!isAdded()) {
                                return;
                            }
                            // A result that is not a List only hides the loading view.
                            if (result instanceof List) {
                                List users = (List) result;
                                if (Utils.hasElements((Collection) users)) {
                                    // With two or more users a picker dialog opens, and sign-in
                                    // starts only after one is chosen; the choice is written both
                                    // to LocationErrorDialogs' static fields and to signInInfo.
                                    if (users.size() > 1) {
                                        //多个陪访人时弹窗选择
                                        final AccompanySelectDialog dialog = new AccompanySelectDialog(getActivity());
                                        dialog.adapter.a((Collection) users);
                                        dialog.showDialog();
                                        AccompanySelectDialog.OnAccompanySelectedListener selectedListener = new AccompanySelectDialog.OnAccompanySelectedListener() {
                                            @Override
                                            public void onSelected(AccompanyUser user) {
                                                int accompanyUser = LocationErrorDialogs.accompanyUser = user.accompaniedUser;
                                                String accompanyUserName = LocationErrorDialogs.accompanyUserName = user.name;
                                                SignInFragment fragment = SignInFragment.this;
                                                LocationInfo selectedInfo = fragment.signInInfo;
                                                selectedInfo.accompanyUser = accompanyUser;
                                                selectedInfo.accompanyUserName = accompanyUserName;
                                                LocationErrorDialogs.startSignIn((BaseActivity) fragment.getActivity());
                                                dialog.dismiss();
                                            }
                                        };
                                        dialog.adapter.j = new AccompanySelectClickListener(dialog, selectedListener);
                                    } else if (users.size() == 1) {
                                        LocationErrorDialogs.accompanyUser = ((AccompanyUser) users.get(0)).accompaniedUser;
                                        LocationErrorDialogs.accompanyUserName = ((AccompanyUser) users.get(0)).name;
                                        signInInfo.accompanyUser = ((AccompanyUser) users.get(0)).accompaniedUser;
                                        signInInfo.accompanyUserName = ((AccompanyUser) users.get(0)).name;
                                        LocationErrorDialogs.startSignIn((BaseActivity) getActivity());
                                    }
                                } else {
                                    // An empty list shows a fixed message and reloads the current
                                    // list through searchStores.
                                    showTip("\u5df2\u8d85\u51fa\u966a\u8bbf\u65f6\u95f4\uff0c\u60a8\u4e0d\u80fd\u5728\u8be5\u836f\u5e97\u966a\u8bbf\u7b7e\u5230");
                                    searchStores();
                                }
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            activity.hideLoadingView();
                        }
                    };
                    // The static field gets this shared object itself rather than a copy, so the
                    // accompany fields written in the listener are visible through it too.
                    LocationErrorDialogs.signInParams = null;
                    LocationErrorDialogs.signInParams = params;
                    params.setDefualt();
                    ManagerClaimApi.queryAccompanyUsers(store.storeId, new ProviderRequestCallback(listener));
                    break;
                }
                // Walks up the view tree to the first KeyboardRelativeLayout whose id is
                // keyboard_layout_main. If that layout holds a location detail view, the view is
                // filled with this store, the link prefix and signInInfo, and its panel is opened.
                // The break leaves the loop at that match.
                case R.id.tv_sign_location: {
                    //查找地图所在的根布局并显示定位详情
                    for (ViewParent parent = getView().getParent(); parent != null; parent = parent.getParent()) {
                        if (parent instanceof KeyboardRelativeLayout) {
                            RelativeLayout layout = (KeyboardRelativeLayout) parent;
                            if (layout.getId() == R.id.keyboard_layout_main) {
                                Log.e("*********", parent.getClass().toString());
                                final LocationDetailView detailView = layout.findViewById(R.id.search_location_view);
                                if (detailView != null) {
                                    detailView.bindStore(store, 0);
                                    detailView.setCurrentStoreList(adapter.A);
                                    detailView.setJumpFrPreferenceUrl(preferredUrlPrefix);
                                    // When the panel restores its markers, the store's selected
                                    // flag is cleared and the panel's list is posted again.
                                    detailView.setOnRestoreBaiduMapMarks(new LocationDetailView.OnRestoreBaiduMapMarksListener() {
                                        @Override
                                        public void onRestore(List<StoreInfo> stores) {
                                            store.isCurrentPositionSelected = false;
                                            AppUtils.postListEvent(detailView.getCurrentStoreList());
                                        }
                                    });
                                    detailView.setMapParam(this.signInInfo);
                                    detailView.showPanel();
                                }
                                break;
                            }
                        }
                    }
                    // Whether or not a panel was found, a one-item list holding only this store,
                    // flagged as selected, is posted afterwards.
                    ArrayList<StoreInfo> list = new ArrayList<>();
                    store.isCurrentPositionSelected = true;
                    list.add(store);
                    AppUtils.postListEvent(list);
                    break;
                }
                case R.id.tv_sign_note:
                    AppUtils.openWebViewWithToken(getActivity(), store.jumpNoteUrl);
                    break;
                // showFrPreferred wins and builds prefix + id + "/" + name, so store 42 named Shop
                // gives the prefix followed by 42/Shop. Otherwise showFrRecommend uses
                // jumpFrCompUrl, and with neither flag set the URL passed on is empty.
                case R.id.tv_sign_preferred: {
                    String url = store.showFrPreferred ? preferredUrlPrefix + store.storeId + "/" + store.name
                            : store.showFrRecommend ? store.jumpFrCompUrl : "";
                    AppUtils.openWebViewWithToken(getActivity(), url);
                    break;
                }
                case R.id.tv_sign_store:
                    AppUtils.openStoreDetail(getActivity(), store.storeId);
                    break;
                // The activity is taken before the query so that a String result opens a web page
                // in it; any other result is ignored, and failure calls hideLoading.
                case R.id.tv_sign_supplier: {
                    BaseActivity activity = (BaseActivity) getActivity();
                    LocationErrorDialogs.queryProviderUrl(store.storeId, store.providerType, new LocationErrorDialogs.ResultListener() {
                        @Override
                        public void onSuccess(Object result) {
                            if (result instanceof String) {
                                AppUtils.openWebView((Context) activity, (String) result, true);
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            hideLoading();
                        }
                    });
                    break;
                }
                default:
                    break;
            }
        } else {
            // The navigation icon converts the store to the other StoreInfo model that
            // startNavigation takes, with the coordinates turned into strings.
            app.model.store.StoreInfo address = new app.model.store.StoreInfo();
            address.address = store.address;
            address.fullName = store.name;
            address.latitude = String.valueOf(store.latitude);
            address.longitude = String.valueOf(store.longitude);
            AppUtils.startNavigation(view.getContext(), address);
        }
    }

    /**
     * Handles a tap on a whole result item: it drops fast repeats, hides the keyboard, shows the
     * loading view and hands signInInfo with the tapped store to LocationErrorDialogs.showSignIn.
     * This method does not copy the store fields into signInInfo, so those fields still hold the
     * last child-view tap.
     */
    @Override
    public void a(final d_2 adapter, View view, int position) {
        if (ClickUtil.isFastClick()) {
            return;
        }

        ((BaseActivity) getActivity()).hideSoftInput();
        ((BaseActivity) getActivity()).showLoadingView();
        StoreInfo store = (StoreInfo) adapter.f(position);
        LocationErrorDialogs.showSignIn((BaseActivity) getActivity(), signInInfo, store);
    }

    public void loadNearbyStores() { //请求列表接口时默认使用当前缓存的地址，没有缓存时进行定位
        // A fix with a zero coordinate makes the retry request a location again, and if signInInfo
        // is null the fix is dropped and nothing loads. With coordinates, the nearby and
        // awaiting-sign-in requests are sent one after the other, and each hides the loading view
        // when it ends.
        if (signInInfo == null || signInInfo.latitude == 0 || signInInfo.longitude == 0) {
            LocationSdk.requestLocation(new LocationCallback() {
                @Override
                public void onLocationReceived(BDLocation location) {
                    if (signInInfo != null) {
                        signInInfo.longitude = location.getLongitude();
                        signInInfo.latitude = location.getLatitude();
                        loadNearbyStores();
                    }
                }
            });
        } else {
            ManagerClaimApi.queryNearbyStores(signInInfo.longitude, signInInfo.latitude, new RequestCallback<StoreInfo>() {

                @Override
                public void onSuccess(String abstractRequest, StoreInfo data, List<StoreInfo> rst, String message, String code) {
                    // On success the shared storeList is replaced even when another tab is
                    // showing, but the list is posted only when page 0 is current.
                    emptyHintText.setText("附近没有您的药店");
                    storeList = rst;
                    if (viewPager.getCurrentItem() == 0) {
                        AppUtils.postListEvent(rst);
                    }
                    StoreInfo placeHolder1 = new StoreInfo();
                    placeHolder1.name = "holder1";
                    placeHolder1.isPlaceHolder = true;
                    // A placeholder is appended only when more than two stores came back, after
                    // the list was posted: 3 stores become 4 entries and 2 stay 2. storeList is
                    // the same list object, so it gains the placeholder too.
                    if (rst.size() > 2) {
                        rst.add(placeHolder1);
                    }
                    if (nearbyFragment != null) {
                        nearbyFragment.setStoreList(rst);
                    }
                    hideLoading();
                }

                @Override
                public boolean onResponse(ApiResponse apiResponse) {
                    return true;
                }

                @Override
                public void onFailure(String abstractRequest, String message, String code) {
                    hideLoading();
                    showTip(message);
                }

                @Override
                public void onError(String abstractRequest) {
                    hideLoading();
                    showTip(abstractRequest);
                }
            });

            // The awaiting-sign-in list is requested right after the nearby query, with a fresh
            // RequestParams and without the coordinates.
            new ApiRequest().send(AwaitingSignInStores.class,
                    ApiUrls.AWAITING_SIGN_IN_STORES, new RequestParams(),
                    new RequestCallback<AwaitingSignInStores>() {

                        @Override
                        public void onSuccess(String url, AwaitingSignInStores entity, List<AwaitingSignInStores> rst, String message, String code) {
                            StoreInfo placeHolder1 = new StoreInfo();
                            placeHolder1.name = "holder1";
                            placeHolder1.isPlaceHolder = true;
                            // The same placeholder rule applies here: more than two awaiting
                            // stores gain one placeholder entry.
                            if (entity.awaitingSignInStoreList.size() > 2) {
                                entity.awaitingSignInStoreList.add(placeHolder1);
                            }
                            //刷新待签到列表
                            EmptyStoreFragment fragment = notSignedFragment;
                            // The new list reaches the not-signed tab only when both the tab and
                            // its adapter exist; otherwise it is dropped.
                            if (fragment != null) {
                                List<StoreInfo> awaitingSignInStoreList = entity.awaitingSignInStoreList;
                                d_2 adapter = fragment.adapter;
                                if (adapter != null) {
                                    adapter.A.clear();
                                    fragment.adapter.a((Collection) awaitingSignInStoreList);
                                    fragment.adapter.notifyDataSetChanged();
                                }
                            }
                            hideLoading();
                        }

                        @Override
                        public void onFailure(String url, String message, String code) {
                            hideLoading();
                            showTip(message);
                        }

                        @Override
                        public boolean onResponse(ApiResponse rst) {
                            return true;
                        }

                        @Override
                        public void onError(String message) {
                            hideLoading();
                            showTip(message);
                        }
                    });
        }
    }
}
