package app.core.base.feature.im.sticker.model;

import framework.model.ApiResponseData;

/**
 * A sticker of the chat's sticker panel: its name and the address of its picture.
 */
public class StickerItem extends ApiResponseData {
    public String name;
    public String url;
}
