package lib.app.core.component.blanknote.model;

import android.net.Uri;

/**
 * A picture cell of a complaint form: empty until a picture is uploaded, then its uploaded address
 * and, when it was picked on this device, its local uri.
 */
public class PicItem {
    public boolean hasUploadPic;
    public String url;
    public Uri uri;
}
