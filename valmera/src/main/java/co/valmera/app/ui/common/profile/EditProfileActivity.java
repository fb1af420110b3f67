/*
 * Runs the profile edit screen, where the user can change name, bio and photo, and tutors can also
 * edit bank details. onCreate binds the views and attaches the presenter, then populateViews fills
 * the fields from it. For tutors it also asks the presenter to fetch bank details, which return
 * through showBankDetails. The Done menu item calls submitProfile. If a photo was picked, it is
 * size-checked and uploaded through AttachmentUploadTask, and the returned URL goes to
 * presenter.updateProfile; otherwise updateProfile gets a null URL. The presenter's
 * onUpdateSuccess callback closes the screen.
 */
package co.valmera.app.ui.common.profile;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valmera.app.R;
import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.data.model.payments.TutorBankDetailsModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.pdfview.PdfViewerActivity;
import co.valmera.app.utils.FileUtils;
import co.valmera.app.utils.ImageUtils;

import com.github.siyamed.shapeimageview.CircularImageView;

import editprofile.EditProfilePresenter;
import editprofile.EditProfileView;

import h9.UploadListener;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import lg.AttachmentUploadTask;

import androidx.core.content.ContextCompat;
import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.models.sort.SortingTypes;

public class EditProfileActivity extends BaseActivity implements EditProfileView {

