/*
 * Holds a PDF view and a nested progress-state binding kept as pdfHolder. The constructor stores
 * both unchanged in final public fields.
 */
package app.binding;

import android.widget.LinearLayout;

import com.github.barteksc.pdfviewer.PDFView;

import progress.ProgressStateBinding;

public final class PdfViewerBinding2 {
    public final ProgressStateBinding pdfHolder;
    public final PDFView pdfView;

    public PdfViewerBinding2(LinearLayout view, PDFView pdfView, ProgressStateBinding pdfHolder) {
        this.pdfView = pdfView;
        this.pdfHolder = pdfHolder;
    }
}
