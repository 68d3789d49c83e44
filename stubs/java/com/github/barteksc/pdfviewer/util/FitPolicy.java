// Stand-in for FitPolicy of AndroidPdfViewer (com.github.barteksc.pdfviewer.util); see PDFView for
// why the served package is not used here. How pages are fitted to the view.
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
