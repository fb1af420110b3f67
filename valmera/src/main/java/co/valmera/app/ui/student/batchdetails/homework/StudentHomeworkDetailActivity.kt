/*
 * Shows one homework assignment to a student or a parent, and lets the student attach photos,
 * documents and voice memos as answers, then submit or resubmit them. onCreate reads the homework
 * and batch ids, attaches the presenter and builds three AttachmentsAdapter lists: homework files,
 * tutor remark files and answers. It then asks for the detail, which arrives in showHomeworkDetail
 * and sets up the screen according to the status. New answer files are kept in separate photo,
 * document and audio lists beside the already-submitted answerAttachments, and
 * refreshAnswersAdapter merges all four whenever one changes. On submit, entries with a blank url
 * are uploaded first, and the presenter is called only when no upload failed.
 */
package co.valmera.app.ui.student.batchdetails.homework

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager

import co.valmera.app.R
import co.valmera.app.R.id as ResourceIds
import co.valmera.app.data.model.chat.DbParticipant
import co.valmera.app.data.model.homework.AssignmentStudentDetail
import co.valmera.app.data.model.notices.history.Attachment
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity
import co.valmera.app.ui.tutor.batchdetails.homework.detail.AttachmentsAdapter
import co.valmera.app.utils.AppConstants
import co.valmera.app.utils.FileUtils
import co.valmera.app.utils.ImageUtils

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xprep.library.doodling.DoodleActivity
import com.xprep.library.doodling.models.SelectedFile

import d9.ViewUtils

import droidninja.filepicker.FilePickerBuilder

import dialogs.ConfirmDialog

import gb.HomeworkDetailPresenter
import gb.HomeworkDetailView

import java.io.File
import java.util.ArrayList
import java.util.HashSet
import java.util.Locale

import javax.inject.Inject

import droidninja.filepicker.models.sort.SortingTypes as FileNameType

import kotlinx.android.synthetic.main.activity_homework_detail_student.*

import lg.AttachmentDownloader
import helpers.DateUtils2
import lg.Logger
import lg.PermissionUseCase

import y5.AttachmentUploadDialog

/**
 * Implements HomeworkDetailView so the presenter attached in injectDependencies can drive the
 * screen. It also implements AttachmentRemoveListener so the answers adapter reports removed items
 * back through onAttachmentRemoved.
 */
