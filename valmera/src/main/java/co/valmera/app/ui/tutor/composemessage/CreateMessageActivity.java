/*
 * Composes and sends a tutor's message of one kind, chosen by the param_message_type extra: a
 * single-batch, multi-batch, online-course or edited announcement, a chat broadcast, or an enquiry
 * SMS to one or many. onCreate reads the extras for that kind, then setupViewsForType sets the
 * toolbar, visible views, attachment limit, SMS counter, recipient chips and attachment lists, and
 * setupSmsCheckbox runs last. Attachments come from the file pickers or the press-and-hold
 * recorder into photo, doc and audio lists, plus prefilled ones when editing. Announcements pass
 * the text and attachment paths to SendNewNoticeService and close at once. Broadcasts upload at
 * most one file and then send through the presenter, and enquiry SMS go straight to the presenter.
 * The presenter reports back through the CreateMessageView callbacks such as onBatchesLoaded,
 * onSmsCountLoaded, onBroadcastSent and onSmsSent.
 */
package co.valmera.app.ui.tutor.composemessage;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import compose.CreateMessagePresenter;
import compose.CreateMessageView;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.data.model.batch.list.GetBatchesModel;
import co.valmera.app.data.model.chat.Message;
import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.data.model.notices.history.NoticeHistory;
import co.valmera.app.data.model.sms.SmsCountDetailModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.base.Selectable;
import co.valmera.app.ui.common.chatV2.selectrecipient.SelectRecipientActivity;
import co.valmera.app.ui.common.utils.multipleselection.MultipleSelectionActivity;
import co.valmera.app.ui.tutor.batchdetails.announcements.sendservice.SendNewNoticeService;
import co.valmera.app.ui.tutor.composemessage.selectstudents.SelectStudentFromBatchesActivity;
import co.valmera.app.utils.AppConstants;
import co.valmera.app.utils.FileUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import d9.ViewUtils;

import h9.UploadListener;

import lg.AttachmentDownloader;
import lg.AttachmentUploadTask;
import lg.Logger;
import lg.PermissionUseCase;

import analytics.AnalyticsTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Fields are public and read through the static accessors below, which the anonymous listeners and
 * lambdas use to reach the activity's state.
 */
public class CreateMessageActivity extends BaseActivity implements CreateMessageView {
    @BindView(R.id.tv_recipient_label)
    public TextView tv_recipient_label;
    @BindView(R.id.tv_type_msg)
    public TextView tv_type_msg;
    @BindView(R.id.selected_text)
    public TextView selected_text;
    @BindView(R.id.iv_info)
    public ImageView info_btn;
    @BindView(R.id.iv_add_recipient)
    public ImageView iv_add_recipient;
    @BindView(R.id.ll_attach)
    public View ll_attach;
    @BindView(R.id.ll_sms_progress)
    public View ll_sms_progress;
    @BindView(R.id.rv_recipients)
    public RecyclerView rv_recipients;
    @BindView(R.id.rv_attachments_photos)
    public RecyclerView rv_attachments_photos;
    @BindView(R.id.rv_attachments_docs)
    public RecyclerView rv_attachments_docs;
    @BindView(R.id.rv_attachments_audio)
    public RecyclerView rv_attachments_audio;
    @BindView(R.id.rv_attachments_prefilled)
    public RecyclerView rv_attachments_prefilled;
    @BindView(R.id.rl_recipients)
    public RelativeLayout rl_recipients;
    @BindView(R.id.card_recipients)
    public CardView card_recipients;
    @BindView(R.id.nested_scroll_view)
    public NestedScrollView nested_scroll_view;
    @BindView(R.id.donut_progress)
    public DonutProgress donut_progress;
    @BindView(R.id.et_message)
    public EditText et_message;
    @BindView(R.id.cb_send_sms)
    public CheckBox cb_send_sms;
    /**
     * Combined cap over the photo, doc, audio and prefilled lists. setupViewsForType sets it to 10
     * for announcement types and 1 for broadcasts, and leaves the default for enquiry SMS.
     */
    public int maxAttachments = 10;
    /**
     * Stays null until a count response carries an info message to show, so every handler that
     * uses it checks for null first.
     */
    public BottomSheetDialog smsInfoSheet = null;
    /**
     * Created in setupViewsForType. In SMS mode the text watcher pushes trimmed text into it, and
     * the debounced subscription turns that text into count requests.
     */
    public io.reactivex.subjects.PublishSubject<String> queryPublisher;
    public io.reactivex.disposables.Disposable queryDisposable;
    /**
     * Read from PARAM_IS_ONLINE_COURSE only for the online-course type. Together with the
     * organization build type it picks the toolbar title and the toast wording.
     */
    public boolean isOnlineCourse;
    /**
     * The full list of options shown by the selection screens. Selection results replace it, and
     * onBatchesLoaded fills it from the fetched batches.
     */
    public ArrayList<Selectable> selectableItems;
    /**
     * The photo, doc and audio lists are created in setupAttachmentLists and stay null until then.
     * Each one is shared with its own adapter.
     */
    public ArrayList<Attachment> photoAttachments;
    public ArrayList<Attachment> docAttachments;
    public ArrayList<Attachment> audioAttachments;
    /**
     * Built once by setupAttachBottomSheet and shown again on each tap of the attach control.
     */
    public BottomSheetDialog attachSheet;
    /**
     * The enquiry mobile, id and caretaker id are read only for TYPE_ENQUIRY_SMS. Both int ids
     * fall back to -1 when their extras are missing.
     */
    public String enquiryMobile;
    public int enquiryId;
    public int caretakerTutorId;
    /**
     * Parsed from PARAM_ENQUIRY_JSON for TYPE_MULTI_ENQUIRY_SMS. sendMultiEnquirySms adds the
     * message text to it before handing it to the presenter.
     */
    public JsonObject enquiryJson;
    @Inject
    public CreateMessagePresenter<CreateMessageView> presenter;
    /**
     * Stays -1 unless the screen is an online-course announcement opened while logged in.
     */
    public int courseId = -1;
    /**
     * Set by the first onBatchesLoaded, so onAddRecipientsClicked fetches batches only once per
     * screen.
     */
    public boolean batchesLoaded = false;
    /**
     * onCreate overwrites this with the PARAM_TWO extra, which can be null. The multi-announcement
     * setup checks for null before comparing.
     */
    public String openBatchesOnStart = "0";
    /**
     * Holds the running broadcast upload so onDestroy can cancel it.
     */
    public AttachmentUploadTask uploadTask;
    public String messageType;
    public SelectedItemsAdapter selectedItemsAdapter;
    public AttachmentsAdapter docsAdapter;
    public AttachmentsAdapter audioAdapter;
    public AttachmentsAdapter photosAdapter;
    /**
     * The current recipients, such as batches, broadcast targets or students. Each selection
     * result replaces the whole list, and the chip adapter is refreshed through replaceItems.
     */
    public ArrayList<Selectable> selectedItems;
    /**
     * Set only for type_announcement_edit, from PARAM_NOTICE. The edit setup and
     * sendEditAnnouncement read its attachments, description and id.
     */
    public NoticeHistory notice = null;
    public AttachmentsAdapter prefilledAdapter = null;
    /**
     * Starts as an empty list, so the limit sums also work when the screen is not in edit mode.
     */
    public ArrayList<Attachment> prefilledAttachments = new ArrayList<>();
    /**
     * Created at the end of onCreate. Upload failures post to it, and onDestroy clears its pending
     * posts.
     */
    public Handler handler;
    public int batchId;
    /**
     * Non-null only from a successful startRecording until stopRecording releases it.
     */
    public MediaRecorder mediaRecorder;
    public long recordingStartTime = 0;
    /**
     * The last attachment_type seen by either tracking helper. sendAnnouncement reports it with
     * the send event.
     */
    public String attachmentType;
    /**
     * Taken from the record dialog shown most recently, so a new dialog replaces it.
     */
    public LottieAnimationView voiceAnimation;
    public boolean isRecording;
    /**
     * The file for the current recording. stopRecording sets it to null when the clip is too
     * short, and otherwise adds it to the audio list.
     */
    public Attachment recordedAttachment;
    /**
     * smsCountMode turns on server-side SMS counting and is set to true for every known message
     * type. infoMessageShown makes only the first count response control the info button.
     */
    public Boolean smsCountMode = false, infoMessageShown = false;
    /**
     * Defaults to an empty string, but the announcement types overwrite it with PARAM_BATCH_NAME,
     * which may be null. It is sent with every count request.
     */
    public String batchName = "";
    public String batchCode;
    /**
     * The batches with their students, kept so the student picker can be reopened after an empty
     * selection.
     */
    public ArrayList<BatchList> batchesWithStudents;

