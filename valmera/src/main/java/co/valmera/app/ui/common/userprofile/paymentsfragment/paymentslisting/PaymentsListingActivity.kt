/*
 * Lists one user's fee instalments for one category, picked as due, paid or upcoming by an intent
 * extra, and opens a bottom sheet of details and actions when a row is tapped. onCreate injects
 * and attaches the presenter, reads the extras, asks the presenter to fetch instalments and builds
 * the adapter; the presenter answers through onInstalmentsLoaded. Each tap inflates a fresh paid
 * or unpaid sheet, which reassigns the shared view fields, and then a bind method fills those
 * fields, so inflating has to come before binding. Sheet actions start other screens with request
 * codes or call the presenter; when one of those screens returns, or an EZ Cred payment resumes
 * this screen, it sets RESULT_OK and finishes.
 */
package co.valmera.app.ui.common.userprofile.paymentsfragment.paymentslisting

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.payments.feerecord.FeeRecord
import co.valmera.app.data.model.payments.transactions.FeeTransaction
import co.valmera.app.data.model.studentprofile.payments.PaymentsResponseModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.student.payfee.PayFeeActivity
import co.valmera.app.ui.tutor.feemanagement.downloadreceipt.DownloadPaymentReceiptService
import co.valmera.app.ui.tutor.feemanagement.feerecord.installments.PaymentsInstallmentsActivity
import co.valmera.app.ui.tutor.feemanagement.recordpayment.RecordPaymentActivity
import co.valmera.app.utils.AppConstants
import co.valmera.app.utils.CurrencyFormatter
import co.valmera.app.utils.StringUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import helpers.DateUtils2
import feeadapters.InstalmentsAdapter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import paymentsmvp.PaymentsListingMvpPresenter
import paymentsmvp.PaymentsListingMvpView

/**
 * Acts as the MVP view for PaymentsListingMvpPresenter, which delivers results through
 * onInstalmentsLoaded and onInstalmentsEmpty.
 */
class PaymentsListingActivity : BaseActivity(), PaymentsListingMvpView {

    /**
     * Read from PARAM_CATEGORY_ID in onCreate and passed to fetchInstalments; it stays -1 when the
     * extra is absent or was put as null.
     */
    var categoryId: Int = -1
    // Set when an EZ Cred payment is started; the screen closes once it is resumed.
    var finishOnResume: Boolean = false
    /**
     * Holds only views that were found, so a lookup that returned null is tried again on the next
     * call.
     */
    private var viewCache = mutableMapOf<Int, View?>()

    @Inject
    lateinit var presenter: PaymentsListingMvpPresenter<PaymentsListingMvpView>

    lateinit var adapter: InstalmentsAdapter

    /**
     * Holds the list chosen by instalmentsType; it stays empty if the chosen list is null or the
     * type matches none of the three cases.
     */
    private var instalments: ArrayList<FeeTransaction> = ArrayList(0)
    /**
     * Only "due", "paid" and "upcoming" select a list in onInstalmentsLoaded; any other value
     * leaves instalments unchanged.
     */
    private var instalmentsType: String = "due"
    /**
     * Both sheets are rebuilt on every tap, so each field points at the most recently inflated
     * dialog of its kind.
     */
    private var unpaidDetailsSheet: BottomSheetDialog? = null
    private var paidDetailsSheet: BottomSheetDialog? = null

    /**
     * These view references are shared by both sheets: tvName, tvInstalment, tvAmount and tvNotes
     * are reassigned by whichever inflate method ran last, while the rest are set by only one of
     * them.
     */
    private var tvName: TextView? = null
    private var llEdit: View? = null
    private var tvInstalment: TextView? = null
    private var tvDate: TextView? = null
    private var tvAmount: TextView? = null
    private var tvDueDate: TextView? = null
    private var tvNotes: TextView? = null
    private var tvRecordPayment: TextView? = null
    private var tvSendReminder: TextView? = null
    private var tvPayFees: TextView? = null
    private var llPayFeesWithEzCred: LinearLayout? = null
    private var tvPaymentMode: TextView? = null
    private var tvReceiptDate: TextView? = null
    private var tvDownloadReceipt: TextView? = null
    private var tvViewRecord: TextView? = null
    /**
     * Kept in a field because, unlike categoryId, it is only used for the fetch in onCreate.
     */
    private var userId = -1
    /**
     * Parses due dates in bindUpcomingDetails; it is created in onCreate, before any row can be
     * tapped.
     */
    private var dateFormat: SimpleDateFormat? = null

