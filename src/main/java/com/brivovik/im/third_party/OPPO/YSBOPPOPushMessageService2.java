/*
 * Does the same conversion as the compatible OPPO service, but on the SDK's
 * DataMessageCallbackService base. Each DataMessage is serialized to JSON, loaded into a new
 * OppoMessageModel, wrapped as a pass-through envelope and dispatched.
 */
package com.brivovik.im.third_party.OPPO;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

import framework.model.ApiResponseData;
import app.util2.Utils;
import app.push.core.message.dispatch.PushDispatcher;
import app.push.core.message.envelope.PushEnvelope;
import app.push.core.message.oppo.OppoMessageModel;

import java.io.Serializable;

/**
 * OPPO 消息推送专用2
 */
public class YSBOPPOPushMessageService2 extends DataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage message) {
        // The superclass gets the application context; the dispatch below still uses the original
        // context.
        super.processMessage(context.getApplicationContext(), message);
        ApiResponseData model = new OppoMessageModel();
        model.setModelByJson(Utils.toJson(message));
        //透传消息。
        PushEnvelope messageData = Utils.createPassThroughMessage((Serializable) model, null);
        PushDispatcher.dispatch(context, messageData);
    }
}
