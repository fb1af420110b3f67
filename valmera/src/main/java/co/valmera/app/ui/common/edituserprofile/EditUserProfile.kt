/*
 * Edits one profile section passed in through the launching intent and hands the edited section
 * back to the caller once the profile update reports success. The section's rows are shown through
 * an adapter that reports edits, file removals, uploads and payment gateway choices back here, and
 * sectionInfo is the one shared copy they all change in place. Tapping Save checks each editable
 * row in order and stops at the first failure. A basic section that passes goes straight to a
 * background update task, while a bank section first passes through email checks, confirmation
 * dialogs, terms or OTP sheets before the same task runs. International organisations skip the
 * section setup in onCreate and the email-change and bank pattern checks on save.
 */
package co.valmera.app.ui.common.edituserprofile

import analytics.AnalyticsTracker
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.webkit.URLUtil
import android.widget.Toast
import bottomsheet.OtpVerifyBottomSheet
import bottomsheet.TermsConditionBottomSheet
import co.valmera.app.R
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.editProfile.VerifyEmailResponseModel
import co.valmera.app.data.model.studentprofile.info.InfoAdapterModel
import co.valmera.app.data.model.studentprofile.info.InfoItemModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.utils.AppConstants
import co.valmera.app.utils.FileUtils
import co.valmera.app.utils.ImageUtils
import co.valmera.app.utils.ValidationUtils
import decoration.ItemSpacingDecoration
import dialogs.ConfirmDialog
import dialog.OptionDialog
import oi.DownloadError
import oi.DownloadListener
import oi.DownloadRequest2
import editprofile.AddAddressViewModel
import editprofile.EditUserProfileBackGroundTsk
import editprofile.EditUserProfilePresenter
import editprofile.EditUserProfileView
import editprofile.InfoItemListener
import extensions.isEqualTo
import extensions.isFalse
import extensions.isNotNullAndNotEmpty
import extensions.isNotTrue
import extensions.isTrue
import extensions.toVisibility
import lg.AttachmentDownloader
import lg.Logger
import java.io.File
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_edit_user_profile.*

class EditUserProfile : BaseActivity(), EditUserProfileView, InfoItemListener {

    // Injected in initPresenter, which onCreate calls before any presenter read.
    @Inject
    lateinit var presenter: EditUserProfilePresenter<EditUserProfileView>

    // Section being edited, read from the intent in onCreate; callbacks write rows back into its
    // subSections list, and onProfileUpdated returns it to the caller.
    private var sectionInfo: InfoAdapterModel? = null
    // Created in setupViews only when subSections is non-null, and every notify call in this class
    // needs it to exist.
    private lateinit var infoItemAdapter: AddAddressViewModel
    // Five capitals, four digits, one capital: "ABCDE1234F" matches, and "abcde1234f" does not
    // because the pattern is uppercase only.
    private val panPattern = Regex("[A-Z]{5}[0-9]{4}[A-Z]")
    // Email found in Basic Information on open. An entered email that differs from it goes to OTP
    // verification instead of being saved. While it stays empty, that check is off.
    private var currentEmail: String? = ""
    // Set only for a "Bank Details" section of a non-international organisation; it picks the save
    // path in submitChanges, the OTP page type and the messages shown.
    private var isBankDetails = false
    // Gateway last chosen through onPaymentGatewaySelected; onItemChanged copies it onto bank_name
    // rows.
    private var paymentMethodKey = ""
    // Bank row values as loaded on open, keyed by row key; isBankDataValid compares them with
    // updatedValues.
    private val initialValues = HashMap<String, String>()
    // Filled by collectEditedValues, which runs only on bank pages at save time. The pattern
    // checks, onSaveClicked and the OTP sheet read from it.
    private val updatedValues = HashMap<String, String>()
    // Presenter's mobile number as set in onCreate; showMobileOtpSheet passes it to the OTP sheet.
    private var mobilePrefix: String? = ""
    // Holds the email address last sent for verification, set by showMobileOtpSheet or
    // onEmailOtpRequired and sent again by onResendOtp.
    private var pendingMobile: String? = ""

