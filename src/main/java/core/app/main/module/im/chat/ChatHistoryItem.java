package core.app.main.module.im.chat;

/**
 * The chat to open: with whom (the provider's id).
 */
public class ChatHistoryItem {
    private String providerId;

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }
}