class StudentHomeworkDetailActivity : BaseActivity(), HomeworkDetailView,
    AttachmentsAdapter.AttachmentRemoveListener {

    /**
     * Set by injection in injectDependencies. It is lateinit because an intent missing either
     * extra finishes before injection, which is why onDestroy checks isInitialized.
     */
    @Inject
    lateinit var presenter: HomeworkDetailPresenter<HomeworkDetailView>

    /**
     * Both ids default to 0 and are overwritten only when both extras are present. batchId is also
     * passed to every adapter as a string and to the chat screen as the source id.
     */
    private var homeworkId = 0
    private var batchId = 0
    private var homeworkAttachmentsAdapter: AttachmentsAdapter? = null
    private var remarksAdapter: AttachmentsAdapter? = null
    /**
     * The only adapter that gets setRemoveListener and setRemovable. Its itemCount, which covers
     * submitted answers plus new local files, is what most of the 20-file cap checks compare
     * against.
     */
    private lateinit var answersAdapter: AttachmentsAdapter
    /**
     * Built once in setupBottomSheet and shown only from onAddAnswerClicked. Each of its options
     * dismisses it before starting a picker or the recorder.
     */
    private var attachBottomSheet: BottomSheetDialog? = null
    /**
     * New local answer files, split by kind. Any entry whose url is blank or whitespace is
     * collected for upload by collectAttachmentPaths and later replaced in place by
     * updateAttachmentInList.
     */
    private var photoAttachments = ArrayList<Attachment>()
    private var docAttachments = ArrayList<Attachment>()
    private var audioAttachments = ArrayList<Attachment>()
    /**
     * Answers already returned in the homework detail. Removing one whose id is not -1 moves it
     * into deletedAnswers. These entries are not part of collectAllAttachments.
     */
    private var answerAttachments = ArrayList<Attachment>()
    /**
     * Snapshot of answerAttachments taken by startAnswerEdit. cancelAnswerEdit restores it,
     * undoing any removals made while editing.
     */
    private var answerBackup = ArrayList<Attachment>()
    /**
     * Existing answers removed while editing. They are sent only through resubmitHomework and are
     * cleared by cancelAnswerEdit.
     */
    private var deletedAnswers = ArrayList<Attachment>()
    /**
     * True only after a "submitted" status. It makes submitHomework call resubmitHomework with
     * deletedAnswers instead of submitHomework.
     */
    private var canResubmit = false
    /**
     * Blocks repeated submit taps. disableSubmit sets it and disables the button, and
     * hideSubmitProgress clears it and re-enables the button.
     */
    private var isSubmitting = false

    private var mediaRecorder: MediaRecorder? = null
    /**
     * Wall-clock start of the current recording. stopRecording compares against it to discard
     * recordings of one second or less.
     */
    private var recordStartTime = 0L
    private var isRecording = false
    /**
     * Bound to the Lottie view of the most recent recording dialog, so it is replaced each time
     * showRecordingDialog runs.
     */
    private var recordingAnimation : LottieAnimationView? = null
    /**
     * Set only after the recorder starts successfully, holding just the output path. stopRecording
     * adds it to audioAttachments unless the recording was too short.
     */
    private var recordingAttachment: Attachment? = null

    /**
     * Both extras must be present. Otherwise the activity finishes without injecting the presenter
     * or building views, and shows an error toast.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_homework_detail_student)
        if (intent.hasExtra(EXTRA_HOMEWORK_ID) && intent.hasExtra(EXTRA_BATCH_ID)) {
            homeworkId = intent.getIntExtra(EXTRA_HOMEWORK_ID, 0)
            batchId = intent.getIntExtra(EXTRA_BATCH_ID, 0)
            injectDependencies()
            setupViews()
        } else {
            finish()
            showToastRes(R.string.error_loading_homework_try_again)
        }
    }

    /**
     * The presenter is detached only if injection ran, since a rejected intent never reaches
     * injectDependencies.
     */
    override fun onDestroy() {
        if (::presenter.isInitialized) presenter.onDetach()
        super.onDestroy()
    }

    /**
     * Injection must come before onAttach, and both must run before setupViews, because
     * setupBottomSheet and setupParentView already query the presenter.
     */
    private fun injectDependencies() {
        getComponent().inject(this)
        presenter.onAttach(this)
    }

    /**
     * Adapters are created and attached before fetchHomeworkDetail, so showHomeworkDetail always
     * finds them ready to fill. Nested scrolling is turned off on the three recycler views so they
     * do not handle nested scroll themselves.
     */
    private fun setupViews() {
        setupToolbar()
        tv_submissions?.visibility = View.GONE
        ViewCompat.setNestedScrollingEnabled(rv_questions, false)
        ViewCompat.setNestedScrollingEnabled(rv_answers, false)
        ViewCompat.setNestedScrollingEnabled(rv_remarks, false)
        // Each adapter gets the activity as context and listener, the batch id as a string, and
        // the homework id as its source.
        homeworkAttachmentsAdapter =
            AttachmentsAdapter(this, ArrayList(), batchId.toString(), this)
        homeworkAttachmentsAdapter?.setSourceInfo(homeworkId.toString(), null)
        rv_questions?.layoutManager = LinearLayoutManager(this)
        rv_questions?.adapter = homeworkAttachmentsAdapter
        remarksAdapter = AttachmentsAdapter(this, ArrayList(), batchId.toString(), this)
        remarksAdapter?.setSourceInfo(homeworkId.toString(), null)
        rv_remarks?.layoutManager = LinearLayoutManager(this)
        rv_remarks?.adapter = remarksAdapter
        answersAdapter = AttachmentsAdapter(this, ArrayList(), batchId.toString(), this)
        answersAdapter.setSourceInfo(homeworkId.toString(), null)
        answersAdapter.setRemoveListener(this)
        rv_answers?.layoutManager = LinearLayoutManager(this)
        rv_answers?.adapter = answersAdapter
        setupBottomSheet()

        // Called with an empty status so parent logins lose the action controls before any data
        // arrives. It runs again with the real status at the end of showHomeworkDetail.
        setupParentView("")

        presenter.fetchHomeworkDetail(homeworkId)
        setupClickListeners()
    }

    /**
     * Inflates the attach sheet and wires its options. The voice memo row is made visible and
     * clickable only when the presenter's voice memo setting equals YES; otherwise it keeps the
     * layout's own visibility and has no listener.
     */
    private fun setupBottomSheet() {
        attachBottomSheet = BottomSheetDialog(this)
        val bottomSheetView = layoutInflater.inflate(R.layout.layout_bottom_sheet_attach_new, null)

        val ll_voice_memo = bottomSheetView.findViewById<LinearLayout>(R.id.ll_voice_memo)
        val ll_doc = bottomSheetView.findViewById<LinearLayout>(R.id.ll_doc)
        val ll_image = bottomSheetView.findViewById<LinearLayout>(R.id.ll_image)
        val tv_cancel = bottomSheetView.findViewById<Button>(R.id.tv_cancel)
        val iv_close = bottomSheetView.findViewById<ImageView>(ResourceIds.iv_close)

        if (presenter.getVoiceMemoSetting() == AppConstants.YesNo.YES.value){
            ll_voice_memo?.visibility = View.VISIBLE
            ll_voice_memo?.setOnClickListener {
                attachBottomSheet?.dismiss()
                startAudioRecordingFlow()
            }
        }

        ll_doc?.setOnClickListener {
            attachBottomSheet?.dismiss()
            pickDocumentsFlow()
        }

        ll_image?.setOnClickListener {
            attachBottomSheet?.dismiss()
            pickCameraImagesFlow()
        }

        iv_close?.setOnClickListener { attachBottomSheet?.dismiss() }
        tv_cancel?.setOnClickListener { attachBottomSheet?.dismiss() }

        attachBottomSheet?.setContentView(bottomSheetView)
    }

    /**
     * Wires every toggle and action on the main layout. The submit button goes through
     * onSubmitClicked, so its isSubmitting guard applies to every tap.
     */
    private fun setupClickListeners() {
        tv_read_more.setOnClickListener { onReadMoreClicked() }
        tv_read_less.setOnClickListener { onReadLessClicked() }
        tv_remarks_read_more.setOnClickListener { expandRemarks() }
        tv_remarks_read_less.setOnClickListener { collapseRemarks() }
        ll_answers_cancel.setOnClickListener { cancelAnswerEdit() }
        ll_answers_edit.setOnClickListener { startAnswerEdit() }
        ll_answers_add.setOnClickListener { onAddAnswerClicked() }
        tv_remarks_attachment_view_less.setOnClickListener { collapseRemarksAttachments() }
        tv_remarks_attachment_view_more.setOnClickListener { expandRemarksAttachments() }
        tv_answers_view_less.setOnClickListener { collapseAnswers() }
        tv_answers_view_more.setOnClickListener { expandAnswers() }
        tv_attachment_view_less.setOnClickListener { onAttachmentViewLessClicked() }
        tv_attachment_view_more.setOnClickListener { onAttachmentViewMoreClicked() }
        b_submit.setOnClickListener { onSubmitClicked() }
    }

    /**
     * Each granted use case continues the flow that requested it, and each denial shows a toast
     * naming the missing permission. Every result is then passed on to the base class.
     */
    override fun handlePermissionResult(permissionUseCase: PermissionUseCase) {
        when (permissionUseCase) {
            is PermissionUseCase.CameraStoragePermission -> {
                if (permissionUseCase.isGranted())
                    openImagePicker()
                else
                    showToast(getString(R.string.camera_storage_permission_required))
            }
            is PermissionUseCase.StoragePermission -> {
                if (permissionUseCase.isGranted())
                    openDocPicker()
                else
                    showToast(getString(R.string.storage_permission_required))
            }
            is PermissionUseCase.MicrophonePermission -> {
                if (permissionUseCase.isGranted())
                    showRecordingDialog()
                else
                    showToast(getString(R.string.microphone_storage_permission_required))
            }
        }
        super.handlePermissionResult(permissionUseCase)
    }

    /**
     * Checks the 20-file cap against the answers adapter, which includes submitted answers.
     * Recording needs both microphone and storage permission; if either is missing, both are
     * requested together.
     */
    private fun startAudioRecordingFlow(){
        if (answersAdapter.itemCount >= MAX_FILE_ADD) {
            showToastRes(R.string.cant_add_more_than_20_file)
            return
        }
        if (hasPermission(Manifest.permission.RECORD_AUDIO) && hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            showRecordingDialog()
        else requestPermissions(PermissionUseCase.MicrophonePermission(1016,
            presenter.getPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)))
    }

    /**
     * Documents need only storage permission. Once granted, handlePermissionResult opens the
     * document picker.
     */
    private fun pickDocumentsFlow() {
        hideKeyboard()
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) openDocPicker()
        else requestPermissions(
            PermissionUseCase.StoragePermission(
                1015,
                presenter.getPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            )
        )
    }

    /**
     * Images need both camera and storage permission. Once granted, handlePermissionResult opens
     * the image picker.
     */
    private fun pickCameraImagesFlow() {
        hideKeyboard()
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) && hasPermission(Manifest.permission.CAMERA)) openImagePicker()
        else requestPermissions(
            PermissionUseCase.CameraStoragePermission(
                1014,
                presenter.getPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            )
        )
    }

    /**
     * The new photos and documents are preselected, and their count is added back to the
     * allowance. Example: the adapter shows 8 items, 3 of them new photos and 2 new documents, so
     * the max is 20 - 8 + 3 + 2 = 17. Audio files are neither preselected nor added back.
     */
    private fun openDocPicker() {
        if (answersAdapter.itemCount >= MAX_FILE_ADD) {
            showToastRes(R.string.cant_add_more_than_20_file)
        } else {
            val docList = ArrayList<Uri>()
            docList.addAll(FileUtils.getUris(photoAttachments))
            docList.addAll(FileUtils.getUris(docAttachments))

            FilePickerBuilder.instance
                .setMaxCount(MAX_FILE_ADD - answersAdapter.itemCount + photoAttachments.size + docAttachments.size)
                .setSelectedFiles(
                    docList
                )
                .enableDocSupport(true)
                .sortDocumentsBy(FileNameType.NAME)
                .setActivityTheme(R.style.FilePickerTheme)
                .pickFile(this)
        }
    }

    /**
     * Unlike openDocPicker, the cap check here counts only new local files, not submitted answers.
     * Example: 18 submitted answers and 1 new photo pass this check. The max count uses the same
     * formula as openDocPicker, and the result arrives under request code 233.
     */
    private fun openImagePicker() {
        if (photoAttachments.size + docAttachments.size + audioAttachments.size >= MAX_FILE_ADD) {
            showToastRes(R.string.cant_add_more_than_20_file)
        } else {
            val images = ArrayList<Uri>()
            images.addAll(FileUtils.getUris(photoAttachments))
            images.addAll(FileUtils.getUris(docAttachments))
            FilePickerBuilder.instance
                .setMaxCount(MAX_FILE_ADD - answersAdapter.itemCount + photoAttachments.size + docAttachments.size)
                .setSelectedFiles(images)
                .enableDocSupport(true)
                .sortDocumentsBy(FileNameType.NAME).setActivityTheme(R.style.FilePickerTheme)
                .pickPhoto(this)
        }
    }

    /**
     * View callback that fills the whole screen from one detail object. It sets the header, the
     * submission row, notes, remarks, three attachment lists and the chat link, then shows or
     * hides actions by status, canSubmit and parent login, in that order. Later steps can override
     * visibility set by earlier ones.
     */
    override fun showHomeworkDetail(homeworkDetail: AssignmentStudentDetail) {
        tv_homework_name?.maxLines = 5
        tv_homework_name?.text = homeworkDetail.topic
        tv_assignee_name?.text = getString(R.string.by_person, homeworkDetail.tutorName)

        // Null when submissionDate is null, which leaves the time text empty.
        tv_time?.text = homeworkDetail.submissionDate?.toLong()?.let {
            DateUtils2.formatDate(
                it
            )
        }

        tv_hw_status?.visibility = View.VISIBLE
        tv_hw_status?.text = homeworkDetail.statusValueToShow
        // The status badge background is tinted with the server-provided colour string.
        ImageUtils.tintDrawable(
            tv_hw_status?.background,
            Color.parseColor(homeworkDetail.statusColor)
        )

        // Shown only when both timestamps exist. A submission strictly later than the due date
        // gets the late text and colour; for example, submittedOn 1,000 against submissionDate 900
        // is late, while 900 against 900 is on time. If either value is null, the elvis branch
        // hides the row.
        homeworkDetail.submittedOn?.toLong()?.let { submittedOnTimestamp ->
            homeworkDetail.submissionDate?.toLong()?.let { submissionDateTimestamp ->
                ll_submitted_on.visibility = View.VISIBLE
                if (submittedOnTimestamp > submissionDateTimestamp) {
                    tv_submitted_on.text =
                        getString(R.string.date_late_submission, DateUtils2.formatDate(submittedOnTimestamp))
                    ImageUtils.setTextColors(tv_submitted_on, "#FF4058", "#FF4058")//late submission
                } else {
                    tv_submitted_on.text = DateUtils2.formatDate(submittedOnTimestamp)
                    ImageUtils.setTextColors(tv_submitted_on, "#DE000000", "#DE000000") // on-time submission
                }
            }
        }
            ?: ll_submitted_on.setVisibility(View.GONE)

        // Notes are trimmed of leading and trailing characters up to the space code, including
        // control characters. Read more appears only when the text view reports ellipsized text,
        // and read less always starts hidden.
        if (TextUtils.isEmpty(homeworkDetail.notes)) ll_notes.visibility = View.GONE
        else {
            ll_notes.visibility = View.VISIBLE
            tv_read_less.visibility = View.GONE
            tv_notes.text = homeworkDetail.notes?.trim { it <= ' ' }
            if (ImageUtils.isTextEllipsized(tv_notes)) tv_read_more?.visibility = View.VISIBLE
            else tv_read_more?.visibility = View.GONE
        }

        if (TextUtils.isEmpty(homeworkDetail.tutorRemarks)) ll_remarks_text.visibility = View.GONE
        else {
            ll_remarks_text.visibility = View.VISIBLE
            tv_remarks_read_less.visibility = View.GONE
            tv_remarks.text = homeworkDetail.tutorRemarks?.trim { it <= ' ' }
            if (ImageUtils.isTextEllipsized(tv_remarks)) tv_remarks_read_more.visibility = View.VISIBLE
            else tv_remarks_read_more.visibility = View.GONE
        }

        // The section is hidden when the list is null or empty. The view more and view less
        // toggles appear only for 3 or more files; for example, 2 files show no toggle and 5 show
        // view more. The adapter is reset to collapsed before the new files are added.
        homeworkDetail.attachments?.let { attachments ->
            if (attachments.size < 1)
                ll_attachments.setVisibility(View.GONE)
            else {
                ll_attachments.visibility = View.VISIBLE
                tv_attachment_heading?.text =
                    getString(R.string.attachments_counts, homeworkDetail.attachments?.size)
                tv_attachment_view_more.visibility = View.VISIBLE
                tv_attachment_view_less.visibility = View.GONE
                if (attachments.size < 3) {
                    tv_attachment_view_more.visibility = View.GONE
                    tv_attachment_view_less.visibility = View.GONE
                }
                homeworkAttachmentsAdapter?.clearAttachments()
                homeworkAttachmentsAdapter?.setExpanded(false)
                homeworkAttachmentsAdapter?.addAttachments(homeworkDetail.attachments)
            }
        } ?: ll_attachments.setVisibility(View.GONE)

        // Same rules as the homework attachments, applied to the tutor's remark files and the
        // remarks adapter.
        homeworkDetail.remarksAttachments?.let { attachments ->
            if (attachments.size < 1)
                ll_remarks_attachments.setVisibility(View.GONE)
            else {
                ll_remarks_attachments.visibility = View.VISIBLE
                tv_remarks_attachment_heading.text =
                    getString(R.string.remarks_attachments_counts, homeworkDetail.remarksAttachments?.size)
                tv_remarks_attachment_view_more.visibility = View.VISIBLE
                tv_remarks_attachment_view_less.visibility = View.GONE
                if (attachments.size < 3) {
                    tv_remarks_attachment_view_more.visibility = View.GONE
                    tv_remarks_attachment_view_less.visibility = View.GONE
                }
                remarksAdapter?.clearAttachments()
                remarksAdapter?.setExpanded(false)
                remarksAdapter?.addAttachments(homeworkDetail.remarksAttachments)
            }
        } ?: ll_remarks_attachments.setVisibility(View.GONE)

        // With no answers only the toggles are hidden, and the heading keeps its layout text. The
        // answers are also appended to answerAttachments without clearing it first;
        // refreshAnswersAdapter, startAnswerEdit and setupParentView all read that list.
        homeworkDetail.answers?.let { answers ->
            if (answers.size < 1) {
                tv_answers_view_more.visibility = View.GONE
                tv_answers_view_less.setVisibility(View.GONE)
            } else {
                tv_answers_heading.text =
                    getString(R.string.label_Your_Answer, homeworkDetail.answers?.size)
                tv_answers_view_more.visibility = View.VISIBLE
                tv_answers_view_less.visibility = View.GONE
                if (answers.size < 3) {
                    tv_answers_view_more.visibility = View.GONE
                    tv_answers_view_less.visibility = View.GONE
                }
                answersAdapter.clearAttachments()
                answersAdapter.setExpanded(false)
                answersAdapter.addAttachments(homeworkDetail.answers)
                homeworkDetail.answers?.let { answerAttachments.addAll(it) }
            }
        } ?: run {
            tv_answers_view_more?.visibility = View.GONE
            tv_answers_view_less?.visibility = View.GONE
        }

        // Opens chat with the batch owner, using the conversation id from this detail.
        ll_talk?.setOnClickListener {
            val participant = DbParticipant()
            participant.userId = homeworkDetail.batchOwnerUserId
            participant.conversationId = homeworkDetail.conversationId.toString()

            openChat(homeworkDetail.conversationId ?: "", participant)
        }

        // Statuses are compared case-insensitively. Pending allows adding and removing answers.
        // Not submitted closes answers and hides the submit area and the chat link. Approved and
        // rejected are read-only. Submitted allows editing and switches to resubmission. Any other
        // status leaves the visibility from earlier steps unchanged.
        if (homeworkDetail.status != null) {
            if (homeworkDetail.status.equals("pending", true)) {
                ll_submitted_on?.visibility = View.GONE
                tv_answers_heading?.text = getString(R.string.label_your_answer, 0)
                ll_answers_edit?.visibility = View.GONE
                ll_answers_add?.visibility = View.VISIBLE
                b_submit?.setText(R.string.activity_homework_detail_student_b_submit_text)
                canResubmit = false
                answersAdapter.setRemovable(true)
                tv_answers_closed?.visibility = View.GONE
            } else if (homeworkDetail.status.equals("not submitted", true)) {
                ll_submitted_on?.visibility = View.GONE
                tv_answers_closed?.visibility = View.VISIBLE
                ll_answers_edit?.visibility = View.GONE
                ll_answers_add?.visibility = View.GONE
                ll_btn_submit?.visibility = View.GONE
                tv_answers_heading?.text = getString(R.string.label_your_answer, 0)
                tv_answers_heading?.visibility = View.VISIBLE
                tv_answers_closed?.visibility = View.VISIBLE
                ll_talk?.visibility = View.GONE
            } else if (homeworkDetail.status.equals("approved", true) ||
                homeworkDetail.status.equals(
                    "rejected", true
                )
            ) {
                ll_submitted_on?.visibility = View.VISIBLE
                ll_answers_edit?.visibility = View.GONE
                ll_answers_add?.visibility = View.GONE
                ll_btn_submit?.visibility = View.GONE
                tv_answers_closed?.visibility = View.GONE
            } else if (homeworkDetail.status.equals("submitted", true)) {
                ll_submitted_on?.visibility = View.VISIBLE
                ll_answers_edit?.visibility = View.VISIBLE
                ll_answers_add?.visibility = View.GONE
                b_submit?.setText(R.string.label_resubmit_assignment)
                canResubmit = true
                tv_answers_closed?.visibility = View.GONE
            }
        }

        // canSubmit alone decides whether the button shows, but ll_btn_submit may already be
        // hidden by a status branch or by setupParentView, and that hides the button as well.
        if (homeworkDetail.canSubmit) {
            b_submit?.visibility = View.VISIBLE
        } else b_submit?.visibility = View.GONE

        // The status is lowercased with the default locale before setupParentView compares it
        // against the label_pending string.
        homeworkDetail.status?.let { setupParentView(it.lowercase(Locale.getDefault())) }
    }

    /**
     * If no audio file can be created, nothing is set up. The recorder writes mono AAC in an
     * MPEG-4 container at 48 kHz and 16 kbps, capped at 300000 ms, which is 5 minutes. If prepare
     * or start throws, isRecording stays false, so the touch-up handler skips stopRecording and
     * the dialog stays open.
     */
    private fun startRecording() {
        // Set up MediaRecorder
        val audioAttachment = AttachmentDownloader.createAudioFile(this) ?: return
        mediaRecorder = MediaRecorder()
        mediaRecorder?.apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setOutputFile(audioAttachment.path)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setAudioChannels(1)
            setMaxDuration(300000)
            setAudioEncodingBitRate(16000)
            setAudioSamplingRate(48000)
        }

        try {
            mediaRecorder?.prepare()
            mediaRecorder?.start()
            recordStartTime = System.currentTimeMillis()
            isRecording = true
            recordingAttachment = Attachment().apply { localPath = audioAttachment.path}
            recordingAnimation?.playAnimation()

            val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // VibrationEffect exists only from API 26 (O); older devices use the plain duration
            // overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator.vibrate(100)
            }

            showToastRes(R.string.recording_started)
        } catch (e: Exception) {
            showToastRes(R.string.recording_failed)
            Log.e("AUDIO", "prepare() failed ${e.message}")
        }
    }

    /**
     * Called only from the touch-up handler while isRecording is true. It stops the animation and
     * vibrates, then stops and releases the recorder. The recording is kept only if it lasted more
     * than one second.
     */
    private fun stopRecording() {
        isRecording = false

        recordingAnimation?.cancelAnimation()

        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(100)

        // Stop recording
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, such
            // as right after start, so it is caught. release and nulling run regardless.
            mediaRecorder?.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            mediaRecorder?.release()
            mediaRecorder = null
        }

        // Recordings of one second or less are discarded
        if (System.currentTimeMillis() - recordStartTime <= 1000) {
            showToastRes(R.string.recording_too_short)
            recordingAttachment = null
        }
        recordingAttachment?.let {
            audioAttachments.add(it)
            refreshAnswersAdapter()
            showToastRes(R.string.recording_completed)
        }
    }

    /**
     * Hold-to-record dialog: pressing the button starts recording, and releasing it dismisses the
     * dialog and stops recording, but only if recording actually started. Both handled actions
     * return true to consume the event, and all other actions return false.
     */
    private fun showRecordingDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.layout_dialog_audio_record)

        recordingAnimation = dialog.findViewById(R.id.lavVoice)

        val startStopRecordingButton = dialog.findViewById<Button>(R.id.btnStartStopRecording)
        startStopRecordingButton?.setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    startRecording()
                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_UP -> {
                    if (isRecording) {
                        if (dialog.isShowing) dialog.dismiss()
                        stopRecording()
                    }
                    return@setOnTouchListener true
                }
            }
            return@setOnTouchListener false
        }

        dialog.show()
    }

    /**
     * Sends the selected files to the doodle editor under "FILE_PATHS_LIST". Its result comes back
     * under request code 12345 in onActivityResult.
     */
    private fun openDoodle(selectedFilesList: ArrayList<SelectedFile>) {
        val intent = Intent(this, DoodleActivity::class.java)
            .apply {
                this.putParcelableArrayListExtra(
                    "FILE_PATHS_LIST",
                    selectedFilesList
                )
            }
        startActivityForResult(intent, 12345)
    }

    /**
     * Only the first tap starts an upload. Later taps are logged and ignored until
     * hideSubmitProgress clears isSubmitting.
     */
    private fun onSubmitClicked() {
        if (!isSubmitting) {
            disableSubmit()
            uploadAttachments()
        } else {
            Log.d(StudentHomeworkDetailActivity::class.java.simpleName, "Blocked Click")
        }
    }

    /**
     * The button is looked up by id instead of through the synthetic property. Its state is only
     * changed if the view exists.
     */
    private fun disableSubmit() {
        isSubmitting = true
        findViewById<View>(ResourceIds.b_submit)?.isEnabled = false
    }

    /**
     * View callback that also runs locally after upload failures and cancellations, and when the
     * success dialog is dismissed.
     */
    override fun hideSubmitProgress() {
        isSubmitting = false
        findViewById<View>(ResourceIds.b_submit)?.isEnabled = true
    }

    /**
     * First submit path. Only entries with a blank url are uploaded; with none, it submits at
     * once. Existing files must pass Logger.isFileSizeValid before upload. After upload, any
     * failure shows the retry dialog and re-enables submit, while zero failures go on to
     * submitHomework.
     */
    @Synchronized
    private fun uploadAttachments() {
        val pathList = collectAttachmentPaths()

        if (pathList.size > 0) {

            if (areFilesValid(pathList)) {
                val numOfFiles = pathList.size

                AttachmentUploadDialog(this, pathList,
                        presenter.getDataManager(), object : AttachmentUploadDialog.AttachmentUploadListener {
                    override fun onUploadFinished(attachmentsArray: ArrayList<Attachment>) {
                        // Despite its name, countUploadedAttachments returns the number of failed
                        // items and writes every returned item back into the lists. Example: 3 of
                        // 3 failing gives the all-failed message, while 1 of 3 gives the counted
                        // message.
                        val numOfUploadedAttach = countUploadedAttachments(attachmentsArray)
                        if (numOfUploadedAttach > 0) {
                            showUploadFailedDialog(numOfUploadedAttach, numOfUploadedAttach == numOfFiles)
                            hideSubmitProgress()
                        } else {
                            submitHomework()
                        }
                    }

                    override fun onUploadCancelled() {
                        hideSubmitProgress()
                        showToastRes(R.string.attachment_upload_cancelled)
                    }

                }, false)
                        .show()

            } else {
                showToastRes(R.string.file_should_be_1kb_40mb)
                hideSubmitProgress()
            }

        } else {
            submitHomework()
        }
    }

    /**
     * Retry path from the failure dialog. It skips the size check and always passes isAll as
     * false, so the message always uses the counted form. Collection again picks only entries
     * whose url is still blank.
     */
    @Synchronized
    private fun uploadAndSubmit(){
        val pathList = collectAttachmentPaths()
        if (pathList.isNotEmpty()){
            AttachmentUploadDialog(this, pathList,
                presenter.getDataManager(), object : AttachmentUploadDialog.AttachmentUploadListener {
                    override fun onUploadFinished(attachmentsArray: ArrayList<Attachment>) {
                        val numOfUploadedAttach = countUploadedAttachments(attachmentsArray)
                        if (numOfUploadedAttach > 0) {
                            showUploadFailedDialog(numOfUploadedAttach, false)
                            hideSubmitProgress()
                        } else {
                            submitHomework()
                        }
                    }

                    override fun onUploadCancelled() {
                        showToastRes(R.string.attachment_upload_cancelled)
                        hideSubmitProgress()
                    }

                }, false)
                .show()
        } else {
            submitHomework()
        }
    }

    /**
     * Sends only the new local files. Already-submitted answers are not included, and a
     * resubmission also carries the answers removed while editing.
     */
    private fun submitHomework() {
        if (canResubmit) presenter.resubmitHomework(homeworkId, collectAllAttachments(), deletedAnswers)
        else presenter.submitHomework(homeworkId, collectAllAttachments())
    }

    /**
     * Builds a fresh list in photo, audio, document order, so callers cannot change the source
     * lists through it.
     */
    private fun collectAllAttachments(): ArrayList<Attachment> {
        val attachmentList = ArrayList<Attachment>()
        attachmentList.addAll(photoAttachments)
        attachmentList.addAll(audioAttachments)
        attachmentList.addAll(docAttachments)
        return attachmentList
    }

    /**
     * Uses the same photo, audio, document order as collectAllAttachments, keeping only entries
     * with a blank url.
     */
    private fun collectAttachmentPaths(): ArrayList<String> {
        val pathList = ArrayList<String>()
        pathList.addAll(collectInvalidUrlPaths(photoAttachments))
        pathList.addAll(collectInvalidUrlPaths(audioAttachments))
        pathList.addAll(collectInvalidUrlPaths(docAttachments))
        return pathList
    }

    /**
     * View callback that picks resubmitted or submitted texts. The dismiss button finishes with
     * RESULT_OK, and any dismissal re-enables submit through the listener set after show.
     */
    override fun onAssignmentSubmitted(isResubmission: Boolean) {
        val title: String
        val message: String
        if (isResubmission) {
            title = getString(R.string.label_assignment_resubmitted)
            message = getString(R.string.label_msg_assignment_resubmitted)
        } else {
            title = getString(R.string.label_assignment_submitted)
            message = getString(R.string.label_msg_assignment_submitted)
        }

        val btnPositiveText = getString(R.string.dismiss)
        val confirmDialog = ConfirmDialog(
            this,
            3,
            R.drawable.ic_blue_circle_tick,
            title, message, btnPositiveText,
            object : ConfirmDialog.ConfirmDialogListener {
                override fun onPositiveButtonClicked(requestCode: Int) {
                    finishWithResult()
                }

                override fun onNegativeButtonClicked(requestCode: Int) {
                }
            }, false, "", false
        )
        confirmDialog.show()
        confirmDialog.setOnDismissListener { hideSubmitProgress() }
    }

    /**
     * Removes ellipsizing and the line limit so the full notes show.
     */
    private fun onReadMoreClicked() {
        tv_notes?.ellipsize = null
        tv_notes?.maxLines = Int.MAX_VALUE
        tv_read_less?.visibility = View.VISIBLE
        tv_read_more?.visibility = View.GONE
    }

    /**
     * Collapses the notes back to two lines with a trailing ellipsis.
     */
    private fun onReadLessClicked() {
        tv_notes?.ellipsize = TextUtils.TruncateAt.END
        tv_notes?.maxLines = 2
        tv_read_less?.visibility = View.GONE
        tv_read_more?.visibility = View.VISIBLE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The toolbar must be set as the support action bar before its title and up arrow are
     * configured.
     */
    private fun setupToolbar() {
        toolbar?.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(toolbar)
        supportActionBar?.title = getString(R.string.assignment)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Collapsing and expanding only swap the toggles and tell the adapter; the list contents stay
     * unchanged.
     */
    private fun collapseAnswers() {
        tv_answers_view_less?.visibility = View.GONE
        tv_answers_view_more?.visibility = View.VISIBLE
        answersAdapter.setExpanded(false)
    }

    private fun expandAnswers() {
        tv_answers_view_less?.visibility = View.VISIBLE
        tv_answers_view_more?.visibility = View.GONE
        answersAdapter.setExpanded(true)
    }

    /**
     * Leaves edit mode by restoring answerAttachments from the snapshot and dropping pending
     * deletions. The list is then rebuilt, so new local files still appear. Example: with 4 items
     * shown, view less is visible; with 2, both toggles are hidden.
     */
    private fun cancelAnswerEdit() {
        answersAdapter.setRemovable(false)
        ll_answers_cancel?.visibility = View.GONE
        ll_answers_edit?.visibility = View.VISIBLE
        ll_answers_add?.visibility = View.GONE
        answerAttachments.clear()
        deletedAnswers.clear()
        answerAttachments.addAll(answerBackup)
        refreshAnswersAdapter()
        if (answersAdapter.itemCount > 2) {
            tv_answers_view_more?.visibility = View.GONE
            tv_answers_view_less?.visibility = View.VISIBLE
        } else {
            tv_answers_view_more?.visibility = View.GONE
            tv_answers_view_less?.visibility = View.GONE
        }
    }

    /**
     * The snapshot is taken before any removal, so cancelAnswerEdit can restore it. Both toggles
     * are hidden while editing.
     */
    private fun startAnswerEdit() {
        answersAdapter.setRemovable(true)
        answerBackup.clear()
        answerBackup.addAll(answerAttachments)
        ll_answers_cancel?.visibility = View.VISIBLE
        ll_answers_edit?.visibility = View.GONE
        tv_answers_view_more?.visibility = View.GONE
        tv_answers_view_less?.visibility = View.GONE
        ll_answers_add?.visibility = View.VISIBLE
    }

    /**
     * Two caps apply: the total shown in the adapter, and the number of new local files. Example:
     * 18 submitted answers plus 2 new files makes the adapter count 20, which blocks the sheet.
     */
    private fun onAddAnswerClicked() {
        if (answersAdapter.itemCount >= MAX_FILE_ADD ||
            photoAttachments.size + docAttachments.size + audioAttachments.size >= MAX_FILE_ADD) {
            showToastRes(R.string.cant_add_more_than_20_file)
        } else {
            attachBottomSheet?.show()
        }
    }

    /**
     * An id other than -1 marks an existing answer, which is queued for deletion. Otherwise the
     * item is removed from the document or photo list, or by default from the audio list. The
     * heading shows one less than the adapter's count when that count is above 1; for example, 4
     * becomes 3 and 1 becomes 0.
     */
    override fun onAttachmentRemoved(it: Attachment) {
        if (it.id != -1) {
            deletedAnswers.add(it)
            answerAttachments.remove(it)
        } else if (docAttachments.contains(it)) {
            docAttachments.remove(it)
        } else if (photoAttachments.contains(it)) {
            photoAttachments.remove(it)
        } else {
            audioAttachments.remove(it)
        }

        if (answersAdapter.itemCount > 1) {
            tv_answers_heading?.text =
                getString(R.string.label_Your_Answer, answersAdapter.itemCount - 1)
        } else tv_answers_heading?.text = getString(R.string.label_Your_Answer, 0)
    }

    /**
     * Collapses the tutor remarks back to two lines with a trailing ellipsis.
     */
    private fun collapseRemarks() {
        tv_remarks?.ellipsize = TextUtils.TruncateAt.END
        tv_remarks?.maxLines = 2
        tv_remarks_read_less?.visibility = View.GONE
        tv_remarks_read_more?.visibility = View.VISIBLE
    }

    /**
     * Shows the full tutor remarks with no line limit.
     */
    private fun expandRemarks() {
        tv_remarks?.ellipsize = null
        tv_remarks?.maxLines = Int.MAX_VALUE
        tv_remarks_read_less?.visibility = View.VISIBLE
        tv_remarks_read_more?.visibility = View.GONE
    }

    /**
     * Collapsing and expanding remark files only swap the toggles and set the remarks adapter's
     * expanded state.
     */
    private fun collapseRemarksAttachments() {
        tv_remarks_attachment_view_more?.visibility = View.VISIBLE
        tv_remarks_attachment_view_less?.visibility = View.GONE
        remarksAdapter?.setExpanded(false)
    }

    private fun expandRemarksAttachments() {
        tv_remarks_attachment_view_more?.visibility = View.GONE
        tv_remarks_attachment_view_less?.visibility = View.VISIBLE
        remarksAdapter?.setExpanded(true)
    }

    /**
     * isParentLogin is compared with true, so a null result counts as a student login. Parents
     * lose submit, edit, add and chat. The closed label is set only when the status equals the
     * label_pending string. The heading counts answerAttachments, which is empty on the first call
     * from setupViews.
     */
    private fun setupParentView(status : String){
        if (presenter.isParentLogin() == true) {
            ll_btn_submit?.visibility = View.GONE
            ll_answers_edit?.visibility = View.GONE
            ll_answers_add?.visibility = View.GONE
            ll_talk?.visibility = View.GONE

            if (status == getString(R.string.label_pending)) {
                tv_answers_closed?.setText(R.string.not_submitted)
                tv_answers_closed?.visibility = View.VISIBLE
            }

            tv_answers_heading?.text =
                getString(R.string.label_your_child_answer, answerAttachments.size)
        }
    }

    /**
     * The intent carries the participant under "Participant_Parcel", a fixed source value and
     * batchId as the source id. The conversationId argument itself is not added to the intent.
     */
    private fun openChat(conversationId: String, participant: DbParticipant?) {
        startActivity(
            Intent(this, ChatWindowActivity::class.java)
                .putExtra(
                    "Participant_Parcel",
                    participant
                ).putExtra(
                    "CONVERSATION_SOURCE",
                    1
                ).putExtra(
                    "CONVERSATION_SOURCE_ID",
                    batchId
                )
        )
    }

    /**
     * Every branch returns after handling its own request code, and other codes fall through with
     * only the base-class call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {

            // photos picked
            233 -> {
                // Selected photos are kept only if their file extension is an image type. The
                // HashSet also merges duplicate uris.
                val images: ArrayList<Uri>? = data?.getParcelableArrayListExtra("SELECTED_PHOTOS")

                if (resultCode == RESULT_OK && images != null && images.size > 0) {
                    val photos: ArrayList<Uri>? = data?.getParcelableArrayListExtra("SELECTED_PHOTOS")
                    val pathSet = HashSet<Uri>()
                    photos?.forEach {
                        val path = FileUtils.getFilePath(this, it.toString())

                        if (FileUtils.isImage(presenter.getFileExtension(path))) {
                            pathSet.add(it)
                        }
                    }

                    // Drops picks already attached as photos, matched by pathUri and only for
                    // entries with a local path. Example: picks A, B and C with A already attached
                    // send only B and C on.
                    photoAttachments.forEach {
                        if (ViewUtils.isNotNullOrEmpty(it.localPath)) {
                            if (pathSet.contains(it.pathUri)) {
                                pathSet.remove(it.pathUri)
                            }
                        }
                    }

                    // Each remaining uri becomes a SelectedFile with its absolute file path. The
                    // doodle editor is opened even when the set is empty.
                    val selectedFilesList: ArrayList<SelectedFile> = ArrayList()
                    pathSet.forEach {
                        val path = FileUtils.getFilePath(this, it.toString())
                        val file = File(path)
                        val selectedFile = SelectedFile(file.absolutePath, it)
                        selectedFilesList.add(selectedFile)
                    }

                    openDoodle(selectedFilesList)
                }
                return
            }

            // images returned from the doodle editor
            12345 -> {
                // A normal return turns each edited path into a new photo attachment. A
                // more-images request reopens the photo picker with the edited uris preselected
                // and max 20 minus the adapter count, clamped at 0; for example, 15 items allow 5.
                // Without permission it requests them, and a grant opens openImagePicker. The list
                // is refreshed in every case.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        val selectedPhotos =
                            data.getParcelableArrayListExtra<SelectedFile>("EDITED_IMAGE_PATHS")
                        val areMoreImagesRequested =
                            data.getBooleanExtra("IS_MORE_IMAGES_REQUEST", false)
                        if (!areMoreImagesRequested) {
                            selectedPhotos?.forEach {
                                photoAttachments.add(FileUtils.createAttachment(it.path.toString(), this))
                            }
                        } else {
                            if (hasPermission(Manifest.permission.CAMERA) && hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                val images = ArrayList<Uri>()
                                selectedPhotos?.forEach {
                                    it.uri?.let { uri -> images.add(uri) }
                                }
                                var allowedMax =
                                    MAX_FILE_ADD - answersAdapter.itemCount
                                allowedMax = if (allowedMax >= 0) allowedMax else 0
                                FilePickerBuilder.instance
                                    .setMaxCount(allowedMax)
                                    .setActivityTheme(R.style.FilePickerTheme)
                                    .enableDocSupport(true)
                                    .setSelectedFiles(images)
                                    .sortDocumentsBy(FileNameType.NONE)
                                    .pickPhoto(this)
                            } else {
                                val doodlingPermissions = presenter.getPermissions(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA
                                )
                                requestPermissions(
                                    PermissionUseCase.CameraStoragePermission(
                                        1014,
                                        doodlingPermissions
                                    )
                                )
                            }
                        }
                        refreshAnswersAdapter()
                    }
                }
                return
            }

            // documents picked
            234 -> {
                // Document picks are filtered by extension. docAttachments is then synced to the
                // picker's selection, which openDocPicker preselected.
                val docs : ArrayList<Uri>? = data?.getParcelableArrayListExtra("SELECTED_DOCS")
                if (resultCode == RESULT_OK && docs != null && docs.size > 0) {

                    val docs = data?.getParcelableArrayListExtra<Uri>("SELECTED_DOCS")

                    val pathSet = HashSet<Uri>()
                    docs?.forEach {
                        val path = FileUtils.getFilePath(this, it.toString())
                        if (FileUtils.isDocument(presenter.getFileExtension(path))) {
                            pathSet.add(it)
                        }
                    }

                    // Local documents still selected are kept, and ones the user deselected are
                    // removed. Example: holding D1 and D2, a result of D2 and D3 removes D1, keeps
                    // D2 and adds D3. Entries with an empty local path are left untouched.
                    val docPathList = ArrayList<Attachment>()
                    docAttachments.forEach {
                        if (!TextUtils.isEmpty(it.localPath)) {
                            if (pathSet.contains(it.pathUri)) {
                                pathSet.remove(it.pathUri)
                            } else {
                                docPathList.add(it)
                            }
                        }
                    }
                    docAttachments.removeAll(docPathList)
                    pathSet.forEach {
                        docAttachments.add(FileUtils.createAttachment(it.toString(), this))
                    }

                    refreshAnswersAdapter()
                }
                return
            }
        }
    }

    /**
     * Rebuilds the answers list in a fixed order: submitted answers, documents, photos, then
     * audio. The heading shows the adapter's total count.
     */
    private fun refreshAnswersAdapter() {
        answersAdapter.clearAttachments()
        answersAdapter.addAttachments(answerAttachments)
        answersAdapter.addAttachments(docAttachments)
        answersAdapter.addAttachments(photoAttachments)
        answersAdapter.addAttachments(audioAttachments)
        tv_answers_heading?.text =
            getString(R.string.label_Your_Answer, answersAdapter.itemCount)
    }

    /**
     * Counts items with isUploaded equal to 2 and passes every returned item, failed or not, to
     * replaceAnswerAttachment.
     */
    private fun countUploadedAttachments(arrAtt: ArrayList<Attachment>) : Int{
        var count = 0
        arrAtt.forEach {
            // 2 marks an attachment whose upload failed
            if (it.isUploaded == 2) {
                count++
            }

            replaceAnswerAttachment(it)
        }
        return count
    }

    /**
     * Replaces the first adapter row with the same local path, then updates the matching kind list
     * so later collections see the returned object.
     */
    private fun replaceAnswerAttachment(attachment: Attachment){
        for (i in 0 until answersAdapter.attachmentList.size){
            if (answersAdapter.attachmentList[i].localPath == attachment.localPath){
                answersAdapter.replaceAttachment(i, attachment)
                break
            }
        }
        updateAttachmentInList(attachment)
    }

    /**
     * The kind list is chosen by file extension. An extension that is not image, document or audio
     * updates no list, although the adapter row has already been replaced.
     */
    private fun updateAttachmentInList(attachment: Attachment){
        val ext = presenter.getFileExtension(attachment.localPath)
        if (FileUtils.isImage(ext)) {
            for (i in 0 until photoAttachments.size) {
                if (photoAttachments[i].localPath == attachment.localPath) {
                    photoAttachments[i] = attachment
                    break
                }
            }
        } else if (FileUtils.isDocument(ext)) {
            for (i in 0 until docAttachments.size) {
                if (docAttachments[i].localPath == attachment.localPath) {
                    docAttachments[i] = attachment
                    break
                }
            }
        } else if (FileUtils.isAudio(ext)) {
            for (i in 0 until audioAttachments.size) {
                if (audioAttachments[i].localPath == attachment.localPath) {
                    audioAttachments[i] = attachment
                    break
                }
            }
        }
    }

    /**
     * A url that is empty or contains only whitespace marks the entry as not yet uploaded, and its
     * local path is collected.
     */
    private fun collectInvalidUrlPaths(list: ArrayList<Attachment>) : ArrayList<String>{
        val pathList = ArrayList<String>()
        list.forEach {
            if (it.url.trim { it <= ' ' }.isEmpty())
                pathList.add(it.localPath)
        }
        return pathList
    }

    /**
     * Returns false at the first file that exists and fails the size check. A path with no file
     * behind it passes.
     */
    private fun areFilesValid(pathList: ArrayList<String>): Boolean {
        pathList.forEach {
            val file = File(it)
            if (file.exists() && !Logger.isFileSizeValid(file))
                return false
        }
        return true
    }

    /**
     * Example: failedCount 2 with isAll false builds a message starting with "2" followed by the
     * x_files_failed_to_upload text. Try again disables submit and goes through uploadAndSubmit,
     * while dismiss does nothing because the caller has already re-enabled submit.
     */
    private fun showUploadFailedDialog(failedCount: Int, isAll: Boolean) {
        var message = ""
        if (isAll) {
            message += getString(R.string.selected_files_failed_to_upload)
        } else {
            message += failedCount.toString() + getString(R.string.x_files_failed_to_upload)
        }
        val title = getString(R.string.failed_to_upload)
        val btnPositiveText = getString(R.string.try_again_caps)
        val confirmDialog = ConfirmDialog(this, 3,
            R.drawable.ic_error, title, message, btnPositiveText, object : ConfirmDialog.ConfirmDialogListener {
                override fun onPositiveButtonClicked(requestCode : Int) {
                    disableSubmit()
                    uploadAndSubmit()
                }

                override fun onNegativeButtonClicked(requestCode: Int) {

                }
            }, true, getString(R.string.dismiss), true)
        confirmDialog.show()
    }

    /**
     * The view less and view more toggles only swap visibility and set the homework adapter's
     * expanded state.
     */
    private fun onAttachmentViewLessClicked() {
        tv_attachment_view_more?.visibility = View.VISIBLE
        tv_attachment_view_less?.visibility = View.GONE
        homeworkAttachmentsAdapter?.setExpanded(false)
    }

    private fun onAttachmentViewMoreClicked() {
        tv_attachment_view_more?.visibility = View.GONE
        tv_attachment_view_less?.visibility = View.VISIBLE
        homeworkAttachmentsAdapter?.setExpanded(true)
    }

    /**
     * Sets RESULT_OK before finishing so the caller can tell that a submission happened.
     */
    fun finishWithResult(){
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * MAX_FILE_ADD is the 20-file cap used by every add, record and pick check. The two extras
     * keys must both be set by whoever starts this activity.
     */
    companion object {
        private const val MAX_FILE_ADD = 20
        const val EXTRA_HOMEWORK_ID = "PARAM_HOMEWORK_ID"
        const val EXTRA_BATCH_ID = "PARAM_BATCH_ID"
    }


}