    companion object {
        /**
         * A null userId or categoryId is stored as a null extra, and getIntExtra in onCreate then
         * returns its -1 default.
         */
        fun createIntent(context: Context, position: Int, title: String, instalmentsConstants: String, userId: Int?, categoryId: Int?): Intent {
            val intent = Intent(context, PaymentsListingActivity::class.java).apply {
                putExtra("EXTRA_POSITION", position)
                putExtra("EXTRA_TITLE", title)
                putExtra("PARAM_USER_ID", userId)
                putExtra("PARAM_CATEGORY_ID", categoryId)
                putExtra("EXTRA_INSTALMENTS", instalmentsConstants)
            }
            return intent
        }
    }

    /**
     * Order matters here: the presenter must be injected before fetchInstalments is called, and
     * the adapter exists only after setupInstalmentsList, which runs after the fetch is requested.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payments_listing)
        // Injects the presenter field and attaches this view, so presenter must not be touched
        // before this call.
        attachPresenter()

        setSupportActionBar(findViewByIdCached(R.id.toolbar) as Toolbar?)
        if (intent.hasExtra("EXTRA_TITLE")) {
            supportActionBar?.title = intent.getStringExtra("EXTRA_TITLE")
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        // A null string extra falls back to "due", which is the same as the field default.
        if (intent.hasExtra("EXTRA_INSTALMENTS")) {
            instalmentsType = intent.getStringExtra("EXTRA_INSTALMENTS")
                ?: "due"
        }

        userId = intent.getIntExtra("PARAM_USER_ID", -1)
        categoryId = intent.getIntExtra("PARAM_CATEGORY_ID", -1)

        // Results come back through onInstalmentsLoaded, which relies on adapter already being
        // initialised.
        presenter.fetchInstalments(userId,categoryId)

        // The pattern ends in a quoted 'Z', which is matched as a literal, so the GMT time zone is
        // what makes the parsed instant UTC.
        dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).also {
            it.timeZone = TimeZone.getTimeZone("GMT")
        }

        setupInstalmentsList()
    }

    /**
     * Picks one of the three lists from the response according to instalmentsType; a null data,
     * instalmentData or list leaves instalments as it was.
     */
    override fun onInstalmentsLoaded(data: PaymentsResponseModel.Data.ResponseData?) {
        when(instalmentsType) {
            "due" -> data?.instalmentData?.dueInstalments?.let {
                instalments = it
            }

            "paid" -> data?.instalmentData?.paidInstalments?.let {
                instalments = it
            }

            "upcoming" -> data?.instalmentData?.upcomingInstalments?.let {
                instalments = it
            }
        }
        // Items are appended to whatever the adapter already holds, then the whole list is
        // redrawn.
        adapter.getTransactions().addAll(instalments)
        adapter.notifyDataSetChanged()
    }

    override fun onInstalmentsEmpty() {

    }

