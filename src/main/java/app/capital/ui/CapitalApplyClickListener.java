/*
 * Handles a tap on a capital row's apply action by sending an apply request with the row's store
 * id and capital type value. The nested callback reacts to the reply. When the returned info
 * allows switching, it opens a type picker and routes picks to CapitalSwitchListener, which
 * reaches back through the callback's outer reference to this listener's fragment and item. When
 * switching is not allowed, it shows a one-button notice naming the row's capital type. Failures
 * show the server message as a toast.
 */
package app.capital.ui;

import android.content.Context;
import android.view.View;

import app.common.util.ToastUtil;
import app.client.main.module.blanknote.api.PersonaLoader;
import app.client.main.module.blanknote.model.CapitalData;
import app.client.main.module.blanknote.model.CapitalInfo;
import app.brarezo.widget.CapitalTypeDialog;
import app.widget.dialog.ConfirmDialog;
import g.f.a.c.a.g_2;
import app.ui.text.TextHelper;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;
import kotlin.jvm.internal.Intrinsics;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

import java.util.List;

@Instrumented
public final class CapitalApplyClickListener implements View.OnClickListener {
    /**
     * item and capital both come from the constructor and are kept apart: the apply request reads
     * capital.storeId, while the later switch request reads item.storeId.
     */
    public final CapitalData.CapitalItem item;
    public final CapitalFragment fragment;
    public final CapitalData.CapitalItem capital;


    public CapitalApplyClickListener(CapitalData.CapitalItem item,g_2 holder,CapitalFragment fragment,CapitalData.CapitalItem capital,g_2 helper) {
        this.item = item;
        this.fragment = fragment;
        this.capital = capital;
    }


    public static final class CapitalApplyCallback implements RequestCallback {
         /**
          * Lets the success path and CapitalSwitchListener reach the tapped row's fragment,
          * capital and item after the reply arrives.
          */
         public final CapitalApplyClickListener outer;

        public CapitalApplyCallback(CapitalApplyClickListener listener) {

            super();
            outer = listener;

        }

        @Override
        public void onError(String msg) {
        }

        @Override
        public boolean onResponse(ApiResponse apiResponse) {
            return true;
        }

        @Override
        public void onFailure(String code, String msg, String errCode) {
            ToastUtil.show(msg, new Object[0]);
        }

        @Override
        public void onSuccess(String msg, Object data, List list, String code, String errCode) {
           CapitalInfo capitalInfo = (CapitalInfo) data;
           // A null data payload ends the callback with no dialog at all.
           if (capitalInfo != null) {
                if (capitalInfo.haveSwitchableCapital) {
                    Context mContext = CapitalFragment.getHostContext(outer.fragment);
                    // checkNotNullExpressionValue throws a NullPointerException when the host
                    // context is null, so the picker is never built without one; the same check
                    // guards capitalList below.
                    Intrinsics.checkNotNullExpressionValue(mContext, "mContext");
                    CapitalTypeDialog capitalTypeDialog = new CapitalTypeDialog(mContext);
                    int storeId = outer.capital.storeId;
                    List<CapitalInfo.CapitalType> capitalList = capitalInfo.capitalList;
                    Intrinsics.checkNotNullExpressionValue(capitalList, "it.capitalList");
                    capitalTypeDialog.setItems(storeId, capitalList);
                    capitalTypeDialog.show();
                    CapitalSwitchListener listener = new CapitalSwitchListener(this);
                    Intrinsics.checkNotNullParameter(listener, "listener");
                    // The listener is attached after show(); a pick in the dialog reaches
                    // CapitalSwitchListener.onSelected only through this field.
                    capitalTypeDialog.listener = listener;
                    // Returning here keeps the notice dialog below for the non-switchable case
                    // only.
                    return;
                }
                Context mContext2 = CapitalFragment.getHostContext(outer.fragment);
                ConfirmDialog confirmDialog = new ConfirmDialog(mContext2);
                // The message ends with the row's capitalType wrapped in square brackets, built
                // through TextHelper's StringBuilder.
                confirmDialog.setContent("温馨提示",
                        TextHelper.newBuilderAppend("很抱歉，当前药店仅符合开通[").append(outer.capital.capitalType).append(']').toString());
                ConfirmDialog.DialogButtonStyle blue = ConfirmDialog.DialogButtonStyle.BLUE;

                confirmDialog.addButton("我知道了", blue, new CloseDialogListener(confirmDialog));
                confirmDialog.show();
            }
        }

    }

    @Override
    public final void onClick(View it) {
        MethodInfo.onClickEventEnter(it, CapitalFragment.class);
        // A new callback is made per tap and holds this listener, so the row's fields are read
        // when the reply comes back.
        PersonaLoader.applyCapital(capital.storeId, capital.capitalTypeValue, new CapitalApplyCallback(this));
        MethodInfo.onClickEventEnd();

    }

}
