/*
 * Shows a document passed in the launching intent, either as a PDF rendered by PDFView or as an
 * image with an optional title and description. onCreate binds the views and marks the window
 * secure, and onResume chooses the source from the intent extras. A URL goes through showDocument:
 * for a PDF it calls downloadPdf, which fetches the file into the cache directory and then calls
 * showPdf, and for anything else it loads the image directly. A local file path goes straight to
 * showPdf. A whole-file load error, a page error or a missing source ends the activity through
 * closeScreen.
 */
package co.valmera.app.ui.common.pdfview

import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.utils.ImageUtils
import co.valmera.app.R.id as ResourceIds
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import java.io.File
import java.util.Locale
import oi.DownloadError
import oi.DownloadListener
import oi.DownloadRequest2
import com.github.barteksc.pdfviewer.util.FitPolicy

class PdfViewerActivity : BaseActivity() {

    companion object {
    }

    private var pdfView: PDFView? = null
    private var progressLayout: LinearLayout? = null
    private var docImage: ImageView? = null
    private var toolbar: Toolbar? = null
    private var description: TextView? = null
    private var started = false
    private var docName: String? = null
    private var docDescription: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE makes the system treat the window content as secure, keeping it out of
        // screenshots and non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        setContentView(R.layout.activity_pdf_viewer)
        pdfView = findViewById(R.id.pdfView)
        progressLayout = findViewById(R.id.ll_pdf_pb)
        docImage = findViewById(R.id.iv_doc)
        toolbar = findViewById(ResourceIds.toolbar)
        description = findViewById(ResourceIds.tv_description)
    }

    override fun onResume() {
        super.onResume()
        // This check runs on every resume, not only the first: while isAdbEnabled() returns true,
        // showDevSettingsDialog() is called and no document is loaded.
        if (isAdbEnabled()) {
            showDevSettingsDialog()
            return
        }

        // The URL extra takes precedence over the file extra, and with neither present the screen
        // closes at once.
        if (intent.hasExtra("PARAM_DOC_URL")) {
            val url = intent.getStringExtra("PARAM_DOC_URL")
            docName = intent.getStringExtra("PARAM_DOC_NAME")
            docDescription = intent.getStringExtra("PARAM_DOC_DESCRIPTION")
            showDocument(url)
        } else if (intent.hasExtra("PARAM_DOC_FILE")) {
            pdfView?.visibility = View.VISIBLE
            showPdf(File(intent.getStringExtra("PARAM_DOC_FILE")))
        } else {
            closeScreen(true)
        }
    }

    fun showDocument(url: String?) {
        // onResume can run many times, so the started flag lets the URL path run only once per
        // activity instance and returning from the background does not download again.
        if (started)
            return
        started = true

        // The check ignores case, so a URL ending in ".PDF" is downloaded as a PDF, while one
        // ending in ".png", or a null URL, takes the image branch.
        if (url != null && url.lowercase(Locale.getDefault()).endsWith(".pdf")) {
            pdfView?.visibility = View.VISIBLE
            downloadPdf(url)
        } else {
            if (!TextUtils.isEmpty(docName)) {
                toolbar?.visibility = View.VISIBLE
                setSupportActionBar(toolbar)
                supportActionBar?.run {
                    title = docName
                    setDisplayHomeAsUpEnabled(true)
                }
            }

            if (!TextUtils.isEmpty(docDescription)) {
                description?.visibility = View.VISIBLE
                description?.text = docDescription
            }

            docImage?.visibility = View.VISIBLE
            docImage?.setOnClickListener {
                toggleDescription(it)
            }
            ImageUtils.loadImage(docImage, url, resources.getDrawable(R.drawable.image_placeholder))
            progressLayout?.visibility = View.GONE
        }
    }

    /**
     * This starts true even when the description was never made visible, so the first tap hides it
     * and the second tap shows it.
     */
    private var descriptionVisible = true

    private fun toggleDescription(view: View?) {
        if (descriptionVisible) {
            descriptionVisible = false
            description?.visibility = View.INVISIBLE
        } else {
            descriptionVisible = true
            description?.visibility = View.VISIBLE
        }
    }

    fun downloadPdf(fileUrl: String?) {
        try {
            val tempDirectory = cacheDir
            // Creates an empty, uniquely named file in cacheDir whose name ends in "pdf". The
            // download targets the same directory and name, so onComplete can hand that File to
            // showPdf.
            val tempFile = File.createTempFile("prefix", "pdf", tempDirectory)

            val downloadRequest = DownloadRequest2.create(fileUrl, tempDirectory.path, tempFile.name)
                .build()

            downloadRequest.start(object : DownloadListener {
                override fun onComplete() {
                    showPdf(tempFile)
                }

                override fun onError(error: DownloadError) {
                    // Only a toast is shown: the progress layout stays visible and the activity
                    // stays open.
                    Toast.makeText(this@PdfViewerActivity, error.kind + ": " + error.detail, Toast.LENGTH_SHORT).show()
                }
            })
        } catch (e: Exception) {
            // If creating the temp file or starting the request fails, the exception is only
            // printed and the screen stays on its progress view.
            e.printStackTrace()
        }
    }

    fun showPdf(file: File?) {
        pdfView?.run {
            // Pages scroll vertically from page 0, each fitted to the view width and snapped into
            // place. An error in the whole file or in any single page closes the screen.
            fromFile(file)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .onError(this@PdfViewerActivity::onLoadError)
                .onPageError(this@PdfViewerActivity::onPageError)
                .onPageChange { page, _ -> onPageChanged(page) }
                .onLoad(this@PdfViewerActivity::onPdfLoaded)
                .enableAnnotationRendering(true)
                .password(null)
                .scrollHandle(DefaultScrollHandle(this@PdfViewerActivity, true))
                .enableAntialiasing(true)
                .spacing(0)
                .autoSpacing(false)
                .pageFitPolicy(FitPolicy.WIDTH)
                .pageSnap(true)
                .pageFling(false)
                .nightMode(false)
                .load()
        }
    }

    private fun onLoadError(throwable: Throwable?) {
        closeScreen(true)
    }

    private fun onPageChanged(page: Int) {
    }

    private fun onPdfLoaded(numOfPage: Int) {
        // This runs once the document has loaded, and it is the only place on the PDF path that
        // hides the progress layout.
        progressLayout?.visibility = View.GONE
        pdfView?.visibility = View.VISIBLE
    }

    private fun onPageError(page: Int, throwable: Throwable?) {
        closeScreen(true)
    }

    fun closeScreen(isError: Boolean) {
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
