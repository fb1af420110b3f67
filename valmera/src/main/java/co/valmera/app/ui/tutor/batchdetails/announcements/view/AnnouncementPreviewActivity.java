/*
 * A screen that shows one sent announcement or notice, with its text, details line and
 * attachments, and offers edit and delete to permitted tutors. It runs in one of two modes, picked
 * from the intent: batch mode when a batch code is present, or online-course mode; with neither it
 * closes. Edits and deletes go through the injected presenter, which reports back via
 * onNoticeEdited or onNoticeDeleted. Those callbacks close the screen with result code EDIT or
 * DELETE and the updated notice item. In online-course mode, organization build type 6 switches
 * the wording from "announcement" to "notice".
 */
package co.valmera.app.ui.tutor.batchdetails.announcements.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import announcement.AnnouncementView;
import announcement.BasePresenter2;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.valmera.app.R;
import co.valmera.app.data.model.batch.list.BatchCoownerSettings;
import co.valmera.app.data.model.notices.history.NoticeHistory;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.composemessage.AttachmentsAdapter;
import co.valmera.app.ui.tutor.composemessage.CreateMessageActivity;
import co.valmera.app.ui.tutor.upgradepro.UpgradeProTutorFragment;
import co.valmera.app.utils.AppConstants;

import dialogs.AddSubCategoryDialog;
import dialogs.ConfirmDialogFragment;

import listeners.ConfirmDialogListener;
import listeners.DialogListener;

import javax.inject.Inject;

public class AnnouncementPreviewActivity extends BaseActivity implements AnnouncementView {

    /**
     * Result codes returned by finishWithResult, 767 for edit and 768 for delete.
     */
    public static final int EDIT = 767;
    public static final int DELETE = EDIT + 1;

    @Inject
    public BasePresenter2<AnnouncementView> BasePresenter2;

    @BindView(co.valmera.app.R.id.rv_attachments)
    public RecyclerView rv_attachments;
    @BindView(co.valmera.app.R.id.tv_no_attachments)
    public TextView tv_no_attachments;
    @BindView(R.id.ll_item_announcement)
    public LinearLayout ll_item_announcement;
    @BindView(R.id.tv_announcement_text)
    public TextView tv_announcement_text;
    @BindView(R.id.tv_announcement_details)
    public TextView tv_announcement_details;
    @BindView(R.id.ll_attachment_status)
    public LinearLayout ll_attachment_status;
    @BindView(R.id.common_layout_footer)
    public View common_layout_footer;


