/*
 * Screen for composing a broadcast message to recipients that an earlier screen chose, passed in
 * as intent extras, with at most one attachment: a document, an image or a hold-to-record voice
 * clip. onCreate injects and attaches the presenter, then readIntentExtras restores the selection
 * and draft and wires every button, then the toolbar is set up. Sending runs validateAndSend, then
 * sendBroadcast, then an optional upload through AttachmentUploadTask, then
 * presenter.sendBroadcastMessage; the presenter answers through onMessageSent or hideLoader. The
 * attachments list is shared by the pickers, the recorder, the adapter and the sender, and each
 * adding path refuses to add when it is not empty. Back and toolbar-up hand the current selection
 * and draft back to the caller as an OK result.
 */
package co.valmera.app.ui.common.chatV2.createBroadcast

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.chat.Message
import co.valmera.app.data.model.chatV2.ChatUser
import co.valmera.app.data.model.notices.history.Attachment
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.chatV2.selectrecipient.SelectRecipientActivity
import co.valmera.app.ui.tutor.composemessage.AttachmentsAdapter
import co.valmera.app.utils.AppConstants
import co.valmera.app.utils.FileUtils

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics

import broadcast.BroadcastPresenter
import broadcast.BroadcastView

import h9.UploadListener

import java.io.File

import javax.inject.Inject

import lg.AttachmentDownloader
import lg.AttachmentUploadTask
import lg.Logger

import m4.BroadcastCreatedEvent

import analytics.Analytics

import kotlinx.android.synthetic.main.activity_broadcast.*

class CreateBroadcastActivity : BaseActivity(), BroadcastView {


    companion object


    @Inject
    lateinit var presenter: BroadcastPresenter<BroadcastView>

    // The four id lists are forwarded unchanged to presenter.sendBroadcastMessage; each stays
    // empty unless its intent extra is present.
    var courseIds = arrayListOf<Int>()
    var batchIds = arrayListOf<Int>()
    var userIds = arrayListOf<Int>()
    var appDownloadIds = arrayListOf<Int>()
    // Sent to the presenter and also handed back in the result of finishWithSelection, or to
    // SelectRecipientActivity in the deeplink flow.
    var selectedUsers = arrayListOf<ChatUser>()
    var unselectedUsers = arrayListOf<ChatUser>()
    // Forwarded with both user lists to the presenter and echoed back in finishWithSelection.
    var allSelected = false
    // Recipient count from the caller. Zero closes the screen in readIntentExtras and blocks
    // sending in validateAndSend.
    private var selectedCount = 0
    // Created at the end of readIntentExtras. Upload errors are posted through it, and onDestroy
    // drops its pending callbacks.
    private var handler: Handler? = null

    // Holds at most one item in practice, because every path that adds an attachment first checks
    // that the list is empty or clears it. Only the first entry is uploaded.
    private var attachments = arrayListOf<Attachment>()
    private var uploadTask: AttachmentUploadTask? = null
    private var attachmentsAdapter: AttachmentsAdapter? = null
    private var attachmentDialog: BottomSheetDialog? = null

    private var mediaRecorder: MediaRecorder? = null
    // True only after prepare() and start() both succeed. stopRecording checks it so that
    // releasing the button after a failed start does nothing.
    private var recording = false

    // Set when a recording starts and cleared by stopRecording when the clip is too short. Only a
    // non-null value is moved into attachments.
    private var voiceAttachment: Attachment? = null
    private var voiceAnimation: LottieAnimationView? = null
    // Milliseconds from System.currentTimeMillis(); stopRecording subtracts it to measure the clip
    // length.
    private var recordingStartTime: Long = 0


