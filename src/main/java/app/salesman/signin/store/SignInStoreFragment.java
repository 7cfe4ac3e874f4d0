/*
 * Hosts the store-choosing part of the sign-in screen: a search box above either a one-tab pager
 * holding a NearbyStoreFragment or a keyword result list fed by storeAdapter. onViewCreated has to
 * run before anything else, since it finds the views, creates nearbyFragment and searchParams,
 * then attaches SearchTextWatcher, KeyboardStateListener, PageChangeListener and
 * TouchHideListener, which read and write this fragment's public fields directly. Calls from an
 * adapter item arrive in b, which records the chosen store in searchParams and, by the id of the
 * hit view, opens navigation, the map panel, web pages or a claim request.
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

import app.widget.dialog.ConfirmDialog;
import cn.pelrino.salesman.component.home.stats.DrugstoreAdapter;
import app.home.model.AppMenu;
import app.sales.client.module.home.signin.LocationErrorDialogs;
import app.route.RouteHelper;
import app.sign.SignMenuPermissionHelper;
import app.salesman.signin.adapter.StoreTabAdapter;
import app.salesman.signin.api.ManagerClaimApi;
import app.salesman.signin.model.LocationInfo;
import app.salesman.signin.model.StoreInfo;
import app.ui.base.BaseActivity;
import app.base.BaseFragment;
import app.common.util.ToastUtil;
import app.util.AppUtils;
import app.util2.Utils;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.home.widget.LocationDetailView;
import cn.pelrino.salesman.component.home.widget.SignInSearchView;

import com.titandroid.baseview.widget.PagerSlidingTabStrip;
import com.titandroid.baseview.widget.keyboard.KeyboardRelativeLayout;

import g.f.a.c.a.d_2;

import framework.model.ApiResponseData;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;
import lib.kit.click.ClickUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both d_2 interfaces so that onViewCreated can assign this fragment to storeAdapter's
 * j and k.
 */
public class SignInStoreFragment extends BaseFragment implements d_2.c, d_2.b_2 {

    /**
     * Its edit text gets the SearchTextWatcher, and its getTIME_INPUT_DELAY sets the debounce time
     * for searches.
     */
    public SignInSearchView searchView;

    public KeyboardRelativeLayout keyboardLayout;

    /**
     * Shown with the keyword result list while the search box has text, and hidden when the box is
     * empty.
     */
    public LinearLayout defaultContentLayout;

    public RecyclerView storeRecyclerView;
    public PagerSlidingTabStrip tabStrip;
    public TextView emptyHintView;
    public TextView manageStoreButton;

    /**
     * Starts empty and is replaced, not copied, by the list in each search or nearby-store answer.
     */
    public List<StoreInfo> unclaimedStoreList = new ArrayList<>();
    public DrugstoreAdapter storeAdapter;

    public NearbyStoreFragment nearbyFragment;

    public ViewPager viewPager;
    /**
     * Shown with the tab strip and pager while the search box is empty, and hidden while it has
     * text.
     */
    public RelativeLayout searchResultLayout;

    /**
     * Milliseconds from System.currentTimeMillis of the latest text change, compared against the
     * input delay by SearchTextWatcher.
     */
    public long lastInputTime;
    /**
     * The current search text: null until the first delayed runnable runs, then compared with each
     * search answer's keyword to drop stale replies.
     */
    public String searchKeyword;


    /**
     * One LocationInfo shared across calls: b overwrites its store id, address and name for each
     * selected store, and the keyword search reads its longitude and latitude.
     */
    public LocationInfo searchParams;
    /**
     * Set from a nearby-store answer when it carries a value, and passed to the location panel in
     * b.
     */
    public boolean canClaim;

    /**
     * Start of the link built for a store with showFrPreferred; the store id, a slash and the name
     * are appended to it.
     */
    public String frPreferredUrlPrefix = "";

    /**
     * These helpers each show the given message as a toast.
     */
    public static void showSearchError(SignInStoreFragment fragment, String message) {
        ToastUtil.show(message);
    }

    public static void showFetchError(SignInStoreFragment fragment, String message) {
        ToastUtil.show(message);
    }

