package com.tornevo.core.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.Appx;
import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.activity.DialogClickListener;
import com.tornevo.core.model.OTPSignInResponse;
import com.tornevo.core.utils.AppUtils;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.binding.OtpDialogBinding;
import app.binding.ProfileFragmentBinding;

import listeners.OtpVerifyView;

import app.api.ApiClient;

public class ProfileFragment extends CustomFragment implements OtpVerifyView {

    private int container;
    private ProfileFragmentBinding binding;
    private OtpDialogBinding otpDialogLayoutBinding;
    private Dialog otpDialog;
    private Activity activity;
    private String info1AsSpinner;

    ArrayList<String> stateList = new ArrayList<>();

    /**
     * The container ID is kept only in a field, so it is lost if the system re-creates the
     * fragment through the no-argument constructor.
     */
    public ProfileFragment(int container) {
        this.container = container;
    }

    /**
     * Builds a label and spinner in code and inserts them directly after info1MainLayout inside
     * info1SpinnerLayout. It needs the view to already exist, since requireView() throws before
     * onCreateView returns.
     */
    @SuppressWarnings("ConstantConditions")
    private void info1AsSpinner() {
        LinearLayout info1SpinnerLayout = requireView().findViewById(R.id.info1SpinnerLayout);
        RelativeLayout info1MainLayout = requireView().findViewById(R.id.info1_main_layout);

        // Container for label + spinner
        LinearLayout labelSpinnerLayout = new LinearLayout(context);
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llParams.setMargins(getResources().getDimensionPixelSize(2131165400), getResources().getDimensionPixelSize(2131165389), getResources().getDimensionPixelSize(2131165400), 0);
        labelSpinnerLayout.setLayoutParams(llParams);
        labelSpinnerLayout.setOrientation(LinearLayout.VERTICAL);

        // Label layout (icon + text)
        LinearLayout labelLayout = new LinearLayout(context);
        labelLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        labelLayout.setOrientation(LinearLayout.HORIZONTAL);
        labelLayout.setGravity(Gravity.CENTER_VERTICAL);

        // Icon
        ImageView labelIcon = new ImageView(context);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(2131165393), getResources().getDimensionPixelSize(2131165393));
        labelIcon.setLayoutParams(iconParams);
        labelIcon.setImageResource(2131231586);
        labelIcon.setBackground(null);

        // Text
        TextView labelText = new TextView(context);
        labelText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        labelText.setText(getString(2132017864));
        labelText.setTextSize(15);
        labelText.setTextColor(ContextCompat.getColor(context, 2131100742));
        labelText.setTypeface(ResourcesCompat.getFont(context, 2131296311));
        labelText.setPadding(getResources().getDimensionPixelSize(2131165379), 0, 0, 0);

        labelLayout.addView(labelIcon);
        labelLayout.addView(labelText);

        labelSpinnerLayout.addView(labelLayout);

