/*
 * Holds references to a PDF viewer screen laid out in a RelativeLayout. It covers a PDFView for
 * the document, a RecyclerView, header and footer rows, three images plus an icon, a progress bar,
 * title and subtitle texts, and a nested EmptyStateBinding.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;

import emptystate.EmptyStateBinding;

public final class PdfViewerBinding {
    public final RelativeLayout rootView;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final LinearLayout headerLayout;
    /**
     * A nested binding rather than a view; its own views are reached through this object.
     */
    public final EmptyStateBinding emptyState;
    public final RecyclerView recyclerView;
    public final PDFView pdfView;
    public final LinearLayout footerLayout;
    public final ProgressBar progressBar;
    public final TextView titleView;
    public final ImageView iconImage;
    public final TextView subtitleView;

    /**
     * Copies each argument into its field without checks. The three ImageView parameters in a row
     * are easy to swap at a call site because the compiler cannot tell them apart.
     */
    public PdfViewerBinding(RelativeLayout rootView, ImageView firstImage, ImageView secondImage,
                            ImageView thirdImage, LinearLayout headerLayout, EmptyStateBinding emptyState,
                            RecyclerView recyclerView, PDFView pdfView, LinearLayout footerLayout,
                            ProgressBar progressBar, TextView titleView, ImageView iconImage,
                            TextView subtitleView) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.headerLayout = headerLayout;
        this.emptyState = emptyState;
        this.recyclerView = recyclerView;
        this.pdfView = pdfView;
        this.footerLayout = footerLayout;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.iconImage = iconImage;
        this.subtitleView = subtitleView;
    }
}
