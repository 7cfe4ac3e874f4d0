package app.module.core.component.im.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.chat.model.ChatMessage;

/**
 * What the chat hands to the contact choice when it forwards pictures: the media messages to
 * forward.
 */
public class ImFileListDataModel implements Serializable {
    public List<ChatMessage> previewMediaDataList = new ArrayList<>();

    public List<ChatMessage> getPreviewMediaDataList() {
        return previewMediaDataList;
    }

    public void setPreviewMediaDataList(List<ChatMessage> previewMediaDataList) {
        this.previewMediaDataList = previewMediaDataList;
    }
}
