/*
 * Builds the store detail panel shown over a map and keeps it filled. initViews inflates the
 * layout, styles the tag backgrounds and wires the copy, call and link listeners. bindStore then
 * fills the texts and action buttons for one store according to a page type. Callers set mapParam,
 * appMenuSign, canClaim and the other configuration through the setters, since the page-type
 * branches and the click listeners read them. Showing and hiding post a ContentVisibilityEvent for
 * card_view4 through EventBusHelper. Hiding with restore allowed hands currentStoreList back to
 * restoreMarksListener.
 */
package cn.pelrino.salesman.component.home.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.base.BaseActivity;
import app.event.EventBusHelper;
import app.main.core.base.network.RequestParams;
import app.common.util.ToastUtil;
import app.config.ApiUrls;
import app.home.event.ContentVisibilityEvent;
import app.home.popup.AddressChangeListener;
import app.home.model.AppMenu;
import app.sales.client.module.home.signin.LocationErrorDialogs;
import app.salesman.signin.api.ManagerClaimApi;
import app.sales.client.module.map.dialog.PhoneSelectDialog;
import app.salesman.signin.model.LocationInfo;
import app.salesman.signin.model.StoreInfo;
import app.sales.client.module.map.page.StoreMapPage;
import app.drugstore.api.DrugstoreApi;
import app.model.store.SalesmanSimple;
import app.widget.dialog.ConfirmDialog;

import cn.pelrino.salesman.R;

import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;
import framework.model.ApiResponseData;
import lib.framework.ui.view.drawable.RoundedDrawable;
import app.util2.Utils;
import app.ui.text.TextHelper;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are public, and other code reads them directly. AccompanyApplyClickListener, for example,
 * reads mapParam and getContext from its owner.
 */
public class LocationDetailView extends LinearLayout {

    /**
     * Held in applyListener. In the unclaimed-store claim flow it is cast to
     * StoreMapPage.MapApplyCallback, so a listener of another type would make that cast throw.
     */
    public interface OnApplyListener {

    }

    /**
     * Receives the store list so the caller can redraw its map marks once the panel has been
     * hidden with restore allowed.
     */
    public interface OnRestoreBaiduMapMarksListener {
        void onRestore(List<StoreInfo> storeList);
    }

    
    /**
     * Store last passed to bindStore. The listeners wired in initViews read this field at click
     * time, so they always act on the store currently bound.
     */
    public StoreInfo store;
    public ImageView closeButton;
    public View divider;
    public TextView claimText, badgeText;
    public View userCountRow;
    public TextView storeTypeText, storeIdText, storeNameText, addressText, monthPurchasedText;
    public TextView userCountText, salesNameText, lastLoginText;
    public LinearLayout actionContainer;
    /**
     * Location and provider data shared with AccompanyApplyClickListener and the sign-in dialogs.
     * The address-change button also takes pharmacyId and providerType from here rather than from
     * store.
     */
    public LocationInfo mapParam;
    public OnRestoreBaiduMapMarksListener restoreMarksListener;
    public OnApplyListener applyListener;

    /**
     * Written only by hidePanel and read on every hide in setVisibility. A later direct
     * setVisibility(GONE) therefore reuses the value from the last hidePanel call.
     */
    public boolean restoreMarks;
    /**
     * Last page type given to bindStore; both switches there branch on it.
     */
    public int pageType;
    /**
     * Prefix joined directly with storeId, "/" and the store name to form the preference link. It
     * is empty until setJumpFrPreferenceUrl is called.
     */
    public String jumpFrPreferenceUrl = "";
    /**
     * Combined with appMenuSign flags, this gates the claim buttons for page types 1 and 2. It is
     * read only during bindStore.
     */
    public boolean canClaim;
    /**
     * Must be set before bindStore runs with page type 0, 1 or 2, because those branches read its
     * flags without a null check.
     */
    public AppMenu.SignMenu appMenuSign;

    /**
     * Posts the shown event before making the view visible. The hidden event is posted by
     * setVisibility instead, so every hide path notifies, including direct setVisibility calls
     * from outside.
     */
    public void showPanel() {
        ContentVisibilityEvent event = new ContentVisibilityEvent();
        event.viewId = R.id.card_view4;
        event.hidden = false;
        EventBusHelper.post(event);
        setVisibility(View.VISIBLE);
    }