    // Page type passed to the OTP verification sheet
    private val updateType: String
        get() = if (isBankDetails) "bank_update" else "basic_update"

    // EXTRA_PARAMS_DATA is the key for both the intent's bundle and the parcelable inside it, on
    // the way in and on the way out.
    companion object {
        val REQUEST_CODE_FILE_PICK = 2346
        val REQUEST_CODE_WRITE_STORAGE = 2345
        val EXTRA_PARAMS_DATA = "PARAMS_DATA"
        val EXTRA_PARAMS_POSITION = "PARAMS_POSITION"
        val EXTRA_USER_ID = "USER_ID"
    }

    // Only rows whose key starts with bank_name carry the chosen gateway key, and only after one
    // was chosen; every other row has it cleared to "", so no row keeps a stale gateway. Writing
    // the row back keeps sectionInfo current for validation and for the result.
    override fun onItemChanged(position: Int, item: InfoItemModel, notifyAdapter: Boolean) {
        item.paymentMethodKey = if (paymentMethodKey.isNotNullAndNotEmpty() && item.key.startsWith("bank_name")) paymentMethodKey else ""

        sectionInfo?.subSections?.set(position, item)

        if (notifyAdapter) {
            infoItemAdapter.notifyItemChanged(position)
        }
    }

    override fun onPaymentGatewaySelected(selectedPaymentGatewayKey: String) {
        paymentMethodKey = selectedPaymentGatewayKey
    }

    // Repeats the email check with pendingMobile, which holds the email address last sent.
    override fun onResendOtp() {
        presenter.verifyEmail(pendingMobile)
    }

    // Opens the OTP sheet for the new_email_id value with the whole updatedValues map, and
    // remembers that address for onResendOtp.
    override fun onEmailOtpRequired() {
        this.pendingMobile = updatedValues["new_email_id"]
        OtpVerifyBottomSheet(
            viewModelFactory,
            updatedValues["new_email_id"],
            this,
            updateType,
            null,
            updatedValues
        ).show(supportFragmentManager, "OtpVerifyBottomSheet")
    }

    // Receives the result of an email check. An address that already exists only shows the
    // server's message and stops the flow. Otherwise, a bank page needs at least one bank field
    // changed before its update dialog opens. A basic page asks the user to confirm the new email
    // instead.
    override fun onVerifyEmailResponse(email: String?, verifyEmailResponseModel: VerifyEmailResponseModel) {
        if (verifyEmailResponseModel.data?.exists.isTrue()) {
            showToast(verifyEmailResponseModel.message)
        } else {
            if (isBankDetails) {
                if (isBankDataValid()) {
                    showBankUpdateDialog()
                } else {
                    showToast(getString(R.string.invalid_account_details))
                }
            } else {
                showEmailChangeDialog(email)
            }
        }
    }

    // Clearing the value and the upload flag makes the row empty again, so a mandatory editable
    // file row then fails the empty check on the next save.
    override fun onFileRemoved(position: Int) {
        val item = sectionInfo?.subSections?.get(position)
        item?.apply {
            this.value = ""
            this.uploadFile = false
            sectionInfo?.subSections?.set(position, this)
            infoItemAdapter.notifyItemChanged(position)
        }
    }

