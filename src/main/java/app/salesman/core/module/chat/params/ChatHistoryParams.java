package app.salesman.core.module.chat.params;

import app.chat.model.OrderCardInfo;

/**
 * What a chat with a supplier is opened with: the supplier, and an order card that the chat offers
 * to send (when needShowSendOrderDialog).
 */
public class ChatHistoryParams {
    public String providerId;
    public boolean needShowSendOrderDialog;
    public OrderCardInfo orderMsg;

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public void setNeedShowSendOrderDialog(boolean needShowSendOrderDialog) {
        this.needShowSendOrderDialog = needShowSendOrderDialog;
    }

    public void setOrderMsg(OrderCardInfo orderMsg) {
        this.orderMsg = orderMsg;
    }

    /** Whether the chat is opened to forward messages to this supplier. */
    public boolean isreTranst;

    public void setIsreTranst(boolean isreTranst) {
        this.isreTranst = isreTranst;
    }
}