    private fun setupInstalmentsList() {
        // EXTRA_POSITION from createIntent is passed straight to the adapter, with -1 when it is
        // missing.
        adapter = InstalmentsAdapter(intent.getIntExtra("EXTRA_POSITION", -1))
        adapter.apply {
            setListener(object : InstalmentsAdapter.Listener {
                override fun onTransactionClick(feeTransaction: FeeTransaction) {
                    try {
                        // Row routing: a paid row always gets the paid sheet; an unpaid row gets
                        // the editable upcoming view for a tutor and the payment view for anyone
                        // else. For example, isPaid equal to YES with a tutor still takes the
                        // first branch.
                        when {
                            (feeTransaction.isPaid == AppConstants.YesNo.YES.value) -> {
                                inflatePaidSheet()
                                bindPaidDetails(feeTransaction)
                                paidDetailsSheet?.show()
                            }
                            (presenter.isTutor()) -> {
                                inflateUnpaidSheet()
                                bindUpcomingDetails(feeTransaction)
                                unpaidDetailsSheet?.show()
                            }
                            else -> {
                                inflateUnpaidSheet()
                                bindUnpaidDetails(feeTransaction)
                                unpaidDetailsSheet?.show()
                            }
                        }
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                }
            })
        }
        (findViewByIdCached(R.id.rvInstalments) as RecyclerView).layoutManager = LinearLayoutManager(this)
        (findViewByIdCached(R.id.rvInstalments) as RecyclerView).adapter = adapter
    }

    /**
     * Called from onCreate right after setContentView, so the presenter is ready before the
     * toolbar and list are set up.
     */
    fun attachPresenter() {
        activityComponent.inject(this)
        presenter.onAttach(this)
    }

    /**
     * Only the request code is compared; resultCode and data are ignored. 776 comes from
     * PayFeeActivity, 4521 from RecordPaymentActivity and 13222 from PaymentsInstallmentsActivity
     * in this class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 776 ||
            requestCode == 991 ||
            requestCode == 4521 ||
            requestCode == 13222) {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * The toolbar up arrow is only enabled when EXTRA_TITLE was supplied, but it is handled the
     * same as back in every case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Pairs with finishOnResume: after an EZ Cred click, coming back to this screen ends it with
     * RESULT_OK.
     */
    override fun onResume() {
        super.onResume()

        if(finishOnResume) {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Fills the paid sheet, which inflatePaidSheet must have just built. A student sees the
     * transaction name and a numbered instalment label, while a tutor sees the student's name and
     * a label that combines the transaction name with the number.
     */
    @SuppressLint("SimpleDateFormat")
    private fun bindPaidDetails(transaction: FeeTransaction) {
        if (!presenter.isTutor()) {
            tvName?.text = transaction.transactionName
            tvInstalment?.text =
                String.format(
                    Locale.getDefault(),
                    getString(R.string.installment_number),
                    transaction.instalmentNumber
                )
        } else {
            tvName?.text = transaction.student?.name
            tvInstalment?.text =
                String.format(
                    Locale.getDefault(),
                    getString(R.string.installment_name_number),
                    transaction.transactionName,
                    transaction.instalmentNumber
                )
        }

        tvPaymentMode?.text =
            String.format(
                Locale.getDefault(),
                getString(R.string.paid_by_paymentmode),
                transaction.paymentMode
            )

        // The amount shown is the discounted amount with the transaction's own tax type and value
        // applied, converted to a string before currency formatting.
        val inst = StringUtils.calculateAmountWithTax(
            transaction.discountedAmount,
            transaction.taxType,
            transaction.taxValue
        )
        tvAmount?.text = CurrencyFormatter.getInstance().formatAmount(
            inst.toString()
        )
        // Converts the receipt date from the server pattern into the display format.
        tvReceiptDate?.text = DateUtils2.getFormattedDate(
            transaction.receiptDate,
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            DateUtils2.DISPLAY_DATE_FORMAT
        )

        // TextUtils.isEmpty is true for both null and "", so missing remarks hide the notes line,
        // and present remarks are shown straight after the notes label.
        if (!TextUtils.isEmpty(transaction.remarks)) {
            tvNotes?.visibility = View.VISIBLE
            tvNotes?.text =
                String.format(
                    Locale.getDefault(),
                    "%s%s",
                    getString(R.string.notes_with_colon),
                    transaction.remarks
                )

        } else
            tvNotes?.visibility = View.GONE

        // Closes the sheet after the download attempt, whether the download started, permission
        // was requested or an error was shown.
        tvDownloadReceipt?.setOnClickListener {
            if (presenter.isTutor()) {
                downloadReceipt(transaction)
            } else {
                downloadReceipt(transaction)
            }
            paidDetailsSheet?.dismiss()
        }

        // Students return here, so only tutors get a listener on the view-record action.
        if (!presenter.isTutor()) {
            tvViewRecord?.visibility = View.GONE
            return
        }

        tvViewRecord?.visibility = View.VISIBLE
        // Builds a FeeRecord carrying only userFeeId as its id; the 13222 result is handled in
        // onActivityResult.
        tvViewRecord?.setOnClickListener {
            val feeRecord = FeeRecord().also {
                it.id = transaction.userFeeId
            }

            startActivityForResult(
                Intent(this,
                    PaymentsInstallmentsActivity::class.java).apply {
                    putExtra("param_fee_record", feeRecord)
                },
                13222
            )

            paidDetailsSheet?.dismiss()
        }
    }

    /**
     * Student view of an unpaid instalment: it hides the date and tutor actions and offers
     * payment. Because the sheet is inflated fresh on every tap, nothing set by a previous bind
     * carries over.
     */
    private fun bindUnpaidDetails(transaction: FeeTransaction) {
        tvName?.text = transaction.transactionName
        tvInstalment?.text =
            String.format(
                Locale.getDefault(),
                getString(R.string.installment_number),
                transaction.instalmentNumber
            )
        // The relative date line is only filled for tutors in bindUpcomingDetails.
        tvDate?.visibility = View.GONE

        val inst = StringUtils.calculateAmountWithTax(
            transaction.discountedAmount,
            transaction.taxType,
            transaction.taxValue
        )
        tvAmount?.text = CurrencyFormatter.getInstance().formatAmount(
            inst.toString()
        )
        tvDueDate?.text = DateUtils2.getFormattedDate(
            transaction.dueDate,
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            DateUtils2.DISPLAY_DATE_FORMAT
        )
        if (!TextUtils.isEmpty(transaction.remarks)) {
            tvNotes?.visibility = View.VISIBLE
            tvNotes?.text =
                String.format(
                    Locale.getDefault(),
                    "%s%s",
                    getString(R.string.notes_with_colon),
                    transaction.remarks
                )

        } else {
            tvNotes?.visibility = View.GONE
        }
        // Hides the tutor-only controls of the shared unpaid/upcoming layout.
        llEdit?.visibility = View.GONE
        tvRecordPayment?.visibility = View.GONE
        tvSendReminder?.visibility = View.GONE
        // The label is reset to the plain text first, so only instalments whose ezEMIActive equals
        // YES show the full-fees text and the EZ Cred row.
        tvPayFees?.text = getString(R.string.pay_fees)
        if(transaction.ezEMIActive == AppConstants.YesNo.YES.value) {
            tvPayFees?.text = getString(R.string.pay_full_fees)
            llPayFeesWithEzCred?.visibility = View.VISIBLE
            llPayFeesWithEzCred?.setOnClickListener {
                unpaidDetailsSheet?.dismiss()
                // This is set on every tap of the EZ Cred row, before the isActive check, so the
                // next onResume finishes the screen.
                finishOnResume = true
                if(transaction.isActive == AppConstants.YesNo.YES.value) {
                    presenter.payWithEzCred(transaction.id)
                } else {
                    showError(R.string.you_can_pay_fees_active_instalments_only)
                }
            }
        } else {
            llPayFeesWithEzCred?.visibility = View.GONE
        }
        tvPayFees?.visibility = View.VISIBLE
        // Only active instalments open PayFeeActivity; the sheet is dismissed in both cases.
        tvPayFees?.setOnClickListener {
            if(transaction.isActive == AppConstants.YesNo.YES.value) {
                startActivityForResult(
                    Intent(this, PayFeeActivity::class.java).apply {
                        // PayFeeActivity receives a list under PARAM_TRANSACTIONS, here holding
                        // just this one transaction.
                        val transactionList = ArrayList<FeeTransaction>()
                        transactionList.add(transaction)
                        putParcelableArrayListExtra("PARAM_TRANSACTIONS", transactionList)
                    }, 776
                )
            } else {
                showError(R.string.you_can_pay_fees_active_instalments_only)
            }
            unpaidDetailsSheet?.dismiss()
        }
    }

    /**
     * Tutor view of an unpaid instalment. A dueDate that does not match dateFormat throws
     * ParseException, which the row click listener catches, so no sheet is shown.
     */
    @Throws(ParseException::class)
    private fun bindUpcomingDetails(transaction: FeeTransaction) {
        tvName?.text = transaction.student?.name
        tvInstalment?.text =
            String.format(
                Locale.getDefault(),
                getString(R.string.installment_name_number),
                transaction.transactionName,
                transaction.instalmentNumber
            )
        // Shows the due date relative to now at day granularity, so a due date two days away reads
        // as a day-based phrase instead of hours.
        tvDate?.text = DateUtils.getRelativeTimeSpanString(
            dateFormat?.parse(transaction.dueDate)!!.time,
            System.currentTimeMillis(),
            DateUtils.DAY_IN_MILLIS
        )
        // Unlike the other two bind methods, the tax value here comes from the presenter and not
        // from the transaction.
        val inst = StringUtils.calculateAmountWithTax(
            transaction.discountedAmount,
            transaction.taxType,
            presenter.getTaxValue()
        )
        tvAmount?.text = CurrencyFormatter.getInstance().formatAmount(
            inst.toString()
        )
        tvDueDate?.text = DateUtils2.getFormattedDate(
            transaction.dueDate,
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            DateUtils2.DISPLAY_DATE_FORMAT
        )
        if (!TextUtils.isEmpty(transaction.remarks)) {
            tvNotes?.visibility = View.VISIBLE
            tvNotes?.text =
                String.format(
                    Locale.getDefault(),
                    "%s%s",
                    getString(R.string.notes_with_colon),
                    transaction.remarks
                )

        } else {
            tvNotes?.visibility = View.GONE
        }
        // Opens the instalment record for this fee with request code 13222, the same code used by
        // the paid sheet's view-record action.
        llEdit?.setOnClickListener {
            startActivityForResult(
                Intent(this,
                    PaymentsInstallmentsActivity::class.java
                ).apply {
                    val feeRecord = co.valmera.app.data.model.payments.feerecord.FeeRecord()
                    feeRecord.id = transaction.userFeeId
                    putExtra("param_fee_record", feeRecord)
                },
                13222
            )

            unpaidDetailsSheet?.dismiss()
        }

        // Recording a payment and sending a reminder both need an active instalment; otherwise an
        // error is shown, and the sheet closes either way.
        tvRecordPayment?.setOnClickListener {
            if(transaction.isActive == AppConstants.YesNo.YES.value) {
                startActivityForResult(
                    Intent(this, RecordPaymentActivity::class.java).apply {
                        putExtra("param_fee_transaction", transaction)
                    },
                    4521
                )
            } else {
                showError(R.string.make_instalment_active_first)
            }
            unpaidDetailsSheet?.dismiss()
        }

        // The reminder uses the fee id, the instalment id and a source value taken from the
        // presenter.
        tvSendReminder?.setOnClickListener {
            if(transaction.isActive == AppConstants.YesNo.YES.value) {
                presenter.sendReminder(
                    transaction.userFeeId,
                    transaction.id,
                    presenter.getReminderSource()
                )
            } else {
                showError(R.string.make_instalment_active_first)
            }
            unpaidDetailsSheet?.dismiss()
        }
        // Tutors record payments for students instead of paying, so the pay button is hidden.
        tvPayFees?.visibility = View.GONE
    }

    /**
     * Builds a new dialog and rebinds every unpaid-sheet field to its views, so that
     * bindUnpaidDetails or bindUpcomingDetails can fill them. It replaces any earlier dialog
     * reference without dismissing it.
     */
    @SuppressLint("InflateParams")
    private fun inflateUnpaidSheet() {

        // A fresh dialog on each tap gives every bind the layout's default visibility.
        unpaidDetailsSheet = BottomSheetDialog(this)
        val sheetView =
            layoutInflater.inflate(R.layout.layout_bottom_sheet_unpaid_upcoming_details, null)

        // Some ids resolve from the co.valmera.pias R class, so both resource classes have to
        // define them in this layout.
        tvName = sheetView.findViewById(co.valmera.app.R.id.tv_name)
        llEdit = sheetView.findViewById(co.valmera.app.R.id.ll_edit)
        tvInstalment = sheetView.findViewById(R.id.tv_installment)
        tvDate = sheetView.findViewById(co.valmera.app.R.id.tv_date)
        tvAmount = sheetView.findViewById(R.id.tv_amount)
        tvDueDate = sheetView.findViewById(R.id.tv_due_date)
        tvNotes = sheetView.findViewById(co.valmera.app.R.id.tv_notes)
        tvRecordPayment = sheetView.findViewById(R.id.tv_record_payment)
        tvSendReminder = sheetView.findViewById(R.id.tv_send_reminder)
        tvPayFees = sheetView.findViewById(R.id.tv_pay_fees)
        llPayFeesWithEzCred = sheetView.findViewById(R.id.ll_pay_fees_with_ez_cred)

        unpaidDetailsSheet?.setContentView(sheetView)
    }

    /**
     * Same pattern as inflateUnpaidSheet for the paid layout; the fields it assigns are the ones
     * bindPaidDetails reads.
     */
    @SuppressLint("InflateParams")
    private fun inflatePaidSheet() {

        paidDetailsSheet = BottomSheetDialog(this)
        val sheetView =
            layoutInflater.inflate(R.layout.layout_bottom_sheet_paid_details, null)

        tvName = sheetView.findViewById(co.valmera.app.R.id.tv_name)
        tvInstalment = sheetView.findViewById(R.id.tv_installment)
        tvPaymentMode = sheetView.findViewById(R.id.tv_payment_mode)
        tvAmount = sheetView.findViewById(R.id.tv_amount)
        tvReceiptDate = sheetView.findViewById(R.id.tv_receipt_date)
        tvNotes = sheetView.findViewById(co.valmera.app.R.id.tv_notes)
        tvDownloadReceipt = sheetView.findViewById(R.id.tv_download_receipt)
        tvViewRecord = sheetView.findViewById(R.id.tv_view_record)

        paidDetailsSheet?.setContentView(sheetView)
    }

    /**
     * Three outcomes: an empty or null receiptUrl shows an error; a missing write permission sends
     * a request with code 3 and does not download in this call; otherwise the URL is wrapped in a
     * bundle and handed to DownloadPaymentReceiptService.
     */
    private fun downloadReceipt(feeTransaction: FeeTransaction) {
        if (!TextUtils.isEmpty(feeTransaction.receiptUrl)) {
            // The presenter supplies the permission array that is spread into the request.
            if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                val intent = Intent(this@PaymentsListingActivity, DownloadPaymentReceiptService::class.java)
                val bundle = Bundle()
                bundle.putString("param_download_url", feeTransaction.receiptUrl)
                intent.putExtra("param_bundle", bundle)
                startService(intent)
                showMessage(R.string.receipt_being_downloaded_check_notification)
            } else
                requestPermissionsSafely(
                    3,
                    *presenter.getPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                )
        } else {
            showError(R.string.receipt_not_available_currently)
        }
    }

    // Looks up a view by id, caching hits for later calls.
    fun findViewByIdCached(id: Int): View? {
        var viewFound = viewCache[id]

        // Both a cache miss and a cached null reach findViewById; only a non-null result is
        // stored.
        if (viewFound == null) {
            viewFound = findViewById(id)
            if (viewFound != null) {
                viewCache[id] = viewFound
            }
        }

        return viewFound
    }
}
