// Stand-in of the PDF viewer library's listener (com.github.barteksc:android-pdf-viewer is not
// served on Maven Central): told the page count once a document is shown.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
