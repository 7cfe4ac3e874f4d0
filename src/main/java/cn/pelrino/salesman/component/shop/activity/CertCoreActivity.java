/*
 * Shows a store's certificate entries in a list, lets the user edit them, and submits only the
 * entries whose shown values differ from the stored ones. onCreate reads EXTRA_ID, builds the
 * views and the adapter, and then loads the entries through BusinessApi.loadCertInfo with the
 * loading view shown. The submit button checks every entry in edit state for required fields and
 * for valid dates that have passed, then starts submitCertTask. submitCertificates sends the list
 * that collectEditedItems builds. The nav-bar back arrow and the system back key both recompute
 * that list and ask for confirmation before discarding changes.
 */
package cn.pelrino.salesman.component.shop.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseActivity;
import app.kit.main.base.media.PhotoHelper;
import app.location.ui.ImagePicker;
import core.app.main.common.util.DateUtils;
import app.common.util.ToastUtil;
import app.cert.audit.CertificationItemDelegate;
import app.drugstore.api.BusinessApi;
import app.kit.main.feature.shop.listener.OnCertChangeListener;
import app.kit.main.feature.shop.listener.OnCertEditListener;
import app.kit.main.feature.shop.listener.OnLoadCertCallback;
import app.kit.main.feature.shop.listener.OnSubmitCallback;
import app.kit.main.feature.shop.listener.OnSubmitResultCallback;
import app.model.store.CertInfo;
import app.model.store.CoreCertResp;
import app.widget.dialog.ConfirmDialog;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.component.common.widgets.CertificationLayout;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import app.util.AppUtils;