    /**
     * Removes the item by equals and refreshes only the doc list's view. The freed slot counts at
     * once in the next limit check.
     */
    private void removeDocAttachment(Attachment attachment) {
        docAttachments.remove(attachment);
        docsAdapter.notifyDataSetChanged();
    }
    /**
     * Same as the doc removal, but for the audio list and its adapter.
     */
    private void removeAudioAttachment(Attachment attachment) {
        audioAttachments.remove(attachment);
        audioAdapter.notifyDataSetChanged();
    }
    /**
     * Same as the doc removal, but for the photo list and its adapter.
     */
    private void removePhotoAttachment(Attachment attachment) {
        photoAttachments.remove(attachment);
        photosAdapter.notifyDataSetChanged();
    }
    /**
     * The sheet is closed first so it is not left behind the permission prompt or the record
     * dialog.
     */
    private void onAudioOptionClicked(View view) {
        attachSheet.dismiss();
        startRecordingWithPermission();
    }
    /**
     * Closes the sheet, then takes the storage permission path to the doc picker.
     */
    private void onDocOptionClicked(View view) {
        attachSheet.dismiss();
        requestStoragePermissionForDocs();
    }
    /**
     * Closes the sheet, then takes the camera and storage permission path to the photo picker.
     */
    private void onImageOptionClicked(View view) {
        attachSheet.dismiss();
        requestCameraPermissionForImages();
    }
    private void onCancelOptionClicked(View view) {
        attachSheet.dismiss();
    }

    /**
     * A prefilled attachment removed here is left out of PARAM_PREFILLED_ATTACHMENTS when the edit
     * is sent, and it frees one slot under the limit.
     */
    private void removePrefilledAttachment(Attachment attachment) {
        prefilledAttachments.remove(attachment);
        prefilledAdapter.notifyDataSetChanged();
    }

    /**
     * The close and apply buttons of the info sheet both just dismiss it.
     */
    private void onInfoSheetCloseClicked(View view) {
        BottomSheetDialog bottomSheetDialog = smsInfoSheet;
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
    }

    private void onInfoSheetApplyClicked(View view) {
        BottomSheetDialog bottomSheetDialog = smsInfoSheet;
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
    }

    /**
     * performClick runs the icon's own click handling, so the automatic open works the same way as
     * a user tap.
     */
    private void clickAddRecipientsForBroadcast() {
        iv_add_recipient.performClick();
    }

    private void clickAddRecipientsForBatches() {
        iv_add_recipient.performClick();
    }

    /**
     * Checking the box shows the counter. In SMS mode it also requests a count for any existing
     * text and attaches the watcher. Unchecking detaches it again.
     */
    private void onSmsCheckChanged(TextWatcher textWatcher, CompoundButton compoundButton, boolean checked) {
        if (checked) {
            ll_sms_progress.setVisibility(View.VISIBLE);
            if (smsCountMode.booleanValue()) {
                // The text is trimmed first, so a box holding only spaces sends no count request.
                if (!TextUtils.isEmpty(et_message.getText().toString().trim())) {
                    presenter.fetchSmsCount(et_message.getText().toString().trim(), messageType, batchName);
                }
                et_message.addTextChangedListener(textWatcher);
            }
        } else {
            ll_sms_progress.setVisibility(View.GONE);
            if (smsCountMode.booleanValue()) {
                et_message.removeTextChangedListener(textWatcher);
            }
        }
    }
    /**
     * This is the subscriber for the debounced stream. It declares Exception so it fits RxJava's
     * consumer signature, and any failure goes to the error handler.
     */
    private void sendPreviewRequest(String text) throws Exception {
        presenter.fetchSmsCount(text, messageType, batchName);
    }
    /**
     * Opens the sheet only if a count response has built one and it is not already on screen.
     */
    private void onInfoButtonClicked(View view) {
        BottomSheetDialog bottomSheetDialog = smsInfoSheet;
        if (bottomSheetDialog != null && !bottomSheetDialog.isShowing()) {
            smsInfoSheet.show();
        }
    }
    /**
     * Press-and-hold recording. Action 0 (down) starts recording and action 1 (up) stops it and
     * closes the dialog. Any other action returns false so it is not consumed.
     */
    private boolean onRecordTouch(Dialog dialog, View view, MotionEvent motionEvent) {
        // getAction is compared without masking, so only plain down and up events match. Every
        // other value falls through to the return false.
        int action = motionEvent.getAction();
        if (action == 0) {
            startRecording();
            return true;
        } else if (action != 1) {
            return false;
        } else {
            // An up after a failed start, or when no file could be created, finds isRecording
            // false and only consumes the event.
            if (isRecording) {
                // The dialog is closed before stopRecording, so the user sees the toasts about the
                // result without the dialog in front.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                stopRecording();
            }
            return true;
        }
    }

    /**
     * Static accessors that take the activity as a parameter. The anonymous TextWatcher, the
     * upload listener and the chip-removal listener read live fields through them.
     */
    public static Boolean getSmsMode(CreateMessageActivity cr) {
        return cr.smsCountMode;
    }

    public static io.reactivex.subjects.PublishSubject<String> getQueryPublisher(CreateMessageActivity cr) {
        return cr.queryPublisher;
    }

    public static ArrayList getSelectedItems(CreateMessageActivity cr) {
        return cr.selectedItems;
    }

    public static SelectedItemsAdapter getSelectedAdapter(CreateMessageActivity cr) {
        return cr.selectedItemsAdapter;
    }

    /**
     * Builds the message at the moment it is called, so the upload callback picks up whatever text
     * is in the box then.
     */
    public static Message createMessage(CreateMessageActivity cr, String s) {
        return cr.buildMessage(s);
    }

    public static Handler getHandler(CreateMessageActivity cr) {
        return cr.handler;
    }

    /**
     * Hands the text and attachment paths to SendNewNoticeService, then closes at once. Sending
     * continues in the service.
     */
    public final void sendOnlineCourseNotice() {
        String shortDescription = String.valueOf(et_message.getText());
        // This check is not trimmed. onSendClicked has already rejected blank text, so this only
        // catches a field that is truly empty.
        if (TextUtils.isEmpty(shortDescription)) {
            showMessageSnackbar(getString(R.string.enter_non_empty_message));
            return;
        }

        Intent intent = new Intent(this, SendNewNoticeService.class);
        Bundle args = new Bundle();
        // All extras go into one nested Bundle, which is attached under param_bundle.
        args.putString("param_message", shortDescription);
        args.putBoolean("PARAM_SEND_SMS", cb_send_sms.isChecked());

        // Each attachment list is added only when it is non-empty, so the service sees no key at
        // all rather than an empty list.
        if (docAttachments != null && docAttachments.size() > 0)
            args.putStringArrayList("param_docs", toPaths(docAttachments));

        if (photoAttachments != null && photoAttachments.size() > 0)
            args.putStringArrayList("param_photos", toPaths(photoAttachments));

        if (audioAttachments != null && audioAttachments.size() > 0)
            args.putStringArrayList("param_audios", toPaths(audioAttachments));

        // courseId stays -1 when the user was not logged in as the screen opened.
        args.putInt("PARAM_COURSE_ID", courseId);
        args.putBoolean("PARAM_IS_ONLINE_COURSE", isOnlineCourse);

        intent.putExtra("param_bundle", args);
        startService(intent);

        // Uses the same isOnlineCourse and build type 6 test as setupToolbar, so the toast matches
        // the title.
        if (isOnlineCourse && presenter.getOrganizationDetails() != null && presenter.getOrganizationDetails().getBuildType() == 6) {
            showToastRes(R.string.sending_notices);
        } else {
            showToastRes(R.string.sending_announcements);
        }

        // Closes right after the service is started. Sending happens in the service, so no result
        // comes back to this screen.
        finish();

    }

    /**
     * batchesLoaded records that batches were loaded once, so later taps open the selection without fetching
     * again.
     */
    @Override
    public void onBatchesLoaded(GetBatchesModel getBatchesModel) {
        this.batchesLoaded = true;
        // When the model or its list is null, selectableItems keeps its earlier value, which is
        // the empty list from onCreate, and the selection screen still opens.
        if (!(getBatchesModel.getBatchesModel() == null || getBatchesModel.getBatchesModel().getBatchesList() == null)) {
            this.selectableItems = toSelectables(getBatchesModel.getBatchesModel().getBatchesList());
        }
        openBatchSelection();
    }

    @Override
    public void onPermissionResultSingle(int requestCode, boolean isGranted) {
        // Only denials for request codes 346 and 345 get a toast here. Grants and all other codes
        // do nothing in this method.
        if (!isGranted && requestCode == 346) {
            showToast(getString(R.string.camera_storage_permission_required_for_media));
        } else if (!isGranted && requestCode == 345) {
            showToast(getString(R.string.storage_permission_required_for_attaching_media));
        }
    }

    @Override
    public void handlePermissionResult(PermissionUseCase permissionUseCase) {
        // The use-case subtype shows which attach flow asked, so a grant continues straight into
        // that flow without another tap.
        if (permissionUseCase instanceof PermissionUseCase.CameraStorage) {
            if (permissionUseCase.isGranted()) {
                openImagePicker();
            } else {
                showToast(getString(R.string.camera_storage_permission_required));
            }
        } else if (permissionUseCase instanceof PermissionUseCase.Storage) {
            if (permissionUseCase.isGranted()) {
                openDocPicker();
            } else {
                showToast(getString(R.string.storage_permission_required));
            }
        } else if (permissionUseCase instanceof PermissionUseCase.MicrophoneStorage) {
            if (permissionUseCase.isGranted()) {
                showRecordDialog();
            } else {
                showToast(getString(R.string.microphone_storage_permission_required));
            }
        }
        // The base class handles the result after the flow-specific reaction above.
        super.handlePermissionResult(permissionUseCase);
    }

