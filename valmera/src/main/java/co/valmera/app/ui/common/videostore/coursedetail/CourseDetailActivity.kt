/*
 * Shows one course's details and lets the user buy it, open its batches or download a purchase
 * receipt. onCreate resolves the course id from a deep link or an extra, wires the presenter and
 * an empty batch list, then asks the presenter to fetch the course; showCourseDetail or
 * showLoadError then fills or replaces the screen. The purchased flag and the payable and display
 * amounts are set while rendering and read later when a batch is tapped. A payment result goes to
 * the presenter for verification, and a successful purchase restarts this screen with a purchased
 * extra so the new instance shows a success sheet.
 */
package co.valmera.app.ui.common.videostore.coursedetail

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Annotation
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.videostore.course.CourseDetailModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.loginV2.LoginLandingActivity
import co.valmera.app.ui.common.utils.CommonOnlinePayActivity
import co.valmera.app.ui.common.videostore.batchdetail.ContentActivity
import co.valmera.app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity
import co.valmera.app.ui.custom.ExpandableTextView
import co.valmera.app.ui.tutor.feemanagement.downloadreceipt.DownloadPaymentReceiptService
import co.valmera.app.utils.AppConstants
import co.valmera.app.utils.CurrencyFormatter
import co.valmera.app.utils.ImageUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import coursedetail.BatchAdapter
import coursedetail.CourseDetailView
import coursedetail.Presenter
import helpers.DateUtils2
import lg.Logger
import javax.inject.Inject

/**
 * Acts as the presenter's view and as the batch adapter's click listener, so batch taps come back
 * through onBatchClicked.
 */
class CourseDetailActivity : BaseActivity(), CourseDetailView, BatchAdapter.BatchClickListener {
    @Inject
    lateinit var presenter: Presenter<CourseDetailView>

    /**
     * Set by showCourseDetail from the model's isPurchased value; onBatchClicked uses it to choose
     * between the full batch screen and the preview screen.
     */
    private var purchased = false
    /**
     * Taken from totalPayableAmount only when the course is unpurchased; otherwise it keeps its
     * last value, starting at 0, and that value is still passed on to batch screens.
     */
    private var payableAmount = 0L
    /**
     * Price minus discount, for example 500 - 100 = 400, set only on the unpurchased path and
     * passed to the preview screen for display.
     */
    private var displayAmount = 0f
    /**
     * Created empty in setupBatchList and refilled on every showCourseDetail, so setupBatchList
     * must run before any course is shown.
     */
    private var batchAdapter: BatchAdapter? = null
    /**
     * -1 means no course id was found; onCreate finishes the screen in that case before any fetch.
     */
    private var courseId = -1

    /**
     * An empty or null URL shows a toast and stops. Without storage permission, this asks for it,
     * and the download restarts from onPermissionResultSingle.
     */
    private fun downloadReceipt(receiptUrl: String?) {
        if (TextUtils.isEmpty(receiptUrl)) {
            showToast(getString(R.string.receipt_not_generated))
            return
        }
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            val bundle = Bundle().apply {
                // The service reads the URL from a nested bundle under "param_bundle", not from a
                // top-level extra.
                putString("param_download_url", receiptUrl)
            }
            startService(Intent(this, DownloadPaymentReceiptService::class.java).putExtra("param_bundle", bundle))
            showToastRes(R.string.receipt_being_downloaded_check_notification)
        } else {
            // The presenter supplies the permission list to request; the request code 69 must
            // match the check in onPermissionResultSingle.
            requestPermissionsDeprecated(69, *presenter.getPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        }
    }

    /**
     * A denied request with code 69 shows a toast. For a granted result, or any other request
     * code, this replays a click on the download row, which calls downloadReceipt again through
     * the listener set in showCourseDetail. That listener exists only for students who bought the
     * course.
     */
    override fun onPermissionResultSingle(requestCode: Int, isGranted: Boolean) {
        if (requestCode == 69 && !isGranted) {
            showToast(getString(R.string.storage_permission_required_for_download))
        } else {
            findViewById<LinearLayout>(R.id.ll_download_receipt)!!.performClick()
        }
    }