    // Sends the section back inside a Bundle under EXTRA_PARAMS_DATA, in the same shape it
    // arrived, on the launching intent, then closes.
    override fun onProfileUpdated(baseResponseModel: BaseResponseModel) {
        val bundle = Bundle()
        bundle.putParcelable(EXTRA_PARAMS_DATA, sectionInfo)
        intent.putExtra(EXTRA_PARAMS_DATA, bundle)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    // On a bank page, the update task runs directly here, with progress and the save event,
    // skipping the confirm dialog in onSaveClicked. A basic page goes through submitChanges, which
    // also runs the update task.
    override fun onUpdateSuccess() {
        val message = if (isBankDetails) getString(R.string.bank_and_email_success) else getString(R.string.email_address_updated_successfully)
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        if (isBankDetails) {
            showProgress()
            val bundle = HashMap<String, Any>()
            AnalyticsTracker.trackEvent("bank_details_save_click", bundle, this)
            runUpdateTask()
        } else {
            submitChanges()
        }
    }


    // Order matters here. The presenter must be attached before getOrgDetails and getMobileNumber
    // are read, and setupViews must build the adapter before any row callback arrives.
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_user_profile)
        setSupportActionBar(this.toolbar)

        supportActionBar?.setDisplayShowTitleEnabled(false)

        // May be null; every later use goes through safe calls.
        sectionInfo = intent.getBundleExtra(EXTRA_PARAMS_DATA)?.getParcelable(EXTRA_PARAMS_DATA)
        toolbar_title.text = String.format(getString(R.string.edit_section_name), sectionInfo?.sectionNameToShow)

        initPresenter()

        recyclerView.addItemDecoration(ItemSpacingDecoration(resources.getDimension(R.dimen.ayp_16dp).toInt(), 1))
        setupViews()

        // International organisations return here. isBankDetails stays false, no email or initial
        // values are recorded, and mobilePrefix stays "".
        if (presenter.getOrgDetails()?.isInternational.isTrue()) return

        // Names are compared ignoring case. A section with any other name gets no setup and saves
        // like a basic section.
        if (sectionInfo?.sectionName.equals("Basic Information", true)) {
            sectionInfo?.subSections?.forEach {
                // If several email rows have a value, the last one wins.
                if (it.key.equals(AppConstants.InfoKey.EMAIL.value, true) && it.value.isNotNullAndNotEmpty()) {
                    this.currentEmail = it.value
                }
            }

        } else if (sectionInfo?.sectionName.equals("Bank Details", true)) {
            isBankDetails = true
            sectionInfo?.subSections?.forEach { item ->
                if (item.key.isNotNullAndNotEmpty()) {
                    // Rows with an empty key are skipped, and a null value is stored as "".
                    initialValues[item.key ?: ""] = item.value ?: ""
                }
            }
        }

        // On any exception the trace is printed and mobilePrefix keeps its previous value. A
        // 12-character number ends up with 9 characters; any other length is kept whole.
        try {
            // 12-character numbers lose their first three characters
            mobilePrefix = if (presenter.getMobileNumber()?.length.isEqualTo(12)) presenter.getMobileNumber()?.removeRange(0, 3) else presenter.getMobileNumber()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    // The single menu entry is relabelled Save and is handled as option_1 below.
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_single_option, menu)
        val option1 = menu.findItem(R.id.option_1)
        option1.title = getString(R.string.save)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Back closes the screen without saving or setting a result.
        if (item.itemId == android.R.id.home) {
            this.finish()
            return true
        }