    @Override
    public void onFilesPicked(ArrayList<Uri> arrayList, ArrayList<Uri> arrayList2, String fileType) {
        // The first list is used only for its file names, which are joined with trailing spaces
        // into the invalid_file_size message.
        ArrayList<Attachment> attachments = toAttachments(arrayList);
        StringBuilder sb = new StringBuilder();
        Iterator<Attachment> it = attachments.iterator();
        while (it.hasNext()) {
            sb.append(presenter.getFileName(it.next().getLocalPath()));
            sb.append(" ");
        }
        // The second list is converted and added to the list named by fileType. An unrecognised
        // fileType adds nothing, but the size error can still show.
        switch (fileType) {
            case "Image":
                this.photoAttachments.addAll(toAttachments(arrayList2));
                this.photosAdapter.notifyDataSetChanged();
                break;
            case "Doc":
                this.docAttachments.addAll(toAttachments(arrayList2));
                this.docsAdapter.notifyDataSetChanged();
                break;
            case "Voice":
                this.audioAttachments.addAll(toAttachments(arrayList2));
                this.audioAdapter.notifyDataSetChanged();
                break;
        }
        // The error shows only when the first list held at least one file.
        if (sb.length() > 0) {
            Logger.showErrorMessage(this, getString(R.string.invalid_file_size, sb.toString()));
        }
    }

    @Override
    public void onBroadcastSent() {
        // The analytics event is recorded before the screen closes.
        trackEvent("chat_broadcast_message_sent");
        showToast(getString(R.string.broadcast_sent));
        finish();
    }

    /**
     * Same rule as trackEventWithParams, but it reports through AnalyticsTracker.
     */
    public final void trackAnnouncementEvent(String messageType, String eventName, HashMap<String, Object> hashMap) {
        if (!(messageType == null || eventName == null)) {
            if (hashMap == null) {
                hashMap = new HashMap<>();
            }
            // attachmentType is updated even for message types whose event is not reported.
            this.attachmentType = (String) hashMap.get("attachment_type");
            if (messageType.equals("type_announcement") || messageType.equals("type_announcement_edit")) {
                AnalyticsTracker.INSTANCE.trackEvent(eventName, hashMap, this);
            }
        }
    }

    /**
     * With no URL the message is TEXT; with a URL it is MULTIMEDIA.
     */
    public final Message buildMessage(String attachmentUrl) {
        Message message = new Message();
        message.setMessage(String.valueOf(et_message.getText()));
        // A null URL marks the message TEXT and any URL marks it MULTIMEDIA. The URL itself is
        // stored either way, so it may be null.
        message.setMessageType((attachmentUrl == null ? Message.MESSAGE_TYPE.TEXT : Message.MESSAGE_TYPE.MULTIMEDIA).getName());
        message.setAttachmentUrl(attachmentUrl);
        return message;
    }

    /**
     * The total attachment limit is checked before asking for permissions, so no dialog shows when
     * the limit is full.
     */
    public final void startRecordingWithPermission() {
        if (photoAttachments.size() + docAttachments.size() + audioAttachments.size() + prefilledAttachments.size() >= this.maxAttachments) {
            showToast(getString(R.string.cant_send_more_than_attachments, new Object[]{Integer.valueOf(this.maxAttachments)}));
            return;
        }
        // Both permissions are requested together. The result comes back through
        // handlePermissionResult as MicrophoneStorage, which then opens the record dialog.
        String[] strArr = {"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"};
        if (hasPermission("android.permission.RECORD_AUDIO") && hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            showRecordDialog();
        } else {
            requestPermissions(new PermissionUseCase.MicrophoneStorage(1005, presenter.getPermissionRequests(strArr)));
        }
    }

    /**
     * Hides the keyboard, then opens the doc picker at once if storage is already granted.
     * Otherwise it asks and continues in handlePermissionResult. The attachment limit is checked
     * inside openDocPicker.
     */
    public final void requestStoragePermissionForDocs() {
        hideKeyboard();
        String[] strArr = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        if (hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            openDocPicker();
        } else {
            requestPermissions(new PermissionUseCase.Storage(1006, presenter.getPermissionRequests(strArr)));
        }
    }

    /**
     * Both camera and storage must be granted. If either is missing, both are requested, and the
     * image picker opens from handlePermissionResult.
     */
    public final void requestCameraPermissionForImages() {
        hideKeyboard();
        String[] strArr = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
        if (!hasPermission("android.permission.WRITE_EXTERNAL_STORAGE") || !hasPermission("android.permission.CAMERA")) {
            requestPermissions(new PermissionUseCase.CameraStorage(1007, presenter.getPermissionRequests(strArr)));
        } else {
            openImagePicker();
        }
    }

    @Override
    public void onBatchesFetched(ArrayList<BatchList> arrayList) {
        // The batches are stored so that openStudentSelection, including a reopen after an empty
        // pick, can pass them to the picker.
        this.batchesWithStudents = arrayList;
        sparseToList(batchesToStudents(arrayList));
        openStudentSelection();
    }

    /**
     * Blank or whitespace-only text is rejected before routing. The type string messageType picks the send
     * path, and unknown types do nothing.
     */
    public final void onSendClicked() {
        if (TextUtils.isEmpty(et_message.getText().toString().trim())) {
            showMessageRes(R.string.enter_non_empty_message);
        } else if (this.messageType.equals("type_online_course_announcement")) {
            sendOnlineCourseNotice();
        } else if (this.messageType.equals("type_announcement")) {
            sendAnnouncement(null);
        } else if (this.messageType.equals("type_announcement_edit")) {
            sendEditAnnouncement();
        } else if (this.messageType.equals("type_broadcast")) {
            sendBroadcast();
        } else if (this.messageType.equals("TYPE_MULTI_ANNOUNCEMENT")) {
            // A multi-batch announcement needs at least one chosen batch. The chosen list is
            // passed on, so the service receives param_batches instead of a batch code.
            if (this.selectedItems == null || this.selectedItems.size() <= 0) {
                showMessageSnackbar(getString(R.string.select_atleast_1_batch));
            } else {
                sendAnnouncement(this.selectedItems);
            }
        } else if (this.messageType.equals("TYPE_ENQUIRY_SMS")) {
            sendEnquirySms();
        } else if (this.messageType.equals("TYPE_MULTI_ENQUIRY_SMS")) {
            sendMultiEnquirySms();
        }
    }

    /**
     * The current options and the current selection both go to the picker. Its answer returns
     * under request code 1001 and replaces both lists.
     */
    public final void openBatchSelection() {
        Intent intent = new Intent(this, MultipleSelectionActivity.class);
        intent.putExtra("extra_selectable_items", this.selectableItems);
        intent.putExtra("extra_selected_items", this.selectedItems);
        intent.putExtra("extra_type", "TYPE_MULTI_ANNOUNCEMENT");
        startActivityForResult(intent, 1001);
    }

    /**
     * Uses the same request code 1001 as batch selection, so broadcast recipients come back
     * through the same result branch.
     */
    public final void openRecipientSelection() {
        Intent intent = new Intent(this, SelectRecipientActivity.class);
        intent.putExtra("extra_title", getString(R.string.select_receipients));
        intent.putExtra("extra_type", "broadcast");
        startActivityForResult(intent, 1001);
    }

    /**
     * Sends the stored batches and the current selection. The result returns under code 669, where
     * an empty pick reopens this picker.
     */
    public final void openStudentSelection() {
        Intent intent = new Intent(this, SelectStudentFromBatchesActivity.class);
        intent.putParcelableArrayListExtra("param_batches_with_students", this.batchesWithStudents)
                .putParcelableArrayListExtra("param_selected_students", this.selectedItems);
        startActivityForResult(intent, 669);
    }

    @Override
    public void onSmsSent() {
        showToast(getString(R.string.sms_sent_successfully));
        // RESULT_OK tells the caller the SMS went out.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Refuses when the four attachment lists together already reach the limit maxAttachments. The current
     * photos and docs are passed to the picker as preselected. The picker's maximum is therefore maxAttachments
     * minus the prefilled and audio counts: with maxAttachments=10, 2 prefilled and 1 audio, up to 7
     * photos+docs.
     */
    public final void openDocPicker() {
        if (this.photoAttachments.size() + this.docAttachments.size() + this.audioAttachments.size() + this.prefilledAttachments.size() >= this.maxAttachments) {
            showToast(getString(R.string.cant_send_more_than_attachments, new Object[]{Integer.valueOf(this.maxAttachments)}));
            return;
        }
        ArrayList<Uri> arrayList = new ArrayList<>();
        arrayList.addAll(FileUtils.getUris(this.photoAttachments));
        arrayList.addAll(FileUtils.getUris(this.docAttachments));
        // The shared builder instance is configured again on every call: the remaining count,
        // preselected URIs, doc support, name sorting and the app theme, before pickFile launches
        // it.
        droidninja.filepicker.FilePickerBuilder.instance.setMaxCount(this.maxAttachments - this.prefilledAttachments.size() - this.audioAttachments.size()).setSelectedFiles(arrayList).enableDocSupport(true).sortDocumentsBy(droidninja.filepicker.models.sort.SortingTypes.NAME).setActivityTheme(R.style.FilePickerTheme).pickFile(this);
    }

    /**
     * Same limit rule as the doc picker. Photos and docs share the picker's maximum because both
     * current lists are passed as preselected.
     */
    public final void openImagePicker() {
        if (this.photoAttachments.size() + this.docAttachments.size() + this.audioAttachments.size() + this.prefilledAttachments.size() >= this.maxAttachments) {
            showToast(getString(R.string.cant_send_more_than_attachments, new Object[]{Integer.valueOf(this.maxAttachments)}));
            return;
        }
        ArrayList<Uri> arrayList = new ArrayList<>();
        arrayList.addAll(FileUtils.getUris(this.photoAttachments));
        arrayList.addAll(FileUtils.getUris(this.docAttachments));
        // Same configuration as the doc picker, but pickPhoto opens the photo picker. Its result
        // is handled under the photo branch of onActivityResult.
        droidninja.filepicker.FilePickerBuilder.instance.setMaxCount(this.maxAttachments - this.prefilledAttachments.size() - this.audioAttachments.size()).setSelectedFiles(arrayList).enableDocSupport(true).sortDocumentsBy(droidninja.filepicker.models.sort.SortingTypes.NAME).setActivityTheme(R.style.FilePickerTheme).pickPhoto(this);
    }

    /**
     * Logs through logEvent with the tutor id and a fixed screen_name of chat, whatever the
     * message type is.
     */
    public final void trackEvent(String eventName) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("tutor_id", presenter.getDataManager().getTutorId());
        hashMap.put("screen_name", "chat");
        AnalyticsTracker.INSTANCE.logEvent(eventName, hashMap, this);
    }

