// Stand-in of the PDF viewer library's document source from a Uri (the library,
// com.github.barteksc:android-pdf-viewer, is not served on Maven Central), under the shrunk name
// that the app imports, written from the app's calls.
package g.h.a.a.k;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class a {
    public final Uri uri;

    public a(Uri uri) {
        this.uri = uri;
    }

    /** Opens the document for reading: a file: or plain path directly, other schemes through the content resolver. */
    public InputStream open(Context context) throws IOException {
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return new FileInputStream(new File(uri.getPath()));
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        return in;
    }
}
