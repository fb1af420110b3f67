/*
 * Lets the user change their password. On view creation a wait dialog is shown and the user
 * profile is requested, with ComboRefreshListener (mode 6) handling the response. On submit, the
 * entered fields are checked, then update checks connectivity and password strength before posting
 * changeSecurity with a progress dialog and ProfileUpdateCallback (mode 3). When isBlank is true
 * the current password is not required.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.api.ApiClient;
import app.config.AppConfig;
import app.binding.SecurityBinding;

import com.tornevo.core.Appx;
import com.tornevo.core.R;
import com.tornevo.core.activity.DialogClickListener;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;

import java.util.regex.Pattern;

public class SecurityFragment extends CustomFragment {
    
    /**
     * Needs at least six characters including one uppercase letter and one of @#$%^&+!-; e.g.
     * "Abcde-" matches, "abcde-" fails for lack of an uppercase letter.
     */
    private static final Pattern PASSWORD_PATTERN = Pattern.compile("^(?=.*[A-Z])(?=.*[@#$%^&+!-]).{6,}$");
    private String currentPassword, newPassword, confirmPassword;
    private SecurityBinding binding;
    private Activity activity;
    /**
     * Package-private flag, false by default; saveChanges reads it to decide whether the current
     * password is required.
     */
    boolean isBlank;
    private AppConfig configHelper = AppConfig.INSTANCE;
    /**
     * Read once when the fragment instance is constructed.
     */
    private boolean advancePasswordValidation = AppConfig.isAdvancePasswordValidationEnabled();
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout parameters on the layout's root are not applied
        // against a container.
        binding = SecurityBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }
    
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        fetch();
        binding.submitButton.setOnClickListener(v -> saveChanges(v));
    }
    
    private void fetch() {
        showPleaseWaitDialog();
        // Integer.parseInt throws NumberFormatException if the stored user id is not numeric.
        ApiClient.getInstance(Appx.appContext)
                .getApi().getUserProfile(Integer.parseInt(loginManager.getUserId())).enqueue(new ComboRefreshListener(this,6));
    }
    
    private Boolean isInternet(){
        ConnectivityManager cm =(ConnectivityManager)requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Any active network counts as online; its connected state is not checked.
        return activeNetwork != null;
    }
    
    private void saveChanges(View v) {
        currentPassword = binding.currentPasswordInput.getText().toString();
        newPassword = binding.newPasswordInput.getText().toString();
        confirmPassword = binding.confirmPasswordInput.getText().toString();
        // With isBlank, only the new and confirm passwords must be non-empty and equal; e.g.
        // "Abc12!" twice passes while "Abc12!" and "Abc12?" shows the mismatch message.
        if (isBlank) {
            if (!AppUtils.isEmpty(newPassword) && !AppUtils.isEmpty(confirmPassword) && newPassword.equals(confirmPassword)) {
                update();
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.confirm_password_mismatch), Toast.LENGTH_LONG).show();
            }
        } else if (!currentPassword.isEmpty() && !newPassword.isEmpty() && !confirmPassword.isEmpty() && confirmPassword.equals(newPassword))
            update();
        else if (!currentPassword.isEmpty() && !newPassword.isEmpty() && !confirmPassword.isEmpty()) {
            Toast.makeText(activity, activity.getResources().getString(R.string.confirm_password_mismatch), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.fill_all_data), Toast.LENGTH_LONG).show();
        }
    }
    
    private void update() {
        // Connectivity is checked before validation, so an offline submit never reaches the
        // password rules.
        if (isInternet()) {
            if (validatePassword()) {
                ProgressDialog progressDialog = new ProgressDialog(activity);
                progressDialog.setTitle(activity.getResources().getString(R.string.saving_data));
                progressDialog.setMessage(activity.getResources().getString(R.string.loading__msg));
                progressDialog.show();
                // Sends new, current and confirm passwords in that order, taking the user id from
                // LoginManager.getInstance(); with isBlank the current password may be empty.
                ApiClient.getInstance(getContext()).getApi().changeSecurity(LoginManager.getInstance().getUserId(), newPassword, currentPassword, confirmPassword)
                        .enqueue(new ProfileUpdateCallback(this, progressDialog,3));
            } else {
                // The message depends on which validation mode rejected the password.
                if (advancePasswordValidation) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.invalid_password), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.password_not_match), Toast.LENGTH_LONG).show();
                }
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(activity.getResources().getString(R.string.no_connection_error_msg));
            // Offline, a cancelable dialog with an OK button is shown instead of sending.
            builder.setCancelable(true)
                    .setPositiveButton
                            (activity.getResources().getString(R.string.ok),
                                    new DialogClickListener(16)).create().show();
        }
    }
    
    private boolean validatePassword() {
        // The check trims the field, while update sends newPassword as typed.
        String password = binding.newPasswordInput.getText().toString().trim();
        if (advancePasswordValidation) {
            return !AppUtils.isEmpty(password) && PASSWORD_PATTERN.matcher(password).matches();
        } else {
            // Basic mode only needs six or more characters after trimming; e.g. "abcdef" passes
            // and "abc12" fails.
            return !AppUtils.isEmpty(password) && password.length() >= 6;
        }
    }
}
