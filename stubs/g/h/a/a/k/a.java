// Stand-in of the PDF viewer library's document source from a Uri (the library,
// com.github.barteksc:android-pdf-viewer, is not served on Maven Central), under the shrunk name
// that the app imports, written from the app's calls.
package g.h.a.a.k;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

public class a {
    public final Uri uri;

    public a(Uri uri) {
        this.uri = uri;
    }

    /** Opens the document for reading: a file: or plain path directly, other schemes through the content resolver. */
    public ParcelFileDescriptor open(Context context) throws IOException {
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "r");
        if (descriptor == null) {
            throw new IOException("cannot open " + uri);
        }
        return descriptor;
    }
}
