/*
 * Handles both buttons of the course code dialog by kind. Kind 1 only dismisses the dialog. Any
 * other kind reads the code from the OTP view; if the code has exactly six characters, it calls
 * showDialog and asks the course view model to check the code against the course id.
 */
package com.tornevo.core.fragment;

import android.view.View;
import android.widget.Toast;

import com.tornevo.core.R;

/**
 * The buttons of the up-course screen's demo-code dialog: kind 0 submits the 6-digit code the user
 * typed (an empty or short code is refused with a message), kind 1 closes the dialog.
 */
public final class OtpDialogClickListener implements View.OnClickListener {
    private final UpCourseDetailFragment fragment;
    private final int kind;

    public OtpDialogClickListener(UpCourseDetailFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            UpCourseDetailFragment.getCheckOTPDialog(fragment).dismiss();
            return;
        }
        String otp = UpCourseDetailFragment.getOtpTextView(fragment).getOTP();
        if (otp.isEmpty()) {
            Toast.makeText(fragment.getActivity(), R.string.pleaseEnterTheOTP, Toast.LENGTH_SHORT).show();
        } else if (otp.length() == 6) {
            fragment.showDialog();
            UpCourseDetailFragment.getCourseViewModel(fragment).checkOTP(UpCourseDetailFragment.getCourseDetailFragment(fragment),
                    UpCourseDetailFragment.getCourseModel(fragment).getId(), otp);
        } else {
            Toast.makeText(fragment.getActivity(), R.string.enterValidOTP, Toast.LENGTH_SHORT).show();
        }
    }
}