    /**
     * Records whether hiding should restore the map marks, then hides. The restore itself happens
     * in setVisibility.
     */
    public void hidePanel(boolean allowRestore) {
        restoreMarks = allowRestore;
        setVisibility(View.GONE);
    }

    @Override
    public void setVisibility(int visibility) {
        // Visibility is read back after the super call, so both GONE and INVISIBLE count as
        // hidden. VISIBLE posts nothing here, since showPanel posts that event itself.
        super.setVisibility(visibility);
        if (getVisibility() == View.GONE || getVisibility() == View.INVISIBLE) {
            ContentVisibilityEvent event = new ContentVisibilityEvent();
            event.viewId = R.id.card_view4;
            event.hidden = true;
            EventBusHelper.post(event);
            // The restore fires only when the last hidePanel allowed it and a listener is
            // registered. currentStoreList is passed as it stands and is null if it was never set.
            if (restoreMarks) {
                if (restoreMarksListener != null) {
                    restoreMarksListener.onRestore(currentStoreList);
                }
            }
        }
    }

    /**
     * List handed to restoreMarksListener on hide, set through setCurrentStoreList.
     */
    public List<StoreInfo> currentStoreList;

    /**
     * Every constructor calls initViews, so the child views are bound however the view is created,
     * from code or from XML.
     */
    public LocationDetailView(Context context) {
        super(context);
        initViews();
    }

    public LocationDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LocationDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public ConstraintLayout storeInfoLayout;
    public ConstraintLayout newStoreLayout;

    public TextView legalRepresentativeText;//法定代表人
    public TextView establishDateText;//成立日期
    public TextView registeredCapitalText;//注册资本
    public TextView storeNumText;//平台关联药店
    public TextView addStoreText;//新增