    /**
     * Stores attachment_type in attachmentType for any type. The event itself is only logged for announcement
     * and announcement-edit.
     */
    public final void trackEventWithParams(String messageType, String eventName, HashMap<String, Object> hashMap) {
        if (!(messageType == null || eventName == null)) {
            if (hashMap == null) {
                hashMap = new HashMap<>();
            }
            // The value is cast to String, so an attachment_type that is not a String would throw
            // here.
            this.attachmentType = (String) hashMap.get("attachment_type");
            if (messageType.equals("type_announcement") || messageType.equals("type_announcement_edit")) {
                AnalyticsTracker.INSTANCE.logEvent(eventName, hashMap, this);
            }
        }
    }

    /**
     * Assumes the param_message_type extra exists; onCreate has already returned for a missing
     * one. Only announcement types take the saved send-SMS preference.
     */
    public final void setupSmsCheckbox() {
        String stringExtra = getIntent().getStringExtra("param_message_type");
        if (stringExtra.equals("type_announcement") || stringExtra.equals("type_announcement_edit") || stringExtra.equals("type_online_course_announcement") || stringExtra.equals("TYPE_MULTI_ANNOUNCEMENT")) {
            ll_sms_progress.setVisibility(View.GONE);
            // setChecked fires the listener set in setupViewsForType whenever the state actually
            // changes. A saved preference of true therefore shows the counter again and, in SMS
            // mode, starts counting. This is why this runs after setupViewsForType.
            cb_send_sms.setChecked(ViewUtils.toBoolean(presenter.getDataManager().getSendSmsPreference()));
        }
    }

    /**
     * Prefilled attachments must be set up first in edit mode. The empty photo, doc and audio
     * lists are then created fresh, each tied to its own adapter so removals refresh the right
     * view.
     */
    public final void setupAttachmentLists() {
        if (this.messageType.equals("type_announcement_edit")) {
            setupPrefilledAttachments();
        }
        // Each list uses a vertical LinearLayoutManager. Nested scrolling for these lists is
        // turned off later in setupViewsForType.
        this.rv_attachments_photos.setHasFixedSize(true);
        this.rv_attachments_photos.setLayoutManager(new LinearLayoutManager(this));
        this.photoAttachments = new ArrayList<>();
        this.photosAdapter = new AttachmentsAdapter(this, this.photoAttachments, this.presenter, false, true);
        this.rv_attachments_photos.setAdapter(this.photosAdapter);
        this.photosAdapter.setListener(attachment -> removePhotoAttachment(attachment));
        this.rv_attachments_docs.setHasFixedSize(true);
        this.rv_attachments_docs.setLayoutManager(new LinearLayoutManager(this));
        this.docAttachments = new ArrayList<>();
        this.docsAdapter = new AttachmentsAdapter(this, this.docAttachments, this.presenter, false, true);
        this.rv_attachments_docs.setAdapter(this.docsAdapter);
        this.docsAdapter.setListener(attachment -> removeDocAttachment(attachment));
        this.rv_attachments_audio.setHasFixedSize(true);
        this.rv_attachments_audio.setLayoutManager(new LinearLayoutManager(this));
        this.audioAttachments = new ArrayList<>();
        this.audioAdapter = new AttachmentsAdapter(this, this.audioAttachments, this.presenter, false, true);
        this.rv_attachments_audio.setAdapter(this.audioAdapter);
        this.audioAdapter.setListener(attachment -> removeAudioAttachment(attachment));
    }

