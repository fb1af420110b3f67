/*
 * Shows an account settings screen. onCreateView inflates a swipe-to-refresh layout and fails
 * fast, naming any missing child view. onViewCreated reads the container id and flags, starts the
 * profile load and wires the rows, and loadLayout then fetches the profile or swaps in an offline
 * panel. Clicks open the security fragment, a name update request, a disable-account confirmation,
 * and the Aadhaar, referral and developer-access screens. A tap-counting path on the version row
 * fetches a pin from remote config and checks it in a dialog. On a match it stores a screenshot
 * window in shared preferences and restarts the app at the splash screen.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import app.api.ApiClient;
import app.config.AppConfig;
import databinding.GeneralFragmentBinding;
import app.binding.OtpCardBinding;
import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigSettings;
import remoteconfig.SettingsCallable;

import com.tornevo.core.Appx;
import com.tornevo.core.R;
import com.tornevo.core.activity.AadhaarActivity;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.activity.DeveloperAccessActivity;
import com.tornevo.core.activity.ReferralActivity;
import com.tornevo.core.activity.SplashActivity;
import com.tornevo.core.model.ConfigurationModel;
import com.tornevo.core.utils.AppUtils;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.textfield.TextInputEditText;

import java.util.List;
import java.util.Locale;

public class GeneralFragment extends CustomFragment {

    /**
     * Built once in onCreateView and read by every handler afterwards, so no handler may run
     * before onCreateView returns.
     */
    private GeneralFragmentBinding binding;
    /**
     * Cached in onViewCreated and used as the Context for the Aadhaar and developer-access intents
     * and for string lookups.
     */
    private Activity activity;
    /**
     * Taken from the view model. When the currency row is shown, a "Select Currency" entry is
     * inserted at index 0 of this same list.
     */
    private List<String> curriences;
    private String selectedCurrency;
    private String userId;
    /**
     * Holds -1 until onViewCreated replaces it with the "container" argument. addPasswordFragment
     * uses it as the id of the view whose fragment is replaced.
     */
    private int container = -1;
    private AppConfig configHelper = AppConfig.INSTANCE;
    /**
     * Evaluated once, when the fragment is constructed. It is true only when the configuration has
     * been updated and HIDE_UPDATE_PROFILE equals "1". The && short-circuits, so loadConfiguration
     * is not called when no update has happened.
     */
    private boolean hideUpdateProfile =
            AppConfig.isConfigurationUpdated()
            && "1".equals(
                    AppConfig.loadConfiguration()
                            .getBasic()
                            .getHIDE_UPDATE_PROFILE());
    private boolean enableMultiCurrency = false;
    private boolean enableAadhar = AppConfig.isAadharEnabled();
    //Developer Option
    private int counter = 1;
    /**
     * Read once at construction; it picks plain or underlined link text and whether the version
     * row takes taps.
     */
    private final boolean enableAppUiRevamp = AppConfig.isAppUiRevampEnabled();

    /**
     * A public no-argument constructor lets the framework re-create the fragment after process
     * death or a configuration change.
     */
    public GeneralFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params come from the host that adds it.
        // The root must be a SwipeRefreshLayout, because it is cast below.
        View view = inflater.inflate(R.layout.fragment_general, null, false);
        // Every child view is required; the first missing one is reported by its resource name.
        int missingId;
        // Each lookup first stores its id in missingId. Breaking out of the labeled block
        // therefore leaves the id of the first view that was not found, for the exception below.
        bindViews:
        {
            missingId = R.id.top_layout;
            LinearLayout topLayout = ViewBindings.findChildViewById(view, missingId);
            if (topLayout == null) break bindViews;
            missingId = R.id.currency_layout;
            RelativeLayout currencyLayout = ViewBindings.findChildViewById(view, missingId);
            if (currencyLayout == null) break bindViews;
            missingId = R.id.currency_spinner;
            Spinner currencySpinner = ViewBindings.findChildViewById(view, missingId);
            if (currencySpinner == null) break bindViews;
            missingId = R.id.general_text_view_1;
            // Some views are only checked for presence and are not passed to the binding. A layout
            // lacking them still fails here.
            if ((TextView) ViewBindings.findChildViewById(view, missingId) == null) break bindViews;
            missingId = R.id.developer_access_text;
            TextView developerAccessText = ViewBindings.findChildViewById(view, missingId);
            if (developerAccessText == null) break bindViews;
            missingId = R.id.disable_account_text;
            TextView disableAccountText = ViewBindings.findChildViewById(view, missingId);
            if (disableAccountText == null) break bindViews;
            missingId = R.id.offline_test_form_spinner;
            TextView firstRowText = ViewBindings.findChildViewById(view, missingId);
            if (firstRowText == null) break bindViews;
            missingId = R.id.details_layout;
            RelativeLayout firstHiddenRow = ViewBindings.findChildViewById(view, missingId);
            if (firstHiddenRow == null) break bindViews;
            missingId = R.id.general_text_view_2;
            if ((TextView) ViewBindings.findChildViewById(view, missingId) == null) break bindViews;
            missingId = R.id.info1_main_layout;
            RelativeLayout secondHiddenRow = ViewBindings.findChildViewById(view, missingId);
            if (secondHiddenRow == null) break bindViews;
            missingId = R.id.product_checkout_text_view_1;
            if ((TextView) ViewBindings.findChildViewById(view, missingId) == null) break bindViews;
            missingId = R.id.general_text_view_3;
            if ((TextView) ViewBindings.findChildViewById(view, missingId) == null) break bindViews;
            missingId = R.id.general_text_view_4;
            if ((TextView) ViewBindings.findChildViewById(view, missingId) == null) break bindViews;
            missingId = R.id.general_text_view_5;
            if ((TextView) ViewBindings.findChildViewById(view, missingId) == null) break bindViews;
            missingId = R.id.general_text_view_6;
            if ((TextView) ViewBindings.findChildViewById(view, missingId) == null) break bindViews;
            missingId = R.id.second_row_text;
            TextView secondRowText = ViewBindings.findChildViewById(view, missingId);
            if (secondRowText == null) break bindViews;
            missingId = R.id.general_content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(view, missingId);
            if (contentLayout == null) break bindViews;
            missingId = R.id.phone_input;
            TextView nameLabel = ViewBindings.findChildViewById(view, missingId);
            if (nameLabel == null) break bindViews;
            missingId = R.id.name_input;
            TextView nameText = ViewBindings.findChildViewById(view, missingId);
            if (nameText == null) break bindViews;
            missingId = R.id.general_no_internet_layout;
            RelativeLayout noInternetLayout = ViewBindings.findChildViewById(view, missingId);
            if (noInternetLayout == null) break bindViews;
            missingId = R.id.name_edit_text;
            TextInputEditText nameEditText = ViewBindings.findChildViewById(view, missingId);
            if (nameEditText == null) break bindViews;
            // The root itself is the refresh view. It is passed to the binding twice, as root and
            // as swipeRefresh.
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) view;
            missingId = R.id.save_name_button;
            Button saveNameButton = ViewBindings.findChildViewById(view, missingId);
            if (saveNameButton == null) break bindViews;
            missingId = R.id.save_name_label;
            TextView saveNameLabel = ViewBindings.findChildViewById(view, missingId);
            if (saveNameLabel == null) break bindViews;
            missingId = R.id.version_layout;
            FrameLayout versionLayout = ViewBindings.findChildViewById(view, missingId);
            if (versionLayout == null) break bindViews;
            missingId = R.id.dob_input;
            TextView thirdRowText = ViewBindings.findChildViewById(view, missingId);
            if (thirdRowText == null) break bindViews;
            missingId = R.id.dob_layout;
            RelativeLayout thirdHiddenRow = ViewBindings.findChildViewById(view, missingId);
            if (thirdHiddenRow == null) break bindViews;
            missingId = R.id.general_text_view_7;
            if ((TextView) ViewBindings.findChildViewById(view, missingId) == null) break bindViews;
            missingId = R.id.info2_input;
            TextView fourthRowText = ViewBindings.findChildViewById(view, missingId);
            if (fourthRowText == null) break bindViews;
            missingId = R.id.info2_layout;
            RelativeLayout fourthHiddenRow = ViewBindings.findChildViewById(view, missingId);
            if (fourthHiddenRow == null) break bindViews;
            missingId = R.id.general_text_view_8;
            if ((TextView) ViewBindings.findChildViewById(view, missingId) == null) break bindViews;
            missingId = R.id.fifth_hidden_row;
            RelativeLayout fifthHiddenRow = ViewBindings.findChildViewById(view, missingId);
            if (fifthHiddenRow == null) break bindViews;
            missingId = R.id.refer_earn_text;
            TextView referEarnText = ViewBindings.findChildViewById(view, missingId);
            if (referEarnText == null) break bindViews;
            missingId = R.id.aadhaar_button;
            Button aadhaarButton = ViewBindings.findChildViewById(view, missingId);
            if (aadhaarButton == null) break bindViews;
            missingId = R.id.aadhaar_label;
            TextView aadhaarLabel = ViewBindings.findChildViewById(view, missingId);
            if (aadhaarLabel == null) break bindViews;
            missingId = R.id.update_password_text;
            TextView updatePasswordText = ViewBindings.findChildViewById(view, missingId);
            if (updatePasswordText == null) break bindViews;
            missingId = R.id.update_name_text;
            TextView updateNameText = ViewBindings.findChildViewById(view, missingId);
            if (updateNameText == null) break bindViews;
            missingId = R.id.sixth_hidden_row;
            RelativeLayout sixthHiddenRow = ViewBindings.findChildViewById(view, missingId);
            if (sixthHiddenRow == null) break bindViews;
            missingId = R.id.version_text;
            TextView versionText = ViewBindings.findChildViewById(view, missingId);
            if (versionText == null) break bindViews;
            this.binding = new GeneralFragmentBinding(swipeRefresh, topLayout, currencyLayout,
                    currencySpinner, developerAccessText, disableAccountText, firstRowText, firstHiddenRow,
                    secondHiddenRow, secondRowText, contentLayout, nameLabel, nameText,
                    noInternetLayout, nameEditText, swipeRefresh, saveNameButton, saveNameLabel,
                    versionLayout, thirdRowText, thirdHiddenRow, fourthRowText, fourthHiddenRow,
                    fifthHiddenRow, referEarnText, aadhaarButton, aadhaarLabel,
                    updatePasswordText, updateNameText, sixthHiddenRow, versionText);
            // Returning here skips the throw. Reaching the code below means some required view was
            // null.
            return swipeRefresh;
        }
        // getResourceName yields the package-qualified name, so the message points straight at the
        // id missing from fragment_general.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.activity = getActivity();
        // requireArguments throws if the fragment was added without arguments. A missing
        // "container" key yields 0.
        this.container = requireArguments().getInt("container");

        // Runs before any listener is attached. It sets userId, which handleUpdateNameClick later
        // sends, and starts the profile request.
        loadLayout();

        this.curriences = dashboardViewModel.getCurrencies();
        this.selectedCurrency = dashboardViewModel.getCurrency();

        boolean openPasswordFragment = false;
        // Exceptions from reading the flag are only printed, so the screen still opens without the
        // password fragment.
        try {
            openPasswordFragment = this.getArguments().getBoolean("showPassword", false);
        } catch(Exception e) {
            e.printStackTrace();
        }
        // When "showPassword" is true, the security fragment replaces this one right away, and
        // back returns here.
        if(openPasswordFragment) addPasswordFragment();

        this.binding.aadhaarButton.setOnClickListener(this::handleAadhaarClick);
        this.binding.updateNameText.setVisibility(this.hideUpdateProfile ? View.GONE : View.VISIBLE);
        this.binding.updateNameText.setOnClickListener(this::handleUpdateNameClick);
        this.binding.swipeRefresh.setOnRefreshListener(this::handleRefresh);
        this.binding.updatePasswordText.setOnClickListener(this::handleUpdatePasswordClick);

        // Both branches set the same texts. The classic branch underlines each one across its full
        // length (0 to length) and also sets the refer text. The revamp branch leaves the refer
        // text as the layout defines it.
        if(this.enableAppUiRevamp) {
            this.binding.updatePasswordText.setText(new SpannableString("Update Password"));
            this.binding.developerAccessText.setText(new SpannableString(this.activity.getResources().getString(R.string.aadhaar_kyc)));
            this.binding.updateNameText.setText(new SpannableString(AppUtils.getStringResource(R.string.update_name)));
            this.binding.disableAccountText.setText(new SpannableString("Disable Account"));
        }else {
            SpannableString str1 = new SpannableString("Update Password");
            str1.setSpan(new UnderlineSpan(), 0, str1.length(), 0);
            this.binding.updatePasswordText.setText(str1);
            SpannableString str2 = new SpannableString(this.activity.getResources().getString(R.string.aadhaar_kyc));
            str2.setSpan(new UnderlineSpan(), 0, str2.length(), 0);
            this.binding.developerAccessText.setText(str2);
            SpannableString str3 = new SpannableString(AppUtils.getStringResource(R.string.update_name));
            str3.setSpan(new UnderlineSpan(), 0, str3.length(), 0);
            this.binding.updateNameText.setText(str3);
            SpannableString str4 = new SpannableString("Disable Account");
            str4.setSpan(new UnderlineSpan(), 0, str4.length(), 0);
            this.binding.disableAccountText.setText(str4);
            SpannableString str5 = new SpannableString("Refer and Earn");
            str5.setSpan(new UnderlineSpan(), 0, str5.length(), 0);
            this.binding.referEarnText.setText(str5);
        }

        this.binding.disableAccountText.setOnClickListener(this::handleDisableAccountClick);
        this.binding.disableAccountText.setVisibility(View.VISIBLE);
        // The developer-access row appears only while the ACTIVATE_SCREENSHOT preference is true,
        // which handlePinSubmitClick sets.
        this.binding.developerAccessText.setVisibility(sharedPreferences.getBoolean("ACTIVATE_SCREENSHOT", false) ? View.VISIBLE : View.GONE);
        this.binding.developerAccessText.setOnClickListener(this::handleDeveloperAccessClick);
        this.binding.sixthHiddenRow.setVisibility(View.GONE);
        this.binding.secondHiddenRow.setVisibility(View.GONE);
        this.binding.fifthHiddenRow.setVisibility(View.GONE);
        this.binding.thirdHiddenRow.setVisibility(View.GONE);
        this.binding.fourthHiddenRow.setVisibility(View.GONE);
        this.binding.firstHiddenRow.setVisibility(View.GONE);
        // The indicator is shown only when a network is present, matching the request loadLayout
        // just started. Offline it stays off.
        this.binding.swipeRefresh.setRefreshing(this.isInternet());

        // The save button and the update-name text share one handler, so both send the name in
        // nameText.
        this.binding.saveNameButton.setOnClickListener(this::handleUpdateNameClick);

        ConfigurationModel configurationModel = dashboardViewModel.getConfigurationModel();
        // The row is visible only when the model exists and its flag is exactly "1". A null model
        // or an empty flag hides it.
        if (configurationModel != null && !AppUtils.isEmptyText(configurationModel.getEnableReferEarn())) {
            this.binding.referEarnText.setVisibility(configurationModel.getEnableReferEarn().equals("1") ? View.VISIBLE : View.GONE);
        } else {
            this.binding.referEarnText.setVisibility(View.GONE);
        }
        this.binding.referEarnText.setOnClickListener(this::handleReferralClick);

        // The row is shown only when the list has entries and multi-currency is on. Otherwise it
        // stays gone, although the spinner listener below is still attached.
        if(AppUtils.isEmptyList(this.curriences) || !this.enableMultiCurrency) {
            this.binding.currencyLayout.setVisibility(View.GONE);
        }else {
            // The inserted prompt shifts real entries down by one. For example, [USD, INR] becomes
            // [Select Currency, USD, INR], so a saved INR is selected at index 2.
            this.curriences.add(0, "Select Currency");
            this.binding.currencyLayout.setVisibility(View.VISIBLE);
            this.binding.currencySpinner.setAdapter(AppUtils.createSpinnerAdapter(context, curriences, android.R.layout.simple_spinner_item, android.R.layout.simple_spinner_dropdown_item));
            if(!AppUtils.isEmptyText(this.selectedCurrency)) this.binding.currencySpinner.setSelection(this.curriences.indexOf(this.selectedCurrency));
        }

        this.binding.currencySpinner.setOnItemSelectedListener(new CurrencySelectionListener(this, 0));
        // Only in the revamp UI does the version row become enabled and count taps toward the
        // developer pin dialog.
        if(this.enableAppUiRevamp) {
            this.binding.versionText.setText("v1.7.3 (173)");
            this.binding.versionLayout.setEnabled(true);
            this.binding.versionLayout.setOnClickListener(this::handleScreenshotClick);
        }

    }

    private void addPasswordFragment() {
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Named back stack entry "Security": pressing back pops the transaction and restores this
        // fragment in the container.
        transaction.addToBackStack("Security");
        transaction.replace(this.container, new SecurityFragment(), null);
        // Unlike commit, this does not throw if the activity state was already saved. The
        // transaction may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * True whenever some active network exists. getActiveNetworkInfo returns null when there is no
     * default network. The boxed result is unboxed at each if.
     */
    private Boolean isInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    private void handlePinSubmitClick(OtpCardBinding binding, final long pin, Dialog dialog, View v){
        String enteredPin = binding.otpView.getOTP();

        // The entered text must equal the pin's decimal form exactly; for pin 4821 only "4821"
        // matches.
        if (enteredPin.equals(String.valueOf(pin))) {
            Locale locale = Locale.ENGLISH;
            final String message = "Enabled Screenshot for Next " + sharedPreferences.getLong("SS_ACTIVATION_TIME", 60) + "s. Restarting the app";
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            sharedPreferences.edit().putBoolean("ACTIVATE_SCREENSHOT", true).apply();
            dialog.dismiss();
            // SS_ACTIVATION_TIME is in seconds and the expiry is in epoch milliseconds. With the
            // default 60, the expiry is now + 60 * 1000 = now + 60000 ms.
            long expiredTime = System.currentTimeMillis() + sharedPreferences.getLong("SS_ACTIVATION_TIME", 60) * 1000;
            sharedPreferences.edit().putLong("SS_EXPIRED_TIME", expiredTime).apply();

            // Clears the in-memory app state before the restart, so the splash screen starts from
            // scratch rather than from cached state.
            Appx.appState.reset();

            Intent intent = new Intent(context, SplashActivity.class);
            // CLEAR_TOP with NEW_TASK starts the splash screen fresh, and finishAffinity then
            // closes every activity of this task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            requireActivity().finishAffinity();
        } else {
            // A wrong pin leaves the dialog open so the user can try again.
            Toast.makeText(context, "Invalid pin", Toast.LENGTH_SHORT).show();
        }
    }

    private void handleRemoteConfigFailure(Exception e){
        // The counter was already reset to 1 before the fetch, so seven more taps are needed to
        // retry.
        Toast.makeText(context, "Fetch Failed", Toast.LENGTH_SHORT).show();
    }

    /**
     * Called on fetchAndActivate success. The pin goes straight to the dialog, so the dialog does
     * not depend on the stored SS_PIN.
     */
    private void handleRemoteConfigFetched(@NonNull RemoteConfig remoteConfig, Boolean activated){
        final long pin = remoteConfig.getLong("screenshot_enable_code");
        long screenshotTime = remoteConfig.getLong("timer");

        showDeveloperDialog(pin);

        // A timer of 0 is stored as 60. apply updates the in-memory preferences at once, so a pin
        // submitted later reads this value.
        sharedPreferences.edit().putLong("SS_ACTIVATION_TIME", screenshotTime == 0 ? 60 : screenshotTime).apply();
        sharedPreferences.edit().putLong("SS_PIN", pin).apply();

    }

    private void handleAadhaarClick(View view) {
        startActivity(new Intent(this.activity, AadhaarActivity.class));
    }
    private void showDeveloperDialog(final long pin) {
        // Each call builds a new dialog around a freshly inflated card, so pins and state from
        // earlier dialogs are not reused.
        Dialog dialog = new Dialog(context);

        OtpCardBinding binding = OtpCardBinding.inflate(getLayoutInflater());

        // A transparent window background lets the card's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(binding.card);
        // An outside touch does not dismiss the dialog; only the icon or a correct pin closes it.
        dialog.setCanceledOnTouchOutside(false);

        binding.verifyButton.setOnClickListener(v -> handlePinSubmitClick(binding, pin, dialog, v));
        binding.iconImage.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    private void handleRefresh() {
        // Pull-to-refresh reruns the full load, including the offline fallback.
        loadLayout();
    }

    private void handleUpdatePasswordClick(View view) {
        addPasswordFragment();
    }

    private void handleDisableAccountClick(View view) {

        // The inherited context field is used both to build the dialog and to reach the window
        // manager for sizing.
        Context context = this.context;
        String title = this.getString(R.string.warning);
        String message = this.getString(R.string.disableAccountWarning);
        String btnYes = this.getString(R.string.yes_all_caps);
        String btnNo = this.getString(R.string.no_all_caps);

        GeneralFragmentCallback callBack = new GeneralFragmentCallback(this);

        Dialog dialog = new Dialog(context);
        // The title bar is removed before setContentView. The card supplies its own title view.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirmation_card);
        // Back presses cannot dismiss the dialog; it closes only through the yes or no listeners.
        dialog.setCancelable(false);

        if (dialog.getWindow() != null) {
            ActivityUtils.setWindowBackground(0, dialog.getWindow());
        }

        TextView dialog_title = dialog.findViewById(R.id.title_text_view);
        TextView dialog_message = dialog.findViewById(R.id.message_text_view);
        Button yes = dialog.findViewById(R.id.yesButton);
        Button no = dialog.findViewById(R.id.noButton);

        dialog_title.setText(title);
        dialog_message.setText(message);
        yes.setText(btnYes);
        no.setText(btnNo);

        // Both buttons share one GeneralFragmentCallback and receive the dialog, so either
        // listener can dismiss it.
        yes.setOnClickListener(new DelegatingClickListener(23, callBack, dialog));
        no.setOnClickListener(new DialogDismissClickListener(callBack, dialog));

        dialog.show();

        // Sizing is applied after show(). The width is 85% of the screen, so a 1080 px wide
        // display gives a 918 px wide dialog, with height wrapping the content.
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                int width = (int) (displayMetrics.widthPixels * 0.85);
                dialogWindow.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    private void handleDeveloperAccessClick(View view){

        startActivity(new Intent(this.activity, DeveloperAccessActivity.class));

    }

    private void activateRemoteConfig() {
        final RemoteConfig instance = RemoteConfig.getInstance();

        RemoteConfigSettings settingBuilder = new RemoteConfigSettings();
        // The fetch interval is set to 3600 before the settings object is built from this builder.
        settingBuilder.setFetchInterval(3600);

        RemoteConfigSettings settings = new RemoteConfigSettings(settingBuilder);

        // Applies the settings on the remote config's own executor
        Tasks.call(instance.executor, new SettingsCallable(0, instance, settings));
        // Success passes the activated flag and the same instance to handleRemoteConfigFetched.
        // Any failure only shows a toast.
        instance.fetchAndActivate().addOnSuccessListener(activated -> handleRemoteConfigFetched(instance, activated)).addOnFailureListener(this::handleRemoteConfigFailure);
    }

    private void handleReferralClick(View view) {
        startActivity(new Intent(this.requireActivity(), ReferralActivity.class));
    }

    /**
     * Static, so it can serve as a method reference for the no-internet alert's OK button.
     */
    private static void dismissOnClick(DialogInterface dialogInterface, int which){
        dialogInterface.dismiss();
    }
    private void handleUpdateNameClick(View view) {
        // Connectivity is checked before validation, so offline users see the alert even with a
        // blank name.
        if (isInternet()) {
            // Hiding the cursor on submit takes the visual focus off the name field while the
            // request runs.
            this.binding.nameText.setCursorVisible(false);
            if (this.binding.nameText.getText().toString().isEmpty()) {
                Toast.makeText(this.getActivity(), "Your Name cannot be blank", Toast.LENGTH_SHORT).show();
            } else {
                // The progress dialog is handed to ProfileUpdateCallback together with this
                // fragment, so the callback holds the dialog after the request is enqueued.
                ProgressDialog dialog = new ProgressDialog(this.getActivity());
                dialog.setTitle("Updating Name");
                dialog.setMessage("Please wait...");
                dialog.show();
                // userId was set by loadLayout during onViewCreated, before this listener existed.
                ApiClient.getInstance(Appx.appContext).getApi().updateName(this.userId, this.binding.nameText.getText().toString()).enqueue(new ProfileUpdateCallback(this, dialog, 0));
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
            builder.setMessage("No Internet Connection");
            builder.setCancelable(true);
            builder.setPositiveButton("Ok", GeneralFragment::dismissOnClick).create().show();
        }
    }

    // The seventh tap fetches the screenshot pin from remote config.
    private void handleScreenshotClick(View view){
        // Taps count only while screenshots are not yet enabled. For example, taps one to six
        // raise the counter from 1 to 7, and the seventh sees 7, fetches and resets to 1.
        if (!sharedPreferences.getBoolean("ACTIVATE_SCREENSHOT", false)) {
            if (counter == 7) {
                activateRemoteConfig();
                counter = 1;
            } else if (counter < 7) {
                counter++;
            }
        } else {
            Toast.makeText(context, "Screenshot Already Enabled", Toast.LENGTH_SHORT).show();
        }
    }

    private void loadLayout() {
        // Cached for handleUpdateNameClick. It is refreshed on every load, including offline ones.
        this.userId = this.loginManager.getUserId();
        if (this.isInternet()) {
            // The id string is parsed with Integer.parseInt, which throws NumberFormatException
            // for a non-numeric id. The response goes to GeneralFragmentCallback.
            ApiClient.getInstance(this.getContext()).getApi().getUserProfile(Integer.parseInt(this.loginManager.getUserId())).enqueue(new GeneralFragmentCallback(this));
        } else {
            // The offline path stops the refresh spinner, hides the content and the save button,
            // and shows the no-internet panel in their place.
            this.binding.swipeRefresh.setRefreshing(false);
            this.binding.contentLayout.setVisibility(View.GONE);
            this.binding.noInternetLayout.setVisibility(View.VISIBLE);
            this.binding.saveNameButton.setVisibility(View.GONE);
        }
    }
}