        if (item.itemId == R.id.option_1) {

            // The pattern checks below and onSaveClicked read bank values from updatedValues, not
            // from the rows, so the map is refreshed first.
            if (isBankDetails) {
                collectEditedValues()
            }

            // Only editable rows are checked, in list order. The first row with an error ends the
            // handler, so the user sees one toast and nothing is submitted.
            sectionInfo?.subSections?.filter { it.isValueEditable.isTrue() }?.forEach { item ->

                var hasError = false

                // A blank reason row takes the adapter's reason before the emptiness check, so a
                // mandatory reason can pass from that source.
                if (item.key.equals("reason_of_change", true) && (item.value.isNullOrEmpty())) {
                    item.value = infoItemAdapter.getReasonOfChange()
                }

                // A blank value, even after trimming, skips every format check. For example, an
                // empty optional PAN passes.
                if (TextUtils.isEmpty(item.value?.trim())) {
                    if (item.isMandatory.isTrue()) {
                        showToast(String.format(getString(R.string.sub_section_name_mandatory), item.subSectionName))
                        hasError = true
                    }
                } else {
                    if (item.type == AppConstants.FieldType.TEXT.value) {
                        // Aadhaar must be digits only and exactly 12 long. "1234 5678 9012" fails
                        // the digit test because of its spaces, and an 11-digit value fails the
                        // length test.
                        if (item.key.equals(AppConstants.InfoKey.AADHAR_NUMBER.value, true)) {

                            if (!TextUtils.isDigitsOnly(item.value)) {
                                showToast(String.format(getString(R.string.sub_section_name_should_contain_digit), item.subSectionName))
                                hasError = true
                            } else if (item.value?.length != 12) {
                                showToast(String.format(getString(R.string.sub_section_name_should_valid_length), item.subSectionName))
                                hasError = true
                            }

                        }

                        if (item.key.equals(AppConstants.InfoKey.PAN_NUMBER.value, true)) {
                            if (
                                item.value?.length != 10
                                || !panPattern.matches(item.value.toString())
                            ) {
                                showToast(String.format(getString(R.string.sub_section_name_should_valid), item.subSectionName))
                                hasError = true
                            }
                        }

                        // An email that differs from currentEmail, ignoring case, either gets an
                        // invalid-email toast naming the value or opens the OTP sheet. Both set
                        // hasError, so this save stops and continues only through the verification
                        // callbacks.
                        if (presenter.getOrgDetails()?.isInternational.isFalse() && item.key.equals("email", true)) {
                            if (currentEmail.isNotNullAndNotEmpty() && !currentEmail.equals(item.value, true)) {

                                if (!ValidationUtils.isEmailValid(item.value)) {
                                    showToast(String.format(getString(R.string.sub_section_name_should_valid_email), item.value))
                                } else {
                                    showMobileOtpSheet(item.value)
                                }

                                hasError = true
                            }
                        }

                        // The row's own pattern must match the whole value taken from
                        // updatedValues. A row without a pattern is not checked.
                        if (presenter.getOrgDetails()?.isInternational.isFalse() && item.key.equals("beneficiary_name", true)) {
                            if (item.regularExpression.isNotNullAndNotEmpty()) {
                                if (!Pattern.compile(item.regularExpression
                                        ?: "").matcher(updatedValues["beneficiary_name"].toString()).matches()) {
                                    showToast(
                                        getString(
                                            R.string.invalid_text,
                                            item.subSectionName
                                        )
                                    )
                                    hasError = true
                                }
                            }
                        }

                        // Same pattern rule for the ifsc_Code row, with the key compared ignoring
                        // case.
                        if (presenter.getOrgDetails()?.isInternational.isFalse() && item.key.equals("ifsc_Code", true)) {
                            if (item.regularExpression.isNotNullAndNotEmpty()) {
                                if (!Pattern.compile(item.regularExpression
                                        ?: "").matcher(updatedValues["ifsc_Code"].toString()).matches()) {
                                    showToast(
                                        getString(
                                            R.string.invalid_text,
                                            item.subSectionName
                                        )
                                    )
                                    hasError = true
                                }
                            }
                        }

                    } else if (item.type == AppConstants.FieldType.EMAIL.value) {
                        // The toast here names the field, while the text-field email check above
                        // names the entered value.
                        if (!ValidationUtils.isEmailValid(item.value)) {
                            showToast(String.format(getString(R.string.sub_section_name_should_valid_email), item.subSectionName))
                            hasError = true
                        }
                    } else if (item.type == AppConstants.FieldType.NUMBER.value) {

                        // Account numbers are NUMBER-type rows, so their pattern check sits in
                        // this branch and reads from updatedValues.
                        if (presenter.getOrgDetails()?.isInternational.isFalse() && item.key.equals("account_number", true)) {
                            if (item.regularExpression.isNotNullAndNotEmpty()) {
                                if (!Pattern.compile(item.regularExpression
                                        ?: "").matcher(updatedValues["account_number"].toString()).matches()) {
                                    showToast(
                                        getString(
                                            R.string.invalid_text,
                                            item.subSectionName
                                        )
                                    )
                                    hasError = true
                                }
                            }
                        }

                    } else if (item.type == AppConstants.FieldType.PERCENT.value) {
                        // Percent rule lives in ValidationUtils.isValidProfilePercent.
                        if (!ValidationUtils.isValidProfilePercent(item.value)) {
                            showToast(String.format(getString(R.string.sub_section_name_should_percentage), item.subSectionName))
                            hasError = true
                        }
                    } else if (item.type == AppConstants.FieldType.MOBILE.value) {
                        if (item.value.toString().trim().isEmpty()) {
                            showToast(String.format(getString(R.string.sub_section_name_should_valid_mobile), item.subSectionName))
                            hasError = true
                        }
                    } else if (item.type == AppConstants.FieldType.URL_LINK.value) {

                        // The trimmed value must pass URLUtil.isValidUrl.
                        if (!URLUtil.isValidUrl(item.value.toString().trim())) {
                            showToast(getString(R.string.please_check_your_links_are_correct, item.subSectionName))
                            hasError = true
                        }

                    }
                }

                // Returning true consumes the click without submitting.
                if (hasError) return true
            }
            // Reached only when every editable row passed.
            submitChanges()
            return true
        }

