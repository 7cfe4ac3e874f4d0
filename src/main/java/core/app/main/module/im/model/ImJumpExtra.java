package core.app.main.module.im.model;

import java.io.Serializable;

/**
 * Where an IM message leads (carried in the start intent under "IM_EXTRA"): the message, the kind
 * of jump, its target and the sender.
 */
public class ImJumpExtra implements Serializable {
    public String msgId;
    public int jumpType;
    public String jumpTarget;
    public String fromId;
}