    /**
     * Inflates the layout into this view, then looks up every view field from it. It must run
     * before bindStore or any listener touches those fields.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.accompany_location_pop, this);
        closeButton = findViewById(R.id.close_iv);
        divider = findViewById(R.id.item_divider);

        claimText = findViewById(R.id.type1);
        badgeText = findViewById(R.id.store_type2);
        userCountRow = findViewById(R.id.store_count_text_wrapper);
        // 药店类型标签
        storeTypeText = findViewById(R.id.store_type_text);
        // 药店ID
        storeIdText = findViewById(R.id.store_id_text);
        // 药店名称
        storeNameText = findViewById(R.id.store_name_text);
        // 药店地址
        addressText = findViewById(R.id.store_addr_text);
        // 本月采购状态
        monthPurchasedText = findViewById(R.id.store_mall_platform_text);
        // 用户数量
        userCountText = findViewById(R.id.store_count_text);
        // 认领人
        salesNameText = findViewById(R.id.store_status_text);
        // 上次登录时间
        lastLoginText = findViewById(R.id.store_region_text);
        // 动作容器
        actionContainer = findViewById(R.id.route_btn_wrapper);
        storeInfoLayout = findViewById(R.id.c_store_info_layout);
        newStoreLayout = findViewById(R.id.c_new_store_leads_layout);

        legalRepresentativeText = findViewById(R.id.storeLegalRepresentativesText);
        establishDateText = findViewById(R.id.storeEstablishDateText);
        registeredCapitalText = findViewById(R.id.storeRegisteredCapitalText);
        storeNumText = findViewById(R.id.storeNumText);
        addStoreText = findViewById(R.id.addStoreText);


        // Builds four rounded rectangle backgrounds: 4dp radius for the type tag and 11dp for the
        // title. The other two both use 10dp and the same colour, but are built separately so the
        // badge and claim tags each get their own drawable object.
        RoundedDrawable.DrawableParams params = new RoundedDrawable.DrawableParams();
        RoundedDrawable.DrawableParams params2 = new RoundedDrawable.DrawableParams();
        RoundedDrawable.DrawableParams params3 = new RoundedDrawable.DrawableParams();
        RoundedDrawable.DrawableParams params4 = new RoundedDrawable.DrawableParams();

        params.shape = GradientDrawable.RECTANGLE;
        params.fillColor = getResources().getColor(R.color.feedback_list_bg_color);
        params.radius = Utils.dpToPx(getContext(), 4);
        RoundedDrawable roundedDrawable = params.build();

        params2.shape = GradientDrawable.RECTANGLE;
        params2.fillColor = getContext().getColor(R.color.app_blue_object_color);
        params2.radius = Utils.dpToPx(getContext(), 11);
        RoundedDrawable roundedDrawable2 = params2.build();


        findViewById(R.id.store_title).setBackground(roundedDrawable2);
        storeTypeText.setBackground(roundedDrawable);


        params3.shape = GradientDrawable.RECTANGLE;
        params3.fillColor = getContext().getResources().getColor(R.color.auto_model_tag_bg_color);
        params3.radius = Utils.dpToPx(getContext(), 10);
        RoundedDrawable roundedDrawable3 = params3.build();

        params4.shape = GradientDrawable.RECTANGLE;
        params4.fillColor = getContext().getResources().getColor(R.color.auto_model_tag_bg_color);
        params4.radius = Utils.dpToPx(getContext(), 10);
        RoundedDrawable roundedDrawable4 = params4.build();

        badgeText.setBackground(roundedDrawable3);
        claimText.setBackground(roundedDrawable4);


        // The close button always allows mark restore, so closing from here redraws the caller's
        // marks.
        closeButton.setOnClickListener(v -> {
            // 关闭按钮
            hidePanel(true);
        });
        storeIdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // storeId is turned into a string and copied. Any exception, such as a click
                // before any store is bound, is caught and printed, and no toast appears.
                try {
                    String id = "" + store.storeId;
                    if (AppUtils.copyToClipboard(getContext(), "" + id)) {
                        ToastUtil.show("复制成功");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        addressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Copies the lead's address when the store carries lead data, otherwise the
                    // store's address, with a trailing newline appended.
                    StringBuilder addressContent = new StringBuilder((store.getNewStoreLeadsNearbyModel != null ? store.getNewStoreLeadsNearbyModel.address : store.address) + "\n");
                    if (AppUtils.copyToClipboard(getContext(), addressContent.toString())) {
                        ToastUtil.show("复制成功");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //平台关联药店
        storeNumText.setOnClickListener(v -> {
            if (store.getNewStoreLeadsNearbyModel != null) {
                // The link joins the lead's association URL, district area code and legal
                // representative with "/", with each part as-is.
                String storeNumInfoUrl = store.getNewStoreLeadsNearbyModel.platformAssociationStoreUrl + "/" + store.getNewStoreLeadsNearbyModel.belongDistrictAreaCode + "/" + store.getNewStoreLeadsNearbyModel.legalRepresentative;
                AppUtils.openWebViewWithToken(getContext(), storeNumInfoUrl);
            }
        });

        //确认新增
        addStoreText.setOnClickListener(v -> {
            if (store.getNewStoreLeadsNearbyModel != null) {
                ConfirmDialog cd = new ConfirmDialog(getContext());
                // Asks for confirmation before opening the add-store page. Cancel only dismisses
                // the dialog.
                cd.setContent("", "到店后已和KP沟通，药店愿意注册且符合新增条件才可以新增。是否确定新增？");
                cd.addButton("取消", ConfirmDialog.DialogButtonStyle.GRAY, v1 -> cd.dismiss());
                cd.addButton("确认", ConfirmDialog.DialogButtonStyle.BLUE, v12 -> {
                    cd.dismiss();
                    // storeName goes through Uri.encode so spaces or "&" in the name do not split
                    // the query. leadId is appended as given.
                    String newStoreLeadUrl = store.getNewStoreLeadsNearbyModel.addStoreUrl + "?newStoreId=" + store.getNewStoreLeadsNearbyModel.leadId + "&storeName=" + Uri.encode(store.getNewStoreLeadsNearbyModel.storeName);
                    AppUtils.openWebViewWithToken(getContext(), newStoreLeadUrl);
                });
                cd.show();
            }
        });


        legalRepresentativeText.setOnClickListener(v -> {
            // Does nothing unless the lead reports hasPhone. When both availablePhone and
            // otherPhone are non-empty, the user picks one in PhoneSelectDialog; otherwise
            // availablePhone is dialed directly.
            if (store.getNewStoreLeadsNearbyModel != null && store.getNewStoreLeadsNearbyModel.hasPhone) {
                ArrayList<String> phones = new ArrayList<>();
                if (!TextUtils.isEmpty(store.getNewStoreLeadsNearbyModel.availablePhone)) {
                    phones.add(store.getNewStoreLeadsNearbyModel.availablePhone);
                }
                if (!TextUtils.isEmpty(store.getNewStoreLeadsNearbyModel.otherPhone)) {
                    phones.add(store.getNewStoreLeadsNearbyModel.otherPhone);
                }
                if (phones.size() == 2) {
                    PhoneSelectDialog phoneSelectDialog = new PhoneSelectDialog(getContext());
                    phoneSelectDialog.setPhones(phones);
                    phoneSelectDialog.show();
                } else {
                    AppUtils.dialPhone(getContext(), store.getNewStoreLeadsNearbyModel.availablePhone);
                }
            }
        });
    }


    /**
     * Sets the text followed by an inline image of app_submit_claim_btn. The drawable's resource
     * id is written as the img src, and the ImageGetter parses it back with Integer.parseInt to
     * load it. The text goes through Html.fromHtml, so any markup in it is interpreted rather than
     * shown literally.
     */
    public final void setHtmlText(TextView textView, String text) {
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                int id = Integer.parseInt(source);
                Drawable drawable = getResources().getDrawable(id);
                drawable.setBounds(
                        0,
                        0,
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight()
                );
                // The second setBounds replaces the intrinsic size, so the image always draws at
                // 45 by 20 dp whatever the resource's own size.
                drawable.setBounds(0, 0, Utils.dpToPx(getContext(), 45), Utils.dpToPx(getContext(), 20));
                return drawable;
            }
        };
        textView.setText(Html.fromHtml(text + " <img src='" + R.drawable.app_submit_claim_btn + "'/>", imgGetter, null));
    }

    /**
     * Appends a rounded button to actionContainer, with the given icon on the left and
     * ic_pop_right on the right. Callers add buttons in display order after bindStore has cleared
     * the container.
     */
    public final void addActionButton(String title, @DrawableRes int imgRes, OnClickListener listener) {
        TextView view = new TextView(getContext());
        view.setText(title + " ");
        view.setTextColor(getContext().getColor(R.color.main_blue));
        view.setOnClickListener(listener);
        // 添加padding 让icon不紧贴在一起
        view.setCompoundDrawablePadding(Utils.dpToPx(getContext(), 1));
        view.setTextSize(13);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // The margin depends on how many children exist before this add. Only the second button
        // gets 10dp on each side, which separates it from its neighbours. The first, third and
        // later buttons get no margin.
        if (actionContainer.getChildCount() == 1) {
            layoutParams.leftMargin = Utils.dpToPx(getContext(), 10);
            layoutParams.rightMargin = Utils.dpToPx(getContext(), 10);
        } else {
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
        }
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        // The fixed 34dp height overrides WRAP_CONTENT, which was set only to build the params.
        layoutParams.height = Utils.dpToPx(getContext(), 34);

        Drawable icon = getContext().getResources().getDrawable(imgRes);
        // Bounds must be set by hand because setCompoundDrawables, unlike the WithIntrinsicBounds
        // variant, draws nothing sensible without them. The minimum size of these drawables is
        // their intrinsic size.
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        Drawable icon2 = getContext().getResources().getDrawable(R.drawable.ic_pop_right);
        icon2.setBounds(0, 0, icon2.getMinimumWidth(), icon2.getMinimumHeight());
        view.setCompoundDrawables(icon, null, icon2, null);

        RoundedDrawable.DrawableParams params = new RoundedDrawable.DrawableParams();
        params.shape = GradientDrawable.RECTANGLE;
        params.fillColor = getContext().getResources().getColor(R.color.app_blue_object_color);
        // A 17dp radius on a 34dp-high button makes fully round ends.
        params.radius = Utils.dpToPx(getContext(), 17);
        RoundedDrawable roundedDrawable = params.build();
        view.setBackground(roundedDrawable);

        view.setPadding(
                Utils.dpToPx(getContext(), 8),
                Utils.dpToPx(getContext(), 7),
                Utils.dpToPx(getContext(), 11),
                Utils.dpToPx(getContext(), 7)
        );
        view.setGravity(Gravity.CENTER_VERTICAL);
        actionContainer.addView(view, layoutParams);
    }

    /**
     * Binds in two passes. The first switch chooses between the store-info layout and the
     * new-store-lead layout and fills the name, tags and address. After shared rows are reset, the
     * second switch adds rows and action buttons for the page type. Page type 3 has no case in the
     * second switch, so it gets no buttons. Types with no case in either switch get the default
     * layout and no buttons.
     */
    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    public void bindStore(final StoreInfo store, int pageType) {
        this.store = store;
        this.pageType = pageType;
        switch (pageType) {
            case 5:
                newStoreLayout.setVisibility(GONE);
                storeInfoLayout.setVisibility(VISIBLE);

                storeTypeText.setVisibility(GONE);
                storeIdText.setVisibility(GONE);

                // The store's own entries get a "我的" tag in front of the provider name. A TextView
                // built off-screen is rendered to a bitmap, and spanBitmapIcon places that bitmap
                // before the name.
                if (!store.isMy) {
                    storeNameText.setText(store.providerName);
                } else {
                    TextView my = new TextView(getContext());
                    my.setText("我的");
                    my.setTextColor(getContext().getResources().getColor(R.color.main_blue));
                    my.setTextSize(13);
                    my.setPadding(Utils.dpToPx(getContext(), 5), Utils.dpToPx(getContext(), 1), Utils.dpToPx(getContext(), 5), Utils.dpToPx(getContext(), 1));
                    my.setBackgroundResource(R.drawable.shape_item_location_tag);
                    my.setGravity(Gravity.CENTER);
                    Bitmap myBitmap = AppUtils.viewToBitmap(my);
                    SpannableString myTitle = AppUtils.spanBitmapIcon(getContext(), myBitmap, store.providerName, 1);
                    storeNameText.setText(myTitle);
                }

                claimText.setVisibility(GONE);
                // The address goes through setHtmlText, so it carries the claim-button image after
                // the text.
                setHtmlText(addressText, store.address);

                break;
            case 3:
                newStoreLayout.setVisibility(VISIBLE);
                storeInfoLayout.setVisibility(GONE);

                storeTypeText.setVisibility(GONE);
                storeIdText.setVisibility(GONE);

                // When the lead model is null, the name, lead rows and address keep whatever the
                // previous bind left in them.
                if (store.getNewStoreLeadsNearbyModel != null) {
                    storeNameText.setText(store.getNewStoreLeadsNearbyModel.storeName);
                    legalRepresentativeText.setText(store.getNewStoreLeadsNearbyModel.legalRepresentative);
                    registeredCapitalText.setText(store.getNewStoreLeadsNearbyModel.registeredCapital);
                    establishDateText.setText(store.getNewStoreLeadsNearbyModel.establishDateTime);
                    TextHelper.appendIntStringAndSetText(new StringBuilder(), store.getNewStoreLeadsNearbyModel.platformAssociationStoreNum, "", storeNumText);
                    setHtmlText(addressText, store.getNewStoreLeadsNearbyModel.address);
                    // The phone icon and blue colour mark the representative row as tappable,
                    // matching the hasPhone check in its click listener. Otherwise the icon is
                    // removed so a previous bind's icon does not linger.
                    if (store.getNewStoreLeadsNearbyModel.hasPhone) {
                        Drawable phoneDrawable = getResources().getDrawable(R.drawable.call_icon);
                        phoneDrawable.setBounds(0, 0, phoneDrawable.getMinimumWidth(), phoneDrawable.getMinimumHeight());
                        legalRepresentativeText.setCompoundDrawables(null, null, phoneDrawable, null);
                        legalRepresentativeText.setTextColor(getResources().getColor(R.color.main_blue));
                    } else {
                        legalRepresentativeText.setCompoundDrawables(null, null, null, null);
                        legalRepresentativeText.setTextColor(getResources().getColor(R.color.text_b9));
                    }
                }

                break;
            default:
                storeTypeText.setVisibility(VISIBLE);
                storeIdText.setVisibility(VISIBLE);

                newStoreLayout.setVisibility(GONE);
                storeInfoLayout.setVisibility(VISIBLE);
                // This plain text is overwritten below by setHtmlText with the same text plus the
                // image.
                storeIdText.setText(TextHelper.newBuilderAppend("药店ID: ").append(store.storeId).toString());

                // A LeadingMarginSpan on the first character indents the first line of the name,
                // leaving room for storeTypeText. The indent is 99dp when chainStoreType is 1 or
                // 2, where the tag text grows by the " (集群)" suffix, and 65dp otherwise. An empty
                // name gets no span, since the 0..1 span range needs at least one character.
                SpannableString name = new SpannableString(store.name);
                if (name.length() > 0) {
                    int subType = store.chainStoreType;
                    LeadingMarginSpan marginSpan;
                    if (subType == 1 || subType == 2) {
                        //是集群店，添加间隔
                        storeTypeText.setText(store.getType(store.subType) + " (" + "集群" + ")");
                        marginSpan = new LeadingMarginSpan.Standard(Utils.dpToPx(getContext(), 99), 0);
                    } else {
                        storeTypeText.setText(store.getType(store.subType));
                        marginSpan = new LeadingMarginSpan.Standard(Utils.dpToPx(getContext(), 65), 0);
                    }
                    name.setSpan(marginSpan, 0, 1, 0);

                }
                storeNameText.setText(name);
                setHtmlText(storeIdText, TextHelper.newBuilderAppend("药店ID: ").append(store.storeId).toString());
                setHtmlText(addressText, store.address);

                break;
        }

        // Rows used only by some page types are hidden and old buttons removed, so nothing carries
        // over from a previous bind before the second switch adds its own.
        userCountRow.setVisibility(GONE);
        monthPurchasedText.setVisibility(GONE);
        salesNameText.setVisibility(GONE);
        actionContainer.removeAllViews();


        switch (this.pageType) {
            case 0:
                monthPurchasedText.setVisibility(VISIBLE);
                monthPurchasedText.setText("本月采购：" + (store.curMonthPurchased ? "是" : "否"));

                // The detail button appears only when the sign menu allows it. Being added first,
                // it takes the zero-margin slot.
                if (appMenuSign.signStoreDetail) {
                    addActionButton("药店详情", R.drawable.inspect_btn_icon, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtils.openStoreDetail(getContext(), store.storeId);
                        }
                    });
                }

                // Preferred and recommend are exclusive; when both flags are set, only the
                // preferred button appears.
                if (store.showFrPreferred) { // 首推优选
                    addActionButton("首推优选", R.drawable.star_btn_icon, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // For example, prefix "p/", storeId 12 and name "A" give "p/12/A". The
                            // name is appended unencoded, and the prefix must already end with any
                            // separator it needs.
                            final String url = jumpFrPreferenceUrl + store.storeId + "/" + store.name;
                            AppUtils.openWebViewWithToken(getContext(),url);
                        }
                    });
                } else if (store.showFrRecommend) {
                    addActionButton("首推推荐", R.drawable.recommend_btn_icon, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtils.openWebViewWithToken(getContext(),store.jumpFrCompUrl);
                        }
                    });
                }

                // Sign-in is always offered for page type 0, using mapParam as it stands at click
                // time.
                addActionButton("我要签到", R.drawable.sign_in_btn_icon, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LocationErrorDialogs.showSignIn(
                                (BaseActivity) getContext(), mapParam, store
                        );
                    }
                });

                break;
            case 1:
                userCountRow.setVisibility(VISIBLE);
                TextHelper.appendIntStringAndSetText(new StringBuilder(), store.storeUserCount, "", userCountText);

                ((View) userCountText.getParent()).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.openClerkPage(getContext(), store.storeId);
                    }
                });

                if (!TextUtils.isEmpty(store.lastLoginTime)) {
                    lastLoginText.setText(TextHelper.newBuilderAppend("上次登录: ").append(store.lastLoginTime).toString());
                } else {
                    // A missing login time shows a placeholder instead of an empty value.
                    lastLoginText.setText("上次登录:  - -");
                }

                // 我要认领
                if (canClaim && appMenuSign.unclaimedClaim) {
                    addActionButton("我要认领", R.drawable.ic_claim_btn_icon, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ConfirmDialog dialog = new ConfirmDialog(v.getContext());
                            dialog.setContent("", "所有药店流转，导致药店接收人的当月业绩指标（含店数、现金）不足下限参考值95%的，业绩指标将刷新为下限参考值。是否确定继续转店？");
                            dialog.addButton("取消", ConfirmDialog.DialogButtonStyle.GRAY, v1 -> {
                                dialog.dismiss();
                            });
                            dialog.addButton("确定", ConfirmDialog.DialogButtonStyle.BLUE, v12 -> {
                                ((BaseActivity) getContext()).showLoadingView();
                                DrugstoreApi.getStoreConfig(store.storeId, new RequestCallback() {
                                    @Override
                                    public void onSuccess(String path, Object responseData, List dataList, String bizCode, String logId) {
                                        SalesmanSimple data = (SalesmanSimple) responseData;
                                        if (applyListener != null) {
                                            OnApplyListener callback = (StoreMapPage.MapApplyCallback) applyListener;
                                        }
                                    }

                                    @Override
                                    public void onFailure(String noticeType, String errMsg, String logId) {
                                        ToastUtil.show(errMsg);
                                        ((BaseActivity) getContext()).hideLoadingView();
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public boolean onResponse(ApiResponse response) {
                                        ToastUtil.show(response.message);
                                        ((BaseActivity) getContext()).hideLoadingView();
                                        dialog.dismiss();
                                        return true;
                                    }

                                    @Override
                                    public void onError(String error) {
                                        ToastUtil.show(error);
                                        ((BaseActivity) getContext()).hideLoadingView();
                                        dialog.dismiss();
                                    }
                                });
                            });
                            dialog.show();
                        }
                    });
                }
                addActionButton("路线导航", R.drawable.route_nav_icon, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The navigation page takes the other StoreInfo model, so name, address
                        // and coordinates are copied over, with the coordinates converted to
                        // strings.
                        app.model.store.StoreInfo store2 = new app.model.store.StoreInfo();
                        store2.address = store.address;
                        store2.fullName = store.name;
                        store2.latitude = String.valueOf(store.latitude);
                        store2.longitude = String.valueOf(store.longitude);
                        AppUtils.openLocation(getContext(), store2);
                    }
                });
                break;
            case 2:
                salesNameText.setVisibility(VISIBLE);
                // An empty salesName shows only the label.
                salesNameText.setText(TextUtils.isEmpty(store.salesName) ? "认领人:" : TextHelper.newBuilderAppend("认领人:").append(store.salesName).toString());

                // A manager claim needs both canClaim and the managerClaimApply flag. The request
                // sends storeId, and the reply is handled mainly in onResponse.
                if (canClaim && appMenuSign.managerClaimApply) {
                    addActionButton("申请认领", R.drawable.ic_claim_btn_icon, new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ((BaseActivity) getContext()).showLoadingView();

                            ManagerClaimApi.applyManagerClaim(store.storeId, new RequestCallback() {

                                @Override
                                public void onSuccess(String s, Object o, List list, String s1, String s2) {
                                    ApiResponseData data = (ApiResponseData) o;
                                }

                                @Override
                                public void onFailure(String errorType, String errorMsg, String bizCode) {
                                    if (!TextUtils.isEmpty(errorMsg)) {
                                        ToastUtil.show(errorMsg);
                                    }
                                    ((BaseActivity) getContext()).hideLoadingView();
                                }

                                @Override
                                public boolean onResponse(ApiResponse response) {
                                    ((BaseActivity) getContext()).hideLoadingView();
                                    // When the code is "40001", response.data is read as a
                                    // Boolean. True asks the user to confirm and then opens
                                    // jumpClaimUrl; false shows the message if there is one. Any
                                    // other code only shows a non-empty message.
                                    String code = response.code;
                                    if (code.equals("40001")) {
                                        final boolean overLimit = (Boolean) response.data;
                                        if (overLimit) {
                                            ConfirmDialog dialog = new ConfirmDialog(getContext());
                                            dialog.setContent("", "所有药店流转，导致药店接收人的当月业绩指标（含店数、现金）不足下限参考值95%的，业绩指标将刷新为下限参考值。确认继续申请认领吗？");
                                            dialog.addButton("取消", ConfirmDialog.DialogButtonStyle.GRAY, new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            dialog.addButton("确定", ConfirmDialog.DialogButtonStyle.BLUE, new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                    AppUtils.openWebViewWithToken(getContext(),store.jumpClaimUrl);
                                                }
                                            });
                                            dialog.show();
                                        } else if (!TextUtils.isEmpty(response.message)) {
                                            ToastUtil.show(response.message);
                                        }
                                    } else if (!TextUtils.isEmpty(response.message)) {
                                        ToastUtil.show(response.message);
                                    }
                                    return false;
                                }

                                @Override
                                public void onError(String msg) {
                                    if (!TextUtils.isEmpty(msg)) {
                                        ToastUtil.show(msg);
                                    }
                                    ((BaseActivity) getContext()).hideLoadingView();
                                }
                            });
                        }
                    });
                }
                addActionButton("路线导航", R.drawable.route_nav_icon, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same conversion as the page type 1 navigation button.
                        app.model.store.StoreInfo store2 = new app.model.store.StoreInfo();
                        store2.address = store.address;
                        store2.fullName = store.name;
                        store2.latitude = String.valueOf(store.latitude);
                        store2.longitude = String.valueOf(store.longitude);
                        AppUtils.openLocation(getContext(), store2);
                    }
                });
                break;
            case 5:
                // Page type 5 hands sign-in to AccompanyApplyClickListener, which submits a claim
                // with mapParam's coordinates before the sign-in dialog opens.
                addActionButton("我要签到", R.drawable.sign_in_btn_icon,
                        new AccompanyApplyClickListener(this, store));
                // Address change is offered only when the store allows it. It sends mapParam's
                // pharmacyId and providerType as providerId and providerType to
                // CHANGE_STORE_LOCATION. An AddressChangeListener bound to this view handles the
                // reply.
                if (store.canEditAddress) {
                    addActionButton("修改地址", R.drawable.map_icon_edit_address, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((BaseActivity) (getContext())).showLoadingView();
                            int pharmacyId = mapParam.pharmacyId;
                            int providerType = mapParam.providerType;
                            AddressChangeListener listener = new AddressChangeListener(LocationDetailView.this);
                            RequestParams params = new RequestParams();
                            TextHelper.putTwoIntsAndNewResponse(pharmacyId, params, "providerId", providerType, "providerType")
                                    .send(ApiResponseData.class, ApiUrls.CHANGE_STORE_LOCATION, params, listener);
                        }
                    });

                }
                break;
        }

    }

    public List<StoreInfo> getCurrentStoreList() {
        return currentStoreList;
    }

    public int getPageType() {
        return this.pageType;
    }

    /**
     * The setters only store values and none triggers a rebind. mapParam and jumpFrPreferenceUrl
     * are read inside click listeners, so changes apply from the next click. canClaim and
     * appMenuSign are read in bindStore, so they apply from the next bind.
     */
    public void setOnRestoreBaiduMapMarks(OnRestoreBaiduMapMarksListener listener) {
        restoreMarksListener = listener;
    }

    public void setOnApplyListener(OnApplyListener applyListener) {
        this.applyListener = applyListener;
    }

    public void setCurrentStoreList(List<StoreInfo> currentStoreList) {
        this.currentStoreList = currentStoreList;
    }

    public void setJumpFrPreferenceUrl(String jumpFrPreferenceUrl) {
        this.jumpFrPreferenceUrl = jumpFrPreferenceUrl;
    }

    public void setCanClaim(boolean canClaim) {
        this.canClaim = canClaim;
    }

    public void setAppMenuSign(AppMenu.SignMenu signMenuSign) {
        this.appMenuSign = signMenuSign;
    }

    public void setMapParam(LocationInfo mapParam) {
        this.mapParam = mapParam;
    }

}
