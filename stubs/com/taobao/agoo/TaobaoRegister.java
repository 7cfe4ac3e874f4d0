// Stand-in of the Taobao agoo part of the Alibaba Cloud push SDK (not served on Maven Central):
// the reports of opened and dismissed messages go to the Android log (there is no push server).
package com.taobao.agoo;

import android.content.Context;

import com.taobao.accs.utl.ALog;

public final class TaobaoRegister {
    private TaobaoRegister() {
    }

    public static void clickMessage(Context context, String msgId, String extData) {
        ALog.i("TaobaoRegister", "clickMessage " + msgId + " " + extData);
    }

    public static void dismissMessage(Context context, String msgId, String extData) {
        ALog.i("TaobaoRegister", "dismissMessage " + msgId + " " + extData);
    }
}
