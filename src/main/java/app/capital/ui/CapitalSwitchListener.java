/*
 * Reacts to a capital type picked in the picker that CapitalApplyClickListener's callback opens.
 * It first asks for confirmation, then sends a switch request with the row's store id and the
 * chosen type's value. A fresh two-button dialog is built per pick: the gray button only dismisses
 * it, and the blue one dismisses it and sends the request. The context and store data come through
 * the callback field, via callback.outer to the tapped row's fragment and item. SwitchCallback
 * handles the switch reply.
 */
package app.capital.ui;

import android.view.View;

import app.event.EventBusHelper;
import app.common.util.ToastUtil;
import app.client.main.module.blanknote.api.PersonaLoader;
import app.main.core.component.blanknote.event.StoreRefreshEvent;
import app.client.main.module.blanknote.model.CapitalInfo;
import app.brarezo.widget.CapitalTypeDialog;
import app.widget.dialog.ConfirmDialog;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;
import kotlin.jvm.internal.Intrinsics;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import java.util.List;

public final class CapitalSwitchListener implements CapitalTypeDialog.SelectListener {

    @Instrumented
    public static final class ConfirmSwitchClickListener implements View.OnClickListener {
        public final ConfirmDialog dialog;
        public final CapitalSwitchListener switchListener;
        public final CapitalInfo.CapitalType capitalType;

        public ConfirmSwitchClickListener(ConfirmDialog confirmDialog, CapitalSwitchListener switchListener, CapitalInfo.CapitalType capitalType) {
            dialog = confirmDialog;
            this.switchListener = switchListener;
            this.capitalType = capitalType;
        }

        @Override
        public final void onClick(View it) {
            MethodInfo.onClickEventEnter(it, CapitalFragment.class);
            dialog.dismiss();
            // The dialog is dismissed before the request starts; the store id comes from
            // outer.item, not outer.capital.
            PersonaLoader.switchCapital(switchListener.callback.outer.item.storeId, capitalType.value, new SwitchCallback());
            MethodInfo.onClickEventEnd();
        }

        // Code 40001 shows the server message and refreshes the store list
        public static final class SwitchCallback implements RequestCallback {
            @Override
            public void onError(String msg) {
            }

            @Override
            public boolean onResponse(ApiResponse apiResponse) {
                // A null response or any code other than "40001" skips the toast and event; both
                // branches return true.
                if (Intrinsics.areEqual(apiResponse != null ? apiResponse.code : null, "40001")) {
                    ToastUtil.show(apiResponse != null ? apiResponse.message : null, new Object[0]);
                    EventBusHelper.post(new StoreRefreshEvent());
                    return true;
                }
                return true;
            }

            @Override
            public void onFailure(String code, String msg, String errCode) {
                ToastUtil.show(msg, new Object[0]);
            }

            @Override
            public void onSuccess(String msg, Object data, List list, String code, String errCode) {

            }
        }

    }

    @Instrumented
    public static final class DismissDialogListener implements View.OnClickListener {
        public final ConfirmDialog dialog;

        public DismissDialogListener(ConfirmDialog confirmDialog) {

            dialog = confirmDialog;
        }

        @Override
        public final void onClick(View it) {
            MethodInfo.onClickEventEnter(it, CapitalFragment.class);
            dialog.dismiss();
            MethodInfo.onClickEventEnd();

        }
    }
    /**
     * Links the picker back to the apply flow: onSelected reads the fragment through it, and
     * ConfirmSwitchClickListener reads the item's store id through it.
     */
    public final CapitalApplyClickListener.CapitalApplyCallback callback;

    public CapitalSwitchListener(CapitalApplyClickListener.CapitalApplyCallback capitalApplyCallback) {
        callback = capitalApplyCallback;
    }

    @Override
    public void onSelected(CapitalInfo.CapitalType capitalType) {
        // A null pick is ignored and no dialog opens.
        if (capitalType != null) {
            ConfirmDialog confirmDialog = new ConfirmDialog(CapitalFragment.getHostContext(callback.outer.fragment));
            confirmDialog.setContent("温馨提示", "确认切换后，需要重新阅读，才能再次开通白条申请入口");
            confirmDialog.addButton("再想想", ConfirmDialog.DialogButtonStyle.GRAY, new DismissDialogListener(confirmDialog));
            // Both buttons receive the same dialog so either one can dismiss it; the chosen type
            // is captured here for the request.
            confirmDialog.addButton("确认切换", ConfirmDialog.DialogButtonStyle.BLUE, new ConfirmSwitchClickListener(confirmDialog, this, capitalType));
            confirmDialog.show();
        }
    }
}
