// Stand-in of the PDF viewer library's listener (com.github.barteksc:android-pdf-viewer is not
// served on Maven Central): told why a document could not be shown.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
