package core.app.main.module.im.model;

import java.io.Serializable;

import framework.model.ApiResponseData;

/**
 * Where an IM message leads (carried in the start intent under "IM_EXTRA"): the message, the kind
 * of jump, its target and the sender. A push notification's extras are read into it
 * (setModelByMap / setModelByJson).
 */
public class ImJumpExtra extends ApiResponseData implements Serializable {
    public String msgId;
    public int jumpType;
    public String jumpTarget;
    public String fromId;
}
