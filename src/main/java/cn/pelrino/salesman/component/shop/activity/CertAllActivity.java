/*
 * Lets a user review and edit a store's certificate papers, save the edits, or check whether an
 * earlier change request exists. onCreate reads the store id, builds the CertViews holder after
 * the layout is set, wires the grid adapter, the three StoreCertAddLayout sections and the image
 * picker to listener objects that receive this activity, and loads the certificate list.
 * submitChanges collects edited papers from the three sections and from the adapter's changed
 * items into one request, and calls a SuccessCallback only when the server answers code "40001".
 * checkCertStatus asks the server about an earlier application and offers to withdraw it,
 * overwrite it or do nothing. Leaving the screen prompts to save while any edits remain.
 */
package cn.pelrino.salesman.component.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.ui.base.BaseActivity;
import app.core.salesman.common.upload.PhotoHelper;
import app.location.ui.ImagePicker;
import app.common.util.ToastUtil;
import app.main.core.component.shop.adapter.CertAdapter;
import app.drugstore.api.BusinessApi;
import app.core.modules.base.widget.PhotoPicker;
import app.main.core.component.shop.listener.BackListener;
import app.main.core.component.shop.listener.DeleteListener;
import app.main.core.component.shop.listener.FoodUploadListener;
import app.main.core.component.shop.listener.GpsUploadListener;
import app.main.core.component.shop.listener.ImagePickListener;
import app.main.core.component.shop.listener.ItemClickListener;
import app.main.core.component.shop.listener.LoadListener;
import app.main.core.component.shop.listener.OverwriteSaveListener;
import app.main.core.component.shop.listener.ReceiveUploadListener;
import app.main.core.component.shop.listener.SaveAndCheckListener;
import app.main.core.component.shop.listener.SaveListener;
import app.main.core.component.shop.listener.SubmitListener;
import app.model.store.CertPaper;
import app.model.store.CertTypeListResp;
import app.model.store.StoreCertStatus;
import app.widget.dialog.ConfirmDialog;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.NoScrollGridView;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.component.shop.widgets.StoreCertAddLayout;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;

import app.util2.Utils;
import framework.model.ApiResponseData;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;
import lib.framework.ui.view.drawable.RoundedDrawable;
import lib.kit.click.ClickUtil;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * State is kept in public fields; licenseItem, foodItem, receiveItem and certTypeData are read by
 * getUnfilledCertTypes but are not assigned anywhere in this class.
 */
public class CertAllActivity extends BaseActivity {

  /**
   * Read from the "EXTRA_ID" extra and 0 when it is absent; every BusinessApi call here sends it.
   */
  public int storeId = 0;

  public ImagePicker certUploader;
  public StoreCertStatus storeRequest;
  public CertTypeListResp certTypeData;
  public CertAdapter certAdapter;
  public PhotoPicker picker;
  public PhotoHelper imageCache;
  public int certTypeIndex;
  /**
   * A non-null value marks certificate type 3 (foodItem type 10, receiveItem type 23) as already
   * present in getUnfilledCertTypes.
   */
  public CertPaper licenseItem;
  public CertPaper foodItem;
  public CertPaper receiveItem;

  public CertViews views;