        // Spinner
        Spinner spinner = new Spinner(context);
        LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(2131165428));
        spinner.setLayoutParams(spinnerParams);
        spinner.setBackground(ContextCompat.getDrawable(context, 2131232319));
        spinner.setPadding(getResources().getDimensionPixelSize(2131165379), 0, 0, 0);

        // Populate spinner
        List<String> items = new ArrayList<String>();
        // Position 0 is a hint entry, so real choices start at index 1 and the selection listener
        // has to account for that offset.
        items.add(getString(2132018569)); // default hint
        items.addAll(Arrays.asList(getResources().getStringArray(2130903085)));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, 2131559364, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        labelSpinnerLayout.addView(spinner);

        info1SpinnerLayout.addView(labelSpinnerLayout, info1SpinnerLayout.indexOfChild(info1MainLayout) + 1);

        spinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, 5));
    }

    /**
     * Clearing the list first keeps repeated calls from duplicating entries; index 0 is the
     * "State" placeholder.
     */
    private void initSpinner() {

        stateList.clear();
        stateList.add("State");
        String[] list = getResources().getStringArray(2130903084);
        String[] stateArray =getResources().getStringArray(2130903084);
        stateList.addAll(Arrays.asList(stateArray));

        StateSpinnerAdapter adapter = new StateSpinnerAdapter(
                ProfileFragment.this,
                activity,
                stateList,
                1
        );
        adapter.setDropDownViewResource(2131559363);
        binding.stateSpinner.setAdapter(adapter);
    }


    /**
     * A non-null active network counts as online; this does not confirm that the network can
     * actually reach the server.
     */
    private Boolean isInternet(){
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null);
    }

    private boolean isNumberChanging() {
        // This returns true when the trimmed phone field differs from the stored phone. A change
        // in surrounding whitespace alone does not count, but a changed number does and routes
        // submit through OTP verification first.
        return !this.loginManager.getPhone().equals(this.binding.phoneInput.getText().toString().trim());
    }

    /**
     * Name and phone must be non-blank after trimming. The first failure shows a toast and stops,
     * so only one message appears at a time.
     */
    private boolean validateInputs() {
        String name = binding.nameInput.getText().toString().trim();
        if (AppUtils.isBlank(name)) {
            Toast.makeText(getActivity(), "Your Name cannot be blank", Toast.LENGTH_SHORT).show();
            return false;
        }
        String phone = binding.phoneInput.getText().toString().trim();
        if (AppUtils.isBlank(phone)) {
            Toast.makeText(getActivity(), AppUtils.getString(2132018358), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Order matters: connectivity is checked first, then the inputs are validated, and only then
     * is the request sent. A new phone number must be verified by OTP before updateUser runs; an
     * unchanged number updates directly.
     */
    private void onSubmit(View view) {
        if (isInternet()) {
            if (!validateInputs()) {
                return;
            }
            if (isNumberChanging()) {
                showPleaseWaitDialog();
                dashboardViewModel.getOTPV2(binding.phoneInput.getText().toString().trim(), this);
            } else {
                updateUser();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("No Internet Connection");
            builder.setCancelable(true).setPositiveButton("Ok", new DialogClickListener(11)).create().show();
        }
    }

    /**
     * OTP success path: show success on the OTP view, close the dialog if it is open, then send
     * the profile update with the now-verified phone.
     */
    @Override
    @SuppressWarnings("ConstantConditions")
    public void verifiedSuccessfully(OTPSignInResponse response) {
        this.otpDialogLayoutBinding.otpView.showSuccess();
        if (this.otpDialog.isShowing()) {
            this.otpDialog.dismiss();
        }
        this.updateUser();
    }

    @Override
    public void inCorrectOTP() {
    }

    private static void onDismiss(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @SuppressWarnings("ConstantConditions")
    private void onCancelOtp(View view) {
        this.otpDialog.cancel();
    }

    /**
     * A blank OTP is rejected locally without a network call. The number being verified is read
     * again from the phone field at this moment.
     */
    @SuppressWarnings("ConstantConditions")
    private void onVerifyOtp(View view) {
        if (!AppUtils.isBlank(this.otpDialogLayoutBinding.otpView.getOTP())) {
            this.dashboardViewModel.verifyOTPV2(ActivityUtils.getText(this.binding.phoneInput), this.otpDialogLayoutBinding.otpView.getOTP(), this);
        } else {
            this.otpDialogLayoutBinding.otpView.showError();
            Toast.makeText(getContext(), "Invalid OTP", Toast.LENGTH_SHORT).show();
        }
    }

    public static void dismissClick(DialogInterface dialog, int which) {
        onDismiss(dialog, which);
    }

    public static void verifyOtpClick(ProfileFragment fragment, View view) {
        fragment.onVerifyOtp(view);
    }

    public static void cancelOtpClick(ProfileFragment fragment, View view) {
        fragment.onCancelOtp(view);
    }

    public static void submitClick(ProfileFragment fragment, View view) {
        fragment.onSubmit(view);
    }

    public static ProfileFragmentBinding getBinding(ProfileFragment fragment) {
        return fragment.binding;
    }

    public static int getContainer(ProfileFragment fragment) {
        return fragment.container;
    }

    public static void setInfo1AsSpinner(ProfileFragment fragment, String info1AsSpinner) {
        fragment.info1AsSpinner = info1AsSpinner;
    }

    /**
     * The please-wait dialog from onSubmit is closed before the OTP dialog opens, so the two never
     * show at the same time.
     */
    @Override
    @SuppressWarnings("ConstantConditions")
    public void OTPSentSuccessfully(String message) {
        this.dismissPleaseWaitDialog();
        this.showOtpDialog();
    }

    private void showOtpDialog() {
        this.otpDialog.show();
    }

    public void profileUpdated(String message) {
    }

    /**
     * The name and phone are sent untrimmed, as typed, even though validation trimmed them. The
     * photo and device token come from the stored login and are not edited here.
     */
    private void updateUser() {
        {
            ProgressDialog progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle("Updating Profile");
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("userid", this.loginManager.getUserId());
            params.put("name", this.binding.nameInput.getText().toString());
            params.put("phone", this.binding.phoneInput.getText().toString());
            params.put("photo", this.loginManager.getPhoto());
            params.put("devicetoken", this.loginManager.getDeviceToken());
            params.put("mydeviceid", AppUtils.getDeviceId(activity));
            params.put("update_type", "PROFILE_UPDATE");
            // The progress dialog is handed to the callback, which is left to close it when the
            // request finishes.
            ApiClient.getInstance(Appx.context).getApi().updateProfile(params).enqueue(new ProfileUpdateCallback(this, progressDialog, 2));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so it is not attached here; the root must be
        // a SwipeRefreshLayout, because it is cast to one further down.
        View view = inflater.inflate(2131559013, null, false);
        // missingId is reassigned before each lookup so that, on failure, the exception below
        // reports exactly which required view the layout lacks.
        int missingId = 2131362506;
        EditText detailsInput = ViewBindings.findChildViewById(view, 2131362506);
        if (detailsInput != null) {
            missingId = 2131362507;
            ImageView detailsIcon = ViewBindings.findChildViewById(view, 2131362507);
            if (detailsIcon != null) {
                missingId = 2131362508;
                RelativeLayout detailsLayout = ViewBindings.findChildViewById(view, 2131362508);
                if (detailsLayout != null) {
                    missingId = 2131362510;
                    // Some views are only checked for presence and not kept in the binding; the
                    // layout must still contain them, or inflation fails.
                    if ((TextView) ViewBindings.findChildViewById(view, 2131362510) != null) {
                        missingId = 2131362587;
                        EditText info1Input = ViewBindings.findChildViewById(view, 2131362587);
                        if (info1Input != null) {
                            missingId = 2131362588;
                            ImageView info1Icon = ViewBindings.findChildViewById(view, 2131362588);
                            if (info1Icon != null) {
                                missingId = 2131362589;
                                RelativeLayout info1MainLayout = ViewBindings.findChildViewById(view, 2131362589);
                                if (info1MainLayout != null) {
                                    missingId = 2131362807;
                                    if ((TextView) ViewBindings.findChildViewById(view, 2131362807) != null) {
                                        missingId = 2131362816;
                                        if ((TextView) ViewBindings.findChildViewById(view, 2131362816) != null) {
                                            missingId = 2131362817;
                                            if ((TextView) ViewBindings.findChildViewById(view, 2131362817) != null) {
                                                missingId = 2131362870;
                                                EditText phoneInput = ViewBindings.findChildViewById(view, 2131362870);
                                                if (phoneInput != null) {
                                                    missingId = 2131362871;
                                                    EditText nameInput = ViewBindings.findChildViewById(view, 2131362871);
                                                    if (nameInput != null) {
                                                        missingId = 2131362873;
                                                        if ((RelativeLayout) ViewBindings.findChildViewById(view, 2131362873) != null) {
                                                            SwipeRefreshLayout rootLayout = (SwipeRefreshLayout) view;
                                                            missingId = 2131363018;
                                                            EditText dobInput = ViewBindings.findChildViewById(view, 2131363018);
                                                            if (dobInput != null) {
                                                                missingId = 2131363019;
                                                                ImageView dobIcon = ViewBindings.findChildViewById(view, 2131363019);
                                                                if (dobIcon != null) {
                                                                    missingId = 2131363020;
                                                                    RelativeLayout dobLayout = ViewBindings.findChildViewById(view, 2131363020);
                                                                    if (dobLayout != null) {
                                                                        missingId = 2131363021;
                                                                        if ((TextView) ViewBindings.findChildViewById(view, 2131363021) != null) {
                                                                            missingId = 2131363027;
                                                                            EditText info2Input = ViewBindings.findChildViewById(view, 2131363027);
                                                                            if (info2Input != null) {
                                                                                missingId = 2131363028;
                                                                                ImageView info2Icon = ViewBindings.findChildViewById(view, 2131363028);
                                                                                if (info2Icon != null) {
                                                                                    missingId = 2131363029;
                                                                                    RelativeLayout info2Layout = ViewBindings.findChildViewById(view, 2131363029);
                                                                                    if (info2Layout != null) {
                                                                                        missingId = 2131363030;
                                                                                        if ((TextView) ViewBindings.findChildViewById(view, 2131363030) != null) {
                                                                                            missingId = 2131363120;
                                                                                            if ((LinearLayout) ViewBindings.findChildViewById(view, 2131363120) != null) {
                                                                                                missingId = 2131363419;
                                                                                                RelativeLayout formLayout = ViewBindings.findChildViewById(view, 2131363419);
                                                                                                if (formLayout != null) {
                                                                                                    missingId = 2131364302;
                                                                                                    if ((LinearLayout) ViewBindings.findChildViewById(view, 2131364302) != null) {
                                                                                                        missingId = 2131364303;
                                                                                                        Spinner stateSpinner = ViewBindings.findChildViewById(view, 2131364303);
                                                                                                        if (stateSpinner != null) {
                                                                                                            missingId = 2131364357;
                                                                                                            Button updateButton = ViewBindings.findChildViewById(view, 2131364357);
                                                                                                            if (updateButton != null) {
                                                                                                                missingId = 2131364875;
                                                                                                                ImageView photoView = ViewBindings.findChildViewById(view, 2131364875);
                                                                                                                if (photoView != null) {
                                                                                                                    missingId = 2131364876;
                                                                                                                    ImageView photoEditView = ViewBindings.findChildViewById(view, 2131364876);
                                                                                                                    if (photoEditView != null) {
                                                                                                                        // The binding is built only once every required view
                                                                                                                        // has been found, so binding is non-null for the
                                                                                                                        // rest of the view's life.
                                                                                                                        binding = new ProfileFragmentBinding(rootLayout, detailsInput, detailsIcon, detailsLayout,
                                                                                                                                info1Input, info1Icon, info1MainLayout, phoneInput, nameInput,
                                                                                                                                dobInput, dobIcon, dobLayout, info2Input, info2Icon,
                                                                                                                                info2Layout, formLayout, stateSpinner, updateButton,
                                                                                                                                photoView, photoEditView);
                                                                                                                        // The OTP dialog layout is inflated here, before
                                                                                                                        // onViewCreated, because onViewCreated sets its root
                                                                                                                        // as the dialog's content.
                                                                                                                        otpDialogLayoutBinding = OtpDialogBinding.inflate(inflater);
                                                                                                                        return binding.root;
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null; missingId then holds the ID
        // of the first view that was missing, so the message names that view's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    @SuppressLint("SetTextI18n")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.activity = getActivity();
        this.binding.nameInput.setText(loginManager.getName());
        this.binding.phoneInput.setText(loginManager.getPhone());
        this.binding.info1Input.setText(loginManager.getInfo1());
        this.binding.dobInput.setText(loginManager.getDob());
        // info_2 is read straight from the default shared preferences, not through loginManager;
        // if it is absent the field shows an empty string.
        String infoSecond =PreferenceManager.getDefaultSharedPreferences(loginManager.context).getString("info_2","");
        this.binding.info2Input.setText(infoSecond);

        this.binding.detailsInput.setText(loginManager.getDetails());
        this.binding.info1Input.setText(loginManager.getInfo1());

        // The dialog is built once per view and reused for every OTP attempt. Touching outside
        // does not close it, but the back key and the back button do.
        this.otpDialog = new Dialog(this.context);
        this.otpDialog.setContentView(this.otpDialogLayoutBinding.rootLayout);
        Objects.requireNonNull(this.otpDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        this.otpDialog.setCancelable(true);
        this.otpDialogLayoutBinding.backButton.setOnClickListener((view1) -> { ProfileFragment.cancelOtpClick(this,view1); });
        this.otpDialog.setCanceledOnTouchOutside(false);
        this.otpDialogLayoutBinding.submitButton.setOnClickListener((view1) -> { ProfileFragment.verifyOtpClick(this,view1); });

        // Only the name and phone rows stay visible; the other profile fields are filled in above
        // but hidden.
        binding.phoneInput.setEnabled(true);
        binding.formLayout.setVisibility(View.VISIBLE);
        binding.info1MainLayout.setVisibility(View.GONE);
        binding.dobLayout.setVisibility(View.GONE);
        binding.dobLayout.setVisibility(View.GONE);
        binding.info2Layout.setVisibility(View.GONE);
        binding.detailsLayout.setVisibility(View.GONE);

        this.binding.updateButton.setOnClickListener(v -> {
            ProfileFragment.submitClick(this,v);
        });

    }

    public ProfileFragment() {
    }

}