    /**
     * Built once here and reused by onAttachClicked. Only the audio option's visibility depends on
     * the presenter, so doc and image are always wired.
     */
    public final void setupAttachBottomSheet() {
        this.attachSheet = new BottomSheetDialog(this);
        View inflate = getLayoutInflater().inflate(R.layout.layout_bottom_sheet_attach, null);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_attach_audio);
        TextView textView2 = (TextView) inflate.findViewById(R.id.tv_attach_doc);
        TextView textView3 = (TextView) inflate.findViewById(R.id.tv_attach_image);
        TextView textView4 = (TextView) inflate.findViewById(R.id.tv_cancel);
        // Icons are set in code on the left side of each option.
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_audiotrack, 0, 0, 0);
        textView2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_doc_black, 0, 0, 0);
        textView3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_image_black, 0, 0, 0);
        // The audio option is made visible and clickable only when the presenter reports the YES
        // value.
        if (presenter.getAudioAttachmentState() == AppConstants.YesNo.YES.getValue()) {
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(view -> onAudioOptionClicked(view));
        }
        textView2.setOnClickListener(view -> onDocOptionClicked(view));
        textView3.setOnClickListener(view -> onImageOptionClicked(view));
        textView4.setOnClickListener(view -> onCancelOptionClicked(view));
        this.attachSheet.setContentView(inflate);
    }

    @Override
    public void dismissProgress() {
        // Hides the shared Logger progress shown by showProgress.
        Logger.hideProgress();
    }

    public final void injectDependencies() {
        // Order matters here: injection fills presenter, ButterKnife binds the views and stores
        // its unbinder, and only then does onAttach hand this view to the presenter.
        getComponent().inject(this);
        setUnbinder(ButterKnife.bind(this));
        presenter.onAttach(this);
    }

    /**
     * Needs notice from PARAM_NOTICE, so it runs only in edit mode. Prefilled items are shown in
     * preview mode and still count toward the limit maxAttachments.
     */
    public final void setupPrefilledAttachments() {
        this.prefilledAttachments = new ArrayList<>();
        // The notice's attachments are copied into a new list, so removing a prefilled item here
        // does not change the notice object.
        this.prefilledAttachments.addAll(this.notice.getAttachments());
        this.rv_attachments_prefilled.setHasFixedSize(true);
        this.rv_attachments_prefilled.setLayoutManager(new LinearLayoutManager(this));
        // Unlike the three new-attachment adapters, this one is built with its fourth flag set to
        // true and is also put into preview mode.
        this.prefilledAdapter = new AttachmentsAdapter(this, this.prefilledAttachments, this.presenter, true, true);
        this.prefilledAdapter.setPreviewMode(Boolean.TRUE);
        this.rv_attachments_prefilled.setAdapter(this.prefilledAdapter);
        this.prefilledAdapter.setListener(attachment -> removePrefilledAttachment(attachment));
    }

    /**
     * The chip adapter shares selectedItems, so removing a chip removes the recipient and updates the count
     * text.
     */
    public final void setupRecipients() {
        // The add icon is shown only for types that pick recipients on this screen. Types not
        // listed keep whatever visibility was set earlier.
        if (this.messageType.equals("type_announcement") || this.messageType.equals("type_online_course_announcement") || this.messageType.equals("type_announcement_edit")) {
            iv_add_recipient.setVisibility(View.GONE);
        } else if (this.messageType.equals("type_broadcast")) {
            iv_add_recipient.setVisibility(View.VISIBLE);
        } else if (this.messageType.equals("TYPE_MULTI_ANNOUNCEMENT")) {
            iv_add_recipient.setVisibility(View.VISIBLE);
        }

        this.rv_recipients.setHasFixedSize(true);
        // Chips are laid out in a horizontal row.
        this.rv_recipients.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // The adapter starts with the empty list from onCreate. The removal listener below reads
        // the current field every time, so it still works after a selection result replaces the
        // list.
        selectedItemsAdapter = new SelectedItemsAdapter(this, this.selectedItems, true);
        // The count text starts at 0, because selectedItems is always empty when this runs from
        // onCreate.
        selected_text.setText(getString(R.string.selected_text, selectedItems.size()));
        selectedItemsAdapter.setOnItemRemovedListener(new SelectedItemsAdapter.OnItemRemovedListener() {
            @Override
            public void onItemRemoved(Selectable selectable) {
                getSelectedItems(CreateMessageActivity.this).remove(selectable);
                selected_text.setText(getString(R.string.selected_text, getSelectedItems(CreateMessageActivity.this).size()));
                getSelectedAdapter(CreateMessageActivity.this).notifyDataSetChanged();
            }
        });

        rv_recipients.setAdapter(selectedItemsAdapter);
    }

    public final void showSmsInfoSheet(String infoMessage) {
        // An empty message leaves smsInfoSheet as it was. A non-empty one builds a new sheet but
        // does not show it; the info button opens it.
        if (!TextUtils.isEmpty(infoMessage)) {
            this.smsInfoSheet = new BottomSheetDialog(this);
            View inflate = getLayoutInflater().inflate(R.layout.sms_info_bottomsheet, null);
            ((TextView) inflate.findViewById(co.valmera.app.R.id.tv_content)).setText(infoMessage);
            ((ImageView) inflate.findViewById(co.valmera.app.R.id.iv_close)).setOnClickListener(view -> onInfoSheetCloseClicked(view));
            ((TextView) inflate.findViewById(co.valmera.app.R.id.tv_apply)).setOnClickListener(view -> onInfoSheetApplyClicked(view));
            this.smsInfoSheet.setContentView(inflate);
            // Cancelable, so a tap outside or the back key also closes it.
            this.smsInfoSheet.setCancelable(true);
        }
    }

    public final void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(co.valmera.app.R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);
        // Broadcast, both enquiry types and edit each get a fixed title. Every other type,
        // including an unknown one, falls through to the announcement or notice title.
        if (this.messageType.equals("type_broadcast")) {
            getSupportActionBar().setTitle(R.string.create_broadcast);
        } else if (this.messageType.equals("TYPE_ENQUIRY_SMS")) {
            getSupportActionBar().setTitle(R.string.message);
        } else if (this.messageType.equals("TYPE_MULTI_ENQUIRY_SMS")) {
            getSupportActionBar().setTitle(R.string.message);
        } else if (this.messageType.equals("type_announcement_edit")) {
            getSupportActionBar().setTitle(R.string.edit_announcement);
        } else if (!isOnlineCourse || presenter.getOrganizationDetails() == null || presenter.getOrganizationDetails().getBuildType() != 6) {
            getSupportActionBar().setTitle(R.string.make_announcement);
        } else {
            getSupportActionBar().setTitle(R.string.create_notice);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Only one attached file is uploaded. Each later check overwrites the earlier one, so the
     * first audio wins over the first photo, which wins over the first doc. With no files, the
     * text-only message is sent straight away.
     */
    public final void uploadAndSend() {
        File file;
        if (this.docAttachments.size() > 0) {
            file = new File(this.docAttachments.get(0).getLocalPath());
        } else {
            file = null;
        }
        if (this.photoAttachments.size() > 0) {
            file = new File(this.photoAttachments.get(0).getLocalPath());
        }
        if (this.audioAttachments.size() > 0) {
            file = new File(this.audioAttachments.get(0).getLocalPath());
        }
        if (file != null) {
            showProgress(getString(R.string.step_1_of_2), getString(R.string.uploading_file));
            uploadFile(file);
            return;
        }
        showProgress(getString(R.string.broadcast_message), getString(R.string.sending_broadcast_message));
        // The text-only path passes a null URL, so buildMessage marks it TEXT.
        this.presenter.sendBroadcastMessage(this.selectedItems, buildMessage(null));
    }

    /**
     * Runs once from onCreate after the per-type extras are read. Besides the views, it creates
     * the text watcher, the debounce subscription, the recipient chips, the attachment lists and
     * the attach sheet, in that order.
     */
    public final void setupViewsForType() {
        setupToolbar();
        tv_type_msg.setText(R.string.type_message);
        if (smsCountMode.booleanValue()) {
            // A single space requests an initial count so the server's info message can be shown
            // before the user types.
            presenter.fetchSmsCount(" ", this.messageType, this.batchName);
        }
        String messageType = this.messageType;
        // Only the announcement, multi-announcement and broadcast cases set maxAttachments. The
        // enquiry types hide the attach control instead.
        switch (messageType) {
            case "type_announcement":
            case "type_online_course_announcement":
                this.maxAttachments = 10;
                this.card_recipients.setVisibility(View.GONE);
                this.selected_text.setVisibility(View.GONE);
                this.et_message.setHint(R.string.type_message_here);
                this.cb_send_sms.setVisibility(View.GONE);
                this.ll_sms_progress.setVisibility(View.VISIBLE);
                this.tv_recipient_label.setVisibility(View.GONE);
                break;
            case "type_announcement_edit":
                this.maxAttachments = 10;
                this.card_recipients.setVisibility(View.GONE);
                this.selected_text.setVisibility(View.GONE);
                this.cb_send_sms.setVisibility(View.GONE);
                this.ll_sms_progress.setVisibility(View.VISIBLE);
                this.tv_recipient_label.setVisibility(View.GONE);
                this.rv_attachments_prefilled.setVisibility(View.VISIBLE);
                break;
            // Single enquiry SMS hides recipients and attachments and keeps only the text box and
            // counter.
            case "TYPE_ENQUIRY_SMS":
                this.card_recipients.setVisibility(View.GONE);
                this.selected_text.setVisibility(View.GONE);
                this.ll_attach.setVisibility(View.GONE);
                this.cb_send_sms.setVisibility(View.GONE);
                this.ll_sms_progress.setVisibility(View.VISIBLE);
                this.et_message.setHint(R.string.enter_text_here);
                this.tv_recipient_label.setVisibility(View.GONE);
                break;
            // The recipient card stays visible only to show the label from
            // PARAM_MULTI_ENQUIRY_SMS_RECIPIENT_LABEL. The chip list and add icon are hidden,
            // since the recipients come from the enquiry JSON.
            case "TYPE_MULTI_ENQUIRY_SMS":
                this.card_recipients.setVisibility(View.VISIBLE);
                this.selected_text.setVisibility(View.VISIBLE);
                this.tv_recipient_label.setVisibility(View.VISIBLE);
                this.iv_add_recipient.setVisibility(View.GONE);
                this.rv_recipients.setVisibility(View.GONE);
                this.ll_attach.setVisibility(View.GONE);
                this.cb_send_sms.setVisibility(View.GONE);
                this.ll_sms_progress.setVisibility(View.VISIBLE);
                // Without the extra, the label keeps its layout text.
                if (getIntent().hasExtra("PARAM_MULTI_ENQUIRY_SMS_RECIPIENT_LABEL")) {
                    this.tv_recipient_label.setText(getIntent().getStringExtra("PARAM_MULTI_ENQUIRY_SMS_RECIPIENT_LABEL"));
                }
                this.et_message.setHint(R.string.enter_text_here);
                break;
            case "type_broadcast":
                // A broadcast allows a single attachment in total.
                this.maxAttachments = 1;
                this.card_recipients.setVisibility(View.VISIBLE);
                this.selected_text.setVisibility(View.VISIBLE);
                this.et_message.setHint(R.string.type_message_here);
                this.cb_send_sms.setVisibility(View.GONE);
                this.ll_sms_progress.setVisibility(View.GONE);
                // Posted so the click runs after layout, opening recipient selection as soon as a
                // broadcast screen appears.
                this.iv_add_recipient.post(() -> clickAddRecipientsForBroadcast());
                this.tv_recipient_label.setVisibility(View.GONE);
                break;
            case "TYPE_MULTI_ANNOUNCEMENT":
                this.maxAttachments = 10;
                this.card_recipients.setVisibility(View.VISIBLE);
                this.selected_text.setVisibility(View.VISIBLE);
                this.et_message.setHint(R.string.type_message_here);
                this.cb_send_sms.setVisibility(View.GONE);
                this.ll_sms_progress.setVisibility(View.VISIBLE);
                // Batch selection opens by itself only when PARAM_TWO equals the YES value. The
                // null check covers a missing extra.
                if (this.openBatchesOnStart != null && this.openBatchesOnStart.equals(String.valueOf(AppConstants.YesNo.YES.getValue()))) {
                    this.iv_add_recipient.post(() -> clickAddRecipientsForBatches());
                }
                this.tv_recipient_label.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // A single watcher instance is shared by the initial registration here and the checkbox
        // listener, which adds or removes this same object.
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
                // Blank or whitespace-only text resets the counter to 0 and sends no request.
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    donut_progress.setProgress(0.0f);
                    donut_progress.setText("0");
                    return;
                } else if (getSmsMode(CreateMessageActivity.this)) {
                    getQueryPublisher(CreateMessageActivity.this).onNext(editable.toString().trim());
                } else {
                    // Local part counter when SMS mode is off. Up to 100 characters shows "1".
                    // Otherwise (length-101)/160 + 2 parts: 101 gives "2", 261 gives "3".
                    int length = editable.length();
                    if (length < 101) {
                        donut_progress.setMax(100);
                        donut_progress.setProgress((float) editable.length());
                        donut_progress.setText("1");
                        return;
                    }
                    // one part for the first 100 characters, then one more per 160
                    int i = (length - 101) / 160;
                    donut_progress.setMax(160);
                    donut_progress.setProgress((float) (editable.length() + 60));
                    DonutProgress donutProgress = donut_progress;
                    donutProgress.setText("" + (i + 2));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        };
        // Registered for every type, so the counter updates as the user types whether or not the
        // SMS box is checked.
        et_message.addTextChangedListener(textWatcher);
        // The listener captures this watcher, so checking and unchecking always add or remove the
        // same instance.
        cb_send_sms.setOnCheckedChangeListener(
                (compoundButton, checked) -> onSmsCheckChanged(textWatcher, compoundButton, checked));
        // Text changes in SMS mode go through this publisher. The 500 ms debounce sends one count
        // request after typing pauses, not one per keystroke. Errors are only printed, and the
        // subscription is disposed in onDestroy.
        queryPublisher = io.reactivex.subjects.PublishSubject.create();
        queryDisposable = queryPublisher.debounce((long) 500, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(text -> sendPreviewRequest(text), Throwable::printStackTrace);
        // Recipients are set up only after the per-type visibility above, and setupRecipients may
        // change the add icon's visibility again.
        setupRecipients();
        // Nested scrolling is turned off for the text box and the attachment lists so they scroll
        // with the outer NestedScrollView.
        androidx.core.view.ViewCompat.setNestedScrollingEnabled(this.et_message, false);
        androidx.core.view.ViewCompat.setNestedScrollingEnabled(this.rv_attachments_photos, false);
        androidx.core.view.ViewCompat.setNestedScrollingEnabled(this.rv_attachments_docs, false);
        androidx.core.view.ViewCompat.setNestedScrollingEnabled(this.rv_attachments_audio, false);
        // The attachment lists must exist before the attach sheet can lead to a picker or the
        // recorder, which read and add to them.
        setupAttachmentLists();
        setupAttachBottomSheet();
        // In edit mode the old text is loaded and the cursor is put at its end.
        if (this.messageType.equals("type_announcement_edit")) {
            // The previous text is put in the box after the watcher is attached, so loading it
            // also runs the counter.
            this.et_message.setText(this.notice.getDescription());
            EditText editText = this.et_message;
            editText.setSelection(editText.getText().toString().length());
        }
        // The info button only opens the sheet. Its visibility is decided in onSmsCountLoaded.
        info_btn.setOnClickListener(view -> onInfoButtonClicked(view));
    }

    /**
     * Request codes: 233 photo picker, 234 doc picker, 669 student selection, 1001 batch or
     * recipient selection, 1234 item list. Every branch acts only on result -1 (OK) with non-null
     * data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != 233) {
            if (requestCode != 234) {
                if (requestCode != 669) {
                    if (requestCode == 1001) {
                        if (resultCode == RESULT_OK && intent != null) {
                            // The picker returns both lists, and both replace the old ones.
                            this.selectableItems = intent.getParcelableArrayListExtra("extra_selectable_items");
                            this.selectedItems = intent.getParcelableArrayListExtra("extra_selected_items");
                            // An empty selection keeps the old chips and only shows a hint.
                            if (!this.selectedItems.isEmpty()) {
                                this.selectedItemsAdapter.replaceItems(this.selectedItems);
                                selected_text.setText(getString(R.string.selected_text, selectedItems.size()));
                            } else {
                                showToastRes(R.string.select_atleast_1_batch);
                            }
                        }
                    } else if (requestCode == 1234 && resultCode == RESULT_OK && intent != null) {
                        // This branch rebuilds the selection from each returned item's isSelected
                        // flag instead of from a separate list.
                        this.selectableItems = intent.getParcelableArrayListExtra("PARAM_ITEMS");
                        this.selectedItems = filterSelected(this.selectableItems);
                        if (this.selectedItems.size() > 0) {
                            this.selectedItemsAdapter.replaceItems(this.selectedItems);
                        } else {
                            showToastRes(R.string.select_atleast_1_batch);
                        }
                    }
                } else if (resultCode == RESULT_OK && intent != null) {
                    // The picker returns only the selected students, and they replace the current
                    // recipients.
                    this.selectedItems = intent.getParcelableArrayListExtra("param_selected_students");
                    if (this.selectedItems.size() > 0) {
                        this.selectedItemsAdapter.replaceItems(this.selectedItems);
                    } else {
                        // An empty student selection reopens the picker instead of leaving no
                        // recipients.
                        showToast(getString(R.string.select_atleast_one_student));
                        openStudentSelection();
                    }
                }
            } else if (resultCode == RESULT_OK && intent != null && intent.getParcelableArrayListExtra("SELECTED_DOCS") != null && intent.getParcelableArrayListExtra("SELECTED_DOCS").size() > 0) {
                ArrayList arrayList = new ArrayList();
                ArrayList parcelableArrayListExtra = intent.getParcelableArrayListExtra("SELECTED_DOCS");
                // drop picked docs that are already attached as photos
                for (Uri next : FileUtils.getUris(this.photoAttachments)) {
                    for (Uri uri : (ArrayList<Uri>) parcelableArrayListExtra) {
                        if (uri.equals(next)) {
                            arrayList.add(uri);
                        }
                    }
                }
                // Picked URIs already attached as photos are removed, so one file is never
                // attached as both.
                parcelableArrayListExtra.removeAll(arrayList);
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("attachment_type", "Doc");
                // This records Doc into attachmentType. The event itself is reported only for the
                // announcement types.
                trackAnnouncementEvent(this.messageType, "Announcement_add attachment click", hashMap);
                // Picker results replace the whole doc list, since the existing docs were sent in
                // as preselected.
                this.docAttachments.clear();
                this.presenter.processSelectedFiles(parcelableArrayListExtra, "Doc");
            }
        } else if (resultCode == RESULT_OK && intent != null && intent.getParcelableArrayListExtra("SELECTED_PHOTOS") != null && intent.getParcelableArrayListExtra("SELECTED_PHOTOS").size() > 0) {
            ArrayList arrayList2 = new ArrayList();
            ArrayList parcelableArrayListExtra2 = intent.getParcelableArrayListExtra("SELECTED_PHOTOS");
            // drop picked photos that are already attached as docs
            for (Uri next2 : FileUtils.getUris(this.docAttachments)) {
                for (Uri uri2 : (ArrayList<Uri>) parcelableArrayListExtra2) {
                    if (uri2.equals(next2)) {
                        arrayList2.add(uri2);
                    }
                }
            }
            parcelableArrayListExtra2.removeAll(arrayList2);
            HashMap<String, Object> hashMap2 = new HashMap<>();
            hashMap2.put("attachment_type", "Image");
            // This records Image into attachmentType. The event itself is reported only for the
            // announcement types.
            trackAnnouncementEvent(this.messageType, "Announcement_add attachment click", hashMap2);
            // Picker results replace the whole photo list, since the existing photos were sent in
            // as preselected. Clearing first avoids duplicates.
            this.photoAttachments.clear();
            this.presenter.processSelectedFiles(parcelableArrayListExtra2, "Image");
        }
    }

    @OnClick
    public void onAddRecipientsClicked() {
        // A broadcast opens the recipient picker. A multi-announcement fetches batches once
        // through the presenter and later taps reuse selectableItems. Other types do nothing.
        if (this.messageType.equals("type_broadcast")) {
            openRecipientSelection();
        } else if (this.messageType.equals("TYPE_MULTI_ANNOUNCEMENT")) {
            if (this.batchesLoaded) {
                openBatchSelection();
            } else {
                this.presenter.fetchBatches();
            }
        }
    }

    @OnClick
    public void onAttachClicked() {
        // The sheet was built in setupAttachBottomSheet, which onCreate reaches only after a valid
        // message type.
        this.attachSheet.show();
        // Focus is taken off the message box while the sheet is open.
        et_message.clearFocus();
    }

    /**
     * injectDependencies must run first because every later step uses the presenter. A missing
     * message type finishes the screen before any setup.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_compose_message);
        injectDependencies();
        // Nothing below runs for a missing type, so the later setup methods can read
        // param_message_type without null checks.
        if (getIntent() == null || getIntent().getStringExtra("param_message_type") == null) {
            showToastRes(R.string.error);
            finish();
            return;
        }
        this.messageType = getIntent().getStringExtra("param_message_type");
        // May be null. Only the multi-announcement branch of setupViewsForType reads it, and it
        // checks for null first.
        this.openBatchesOnStart = getIntent().getStringExtra("PARAM_TWO");
        // Both lists start empty, so setupRecipients and the selection screens always receive
        // non-null lists.
        this.selectableItems = new ArrayList<>();
        this.selectedItems = new ArrayList<>();
        String messageType = this.messageType;
        // Every known type sets smsCountMode. An unknown type leaves it false and gets no
        // per-type setup.
        switch (messageType) {
            case "type_announcement":
                if (presenter.isLoggedIn()) {
                    // batchCode is read only for logged-in users. Otherwise it stays null and is
                    // sent as null in PARAM_BATCH_CODE.
                    this.batchCode = getIntent().getStringExtra("PARAM_BATCH_CODE");
                }
                this.batchId = getIntent().getIntExtra("PARAM_BATCH_ID", -1);
                // PARAM_BATCH_NAME may be missing, which makes batchName null instead of the empty
                // default.
                this.batchName = getIntent().getStringExtra("PARAM_BATCH_NAME");
                this.smsCountMode = true;
                break;
            case "type_online_course_announcement":
                if (presenter.isLoggedIn()) {
                    this.courseId = getIntent().getIntExtra("PARAM_COURSE_ID", -1);
                }
                this.isOnlineCourse = getIntent().getBooleanExtra("PARAM_IS_ONLINE_COURSE", false);
                this.smsCountMode = true;
                break;
            case "type_announcement_edit":
                this.batchCode = getIntent().getStringExtra("PARAM_BATCH_CODE");
                this.batchId = getIntent().getIntExtra("PARAM_BATCH_ID", -1);
                this.batchName = getIntent().getStringExtra("PARAM_BATCH_NAME");
                // The edit flow needs this notice. setupPrefilledAttachments, the text prefill and
                // sendEditAnnouncement all read it.
                this.notice = (NoticeHistory) getIntent().getParcelableExtra("PARAM_NOTICE");
                this.smsCountMode = true;
                break;
            case "TYPE_ENQUIRY_SMS":
                this.enquiryId = getIntent().getIntExtra("PARAM_ENQUIRY_ID", -1);
                this.enquiryMobile = getIntent().getStringExtra("PARAM_ENQUIRY_MOBILE");
                this.caretakerTutorId = getIntent().getIntExtra("CARETAKER_TUTOR_ID", -1);
                this.smsCountMode = true;
                break;
            case "TYPE_MULTI_ENQUIRY_SMS":
                // Gson parses the extra into a JsonObject, which sendMultiEnquirySms later adds
                // messageText to.
                this.enquiryJson = new Gson().fromJson(getIntent().getStringExtra("PARAM_ENQUIRY_JSON"), JsonObject.class);
                this.smsCountMode = true;
                break;
            case "TYPE_MULTI_ANNOUNCEMENT":
                this.smsCountMode = true;
                break;
            default:
                break;
        }
        // All per-type fields must be set before this, because setupViewsForType and the methods
        // it calls read them.
        setupViewsForType();
        // The Handler is only used for upload-failure callbacks, which cannot occur before this
        // point.
        this.handler = new Handler();
        // Runs after setupViewsForType, so the checkbox listener already exists when the saved
        // preference is applied.
        setupSmsCheckbox();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_option, menu);
        // The menu's single option is relabelled Send and routed to onSendClicked in
        // onOptionsItemSelected.
        menu.findItem(R.id.option_1).setTitle(R.string.send);
        return true;
    }

    /**
     * Cancels the upload, detaches the presenter, drops pending posts and disposes the debounce
     * subscription, so no callback reaches a destroyed screen.
     */
    @Override
    public void onDestroy() {
        if (this.uploadTask != null) {
            this.uploadTask.cancel(true);
        }
        if (this.presenter != null) {
            this.presenter.onDetach();
        }
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        if (this.queryDisposable != null && !this.queryDisposable.isDisposed()) {
            this.queryDisposable.dispose();
        }
        // The base class is destroyed only after this screen's own resources are released.
        super.onDestroy();
    }

    @OnTouch
    public boolean onEditMessageTouched(View view, MotionEvent motionEvent) {
        if (view.getId() == this.et_message.getId()) {
            // Stops the scroll view from taking the gesture while the finger is on the message
            // box, so long text can scroll inside the box.
            view.getParent().requestDisallowInterceptTouchEvent(true);
            // Masking with 255 keeps only the action part of the event. Action 1 (up) hands
            // scrolling back to the parent once the finger lifts.
            if ((motionEvent.getAction() & 255) == 1) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // Returns false so the EditText still handles the touch itself, for cursor placement and
        // scrolling.
        return false;
    }

    @OnClick
    public void onEmptySpaceClicked() {
        // Tapping empty space focuses the message box and opens the keyboard.
        this.et_message.requestFocus();
        showKeyboard();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar back arrow closes the screen without sending or asking for confirmation.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (menuItem.getItemId() != R.id.option_1) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            onSendClicked();
            return true;
        }
    }

    /**
     * Keyed by student id, so a student present in several batches appears once. A later batch's
     * entry replaces an earlier one.
     */
    public final SparseArray<Selectable> batchesToStudents(ArrayList<BatchList> arrayList) {
        SparseArray<Selectable> sparseArray = new SparseArray<>();
        Iterator<BatchList> it = arrayList.iterator();
        while (it.hasNext()) {
            BatchList next = it.next();
            Iterator<StudentBaseModel> it2 = next.getStudents().iterator();
            while (it2.hasNext()) {
                StudentBaseModel next2 = it2.next();
                // Each student is put in under its id, so the value left for an id comes from the
                // last batch that contains it.
                sparseArray.put(next2.getStudentId(), next2);
            }
        }
        return sparseArray;
    }

    /**
     * A new dialog is built on each call, and its animation view replaces voiceAnimation for the
     * recording methods.
     */
    public final void showRecordDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.layout_dialog_audio_record);
        this.voiceAnimation = (LottieAnimationView) dialog.findViewById(R.id.lavVoice);
        ((Button) dialog.findViewById(R.id.btnStartStopRecording)).setOnTouchListener((view, motionEvent) -> onRecordTouch(dialog, view, motionEvent));
        dialog.show();
    }

    /**
     * Each URI keeps its original form in pathUri and a resolved path in localPath. toPaths,
     * uploadAndSend and the file-name lookup use localPath.
     */
    public final ArrayList<Attachment> toAttachments(ArrayList<Uri> arrayList) {
        ArrayList<Attachment> arrayList2 = new ArrayList<>();
        Iterator<Uri> it = arrayList.iterator();
        while (it.hasNext()) {
            Uri next = it.next();
            String path = FileUtils.getPathFromUri(this, next.toString());
            Attachment attachment = new Attachment();
            attachment.setPathUri(next);
            attachment.setLocalPath(path);
            arrayList2.add(attachment);
        }
        return arrayList2;
    }

    public void showProgress(String title, String message) {
        // Logger takes the message before the title, so the order is swapped here.
        Logger.showProgress(this, message, title);
    }

    /**
     * Gives one localPath per attachment, in list order, for the service bundle.
     */
    public final ArrayList<String> toPaths(ArrayList<Attachment> arrayList) {
        ArrayList<String> arrayList2 = new ArrayList<>();
        Iterator<Attachment> it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(it.next().getLocalPath());
        }
        return arrayList2;
    }

    /**
     * Starts a new recording into a fresh audio file. If no file can be created, nothing happens.
     * If prepare or start throws, the user gets a failure toast, isRecording stays false, and the later
     * release-up does not try to stop the recorder.
     */
    public final void startRecording() {
        File file = AttachmentDownloader.INSTANCE.createAudioFile(this);
        if (file != null) {
            this.mediaRecorder = new MediaRecorder();
            this.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            this.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            this.mediaRecorder.setOutputFile(file.getPath());
            this.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // Records in mono. The encoding settings below are a 16000 bit/s bit rate at a 48000
            // Hz sample rate.
            this.mediaRecorder.setAudioChannels(1);
            // 5 * 1000 * 60 = 300000 ms, so the recorder stops itself after five minutes.
            this.mediaRecorder.setMaxDuration(5 * 1000 * 60);
            this.mediaRecorder.setAudioEncodingBitRate(16000);
            this.mediaRecorder.setAudioSamplingRate(48000);
            try {
                this.mediaRecorder.prepare();
                this.mediaRecorder.start();
                // The start time is taken only after start succeeds, and stopRecording compares
                // against it to enforce the minimum length.
                this.recordingStartTime = System.currentTimeMillis();
                // isRecording marks that a recording is running. onRecordTouch only calls stopRecording
                // while it is true.
                this.isRecording = true;
                this.recordedAttachment = new Attachment();
                this.recordedAttachment.setLocalPath(file.getPath());
                // voiceAnimation belongs to the dialog shown most recently, which is the one whose
                // button started this recording.
                this.voiceAnimation.playAnimation();

                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                if (vibrator != null) {
                    // only on android 8+
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        vibrator.vibrate(100);
                    }
                }

                showToast(getString(R.string.recording_started));
            } catch (Exception e) {
                showToast(getString(R.string.recording_failed));
                Log.e("AUDIO", "prepare() failed " + e.getMessage());
            }
        }
    }

    /**
     * Copies the batches into a new list typed as Selectable. The ArrayList copy constructor only
     * accepts this because BatchBaseModel is a Selectable.
     */
    public final ArrayList<Selectable> toSelectables(ArrayList<? extends BatchBaseModel> arrayList) {
        return new ArrayList<>(arrayList);
    }

    /**
     * Finishes the recording and attaches it to the audio list only if it ran long enough. isRecording is
     * cleared first so a second release-up cannot stop the recorder twice.
     */
    public final void stopRecording() {
        boolean longEnough;

        this.isRecording = false;
        // The animation stops and a short vibration confirms the release before the recorder is
        // stopped.
        this.voiceAnimation.cancelAnimation();
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(100);
        }
        // Errors from stop are only printed and the recorder is released either way. The length
        // check below still decides whether the file is kept.
        try {
            this.mediaRecorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.mediaRecorder.release();
            this.mediaRecorder = null;
        }
        // Recordings of 1000 ms or less count as too short. For example, pressing at t=0 and
        // releasing at t=800 drops the attachment.
        if (System.currentTimeMillis() - this.recordingStartTime > 1000) {
            longEnough = true;
        } else {
            longEnough = false;
        }
        if (!longEnough) {
            showToast(getString(R.string.recording_too_short));
            this.recordedAttachment = null;
        }
        // recordedAttachment is null here for a short clip or a stop with no recording made.
        // Otherwise the clip joins the audio list and counts toward the limit.
        if (this.recordedAttachment != null) {
            this.audioAttachments.add(this.recordedAttachment);
            this.audioAdapter.notifyDataSetChanged();
            Toast.makeText(this, R.string.recording_completed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSmsCountLoaded(SmsCountDetailModel smsCountDetailModel) {
        // Server counts are ignored once the box is blank, so a late response cannot overwrite the
        // reset 0.
        if (!TextUtils.isEmpty(et_message.getText().toString().trim())) {
            // The server's length is shown as the counter text and its percentage as the ring
            // progress.
            donut_progress.setText(String.valueOf(smsCountDetailModel.getSmsLength()));
            donut_progress.setProgress((float) smsCountDetailModel.getSmsPercentage());
        }
        // The info message is read only from the first count response; infoMessageShown guards every later one.
        if (!this.infoMessageShown.booleanValue()) {
            this.infoMessageShown = true;
            boolean showInfo = smsCountDetailModel.getShowInfoMessage() == AppConstants.YesNo.YES.getValue();
            // A YES flag with a null message hides the info button, just like a NO flag does.
            String infoMessage = smsCountDetailModel.getInfoMessage();
            if (showInfo && infoMessage != null) {
                this.info_btn.setVisibility(View.VISIBLE);
                showSmsInfoSheet(infoMessage);
                return;
            }
            this.info_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps only the selected items, in their original order.
     */
    public final ArrayList<Selectable> filterSelected(ArrayList<Selectable> arrayList) {
        Iterator<Selectable> it;
        ArrayList<Selectable> arrayList2 = new ArrayList<>();
        Iterator<Selectable> it2 = arrayList.iterator();
        while (true) {
            it = it2;
            if (!it.hasNext()) {
                break;
            }
            Selectable next = it.next();
            if (next.isSelected()) {
                arrayList2.add(next);
            }
            it2 = it;
        }
        return arrayList2;
    }

    /**
     * Uploads one file, then sends the broadcast with the uploaded URL as a multimedia message.
     * The task is kept in uploadTask so onDestroy can cancel it.
     */
    public final void uploadFile(File file) {
        // The task uploads through the presenter's data manager.
        this.uploadTask = new AttachmentUploadTask(file, presenter.getDataManager());
        this.uploadTask.setListener(new UploadListener() {
            @Override
            public void onProgressChanged(long l) {
            }

            private void showUploadError() {
                dismissProgress();
                showToast(getString(R.string.error_uploading_attachments_try_again));
            }

            @Override
            public void onSuccess(Attachment attachment) {
                // The progress dialog moves on to step two before the broadcast request is made.
                showProgress(getString(R.string.step_2_of_2), getString(R.string.sending_broadcast_message));
                // Reads the current recipients and message text at upload completion, not at the
                // moment sending started.
                presenter.sendBroadcastMessage(getSelectedItems(CreateMessageActivity.this), createMessage(CreateMessageActivity.this, attachment.getUrl()));
            }

            @Override
            public void onError(Exception exc) {
                // Failure is posted through the Handler so the progress and toast are handled on
                // the main thread.
                getHandler(CreateMessageActivity.this).post(() -> showUploadError());
            }
        });
        // Starts the upload, and its result arrives through the listener above.
        this.uploadTask.execute();
    }

    public final ArrayList<Selectable> sparseToList(SparseArray<Selectable> sparseArray) {
        ArrayList<Selectable> arrayList = new ArrayList<>();
        for (int i = 0; i < sparseArray.size(); i++) {
            arrayList.add(sparseArray.valueAt(i));
        }
        return arrayList;
    }

    /**
     * Sends the edit through the service together with the announcement id and any prefilled
     * attachments that remain.
     */
    public final void sendEditAnnouncement() {
        // Only an empty box is rejected here. onSendClicked has already rejected text that is
        // blank after trimming.
        String shortDescription = String.valueOf(et_message.getText());
        if (TextUtils.isEmpty(shortDescription)) {
            showMessageRes(R.string.enter_non_empty_message);
            return;
        }

        Intent intent = new Intent(this, SendNewNoticeService.class);
        Bundle args = new Bundle();
        args.putString("param_message", shortDescription);
        args.putBoolean("PARAM_EDIT_ANNOUNCEMENT", true);
        // notice is always set here, because onCreate reads it for the edit type and this method
        // is reached only for that type.
        args.putInt("PARAM_ANNOUNCEMENT_ID", this.notice.getId());
        args.putBoolean("PARAM_SEND_SMS", cb_send_sms.isChecked());

        if (docAttachments != null && docAttachments.size() > 0)
            args.putStringArrayList("param_docs", toPaths(docAttachments));

        if (photoAttachments != null && photoAttachments.size() > 0)
            args.putStringArrayList("param_photos", toPaths(photoAttachments));

        if (audioAttachments != null && audioAttachments.size() > 0)
            args.putStringArrayList("param_audios", toPaths(audioAttachments));

        if (prefilledAttachments != null && prefilledAttachments.size() > 0)
            args.putParcelableArrayList("PARAM_PREFILLED_ATTACHMENTS", prefilledAttachments);

        // The batch code is sent unconditionally, whatever the login state was when the screen
        // opened.
        args.putString("PARAM_BATCH_CODE", batchCode);

        intent.putExtra("param_bundle", args);
        startService(intent);
        showToastRes(R.string.sending_announcements);


        finish();
    }

    /**
     * The analytics step is wrapped so a tracking failure cannot block sending. A null list sends
     * to the single batch code batchCode; otherwise it sends to the chosen batches.
     */
    public final void sendAnnouncement(ArrayList<Selectable> arrayList) {
        // The analytics step runs only for logged-in users. Any exception it throws is logged and
        // the send goes on.
        if (presenter.isLoggedIn()) {
            try {
                if (arrayList != null) {
                    // Multi-batch sends log a plain event without the batch details.
                    trackEvent("chat_multi_batch_announcement_send");
                } else {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("batch_id", Integer.valueOf(this.batchId));
                    hashMap.put("batch_name", this.batchName);
                    hashMap.put("tutor_id", presenter.getDataManager().getTutorId());
                    if (this.attachmentType != null) {
                        hashMap.put("attachment_type", this.attachmentType);
                    }
                    // attachmentType from an earlier attach event is reported as the attachment
                    // type of this send.
                    trackEventWithParams(this.messageType, "batch_announcement_send_click", hashMap);
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        String shortDescription2 = String.valueOf(et_message.getText());
        if (TextUtils.isEmpty(shortDescription2)) {
            showMessageRes(R.string.enter_non_empty_message);
            return;
        }

        Intent intent = new Intent(this, SendNewNoticeService.class);
        Bundle args = new Bundle();
        args.putString("param_message", shortDescription2);
        args.putBoolean("PARAM_SEND_SMS", cb_send_sms.isChecked());

        if (docAttachments != null && docAttachments.size() > 0)
            args.putStringArrayList("param_docs", toPaths(docAttachments));

        if (photoAttachments != null && photoAttachments.size() > 0)
            args.putStringArrayList("param_photos", toPaths(photoAttachments));

        if (audioAttachments != null && audioAttachments.size() > 0)
            args.putStringArrayList("param_audios", toPaths(audioAttachments));

        // A multi-batch send passes the chosen batches. A single-batch send passes batchCode,
        // which is null if the user was not logged in when the screen opened.
        if (arrayList != null)
            args.putParcelableArrayList("param_batches", arrayList);
        else
            args.putString("PARAM_BATCH_CODE", batchCode);

        intent.putExtra("param_bundle", args);
        startService(intent);
        // The success toast appears as soon as the service starts, and the screen then closes.
        showToastRes(R.string.sending_announcements);

        finish();
    }

    /**
     * Needs at least one recipient. Empty text is allowed only when a doc or photo is attached.
     */
    public final void sendBroadcast() {
        if (selectedItems.size() > 0) {
            // Only docs and photos allow empty text. An audio clip alone still needs a message,
            // even though uploadAndSend would choose it first.
            if (TextUtils.isEmpty(String.valueOf(et_message.getText())) && docAttachments.size() < 1 && photoAttachments.size() < 1) {
                showMessageSnackbar(getString(R.string.message_cant_empty));
                return;
            }
            // The keyboard is hidden before the progress dialog appears.
            hideKeyboard();
            uploadAndSend();
            return;
        }
        showMessageSnackbar(getString(R.string.select_recipients_first));
    }

    public final void sendEnquirySms() {
        String message = String.valueOf(et_message.getText());
        if (TextUtils.isEmpty(message)) {
            showMessageRes(R.string.empty_message);
        } else {
            // The ids are -1 when their extras were missing. The presenter reports success through
            // onSmsSent.
            this.presenter.sendEnquirySms(message, this.enquiryMobile, this.enquiryId, this.caretakerTutorId);
        }
    }

    public final void sendMultiEnquirySms() {
        String message = String.valueOf(et_message.getText());
        if (TextUtils.isEmpty(message)) {
            showMessageSnackbar(getString(R.string.empty_message));
            return;
        }
        // addProperty replaces any earlier messageText, so sending again carries the new text on
        // the same object.
        this.enquiryJson.addProperty("messageText", message);
        this.presenter.sendMultiEnquirySms(this.enquiryJson);
    }
}
