/*
 * Runs the screen shown after tutor signup, where the tutor can book an appointment or leave for
 * the login landing screen. The contact passed in the intent extra is required; without it the
 * screen finishes at once. The first tap on the appointment button reveals the name and date form.
 * The next tap validates the form and sends contact, name and formatted date to
 * presenter.scheduleAppointment. The date picker fills a Calendar, whose formatted value also
 * becomes the date label that validation checks.
 */
package co.valmera.app.ui.common.registrationtutor;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.loginV2.LoginLandingActivity;
import co.valmera.app.utils.StringUtils;

import dialogs.ConfirmDialogFragment;
import g9.DatePickerFragment;

import listeners.ConfirmDialogListener;

import java.util.Calendar;

import javax.inject.Inject;

import helpers.DateUtils2;

import signup.SignUpPresenter;
import signup.SignUpView;

public class AfterTutorSignupActivity extends BaseActivity implements SignUpView {

    @BindView(R.id.ll_enter_details)
    public LinearLayout ll_enter_details;

    @BindView(R.id.b_appointment)
    public Button b_appointment;

    @BindView(R.id.et_name)
    public EditText et_name;

    @BindView(R.id.tv_select_date)
    public TextView tv_select_date;

    /**
     * Null until the first date is picked. getFormattedDate is reached only after the label has
     * changed from its placeholder, which in this code happens only through setDate, so the
     * Calendar exists by then.
     */
    public Calendar calendar;

    @Inject
    public SignUpPresenter<SignUpView> presenter;

    public ConfirmDialogFragment exitDialog;

    /**
     * Mobile number or email from the launching intent, passed unchanged to scheduleAppointment.
     */
    public String contact;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_tutor_signup);

        // Returns before setupInjection, so a screen finished for a missing extra never binds
        // views or attaches a presenter.
        if (getIntent() == null || getIntent().getStringExtra("param_mobile_number_or_email") == null) {
            showMessageSnackbar(getString(R.string.error_parsing));
            finish();
            return;
        }

        contact = getIntent().getStringExtra("param_mobile_number_or_email");

        setupInjection();
        setupExitDialog();
    }

    @OnClick(R.id.tv_select_date)
    public void onSelectDateClicked() {

        DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.setOnDateSetListener((year, month, dayOfMonth) -> setDate(year, month, dayOfMonth));
        datePickerFragment.show(getSupportFragmentManager(), DatePickerFragment.TAG);
    }


    /**
     * Sets only the year, month and day. The time of day stays as it was when the Calendar was
     * first created, and the month goes to Calendar.MONTH unchanged.
     */
    private void setDate(int year, int month, int dayOfMonth) {
        if (calendar == null)
            calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        updateDateText();
    }

    @SuppressLint("SetTextI18n")
    @OnClick(R.id.b_appointment)
    public void onScheduleClicked() {
        //check if form is showing
        if (ll_enter_details.getVisibility() == View.VISIBLE) {
            // A picked date is detected by the label no longer matching the select_date
            // placeholder string.
            if (!TextUtils.isEmpty(et_name.getText())) {
                if (!tv_select_date.getText().equals(getString(R.string.select_date)))
                    presenter.scheduleAppointment(contact, et_name.getText().toString(), getFormattedDate());
                else showMessageSnackbar(getString(R.string.select_appointment_date));
            } else
                showMessageSnackbar(getString(R.string.enter_name));
        } else {
            // The first tap only reveals the form and renames the button Done, so the same button
            // submits on the next tap.
            ll_enter_details.setVisibility(View.VISIBLE);
            b_appointment.setText(R.string.done);
        }
    }

    @OnClick(R.id.tv_do_later)
    public void onLaterClicked() {
        // Opens the same exit confirmation that the presenter can request through showExitDialog.
        exitDialog.show(getSupportFragmentManager(), ConfirmDialogFragment.TAG);
    }

    /**
     * Uses the same display format as the label, so the value sent matches what the user sees.
     */
    public final String getFormattedDate() {
        return presenter.formatDate(calendar, DateUtils2.DISPLAY_DATE_FORMAT);
    }

    public final void updateDateText() {
        tv_select_date.setText(presenter.formatDate(calendar, DateUtils2.DISPLAY_DATE_FORMAT));
    }

    public final void setupInjection() {
        setUnbinder(ButterKnife.bind(this));
        getActivityComponent().inject(this);
        presenter.onAttach(this);
    }

    /**
     * Builds the confirmation dialog once in onCreate. Confirming starts LoginLandingActivity but
     * does not finish this screen; staying just dismisses the dialog.
     */
    public final void setupExitDialog() {
        exitDialog = ConfirmDialogFragment.newInstance(
                getString(R.string.cancel),
                getString(R.string.exit),
                getString(R.string.exit_the_application_now),
                null);
        exitDialog.setListener(new ConfirmDialogListener() {
            @Override
            public void onExitConfirmed() {
                startActivity(LoginLandingActivity.Companion.createIntent(AfterTutorSignupActivity.this));
            }

            @Override
            public void onStayClicked() {
                exitDialog.dismiss();
            }
        });
    }

    @Override
    public void showExitDialog() {
        exitDialog.show(getSupportFragmentManager(), ConfirmDialogFragment.TAG);
    }

    @Override
    public int getVersionCode() {
        return Integer.parseInt(StringUtils.getAppVersionCode(this));
    }

}