    // Builds the attachment bottom sheet once and keeps it in attachmentDialog. It is only called
    // when selectedCount > 0, so otherwise the attachment button's safe call shows nothing.
    // Document and image both dismiss the sheet before running their permission check, and cancel
    // only dismisses it.
    fun showAttachmentOptions() {
        attachmentDialog = BottomSheetDialog(this)
        val contentView =
            layoutInflater.inflate(R.layout.layout_bottomsheet_chats_new, null)
        val option1 = contentView.findViewById<View>(R.id.tv_option_1) as TextView
        val option2 = contentView.findViewById<View>(R.id.tv_option_2) as TextView
        val option3 = contentView.findViewById<View>(R.id.tv_cancel) as TextView
        option1.text = option1.context.getString(R.string.document)
        option1.visibility = View.VISIBLE
        option1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_doc_gray, 0, 0, 0)
        option1.setOnClickListener { view ->
            attachmentDialog?.dismiss()
            checkDocumentPermissionAndPick()
        }
        option2.text = option2.context.getString(R.string.image)
        option2.visibility = View.VISIBLE
        option2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_image_gray, 0, 0, 0)
        option2.setOnClickListener { view ->
            attachmentDialog?.dismiss()
            checkCameraPermissionAndPick()
        }
        option3.setOnClickListener { attachmentDialog?.dismiss() }
        attachmentDialog?.setContentView(contentView)
    }

    // Tells the user to select recipients and finishes. readIntentExtras still runs to its end
    // after this call.
    fun closeScreen() {
        showToastRes(R.string.select_recipients)
        finish()
    }

    // Only request codes 346 (camera plus storage, from checkCameraPermissionAndPick) and 345
    // (storage, from checkDocumentPermissionAndPick) get a toast on denial. A granted result does
    // not resume the pick.
    override fun onPermissionResultSingle(requestCode: Int, granted: Boolean) {
        if (!granted && requestCode == 346) {
            showToast(getString(R.string.camera_storage_permission_required_for_media))
        }else if (!granted && requestCode == 345) {
            showToast(getString(R.string.storage_permission_required_for_attaching_media))
        }
    }

    // Must run before readIntentExtras, which reads presenter.getVoiceNoteStatus().
    fun setupPresenter() {
        component!!.inject(this)
        presenter.onAttach(this)
    }

    fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar!!.setTitle(R.string.label_start_broadcast)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    // Each field keeps its default when its extra is missing, so the screen opens with empty lists
    // if the caller sends nothing. A null id list also becomes empty through the elvis fallback.
    fun readIntentExtras() {
        if (intent.hasExtra("PARAM_SELECTED_LIST")) {
            selectedUsers = intent.getSerializableExtra("PARAM_SELECTED_LIST") as ArrayList<ChatUser>
        }
        if (intent.hasExtra("PARAM_UNSELECTED_LIST")) {
            unselectedUsers = intent.getSerializableExtra("PARAM_UNSELECTED_LIST") as ArrayList<ChatUser>
        }
        if (intent.hasExtra("PARAM_IS_ALL_SELECTED")) {
            allSelected = intent.getBooleanExtra("PARAM_IS_ALL_SELECTED", false)
        }
        if (intent.hasExtra("PARAM_SELECTED_COUNT")) {
            selectedCount = intent.getIntExtra("PARAM_SELECTED_COUNT", 0)
        }
        if (intent.hasExtra("PARAM_BATCH_IDS")) {
            batchIds = intent.getIntegerArrayListExtra("PARAM_BATCH_IDS") ?: arrayListOf()
        }
        if (intent.hasExtra("PARAM_COURSE_IDS")) {
            courseIds = intent.getIntegerArrayListExtra("PARAM_COURSE_IDS") ?: arrayListOf()
        }

        if (intent.hasExtra("PARAM_USER_IDS")) {
            userIds = intent.getIntegerArrayListExtra("PARAM_USER_IDS") ?: arrayListOf()
        }

        if (intent.hasExtra("PARAM_APPDOWNLOADS_IDS")) {
            appDownloadIds = intent.getIntegerArrayListExtra("PARAM_APPDOWNLOADS_IDS") ?: arrayListOf()
        }
        // A restored attachment list is shown at once, so a draft returned earlier through
        // finishWithSelection reappears with its attachment.
        if (intent.hasExtra("extra_attachment")) {
            attachments = intent.getParcelableArrayListExtra("extra_attachment") ?: arrayListOf()
            refreshAttachments()
        }
        if (intent.hasExtra("extra_message")) {
            editTextChatWindow.setText(intent.getStringExtra("extra_message"))
        }

        // In the deeplink flow, adding recipients opens SelectRecipientActivity directly with the
        // current selection and draft text and finishes this screen. Otherwise it returns the
        // draft to the caller as a result.
        if (intent.hasExtra("PARAM_OPEN_DEEPLINK")) {
            iv_add_recipient.setOnClickListener {
                val selectRecipientIntent =
                    Intent(this@CreateBroadcastActivity, SelectRecipientActivity::class.java)
                selectRecipientIntent.putExtra("extra_selected_items", selectedUsers)
                selectRecipientIntent.putExtra("extra_message", editTextChatWindow.text.toString())
                selectRecipientIntent.putExtra("extra_type", "broadcast")
                selectRecipientIntent.putExtra("broadcast_deeplink", "BROADCAST_DEEPLINK")
                startActivity(selectRecipientIntent)
                finish()
            }
        } else {
            iv_add_recipient.setOnClickListener {
                finishWithSelection()
            }
        }
        // Example: a count of 3 shows "3 recipients" and builds the attachment sheet; a count of 0
        // toasts and finishes.
        if (selectedCount > 0) {
            showRecipientCount(selectedCount)
            showAttachmentOptions()
        } else {
            closeScreen()
        }
        layoutSendChatMessage.setOnClickListener { validateAndSend() }
        layoutAttachment.setOnClickListener { attachmentDialog?.show() }

        // The voice-note button stays hidden unless the presenter's status equals the YES value of
        // AppConstants.YesNo.
        if (presenter.getVoiceNoteStatus() == AppConstants.YesNo.YES.value) {
            layoutSendVoiceNote.visibility = View.VISIBLE
            layoutSendVoiceNote.setOnClickListener {
                checkVoicePermissionAndRecord()
            }
        }

        // Created after the listeners are set; the upload error path uses it, which can only run
        // after a send.
        handler = Handler()
    }

    // Presenter callback after a successful send. It publishes BroadcastCreatedEvent on the
    // application's chatStore, then returns OK with extra_result_intent = 1, which tells this
    // result apart from the selection result of finishWithSelection.
    override fun onMessageSent() {
        val application = applicationContext as ValmeraApplication
        application.chatStore.send(BroadcastCreatedEvent())
        val intent = Intent()
        intent.putExtra("extra_result_intent", 1)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    fun showProgress(title: String, message: String) {
        Logger.showProgressDialog(this, message, title)
    }

    // The plural resource receives count twice: once to pick the quantity form and once as the
    // format argument.
    fun showRecipientCount(count: Int) {
        selected_text.text = getString(R.string.text_recipients)
        tv_recipients.visibility = View.VISIBLE
        tv_recipients.text =
            resources.getQuantityString(R.plurals.x_recipients_with_size, count, count)
    }

    override fun hideLoader() {
        Logger.hideProgressDialog()
    }

    // Returns RESULT_OK whether or not anything was sent, carrying selections, the all-selected
    // flag, attachments and the typed text.
    fun finishWithSelection() {
        val intent = Intent()
        intent.putExtra("extra_selected_items", selectedUsers)
        intent.putExtra("extra_unselected_items", unselectedUsers)
        intent.putExtra("extra_is_all_selected", allSelected)
        intent.putExtra("extra_attachment", attachments)
        intent.putExtra("extra_message", editTextChatWindow.text.toString())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    // Leaving never cancels: back and toolbar-up (through onOptionsItemSelected) both report the
    // current draft.
    override fun onBackPressed() {
        finishWithSelection()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_broadcast)
        setupPresenter()
        readIntentExtras()
        setupToolbar()
    }

    // Drops a queued upload-error runnable so it does not touch views after destroy.
    override fun onDestroy() {
        super.onDestroy()
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // Text is trimmed before the empty check. Example: "   " with no attachment shows the
    // empty-message snackbar; "   " with one attachment sends, with the untrimmed text.
    fun validateAndSend() {
        if (selectedCount > 0) {
            if (editTextChatWindow.text.toString().trim()
                    .isEmpty() && attachments.size < 1) {
                showMessageSnackbar(getString(R.string.message_cant_empty))
            } else {
                hideKeyboard()
                sendBroadcast()
            }
        } else {
            showMessageSnackbar(getString(R.string.select_recipients_first))
        }
    }

    fun sendBroadcast() {
        // Only the first attachment is sent, rebuilt as a File from its localPath. Voice clips and
        // picked files both set localPath.
        val file = if (attachments.size > 0) File(attachments[0].localPath) else null

        val linkedHashMap = hashMapOf<String, Any>()
        linkedHashMap["tutor_id"] = presenter.getDataManager().getTutorId()
        linkedHashMap["screen_name"] = "chat"
        // The analytics event fires before the upload or send starts, so it records the attempt,
        // not the outcome.
        Analytics.track("chat_broadcast_message_sent", linkedHashMap, this)
        // With a file, the progress shows "step 1 of 2" while uploading, and uploadAttachment's
        // success callback shows step 2 and sends. Without a file, one progress dialog is shown
        // and the message is sent with no URL and an empty format.
        file?.let {
            showProgress(getString(R.string.step_1_of_2), getString(R.string.uploading_file))
            uploadAttachment(it)
        } ?: run {
            showProgress(
                getString(R.string.broadcast_message),
                getString(R.string.sending_broadcast_message)
            )
            presenter.sendBroadcastMessage(
                courseIds,
                batchIds,
                userIds,
                appDownloadIds,
                selectedUsers,
                unselectedUsers,
                allSelected,
                createMessage(null),
                ""
            )
        }
    }

    // The task is kept in uploadTask. Its listener is set before execute() so no callback is
    // missed.
    fun uploadAttachment(file: File) {
        uploadTask = AttachmentUploadTask(file, presenter.getDataManager())
        uploadTask!!.setListener(object : UploadListener {
            // Progress updates are ignored; the dialog text only changes between steps.
            override fun onProgressChanged(progress: Long) {

            }

            // Sends the same recipient data as the no-file path, but with the uploaded URL in the
            // message and the attachment's format as the last argument.
            override fun onSuccess(attachment: Attachment) {
                showProgress(getString(R.string.step_2_of_2), getString(R.string.sending_broadcast_message))
                presenter.sendBroadcastMessage(
                    courseIds,
                    batchIds,
                    userIds,
                    appDownloadIds,
                    selectedUsers,
                    unselectedUsers,
                    allSelected,
                    createMessage(attachment.getUrl()),
                    attachment.getFormat()
                )
            }

            // Hides the loader and toasts through handler.post, so both run on the thread that
            // created the handler in readIntentExtras.
            override fun onError(exception: Exception) {
                handler?.post {
                    hideLoader()
                    showToastRes(R.string.error_uploading_attachments_try_again)
                }
            }
        })
        uploadTask?.execute()
    }

    // The message type is the string form of a MessageType value, chosen only by whether
    // attachmentUrl is null. Example: createMessage(null) gives WITHOUT_ATTACHMENT and a null
    // attachmentUrl.
    fun createMessage(attachmentUrl: String?): Message {
        val message = Message()
        message.message = editTextChatWindow.text.toString()
        if (attachmentUrl == null) {
            message.messageType = AppConstants.MessageType.WITHOUT_ATTACHMENT.value.toString()
        } else {
            message.messageType = AppConstants.MessageType.WITH_ATTACHMENT.value.toString()
        }
        message.attachmentUrl = attachmentUrl
        return message
    }

    // Recording needs both permissions and an empty attachment list. If a permission is missing,
    // the ones the presenter returns are requested under code 101; if an attachment already
    // exists, the limit toast is shown with the number 1.
    fun checkVoicePermissionAndRecord() {
        if (hasPermission("android.permission.RECORD_AUDIO") &&
            hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")
        ) {
            if (attachments.isEmpty()) {
                val dialog = Dialog(this)
                dialog.setContentView(R.layout.layout_dialog_audio_record)
                voiceAnimation = dialog.findViewById(R.id.lavVoice)
                val btnStartStopRecording = dialog.findViewById<Button>(R.id.btnStartStopRecording)!!
                // Hold to record: press down starts, release stops only when a recording actually
                // began, and then dismisses the dialog. Returning false leaves the touch event
                // unconsumed.
                btnStartStopRecording.setOnTouchListener { _, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> startRecording()
                        MotionEvent.ACTION_UP -> {
                            if (recording) {
                                if (dialog.isShowing) {
                                    dialog.dismiss()
                                }
                                stopRecording()
                            }
                        }
                    }
                    false
                }
                dialog.show()
            } else {
                showToast(
                    getString(
                        R.string.cant_send_more_than_attachments,
                        1
                    )
                )
            }
        } else {
            val perms = presenter.getPermissions(
                "android.permission.RECORD_AUDIO",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
            requestPermissionsDeprecated(101, *perms)
        }
    }

    // A new file is created on every press. If creation returns null, nothing records and only a
    // Crashlytics log entry is written.
    fun startRecording() {
        val audioFile = AttachmentDownloader.createAudioFile(this)
        audioFile?.let { file ->
            mediaRecorder = MediaRecorder()
            mediaRecorder?.apply {
                // Mono AAC in an MPEG-4 container at 16000 bits per second and 48000 Hz, with a
                // cap of 300000 ms (5 minutes).
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setOutputFile(file.path)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setAudioChannels(1)
                setMaxDuration(300000)
                setAudioEncodingBitRate(16000)
                setAudioSamplingRate(48000)
                // State is set only after prepare() and start() succeed, so a failure leaves
                // recording false and voiceAttachment unchanged, with a toast and a log line.
                try {
                    prepare()
                    start()
                    recordingStartTime = System.currentTimeMillis()
                    recording = true
                    voiceAttachment = Attachment().apply {
                        localPath = file.path
                    }
                    voiceAnimation?.playAnimation()
                    val v = getSystemService(VIBRATOR_SERVICE) as Vibrator
                    // VibrationEffect needs API 26 (O); older devices use the millisecond overload
                    // for the same 100 ms pulse.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        v.vibrate(
                            VibrationEffect.createOneShot(
                                100L,
                                VibrationEffect.DEFAULT_AMPLITUDE
                            )
                        )
                    else v.vibrate(100L)
                    showToast(getString(R.string.recording_started))
                } catch (e: Exception) {
                    showToast(getString(R.string.recording_failed))
                    "prepare() failed ${e.message}".also { err ->
                        Log.e("AUDIO", err)
                    }
                }
            }
        }?: FirebaseCrashlytics.getInstance().log("Voice Memo - Unable to create file to save voice memo")
    }

    // Ends a hold-to-record session. The flag is cleared first so a second ACTION_UP does not stop
    // twice. The recorder is released and nulled even when stop() fails. A clip of 1000 ms
    // or less is thrown away: held 800 ms, it is dropped with a "too short" toast; held 2500 ms,
    // it is kept.
    fun stopRecording() {
        recording = false
        voiceAnimation?.cancelAnimation()
        val v = getSystemService(VIBRATOR_SERVICE) as Vibrator
        v.vibrate(100L)
        mediaRecorder?.apply {
            try {
                stop()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                release()
                mediaRecorder = null
            }
        }
        recordingStartTime.let {
            val audioLength = System.currentTimeMillis() - it
            if (audioLength <= 1000) {
                showToast(getString(R.string.recording_too_short))
                voiceAttachment = null
            }
        }
        // A kept clip replaces the whole list, which preserves the single-attachment limit, and
        // the adapter is rebuilt to show it.
        voiceAttachment?.let { voiceAtt ->
            attachments.clear()
            attachments.add(voiceAtt)
            refreshAttachments()
            Toast.makeText(this, getString(R.string.recording_completed), Toast.LENGTH_SHORT).show()
        }
    }

    // Picking a document needs storage permission (request 345) and an empty attachment list; the
    // keyboard is hidden first so it does not cover the picker.
    fun checkDocumentPermissionAndPick() {
        hideKeyboard()
        if (hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            if (attachments.isEmpty()) {
                pickDocuments()
            } else {
                showToast(getString(R.string.cant_send_more_than_attachments, 1))
            }
        } else {
            val perms = presenter.getPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
            requestPermissionsDeprecated(345, *perms)
        }
    }

    // Same checks as documents, but needs camera and storage permission and requests them under
    // 346.
    fun checkCameraPermissionAndPick() {
        hideKeyboard()
        if (hasPermission("android.permission.WRITE_EXTERNAL_STORAGE") &&
            hasPermission("android.permission.CAMERA")
        ) {
            if (attachments.isEmpty()) {
                pickImages()
            } else {
                showToast(getString(R.string.cant_send_more_than_attachments, 1))
            }
        } else {
            val perms =
                presenter.getPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
            requestPermissionsDeprecated(346, *perms)
        }
    }

    // Both pickers allow one file. They run only when attachments is empty, so the list of files
    // passed as already selected is empty here.
    fun pickDocuments() {
        val filesToExclude = ArrayList<Uri>()
        filesToExclude.addAll(toUris(attachments))
        droidninja.filepicker.FilePickerBuilder.instance.setMaxCount(1).setSelectedFiles(filesToExclude)
            .enableDocSupport(true)
            .sortDocumentsBy(droidninja.filepicker.models.sort.SortingTypes.NAME)
            .setActivityTheme(R.style.FilePickerTheme)
            .pickFile(this)
    }

    // Uses the same builder settings as pickDocuments but opens the photo picker; the result
    // arrives in onActivityResult under 233.
    fun pickImages() {
        val selectedImages = ArrayList<Uri>()
        selectedImages.addAll(toUris(attachments))
        droidninja.filepicker.FilePickerBuilder.instance
            .setMaxCount(1)
            .setSelectedFiles(selectedImages)
            .enableDocSupport(true)
            .sortDocumentsBy(droidninja.filepicker.models.sort.SortingTypes.NAME)
            .setActivityTheme(R.style.FilePickerTheme)
            .pickPhoto(this)
    }

    // Each Uri becomes an Attachment with pathUri set and localPath resolved by FileUtils;
    // sendBroadcast later relies on that localPath.
    fun toAttachments(filePaths: ArrayList<Uri>): ArrayList<Attachment> {
        val result = ArrayList<Attachment>()
        for (filePath in filePaths) {
            val attachment = Attachment()
            attachment.pathUri = filePath
            attachment.localPath = FileUtils.getPathFromUri(this, filePath.toString())
            result.add(attachment)
        }
        return result
    }

    // Replaces the adapter on every call over the same attachments list, so the adapter and this
    // activity share one list.
    fun refreshAttachments() {
        rv_attachments.setHasFixedSize(true)
        rv_attachments.layoutManager = LinearLayoutManager(this)
        attachmentsAdapter =
            AttachmentsAdapter(this, attachments, presenter, false, true)
        rv_attachments.adapter = attachmentsAdapter
        // Removing an item edits the shared list, so it is no longer sent and the pickers and
        // recorder accept a new attachment.
        attachmentsAdapter?.setListener(AttachmentsAdapter.AttachmentRemoveListener { attachment ->
            attachments.remove(attachment)
            attachmentsAdapter?.notifyDataSetChanged()
        })
    }

    // Used to pass current attachments to the pickers and to find duplicates in picker results.
    fun toUris(attachments: ArrayList<Attachment>): ArrayList<Uri> {
        val uris = ArrayList<Uri>()
        for (attachment in attachments) {
            uris.add(attachment.pathUri)
        }
        return uris
    }

    // 233 reads SELECTED_PHOTOS and 234 reads SELECTED_DOCS. Both follow the same steps: drop
    // every picked Uri already attached, then replace the whole list with what remains. A
    // cancelled or empty result leaves attachments unchanged.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            233 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val photos = data.getParcelableArrayListExtra<Uri>("SELECTED_PHOTOS")
                    if (photos?.isNotEmpty() == true) {
                        val duplicateUris = ArrayList<Uri>()
                        val selectedUris =
                            data.getParcelableArrayListExtra<Uri>("SELECTED_PHOTOS")!!
                        val existingUris = toUris(attachments)
                        // Example: existing [A], picked [A, B]: A is marked as a duplicate and
                        // removed, so attachments becomes [B]. Existing [A], picked [A]:
                        // attachments becomes empty.
                        for (existingUri in existingUris) {
                            for (selectedUri in selectedUris) {
                                if (selectedUri == existingUri) {
                                    duplicateUris.add(selectedUri)
                                }
                            }
                        }
                        selectedUris.removeAll(duplicateUris)
                        attachments.clear()
                        attachments.addAll(toAttachments(selectedUris))
                        refreshAttachments()
                    }
                }
            }

            234 -> {

                // Same duplicate filtering and replacement as the photo branch, applied to
                // documents.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val selectedDocs = data.getParcelableArrayListExtra<Uri>("SELECTED_DOCS")
                    if (selectedDocs?.isNotEmpty() == true) {
                        val duplicateUris = ArrayList<Uri>()
                        val selectedUris = data.getParcelableArrayListExtra<Uri>("SELECTED_DOCS")!!
                        val existingUris = toUris(attachments)
                        for (existingUri in existingUris) {
                            for (selectedUri in selectedUris) {
                                if (selectedUri == existingUri) {
                                    duplicateUris.add(selectedUri)
                                }
                            }
                        }
                        selectedUris.removeAll(duplicateUris)
                        attachments.clear()
                        attachments.addAll(toAttachments(selectedUris))
                        refreshAttachments()
                    }
                }
            }
        }
    }

}
