// Stand-in for ScrollHandle of AndroidPdfViewer (com.github.barteksc.pdfviewer.scroll); see
// PDFView for why the served package is not used here. The handle a PDFView may show while
// scrolling; the plain PDFView stand-in shows none.
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