import lib.kit.click.ClickUtil;
import lib.common.util.AmountFormatter;
import lib.common.util.ResetClickListener;
import lib.framework.ui.view.drawable.RoundedDrawable;
import app.util2.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class CertCoreActivity extends BaseActivity {
    /**
     * Holds the certificate entries; the submit check, collectEditedItems and the RecyclerView all
     * read from it.
     */
    public CertificationItemDelegate certAdapter;
    /**
     * Stays 0 when the intent or its extras are missing, because Bundle.getInt defaults to 0;
     * every BusinessApi call here passes it.
     */
    public int extraId;
    public PhotoHelper loadingDialog;
    public ImagePicker permissionHelper;
    /**
     * Recomputed from collectEditedItems on back navigation and in submitCertificates; it is true
     * when at least one entry differs from its stored values.
     */
    public boolean hasEdits = false;
    public CoreCertResp dataHelper;
    public CertificationLayout certLayout;

    public CertCoreViews views;

    @Override
    public void onRestart() {
        ActivityInfo.onReStartTrace(CertCoreActivity.class.getName());
        super.onRestart();
        // certAdapter is only assigned in onCreate, so a null here means onCreate did not reach
        // the adapter setup, and the activity closes.
        if (this.certAdapter == null) {
            finish();
        }
        ActivityInfo.endReStartTrace(CertCoreActivity.class.getName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(CertCoreActivity.class.getName());
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                this.extraId = bundle.getInt("EXTRA_ID");
            }
        }
        setContentView(R.layout.activity_cert_core);
        // The CertCoreViews field initialisers call findViewById, so it must be created after
        // setContentView. certAdapter is still null at this point, so the later setAdapter call is
        // what attaches the real adapter.
        this.views = new CertCoreViews();
        this.loadingDialog = new PhotoHelper();
        this.views.navBar.setStyle(1);
        this.permissionHelper = new ImagePicker(this);
        this.certAdapter = new CertificationItemDelegate();
        this.views.recyclerView.setAdapter(this.certAdapter);
        // Shows the discard dialog only when collectEditedItems finds a changed entry, and
        // otherwise closes; onBackPressed applies the same rule.
        this.views.navBar.setLeftListener(view -> {
            this.hasEdits = collectEditedItems().size() > 0;
            if (this.hasEdits) {
                this.views.confirmDialog.show();
            } else {
                finish();
            }
        });
        this.certAdapter.onEditListener = new OnCertEditListener(this);
        this.certAdapter.onChangeListener = new OnCertChangeListener(this);
        this.views.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickUtil.isFastClick reports as too close to the previous one are
                // ignored.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // editCount counts entries in edit state. toastMsg ends up naming the first
                // incomplete entry, because the loop breaks on it; when every entry is complete, a
                // later branch overwrites it.
                int editCount = 0;
                String toastMsg = "";
                boolean hasInfoCompleted = true;
                for (int i = 0; i < CertCoreActivity.this.certAdapter.getItemCount(); i++) {
                    CertInfo item = (CertInfo) CertCoreActivity.this.certAdapter.f(i);
                    if (item.isInEditState) {
                        editCount++;
                        toastMsg = "请完善" + item.picTitle + "信息";
                        if (TextUtils.isEmpty(item.picUrl_showed)) {
                            hasInfoCompleted = false;
                        }
                        // Every type except 24 must have a shown valid date.
                        if (item.picTitleId.intValue() != 24 && TextUtils.isEmpty(item.validDate_showed)) {
                            hasInfoCompleted = false;
                        }
                        // Types 6, 7, 24 and 65 skip this number check, but type 6 is checked for
                        // a number again in its own branch below.
                        if (TextUtils.isEmpty(item.certNo_showed) && item.picTitleId.intValue() != 6
                                && item.picTitleId.intValue() != 7 && item.picTitleId.intValue() != 24
                                && item.picTitleId.intValue() != 65) {
                            hasInfoCompleted = false;
                        }
                        // Types 4 and 6 carry extra fields that must be filled in
                        if (item.picTitleId.intValue() == 4) {
                            if (TextUtils.isEmpty(item.proxyOperName_showed) || TextUtils.isEmpty(item.picName_showed)
                                    || TextUtils.isEmpty(item.picAddress_showed) || TextUtils.isEmpty(item.beginDate_showed)) {
                                hasInfoCompleted = false;
                            }
                        } else if (item.picTitleId.intValue() == 6) {
                            if (TextUtils.isEmpty(item.picName_showed)) {
                                hasInfoCompleted = false;
                            }
                            if (TextUtils.isEmpty(item.certNo_showed)) {
                                hasInfoCompleted = false;
                            }
                        }
                        // hasInfoCompleted is never set back to true, so the first incomplete
                        // entry ends the scan and later entries are not examined.
                        if (!hasInfoCompleted) {
                            break;
                        }
                    }
                }
                // There are three outcomes. If no entry is in edit state, the
                // text_update_use_cert_info string is shown. If an entry is incomplete, its prompt
                // is shown and the handler stops. Otherwise expiry is checked before submitting.
                if (editCount <= 0) {
                    toastMsg = CertCoreActivity.this.getString(R.string.text_update_use_cert_info);
                } else if (!hasInfoCompleted) {
                    ToastUtil.show(toastMsg);
                    return;
                } else {
                    // Ends holding the last edited entry whose date has passed, or null; with two
                    // expired entries, the toast names the later one.
                    CertInfo hasCertExpired = null;
                    for (int i2 = 0; i2 < CertCoreActivity.this.certAdapter.getItemCount(); i2++) {
                        CertInfo item2 = (CertInfo) CertCoreActivity.this.certAdapter.f(i2);
                        if (item2.isInEditState) {
                            boolean isExpired = false;
                            // An empty date and the literal 长期 are never expired, and neither is a
                            // date that parses to null. Other dates are parsed as yyyyMMdd and
                            // compared with DateUtils.startOfDay of now, so only days before today
                            // count.
                            if (!TextUtils.isEmpty(item2.validDate_showed) && !item2.validDate_showed.equals("长期")) {
                                Date certDate = AmountFormatter.parseDate(item2.validDate_showed, "yyyyMMdd");
                                if (certDate != null && certDate.getTime() < DateUtils.startOfDay(new Date().getTime(), null)) {
                                    isExpired = true;
                                }
                            }
                            if (isExpired) {
                                hasCertExpired = item2;
                            }
                        }
                    }
                    if (hasCertExpired != null) {
                        toastMsg = hasCertExpired.picTitle + "已过期";
                    } else if (CertCoreActivity.this.collectEditedItems().size() > 0) {
                        // Returns right after starting the task, so this path shows no toast.
                        CertCoreActivity.this.showLoadingView();
                        BusinessApi.submitCertTask(CertCoreActivity.this.extraId, new OnSubmitCallback(CertCoreActivity.this));
                        return;
                    } else {
                        toastMsg = CertCoreActivity.this.getString(R.string.text_update_use_cert_info);
                    }
                }
                ToastUtil.show(toastMsg);
            }
        });
        // The first load starts only after every listener is attached.
        showLoadingView();
        BusinessApi.loadCertInfo(this.extraId, new OnLoadCertCallback(this));
        ActivityInfo.endTraceActivity(CertCoreActivity.class.getName());
    }

    // Sends the edited entries collected from the list
    public static void submitCertificates(CertCoreActivity activity) {
        ArrayList<Map<String, Object>> itemList = activity.collectEditedItems();
        // An empty list still goes to submitCertList; hasEdits just records whether anything was
        // in it.
        activity.hasEdits = !AppUtils.isEmptyCollection(itemList);
        BusinessApi.submitCertList(activity.extraId, itemList, new OnSubmitResultCallback(activity));
    }

    // Builds one parameter map per edited entry whose values differ from the stored ones
    public final ArrayList<Map<String, Object>> collectEditedItems() {
        ArrayList<Map<String, Object>> observableList = new ArrayList<>();
        for (int i = 0; i < this.certAdapter.getItemCount(); i++) {
            CertInfo item = (CertInfo) this.certAdapter.f(i);
            if (item.isInEditState) {
                // LinkedHashMap keeps insertion order, so each map lists picTitleId, picUrl,
                // finalPassFlag, validDate and certNo, then the type-specific keys.
                Map<String, Object> editParams = new LinkedHashMap<>();
                editParams.put("picTitleId", item.picTitleId);
                // Starts true only when the shown picture differs from the stored one; each later
                // field can set it to true but never back to false.
                boolean hasContentChanged = !TextUtils.equals(item.picUrl, item.picUrl_showed);
                if (hasContentChanged) {
                    editParams.put("picUrl", item.picUrl_showed);
                } else {
                    editParams.put("picUrl", item.picUrl);
                }
                // Becomes true only when the apply-auth button is shown and the shown picture
                // equals applyAuthPic. This flag alone does not mark the entry as changed.
                editParams.put("finalPassFlag", false);
                if (item.showUseApplyAuthPicButton && TextUtils.equals(item.applyAuthPic, item.picUrl_showed)) {
                    editParams.put("finalPassFlag", true);
                }
                if (!TextUtils.equals(item.validDate, item.validDate_showed)) {
                    hasContentChanged = true;
                    editParams.put("validDate", item.validDate_showed);
                    // Back navigation calls this method too, so the expiry toast can appear there
                    // as well; the expired entry is still added to the list.
                    if (!TextUtils.isEmpty(item.validDate_showed) && !item.validDate_showed.equals("长期")) {
                        Date endTime = AmountFormatter.parseDate(item.validDate_showed, "yyyyMMdd");
                        if (endTime != null && endTime.getTime() < DateUtils.startOfDay(new Date().getTime(), null)) {
                            ToastUtil.show(item.picTitle + "已过期");
                        }
                    }
                } else {
                    editParams.put("validDate", item.validDate);
                }
                // The number counts as changed only when hasCertNO is true. Otherwise the stored
                // number is sent, even if a different one is shown.
                if (item.hasCertNO() && !TextUtils.equals(item.certNo, item.certNo_showed)) {
                    hasContentChanged = true;
                    editParams.put("certNo", item.certNo_showed);
                } else {
                    editParams.put("certNo", item.certNo);
                }
                // Type 4 compares four extra fields and type 6 compares picName. An unchanged
                // field sends its stored value, so the map stays complete.
                if (item.picTitleId.intValue() == 4) {
                    if (!TextUtils.equals(item.proxyOperName, item.proxyOperName_showed)) {
                        hasContentChanged = true;
                        editParams.put("proxyOperName", item.proxyOperName_showed);
                    } else {
                        editParams.put("proxyOperName", item.proxyOperName);
                    }
                    if (!TextUtils.equals(item.picName, item.picName_showed)) {
                        hasContentChanged = true;
                        editParams.put("picName", item.picName_showed);
                    } else {
                        editParams.put("picName", item.picName);
                    }
                    if (!TextUtils.equals(item.beginDate, item.beginDate_showed)) {
                        hasContentChanged = true;
                        editParams.put("beginDate", item.beginDate_showed);
                    } else {
                        editParams.put("beginDate", item.beginDate);
                    }
                    if (!TextUtils.equals(item.picAddress, item.picAddress_showed)) {
                        hasContentChanged = true;
                        editParams.put("picAddress", item.picAddress_showed);
                    } else {
                        editParams.put("picAddress", item.picAddress);
                    }
                } else if (item.picTitleId.intValue() == 6) {
                    if (!TextUtils.equals(item.picName, item.picName_showed)) {
                        hasContentChanged = true;
                        editParams.put("picName", item.picName_showed);
                    } else {
                        editParams.put("picName", item.picName);
                    }
                }
                // For example, an entry in edit state whose shown values all equal the stored ones
                // builds a map that is dropped here. The list size therefore counts only changed
                // entries, and that count drives the discard prompt.
                if (hasContentChanged) {
                    observableList.add(editParams);
                }
            }
        }
        return observableList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image picker results come back through this activity, so they are passed on to
        // permissionHelper.
        this.permissionHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        this.hasEdits = collectEditedItems().size() > 0;
        if (this.hasEdits) {
            this.views.confirmDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed on to permissionHelper as well.
        this.permissionHelper.handlePermissionResult(requestCode, grantResults);
    }

    /**
     * Field initialisers run before the constructor body, so navBar, recyclerView and titleView
     * are already found when the constructor styles them.
     */
    public class CertCoreViews {
        public ConfirmDialog confirmDialog;
        public YSBNavigationBar navBar = CertCoreActivity.this.findViewById(R.id.nav_bar);
        public RecyclerView recyclerView = CertCoreActivity.this.findViewById(R.id.recycler_view);
        public final TextView titleView = CertCoreActivity.this.findViewById(R.id.title_view);

        public CertCoreViews() {
            // Orientation 1 is RecyclerView's vertical orientation; the layout is not reversed.
            this.recyclerView.setLayoutManager(new LinearLayoutManager(CertCoreActivity.this, 1, false));
            this.recyclerView.setAdapter(CertCoreActivity.this.certAdapter);
            this.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Adds 10dp of space below every row.
                    outRect.bottom = ResetClickListener.dpToPx(CertCoreActivity.this, 10.0f);
                }
            });
            RoundedDrawable.DrawableParams roundParams = new RoundedDrawable.DrawableParams();
            roundParams.shape = 0;
            roundParams.fillColor = CertCoreActivity.this.getColor(R.color.app_main_default_color);
            roundParams.radius = Utils.dpToPx(CertCoreActivity.this, 26.0f);
            this.titleView.setBackground(roundParams.build());
            this.confirmDialog = new ConfirmDialog(CertCoreActivity.this);
            this.confirmDialog.setContent("", "您要放弃修改的信息吗？");
            // The gray button only closes the dialog and keeps the edits. The red button also
            // finishes the activity, dropping unsaved changes.
            this.confirmDialog.addButton("点错了", ConfirmDialog.DialogButtonStyle.GRAY, view -> this.confirmDialog.dismiss());
            this.confirmDialog.addButton("确定放弃", ConfirmDialog.DialogButtonStyle.RED, view -> {
                this.confirmDialog.dismiss();
                CertCoreActivity.this.finish();
            });
        }
    }
}