    public NoticeHistory mNoticeHistoryItem;
    public String batchCode;
    public String batchName;
    /**
     * Stays -1 in batch mode; onCreateOptionsMenu treats -1 as batch mode and skips the creator
     * check.
     */
    public int courseId = -1;
    public int batchId;
    public AttachmentsAdapter mAttachmentsAdapter;
    /**
     * Both are -1 when the intent lacks them. A tutorId of -1 skips the pro check and lets
     * isInputAllowed pass.
     */
    public int tutorId, isProAccess;
    public BatchCoownerSettings batchCoownerSettings;
    public ConfirmDialogFragment confirmDialogFragment;
    public AddSubCategoryDialog addSubCategoryDialog;
    public boolean isOnlineCourse;
    /**
     * Defaults to YES; only online-course mode replaces it, with the notice's own editable flag.
     */
    public int cangiveedit = AppConstants.YesNo.YES.getValue();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_history_preview);

        // The notice item is required, because every later step reads from it.
        if (getIntent() == null || getIntent().getParcelableExtra("param_notice_item") == null) {
            finish();
            return;
        }

        mNoticeHistoryItem = getIntent().getParcelableExtra("param_notice_item");
        // A batch code selects batch mode; without one, the online-course flag must be set or the
        // screen closes.
        if (getIntent().getStringExtra("PARAM_BATCH_CODE") != null) {
            batchName = getIntent().getStringExtra("PARAM_BATCH_NAME");
            batchCode = getIntent().getStringExtra("PARAM_BATCH_CODE");
            batchId = getIntent().getIntExtra("PARAM_BATCH_ID", -1);
            tutorId = getIntent().getIntExtra("PARAM_BATCH_OWNER_ID", -1);
            isProAccess = getIntent().getIntExtra("PARAM_BATCH_OWNER_PRO_STATUS", -1);
            batchCoownerSettings = getIntent().getParcelableExtra("param_coowner_settings");
        } else if (getIntent().getBooleanExtra("PARAM_IS_ONLINE_COURSE", false)) {
            courseId = getIntent().getIntExtra("PARAM_COURSE_ID",-1);
            isOnlineCourse = getIntent().getBooleanExtra("PARAM_IS_ONLINE_COURSE", false);
            cangiveedit = mNoticeHistoryItem.getIsEditable();
        }else {
            finish();
            return;
        }

        // Injection must come first because setupViews uses the presenter and the bound views.
        setupInjection();
        setupViews();
    }

    public final void setupInjection() {
        // Fills the presenter before the views are bound and before the presenter attaches this
        // activity as its view.
        getActivityComponent().inject(this);
        setUnbinder(ButterKnife.bind(this));
        BasePresenter2.attachView(this);
    }

    public final void setupViews() {
        // set toolbar
        setupToolbar();

        // disable nested scrolling on the main layout and the attachment list
        ViewCompat.setNestedScrollingEnabled(ll_item_announcement, false);
        ViewCompat.setNestedScrollingEnabled(rv_attachments, false);

        // bind announcement details
        bindNoticeDetails();
        // The attachment list is built only when attachments exist; otherwise a "no attachments"
        // text takes its place.
        if (mNoticeHistoryItem.getAttachments().size() > 0) {
            setupAttachments();
            tv_no_attachments.setVisibility(View.GONE);
        } else {
            tv_no_attachments.setVisibility(View.VISIBLE);
        }

        // Both dialogs are built up front so the menu handlers can show them directly.
        // checkProAccess runs here too, so a lapsed plan is flagged as soon as the screen opens.
        setupDeleteDialog();
        setupEditDialog();
        checkProAccess();
    }

    public final void setupToolbar() {
        Toolbar toolbar = findViewById(co.valmera.app.R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);
        // Build type 6, in online-course mode only, selects the notice title.
        if (isOnlineCourse && BasePresenter2.getOrganizationDetails() != null && BasePresenter2.getOrganizationDetails().getBuildType() == 6)
            getSupportActionBar().setTitle(R.string.notice_details);
        else
            getSupportActionBar().setTitle(R.string.announcement_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public final void bindNoticeDetails() {
        tv_announcement_text.setText(mNoticeHistoryItem.getDescription());
        String details = BasePresenter2.getNoticeDetailsText(mNoticeHistoryItem.getTime(), mNoticeHistoryItem.getTutorName());
        tv_announcement_details.setText(details);

        if (mNoticeHistoryItem.getAttachments().size() > 0) {
            ll_attachment_status.setVisibility(View.VISIBLE);
        } else {
            ll_attachment_status.setVisibility(View.GONE);
        }

        // The shared footer layout is always hidden on this screen.
        common_layout_footer.setVisibility(View.GONE);
    }

    public final void setupAttachments() {
        rv_attachments.setHasFixedSize(true);
        rv_attachments.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the presenter along with two false flags and uses the notice's
        // attachment list.
        mAttachmentsAdapter = new AttachmentsAdapter(this, mNoticeHistoryItem.getAttachments(), BasePresenter2,false, false);
        rv_attachments.setAdapter(mAttachmentsAdapter);
    }

    /**
     * Returns false only for a tutor in batch mode with a known owner whose plan reads NO. The
     * owner then gets the upgrade sheet, and anyone else gets a snackbar.
     */
    public final boolean checkProAccess() {
        if (BasePresenter2.isTutor() && tutorId != -1 && !isOnlineCourse) {
            if (isProAccess == AppConstants.YesNo.NO.getValue()) {
                if (BasePresenter2.isCurrentUser(tutorId)) {
                    UpgradeProTutorFragment upgradeFragment = new UpgradeProTutorFragment();
                    upgradeFragment.show(getSupportFragmentManager(), UpgradeProTutorFragment.TAG);
                } else {
                    showSnackbarRes(R.string.premium_expired_purchase_again, false);
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.option_edit:
                if (isOnlineCourse) {
                    // Online-course notices are edited inline through the text dialog, with no pro
                    // or permission check.
                    addSubCategoryDialog.show(getSupportFragmentManager(), AddSubCategoryDialog.TAG);
                } else if (checkProAccess()){
                    if (isInputAllowed()) {
                        if (mNoticeHistoryItem != null) {
                            // Batch notices are edited in the compose screen, which receives the
                            // batch details and the notice. The preview then closes at once.
                            Intent intent = new Intent(this, CreateMessageActivity.class);
                            intent.putExtra("PARAM_BATCH_CODE", batchCode);
                            intent.putExtra("PARAM_BATCH_ID", batchId);
                            intent.putExtra("param_message_type", "type_announcement_edit");
                            intent.putExtra("PARAM_NOTICE", mNoticeHistoryItem);
                            intent.putExtra("PARAM_BATCH_NAME", batchName);
                            startActivityForResult(intent, 555);
                            finish();
                        }
                    } else {
                        showMessageRes(R.string.faculty_access_error);
                    }
                }
                return true;
            case R.id.option_delete:
                // Delete first needs the pro check and then the announcement permission before the
                // confirmation dialog appears.
                if (checkProAccess()) {
                    if (isInputAllowed()) {
                        confirmDialogFragment.show(getSupportFragmentManager(), ConfirmDialogFragment.TAG);
                    } else {
                        showMessageRes(R.string.faculty_access_error);
                    }
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public final void setupEditDialog() {
        // The title depends on isOnlineCourse, so this must run after onCreate has set the mode.
        String title = isOnlineCourse && BasePresenter2.getOrganizationDetails() != null && BasePresenter2.getOrganizationDetails().getBuildType() == 6 ? getString(R.string.edit_notice) : getString(R.string.edit_announcement);
        addSubCategoryDialog = AddSubCategoryDialog.newInstance(title, getString(R.string.cancel),
                getString(R.string.done), getString(R.string.enter_your_message), true, mNoticeHistoryItem.getDescription());

        addSubCategoryDialog.setListener(new DialogListener() {
            @Override
            public void onNegativeClicked(String inputString) {
                // Restores the original text before dismissing, so discarded edits do not show
                // when the dialog is reopened.
                addSubCategoryDialog.setInputText(mNoticeHistoryItem.getDescription());
                addSubCategoryDialog.dismiss();
            }

            @Override
            public void onPositiveClicked(String inputString) {
                // Empty input only shows a toast; the dialog is not dismissed here, so the user
                // can keep typing.
                if (TextUtils.isEmpty(inputString)) {
                    showToast(getString(R.string.empty_announcement_desc));
                } else {
                    hideKeyboard();
                    if (isOnlineCourse)
                        BasePresenter2.editCourseNotice(courseId, mNoticeHistoryItem.getId(), inputString);
                    else
                        BasePresenter2.editBatchNotice(batchCode,mNoticeHistoryItem.getId(), inputString);
                }
            }
        });
    }

    public final void setupDeleteDialog() {
        String subtitle;
        if (isOnlineCourse && BasePresenter2.getOrganizationDetails() != null && BasePresenter2.getOrganizationDetails().getBuildType() == 6)
            subtitle = getString(R.string.delete_notice);
        else
            subtitle = getString(R.string.delete_announcement);
        confirmDialogFragment = ConfirmDialogFragment.newInstance(getString(R.string.cancel),
                getString(R.string.delete), subtitle, getString(R.string.are_you_sure_delete_notice));

        confirmDialogFragment.setListener(new ConfirmDialogListener() {
            @Override
            public void onPositiveClicked() {
                hideKeyboard();
                // The course id or the batch code chooses the endpoint. The result comes back
                // through onNoticeDeleted.
                if (isOnlineCourse)
                    BasePresenter2.deleteCourseNotice(courseId, mNoticeHistoryItem.getId());
                else
                    BasePresenter2.deleteBatchNotice(batchCode, mNoticeHistoryItem.getId());
            }

            @Override
            public void onNegativeClicked() {
                confirmDialogFragment.dismiss();
            }
        });
    }

    public final void finishWithResult(boolean isDeleted) {
        Intent returnIntent = new Intent();
        // The caller gets the notice item, which carries the new description after an edit.
        returnIntent.putExtra("param_notice_item", mNoticeHistoryItem);

        if (isDeleted) {
            setResult(DELETE, returnIntent);
        } else {
            setResult(EDIT, returnIntent);
        }
        finish();
    }

    @Override
    public void onNoticeDeleted() {
        if (isOnlineCourse && BasePresenter2.getOrganizationDetails() != null && BasePresenter2.getOrganizationDetails().getBuildType() == 6)
            showToast(getString(R.string.notice_deleted));
        else
            showToast(getString(R.string.announcement_deleted));
        finishWithResult(true);
    }

    @Override
    public void onNoticeEdited(String editedNotice) {
        if (isOnlineCourse && BasePresenter2.getOrganizationDetails() != null && BasePresenter2.getOrganizationDetails().getBuildType() == 6)
            showToast(getString(R.string.notice_edited));
        else
            showToast(getString(R.string.announcement_edited));
        // The description is updated before finishing so that the returned item holds the edited
        // text.
        mNoticeHistoryItem.setDescription(editedNotice);
        finishWithResult(false);
    }

    @Override
    public void onDestroy() {
        // Null when onCreate finished early, before injection.
        if (BasePresenter2 != null) {
            BasePresenter2.detachView();
        }
        super.onDestroy();
    }

    public String getScreenTitle() {
        // For example, courseId 12 gives "Online Course 12"; in batch mode the batch code is used.
        return isOnlineCourse ? "Online Course " + courseId : batchCode;
    }

    public final boolean isInputAllowed() {
        // Allowed when no owner id or co-owner settings came in, when the current user is the
        // owner, or when the co-owner settings grant announcement permission.
        return tutorId == -1 || batchCoownerSettings == null
                || BasePresenter2.isCurrentUser(tutorId) || batchCoownerSettings.getAnnouncementPermission() == AppConstants.YesNo.YES.getValue();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // The edit/delete menu shows only for tutors, when editing is allowed, and either in batch
        // mode or when the current user created the notice.
        if (BasePresenter2.isTutor() && cangiveedit == AppConstants.YesNo.YES.getValue() && (BasePresenter2.getCurrentUser().getId() == mNoticeHistoryItem.getCreatedByUser() || courseId == -1)) {
            menuInflater.inflate(R.menu.menu_edit_delete, menu);
        }
        return true;
    }
}