        // Any other menu item gets the default handling.
        return super.onOptionsItemSelected(item)
    }

    private fun setupViews() {
        // The description row is shown only when the section has an emblem; its text and
        // background colours come from the emblem, with grey and warning colours as fallbacks.
        tv_description.visibility = (sectionInfo?.descriptionEmblem != null).toVisibility()
        sectionInfo?.apply {
            descriptionEmblem?.let { descriptionEmblem ->
                tv_description.text = descriptionEmblem.text

                ImageUtils.setTextColor(
                    tv_description,
                    descriptionEmblem.textColor,
                    ImageUtils.getColor(this@EditUserProfile, R.color.gray66)
                )
                val drawable = Logger.getDrawable(R.drawable.rounded_corner_warning_bg, this@EditUserProfile)
                ImageUtils.setTintedBackground(
                    drawable,
                    tv_description,
                    descriptionEmblem.backgroundColor,
                    ImageUtils.getColor(this@EditUserProfile, R.color.color_warning_message_bg)
                )
            }
            this.subSections?.apply {
                infoItemAdapter = AddAddressViewModel(this, this@EditUserProfile, this@EditUserProfile)
                recyclerView.adapter = infoItemAdapter
                // The offscreen cache is as large as the row count, so scrolled-away rows are kept
                // rather than rebound.
                recyclerView.setItemViewCacheSize(size)
            }
        }
    }

    private fun initPresenter() {
        // Injection must come before onAttach, and both must come before any presenter call in
        // onCreate.
        getActivityComponent().inject(this)
        presenter.onAttach(this)
    }

    // Copies every editable row's value under its key, with null stored as "". Rows without a key
    // are skipped, and entries from an earlier save are overwritten.
    private fun collectEditedValues() {
        sectionInfo?.subSections?.filter { it.isValueEditable.isTrue() }?.forEach { item ->
            item.key?.let {
                updatedValues[it] = item.value ?: ""
            }
        }
    }

    // Without storage permission this only requests it; the row is not opened during this call.
    override fun onUploadClicked(item: InfoItemModel) {
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            openOrDownloadFile(item)
        } else {
            this.requestPermissionsDeprecated(REQUEST_CODE_WRITE_STORAGE, *presenter.getPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        }
    }

    // The value is first tried as a local path. Next, a copy already in the download directory is
    // opened. Only when neither exists is it downloaded. An empty value does nothing.
    private fun openOrDownloadFile(item: InfoItemModel) {

        if (item.value.isNullOrEmpty()) return

        val file = File(item.value.toString())

        if (file.exists()) {
            FileUtils.openFile(this, file)
        } else {

            val downloadFilePath = AttachmentDownloader.getDownloadDirectory(this)
            // The name is the text after the last "/": "docs/report.pdf" gives "report.pdf", and a
            // value with no "/" is used whole.
            val fileName = item.value.toString().substring(item.value.toString().lastIndexOf("/") + 1)

            val downloadedFile = AttachmentDownloader.getDownloadedFile(this, fileName)
            // When no download file can be resolved, nothing happens.
            downloadedFile?.let {
                if (!downloadedFile.exists()) {

                    showProgress()

                    downloadFilePath?.let {
                        DownloadRequest2.create(item.value.toString(), downloadFilePath, fileName)
                            .build()
                            .start(object : DownloadListener {
                                // The file is looked up again after the download and opened if it
                                // is found.
                                override fun onComplete() {
                                    hideProgress()
                                    AttachmentDownloader.getDownloadedFile(this@EditUserProfile, fileName)?.let {
                                        FileUtils.openFile(this@EditUserProfile, it)
                                    }
                                }

                                override fun onError(error: DownloadError) {
                                    hideProgress()
                                    Toast.makeText(this@EditUserProfile, getString(R.string.error_while_downloading_file), Toast.LENGTH_SHORT)
                                        .show()
                                }
                            })
                    }
                } else {
                    FileUtils.openFile(this, it)
                }
            }
        }
    }

    // The request code is used as the row position, so a pick result must be started with the
    // row's index. Photos are read first and documents second, and only the first URI is used.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            if (resultCode == Activity.RESULT_OK) {

                var selectedPhotos: ArrayList<Uri>? = data.getParcelableArrayListExtra("SELECTED_PHOTOS")
                if (selectedPhotos == null) {
                    selectedPhotos = data.getParcelableArrayListExtra("SELECTED_DOCS")
                }

                val item = sectionInfo?.subSections?.get(requestCode)

                if (selectedPhotos != null && selectedPhotos.size > 0 && item != null) {
                    // The URI becomes a file path, and uploadFile marks the row as holding a newly
                    // picked file.
                    item.value = FileUtils.getFilePath(this, selectedPhotos.first().toString())
                    item.uploadFile = true
                    sectionInfo?.subSections!!.set(requestCode, item)
                    infoItemAdapter.notifyItemChanged(requestCode)
                    showMessageSnackbar(getString(R.string.file_selected_successfully))
                }
            }
        }
    }

    // Stores the email for onResendOtp. The sheet itself gets mobilePrefix and no email, and a
    // missing presenter mobile number only shows a toast.
    private fun showMobileOtpSheet(email: String?) {
        this.pendingMobile = email
        if (presenter.getMobileNumber().isNotNullAndNotEmpty()) {

            OtpVerifyBottomSheet(
                viewModelFactory,
                null,
                this,
                updateType,
                mobilePrefix
            ).show(supportFragmentManager, "OtpVerifyBottomSheet")
        } else {
            showToast(getString(R.string.enter_your_mobile_number))
        }
    }

    // The user id is -1 when the extra is missing. When subSections is null, no task is started.
    private fun runUpdateTask() {
        var task = sectionInfo?.subSections?.let {
            EditUserProfileBackGroundTsk(
                it,
                presenter,
                intent.getIntExtra(EXTRA_USER_ID, -1)
            )
        }
        task?.execute()
    }

    // Bank pages still need the email check or the confirm dialog in onSaveClicked; basic pages go
    // straight to the update.
    private fun submitChanges() {
        if (isBankDetails) {
            onSaveClicked()
        } else {
            showProgress()
            runUpdateTask()
        }
    }

    // With a new_email_id row on a non-international bank page, the address must be valid and
    // differ from the presenter's email, ignoring case, before the check is sent;
    // onVerifyEmailResponse carries the flow on. Without one, the user confirms the bank details
    // in a dialog first.
    fun onSaveClicked() {

        if (presenter.getOrgDetails()?.isInternational.isFalse() && updatedValues.containsKey("new_email_id")) {

            if (!ValidationUtils.isEmailValid(updatedValues["new_email_id"])) {
                showToast(getString(R.string.sub_section_name_should_valid_email, updatedValues["new_email_id"]))
                return
            }

            if (presenter.email.equals(updatedValues["new_email_id"]?.trim(), true)) {
                showToast(getString(R.string.email_id_already_registered))
                return
            }

            presenter.verifyEmail(updatedValues["new_email_id"])

        } else {
            val dialog = ConfirmDialog(
                this, 3,
                R.drawable.ic_error_new,
                getString(R.string.confirm_bank_account_details),
                getString(R.string.please_cross_check_bank_account_details_added),
                getString(R.string.confirm_caps),
                object : ConfirmDialog.ConfirmDialogListener {
                    // Confirming shows progress, logs the save event and starts the update task;
                    // cancelling does nothing.
                    override fun onPositiveButtonClick(which: Int) {
                        this@EditUserProfile.showProgress()
                        AnalyticsTracker.trackEvent(
                            "bank_details_save_click",
                            HashMap(),
                            this@EditUserProfile
                        )
                        this@EditUserProfile.runUpdateTask()
                    }

                    override fun onNegativeButtonClick(which: Int) {
                    }

                }, true, getString(R.string.cancel_caps), true
            )
            dialog.show()
        }
    }

    // True when any of the bank fields differs from the value loaded on open
    private fun isBankDataValid(): Boolean {

        // Each pair is compared ignoring case. An account number loaded as "0012" and saved as
        // "0013" counts as changed and returns true, while a name that differs only in case does
        // not count.
        if (initialValues["beneficiary_name"]?.equals(updatedValues["beneficiary_name"],
                true
            ).isNotTrue() || initialValues["ifsc_Code"]?.equals(updatedValues["ifsc_Code"],
                true
            ).isNotTrue() || initialValues["account_number"]?.equals(updatedValues["account_number"],
                true
            ).isNotTrue()
        ) {
            return true
        }

        return false
    }

    // "Yes" opens the OTP sheet for the given email with this page's type; "No" does nothing.
    private fun showEmailChangeDialog(email: String?) {
        val dialog: Dialog = OptionDialog(
            this, 1,
            R.drawable.icon_verified_user,
            getString(R.string.update_email_address),
            getString(R.string.change_email_address, email),
            getString(R.string.yes_update),
            object : OptionDialog.OptionDialogListener {
                override fun onPositiveButtonClick(which: Int) {
                    OtpVerifyBottomSheet(
                        viewModelFactory,
                        email,
                        this@EditUserProfile,
                        updateType
                    ).show(supportFragmentManager, "OtpVerifyBottomSheet")
                }

                override fun onNegativeButtonClick(which: Int) {
                }
            },
            true,
            getString(R.string.no_cancel),
            true,
            getString(R.string.email_will_be_used_across_all_account_info_msg)
        )
        // Not cancelable, so the user must pick a button to leave the dialog.
        dialog.setCancelable(false)
        if (!dialog.isShowing) dialog.show()
    }

    private fun showBankUpdateDialog() {
        val dialog: Dialog = ConfirmDialog(
            this, 1,
            R.drawable.icon_verified_user,
            "",
            getString(R.string.update_bank_details_msg),
            getString(R.string.yes_update),
            object : ConfirmDialog.ConfirmDialogListener {
                // Confirming opens the terms sheet, and the bank flow goes on from there.
                override fun onPositiveButtonClick(which: Int) {
                    TermsConditionBottomSheet(
                        viewModelFactory,
                        this@EditUserProfile
                    ).show(supportFragmentManager, "TermsConditionBottomSheet")
                }

                override fun onNegativeButtonClick(which: Int) {
                }
            },
            true,
            getString(R.string.no_cancel)
        )
        // Not cancelable, so only the two buttons can answer it.
        dialog.setCancelable(false)
        if (!dialog.isShowing) dialog.show()
    }
}