    /**
     * Injected in setupInjection, which must run before populateViews because populateViews reads
     * every displayed value from this presenter.
     */
    @Inject
    public EditProfilePresenter<EditProfileView> presenter;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.iv_dp)
    public CircularImageView iv_dp;
    @BindView(R.id.et_name)
    public EditText et_name;
    @BindView(R.id.tv_mobile_no)
    public TextView tv_mobile_no;
    @BindView(R.id.tv_email)
    public TextView tv_email;
    @BindView(R.id.et_bio)
    public EditText et_bio;
    @BindView(R.id.ll_bank_details)
    public LinearLayout ll_bank_details;
    @BindView(R.id.et_beneficiary_name)
    public EditText et_beneficiary_name;
    @BindView(R.id.et_account_no)
    public EditText et_account_no;
    @BindView(R.id.et_ifsc_code)
    public EditText et_ifsc_code;
    /**
     * The upload in progress, if any; kept so onDestroy can cancel it.
     */
    public AttachmentUploadTask uploadTask;
    /**
     * Local file path of the picked photo. An empty value means no new photo, and submitProfile
     * then skips the upload.
     */
    public String photoPath;
    /**
     * Created in populateViews on the main thread; the upload error callback posts through it, and
     * onDestroy clears its pending posts.
     */
    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        // Views must be bound and the presenter attached before populateViews reads from both.
        setupInjection();
        populateViews();
        // Starts with no picked photo, so a submit without picking one sends no image URL.
        photoPath ="";
    }

    @Override
    public void onDestroy() {
        // Cancels any running upload and detaches the presenter before the screen goes away;
        // removing handler callbacks drops a pending upload error toast.
        if (uploadTask != null)
            uploadTask.cancel(true);
        if (presenter != null)
            presenter.onDetach();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public void onPermissionResultSingle(int requestCode, boolean permissionGranted) {
        if (!permissionGranted) {
            showMessageRes(R.string.camera_storage_permission_alert);
            return;
        }
        onClickChangeDp();
    }

    /**
     * Wired to tv_change_dp by the binding class. With storage and camera permission it opens a
     * picker for one photo with camera capture. Otherwise it requests both with request code 1,
     * and the answer comes back in onPermissionResultSingle.
     */
    @OnClick
    public void onClickChangeDp() {
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && hasPermission(Manifest.permission.CAMERA)) {
            hideKeyboard();
            // opens the photo picker for a single image
            FilePickerBuilder.instance.setMaxCount(1).setActivityTheme(R.style.FilePickerTheme).enableCameraSupport(true).sortDocumentsBy(SortingTypes.NAME).pickPhoto(this);
            return;
        }
        requestPermissionsDeprecated(1, presenter.buildPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 233 && resultCode == RESULT_OK && data != null) {
            ArrayList<Uri> docPaths = new ArrayList<>();
            if(data.getParcelableArrayListExtra("SELECTED_PHOTOS")!=null && data.getParcelableArrayListExtra("SELECTED_PHOTOS").size()>0) {
                photoPath = null;
                docPaths.addAll(data.getParcelableArrayListExtra("SELECTED_PHOTOS"));
                photoPath = FileUtils.getPathFromUri(this, docPaths.get(0).toString());
                ImageUtils.loadLocalImage(iv_dp, photoPath);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_option, menu);
        menu.findItem(R.id.option_1).setTitle(R.string.done);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.option_1) {
            submitProfile();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showBankDetails(TutorBankDetailsModel.TutorBankDetails tutorBankDetails) {

        if(TextUtils.isEmpty(tutorBankDetails.getBeneficiaryName())) {
            et_beneficiary_name.setEnabled(true);
            et_beneficiary_name.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryText));
        } else {
            et_beneficiary_name.setEnabled(false);
            et_beneficiary_name.setTextColor(ContextCompat.getColor(this, R.color.colorSecondaryText));
        }

        if(TextUtils.isEmpty(tutorBankDetails.getAccountNumber())) {
            et_account_no.setEnabled(true);
            et_account_no.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryText));
        } else {
            et_account_no.setEnabled(false);
            et_account_no.setTextColor(ContextCompat.getColor(this, R.color.colorSecondaryText));
        }

        if(TextUtils.isEmpty(tutorBankDetails.getIfscCode())) {
            et_ifsc_code.setEnabled(true);
            et_ifsc_code.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryText));
        } else {
            et_ifsc_code.setEnabled(false);
            et_ifsc_code.setTextColor(ContextCompat.getColor(this, R.color.colorSecondaryText));
        }

        et_beneficiary_name.setText(tutorBankDetails.getBeneficiaryName());
        et_account_no.setText(tutorBankDetails.getAccountNumber());
        et_ifsc_code.setText(tutorBankDetails.getIfscCode());
    }

    @Override
    public void onUpdateSuccess() {
        finish();
    }

    public final void setupInjection() {
        setUnbinder(ButterKnife.bind(this));
        getActivityComponent().inject(this);
        presenter.onAttach(this);
    }

    public final void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.edit_profile);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Tutors get the bank section, a bank-details fetch and an editable name in black. Everyone
     * else has the section hidden and the name locked in grey.
     */
    public final void populateViews() {
        setupToolbar();
        if(presenter.isTutor()) {
            ll_bank_details.setVisibility(View.VISIBLE);
            presenter.fetchBankDetails();
            et_name.setEnabled(true);
            et_name.setTextColor(ContextCompat.getColor(this, R.color.black));
        } else {
            ll_bank_details.setVisibility(View.GONE);
            et_name.setEnabled(false);
            et_name.setTextColor(ContextCompat.getColor(this, R.color.colorSecondaryText));
        }
        ImageUtils.loadImage(iv_dp, presenter.getProfileImageUrl(), ImageUtils.getInitialsDrawable(presenter.getUserName()));
        // Tapping the photo opens the saved profile image URL in PdfViewerActivity; choosing a new
        // photo goes through tv_change_dp instead.
        iv_dp.setOnClickListener(this::openProfileDocument);
        et_name.setText(presenter.getUserName());

        tv_mobile_no.setText(presenter.getUserMobile());
        tv_email.setText(presenter.getUserEmail());
        // The bio falls back to a role label when none is saved: tutor first, then student, else
        // parent.
        if (!TextUtils.isEmpty(presenter.getUserBio()))
            et_bio.setText(presenter.getUserBio());
        else if (presenter.isTutor())
            et_bio.setText(R.string.tutor);
        else if (presenter.isStudent())
            et_bio.setText(R.string.student);
        else et_bio.setText(R.string.parent);
        // Created on the main thread, so Runnables posted to it from the upload listener run on
        // that thread.
        handler = new Handler();
    }

    /**
     * Stops silently when presenter.isNameValid rejects the name.
     */
    public final void submitProfile() {
        if (!presenter.isNameValid(et_name))
            return;
        if (!TextUtils.isEmpty(photoPath))
            uploadSelectedPic();
        else updateProfile(null);
    }

    /**
     * Turns photoPath into a File and uploads it only if FileUtils.isFileSizeValid accepts it;
     * otherwise it shows the size message.
     */
    public final void uploadSelectedPic() {
        File photoFile = new File(photoPath);
        // Progress is shown before the size check, and the invalid-size branch hides it again
        // before showing a toast.
        showProgress();
        if (!FileUtils.isFileSizeValid(photoFile)) {
            hideProgress();
            showToast(getString(R.string.profile_pic_should_be_1_10mb));
        } else
            uploadProfilePic(photoFile);
    }

    /**
     * Replaces uploadTask with a new upload using the presenter's data manager. On success it
     * hides progress and passes the uploaded attachment's URL to updateProfile, so the profile
     * update happens only after the upload. Progress updates are ignored.
     */
    public final void uploadProfilePic(File file) {
        uploadTask = new AttachmentUploadTask(file, presenter.getDataManager());
        uploadTask.setListener(new UploadListener() {
            @Override
            public void onSuccess(Attachment result) {
                hideProgress();
                updateProfile(result.getUrl());
            }

            @Override
            public void onProgressChanged(long progress) {
            }

            @Override
            public void onError(Exception e) {
                // Posted through the handler so that hiding progress and the toast run on the main
                // thread's looper.
                handler.post(this::showUploadError);
            }

            private void showUploadError() {
                hideProgress();
                showToast(getString(R.string.error_uploading_profile_pic));
            }
        });
        uploadTask.execute();
    }

    /**
     * Does nothing when there is no saved profile image URL.
     */
    private void openProfileDocument(View view) {
        if (TextUtils.isEmpty(presenter.getProfileImageUrl()))
            return;
        startActivity(new Intent(this, PdfViewerActivity.class).putExtra("PARAM_DOC_URL", presenter.getProfileImageUrl()));
    }

    /**
     * Sends all six form values. The bank fields are read even for non-tutors, whose bank section
     * is hidden.
     */
    public final void updateProfile(String url) {
        presenter.updateProfile(et_name.getText().toString(),
                et_bio.getText().toString(), url, et_beneficiary_name.getText().toString(),
                et_account_no.getText().toString(), et_ifsc_code.getText().toString());
    }

}
