/*
 * Shows one student's submission for a homework to a tutor, who can change its status, edit
 * remarks, attach photos, documents and voice notes, and save the result. onCreate reads three ids
 * from the intent, injects dependencies, attaches the presenter and builds the views. The
 * presenter then calls back showDetails, which fills the screen and sorts the existing remark
 * attachments into three lists by file type. Status taps, remark edits and attachment changes all
 * pass through updateSaveButton or enableSaveButton, which set hasChanges. Saving first uploads
 * every attachment that has no url yet through AttachmentUploadDialog, then sends
 * buildSubmitRequest through presenter.updateStudentHomework, and onSaveSuccess ends in
 * finishWithResult.
 */
package co.valmera.app.ui.tutor.batchdetails.homework.studenthw

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager

import co.valmera.app.R
import co.valmera.app.data.model.homework.AssignmentStudentDetail
import co.valmera.app.data.model.notices.history.Attachment
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.tutor.batchdetails.homework.HomeworkAttachmentAdapter
import co.valmera.app.ui.tutor.batchdetails.homework.detail.AttachmentsAdapter
import co.valmera.app.utils.AppConstants
import co.valmera.app.utils.FileUtils
import co.valmera.app.utils.ImageUtils

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.xprep.library.doodling.DoodleActivity
import com.xprep.library.doodling.models.SelectedFile

import repository.ApiRepository
import dialogs.ConfirmDialog
import droidninja.filepicker.FilePickerBuilder
import droidninja.filepicker.models.sort.SortingTypes
import extensions.isNotNullOrEmpty
import lg.AttachmentDownloader
import helpers.DateUtils2
import lg.Logger
import lg.PermissionUseCase
import lg.PermissionUseCase.DocumentPermissionUseCase
import lg.PermissionUseCase.MicrophonePermissionUseCase
import lg.PermissionUseCase.StoragePermissionUseCase
import kotlinx.android.synthetic.main.activity_student_hw.*
import mvp.ActivityPayFeeBinding
import mvp.StudentHwPresenter as MvpPresenter
import y5.AttachmentUploadDialog

import java.io.File
import java.util.ArrayList
import java.util.HashSet
import java.util.Locale

import javax.inject.Inject

/**
 * Implements ActivityPayFeeBinding so the presenter can call back showDetails, onSaveSuccess and
 * finishFromDialog. It is also passed to the answers AttachmentsAdapter as its
 * AttachmentRemoveListener.
 */
