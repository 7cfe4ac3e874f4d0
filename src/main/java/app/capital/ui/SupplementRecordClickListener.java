/*
 * Opens a web page with a token for one capital row's supplement records. The base address is read
 * from preferences on each click. storeId, the index that fragment.A.indexOf returns for the
 * capital, and capitalTypeValue are appended as query parameters.
 */
package app.capital.ui;

import android.view.View;

import app.client.main.module.blanknote.model.CapitalData;
import g.f.a.c.a.g_2;
import app.ui.text.TextHelper;
import app.util2.Utils;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

@Instrumented
public final class SupplementRecordClickListener implements View.OnClickListener {

    public SupplementRecordClickListener(g_2 baseViewHolder, CapitalFragment fragment, CapitalData.CapitalItem item, g_2 helper) {

        this.fragment = fragment;
        this.capital = item;
    }



    @Override
    public final void onClick(View it) {
        MethodInfo.onClickEventEnter(it, CapitalFragment.class);

        String prefDefault = Utils.getPrefDefault("blank_note_supplement_record_url", String.class);
        String str = prefDefault;
        // Throws when getPrefDefault returns null, before any page opens.
        Intrinsics.checkNotNullExpressionValue(str, "baseUrl");
        // If endsWithOpt reports that the base ends with "?", only "storeId=" is added; otherwise
        // "?storeId=" is. Example: base "/record", store 12, index 0, type value 3 give
        // "/record?storeId=12&position=0&capitalTypeValue=3".
        AppUtils.openWebViewWithToken(fragment.x, TextHelper.concatToBuilder(prefDefault, Utils.endsWithOpt(str, "?", false, 2) ? "storeId=" : "?storeId=").append(capital.storeId).append("&position=").append(fragment.A.indexOf(capital)).append("&capitalTypeValue=").append(capital.capitalTypeValue).toString());
        MethodInfo.onClickEventEnd();

    }

    public final CapitalFragment fragment;
    public final CapitalData.CapitalItem capital;
}