    override fun showLoadError(msg: String) {
        findViewById<NestedScrollView>(R.id.nested_scroll_view)!!.visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_purchase)!!.visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_no_connection)!!.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_no_connection_msg)!!.text = msg
    }

    /**
     * Instead of returning a result, this starts a fresh copy of this screen with the purchased
     * extra and finishes the current one, so the reloaded screen opens the success sheet.
     */
    override fun finishWithResult() {
        startActivity(
            Intent(this, CourseDetailActivity::class.java)
                .putExtra("PARAM_COURSE_ID", courseId)
                .putExtra("PARAM_COURSE_PURCHASED", true)
        )
        finish()
    }

    /**
     * Hides the terms line when there is no URL. Otherwise it turns the annotated part of a string
     * resource into a link.
     */
    private fun showTermsAndConditions(tncUrl: String?) {
        if (TextUtils.isEmpty(tncUrl)) {
            findViewById<TextView>(R.id.tv_t_c)!!.visibility = View.GONE
            return
        }
        findViewById<TextView>(R.id.tv_t_c)!!.visibility = View.VISIBLE
        try {
            // The cast needs the resource to keep its annotation spans. If it fails or anything
            // else throws, the catch only logs, and the view stays visible with its earlier text.
            val text = getText(R.string.video_store_t_c) as SpannedString
            val spannable = SpannableStringBuilder(text)
            val anns = text.getSpans(0, text.length, Annotation::class.java)
            if (!anns.isNullOrEmpty()) {
                for (ann in anns) {
                    // Only the part annotated as "click" opens the terms link
                    if (ann.key == "click") {
                        spannable.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                Logger.openUrl(this@CourseDetailActivity, tncUrl)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = true
                                ds.color = ContextCompat.getColor(this@CourseDetailActivity, R.color.link)
                            }
                        }, text.getSpanStart(ann), text.getSpanEnd(ann), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
            findViewById<TextView>(R.id.tv_t_c)!!.text = spannable
            // Without LinkMovementMethod the ClickableSpan gets no taps; the transparent highlight
            // hides the tap background.
            findViewById<TextView>(R.id.tv_t_c)!!.movementMethod = LinkMovementMethod.getInstance()
            findViewById<TextView>(R.id.tv_t_c)!!.highlightColor = Color.TRANSPARENT
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Both sheet buttons only dismiss it, so there is nothing to act on after confirming the
     * purchase.
     */
    private fun showPurchaseSuccessSheet(courseName: String?) {
        val bottomSheet = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.layout_bottom_sheet_success_payment, null)
        val tvCourseName = view.findViewById<TextView>(co.valmera.app.R.id.tv_course_name)!!
        val btnDone = view.findViewById<Button>(R.id.btn_sheet_course)!!
        val tvCheckLater = view.findViewById<TextView>(R.id.tv_check_later)!!
        tvCourseName.text = courseName

        btnDone.setOnClickListener {
            bottomSheet.dismiss()
        }
        tvCheckLater.setOnClickListener {
            bottomSheet.dismiss()
        }
        bottomSheet.setContentView(view)
        bottomSheet.show()
    }

    /**
     * Injection must happen before onAttach and before any other use of the lateinit presenter;
     * onDestroy undoes the attach.
     */
    private fun setupPresenter() {
        activityComponent.inject(this)
        presenter.onAttach(this)
    }

    private fun setupToolbar() {
        findViewById<Toolbar>(R.id.toolbar)!!.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Also sets up the toolbar, which showCourseDetail needs because it writes
     * supportActionBar!!.title.
     */
    private fun setupBatchList() {
        setupToolbar()
        // Nested scrolling is turned off so the list scrolls together with the outer
        // NestedScrollView instead of on its own.
        ViewCompat.setNestedScrollingEnabled(findViewById<RecyclerView>(R.id.rv_batches)!!, false)
        batchAdapter = BatchAdapter(this, ArrayList(), listener = this)
        findViewById<RecyclerView>(R.id.rv_batches)!!.adapter = batchAdapter
        findViewById<RecyclerView>(R.id.rv_batches)!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * Restores the content views that showLoadError hid and then renders every section. From the
     * expiry line on, the model is treated as non-null and batches must be non-null, or a !!
     * throws.
     */
    override fun showCourseDetail(courseModel: CourseDetailModel?) {
        findViewById<NestedScrollView>(R.id.nested_scroll_view)!!.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_purchase)!!.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_no_connection)!!.visibility = View.GONE
        // The purchased extra is present only when this screen was restarted after a purchase, so
        // the success sheet shows once for that launch.
        if (intent.hasExtra("PARAM_COURSE_PURCHASED")) {
            showPurchaseSuccessSheet(courseModel!!.name)
        }
        // With a thumbnail, the dark overlay and the title over the cover are removed. Without
        // one, the placeholder image gets a shadow and the course name is drawn on top.
        if (!TextUtils.isEmpty(courseModel?.thumbnail)) {
            findViewById<FrameLayout>(R.id.layout_iv_cover)!!.foreground = null
            findViewById<TextView>(R.id.tv_cover_course_name)!!.visibility = View.GONE
        } else {
            findViewById<FrameLayout>(R.id.layout_iv_cover)!!.foreground = ColorDrawable(ContextCompat.getColor(this, R.color.shadow_black))
            findViewById<TextView>(R.id.tv_cover_course_name)!!.visibility = View.VISIBLE
        }

        ImageUtils.loadImage(findViewById(R.id.iv_course_cover), courseModel?.thumbnail, R.drawable.course_placeholder)

        supportActionBar!!.title = courseModel?.name
        findViewById<TextView>(R.id.tv_course_name)!!.text = courseModel?.name
        findViewById<TextView>(R.id.tv_cover_course_name)!!.text = courseModel?.name
        findViewById<ExpandableTextView>(R.id.tv_course_desc)!!.text = courseModel?.description
        if (TextUtils.isEmpty(courseModel?.description)) {
            findViewById<ExpandableTextView>(R.id.tv_course_desc)!!.visibility = View.GONE
        } else {
            findViewById<ExpandableTextView>(R.id.tv_course_desc)!!.visibility = View.VISIBLE
        }
        // For example, a trim length of 100 against an original length of 250 shows the read-more
        // label; equal lengths hide it.
        val trimLength = findViewById<ExpandableTextView>(R.id.tv_course_desc)!!.trimLength
        val originalLength = findViewById<ExpandableTextView>(R.id.tv_course_desc)!!.originalLength

        if (trimLength < originalLength) {
            findViewById<TextView>(R.id.tv_read_more)!!.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_read_more)!!.visibility = View.GONE
        }
        if (findViewById<ExpandableTextView>(R.id.tv_course_desc)!!.isTrimmed()) {
            findViewById<TextView>(R.id.tv_read_more)!!.text = getString(R.string.read_more)
        } else {
            findViewById<TextView>(R.id.tv_read_more)!!.text = getString(R.string.read_less)
        }

        // The label is set for the state after toggle(): a trimmed description is about to expand,
        // so it already says read less.
        findViewById<TextView>(R.id.tv_read_more)!!.setOnClickListener {
            if (findViewById<ExpandableTextView>(R.id.tv_course_desc)!!.isTrimmed())
                findViewById<TextView>(R.id.tv_read_more)!!.text = getString(R.string.read_less)
            else
                findViewById<TextView>(R.id.tv_read_more)!!.text = getString(R.string.read_more)

            findViewById<ExpandableTextView>(R.id.tv_course_desc)!!.toggle()
        }

        if (courseModel?.lifetime == AppConstants.YesNo.YES.value) {
            findViewById<TextView>(R.id.tv_timings)!!.text = getString(R.string.lifetime)
        } else {
            // Builds "<value> <type label>", with the label looked up by expiryDateType. A null
            // type throws at the !!.
            findViewById<TextView>(R.id.tv_timings)!!.text = String.format("%d %s", courseModel?.expiryDateValue, CurrencyFormatter.EntityTypeMapper.getInstance().getExpiryTypes().get(courseModel?.expiryDateType!!))
        }

        findViewById<TextView>(R.id.tv_sub_courses_label)!!.text = String.format(getString(R.string.sub_courses), courseModel.batches!!.size)

        batchAdapter!!.clearItems()
        batchAdapter!!.addItems(courseModel.batches!!)

        // Three layouts follow. A student who bought the course sees the payment summary and
        // receipt. Other user types who bought it see the price breakdown without the buy bar. An
        // unpurchased course shows the breakdown and the buy button.
        if (courseModel.isPurchased == AppConstants.YesNo.YES.value) {
            purchased = true

            if (presenter.getUserType() == AppConstants.UserType2.STUDENT.value) {
                findViewById<LinearLayout>(R.id.ll_payment_summary)!!.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_un_purchased)!!.visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_purchase)!!.visibility = View.GONE
                // Amount paid is price minus discount, for example 500 - 100 gives
                // formatPrice("400").
                findViewById<TextView>(R.id.tv_amount_paid)!!.text = String.format("%s", CurrencyFormatter.EntityTypeMapper.getInstance().formatPrice((courseModel.price - courseModel.discount).toString()))
                // receiptDate must be in the UTC ISO form given here to be reformatted as day,
                // month and year.
                findViewById<TextView>(R.id.tv_date_purchased)!!.text = DateUtils2.formatDate(courseModel.receiptDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", DateUtils2.FORMAT_DD_MMM_YYYY)
                findViewById<LinearLayout>(R.id.ll_download_receipt)!!.setOnClickListener {
                    downloadReceipt(courseModel.receiptUrl)
                }
            } else {
                findViewById<LinearLayout>(R.id.ll_payment_summary)!!.visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_un_purchased)!!.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_purchase)!!.visibility = View.GONE
                findViewById<TextView>(R.id.tv_price)!!.text = String.format("%s", CurrencyFormatter.EntityTypeMapper.getInstance().formatPrice(courseModel.price.toString()))
                findViewById<TextView>(R.id.tv_discount)!!.text = String.format("-%s", CurrencyFormatter.EntityTypeMapper.getInstance().formatPrice(courseModel.discount.toString()))
                findViewById<TextView>(R.id.tv_final_price)!!.text = String.format("%s", CurrencyFormatter.EntityTypeMapper.getInstance().formatPrice((courseModel.price - courseModel.discount).toString()))
            }
        } else {
            purchased = false
            findViewById<LinearLayout>(R.id.ll_payment_summary)!!.visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_un_purchased)!!.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_purchase)!!.visibility = View.VISIBLE

            findViewById<TextView>(R.id.tv_price)!!.text = String.format("%s", CurrencyFormatter.EntityTypeMapper.getInstance().formatPrice(courseModel.price.toString()))
            findViewById<TextView>(R.id.tv_discount)!!.text = String.format("-%s", CurrencyFormatter.EntityTypeMapper.getInstance().formatPrice(courseModel.discount.toString()))
            findViewById<TextView>(R.id.tv_final_price)!!.text = String.format("%s", CurrencyFormatter.EntityTypeMapper.getInstance().formatPrice((courseModel.price - courseModel.discount).toString()))
            // The button text shows price minus discount formatted with 2 as the second argument,
            // but the payment screen is sent totalPayableAmount, which may be a different value.
            findViewById<Button>(R.id.btn_purchase)!!.text = String.format(getString(R.string.buy_now_for_string),
                CurrencyFormatter.EntityTypeMapper.getInstance().formatAmount((courseModel.price - courseModel.discount).toString(), 2))
            findViewById<Button>(R.id.btn_purchase)!!.setOnClickListener {
                // The result comes back in onActivityResult under REQUEST_CODE_COURSE_PAY, which
                // sends the payment for verification.
                startActivityForResult(
                    Intent(this, CommonOnlinePayActivity::class.java)
                        .putExtra("PARAM_AMOUNT", courseModel.totalPayableAmount)
                        .putExtra("PARAM_ID", courseId.toString())
                        .putExtra("PARAM_ID_LABEL", "courseId")
                        .putExtra("PARAM_COURSE_ID", courseModel.id.toString())
                        .putExtra("PARAM_COURSE_NAME", courseModel.name),
                    REQUEST_CODE_COURSE_PAY
                )
            }

            payableAmount = courseModel.totalPayableAmount.toLong()
            displayAmount = (courseModel.price - courseModel.discount).toFloat()
        }

        // Runs for every purchase state, so the terms line is refreshed on each render.
        showTermsAndConditions(courseModel.tncUrl)

        if (TextUtils.isEmpty(courseModel.shareUrl)) {
            findViewById<LinearLayout>(R.id.ll_share_course)!!.visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_share_course)!!.visibility = View.VISIBLE
        }

        // The listener is set even when the row is hidden. Sharing also depends on
        // presenter.canShare() and needs a non-null shareUrl.
        findViewById<LinearLayout>(R.id.ll_share_course)!!.setOnClickListener {
            if (presenter.canShare()) {
                CurrencyFormatter.EntityTypeMapper.getInstance().share(this, courseModel.shareUrl!!, null)
            }
        }
    }

    /**
     * Buyers open the full batch screen. Others open the preview screen for a result, and a
     * RESULT_OK from it reloads this screen as purchased.
     */
    override fun onBatchClicked(batch: CourseDetailModel.CourseDetailBatchModel) {
        if (purchased) {
            startActivity(
                Intent(this, OnlineBatchDetailActivity::class.java)
                    .putExtra("PARAM_FOLDER_ID", -1)
                    .putExtra("PARAM_BATCH_CODE", batch.batchCode)
                    .putExtra("PARAM_BATCH_NAME", batch.name)
                    .putExtra("PARAM_AMOUNT", payableAmount)
                    .putExtra("PARAM_COURSE_ID", courseId)
            )
        } else {
            startActivityForResult(
                Intent(this, ContentActivity::class.java)
                    .putExtra("PARAM_FOLDER_ID", -1)
                    .putExtra("PARAM_BATCH_CODE", batch.batchCode)
                    .putExtra("PARAM_IS_PURCHASED", false)
                    .putExtra("PARAM_AMOUNT", payableAmount)
                    .putExtra("PARAM_TITLE", batch.name)
                    .putExtra("PARAM_DISPLAY_AMOUNT", displayAmount)
                    .putExtra("PARAM_COURSE_ID", courseId),
                REQUEST_CODE_OPEN_BATCH
            )
        }
    }

    /**
     * A payment result with RESULT_OK needs the payment id extra; the amount falls back to 0 when
     * missing. Without an id, the user only sees an error toast. Any other result code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_COURSE_PAY) {
            if (resultCode == Activity.RESULT_OK) {
                val razorpayId = data?.getStringExtra("PARAM_RAZORPAY_ID")
                val amount = data?.getLongExtra("PARAM_AMOUNT", 0) ?: 0L
                if (razorpayId != null)
                    presenter.verifyPayment(courseId, razorpayId, amount)
                else
                    showToastRes(R.string.error_occurred)
            }
        } else if (requestCode == REQUEST_CODE_OPEN_BATCH) {
            if (resultCode == Activity.RESULT_OK) {
                // The same reload as finishWithResult: a new instance with the purchased extra,
                // which then shows the success sheet.
                startActivity(
                    Intent(this, CourseDetailActivity::class.java)
                        .putExtra("PARAM_COURSE_ID", courseId)
                        .putExtra("PARAM_COURSE_PURCHASED", true)
                )
                finish()
            }
        }
    }

    /**
     * When this screen is the only one in its task, for example after a deep link, back leads to
     * the login landing screen instead of closing the app.
     */
    override fun onBackPressed() {
        if (isTaskRoot) {
            startActivity(Intent(this, LoginLandingActivity::class.java))
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_detail)
        setupPresenter()
        setupBatchList()
        // Deep link example: a path of /a/b/42 has segments [a, b, 42], so courseId becomes 42. A
        // missing URI, fewer than three segments or a non-numeric third segment makes this line
        // throw.
        if (intent.action == Intent.ACTION_VIEW) {
            // Deep link: the course id is the third path segment
            val intentData = intent.data
            val segments = intentData!!.pathSegments
            courseId = segments[2].toInt()
        } else {
            if (intent.hasExtra("PARAM_COURSE_ID")) {
                courseId = intent.getIntExtra("PARAM_COURSE_ID", -1)
            }
        }

        // Covers a missing extra, or an extra that is itself -1, so the presenter is never asked
        // for an invalid course.
        if (courseId == -1) {
            showToastRes(R.string.error_loading_try_again)
            finish()
            return
        }
        presenter.fetchCourseDetail(courseId)
    }

    /**
     * Detaches before super so the presenter stops calling into a destroyed view.
     */
    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow goes through the same task-root check as the back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The two request codes tell apart the payment result and the batch preview result in
     * onActivityResult.
     */
    companion object {
        const val REQUEST_CODE_COURSE_PAY = 6009
        const val REQUEST_CODE_OPEN_BATCH = 6008
    }
}
