/*
 * Downloads a PDF on a background thread into the cache, then lays out one empty image per page,
 * sized to the page's shape. Only the pages near the visible part of the scroll view are drawn
 * into bitmaps, and bitmaps that scroll far away are dropped, so memory stays roughly bounded for
 * long documents. The renderer and its file descriptor stay open while the screen lives and are
 * closed in onDestroy or on a read failure.
 */
package com.tornevo.core.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shows the PDF at the intent's "url" under its "title": the file is fetched, then each page is
 * drawn one below the other; a message says so when it cannot be fetched or read.
 */
public class PdfViewerActivity extends CustomAppCompatActivity {
    /**
     * Holds the status message at first, then one ImageView per page; a child's index equals its
     * page number once the message is removed.
     */
    private LinearLayout pages;
    private TextView message;
    /**
     * Kept open as long as the renderer, since the renderer reads from it.
     */
    private ParcelFileDescriptor descriptor;
    /**
     * Non-null only between a successful open and closeDocument; renderVisiblePages does nothing
     * while it is null.
     */
    private PdfRenderer renderer;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitleFromIntent();
        ScrollView scrollView = new ScrollView(this);
        pages = new LinearLayout(this);
        pages.setOrientation(LinearLayout.VERTICAL);
        message = new TextView(this);
        message.setText("Loading...");
        pages.addView(message);
        scrollView.addView(pages);
        setContentView(scrollView);
        String url = getIntent().getStringExtra("url");
        // With no url, the screen only shows a message and nothing is fetched or opened.
        if (url == null || url.isEmpty()) {
            message.setText("No document");
            return;
        }
        // Every open of this screen writes to the same file name in the cache directory, replacing
        // the previous download.
        File file = new File(getCacheDir(), "document.pdf");
        // The network call blocks, so it runs off the main thread; only the result is passed back
        // to the main thread.
        new Thread(() -> {
            boolean fetched = fetch(url, file);
            runOnUiThread(() -> {
                // If the screen is closing when the download ends, no views are touched and no
                // document is opened.
                if (!isFinishing()) {
                    show(fetched ? file : null);
                }
            });
        }).start();
    }

    /**
     * Returns true only when the whole body has been written to the file; an HTTP error, a missing
     * body, an I/O error or a malformed url all return false.
     */
    private static boolean fetch(String url, File file) {
        // try-with-resources closes the response, and so its body, on every path.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which ends the copy; each pass writes
                // exactly the n bytes read.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * A null file means the download failed. Otherwise this opens the document, adds a placeholder
     * image per page, and registers the listeners that draw the pages.
     */
    private void show(File file) {
        if (file == null) {
            message.setText("The document could not be loaded");
            return;
        }
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
            // Every page is scaled to the screen's full width in pixels.
            int width = getResources().getDisplayMetrics().widthPixels;
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    ImageView image = new ImageView(this);
                    image.setAdjustViewBounds(true);
                    // Height keeps the page's aspect ratio. With a width of 1080 and a 612 x 792
                    // page, the height is 1080 * 792 / 612 = 1397 after integer division. Both
                    // max(1, ...) guards keep a zero-sized page from dividing by zero or producing
                    // a zero-height bitmap.
                    image.setLayoutParams(new LinearLayout.LayoutParams(width, Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()))));
                    pages.addView(image);
                }
            }
            // The message must be gone before any drawing, because renderVisiblePages treats every
            // child as a page image and maps child index to page index.
            pages.removeView(message);
            ScrollView scrollView = (ScrollView) pages.getParent();
            // Scrolling draws newly near pages and drops far ones.
            scrollView.getViewTreeObserver().addOnScrollChangedListener(this::renderVisiblePages);
            // The layout pass gives the images their positions, so the first screenful is drawn
            // without waiting for a scroll.
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(this::renderVisiblePages);
        } catch (IOException | RuntimeException e) {
            // A failure part way through closes whatever was opened and leaves the message in
            // place to explain.
            closeDocument();
            message.setText("The document could not be read");
        }
    }

    private void renderVisiblePages() {
        // Skips work before the document is open, and whenever the message is still among the
        // children, so the ImageView cast below cannot fail.
        if (renderer == null || pages.indexOfChild(message) >= 0) {
            return;
        }
        ScrollView scrollView = (ScrollView) pages.getParent();
        // The window reaches one screen height above and one below the visible area. For example,
        // a scroll of 2000 and a height of 1500 give a window from 500 to 5000.
        int top = scrollView.getScrollY() - scrollView.getHeight();
        int bottom = scrollView.getScrollY() + 2 * scrollView.getHeight();
        for (int i = 0; i < pages.getChildCount(); i++) {
            ImageView image = (ImageView) pages.getChildAt(i);
            // An image counts as near when any part of it overlaps the window.
            boolean near = image.getBottom() > top && image.getTop() < bottom;
            // Only a near page with no picture yet is drawn, so scrolling does not redraw pages
            // that are already shown.
            if (near && image.getDrawable() == null) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // The bitmap matches the image's layout size from show, so the page is drawn
                    // at the width it is shown.
                    Bitmap bitmap = Bitmap.createBitmap(image.getLayoutParams().width, image.getLayoutParams().height, Bitmap.Config.ARGB_8888);
                    // PdfRenderer draws onto the bitmap without painting a background, so the
                    // bitmap starts white to give pages a white background.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    image.setImageBitmap(bitmap);
                }
            } else if (!near && image.getDrawable() != null) {
                image.setImageDrawable(null);
            }
        }
    }

    /**
     * Closes the renderer before its descriptor and swallows errors, so it can run after a partial
     * open or more than once.
     */
    private void closeDocument() {
        try {
            if (renderer != null) {
                renderer.close();
            }
            if (descriptor != null) {
                descriptor.close();
            }
        } catch (IOException | RuntimeException ignored) {
        }
        // Nulling both fields makes later calls, and renderVisiblePages, see a closed document.
        renderer = null;
        descriptor = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the renderer and file descriptor when the screen goes away.
        closeDocument();
    }
}
