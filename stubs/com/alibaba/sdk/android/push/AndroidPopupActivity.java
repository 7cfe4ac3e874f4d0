// Stand-in of the Alibaba push SDK's popup activity (not served on Maven Central): the screen that
// a vendor channel's notification opens. The SDK reads the notification's title, summary and
// extras from the vendor intent and hands them to onSysNoticeOpened; no vendor channel reaches
// this stand-in, so it only declares that hook.
package com.alibaba.sdk.android.push;

import android.app.Activity;

import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
