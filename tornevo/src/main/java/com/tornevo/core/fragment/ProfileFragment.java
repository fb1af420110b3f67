/*
 * Shows an editable profile form filled from the stored login data. When the phone number changes,
 * it asks for a one-time code before saving. onCreateView checks the inflated layout and builds
 * `binding` and the OTP dialog binding. onViewCreated fills the fields, builds `otpDialog` from
 * that binding and wires the buttons, so it must run after onCreateView. Submit goes through
 * onSubmit, which checks the network and validates the form. An unchanged number leads straight to
 * updateUser. A changed number requests a code, shows the OTP dialog when the code is sent,
 * verifies the typed code and only then calls updateUser. The static helpers forward to private
 * handlers so the click lambdas can reach them.
 */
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

    /**
     * Layout container id passed to the first constructor and exposed through getContainer; the
     * no-argument constructor leaves it 0.
     */
    private int container;
    private ProfileFragmentBinding binding;
    private OtpDialogBinding otpDialogLayoutBinding;
    private Dialog otpDialog;
    private Activity activity;
    /**
     * Written through the static setInfo1AsSpinner; no other code in this class reads it.
     */
    private String info1AsSpinner;

    /**
     * Items for the state spinner, rebuilt by initSpinner: the "State" placeholder at index 0,
     * then every entry of the state_list array.
     */
    ArrayList<String> stateList = new ArrayList<>();

    /**
     * Keeps the given container id; `binding` stays null until onCreateView runs.
     */
    public ProfileFragment(int container) {
        this.container = container;
    }

    /**
     * Builds a labelled spinner in code: a vertical box holding an icon-and-text row above the
     * spinner. It inserts the box into info1SpinnerLayout just after info1_main_layout. It uses
     * requireView(), so it needs a created view; otherwise requireView throws
     * IllegalStateException.
     */
    @SuppressWarnings("ConstantConditions")
    private void info1AsSpinner() {
        LinearLayout info1SpinnerLayout = requireView().findViewById(R.id.info1SpinnerLayout);
        RelativeLayout info1MainLayout = requireView().findViewById(R.id.info1_main_layout);

        // Container for label + spinner
        LinearLayout labelSpinnerLayout = new LinearLayout(context);
        // Full width, height of its content. Left and right get the side margin, top gets the top
        // margin and bottom gets none, so stacked boxes sit directly under each other.
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llParams.setMargins(getResources().getDimensionPixelSize(R.dimen.profile_spinner_side_margin), getResources().getDimensionPixelSize(R.dimen.profile_spinner_top_margin), getResources().getDimensionPixelSize(R.dimen.profile_spinner_side_margin), 0);
        labelSpinnerLayout.setLayoutParams(llParams);
        labelSpinnerLayout.setOrientation(LinearLayout.VERTICAL);

        // Label layout (icon + text)
        LinearLayout labelLayout = new LinearLayout(context);
        labelLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        labelLayout.setOrientation(LinearLayout.HORIZONTAL);
        labelLayout.setGravity(Gravity.CENTER_VERTICAL);

        // Icon
        ImageView labelIcon = new ImageView(context);
        // The icon is a square, with both sides taken from the same dimension.
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.profile_label_icon_size), getResources().getDimensionPixelSize(R.dimen.profile_label_icon_size));
        labelIcon.setLayoutParams(iconParams);
        labelIcon.setImageResource(R.drawable.ic_profile_label);
        // Clears any default background so only the drawable itself shows.
        labelIcon.setBackground(null);

        // Text
        TextView labelText = new TextView(context);
        labelText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        labelText.setText(getString(R.string.profile_spinner_label));
        // The single-argument setTextSize takes scaled pixels, so this is 15sp and follows the
        // user's font scale.
        labelText.setTextSize(15);
        labelText.setTextColor(ContextCompat.getColor(context, R.color.profile_label_color));
        labelText.setTypeface(ResourcesCompat.getFont(context, R.font.profile_label_font));
        // Left padding only, which puts a gap between the icon and the text.
        labelText.setPadding(getResources().getDimensionPixelSize(R.dimen.profile_label_padding), 0, 0, 0);

        labelLayout.addView(labelIcon);
        labelLayout.addView(labelText);

        labelSpinnerLayout.addView(labelLayout);

        // Spinner
        Spinner spinner = new Spinner(context);
        LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.profile_spinner_height));
        spinner.setLayoutParams(spinnerParams);
        spinner.setBackground(ContextCompat.getDrawable(context, R.drawable.request_access_disabled_bg));
        // Same left inset as the label text, so the spinner's text lines up with it.
        spinner.setPadding(getResources().getDimensionPixelSize(R.dimen.profile_label_padding), 0, 0, 0);

        // Populate spinner
        List<String> items = new ArrayList<String>();
        // The hint takes position 0, so real options start at index 1. With three entries in
        // info1_options the adapter holds four items, and position 2 is the second option.
        items.add(getString(R.string.profile_spinner_hint)); // default hint
        items.addAll(Arrays.asList(getResources().getStringArray(R.array.info1_options)));

        // The closed spinner uses spinner_item_profile; the open list uses the platform's standard
        // dropdown row set on the next line.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_item_profile, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        labelSpinnerLayout.addView(spinner);

        // indexOfChild returns -1 when info1MainLayout is not a direct child, and the box then
        // goes in at index 0. If info1_main_layout sits at index 2, the box goes in at index 3,
        // right after it.
        info1SpinnerLayout.addView(labelSpinnerLayout, info1SpinnerLayout.indexOfChild(info1MainLayout) + 1);

        // The listener is attached after the adapter is set and receives this fragment.
        spinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, 5));
    }

    /**
     * Clears first so repeated calls do not stack duplicate entries. It reads `activity`, which is
     * set in onViewCreated, so call it after that.
     */
    private void initSpinner() {

        stateList.clear();
        stateList.add("State");
        String[] list = getResources().getStringArray(R.array.state_list);
        String[] stateArray =getResources().getStringArray(R.array.state_list);
        stateList.addAll(Arrays.asList(stateArray));

        // The adapter gets this fragment, the cached activity and the shared stateList, so later
        // changes to stateList reach the adapter's backing list.
        StateSpinnerAdapter adapter = new StateSpinnerAdapter(
                ProfileFragment.this,
                activity,
                stateList,
                1
        );
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item_res);
        binding.stateSpinner.setAdapter(adapter);
    }


    /**
     * True whenever the system reports an active network, whether or not it can actually reach a
     * server. getActivity() must be non-null, so the fragment has to be attached.
     */
    private Boolean isInternet(){
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null);
    }

    /**
     * Compares the stored number as it is with the trimmed field text. Surrounding spaces typed in
     * the field therefore do not count as a change.
     */
    private boolean isNumberChanging() {
        return !this.loginManager.getPhone().equals(this.binding.phoneInput.getText().toString().trim());
    }

    /**
     * Checks the name, then the phone, and stops at the first failure. If both are blank, only the
     * name message appears. Text is trimmed first, so spaces alone are checked as empty. Only
     * blankness is tested, not the length or format of the number.
     */
    private boolean validateInputs() {
        String name = binding.nameInput.getText().toString().trim();
        if (AppUtils.isBlank(name)) {
            Toast.makeText(getActivity(), "Your Name cannot be blank", Toast.LENGTH_SHORT).show();
            return false;
        }
        String phone = binding.phoneInput.getText().toString().trim();
        if (AppUtils.isBlank(phone)) {
            Toast.makeText(getActivity(), AppUtils.getString(R.string.phone_invalid), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Offline: a dialog is shown and nothing is sent. Online: invalid input stops here. A changed
     * number starts the OTP path, and anything else saves at once.
     */
    private void onSubmit(View view) {
        if (isInternet()) {
            if (!validateInputs()) {
                return;
            }
            if (isNumberChanging()) {
                // The wait dialog stays up until OTPSentSuccessfully closes it.
                showPleaseWaitDialog();
                // Passes this fragment as the OtpVerifyView that receives the outcome of the
                // request.
                dashboardViewModel.getOTPV2(binding.phoneInput.getText().toString().trim(), this);
            } else {
                // The number is the same as the stored one, so no code is needed.
                updateUser();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("No Internet Connection");
            // Cancelable, with its Ok button handled by a DialogClickListener.
            builder.setCancelable(true).setPositiveButton("Ok", new DialogClickListener(11)).create().show();
        }
    }

    /**
     * Runs after the typed code is accepted. It marks the OTP view as successful, closes the
     * dialog only if it is still open, then saves the profile with the field values as they are
     * now.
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

    /**
     * Closes whatever dialog raised the click; dismissClick reaches it from outside this class.
     */
    private static void onDismiss(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Dialog.cancel also dismisses the dialog, so the back button closes it without saving
     * anything.
     */
    @SuppressWarnings("ConstantConditions")
    private void onCancelOtp(View view) {
        this.otpDialog.cancel();
    }

    /**
     * A blank code is rejected locally with an error state and a message. Otherwise the code and
     * the current phone field are sent, with this fragment as the callback target.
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

    /**
     * Static entry points used by the click lambdas and by other classes to reach the private
     * handlers below.
     */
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

    /**
     * Returns null until onCreateView has built the binding.
     */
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
     * Runs once the code has been sent; the message is not used. otpDialog must already exist, so
     * this relies on onViewCreated having run.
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
     * Shows a progress dialog, then posts the profile. ProfileUpdateCallback receives this
     * fragment and that dialog.
     */
    private void updateUser() {
        {
            ProgressDialog progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle("Updating Profile");
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
            // Name and phone are sent exactly as typed, without the trimming used during
            // validation.
            HashMap<String, String> params = new HashMap<String, String>();
            // User id, photo and device token come from the stored login, so this request changes
            // only the name and phone.
            params.put("userid", this.loginManager.getUserId());
            params.put("name", this.binding.nameInput.getText().toString());
            params.put("phone", this.binding.phoneInput.getText().toString());
            params.put("photo", this.loginManager.getPhoto());
            params.put("devicetoken", this.loginManager.getDeviceToken());
            // Relies on `activity`, which onViewCreated caches.
            params.put("mydeviceid", AppUtils.getDeviceId(activity));
            params.put("update_type", "PROFILE_UPDATE");
            // The client is fetched with the application-wide Appx.context rather than this
            // fragment's context.
            ApiClient.getInstance(Appx.context).getApi().updateProfile(params).enqueue(new ProfileUpdateCallback(this, progressDialog, 2));
        }
    }

    /**
     * Inflates the layout and looks up every required view in a fixed order. Before each lookup,
     * missingId is set to the id being checked, so the exception at the end names the first view
     * that is missing. Some ids are only checked for presence and are not kept in the binding.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout attributes from the XML are not applied
        // against this fragment's container.
        View view = inflater.inflate(R.layout.fragment_profile, null, false);
        int missingId = R.id.offline_test_form_spinner;
        // The view with this id is kept in the binding as detailsInput.
        EditText detailsInput = ViewBindings.findChildViewById(view, R.id.offline_test_form_spinner);
        if (detailsInput != null) {
            missingId = R.id.details_icon;
            ImageView detailsIcon = ViewBindings.findChildViewById(view, R.id.details_icon);
            if (detailsIcon != null) {
                missingId = R.id.details_layout;
                RelativeLayout detailsLayout = ViewBindings.findChildViewById(view, R.id.details_layout);
                if (detailsLayout != null) {
                    missingId = R.id.general_text_view_2;
                    if ((TextView) ViewBindings.findChildViewById(view, R.id.general_text_view_2) != null) {
                        missingId = R.id.edit_text4;
                        EditText info1Input = ViewBindings.findChildViewById(view, R.id.edit_text4);
                        if (info1Input != null) {
                            missingId = R.id.info1_icon;
                            ImageView info1Icon = ViewBindings.findChildViewById(view, R.id.info1_icon);
                            if (info1Icon != null) {
                                missingId = R.id.info1_main_layout;
                                RelativeLayout info1MainLayout = ViewBindings.findChildViewById(view, R.id.info1_main_layout);
                                if (info1MainLayout != null) {
                                    missingId = R.id.profile_dropdown_text_view_1;
                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.profile_dropdown_text_view_1) != null) {
                                        missingId = R.id.product_checkout_text_view_1;
                                        if ((TextView) ViewBindings.findChildViewById(view, R.id.product_checkout_text_view_1) != null) {
                                            missingId = R.id.general_text_view_3;
                                            if ((TextView) ViewBindings.findChildViewById(view, R.id.general_text_view_3) != null) {
                                                missingId = R.id.phone_input;
                                                EditText phoneInput = ViewBindings.findChildViewById(view, R.id.phone_input);
                                                if (phoneInput != null) {
                                                    missingId = R.id.name_input;
                                                    EditText nameInput = ViewBindings.findChildViewById(view, R.id.name_input);
                                                    if (nameInput != null) {
                                                        missingId = R.id.general_no_internet_layout;
                                                        if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.general_no_internet_layout) != null) {
                                                            // The root is cast to SwipeRefreshLayout; a layout
                                                            // with a different root type throws
                                                            // ClassCastException here.
                                                            SwipeRefreshLayout rootLayout = (SwipeRefreshLayout) view;
                                                            missingId = R.id.dob_input;
                                                            EditText dobInput = ViewBindings.findChildViewById(view, R.id.dob_input);
                                                            if (dobInput != null) {
                                                                missingId = R.id.dob_icon;
                                                                ImageView dobIcon = ViewBindings.findChildViewById(view, R.id.dob_icon);
                                                                if (dobIcon != null) {
                                                                    missingId = R.id.dob_layout;
                                                                    RelativeLayout dobLayout = ViewBindings.findChildViewById(view, R.id.dob_layout);
                                                                    if (dobLayout != null) {
                                                                        missingId = R.id.general_text_view_7;
                                                                        if ((TextView) ViewBindings.findChildViewById(view, R.id.general_text_view_7) != null) {
                                                                            missingId = R.id.info2_input;
                                                                            EditText info2Input = ViewBindings.findChildViewById(view, R.id.info2_input);
                                                                            if (info2Input != null) {
                                                                                missingId = R.id.info2_icon;
                                                                                ImageView info2Icon = ViewBindings.findChildViewById(view, R.id.info2_icon);
                                                                                if (info2Icon != null) {
                                                                                    missingId = R.id.info2_layout;
                                                                                    RelativeLayout info2Layout = ViewBindings.findChildViewById(view, R.id.info2_layout);
                                                                                    if (info2Layout != null) {
                                                                                        missingId = R.id.general_text_view_8;
                                                                                        if ((TextView) ViewBindings.findChildViewById(view, R.id.general_text_view_8) != null) {
                                                                                            missingId = R.id.cardItemCardView;
                                                                                            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.cardItemCardView) != null) {
                                                                                                missingId = R.id.form_layout;
                                                                                                RelativeLayout formLayout = ViewBindings.findChildViewById(view, R.id.form_layout);
                                                                                                if (formLayout != null) {
                                                                                                    missingId = R.id.offline_test_form_linear_layout_1;
                                                                                                    if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.offline_test_form_linear_layout_1) != null) {
                                                                                                        missingId = R.id.state_spinner;
                                                                                                        Spinner stateSpinner = ViewBindings.findChildViewById(view, R.id.state_spinner);
                                                                                                        if (stateSpinner != null) {
                                                                                                            missingId = R.id.formInputFirstButton;
                                                                                                            Button updateButton = ViewBindings.findChildViewById(view, R.id.formInputFirstButton);
                                                                                                            if (updateButton != null) {
                                                                                                                missingId = R.id.product_checkout_photo_view;
                                                                                                                ImageView photoView = ViewBindings.findChildViewById(view, R.id.product_checkout_photo_view);
                                                                                                                if (photoView != null) {
                                                                                                                    missingId = R.id.photo_edit_view;
                                                                                                                    ImageView photoEditView = ViewBindings.findChildViewById(view, R.id.photo_edit_view);
                                                                                                                    if (photoEditView != null) {
                                                                                                                        // Arguments follow the order of the
                                                                                                                        // ProfileFragmentBinding constructor, so a reorder
                                                                                                                        // here puts views in the wrong fields.
                                                                                                                        binding = new ProfileFragmentBinding(rootLayout, detailsInput, detailsIcon, detailsLayout,
                                                                                                                                info1Input, info1Icon, info1MainLayout, phoneInput, nameInput,
                                                                                                                                dobInput, dobIcon, dobLayout, info2Input, info2Icon,
                                                                                                                                info2Layout, formLayout, stateSpinner, updateButton,
                                                                                                                                photoView, photoEditView);
                                                                                                                        // The OTP layout is inflated now but placed into the
                                                                                                                        // dialog only in onViewCreated.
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
        // Reached only when a lookup returned null. getResourceName gives the full name,
        // package:type/entry, of the first id that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    @SuppressLint("SetTextI18n")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cached for initSpinner and for the device id lookup in updateUser.
        this.activity = getActivity();
        this.binding.nameInput.setText(loginManager.getName());
        this.binding.phoneInput.setText(loginManager.getPhone());
        this.binding.info1Input.setText(loginManager.getInfo1());
        this.binding.dobInput.setText(loginManager.getDob());
        // Read from the default shared preferences under "info_2"; an absent key leaves the field
        // empty.
        String infoSecond =PreferenceManager.getDefaultSharedPreferences(loginManager.context).getString("info_2","");
        this.binding.info2Input.setText(infoSecond);

        this.binding.detailsInput.setText(loginManager.getDetails());
        this.binding.info1Input.setText(loginManager.getInfo1());

        // A new dialog is built each time the view is created, and it always uses the current OTP
        // binding.
        this.otpDialog = new Dialog(this.context);
        this.otpDialog.setContentView(this.otpDialogLayoutBinding.rootLayout);
        // A transparent window background means only the layout's own background is drawn.
        Objects.requireNonNull(this.otpDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        // The back key can close the dialog, but the next call stops a touch outside from closing
        // it.
        this.otpDialog.setCancelable(true);
        this.otpDialogLayoutBinding.backButton.setOnClickListener((view1) -> { ProfileFragment.cancelOtpClick(this,view1); });
        this.otpDialog.setCanceledOnTouchOutside(false);
        this.otpDialogLayoutBinding.submitButton.setOnClickListener((view1) -> { ProfileFragment.verifyOtpClick(this,view1); });

        // Keeping the number editable is what allows isNumberChanging to send the user down the
        // OTP path.
        binding.phoneInput.setEnabled(true);
        binding.formLayout.setVisibility(View.VISIBLE);
        // Hides the info1, date-of-birth, info2 and details sections. Their fields were filled
        // above but stay out of view, and updateUser does not send them.
        binding.info1MainLayout.setVisibility(View.GONE);
        binding.dobLayout.setVisibility(View.GONE);
        binding.dobLayout.setVisibility(View.GONE);
        binding.info2Layout.setVisibility(View.GONE);
        binding.detailsLayout.setVisibility(View.GONE);

        // Routes the button through the static submitClick into onSubmit.
        this.binding.updateButton.setOnClickListener(v -> {
            ProfileFragment.submitClick(this,v);
        });

    }

    /**
     * No-argument constructor used when the framework recreates the fragment; container stays 0.
     */
    public ProfileFragment() {
    }

}
