package core.app.main.module.media.preview.item;

import java.io.Serializable;

/**
 * One photo of a preview: its address (a url or a local path) and its kind (1 an image).
 */
public class PhotoItem implements Serializable {
    public String path;
    public int type;
}