  /**
   * submitChanges invokes this only when the response code is "40001"; it is never invoked from
   * onError or onFailure.
   */
  public interface SuccessCallback {
    void onSuccess();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // certUploader is created in onCreate, so a permission result is routed to it only after setup
    // has run.
    certUploader.handlePermissionResult(requestCode, grantResults);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 9394 is handled here: RESULT_OK shows loading and reloads the list, any other
    // result closes the activity. Every other code goes to certUploader so its pick flow can
    // finish.
    if (requestCode == 9394) {
      if (resultCode == RESULT_OK) {
        this.showLoading();
        BusinessApi.loadCertList(this.storeId, new LoadListener(this));
      } else {
        this.finish();
      }
    } else {
      certUploader.handleActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * This is an inner class whose constructor calls the activity's findViewById, so it must be
   * built after setContentView; onCreate keeps that order.
   */
  public class CertViews {
    public YSBNavigationBar navBar;
    public TextView submitButton;
    public TextView backButton;
    public TextView saveButton;
    public View emptyView;
    public View loadingView;
    public NestedScrollView scrollView;
    public NoScrollGridView gridView;
    public StoreCertAddLayout gpsCertLayout;
    public StoreCertAddLayout foodCertLayout;
    public StoreCertAddLayout receiveCertLayout;
    public ConfirmDialog confirmDialog;

    public CertViews() {
      navBar = findViewById(R.id.navBar);
      gridView = findViewById(R.id.gridView);
      submitButton = findViewById(R.id.submitButton);
      backButton = findViewById(R.id.back);
      saveButton = findViewById(R.id.save);
      emptyView = findViewById(R.id.emptyView);
      loadingView = findViewById(R.id.loadingView);
      scrollView = findViewById(R.id.scrollView);
      gpsCertLayout = findViewById(R.id.gpsCertLayout);
      foodCertLayout = findViewById(R.id.foodCertLayout);
      receiveCertLayout = findViewById(R.id.receiveCertLayout);
      receiveCertLayout.setStyle(2);

      // onBackPressed uses this shared dialog. "不保存" closes the activity, and "保存" starts
      // submitChanges with an OverwriteSaveListener, then dismisses the dialog right away without
      // waiting for the response.
      confirmDialog = new ConfirmDialog(CertAllActivity.this);
      RoundedDrawable.DrawableParams params = new RoundedDrawable.DrawableParams();
      params.shape = 0;
      params.fillColor = getColor(R.color.common_text_color_authentication);
      params.radius = Utils.dpToPx(CertAllActivity.this, 26.0F);
      RoundedDrawable background = params.build();
      saveButton.setBackground(background);
      confirmDialog.setContent("", "您要保存修改的内容吗？");
      // Casting null to the style type only reads the static GRAY constant, and static access
      // never dereferences the null.
      confirmDialog.addButton("不保存", ((ConfirmDialog.DialogButtonStyle) null).GRAY, v -> {
        confirmDialog.dismiss();
        finish();
      });
      confirmDialog.addButton("保存", ((ConfirmDialog.DialogButtonStyle) null).BLUE, v -> {
        submitWithCallback(CertAllActivity.this, new OverwriteSaveListener(CertAllActivity.this));
        confirmDialog.dismiss();
      });
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The start and end trace calls bracket the whole of onCreate, so endTraceActivity has to stay
    // as the last statement.
    ActivityInfo.startTraceActivity(CertAllActivity.class.getName());
    super.onCreate(savedInstanceState);
    Bundle bundle;
    Intent intent = this.getIntent();
    if (intent != null) {
      bundle = intent.getExtras();
      if (bundle != null) {
        // getInt returns 0 when the key is missing.
        storeId = bundle.getInt("EXTRA_ID");
      }
    }
    // Must come before new CertViews(), whose constructor looks up views in this layout.
    setContentView(R.layout.activity_cert_all);
    views = new CertViews();
    certAdapter = new CertAdapter(this);
    views.gridView.setAdapter(certAdapter);
    views.navBar.setStyle(1);

    picker = new PhotoPicker(this);
    imageCache = new PhotoHelper();
    certUploader = new ImagePicker(this);

    views.navBar.setLeftListener(new BackListener(this));


    // Only the adapter's changed items are checked here, not the three sections. With no changes,
    // or on "不保存", it opens the business scope page. On "保存" it submits with a SaveListener.
    views.backButton.setOnClickListener(v -> {
      if (certAdapter.getChangedItems().size() > 0) {
        ConfirmDialog dialog = new ConfirmDialog(CertAllActivity.this);
        dialog.setContent("", "您要保存修改的内容吗？");
        dialog.addButton("不保存", ((ConfirmDialog.DialogButtonStyle) null).GRAY, v1 -> {
          dialog.dismiss();
          AppUtils.openBusinessScope(CertAllActivity.this, storeId);
        });
        dialog.addButton("保存", ((ConfirmDialog.DialogButtonStyle) null).BLUE, v2 -> {
          submitChanges(new SaveListener(this));
          dialog.dismiss();
        });
        dialog.show();
      } else {
        AppUtils.openBusinessScope(CertAllActivity.this, storeId);
      }
    });
    // Uses the same prompt, but declining runs checkCertStatus directly and saving uses a
    // SaveAndCheckListener.
    views.submitButton.setOnClickListener(v -> {
      if (certAdapter.getChangedItems().size() > 0) {
        ConfirmDialog dialog = new ConfirmDialog(CertAllActivity.this);
        dialog.setContent("", "您要保存修改的内容吗？");
        dialog.addButton("不保存", ((ConfirmDialog.DialogButtonStyle) null).GRAY, v1 -> {
          dialog.dismiss();
          checkCertStatus();
        });
        dialog.addButton("保存", ((ConfirmDialog.DialogButtonStyle) null).BLUE, v2 -> {
          submitChanges(new SaveAndCheckListener(this));
          dialog.dismiss();
        });
        dialog.show();
      } else {
        checkCertStatus();
      }
    });

    //点击事件
    views.gridView.setOnItemClickListener(new ItemClickListener(this));
    certAdapter.deleteListener = new DeleteListener(this);
    views.gpsCertLayout.setOnUpLoadListener(new GpsUploadListener(this));
    views.foodCertLayout.setOnUpLoadListener(new FoodUploadListener(this));
    views.receiveCertLayout.setOnUpLoadListener(new ReceiveUploadListener(this));
    // Each section starts a pick tagged "gps", "food" or "receive", and the ImagePickListener
    // assigned below receives the result.
    views.gpsCertLayout.setOnClickListener(v2 -> certUploader.pick("gps"));
    views.foodCertLayout.setOnClickListener(v3 -> certUploader.pick("food"));
    views.receiveCertLayout.setOnClickListener(v5 -> certUploader.pick("receive"));
    certUploader.pickCallback = new ImagePickListener(this);

    views.saveButton.setOnClickListener(v -> {
      // Taps that ClickUtil reports as too fast are dropped, so one burst of taps cannot start
      // several submits.
      if (ClickUtil.isFastClick())
        return;

      submitChanges(new SubmitListener(this));
    });

    this.showLoading();
    // The initial load shows the loading indicator first, and LoadListener receives the result.
    BusinessApi.loadCertList(this.storeId, new LoadListener(this));
    ActivityInfo.endTraceActivity(CertAllActivity.class.getName());
  }

  /**
   * 检查未认证的证照，为其自动添加增加按钮
   */
  public static void ensureAddButton(CertAllActivity activity) {
    // With no unfilled types, the adapter is cleared. Otherwise the whole adapter is scanned, and
    // one add-button placeholder is appended only if none exists, so repeated calls never add a
    // second one. Example: two papers and no placeholder give a third item with isAddButton true.
    if (AppUtils.isEmptyCollection(activity.getUnfilledCertTypes())) {
      // 当前药店没有可添加的证件
      activity.certAdapter.clear();
    } else {
      // 没有addButton，添加一个
      boolean noAddButton = true;
      for (int i = 0; i < activity.certAdapter.getCount(); i++) {
        if (activity.certAdapter.getItem(i).isAddButton) {
          noAddButton = false;
        }
      }
      if (noAddButton) {
        CertPaper item = new CertPaper();
        item.isAddButton = true;
        activity.certAdapter.dataSource.add(item);
        activity.certAdapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * Forwards to submitChanges; the shared confirm dialog's save button calls it with an
   * OverwriteSaveListener.
   */
  public static void submitWithCallback(CertAllActivity activity, SuccessCallback callback) {
    activity.submitChanges(callback);
  }

  public static void startCertStatusCheck(CertAllActivity activity) {
    activity.checkCertStatus();
  }

  @Override
  public void onBackPressed() {
    // && binds tighter than ||, so each section counts only when it is visible and its model has
    // isReplacedSuccess. Any such section, or any changed adapter item, shows the save prompt
    // instead of going back.
    if (views.gpsCertLayout.getVisibility() == View.VISIBLE && views.gpsCertLayout.getCertModel().isReplacedSuccess
            || views.foodCertLayout.getVisibility() == View.VISIBLE && views.foodCertLayout.getCertModel().isReplacedSuccess
            || views.receiveCertLayout.getVisibility() == View.VISIBLE && views.receiveCertLayout.getCertModel().isReplacedSuccess) {
      views.confirmDialog.show();
    } else if (certAdapter != null && certAdapter.getChangedItems().size() > 0) {
      views.confirmDialog.show();
    } else {
      super.onBackPressed();
    }
  }

  //提交修改的证件信息
  public final void submitChanges(SuccessCallback callback) {
    List<Map<String, Object>> requestParams = new ArrayList<>();
    List<CertPaper> updatedCertPapers = new ArrayList<>();
    if (views.gpsCertLayout.getVisibility() == View.VISIBLE
            && views.gpsCertLayout.getCertModel().isReplacedSuccess) {
      // A replaced section with paperId 0 must have certPic, endDate and no all non-empty.
      // Otherwise a toast is shown and the method returns before any request. Sections with a
      // non-zero paperId skip this check.
      if (views.gpsCertLayout.getCertModel().paperId == 0 && (Utils.isNullOrEmptyString(views.gpsCertLayout.getCertModel().certPic)
              || Utils.isNullOrEmptyString(views.gpsCertLayout.getCertModel().endDate)
              || Utils.isNullOrEmptyString(views.gpsCertLayout.getCertModel().no))) {
        ToastUtil.show("你有未填写完成的证件信息，请完善信息再提交");
        return;
      }
      updatedCertPapers.add(views.gpsCertLayout.getCertModel());
    }
    if (views.foodCertLayout.getVisibility() == View.VISIBLE
            && views.foodCertLayout.getCertModel().isReplacedSuccess) {
      if (views.foodCertLayout.getCertModel().paperId == 0 && (Utils.isNullOrEmptyString(views.foodCertLayout.getCertModel().certPic)
              || Utils.isNullOrEmptyString(views.foodCertLayout.getCertModel().endDate)
              || Utils.isNullOrEmptyString(views.foodCertLayout.getCertModel().no))) {
        ToastUtil.show("你有未填写完成的证件信息，请完善信息再提交");
        return;
      }
      updatedCertPapers.add(views.foodCertLayout.getCertModel());
    }
    if (views.receiveCertLayout.getVisibility() == View.VISIBLE
            && views.receiveCertLayout.getCertModel().isReplacedSuccess) {
      if (views.receiveCertLayout.getCertModel().paperId == 0 && (Utils.isNullOrEmptyString(views.receiveCertLayout.getCertModel().certPic)
              || Utils.isNullOrEmptyString(views.receiveCertLayout.getCertModel().endDate)
              || Utils.isNullOrEmptyString(views.receiveCertLayout.getCertModel().no))) {
        ToastUtil.show("你有未填写完成的证件信息，请完善信息再提交");
        return;
      }
      updatedCertPapers.add(views.receiveCertLayout.getCertModel());
    }
    // Request order is gps, food and receive sections first, then the adapter's changed items.
    updatedCertPapers.addAll(certAdapter.getChangedItems());
    for (int i = 0; i < updatedCertPapers.size(); i++) {
      CertPaper certPaper = updatedCertPapers.get(i);
      // LinkedHashMap keeps the keys in the order they are put. certPicUrl is added only for a
      // non-empty picture, and no, endDate and beginDate only when the matching show flag is true.
      // Example: showNo true and the other flags false gives storeId, paperId, [certPicUrl],
      // picTitleId, no.
      LinkedHashMap<String, Object> m = new LinkedHashMap<>();
      m.put("storeId", this.storeId);
      m.put("paperId", certPaper.paperId);
      if (!TextUtils.isEmpty(certPaper.certPic)) {
        m.put("certPicUrl", certPaper.certPic);
      }
      m.put("picTitleId", certPaper.picTitleId);
      if (certPaper.showNo) {
        m.put("no", certPaper.no);
      }
      if (certPaper.showEndDate) {
        m.put("endDate", certPaper.endDate);
      }
      if (certPaper.showBeginDate) {
        m.put("beginDate", certPaper.beginDate);
      }
      requestParams.add(m);
    }
    // Checked after building, so an empty selection only shows the toast and never turns on the
    // loading indicator.
    if (updatedCertPapers.size() == 0) {
      ToastUtil.show("没有修改任何内容，不能保存");
      return;
    }
    showLoading();
    // onError and onFailure hide loading and show the message, and onSuccess does nothing.
    // onResponse always shows the server message and hides loading, and runs the callback only for
    // "40001".
    BusinessApi.submitCertList(requestParams, new RequestCallback<ApiResponseData>() {
      @Override
      public void onError(String msg) {
        hideLoading();
        ToastUtil.show(msg);
      }

      @Override
      public void onFailure(String code, String msg, String time) {
        hideLoading();
        ToastUtil.show(msg);
      }

      @Override
      public void onSuccess(String requestUrl, ApiResponseData response, List<ApiResponseData> cache, String code, String msg) {
      }

      @Override
      public boolean onResponse(ApiResponse response) {
        ToastUtil.show(response.message);
        if (response.code.equals("40001")) {
          if (null != callback) {
            callback.onSuccess();
          }
        }
        hideLoading();
        return false;
      }
    });
  }


  /**
   * certTypeData is dereferenced, so it must be loaded first. Null entries are skipped. Types 3,
   * 10 and 23 count as filled when their item field is set. Any other type counts as filled when a
   * non-placeholder adapter item has the same picTitleId. Example: types [3, 5, 7], licenseItem
   * set and an adapter paper with type 5 give [7].
   */
  public final List<CertTypeListResp.CertType> getUnfilledCertTypes() {
    List<CertTypeListResp.CertType> returnValue = new ArrayList<>();
    if (AppUtils.isEmptyCollection(certTypeData.certTypes)) {
      return returnValue;
    }
    for (int i = 0; i < certTypeData.certTypes.size(); i++) {
      CertTypeListResp.CertType certType = certTypeData.certTypes.get(i);
      if (certType == null) {
        continue;
      }
      if (certType.picTitleId == 3) {
        if (licenseItem != null) {
          continue;
        }
      } else if (certType.picTitleId == 10) {
        if (foodItem != null) {
          continue;
        }
      } else if (certType.picTitleId == 23) {
        if (receiveItem != null) {
          continue;
        }
      } else {
        boolean isCertInEdit = false;
        for (int j = 0; j < certAdapter.getCount(); j++) {
          CertPaper certPaper = certAdapter.getItem(j);
          if (certPaper == null || certPaper.isAddButton) {
            continue;
          }
          if (certType.picTitleId == certPaper.picTitleId) {
            isCertInEdit = true;
            break;
          }
        }
        if (isCertInEdit) {
          continue;
        }
      }
      returnValue.add(certType);
    }
    return returnValue;
  }

  /*
   * 审核状态检查
   * */
  public final void checkCertStatus() {
    // No loading indicator is shown here. onResponse acts only on code "40001"; other codes,
    // onError and onFailure lead to at most a toast.
    BusinessApi.checkStatus(this.storeId, new RequestCallback<ApiResponseData>() {
      @Override
      public void onError(String msg) {
        ToastUtil.show(msg);
      }

      @Override
      public void onFailure(String code, String msg, String time) {
        ToastUtil.show(msg);
      }

      @Override
      public void onSuccess(String requestUrl, ApiResponseData response, List<ApiResponseData> cache, String code, String msg) {
      }

      @Override
      public boolean onResponse(ApiResponse response) {
        if (response.code.equals("40001")) {
          // The unboxing cast throws if data is null or not a Boolean. true means an earlier
          // application exists and shows a three-way choice; false opens the core certificate page
          // directly.
          boolean status = (boolean) response.data;
          if (status) {
            ConfirmDialog dialog = new ConfirmDialog(CertAllActivity.this);
            dialog.setContent("", "该药店已申请核心证件修改，点击\"仅撤销\"将撤回上次修改申请；点击\"覆盖上次\"可重新申请修改，并覆盖上次申请，请选择:");
            dialog.addButton("取消", ((ConfirmDialog.DialogButtonStyle) null).GRAY, new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // Each handler body sits between onClickEventEnter and onClickEventEnd, so new
                // work belongs before the end call.
                MethodInfo.onClickEventEnter(v, CertAllActivity.class);
                dialog.dismiss();
                MethodInfo.onClickEventEnd();
              }
            });
            dialog.addButton("仅撤销", ((ConfirmDialog.DialogButtonStyle) null).BLUE, new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, CertAllActivity.class);
                dialog.dismiss();
                // Withdraws the earlier application for this store and shows "撤销成功" only on
                // "40001"; the screen itself is not reloaded.
                BusinessApi.cancelCertApply(storeId, new RequestCallback<ApiResponseData>() {
                  @Override
                  public void onError(String msg) {
                    ToastUtil.show(msg);
                  }

                  @Override
                  public void onFailure(String code, String msg, String time) {
                    ToastUtil.show(msg);
                  }

                  @Override
                  public void onSuccess(String requestUrl, ApiResponseData response, List<ApiResponseData> cache, String code, String msg) {
                  }

                  @Override
                  public boolean onResponse(ApiResponse response) {
                    if (response.code.equals("40001")) {
                      ToastUtil.show("撤销成功");
                    }
                    return true;
                  }
                });
                MethodInfo.onClickEventEnd();
              }
            });
            dialog.addButton("覆盖上次", ((ConfirmDialog.DialogButtonStyle) null).BLUE, new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, CertAllActivity.class);
                dialog.dismiss();
                // Overwriting does not withdraw first; it only opens the core certificate page for
                // this store.
                AppUtils.openCertCorePage(CertAllActivity.this, storeId);
                MethodInfo.onClickEventEnd();
              }
            });
            dialog.show();
          } else {
            AppUtils.openCertCorePage(CertAllActivity.this, storeId);
          }
        }
        return true;
      }
    });
  }
}
