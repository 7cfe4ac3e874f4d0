package com.brivovik.im.third_party;

import android.app.Activity;
import android.os.Bundle;

import app.push.core.message.dispatch.PushDispatcher;
import app.push.core.message.envelope.PushEnvelope;

/**
 * Opened when a vendor channel's notification is clicked: the clicked message
 * ("from_self_message") is opened as the IM receiver opens a tapped notification (its target,
 * through ThirdPushPopupActivity); then it closes.
 */
public class ThirdPartyNotifyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushEnvelope message = getIntent().getParcelableExtra("from_self_message");
        if (message != null) {
            PushDispatcher.open(this, message);
        }
        finish();
    }
}
