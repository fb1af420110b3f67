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
    public int s = 10;
    public BottomSheetDialog v = null;
    public io.reactivex.subjects.PublishSubject<String> u;
    public io.reactivex.disposables.Disposable t;
    public boolean B;
    public ArrayList<Selectable> C;
    public ArrayList<Attachment> E;
    public ArrayList<Attachment> F;
    public ArrayList<Attachment> K;
    public BottomSheetDialog R0;
    public String T;
    public int U;
    public int V;
    public JsonObject W;
    @Inject
    public CreateMessagePresenter<CreateMessageView> w;
    public int A = -1;
    public boolean S = false;
    public String X = "0";
    public AttachmentUploadTask Q;
    public String P;
    public SelectedItemsAdapter O;
    public AttachmentsAdapter M;
    public AttachmentsAdapter N;
    public AttachmentsAdapter L;
    public ArrayList<Selectable> D;
    public NoticeHistory Y = null;
    public AttachmentsAdapter Z = null;
    public ArrayList<Attachment> l0 = new ArrayList<>();
    public Handler m0;
    public int z;
    public MediaRecorder s0;
    public long n0 = 0;
    public String r0;
    public LottieAnimationView u0;
    public boolean t0;
    public Attachment v0;
    public Boolean p0 = false, o0 = false;
    public String q0 = "";
    public String y;
    public ArrayList<BatchList> x;

    private void removeDocAttachment(Attachment attachment) {
        F.remove(attachment);
        M.notifyDataSetChanged();
    }
    private void removeAudioAttachment(Attachment attachment) {
        K.remove(attachment);
        N.notifyDataSetChanged();
    }
    private void removePhotoAttachment(Attachment attachment) {
        E.remove(attachment);
        L.notifyDataSetChanged();
    }
    private void onAudioOptionClicked(View view) {
        R0.dismiss();
        startRecordingWithPermission();
    }
    private void onDocOptionClicked(View view) {
        R0.dismiss();
        requestStoragePermissionForDocs();
    }
    private void onImageOptionClicked(View view) {
        R0.dismiss();
        requestCameraPermissionForImages();
    }
    private void onCancelOptionClicked(View view) {
        R0.dismiss();
    }

    private void removePrefilledAttachment(Attachment attachment) {
        l0.remove(attachment);
        Z.notifyDataSetChanged();
    }

    private void onInfoSheetCloseClicked(View view) {
        BottomSheetDialog bottomSheetDialog = v;
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
    }

    private void onInfoSheetApplyClicked(View view) {
        BottomSheetDialog bottomSheetDialog = v;
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
    }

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
            if (p0.booleanValue()) {
                if (!TextUtils.isEmpty(et_message.getText().toString().trim())) {
                    w.fetchSmsCount(et_message.getText().toString().trim(), P, q0);
                }
                et_message.addTextChangedListener(textWatcher);
            }
        } else {
            ll_sms_progress.setVisibility(View.GONE);
            if (p0.booleanValue()) {
                et_message.removeTextChangedListener(textWatcher);
            }
        }
    }
    private void sendPreviewRequest(String text) throws Exception {
        w.fetchSmsCount(text, P, q0);
    }
    private void onInfoButtonClicked(View view) {
        BottomSheetDialog bottomSheetDialog = v;
        if (bottomSheetDialog != null && !bottomSheetDialog.isShowing()) {
            v.show();
        }
    }
    /**
     * Press-and-hold recording. Action 0 (down) starts recording and action 1 (up) stops it and
     * closes the dialog. Any other action returns false so it is not consumed.
     */
    private boolean onRecordTouch(Dialog dialog, View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == 0) {
            startRecording();
            return true;
        } else if (action != 1) {
            return false;
        } else {
            if (t0) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                stopRecording();
            }
            return true;
        }
    }

    public static Boolean getSmsMode(CreateMessageActivity cr) {
        return cr.p0;
    }

    public static io.reactivex.subjects.PublishSubject<String> getQueryPublisher(CreateMessageActivity cr) {
        return cr.u;
    }

    public static ArrayList getSelectedItems(CreateMessageActivity cr) {
        return cr.D;
    }

    public static SelectedItemsAdapter getSelectedAdapter(CreateMessageActivity cr) {
        return cr.O;
    }

    public static Message createMessage(CreateMessageActivity cr, String s) {
        return cr.buildMessage(s);
    }

    public static Handler getHandler(CreateMessageActivity cr) {
        return cr.m0;
    }

    /**
     * Hands the text and attachment paths to SendNewNoticeService, then closes at once. Sending
     * continues in the service.
     */
    public final void sendOnlineCourseNotice() {
        String shortDescription = String.valueOf(et_message.getText());
        if (TextUtils.isEmpty(shortDescription)) {
            showMessageSnackbar(getString(R.string.enter_non_empty_message));
            return;
        }

        Intent intent = new Intent(this, SendNewNoticeService.class);
        Bundle args = new Bundle();
        args.putString("param_message", shortDescription);
        args.putBoolean("PARAM_SEND_SMS", cb_send_sms.isChecked());

        if (F != null && F.size() > 0)
            args.putStringArrayList("param_docs", toPaths(F));

        if (E != null && E.size() > 0)
            args.putStringArrayList("param_photos", toPaths(E));

        if (K != null && K.size() > 0)
            args.putStringArrayList("param_audios", toPaths(K));

        args.putInt("PARAM_COURSE_ID", A);
        args.putBoolean("PARAM_IS_ONLINE_COURSE", B);

        intent.putExtra("param_bundle", args);
        startService(intent);

        if (B && w.getOrganizationDetails() != null && w.getOrganizationDetails().getBuildType() == 6) {
            showToastRes(R.string.sending_notices);
        } else {
            showToastRes(R.string.sending_announcements);
        }

        finish();

    }

    /**
     * S records that batches were loaded once, so later taps open the selection without fetching
     * again.
     */
    @Override
    public void onBatchesLoaded(GetBatchesModel getBatchesModel) {
        this.S = true;
        if (!(getBatchesModel.getBatchesModel() == null || getBatchesModel.getBatchesModel().getBatchesList() == null)) {
            this.C = toSelectables(getBatchesModel.getBatchesModel().getBatchesList());
        }
        openBatchSelection();
    }

    @Override
    public void onPermissionResultSingle(int requestCode, boolean isGranted) {
        if (!isGranted && requestCode == 346) {
            showToast(getString(R.string.camera_storage_permission_required_for_media));
        } else if (!isGranted && requestCode == 345) {
            showToast(getString(R.string.storage_permission_required_for_attaching_media));
        }
    }

    @Override
    public void handlePermissionResult(PermissionUseCase permissionUseCase) {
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
        super.handlePermissionResult(permissionUseCase);
    }

    @Override
    public void onFilesPicked(ArrayList<Uri> arrayList, ArrayList<Uri> arrayList2, String fileType) {
        ArrayList<Attachment> attachments = toAttachments(arrayList);
        StringBuilder sb = new StringBuilder();
        Iterator<Attachment> it = attachments.iterator();
        while (it.hasNext()) {
            sb.append(w.getFileName(it.next().getLocalPath()));
            sb.append(" ");
        }
        switch (fileType) {
            case "Image":
                this.E.addAll(toAttachments(arrayList2));
                this.L.notifyDataSetChanged();
                break;
            case "Doc":
                this.F.addAll(toAttachments(arrayList2));
                this.M.notifyDataSetChanged();
                break;
            case "Voice":
                this.K.addAll(toAttachments(arrayList2));
                this.N.notifyDataSetChanged();
                break;
        }
        if (sb.length() > 0) {
            Logger.showErrorMessage(this, getString(R.string.invalid_file_size, sb.toString()));
        }
    }

    @Override
    public void onBroadcastSent() {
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
            this.r0 = (String) hashMap.get("attachment_type");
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
        message.setMessageType((attachmentUrl == null ? Message.MESSAGE_TYPE.TEXT : Message.MESSAGE_TYPE.MULTIMEDIA).getName());
        message.setAttachmentUrl(attachmentUrl);
        return message;
    }

    /**
     * The total attachment limit is checked before asking for permissions, so no dialog shows when
     * the limit is full.
     */
    public final void startRecordingWithPermission() {
        if (E.size() + F.size() + K.size() + l0.size() >= this.s) {
            showToast(getString(R.string.cant_send_more_than_attachments, new Object[]{Integer.valueOf(this.s)}));
            return;
        }
        String[] strArr = {"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"};
        if (hasPermission("android.permission.RECORD_AUDIO") && hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            showRecordDialog();
        } else {
            requestPermissions(new PermissionUseCase.MicrophoneStorage(1005, w.getPermissionRequests(strArr)));
        }
    }

    public final void requestStoragePermissionForDocs() {
        hideKeyboard();
        String[] strArr = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        if (hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            openDocPicker();
        } else {
            requestPermissions(new PermissionUseCase.Storage(1006, w.getPermissionRequests(strArr)));
        }
    }

    public final void requestCameraPermissionForImages() {
        hideKeyboard();
        String[] strArr = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
        if (!hasPermission("android.permission.WRITE_EXTERNAL_STORAGE") || !hasPermission("android.permission.CAMERA")) {
            requestPermissions(new PermissionUseCase.CameraStorage(1007, w.getPermissionRequests(strArr)));
        } else {
            openImagePicker();
        }
    }

    @Override
    public void onBatchesFetched(ArrayList<BatchList> arrayList) {
        this.x = arrayList;
        sparseToList(batchesToStudents(arrayList));
        openStudentSelection();
    }

    /**
     * Blank or whitespace-only text is rejected before routing. The type string P picks the send
     * path, and unknown types do nothing.
     */
    public final void onSendClicked() {
        if (TextUtils.isEmpty(et_message.getText().toString().trim())) {
            showMessageRes(R.string.enter_non_empty_message);
        } else if (this.P.equals("type_online_course_announcement")) {
            sendOnlineCourseNotice();
        } else if (this.P.equals("type_announcement")) {
            sendAnnouncement(null);
        } else if (this.P.equals("type_announcement_edit")) {
            sendEditAnnouncement();
        } else if (this.P.equals("type_broadcast")) {
            sendBroadcast();
        } else if (this.P.equals("TYPE_MULTI_ANNOUNCEMENT")) {
            if (this.D == null || this.D.size() <= 0) {
                showMessageSnackbar(getString(R.string.select_atleast_1_batch));
            } else {
                sendAnnouncement(this.D);
            }
        } else if (this.P.equals("TYPE_ENQUIRY_SMS")) {
            sendEnquirySms();
        } else if (this.P.equals("TYPE_MULTI_ENQUIRY_SMS")) {
            sendMultiEnquirySms();
        }
    }

    public final void openBatchSelection() {
        Intent intent = new Intent(this, MultipleSelectionActivity.class);
        intent.putExtra("extra_selectable_items", this.C);
        intent.putExtra("extra_selected_items", this.D);
        intent.putExtra("extra_type", "TYPE_MULTI_ANNOUNCEMENT");
        startActivityForResult(intent, 1001);
    }

    public final void openRecipientSelection() {
        Intent intent = new Intent(this, SelectRecipientActivity.class);
        intent.putExtra("extra_title", getString(R.string.select_receipients));
        intent.putExtra("extra_type", "broadcast");
        startActivityForResult(intent, 1001);
    }

    public final void openStudentSelection() {
        Intent intent = new Intent(this, SelectStudentFromBatchesActivity.class);
        intent.putParcelableArrayListExtra("param_batches_with_students", this.x)
                .putParcelableArrayListExtra("param_selected_students", this.D);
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
     * Refuses when the four attachment lists together already reach the limit s. The current
     * photos and docs are passed to the picker as preselected. The picker's maximum is therefore s
     * minus the prefilled and audio counts: with s=10, 2 prefilled and 1 audio, up to 7
     * photos+docs.
     */
    public final void openDocPicker() {
        if (this.E.size() + this.F.size() + this.K.size() + this.l0.size() >= this.s) {
            showToast(getString(R.string.cant_send_more_than_attachments, new Object[]{Integer.valueOf(this.s)}));
            return;
        }
        ArrayList<Uri> arrayList = new ArrayList<>();
        arrayList.addAll(FileUtils.getUris(this.E));
        arrayList.addAll(FileUtils.getUris(this.F));
        droidninja.filepicker.FilePickerBuilder.instance.setMaxCount(this.s - this.l0.size() - this.K.size()).setSelectedFiles(arrayList).enableDocSupport(true).sortDocumentsBy(droidninja.filepicker.models.sort.SortingTypes.NAME).setActivityTheme(R.style.FilePickerTheme).pickFile(this);
    }

    /**
     * Same limit rule as the doc picker. Photos and docs share the picker's maximum because both
     * current lists are passed as preselected.
     */
    public final void openImagePicker() {
        if (this.E.size() + this.F.size() + this.K.size() + this.l0.size() >= this.s) {
            showToast(getString(R.string.cant_send_more_than_attachments, new Object[]{Integer.valueOf(this.s)}));
            return;
        }
        ArrayList<Uri> arrayList = new ArrayList<>();
        arrayList.addAll(FileUtils.getUris(this.E));
        arrayList.addAll(FileUtils.getUris(this.F));
        droidninja.filepicker.FilePickerBuilder.instance.setMaxCount(this.s - this.l0.size() - this.K.size()).setSelectedFiles(arrayList).enableDocSupport(true).sortDocumentsBy(droidninja.filepicker.models.sort.SortingTypes.NAME).setActivityTheme(R.style.FilePickerTheme).pickPhoto(this);
    }

    public final void trackEvent(String eventName) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("tutor_id", w.getDataManager().getTutorId());
        hashMap.put("screen_name", "chat");
        AnalyticsTracker.INSTANCE.logEvent(eventName, hashMap, this);
    }

    /**
     * Stores attachment_type in r0 for any type. The event itself is only logged for announcement
     * and announcement-edit.
     */
    public final void trackEventWithParams(String messageType, String eventName, HashMap<String, Object> hashMap) {
        if (!(messageType == null || eventName == null)) {
            if (hashMap == null) {
                hashMap = new HashMap<>();
            }
            this.r0 = (String) hashMap.get("attachment_type");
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
            cb_send_sms.setChecked(ViewUtils.toBoolean(w.getDataManager().getSendSmsPreference()));
        }
    }

    /**
     * Prefilled attachments must be set up first in edit mode. The empty photo, doc and audio
     * lists are then created fresh, each tied to its own adapter so removals refresh the right
     * view.
     */
    public final void setupAttachmentLists() {
        if (this.P.equals("type_announcement_edit")) {
            setupPrefilledAttachments();
        }
        this.rv_attachments_photos.setHasFixedSize(true);
        this.rv_attachments_photos.setLayoutManager(new LinearLayoutManager(this));
        this.E = new ArrayList<>();
        this.L = new AttachmentsAdapter(this, this.E, this.w, false, true);
        this.rv_attachments_photos.setAdapter(this.L);
        this.L.setListener(attachment -> removePhotoAttachment(attachment));
        this.rv_attachments_docs.setHasFixedSize(true);
        this.rv_attachments_docs.setLayoutManager(new LinearLayoutManager(this));
        this.F = new ArrayList<>();
        this.M = new AttachmentsAdapter(this, this.F, this.w, false, true);
        this.rv_attachments_docs.setAdapter(this.M);
        this.M.setListener(attachment -> removeDocAttachment(attachment));
        this.rv_attachments_audio.setHasFixedSize(true);
        this.rv_attachments_audio.setLayoutManager(new LinearLayoutManager(this));
        this.K = new ArrayList<>();
        this.N = new AttachmentsAdapter(this, this.K, this.w, false, true);
        this.rv_attachments_audio.setAdapter(this.N);
        this.N.setListener(attachment -> removeAudioAttachment(attachment));
    }

    public final void setupAttachBottomSheet() {
        this.R0 = new BottomSheetDialog(this);
        View inflate = getLayoutInflater().inflate(R.layout.layout_bottom_sheet_attach, null);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_attach_audio);
        TextView textView2 = (TextView) inflate.findViewById(R.id.tv_attach_doc);
        TextView textView3 = (TextView) inflate.findViewById(R.id.tv_attach_image);
        TextView textView4 = (TextView) inflate.findViewById(R.id.tv_cancel);
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_audiotrack, 0, 0, 0);
        textView2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_doc_black, 0, 0, 0);
        textView3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_image_black, 0, 0, 0);
        // The audio option is made visible and clickable only when the presenter reports the YES
        // value.
        if (w.getAudioAttachmentState() == AppConstants.YesNo.YES.getValue()) {
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(view -> onAudioOptionClicked(view));
        }
        textView2.setOnClickListener(view -> onDocOptionClicked(view));
        textView3.setOnClickListener(view -> onImageOptionClicked(view));
        textView4.setOnClickListener(view -> onCancelOptionClicked(view));
        this.R0.setContentView(inflate);
    }

    @Override
    public void dismissProgress() {
        Logger.hideProgress();
    }

    public final void injectDependencies() {
        getComponent().inject(this);
        setUnbinder(ButterKnife.bind(this));
        w.onAttach(this);
    }

    /**
     * Needs Y from PARAM_NOTICE, so it runs only in edit mode. Prefilled items are shown in
     * preview mode and still count toward the limit s.
     */
    public final void setupPrefilledAttachments() {
        this.l0 = new ArrayList<>();
        this.l0.addAll(this.Y.getAttachments());
        this.rv_attachments_prefilled.setHasFixedSize(true);
        this.rv_attachments_prefilled.setLayoutManager(new LinearLayoutManager(this));
        this.Z = new AttachmentsAdapter(this, this.l0, this.w, true, true);
        this.Z.setPreviewMode(Boolean.TRUE);
        this.rv_attachments_prefilled.setAdapter(this.Z);
        this.Z.setListener(attachment -> removePrefilledAttachment(attachment));
    }

    /**
     * The chip adapter shares D, so removing a chip removes the recipient and updates the count
     * text.
     */
    public final void setupRecipients() {
        if (this.P.equals("type_announcement") || this.P.equals("type_online_course_announcement") || this.P.equals("type_announcement_edit")) {
            iv_add_recipient.setVisibility(View.GONE);
        } else if (this.P.equals("type_broadcast")) {
            iv_add_recipient.setVisibility(View.VISIBLE);
        } else if (this.P.equals("TYPE_MULTI_ANNOUNCEMENT")) {
            iv_add_recipient.setVisibility(View.VISIBLE);
        }

        this.rv_recipients.setHasFixedSize(true);
        this.rv_recipients.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        O = new SelectedItemsAdapter(this, this.D, true);
        selected_text.setText(getString(R.string.selected_text, D.size()));
        O.setOnItemRemovedListener(new SelectedItemsAdapter.OnItemRemovedListener() {
            @Override
            public void onItemRemoved(Selectable selectable) {
                getSelectedItems(CreateMessageActivity.this).remove(selectable);
                selected_text.setText(getString(R.string.selected_text, getSelectedItems(CreateMessageActivity.this).size()));
                getSelectedAdapter(CreateMessageActivity.this).notifyDataSetChanged();
            }
        });

        rv_recipients.setAdapter(O);
    }

    public final void showSmsInfoSheet(String infoMessage) {
        if (!TextUtils.isEmpty(infoMessage)) {
            this.v = new BottomSheetDialog(this);
            View inflate = getLayoutInflater().inflate(R.layout.sms_info_bottomsheet, null);
            ((TextView) inflate.findViewById(co.valmera.app.R.id.tv_content)).setText(infoMessage);
            ((ImageView) inflate.findViewById(co.valmera.app.R.id.iv_close)).setOnClickListener(view -> onInfoSheetCloseClicked(view));
            ((TextView) inflate.findViewById(co.valmera.app.R.id.tv_apply)).setOnClickListener(view -> onInfoSheetApplyClicked(view));
            this.v.setContentView(inflate);
            this.v.setCancelable(true);
        }
    }

    public final void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(co.valmera.app.R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);
        if (this.P.equals("type_broadcast")) {
            getSupportActionBar().setTitle(R.string.create_broadcast);
        } else if (this.P.equals("TYPE_ENQUIRY_SMS")) {
            getSupportActionBar().setTitle(R.string.message);
        } else if (this.P.equals("TYPE_MULTI_ENQUIRY_SMS")) {
            getSupportActionBar().setTitle(R.string.message);
        } else if (this.P.equals("type_announcement_edit")) {
            getSupportActionBar().setTitle(R.string.edit_announcement);
        } else if (!B || w.getOrganizationDetails() == null || w.getOrganizationDetails().getBuildType() != 6) {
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
        if (this.F.size() > 0) {
            file = new File(this.F.get(0).getLocalPath());
        } else {
            file = null;
        }
        if (this.E.size() > 0) {
            file = new File(this.E.get(0).getLocalPath());
        }
        if (this.K.size() > 0) {
            file = new File(this.K.get(0).getLocalPath());
        }
        if (file != null) {
            showProgress(getString(R.string.step_1_of_2), getString(R.string.uploading_file));
            uploadFile(file);
            return;
        }
        showProgress(getString(R.string.broadcast_message), getString(R.string.sending_broadcast_message));
        this.w.sendBroadcastMessage(this.D, buildMessage(null));
    }

    public final void setupViewsForType() {
        setupToolbar();
        tv_type_msg.setText(R.string.type_message);
        if (p0.booleanValue()) {
            // A single space requests an initial count so the server's info message can be shown
            // before the user types.
            w.fetchSmsCount(" ", this.P, this.q0);
        }
        String messageType = this.P;
        switch (messageType) {
            case "type_announcement":
            case "type_online_course_announcement":
                this.s = 10;
                this.card_recipients.setVisibility(View.GONE);
                this.selected_text.setVisibility(View.GONE);
                this.et_message.setHint(R.string.type_message_here);
                this.cb_send_sms.setVisibility(View.GONE);
                this.ll_sms_progress.setVisibility(View.VISIBLE);
                this.tv_recipient_label.setVisibility(View.GONE);
                break;
            case "type_announcement_edit":
                this.s = 10;
                this.card_recipients.setVisibility(View.GONE);
                this.selected_text.setVisibility(View.GONE);
                this.cb_send_sms.setVisibility(View.GONE);
                this.ll_sms_progress.setVisibility(View.VISIBLE);
                this.tv_recipient_label.setVisibility(View.GONE);
                this.rv_attachments_prefilled.setVisibility(View.VISIBLE);
                break;
            case "TYPE_ENQUIRY_SMS":
                this.card_recipients.setVisibility(View.GONE);
                this.selected_text.setVisibility(View.GONE);
                this.ll_attach.setVisibility(View.GONE);
                this.cb_send_sms.setVisibility(View.GONE);
                this.ll_sms_progress.setVisibility(View.VISIBLE);
                this.et_message.setHint(R.string.enter_text_here);
                this.tv_recipient_label.setVisibility(View.GONE);
                break;
            case "TYPE_MULTI_ENQUIRY_SMS":
                this.card_recipients.setVisibility(View.VISIBLE);
                this.selected_text.setVisibility(View.VISIBLE);
                this.tv_recipient_label.setVisibility(View.VISIBLE);
                this.iv_add_recipient.setVisibility(View.GONE);
                this.rv_recipients.setVisibility(View.GONE);
                this.ll_attach.setVisibility(View.GONE);
                this.cb_send_sms.setVisibility(View.GONE);
                this.ll_sms_progress.setVisibility(View.VISIBLE);
                if (getIntent().hasExtra("PARAM_MULTI_ENQUIRY_SMS_RECIPIENT_LABEL")) {
                    this.tv_recipient_label.setText(getIntent().getStringExtra("PARAM_MULTI_ENQUIRY_SMS_RECIPIENT_LABEL"));
                }
                this.et_message.setHint(R.string.enter_text_here);
                break;
            case "type_broadcast":
                // A broadcast allows a single attachment in total.
                this.s = 1;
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
                this.s = 10;
                this.card_recipients.setVisibility(View.VISIBLE);
                this.selected_text.setVisibility(View.VISIBLE);
                this.et_message.setHint(R.string.type_message_here);
                this.cb_send_sms.setVisibility(View.GONE);
                this.ll_sms_progress.setVisibility(View.VISIBLE);
                // Batch selection opens by itself only when PARAM_TWO equals the YES value. The X
                // null check covers a missing extra.
                if (this.X != null && this.X.equals(String.valueOf(AppConstants.YesNo.YES.getValue()))) {
                    this.iv_add_recipient.post(() -> clickAddRecipientsForBatches());
                }
                this.tv_recipient_label.setVisibility(View.GONE);
                break;
            default:
                break;
        }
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
        et_message.addTextChangedListener(textWatcher);
        cb_send_sms.setOnCheckedChangeListener(
                (compoundButton, checked) -> onSmsCheckChanged(textWatcher, compoundButton, checked));
        // Text changes in SMS mode go through this publisher. The 500 ms debounce sends one count
        // request after typing pauses, not one per keystroke. Errors are only printed, and the
        // subscription is disposed in onDestroy.
        u = io.reactivex.subjects.PublishSubject.create();
        t = u.debounce((long) 500, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(text -> sendPreviewRequest(text), Throwable::printStackTrace);
        setupRecipients();
        androidx.core.view.ViewCompat.setNestedScrollingEnabled(this.et_message, false);
        androidx.core.view.ViewCompat.setNestedScrollingEnabled(this.rv_attachments_photos, false);
        androidx.core.view.ViewCompat.setNestedScrollingEnabled(this.rv_attachments_docs, false);
        androidx.core.view.ViewCompat.setNestedScrollingEnabled(this.rv_attachments_audio, false);
        setupAttachmentLists();
        setupAttachBottomSheet();
        // In edit mode the old text is loaded and the cursor is put at its end.
        if (this.P.equals("type_announcement_edit")) {
            this.et_message.setText(this.Y.getDescription());
            EditText editText = this.et_message;
            editText.setSelection(editText.getText().toString().length());
        }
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
                            this.C = intent.getParcelableArrayListExtra("extra_selectable_items");
                            this.D = intent.getParcelableArrayListExtra("extra_selected_items");
                            // An empty selection keeps the old chips and only shows a hint.
                            if (!this.D.isEmpty()) {
                                this.O.replaceItems(this.D);
                                selected_text.setText(getString(R.string.selected_text, D.size()));
                            } else {
                                showToastRes(R.string.select_atleast_1_batch);
                            }
                        }
                    } else if (requestCode == 1234 && resultCode == RESULT_OK && intent != null) {
                        this.C = intent.getParcelableArrayListExtra("PARAM_ITEMS");
                        this.D = filterSelected(this.C);
                        if (this.D.size() > 0) {
                            this.O.replaceItems(this.D);
                        } else {
                            showToastRes(R.string.select_atleast_1_batch);
                        }
                    }
                } else if (resultCode == RESULT_OK && intent != null) {
                    this.D = intent.getParcelableArrayListExtra("param_selected_students");
                    if (this.D.size() > 0) {
                        this.O.replaceItems(this.D);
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
                for (Uri next : FileUtils.getUris(this.E)) {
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
                trackAnnouncementEvent(this.P, "Announcement_add attachment click", hashMap);
                // Picker results replace the whole doc list, since the existing docs were sent in
                // as preselected.
                this.F.clear();
                this.w.processSelectedFiles(parcelableArrayListExtra, "Doc");
            }
        } else if (resultCode == RESULT_OK && intent != null && intent.getParcelableArrayListExtra("SELECTED_PHOTOS") != null && intent.getParcelableArrayListExtra("SELECTED_PHOTOS").size() > 0) {
            ArrayList arrayList2 = new ArrayList();
            ArrayList parcelableArrayListExtra2 = intent.getParcelableArrayListExtra("SELECTED_PHOTOS");
            // drop picked photos that are already attached as docs
            for (Uri next2 : FileUtils.getUris(this.F)) {
                for (Uri uri2 : (ArrayList<Uri>) parcelableArrayListExtra2) {
                    if (uri2.equals(next2)) {
                        arrayList2.add(uri2);
                    }
                }
            }
            parcelableArrayListExtra2.removeAll(arrayList2);
            HashMap<String, Object> hashMap2 = new HashMap<>();
            hashMap2.put("attachment_type", "Image");
            trackAnnouncementEvent(this.P, "Announcement_add attachment click", hashMap2);
            // Picker results replace the whole photo list, since the existing photos were sent in
            // as preselected. Clearing first avoids duplicates.
            this.E.clear();
            this.w.processSelectedFiles(parcelableArrayListExtra2, "Image");
        }
    }

    @OnClick
    public void onAddRecipientsClicked() {
        if (this.P.equals("type_broadcast")) {
            openRecipientSelection();
        } else if (this.P.equals("TYPE_MULTI_ANNOUNCEMENT")) {
            if (this.S) {
                openBatchSelection();
            } else {
                this.w.fetchBatches();
            }
        }
    }

    @OnClick
    public void onAttachClicked() {
        this.R0.show();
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
        if (getIntent() == null || getIntent().getStringExtra("param_message_type") == null) {
            showToastRes(R.string.error);
            finish();
            return;
        }
        this.P = getIntent().getStringExtra("param_message_type");
        this.X = getIntent().getStringExtra("PARAM_TWO");
        this.C = new ArrayList<>();
        this.D = new ArrayList<>();
        String messageType = this.P;
        // Every known type sets p0 (SMS-count mode). An unknown type leaves it false and gets no
        // per-type setup.
        switch (messageType) {
            case "type_announcement":
                if (w.isLoggedIn()) {
                    this.y = getIntent().getStringExtra("PARAM_BATCH_CODE");
                }
                this.z = getIntent().getIntExtra("PARAM_BATCH_ID", -1);
                this.q0 = getIntent().getStringExtra("PARAM_BATCH_NAME");
                this.p0 = true;
                break;
            case "type_online_course_announcement":
                if (w.isLoggedIn()) {
                    this.A = getIntent().getIntExtra("PARAM_COURSE_ID", -1);
                }
                this.B = getIntent().getBooleanExtra("PARAM_IS_ONLINE_COURSE", false);
                this.p0 = true;
                break;
            case "type_announcement_edit":
                this.y = getIntent().getStringExtra("PARAM_BATCH_CODE");
                this.z = getIntent().getIntExtra("PARAM_BATCH_ID", -1);
                this.q0 = getIntent().getStringExtra("PARAM_BATCH_NAME");
                this.Y = (NoticeHistory) getIntent().getParcelableExtra("PARAM_NOTICE");
                this.p0 = true;
                break;
            case "TYPE_ENQUIRY_SMS":
                this.U = getIntent().getIntExtra("PARAM_ENQUIRY_ID", -1);
                this.T = getIntent().getStringExtra("PARAM_ENQUIRY_MOBILE");
                this.V = getIntent().getIntExtra("CARETAKER_TUTOR_ID", -1);
                this.p0 = true;
                break;
            case "TYPE_MULTI_ENQUIRY_SMS":
                this.W = new Gson().fromJson(getIntent().getStringExtra("PARAM_ENQUIRY_JSON"), JsonObject.class);
                this.p0 = true;
                break;
            case "TYPE_MULTI_ANNOUNCEMENT":
                this.p0 = true;
                break;
            default:
                break;
        }
        setupViewsForType();
        // The Handler is only used for upload-failure callbacks, which cannot occur before this
        // point.
        this.m0 = new Handler();
        setupSmsCheckbox();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_option, menu);
        menu.findItem(R.id.option_1).setTitle(R.string.send);
        return true;
    }

    /**
     * Cancels the upload, detaches the presenter, drops pending posts and disposes the debounce
     * subscription, so no callback reaches a destroyed screen.
     */
    @Override
    public void onDestroy() {
        if (this.Q != null) {
            this.Q.cancel(true);
        }
        if (this.w != null) {
            this.w.onDetach();
        }
        if (this.m0 != null) {
            this.m0.removeCallbacksAndMessages(null);
        }
        if (this.t != null && !this.t.isDisposed()) {
            this.t.dispose();
        }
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
        return false;
    }

    @OnClick
    public void onEmptySpaceClicked() {
        this.et_message.requestFocus();
        showKeyboard();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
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
                sparseArray.put(next2.getStudentId(), next2);
            }
        }
        return sparseArray;
    }

    public final void showRecordDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.layout_dialog_audio_record);
        this.u0 = (LottieAnimationView) dialog.findViewById(R.id.lavVoice);
        ((Button) dialog.findViewById(R.id.btnStartStopRecording)).setOnTouchListener((view, motionEvent) -> onRecordTouch(dialog, view, motionEvent));
        dialog.show();
    }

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
        Logger.showProgress(this, message, title);
    }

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
     * If prepare or start throws, the user gets a failure toast, t0 stays false, and the later
     * release-up does not try to stop the recorder.
     */
    public final void startRecording() {
        File file = AttachmentDownloader.INSTANCE.createAudioFile(this);
        if (file != null) {
            this.s0 = new MediaRecorder();
            this.s0.setAudioSource(MediaRecorder.AudioSource.MIC);
            this.s0.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            this.s0.setOutputFile(file.getPath());
            this.s0.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            this.s0.setAudioChannels(1);
            // 5 * 1000 * 60 = 300000 ms, so the recorder stops itself after five minutes.
            this.s0.setMaxDuration(5 * 1000 * 60);
            this.s0.setAudioEncodingBitRate(16000);
            this.s0.setAudioSamplingRate(48000);
            try {
                this.s0.prepare();
                this.s0.start();
                this.n0 = System.currentTimeMillis();
                // t0 marks that a recording is running. onRecordTouch only calls stopRecording
                // while it is true.
                this.t0 = true;
                this.v0 = new Attachment();
                this.v0.setLocalPath(file.getPath());
                this.u0.playAnimation();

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

    public final ArrayList<Selectable> toSelectables(ArrayList<? extends BatchBaseModel> arrayList) {
        return new ArrayList<>(arrayList);
    }

    /**
     * Finishes the recording and attaches it to the audio list only if it ran long enough. t0 is
     * cleared first so a second release-up cannot stop the recorder twice.
     */
    public final void stopRecording() {
        boolean longEnough;

        this.t0 = false;
        this.u0.cancelAnimation();
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(100);
        }
        // Errors from stop are only printed and the recorder is released either way. The length
        // check below still decides whether the file is kept.
        try {
            this.s0.stop();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.s0.release();
            this.s0 = null;
        }
        // Recordings of 1000 ms or less count as too short. For example, pressing at t=0 and
        // releasing at t=800 drops the attachment.
        if (System.currentTimeMillis() - this.n0 > 1000) {
            longEnough = true;
        } else {
            longEnough = false;
        }
        if (!longEnough) {
            showToast(getString(R.string.recording_too_short));
            this.v0 = null;
        }
        if (this.v0 != null) {
            this.K.add(this.v0);
            this.N.notifyDataSetChanged();
            Toast.makeText(this, R.string.recording_completed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSmsCountLoaded(SmsCountDetailModel smsCountDetailModel) {
        // Server counts are ignored once the box is blank, so a late response cannot overwrite the
        // reset 0.
        if (!TextUtils.isEmpty(et_message.getText().toString().trim())) {
            donut_progress.setText(String.valueOf(smsCountDetailModel.getSmsLength()));
            donut_progress.setProgress((float) smsCountDetailModel.getSmsPercentage());
        }
        // The info message is read only from the first count response; o0 guards every later one.
        if (!this.o0.booleanValue()) {
            this.o0 = true;
            boolean showInfo = smsCountDetailModel.getShowInfoMessage() == AppConstants.YesNo.YES.getValue();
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
     * The task is kept in Q so onDestroy can cancel it.
     */
    public final void uploadFile(File file) {
        this.Q = new AttachmentUploadTask(file, w.getDataManager());
        this.Q.setListener(new UploadListener() {
            @Override
            public void onProgressChanged(long l) {
            }

            private void showUploadError() {
                dismissProgress();
                showToast(getString(R.string.error_uploading_attachments_try_again));
            }

            @Override
            public void onSuccess(Attachment attachment) {
                showProgress(getString(R.string.step_2_of_2), getString(R.string.sending_broadcast_message));
                // Reads the current recipients and message text at upload completion, not at the
                // moment sending started.
                w.sendBroadcastMessage(getSelectedItems(CreateMessageActivity.this), createMessage(CreateMessageActivity.this, attachment.getUrl()));
            }

            @Override
            public void onError(Exception exc) {
                // Failure is posted through the Handler so the progress and toast are handled on
                // the main thread.
                getHandler(CreateMessageActivity.this).post(() -> showUploadError());
            }
        });
        this.Q.execute();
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
        String shortDescription = String.valueOf(et_message.getText());
        if (TextUtils.isEmpty(shortDescription)) {
            showMessageRes(R.string.enter_non_empty_message);
            return;
        }

        Intent intent = new Intent(this, SendNewNoticeService.class);
        Bundle args = new Bundle();
        args.putString("param_message", shortDescription);
        args.putBoolean("PARAM_EDIT_ANNOUNCEMENT", true);
        args.putInt("PARAM_ANNOUNCEMENT_ID", this.Y.getId());
        args.putBoolean("PARAM_SEND_SMS", cb_send_sms.isChecked());

        if (F != null && F.size() > 0)
            args.putStringArrayList("param_docs", toPaths(F));

        if (E != null && E.size() > 0)
            args.putStringArrayList("param_photos", toPaths(E));

        if (K != null && K.size() > 0)
            args.putStringArrayList("param_audios", toPaths(K));

        if (l0 != null && l0.size() > 0)
            args.putParcelableArrayList("PARAM_PREFILLED_ATTACHMENTS", l0);

        args.putString("PARAM_BATCH_CODE", y);

        intent.putExtra("param_bundle", args);
        startService(intent);
        showToastRes(R.string.sending_announcements);


        finish();
    }

    /**
     * The analytics step is wrapped so a tracking failure cannot block sending. A null list sends
     * to the single batch code y; otherwise it sends to the chosen batches.
     */
    public final void sendAnnouncement(ArrayList<Selectable> arrayList) {
        if (w.isLoggedIn()) {
            try {
                if (arrayList != null) {
                    trackEvent("chat_multi_batch_announcement_send");
                } else {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("batch_id", Integer.valueOf(this.z));
                    hashMap.put("batch_name", this.q0);
                    hashMap.put("tutor_id", w.getDataManager().getTutorId());
                    if (this.r0 != null) {
                        hashMap.put("attachment_type", this.r0);
                    }
                    trackEventWithParams(this.P, "batch_announcement_send_click", hashMap);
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

        if (F != null && F.size() > 0)
            args.putStringArrayList("param_docs", toPaths(F));

        if (E != null && E.size() > 0)
            args.putStringArrayList("param_photos", toPaths(E));

        if (K != null && K.size() > 0)
            args.putStringArrayList("param_audios", toPaths(K));

        if (arrayList != null)
            args.putParcelableArrayList("param_batches", arrayList);
        else
            args.putString("PARAM_BATCH_CODE", y);

        intent.putExtra("param_bundle", args);
        startService(intent);
        showToastRes(R.string.sending_announcements);

        finish();
    }

    /**
     * Needs at least one recipient. Empty text is allowed only when a doc or photo is attached.
     */
    public final void sendBroadcast() {
        if (D.size() > 0) {
            if (TextUtils.isEmpty(String.valueOf(et_message.getText())) && F.size() < 1 && E.size() < 1) {
                showMessageSnackbar(getString(R.string.message_cant_empty));
                return;
            }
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
            this.w.sendEnquirySms(message, this.T, this.U, this.V);
        }
    }

    public final void sendMultiEnquirySms() {
        String message = String.valueOf(et_message.getText());
        if (TextUtils.isEmpty(message)) {
            showMessageSnackbar(getString(R.string.empty_message));
            return;
        }
        this.W.addProperty("messageText", message);
        this.w.sendMultiEnquirySms(this.W);
    }
}
