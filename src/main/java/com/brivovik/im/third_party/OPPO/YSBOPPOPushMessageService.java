/*
 * Turns OPPO data messages into OppoMessageModel objects and dispatches them as pass-through
 * envelopes. Each DataMessage is serialized with Utils.toJson and read back through
 * setModelByJson, so the model holds only what that JSON round trip carries.
 */
package com.brivovik.im.third_party.OPPO;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

import framework.model.ApiResponseData;
import app.util2.Utils;
import app.push.core.message.dispatch.PushDispatcher;
import app.push.core.message.envelope.PushEnvelope;
import app.push.core.message.oppo.OppoMessageModel;

import java.io.Serializable;

/**
 * OPPO 消息推送专用。
 */
public class YSBOPPOPushMessageService extends CompatibleDataMessageCallbackService {
    @Override
    public void processMessage(Context context, DataMessage message) {
        // The superclass gets the application context, while the dispatch below uses the context
        // passed in.
        super.processMessage(context.getApplicationContext(), message);
        ApiResponseData model = new OppoMessageModel();
        model.setModelByJson(Utils.toJson(message));
        //透传消息。
        PushEnvelope messageData = Utils.createPassThroughMessage((Serializable) model, null);
        PushDispatcher.dispatch(context, messageData);
    }
}
