package com.brivovik.im.third_party;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import app.common.debug.log.Logger2;

/**
 * Opened when a vendor channel's notification is clicked: brings the app up at its launcher
 * screen, passing on the clicked message ("from_self_message"), and closes.
 */
public class ThirdPartyNotifyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            Parcelable message = getIntent().getParcelableExtra("from_self_message");
            if (message != null) {
                launch.putExtra("from_self_message", message);
            }
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(launch);
        } else {
            Logger2.log(ThirdPartyNotifyActivity.class, "no launcher screen to open", true);
        }
        finish();
    }
}
