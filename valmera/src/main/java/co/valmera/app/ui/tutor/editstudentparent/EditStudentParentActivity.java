/*
 * Lets a tutor edit a student's or parent's profile passed in through the intent and, from the
 * same screen, delete a parent after confirmation. onCreate binds the views, injects the presenter
 * and attaches to it, then gives the presenter the profile and the optional batch code before it
 * builds the UI. Saving sends the trimmed name, and a mobile number only for a profile that has
 * not signed up, to the presenter. The presenter reports back through onProfileUpdated or
 * onParentDeleted, and each returns RESULT_OK with an extra and closes the screen.
 */
package co.valmera.app.ui.tutor.editstudentparent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valmera.app.data.model.base.UserBaseModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.utils.AppConstants;
import co.valmera.app.R;

import studentparent.EditStudentParentPresenter;
import studentparent.EditStudentParentView;

import dialogs.ConfirmDialogFragment;
import listeners.ConfirmDialogListener;

import javax.inject.Inject;

public class EditStudentParentActivity extends BaseActivity implements EditStudentParentView {

    @Inject
    public EditStudentParentPresenter<EditStudentParentView> presenter;

    @BindView(R.id.et_name)
    public EditText et_name;

    @BindView(R.id.et_mobile_no)
    public EditText et_mobile_no;

    @BindView(R.id.ll_delete_parent)
    public LinearLayout ll_delete_parent;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(co.valmera.app.R.layout.activity_edit_student_parent);
        // Must run before any presenter call below, because the presenter is only injected and
        // attached inside this method.
        injectAndBind();

        // Without a "param_profile" extra nothing can be edited, so the screen shows an error and
        // closes at once.
        if (getIntent() != null && getIntent().getParcelableExtra("param_profile") != null) {
            presenter.setProfile((UserBaseModel) getIntent().getParcelableExtra("param_profile"));
            if(getIntent().getStringExtra("PARAM_BATCH_CODE")!=null) {
                presenter.setBatchCode(getIntent().getStringExtra("PARAM_BATCH_CODE"));
            }
            // INVISIBLE hides the delete-parent row for students but keeps its space in the
            // layout.
            if(getIntent().getBooleanExtra("param_is_student", false))
                ll_delete_parent.setVisibility(View.INVISIBLE);
            setupViews();
        } else {
            showToast(getString(co.valmera.app.R.string.profile_editing_error));
            finish();
        }
    }



    /**
     * The order matters: views are bound first, then the presenter is injected, then attached, so
     * that the presenter's view callbacks find both bound views and an attached view.
     */
    public final void injectAndBind() {
        setUnbinder(ButterKnife.bind(this));
        getComponent().inject(this);
        presenter.onAttach(this);
    }

    /**
     * The mobile field can be edited, in black text, only while the profile has not signed up;
     * otherwise it is disabled and greyed.
     */
    public final void setupViews() {
        setupToolbar();
        populateFields();
        if (presenter.getProfile().getSignedUp() == AppConstants.YesNo.NO.getValue()) {
            et_mobile_no.setEnabled(true);
            et_mobile_no.setTextColor(androidx.core.content.ContextCompat.getColor(this, co.valmera.app.R.color.black));
        } else {
            et_mobile_no.setEnabled(false);
            et_mobile_no.setTextColor(androidx.core.content.ContextCompat.getColor(this, co.valmera.app.R.color.colorSecondaryText));
        }
    }

    public final void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(co.valmera.app.R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(co.valmera.app.R.string.edit_profile);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(co.valmera.app.R.menu.menu_single_option, menu);
        menu.findItem(co.valmera.app.R.id.option_1).setTitle(getString(co.valmera.app.R.string.save));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == co.valmera.app.R.id.option_1) {
            // The name is trimmed, so leading and trailing spaces are never sent.
            presenter.setName(String.valueOf(et_name.getText()).trim());
            if (presenter.getProfile().getSignedUp() == AppConstants.YesNo.NO.getValue()) {
                // The country_code string is put in front of the typed number only for a profile
                // that has not signed up; a signed-up profile sends null so that its mobile is
                // left out of the update.
                presenter.setMobile(getString(co.valmera.app.R.string.country_code).concat(String.valueOf(et_mobile_no.getText())));
            } else {
                presenter.setMobile(null);
            }
            presenter.updateProfile();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onProfileUpdated(String name, String mobile) {
        Intent returnIntent = new Intent();
        UserBaseModel user = new UserBaseModel();
        user.setName(name);
        user.setMobile(mobile);
        returnIntent.putExtra("param_profile_updated", user);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onParentDeleted() {
        setResult(Activity.RESULT_OK, new Intent().putExtra("param_parent_delete", true));
        finish();
    }

    /**
     * substring(2) shows the stored mobile without its first two characters; a null or shorter
     * value throws, and the catch falls back to the raw value.
     */
    public final void populateFields() {
        et_name.setText(presenter.getProfile().getName());
        try {
            et_mobile_no.setText(presenter.getProfile().getMobile().substring(2));
        } catch (Exception ignored) {
            et_mobile_no.setText(presenter.getProfile().getMobile());
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers the case where onCreate failed before injection, so onDetach runs
        // only on an injected presenter.
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }

    @OnClick({R.id.ll_delete_parent, R.id.iv_delete_parent, R.id.tv_delete_parent})
    public void deleteParent() {
        showDeleteDialog();
    }

    public final void showDeleteDialog() {
        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(getString(co.valmera.app.R.string.cancel),
                getString(co.valmera.app.R.string.delete), getString(co.valmera.app.R.string.delete_parent_alert_msg), getString(co.valmera.app.R.string.delete_parent_confirmation_msg));
        dialog.setListener(new ConfirmDialogListener() {
            @Override
            public void onPositiveClick() {
                // The student id defaults to 0 when the intent has no "param_student_id" extra;
                // the parent id comes from the loaded profile.
                presenter.deleteParent(getIntent().getIntExtra("param_student_id", 0),presenter.getProfile().getParentId());
                dialog.dismiss();
            }

            @Override
            public void onNegativeClick() {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), ConfirmDialogFragment.TAG);
    }
}
