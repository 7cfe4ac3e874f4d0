package core.app.main.module.im.support;

/**
 * A jump that an IM message asks for: the message, the kind of jump, its target, the sender and
 * whether opening it marks the message read.
 */
public class JumpMessage {
    public String msgId;
    public int jumpType;
    public String jumpTarget;
    public String fromId;
    public boolean postReadEvent;
}