    public static void showLoadError(SignInStoreFragment fragment, String message) {
        ToastUtil.show(message);
    }

    public static void showClaimError(SignInStoreFragment fragment, String message) {
        ToastUtil.show(message);
    }

    public static void showStoreError(SignInStoreFragment fragment, String message) {
        ToastUtil.show(message);
    }

    public static void showNetworkError(SignInStoreFragment fragment, String message) {
        ToastUtil.show(message);
    }

    public static void showCheckError(SignInStoreFragment fragment, String message) {
        ToastUtil.show(message);
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.fragment_sign_in_store, null);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        keyboardLayout = view.findViewById(R.id.sign_in_store_keyboard_layout);
        searchView = view.findViewById(R.id.sign_in_store_search_view);
        defaultContentLayout = view.findViewById(R.id.sign_in_store_default_content_layout);
        storeRecyclerView = view.findViewById(R.id.sign_in_store_recycler_view);
        tabStrip = view.findViewById(R.id.sign_in_store_tab_strip);
        viewPager = view.findViewById(R.id.sign_in_store_view_pager);
        searchResultLayout = view.findViewById(R.id.sign_in_store_search_result_layout);
        manageStoreButton = view.findViewById(R.id.sign_in_store_manage_store_button);
        // The manage bar is hidden whatever the permissions; manageStoreButton's own visibility is
        // set below.
        View fgManageStoreBar = view.findViewById(R.id.sign_in_store_manage_bar);
        fgManageStoreBar.setVisibility(View.GONE);
        storeAdapter = new DrugstoreAdapter(R.layout.item_drugstore);
        storeAdapter.displayType = 2;
        storeRecyclerView.setAdapter(storeAdapter);
        storeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State recyclerState) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                int position = layoutParams.getViewLayoutPosition();
                // The super call sets rect to zero, then left, right and top are set to 10 dp
                // each, giving side margins and a gap above every item while the bottom stays 0.
                super.getItemOffsets(rect, position, recyclerView);
                rect.left = Utils.dpToPx(getContext(), 10);
                rect.right = Utils.dpToPx(getContext(), 10);
                rect.top = Utils.dpToPx(getContext(), 10);
            }
        };
        storeRecyclerView.addItemDecoration(itemDecoration);

        // Its hint text is set later by the search and nearby-store callbacks through
        // emptyHintView.
        View emptyLayout = View.inflate(getContext(), R.layout.layout_empty_with_hint, null);
        ImageView emptyImage = emptyLayout.findViewById(R.id.ivEmptyImage);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) emptyImage.getLayoutParams();
        lp.topMargin = 0;
        emptyImage.setLayoutParams(lp);
        emptyHintView = emptyLayout.findViewById(R.id.tvEmptyTip);
        storeAdapter.setEmptyView(emptyLayout);
        // Created here and made the pager's only page; the callbacks reach its adapter and store
        // list through this field.
        nearbyFragment = new NearbyStoreFragment(2);
        AppMenu.SignMenu app_menu_sign = SignMenuPermissionHelper.getAppMenuSign().appMenuSign;
        // The manage button shows only when the sign menu's signEnterStoreManage flag is true.
        manageStoreButton.setVisibility(app_menu_sign.signEnterStoreManage ? View.VISIBLE : View.GONE);


        // The pager gets one fragment and one title, matched index for index.
        ArrayList<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(nearbyFragment);
        StoreTabAdapter storeTabAdapter = new StoreTabAdapter(getChildFragmentManager());
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add("附近药店");
        storeTabAdapter.fragments = fragmentList;
        storeTabAdapter.titles = titleList;
        viewPager.setAdapter(storeTabAdapter);
        tabStrip.setViewPager(viewPager);
        tabStrip.setTextSize(15);
        tabStrip.setSelectedTextStyle(1);
        searchParams = new LocationInfo();
        // resize receives the drawable's size, so the vertical gradient spans the header's full
        // height, with three colors placed at 0, 70% and 100% of it and clamped beyond.
        ShapeDrawable.ShaderFactory shaderFactory = new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                LinearGradient linearGradient = new LinearGradient(0, 0, 0, height,
                        new int[]{
                                Color.parseColor("#ffffffff"), Color.parseColor("#fffefefe"),
                                Color.parseColor("#fff5f5f5")},
                        new float[]{0, 0.7f, 1}, Shader.TileMode.CLAMP);
                return linearGradient;//设置渐变shader
            }
        };
        PaintDrawable paintDrawable = new PaintDrawable();
        paintDrawable.setShape(new RectShape());//设置形状
        paintDrawable.setShaderFactory(shaderFactory);//设置渐变shader
        view.findViewById(R.id.sign_in_store_header_layout).setBackground(paintDrawable);
        storeAdapter.j = SignInStoreFragment.this;
        storeAdapter.k = SignInStoreFragment.this;
        // The listeners are attached last, once every field they read has been assigned.
        searchView.getEdittext().addTextChangedListener(new SearchTextWatcher(this));
        keyboardLayout.setOnKeyboardListener(new KeyboardStateListener(this));
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        storeRecyclerView.setOnTouchListener(new TouchHideListener(this));
        manageStoreButton.setOnClickListener(v -> RouteHelper.openStoreManage(this));
    }

    /**
     * Handles a hit on a view inside the item at position i of quickAdapter. A fast repeat returns
     * at once; otherwise the store returned by quickAdapter.f(i) has its id, address and name
     * copied into searchParams, and the view id picks the action. Ids not listed do nothing beyond
     * that copy.
     */
    @Override
    public void b(d_2 quickAdapter, View view, int i) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        StoreInfo storeInfo = (StoreInfo) quickAdapter.f(i);
        searchParams.pharmacyId = storeInfo.storeId;
        searchParams.storeAddress = storeInfo.address;
        searchParams.storeName = storeInfo.name;

        switch (view.getId()) {

            // Navigation takes a different StoreInfo class whose latitude and longitude are
            // strings, so both are converted with String.valueOf.
            case R.id.iv_store_navigation: {
                app.model.store.StoreInfo mapAddress = new app.model.store.StoreInfo();
                mapAddress.address = storeInfo.address;
                mapAddress.fullName = storeInfo.name;
                mapAddress.latitude = String.valueOf(storeInfo.latitude);
                mapAddress.longitude = String.valueOf(storeInfo.longitude);
                AppUtils.openLocation(view.getContext(), mapAddress);
                break;
            }
            case R.id.tv_sign_location: {
                // Find the enclosing map page and show the selected store on it
                for (ViewParent parent = getView().getParent(); parent != null; parent = parent.getParent()) {
                    // Walks up from this fragment's root view; the first KeyboardRelativeLayout
                    // with id keyboard_layout_main ends the walk whether or not it holds the
                    // panel.
                    if (parent instanceof KeyboardRelativeLayout) {
                        KeyboardRelativeLayout layout = (KeyboardRelativeLayout) parent;
                        if (layout.getId() == R.id.keyboard_layout_main) {
                            Log.e("*********", parent.getClass().toString());
                            LocationDetailView detailView = layout.findViewById(R.id.search_location_view);
                            if (detailView != null) {
                                detailView.setCanClaim(canClaim);
                                detailView.bindStore(storeInfo, 2);
                                // The panel gets the adapter's current A so that onRestore can
                                // post it again.
                                detailView.setCurrentStoreList(quickAdapter.A);
                                detailView.setOnRestoreBaiduMapMarks(new LocationDetailView.OnRestoreBaiduMapMarksListener() {
                                    @Override
                                    public void onRestore(List<StoreInfo> list) {
                                        // When the panel restores the map marks, the selection
                                        // flag is cleared and the panel's full list is posted
                                        // again.
                                        storeInfo.isCurrentPositionSelected = false;
                                        AppUtils.postListEvent(detailView.getCurrentStoreList());
                                    }
                                });
                                detailView.setMapParam(searchParams);
                                detailView.showPanel();
                            }
                            break;
                        }
                    }
                }
                // Runs whether or not a panel was found: the chosen store is flagged and posted
                // alone as a one-item list.
                ArrayList<StoreInfo> selectedList = new ArrayList<>();
                storeInfo.isCurrentPositionSelected = true;
                selectedList.add(storeInfo);
                AppUtils.postListEvent(selectedList);
                break;
            }
            case R.id.tv_sign_store:
                AppUtils.openClerkPage(getActivity(), storeInfo.storeId);
                break;
            // showFrPreferred wins and builds prefix + storeId + "/" + name, so id 12 and name "A"
            // give the prefix followed by "12/A"; otherwise showFrRecommend uses jumpFrCompUrl;
            // with neither flag the empty string is opened.
            case R.id.tv_sign_preferred: {
                String fr_link = "";
                if (storeInfo.showFrPreferred) {
                    fr_link = frPreferredUrlPrefix + storeInfo.storeId + "/" + storeInfo.name;
                } else if (storeInfo.showFrRecommend) {
                    fr_link = storeInfo.jumpFrCompUrl;
                }
                AppUtils.openWebViewWithToken(getActivity(), fr_link);


                break;
            }
            case R.id.tv_sign_note:
                AppUtils.openWebViewWithToken(getActivity(), storeInfo.jumpNoteUrl);
                break;
            case R.id.tv_sign_accompany: {
                // Taken now: the answer may come after the user has left and this fragment is
                // detached, when getActivity() is null.
                BaseActivity activity = (BaseActivity) getActivity();
                // The loading view is hidden again in onResponse, onFailure and onError, but not
                // in onSuccess.
                activity.showLoadingView();
                ManagerClaimApi.claimStore(storeInfo.storeId, new RequestCallback() {
                    @Override
                    public void onSuccess(String s, Object o, List list, String s1, String s3) {
                        ApiResponseData storeInfos = (ApiResponseData) o;

                    }

                    @Override
                    public void onFailure(String s, String s1, String s2) {
                        activity.hideLoadingView();
                        showStoreError(SignInStoreFragment.this, s1);
                    }

                    @Override
                    public boolean onResponse(ApiResponse response) {
                        activity.hideLoadingView();
                        // Left before the answer came: no dialog for a screen that is gone.
                        if (!isAdded()) {
                            return false;
                        }
                        // Only code "40001" with data true asks for confirmation; any other
                        // response shows response.message through showClaimError. onResponse
                        // returns false on every path.
                        if (response.code.equals("40001") && (Boolean) response.data) {
                            ConfirmDialog dialog = new ConfirmDialog(getContext());
                            dialog.setContent("", "所有药店流转，导致药店接收人的当月业绩指标（含店数、现金）不足下限参考值95%的，业绩指标将刷新为下限参考值。确认继续申请认领吗？");
                            dialog.addButton("取消", ConfirmDialog.DialogButtonStyle.GRAY, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            // Confirming dismisses the dialog first and then opens jumpClaimUrl;
                            // cancelling only dismisses it.
                            dialog.addButton("确定", ConfirmDialog.DialogButtonStyle.BLUE, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    AppUtils.openWebViewWithToken(getContext(), storeInfo.jumpClaimUrl);
                                }
                            });
                            dialog.show();
                            return false;
                        } else {
                            showClaimError(SignInStoreFragment.this, response.message);
                        }
                        return false;
                    }

                    @Override
                    public void onError(String s) {
                        showNetworkError(SignInStoreFragment.this, s);
                        activity.hideLoadingView();
                    }
                });
                break;
            }
            case R.id.tv_sign_supplier: {
                // Only a String result opens a web view, in the activity taken before the query;
                // other results are ignored, and a failure calls hideLoading.
                BaseActivity activity = (BaseActivity) getActivity();
                LocationErrorDialogs.queryProviderUrl(storeInfo.storeId, storeInfo.providerType, new LocationErrorDialogs.ResultListener() {
                    @Override
                    public void onSuccess(Object o) {
                        if (o instanceof String) {
                            AppUtils.openWebView((Context) activity, (String) o, true);
                        }
                    }

                    @Override
                    public void onFailure(String s) {
                        hideLoading();
                    }
                });
                break;
            }

        }
    }

    @Override
    public void a(d_2 quickAdapter, View view, int i) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        StoreInfo storeInfo = (StoreInfo) quickAdapter.f(i);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