class StudentHwActivity : BaseActivity(), ActivityPayFeeBinding,
    AttachmentsAdapter.AttachmentRemoveListener {

    /**
     * Intent extra keys. A caller must put all three, because onCreate finishes at once if any one
     * is absent.
     */
    companion object {
        private const val PARAM_STUDENT_HW_ID = "PARAM_STUDENT_HW_ID"
        private const val PARAM_HW_ID = "PARAM_HW_ID"
        private const val PARAM_BATCH_ID = "PARAM_BATCH_ID"
    }

    /**
     * Injected in injectAndAttach. onDestroy checks isInitialized because onCreate can finish
     * before injection when extras are missing.
     */
    @Inject
    lateinit var presenter: MvpPresenter<ActivityPayFeeBinding>

    /**
     * Used only as the upload backend handed to AttachmentUploadDialog.
     */
    @Inject
    lateinit var dataManager: ApiRepository

    /**
     * answersAdapter lists the student's answer files. The other three adapters hold the tutor's
     * remark attachments, split by file type.
     */
    private var answersAdapter: AttachmentsAdapter? = null
    private var photosAdapter: HomeworkAttachmentAdapter? = null
    private var docsAdapter: HomeworkAttachmentAdapter? = null
    private var audioAdapter: HomeworkAttachmentAdapter? = null
    /**
     * Both sheets are built once in initViews and then only shown or dismissed.
     */
    private var attachSheet: BottomSheetDialog? = null
    private var statusSheet: BottomSheetDialog? = null
    /**
     * Non-null only between a successful startRecording and the next stopRecording, which releases
     * it and sets it back to null.
     */
    private var mediaRecorder: MediaRecorder? = null
    private var voiceAnimation: LottieAnimationView? = null

    /**
     * Filled from the intent in onCreate, which overwrites these initial values before anything
     * reads them.
     */
    private var studentHwId: Int = 0
    private var hwId: Int = 0
    private var batchId: Int = -1
    /**
     * statusOriginal and remarksOriginal keep the values as loaded in showDetails, while
     * currentStatus and remarks follow the tutor's edits. updateSaveButton compares each pair to
     * decide whether anything changed.
     */
    private var statusOriginal: String = ""
    private var remarksOriginal: String = ""
    private var currentStatus: String = ""
    private var remarks: String = ""
    /**
     * Passed to the three HomeworkAttachmentAdapters in setupAttachmentLists. Every add or remove
     * here is followed by notifyDataSetChanged on the matching adapter.
     */
    private var photoAttachments = ArrayList<Attachment>()
    private var docAttachments = ArrayList<Attachment>()
    private var audioAttachments = ArrayList<Attachment>()
    /**
     * Starts as the sum of the adapters' item counts in showDetails, goes up when a recording is
     * added and down when items are removed. The pickers use maxAttachments - attachmentCount as
     * their limit; for example, 20 - 3 lets up to 17 files be picked.
     */
    private var attachmentCount: Int = 0
    /**
     * isRecording lets ACTION_UP stop only a recording that actually started. recordedAttachment
     * holds the new file's local path until stopRecording decides whether to keep it.
     */
    private var isRecording: Boolean = false
    private var recordedAttachment: Attachment? = null
    /**
     * One limit shared by photos, documents and audio together; every limit check adds the three
     * list sizes.
     */
    private var maxAttachments: Int = 20
    /**
     * hasChanges gates onSaveStatusClicked. attachmentsChanged is set only by enableSaveButton and
     * is never reset, so once any attachment is added or removed, updateSaveButton can no longer
     * return to the unchanged state.
     */
    private var hasChanges: Boolean = false
    private var attachmentsChanged: Boolean = false
    /**
     * Set when recording starts; stopRecording subtracts it from the current time to reject
     * recordings that are too short.
     */
    private var recordStartTime: Long = 0

    /**
     * The layout is set before the extras check, so finish and the toast run on a fully created
     * activity. Injection comes before initViews because initViews already calls the presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_student_hw)

        // All three ids are required. Returning here skips injection, so presenter stays
        // uninitialized, which onDestroy allows for.
        if (!intent.hasExtra(PARAM_STUDENT_HW_ID) || !intent.hasExtra(PARAM_HW_ID) || !intent.hasExtra(PARAM_BATCH_ID)) {
            finish()
            return showToastRes(R.string.error_loading_homework_try_again)
        }

        studentHwId = intent.getIntExtra(PARAM_STUDENT_HW_ID, 0)
        hwId = intent.getIntExtra(PARAM_HW_ID, 0)
        batchId = intent.getIntExtra(PARAM_BATCH_ID, 0)
        injectAndAttach()
        initViews()
    }

    /**
     * Detaches only when injectAndAttach ran, since a missing extra makes onCreate return before
     * injection.
     */
    override fun onDestroy() {
        if (::presenter.isInitialized) presenter.onDetach()
        super.onDestroy()
    }

    /**
     * The toolbar's up arrow acts like the back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The inject call must come first, because presenter is lateinit and onAttach would otherwise
     * throw.
     */
    private fun injectAndAttach() {
        getComponent().inject(this)
        presenter.onAttach(this)
    }

    /**
     * The answers adapter starts with an empty list that showDetails fills later. Both sheets are
     * built before the fetch, and the attach sheet already asks the presenter for the audio
     * recording setting.
     */
    private fun initViews() {
        setupToolbar()
        presenter.setBatchId(batchId.toString())

        val answerList = ArrayList<Attachment>()
        answersAdapter = AttachmentsAdapter(this, answerList, batchId.toString(), this)
        answersAdapter?.setSourceInfo(hwId.toString(), studentHwId.toString())
        rv_answers.layoutManager = LinearLayoutManager(this)
        rv_answers.adapter = answersAdapter

        // With nested scrolling off, the remarks field and the lists move with the outer scrolling
        // container instead of scrolling on their own.
        ViewCompat.setNestedScrollingEnabled(et_remarks, false)
        ViewCompat.setNestedScrollingEnabled(rv_answers, false)
        ViewCompat.setNestedScrollingEnabled(rv_attachments_photos, false)
        ViewCompat.setNestedScrollingEnabled(rv_attachments_docs, false)
        ViewCompat.setNestedScrollingEnabled(rv_attachments_audio, false)

        setupAttachSheet()
        setupStatusSheet()
        setupAttachmentLists()
        // showDetails is the view callback that fills the screen with the fetched record.
        presenter.fetchStudentHomework(hwId, studentHwId)

        tv_answers_view_more.setOnClickListener { onViewMoreClicked(it) }
        tv_answers_view_less.setOnClickListener { onViewLessClicked(it) }

        // These status options come from the activity layout. Views with the same ids inside the
        // status sheet are only tinted in setupStatusSheet and have no listeners.
        tv_submitted.setOnClickListener { onSubmittedClicked(it) }
        tv_approved.setOnClickListener { onApprovedClicked(it) }
        tv_rejected.setOnClickListener { onRejectedClicked(it) }

        // Every edit copies the text into remarks and re-evaluates the save button. The setText
        // call in showDetails also fires this, so after loading, remarks equals remarksOriginal.
        et_remarks.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                remarks = s.toString()
                updateSaveButton()
            }
        })

        tv_notify_students.setOnClickListener { onNotifyToggle(it) }
        btn_save_status.setOnClickListener { onSaveStatusClicked(it) }
        ll_attach.setOnClickListener { onAttachClicked(it) }
        ll_remind_submit.setOnClickListener { onRemindClicked(it) }
        iv_info.setOnClickListener { onInfoClicked(it) }
    }

    private fun setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(toolbar)
        supportActionBar?.title = getString(R.string.assignment)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Each findViewById result is asserted non-null with !!, so a layout without one of these ids
     * throws here. The voice memo row is shown and wired only when the presenter's audio recording
     * setting equals the YES value; otherwise it keeps the layout's visibility and has no click
     * listener.
     */
    private fun setupAttachSheet() {
        attachSheet = BottomSheetDialog(this)
        val sheetView = layoutInflater.inflate(R.layout.layout_bottom_sheet_attach_new, null)
        val llVoiceMemo = sheetView.findViewById<LinearLayout>(R.id.ll_voice_memo)!!
        val llDoc = sheetView.findViewById<LinearLayout>(R.id.ll_doc)!!
        val llImage = sheetView.findViewById<LinearLayout>(R.id.ll_image)!!
        val cancelBtn = sheetView.findViewById<Button>(R.id.tv_cancel)!!
        val closeIcon = sheetView.findViewById<ImageView>(co.valmera.app.R.id.iv_close)!!

        if (presenter.getAudioRecordingSetting() == AppConstants.YesNo.YES.value) {
            llVoiceMemo.visibility = VISIBLE
            llVoiceMemo.setOnClickListener { onVoiceMemoClicked(it) }
        }
        llDoc.setOnClickListener { onDocOptionClicked(it) }
        llImage.setOnClickListener { onImageOptionClicked(it) }
        closeIcon.setOnClickListener { onAttachSheetClose(it) }
        cancelBtn.setOnClickListener { onAttachSheetCancel(it) }

        attachSheet?.setContentView(sheetView)
    }

    /**
     * Built once and opened from onInfoClicked; only its cancel and close controls dismiss it.
     * Setting the peek height to the full screen height makes the sheet open fully expanded
     * instead of half-way.
     */
    private fun setupStatusSheet() {
        statusSheet = BottomSheetDialog(this)
        val sheetView = layoutInflater.inflate(R.layout.layout_bottom_sheet_student_hw, null)
        val cancelBtn = sheetView.findViewById<Button>(R.id.tv_cancel)!!
        val closeIcon = sheetView.findViewById<ImageView>(co.valmera.app.R.id.iv_close)!!
        val tvSubmitted = sheetView.findViewById<TextView>(co.valmera.app.R.id.tv_submitted)!!
        val tvApproved = sheetView.findViewById<TextView>(co.valmera.app.R.id.tv_approved)!!
        val tvRejected = sheetView.findViewById<TextView>(co.valmera.app.R.id.tv_rejected)!!

        // Tints the sheet's three status samples, each with its own fixed background color.
        ImageUtils.setDrawableColor(tvSubmitted.background, Color.parseColor("#B6F0FF"))
        ImageUtils.setDrawableColor(tvApproved.background, Color.parseColor("#B4F0BD"))
        ImageUtils.setDrawableColor(tvRejected.background, Color.parseColor("#FFC2C2"))

        cancelBtn.setOnClickListener { onStatusSheetCancel(it) }
        closeIcon.setOnClickListener { onStatusSheetClose(it) }
        statusSheet?.setContentView(sheetView)
        statusSheet?.behavior?.apply {
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            setPeekHeight(displayMetrics.heightPixels, false)
        }
    }

    /**
     * The three lists are set up the same way: each adapter receives its list and the presenter,
     * and each remove callback goes to the matching onXRemoved handler.
     */
    private fun setupAttachmentLists() {
        rv_attachments_photos.setHasFixedSize(true)
        rv_attachments_photos.layoutManager = LinearLayoutManager(this)
        photosAdapter = HomeworkAttachmentAdapter(this, photoAttachments, presenter, false, true)
        rv_attachments_photos.adapter = photosAdapter
        photosAdapter?.setRemoveListener { onPhotoRemoved(it) }

        rv_attachments_docs.setHasFixedSize(true)
        rv_attachments_docs.layoutManager = LinearLayoutManager(this)
        docsAdapter = HomeworkAttachmentAdapter(this, docAttachments, presenter, false, true)
        rv_attachments_docs.adapter = docsAdapter
        docsAdapter?.setRemoveListener { onDocRemoved(it) }

        rv_attachments_audio.setHasFixedSize(true)
        rv_attachments_audio.layoutManager = LinearLayoutManager(this)
        audioAdapter = HomeworkAttachmentAdapter(this, audioAttachments, presenter, false, true)
        rv_attachments_audio.adapter = audioAdapter
        audioAdapter?.setRemoveListener { onAudioRemoved(it) }
    }

    /**
     * The details container is made visible even when detail is null, but no field is filled in
     * that case.
     */
    override fun showDetails(detail: AssignmentStudentDetail?) {
        ll_details_view.visibility = VISIBLE
        if (detail != null) {
            ImageUtils.loadImage(iv_dp, detail.imageUrl, detail.studentName)
            tv_student_name.text = detail.studentName

            // A null answers list skips this block and leaves the view more and view less links as
            // the layout has them. An empty list hides both links, and so does a list of one or
            // two items; for example, 2 answers hide both, while 3 or more keep them.
            detail.answers?.let {
                if (it.size > 0) {
                    tv_answer_heading.text = getString(R.string.answers_counts, it.size)
                    answersAdapter?.addAttachments(it)
                    if (it.size < 3) {
                        tv_answers_view_more.visibility = GONE
                        tv_answers_view_less.visibility = GONE
                    }
                } else {
                    tv_answers_view_more.visibility = GONE
                    tv_answers_view_less.visibility = GONE
                }
            }

            // Runs only when both dates are present. When submissionDate sorts before submittedOn,
            // the late-submission text and its color are used; otherwise the plain date is shown.
            detail.submittedOn?.let { submitTime ->
                detail.submissionDate?.let { submissionDate ->
                    if (submissionDate < submitTime) {
                        tv_submitted_on.text = getString(R.string.date_late_submission, DateUtils2.formatDate(submitTime))
                        ImageUtils.setTextColors(tv_submitted_on, "#FF4058", "#FF4058")
                    } else {
                        tv_submitted_on.text = DateUtils2.formatDate(submitTime)
                        ImageUtils.setTextColors(tv_submitted_on, "#DE000000", "#DE000000")
                    }
                }
            }

            remarksOriginal = detail.tutorRemarks ?: ""
            et_remarks.setText(remarksOriginal)
            // Puts the cursor at the end of the loaded remarks.
            et_remarks.setSelection(et_remarks.text.toString().length)

            // The status is lowercased so it matches the lowercase branches below and the values
            // set by the status handlers. Color.parseColor throws on a statusColor string it can't
            // parse.
            statusOriginal = detail.status?.lowercase(Locale.getDefault()) ?: ""
            ImageUtils.setDrawableColor(tv_hw_status.background, Color.parseColor(detail.statusColor))
            tv_hw_status.text = detail.statusValueToShow
            currentStatus = statusOriginal
            // Only these five values change visibility; any other status leaves every section as
            // the layout defines it.
            when (statusOriginal) {
                "pending" -> {
                    ll_submitted_on.visibility = GONE
                    ll_answers.visibility = GONE
                    tv_no_attachments.visibility = VISIBLE
                    ll_remind_submit.visibility = VISIBLE
                    ll_save_status.visibility = GONE
                    llShowPending.visibility = GONE

                    // With showOnPendingState equal to 1, a pending homework still shows the
                    // status picker and save row, and hides the answer heading and the
                    // no-attachments text.
                    if (detail.showOnPendingState == 1) {
                        llShowPending.visibility = VISIBLE
                        ll_save_status.visibility = VISIBLE
                        tv_answer_heading.visibility = GONE
                        tv_no_attachments.visibility = GONE
                    }
                }

                "submitted" -> {
                    ll_save_status.visibility = VISIBLE
                    ll_submitted_on.visibility = VISIBLE
                    ll_answers.visibility = VISIBLE
                    llShowPending.visibility = VISIBLE
                    tv_no_attachments.visibility = GONE
                    ll_remind_submit.visibility = GONE
                    tv_submitted.setBackgroundResource(R.drawable.shape_rectangle_filled_blue_r6)
                    ImageUtils.setTextColors(tv_submitted, "#FFFFFF", "#FFFFFF")
                    tv_submitted.text = detail.statusValueToShow
                }

                "approved" -> {
                    ll_save_status.visibility = VISIBLE
                    ll_submitted_on.visibility = VISIBLE
                    ll_answers.visibility = VISIBLE
                    llShowPending.visibility = VISIBLE
                    tv_no_attachments.visibility = GONE
                    ll_remind_submit.visibility = GONE

                    tv_approved.setBackgroundResource(R.drawable.shape_rectangle_filled_green_r6)
                    ImageUtils.setTextColors(tv_approved, "#FFFFFF", "#FFFFFF")
                    tv_approved.text = detail.statusValueToShow
                }

                "rejected" -> {
                    ll_save_status.visibility = VISIBLE
                    ll_submitted_on.visibility = VISIBLE
                    ll_answers.visibility = VISIBLE
                    llShowPending.visibility = VISIBLE
                    tv_no_attachments.visibility = GONE
                    ll_remind_submit.visibility = GONE

                    tv_rejected.setBackgroundResource(R.drawable.shape_rectangle_filled_red_r6)
                    ImageUtils.setTextColors(tv_rejected, "#FFFFFF", "#FFFFFF")
                    tv_rejected.text = detail.statusValueToShow
                }

                "not submitted" -> {
                    ll_save_status.visibility = GONE
                    ll_submitted_on.visibility = GONE
                    ll_answers.visibility = GONE
                    llShowPending.visibility = GONE
                    tv_no_attachments.visibility = VISIBLE
                    ll_remind_submit.visibility = GONE
                }
            }

            // Sorts each remark attachment by the presenter's file type for its url. Anything that
            // is neither an image nor a document goes to the audio list. attachmentCount is then
            // taken from the adapters; the !! is safe only because setupAttachmentLists ran in
            // initViews.
            detail.remarksAttachments?.let { remarksAttachments ->
                for (attchment in remarksAttachments) {
                    val fileType = presenter.getFileType(attchment.url)
                    if (FileUtils.isImageFile(fileType)) {
                        photoAttachments.add(attchment)
                    } else if (FileUtils.isDocument(fileType)) {
                        docAttachments.add(attchment)
                    } else {
                        audioAttachments.add(attchment)
                    }
                }
                photosAdapter?.notifyDataSetChanged()
                docsAdapter?.notifyDataSetChanged()
                audioAdapter?.notifyDataSetChanged()
                attachmentCount =
                    photosAdapter!!.itemCount + docsAdapter!!.itemCount + audioAdapter!!.itemCount
            }
        }
    }

    /**
     * Shows all answer rows and swaps the link to view less; onViewLessClicked does the reverse.
     */
    private fun onViewMoreClicked(view: View) {
        tv_answers_view_more.visibility = GONE
        tv_answers_view_less.visibility = VISIBLE
        answersAdapter?.setExpanded(true)
    }

    private fun onViewLessClicked(view: View) {
        tv_answers_view_more.visibility = VISIBLE
        tv_answers_view_less.visibility = GONE
        answersAdapter?.setExpanded(false)
    }

    /**
     * Each status handler stores a lowercase status, draws its own option filled with white text,
     * resets the other two to the outlined style, and then re-evaluates saving.
     */
    private fun onSubmittedClicked(view: View) {
        currentStatus = "submitted"
        ImageUtils.setTextColors(tv_submitted, "#FFFFFF", "#FFFFFF")
        ImageUtils.setTextColors(tv_approved, "#000000", "#000000")
        ImageUtils.setTextColors(tv_rejected, "#000000", "#000000")

        tv_submitted.setBackgroundResource(R.drawable.shape_rectangle_filled_blue_r6)
        tv_approved.setBackgroundResource(R.drawable.shape_rectangle_filled_white_outline_gray_r6)
        tv_rejected.setBackgroundResource(R.drawable.shape_rectangle_filled_white_outline_gray_r6)
        updateSaveButton()
    }

    private fun onApprovedClicked(view: View) {
        currentStatus = "approved"
        ImageUtils.setTextColors(tv_approved, "#FFFFFF", "#FFFFFF")
        ImageUtils.setTextColors(tv_submitted, "#000000", "#000000")
        ImageUtils.setTextColors(tv_rejected, "#000000", "#000000")

        tv_approved.setBackgroundResource(R.drawable.shape_rectangle_filled_green_r6)
        tv_submitted.setBackgroundResource(R.drawable.shape_rectangle_filled_white_outline_gray_r6)
        tv_rejected.setBackgroundResource(R.drawable.shape_rectangle_filled_white_outline_gray_r6)
        updateSaveButton()
    }

    private fun onRejectedClicked(view: View) {
        currentStatus = "rejected"
        ImageUtils.setTextColors(tv_rejected, "#FFFFFF", "#FFFFFF")
        ImageUtils.setTextColors(tv_approved, "#000000", "#000000")
        ImageUtils.setTextColors(tv_submitted, "#000000", "#000000")

        tv_rejected.setBackgroundResource(R.drawable.shape_rectangle_filled_red_r6)
        tv_approved.setBackgroundResource(R.drawable.shape_rectangle_filled_white_outline_gray_r6)
        tv_submitted.setBackgroundResource(R.drawable.shape_rectangle_filled_white_outline_gray_r6)
        updateSaveButton()
    }

    /**
     * Unchanged means the same status ignoring case, exactly the same remarks, and no attachment
     * change. In that case saving is marked off, and the notify box is forced on and locked.
     * Otherwise the state is updated only when the current status is not pending; for example,
     * editing remarks on a pending homework leaves hasChanges as it was. The button stays enabled
     * in both branches, so hasChanges is what actually blocks a save.
     */
    private fun updateSaveButton() {
        if (currentStatus.equals(statusOriginal, true)
            && remarksOriginal.equals(remarks) && !attachmentsChanged
        ) {
            btn_save_status.isEnabled = true
            btn_save_status.background = ContextCompat.getDrawable(this, R.drawable.bg_rounded_grey)
            cb_notify.isChecked = true
            cb_notify.isEnabled = false
            hasChanges = false
        } else {
            if (!currentStatus.equals("pending", true)) {
                btn_save_status.isEnabled = true
                cb_notify.isEnabled = true
                hasChanges = true
                btn_save_status.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_button_click_color_primary)
            }
        }
    }

    /**
     * Only attachments with an id other than -1 lower attachmentCount; those are the same ones
     * buildSubmitRequest sends with an id. Photos and documents follow this rule, while audio
     * removal always decrements, matching stopRecording's increment for each recorded clip.
     */
    private fun onPhotoRemoved(attachment: Attachment?) {
        if (attachment != null && attachment.id != -1) {
            attachmentCount--
        }
        enableSaveButton()
        photoAttachments.remove(attachment)
        photosAdapter?.notifyDataSetChanged()
    }

    private fun onDocRemoved(attachment: Attachment?) {
        if (attachment != null && attachment.id != -1) {
            attachmentCount--
        }
        enableSaveButton()
        docAttachments.remove(attachment)
        docsAdapter?.notifyDataSetChanged()
    }

    private fun onAudioRemoved(attachment: Attachment?) {
        attachmentCount--
        enableSaveButton()
        audioAttachments.remove(attachment)
        audioAdapter?.notifyDataSetChanged()
    }

    /**
     * The row toggles the checkbox only while updateSaveButton or enableSaveButton has left it
     * enabled.
     */
    private fun onNotifyToggle(view: View) {
        if (cb_notify.isEnabled) {
            cb_notify.isChecked = !cb_notify.isChecked
        }
    }

    /**
     * Does nothing until something changed. A rejection must be confirmed in showRejectDialog
     * before anything is uploaded or sent.
     */
    private fun onSaveStatusClicked(view: View) {
        if (hasChanges) {
            if (currentStatus.equals("rejected", true)) {
                showRejectDialog()
            } else {
                validateAndUpload()
            }
        }
    }

    /**
     * The limit counts all three lists together, so 20 attachments of any mix block further adds.
     */
    private fun onAttachClicked(view: View) {
        clearRemarksFocus()
        if (photoAttachments.size + docAttachments.size + audioAttachments.size >= maxAttachments)
            showToastRes(R.string.cant_add_more_than_20_file)
        else
            attachSheet?.show()
    }

    private fun clearRemarksFocus() {
        et_remarks.clearFocus()
        hideKeyboard()
    }

    private fun onRemindClicked(view: View) {
        presenter.remindStudent(hwId, studentHwId)
    }

    private fun onInfoClicked(view: View) {
        statusSheet?.show()
    }

    private fun onStatusSheetCancel(view: View) {
        statusSheet?.dismiss()
    }

    private fun onStatusSheetClose(view: View) {
        statusSheet?.dismiss()
    }

    /**
     * Each attach option closes the sheet first, then checks permissions and the limit for its
     * file type.
     */
    private fun onVoiceMemoClicked(view: View) {
        attachSheet?.dismiss()
        startRecordingFlow()
    }

    private fun onDocOptionClicked(view: View) {
        attachSheet?.dismiss()
        requestDocPermission()
    }

    private fun onImageOptionClicked(view: View) {
        attachSheet?.dismiss()
        requestCameraPermission()
    }

    private fun onAttachSheetClose(view: View) {
        attachSheet?.dismiss()
    }

    private fun onAttachSheetCancel(view: View) {
        attachSheet?.dismiss()
    }

    /**
     * The limit is checked here again, before any permission prompt. Recording needs both
     * microphone and storage permission; when either is missing, the request goes out, and
     * handlePermissionResult opens the record dialog once it is granted.
     */
    private fun startRecordingFlow() {
        if (photoAttachments.size + docAttachments.size + audioAttachments.size >= maxAttachments) {
            showToastRes(R.string.cant_add_more_than_20_file)
            return
        }
        if (hasPermission(Manifest.permission.RECORD_AUDIO) &&
            hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            showAudioRecordDialog()
        } else {
            requestPermissions(
                MicrophonePermissionUseCase(
                    1019,
                    presenter.buildPermissionArray(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                )
            )
        }
    }

    /**
     * Opens the document picker right away when storage permission is held; otherwise the result
     * arrives in handlePermissionResult as a DocumentPermissionUseCase.
     */
    fun requestDocPermission() {
        hideKeyboard()
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            openDocPicker()
        else
            requestPermissions(
                DocumentPermissionUseCase(
                    1018,
                    presenter.buildPermissionArray(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                )
            )
    }

    /**
     * Recording is press-and-hold on the dialog's button. voiceAnimation is pointed at this
     * dialog's animation view each time the dialog opens.
     */
    private fun showAudioRecordDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.layout_dialog_audio_record)
        voiceAnimation = dialog.findViewById(R.id.lavVoice)
        dialog.findViewById<Button>(R.id.btnStartStopRecording)!!.setOnTouchListener { view, event ->
            onRecordTouch(dialog, view, event)
        }
        dialog.show()
    }

    /**
     * Press starts a recording and release stops it, but only if the start succeeded, in which
     * case the dialog closes too. Returning false leaves the event unconsumed, so the button still
     * handles its own touch feedback.
     */
    private fun onRecordTouch(dialog: Dialog, view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startRecording()
            }

            MotionEvent.ACTION_UP -> {
                if (isRecording) {
                    if (dialog.isShowing) dialog.dismiss()
                    stopRecording()
                }
            }
        }
        return false
    }

    /**
     * Photo picking needs both camera and storage permission; when either is missing, the
     * request's result is handled as a StoragePermissionUseCase.
     */
    fun requestCameraPermission() {
        hideKeyboard()
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) && hasPermission(Manifest.permission.CAMERA))
            openPhotoPicker()
        else
            requestPermissions(
                StoragePermissionUseCase(
                    1017,
                    presenter.buildPermissionArray(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                )
            )
    }

    /**
     * If no audio file can be created, nothing happens. The setters run in the order MediaRecorder
     * requires: source, then format, then file and encoder, all before prepare. The maximum
     * duration is 5 * 60 * 1000 = 300000 ms.
     */
    private fun startRecording() {
        val file = AttachmentDownloader.createAudioFile(this)
        file?.let {
            mediaRecorder = MediaRecorder().apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setOutputFile(it.path)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setAudioChannels(1)
                setMaxDuration(5 * 60 * 1000)
                setAudioEncodingBitRate(16000)
                setAudioSamplingRate(48000)
                // If prepare or start throws, isRecording stays false and recordedAttachment is
                // not set, so the following release does not stop anything or add an attachment.
                try {
                    prepare()
                    start()
                    recordStartTime = System.currentTimeMillis()
                    isRecording = true
                    recordedAttachment = Attachment().apply {
                        localPath = it.path
                    }
                    voiceAnimation?.playAnimation()
                    val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
                    // VibrationEffect exists only from API 26; older devices use the duration-only
                    // vibrate call.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
                    } else {
                        @Suppress("DEPRECATION")
                        vibrator.vibrate(100)
                    }
                    showToastRes(R.string.recording_started)
                } catch (e: Exception) {
                    showToastRes(R.string.recording_failed)
                    Log.e("AUDIO", "prepare() failed " + e.message)
                }
            }
        }
    }

    /**
     * isRecording is cleared first so a repeated release cannot stop twice.
     */
    private fun stopRecording() {
        isRecording = false
        voiceAnimation?.cancelAnimation()

        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        @Suppress("DEPRECATION")
        vibrator.vibrate(100)
        // stop() throws when no valid data was recorded. The catch keeps the flow going, and the
        // recorder is still released and nulled.
        try {
            mediaRecorder?.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            mediaRecorder?.release()
            mediaRecorder = null
        }

        // Holds of one second or less are discarded: a 800 ms hold shows the too-short toast and
        // drops the clip, while a 1500 ms hold is added to the audio list.
        val recordingDuration = System.currentTimeMillis() - recordStartTime
        val minRecordingDurationMs = 1000 // 1 seconds minimum
        if (recordingDuration <= minRecordingDurationMs) {
            showToastRes(R.string.recording_too_short)
            recordedAttachment = null
        }

        // A kept clip marks the attachments as changed and raises attachmentCount, which the
        // removal handler lowers again.
        recordedAttachment?.let {
            audioAttachments.add(it)
            enableSaveButton()
            attachmentCount++
            audioAdapter?.notifyDataSetChanged()
            Toast.makeText(this, R.string.recording_completed, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Called after a permission request. It continues the flow that asked, based on the use case
     * type, or shows a toast naming the permission that was refused. The base class still gets the
     * result afterwards.
     */
    override fun handlePermissionResult(permissionUseCase: PermissionUseCase) {
        if (permissionUseCase is StoragePermissionUseCase) {
            if (permissionUseCase.isGranted)
                openPhotoPicker()
            else
                showToast(getString(R.string.camera_storage_permission_required))
        } else if (permissionUseCase is DocumentPermissionUseCase) {
            if (permissionUseCase.isGranted)
                openDocPicker()
            else
                showToast(getString(R.string.storage_permission_required))
        } else if (permissionUseCase is MicrophonePermissionUseCase) {
            if (permissionUseCase.isGranted)
                showAudioRecordDialog()
            else
                showToast(getString(R.string.microphone_storage_permission_required))
        }
        super.handlePermissionResult(permissionUseCase)
    }

    /**
     * The size check uses the three lists, but the picker limit uses attachmentCount. Current
     * photo and document uris are passed as already selected, so the picker returns the whole
     * selection, not just new picks.
     */
    private fun openDocPicker() {
        if (photoAttachments.size + docAttachments.size + audioAttachments.size < maxAttachments) {
            var files: java.util.ArrayList<Uri> = java.util.ArrayList()
            files.addAll(FileUtils.getUris(photoAttachments))
            files.addAll(FileUtils.getUris(docAttachments))
            FilePickerBuilder.instance
                .setMaxCount(maxAttachments - attachmentCount)
                .setActivityTheme(R.style.FilePickerTheme)
                .enableCameraSupport(true)
                .setSelectedFiles(files)
                .sortDocumentsBy(SortingTypes.NAME)
                .pickFile(this)
        } else {
            showToastRes(R.string.cant_add_more_than_20_file)
        }
    }

    /**
     * Same as openDocPicker but opens the photo picker; its result is handled in the block that
     * reads SELECTED_PHOTOS.
     */
    private fun openPhotoPicker() {
        if (photoAttachments.size + docAttachments.size + audioAttachments.size < maxAttachments) {
            var files: java.util.ArrayList<Uri> = java.util.ArrayList()
            files.addAll(FileUtils.getUris(photoAttachments))
            files.addAll(FileUtils.getUris(docAttachments))
            FilePickerBuilder.instance
                .setMaxCount(maxAttachments - attachmentCount)
                .setActivityTheme(R.style.FilePickerTheme)
                .enableCameraSupport(true)
                .setSelectedFiles(files)
                .sortDocumentsBy(SortingTypes.NAME)
                .pickPhoto(this)
        } else {
            showToastRes(R.string.cant_add_more_than_20_file)
        }
    }

    /**
     * Each branch is matched by request code. The first reads the document picker's SELECTED_DOCS,
     * the second the photo picker's SELECTED_PHOTOS, and the last is the code launchDoodle uses
     * for the image editor.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            234 -> {
                if (resultCode == RESULT_OK && data != null) {
                    val selectedDocs =
                        data.getParcelableArrayListExtra<Uri>("SELECTED_DOCS")
                    // Keeps only uris whose path is a document, then syncs with the current list.
                    // A local document missing from the new selection is removed, one still
                    // selected is kept as is, and each remaining uri is added. For example, with
                    // local A and B and a result of B and C, A is removed, B kept and C added.
                    // Documents with an empty localPath, which came from the server, are never
                    // touched here.
                    if (selectedDocs?.isNotEmpty() == true) {
                        val docUriList =
                            data.getParcelableArrayListExtra<Uri>("SELECTED_DOCS")
                        val tempUriList = hashSetOf<Uri>()
                        for (uri in docUriList!!) {
                            val docPath = FileUtils.getPathFromUri(this, uri.toString())
                            if (FileUtils.isDocument(presenter.getFileType(docPath)))
                                tempUriList.add(uri)
                        }
                        val deleteList = java.util.ArrayList<Attachment>()
                        for (attachment in docAttachments) {
                            if (!TextUtils.isEmpty(attachment.localPath)) {
                                if (tempUriList.contains(attachment.pathUri)) {
                                    tempUriList.remove(attachment.pathUri)
                                } else {
                                    deleteList.add(attachment)
                                }
                            }
                        }
                        docAttachments.removeAll(deleteList)
                        for (uri in tempUriList) {
                            val fUri = uri.toString()
                            docAttachments.add(FileUtils.createAttachment(fUri, this))
                            enableSaveButton()
                        }
                        docsAdapter?.notifyDataSetChanged()
                    }
                }
            }

            233 -> {
                if (resultCode == RESULT_OK && data != null) {

                    val selectedPhotos =
                        data.getParcelableArrayListExtra<Uri>("SELECTED_PHOTOS")
                    // Keeps only image uris and drops those already attached as local photos. The
                    // rest go to the image editor, and they become attachments only when the
                    // editor returns.
                    if (selectedPhotos?.isNotEmpty() == true) {
                        val tempUriList = hashSetOf<Uri>()

                        selectedPhotos.let {
                            for (uri in it) {
                                val photoPath = FileUtils.getPathFromUri(this, uri.toString())
                                if (FileUtils.isImageFile(presenter.getFileType(photoPath)))
                                    tempUriList.add(uri)
                            }
                        }

                        photoAttachments.forEach {
                            if (it.localPath.isNotNullOrEmpty() && tempUriList.contains(it.pathUri)) {
                                tempUriList.remove(it.pathUri)
                            }
                        }

                        val fileList = arrayListOf<SelectedFile>()
                        tempUriList.forEach {
                            val localPath = FileUtils.getPathFromUri(this, it.toString())
                            val file = File(localPath)
                            fileList.add(SelectedFile(file.absolutePath, it))
                            enableSaveButton()
                        }

                        launchDoodle(fileList)
                    }
                }
            }

            // The !! throws if the editor returns without the edited list, so the isNullOrEmpty
            // check only catches an empty list.
            12345 -> {
                if (resultCode == RESULT_OK) {
                    data?.let {

                        val editedPairs = it.getParcelableArrayListExtra<SelectedFile>(
                            "EDITED_IMAGE_PATHS"
                        )!!
                        if (editedPairs.isNullOrEmpty()) return

                        val isMoreImagesRequest =
                            data.getBooleanExtra("IS_MORE_IMAGES_REQUEST", false)

                        // When the editor asks for more images, the photo picker reopens with the
                        // edited uris selected, limited to the free slots. For example, 18
                        // attached leaves 2, while 21 would give -2 and is clamped to 0.
                        if (isMoreImagesRequest) {
                            if (hasPermission(Manifest.permission.CAMERA) && hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                val selectedUris = java.util.ArrayList<Uri>()
                                for (pair in editedPairs) {
                                    val uri = pair.uri
                                    if (uri != null) {
                                        selectedUris.add(uri)
                                    }
                                }
                                // Only the remaining free slots may be picked, never a negative count
                                val remaining =
                                    maxAttachments - (audioAttachments.size + photoAttachments.size + docAttachments.size)
                                FilePickerBuilder.instance
                                    .setMaxCount(if (remaining >= 0) remaining else 0)
                                    .setActivityTheme(R.style.FilePickerTheme)
                                    .enableCameraSupport(true)
                                    .setSelectedFiles(selectedUris)
                                    .sortDocumentsBy(SortingTypes.NONE)
                                    .pickPhoto(this)
                            } else
                                requestPermissions(
                                    StoragePermissionUseCase(
                                        1017,
                                        presenter.buildPermissionArray(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    )
                                )
                        } else {
                            // Each edited file becomes a photo attachment built from its path.
                            for (pair in editedPairs) {
                                photoAttachments.add(
                                    FileUtils.createAttachment(
                                        pair.path.toString(),
                                        this
                                    )
                                )
                            }
                            photosAdapter?.notifyDataSetChanged()
                        }
                    }

                }
            }
        }
    }

    /**
     * Starts the image editor with the chosen files; its result returns to onActivityResult under
     * this request code.
     */
    private fun launchDoodle(selectedList: ArrayList<SelectedFile>?) {
        val intent = Intent(this, DoodleActivity::class.java)
        intent.putParcelableArrayListExtra("FILE_PATHS_LIST", selectedList)
        startActivityForResult(intent, 12345)
    }

    /**
     * Order is photos, then audio, then documents, which is also the order of remarkAttachments in
     * the request.
     */
    fun getAllAttachments(): java.util.ArrayList<Attachment> {
        val list = ArrayList<Attachment>()
        list.addAll(photoAttachments)
        list.addAll(audioAttachments)
        list.addAll(docAttachments)
        return list
    }

    /**
     * Collects the local paths of attachments that have no url yet, in the same type order, for
     * the upload dialog.
     */
    fun getAllLocalPaths(): ArrayList<String> {
        val listUnUploaded: java.util.ArrayList<String> = java.util.ArrayList()
        listUnUploaded.addAll(getUnuploadedPaths(photoAttachments))
        listUnUploaded.addAll(getUnuploadedPaths(audioAttachments))
        listUnUploaded.addAll(getUnuploadedPaths(docAttachments))
        return listUnUploaded
    }

    /**
     * A url that is empty or only spaces counts as not uploaded, and the attachment's localPath is
     * taken instead.
     */
    private fun getUnuploadedPaths(list: ArrayList<Attachment>): ArrayList<String> {
        val listOfPath = ArrayList<String>()
        for (i in list) {
            val localUrl = i.url
            if (TextUtils.isEmpty(localUrl.trim())) listOfPath.add(i.localPath)
        }
        return listOfPath
    }

    /**
     * Confirming goes on to upload and save; cancelling does nothing, so the rejected choice stays
     * selected.
     */
    private fun showRejectDialog() {
        ConfirmDialog(
            this, 1, R.drawable.ic_close_cross_red_circle,
            getString(R.string.reject_submission), getString(R.string.rejected_assignment_cant_be_resubmitted),
            getString(R.string.yes_reject), object : ConfirmDialog.OnButtonClickListener {
                override fun onPositiveClick(from: Int) {
                    validateAndUpload()
                }

                override fun onNegativeClick(from: Int) {
                }
            }, true, getString(R.string.cancel_caps)
        ).show()
    }

    /**
     * Both branches show the same saved dialog, whose button finishes with RESULT_OK.
     */
    override fun onSaveSuccess() {
        if (currentStatus.equals("rejected", true))
            showSavedDialog()
        else
            showSavedDialog()
    }

    private fun showSavedDialog() {
        ConfirmDialog(
            this, 1, R.drawable.ic_blue_circle_tick,
            getString(R.string.assignment_status_saved), getString(R.string.status_of_student_assignment_saved),
            getString(R.string.dismiss), object : ConfirmDialog.OnButtonClickListener {
                override fun onPositiveClick(from: Int) {
                    finishWithResult()
                }

                override fun onNegativeClick(from: Int) {

                }
            }, false, "", false
        ).show()
    }

    override fun onAttachmentRemoved(attachment: Attachment) {
    }

    /**
     * With nothing local to upload, the request is sent at once. Otherwise a single file failing
     * the size check blocks the whole save with a toast. After upload, the failure count decides
     * the outcome: for example, 3 files with 3 failures show the all-failed message, 3 with 1
     * failure show the count message, and 0 failures send the request.
     */
    private fun validateAndUpload() {
        val localPaths = getAllLocalPaths()
        if (localPaths.size > 0) {
            if (areFilesValid(localPaths)) {
                val uploading = localPaths.size
                val attachmentUploadDialog =
                    AttachmentUploadDialog(
                        this,
                        localPaths,
                        dataManager,
                        object : AttachmentUploadDialog.AttachmentUploadListener {
                            override fun onUploadCancelled() {
                                showToastRes(R.string.attachment_upload_cancelled)
                            }

                            override fun onUploadFinished(attachmentsArray: ArrayList<Attachment>) {
                                val uploaded: Int = countUploadedAttachments(attachmentsArray)
                                if (uploaded > 0) {
                                    if (uploaded == uploading) {
                                        showUploadErrorDialog(uploaded, true)
                                    } else {
                                        showUploadErrorDialog(uploaded, false)
                                    }
                                } else {
                                    presenter.updateStudentHomework(hwId, studentHwId, buildSubmitRequest())
                                }
                            }
                        })
                attachmentUploadDialog.show()
            } else {
                showToastRes(R.string.file_should_be_1kb_40mb)
            }
        } else {
            presenter.updateStudentHomework(hwId, studentHwId, buildSubmitRequest())
        }
    }

    /**
     * Retry path from the error dialog. It skips the size check, and any failure shows the count
     * message, never the all-failed one.
     */
    private fun uploadAttachments() {
        val localPaths = getAllLocalPaths()
        if (localPaths.size > 0) {
            val attachmentUploadDialog =
                AttachmentUploadDialog(
                    this,
                    localPaths,
                    dataManager,
                    object : AttachmentUploadDialog.AttachmentUploadListener {
                        override fun onUploadCancelled() {
                            showToastRes(R.string.attachment_upload_cancelled)
                        }

                        override fun onUploadFinished(attachmentsArray: ArrayList<Attachment>) {
                            val uploaded: Int = countUploadedAttachments(attachmentsArray)
                            if (uploaded > 0) {
                                showUploadErrorDialog(uploaded, false)
                            } else {
                                presenter.updateStudentHomework(hwId, studentHwId, buildSubmitRequest())
                            }
                        }
                    })
            attachmentUploadDialog.show()
        } else {
            presenter.updateStudentHomework(hwId, studentHwId, buildSubmitRequest())
        }
    }

    // Counts the attachments whose upload failed and refreshes each attachment's row
    private fun countUploadedAttachments(attachmentsArray: java.util.ArrayList<Attachment>): Int {
        var uploaded = 0
        for (attachment in attachmentsArray) {
            if (attachment.isUploaded == 2) {
                uploaded += 1
            }
            updateAdapterItem(attachment)
        }
        return uploaded
    }

    /**
     * Paths that no longer exist pass. The first existing file that fails Logger.isValidFileSize
     * makes the whole list invalid.
     */
    private fun areFilesValid(fileList: java.util.ArrayList<String>): Boolean {
        for (filePath in fileList) {
            val file = File(filePath)
            if (file.exists() && !Logger.isValidFileSize(file)) {
                return false
            }
        }

        return true
    }

    /**
     * allFailed selects a general message; otherwise the number of failed files is put before the
     * message text. The try-again button runs uploadAttachments.
     */
    private fun showUploadErrorDialog(uploaded: Int, allFailed: Boolean) {
        val dismissString: String
        dismissString = if (allFailed) {
            getString(R.string.selected_files_failed_to_upload)
        } else {
            uploaded.toString() + " " + getString(R.string.x_files_failed_to_upload)
        }
        ConfirmDialog(
            this, 3, R.drawable.ic_error,
            getString(R.string.failed_to_upload), dismissString, getString(R.string.try_again_caps),
            object : ConfirmDialog.OnButtonClickListener {
                override fun onPositiveClick(from: Int) {
                    uploadAttachments()
                }

                override fun onNegativeClick(from: Int) {
                }
            }, true, getString(R.string.dismiss), true
        ).show()
    }

    /**
     * sendSMS comes from the notify box and remarks is read straight from the field. Each
     * attachment sends its url and file name, plus its id only when the id is not -1; for example,
     * a new upload gives an entry with attachment and filename but no id.
     */
    private fun buildSubmitRequest(): JsonObject {
        val request = JsonObject()
        val allAttachments = getAllAttachments()
        request.addProperty("sendSMS", cb_notify.isChecked)
        request.addProperty("remarks", et_remarks.text.toString())
        request.addProperty("status", currentStatus)
        val remarksAttachment = JsonArray()
        for (attachment in allAttachments) {
            val attachmentJson = JsonObject()
            if (attachment.id != -1) {
                attachmentJson.addProperty("id", attachment.id)
            }
            attachmentJson.addProperty("attachment", attachment.url)
            attachmentJson.addProperty("filename", attachment.fileName)
            remarksAttachment.add(attachmentJson)
        }
        request.add("remarkAttachments", remarksAttachment)
        return request
    }

    /**
     * Marks attachments as changed and updates the button only the first time hasChanges becomes
     * true. Unlike updateSaveButton it ignores currentStatus, so adding or removing an attachment
     * allows saving even while the status is pending.
     */
    private fun enableSaveButton() {
        attachmentsChanged = true
        if (!hasChanges) {
            btn_save_status.isEnabled = true
            cb_notify.isEnabled = true
            hasChanges = true
            btn_save_status.background =
                ContextCompat.getDrawable(this, R.drawable.bg_button_click_color_primary)
        }
    }

    /**
     * The type is taken from the local path, and the first row in that type's list with the same
     * localPath is replaced. A result with no matching row, or whose type is neither image,
     * document nor audio, changes nothing.
     */
    private fun updateAdapterItem(attachment: Attachment) {
        val localPath = attachment.localPath
        val type = presenter.getFileType(localPath)
        if (FileUtils.isImageFile(type)) {
            for (i in photoAttachments.indices) {
                if (photoAttachments[i].localPath == attachment.localPath) {
                    photosAdapter!!.replaceAttachment(i, attachment)
                    break
                }
            }
        } else if (FileUtils.isDocument(type)) {
            for (i in docAttachments.indices) {
                if (docAttachments[i].localPath == attachment.localPath) {
                    docsAdapter!!.replaceAttachment(i, attachment)
                    break
                }
            }
        } else if (FileUtils.isAudio(type)) {
            for (i in audioAttachments.indices) {
                if (audioAttachments[i].localPath == attachment.localPath) {
                    audioAdapter!!.replaceAttachment(i, attachment)
                    break
                }
            }
        }
    }

    /**
     * Called by the presenter; ends the screen the same way as the saved dialog.
     */
    override fun finishFromDialog() {
        finishWithResult()
    }

    /**
     * RESULT_OK tells the caller that this student's homework was saved.
     */
    private fun finishWithResult() {
        setResult(RESULT_OK)
        finish()
    }
}
