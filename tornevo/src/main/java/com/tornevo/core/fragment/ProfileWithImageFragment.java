/*
 * Shows the signed-in user's profile screen, lets the user change the avatar and display name, and
 * links out to update-profile, security, referral and developer-access screens.
 * UserProfileViewModel.getUserDetails(this) loads the details, and the ProfileView2 overrides
 * setProfile and noData take the result and fill or hide the layouts. An avatar change runs as a
 * chain: pickNewImage opens the system picker, onActivityResult passes the picked URI to
 * startCrop, the cropImage launcher returns the crop, onImageCropped uploads it through
 * ImageHelperViewModel, and the UploadView override uploadedSuccessfully hands the stored path to
 * updateProfile. A tap counter fetches remote config values, shows a pin dialog, and on a matching
 * pin writes screenshot flags and an expiry time to sharedPreferences and then restarts the app.
 * binding, both view models and container are assigned in onCreateView and onViewCreated, so every
 * handler and callback assumes those have already run.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.Appx;
import com.tornevo.core.R;
import com.tornevo.core.activity.DeveloperAccessActivity;
import com.tornevo.core.activity.ReferralActivity;
import com.tornevo.core.activity.SplashActivity;
import com.tornevo.core.model.ConfigurationModel;
import com.tornevo.core.model.GeneralModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;
import com.tornevo.core.viewmodel.ImageHelperViewModel;
import com.tornevo.core.viewmodel.UserProfileViewModel;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.config.AppConfig;
import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import app.binding.OtpCardBinding;
import databinding.ProfileWithImageBinding;
import functions.SurveySubmitListener;
import listeners.ProfileView2;
import listeners.UploadView;
import logging.Logger;
import monitoring.Monitor;
import remoteconfig.FetchTask;
import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigSettings;
import reporting.LogTask;
import reporting.ReportController;
import reporting.ReporterCore;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import text.StringFormatter;

public final class ProfileWithImageFragment extends CustomFragment implements ProfileView2, UploadView {
    /**
     * Request code passed with the picker intent in pickNewImage and matched in onActivityResult
     * to recognise that result.
     */
    private static final int PICK_IMAGE_REQUEST = 2271;
    private UserProfileViewModel viewModel;
    /**
     * Holds -1 until onViewCreated reads the "container" argument. The replace transactions for
     * the update-profile and security screens use it as their target view id.
     */
    private int container = -1;
    private final AppConfig configHelper = AppConfig.INSTANCE;
    /**
     * URI of the most recent successful crop. onImageCropped sets it and uses it both for the
     * preview and as the upload source.
     */
    private Uri imageUri;
    private ImageHelperViewModel imageHelperViewModel;
    private ProfileWithImageBinding binding;
    /**
     * Registered in the constructor because the Activity Result API requires registration before
     * the fragment is started. startCrop launches it with the picked image.
     */
    private final ActivityResultLauncher cropImage;
    public static final ProfileFragmentCompanion Companion = new ProfileFragmentCompanion();

    /**
     * Evaluated once per instance. It is true only when the configuration has been updated and its
     * HIDE_UPDATE_PROFILE value is exactly "1", and the configuration is not loaded at all
     * otherwise. It decides whether levelText is shown.
     */
    private final boolean hideUpdateProfile = AppConfig.isConfigurationUpdated() ? "1".equals(AppConfig.loadConfiguration().getBasic().getHIDE_UPDATE_PROFILE()) : false;

    /**
     * Currency list taken from dashboardViewModel. When the spinner is shown, "Select Currency" is
     * inserted at index 0 of this same list.
     */
    List<String> curriences;
    String selectedCurrency;
    /**
     * The currency spinner is shown only when this is true and curriences is non-empty. In every
     * other case spinnerLayout is hidden.
     */
    private final boolean enableMultiCurrency = false;
    /**
     * Counts taps toward the remote pin fetch. Starting at 1, the first six taps raise it to 7,
     * the seventh tap finds 7, starts the fetch and resets the counter to 1.
     */
    private int counter = 1;
    private final boolean enableAppUiRevamp = AppConfig.isAppUiRevampEnabled();

    /**
     * The crop result callback is a ProfileRefreshListener bound to this fragment. The launcher is
     * checked for null before it is stored, because the field is final and later launches depend
     * on it.
     */
    public ProfileWithImageFragment() {
        ActivityResultLauncher register = registerForActivityResult(
                new CropImageContract(),
                new ProfileRefreshListener(this)
        );
        Intrinsics.checkNotNullExpressionValue(register, "registerForActivityResult(...)");
        this.cropImage = register;
    }

    /**
     * This public static method, like the other public static ones below, only forwards to a
     * private handler so that code outside the class can reach it. The callback is passed where a
     * SurveySubmitListener is expected.
     */
    public static void invokeConfigCallback(com.tornevo.core.activity.ChannelPickerCallback callback, Object result) {
        forwardConfigResult(callback, result);
    }

    public static void dismissAlert(DialogInterface dialogInterface, int which) {
        onNoInternetOkClicked(dialogInterface, which);
    }

    public static void verifyDeveloperPin(OtpCardBinding otpBinding, long pin, ProfileWithImageFragment fragment, Dialog dialog, View view) {
        showDeveloperDialog$lambda$7(otpBinding, pin, fragment, dialog, view);
    }

    public static Unit onConfigFetched(RemoteConfig remoteConfig, ProfileWithImageFragment fragment, Boolean it) {
        return activateRemoteConfig$lambda$3(remoteConfig, fragment, it);
    }

    public static void onConfigFetchFailed(ProfileWithImageFragment fragment, Exception e) {
        handleRemoteConfigFailure(fragment, e);
    }

    /**
     * A failed crop shows a toast with the error message, or the text "null" when no throwable is
     * attached. The image is not changed in that case. A successful crop stores the URI, loads it
     * into avatarImage as an immediate preview, and starts the upload with this fragment as the
     * UploadView.
     */
    private static final void onImageCropped(ProfileWithImageFragment fragment, CropImageView.CropResult result) {
        if (!result.isSuccessful()) {
            FragmentActivity activity = fragment.requireActivity();
            Throwable th = result.getError();
            Toast.makeText(activity, "Failed to crop image: " + (th != null ? th.getMessage() : null), Toast.LENGTH_SHORT).show();
            return;
        }
        fragment.imageUri = result.getUriContent();
        ProfileWithImageBinding binding = fragment.binding;
        if (binding == null) {
            // Intrinsics.throwUninitializedPropertyAccessException always throws, so the following
            // throw null is never reached. The same pattern guards binding and the view models
            // throughout the class.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.avatarImage.setVisibility(View.VISIBLE);
        ProfileWithImageBinding binding2 = fragment.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Glide.with(binding2.profileLayout.getContext()).load(fragment.imageUri).into(fragment.binding.avatarImage);
        ImageHelperViewModel imageHelperViewModel = fragment.imageHelperViewModel;
        if (imageHelperViewModel != null) {
            imageHelperViewModel.uploadByApi(fragment, ".jpg", fragment.imageUri, null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("imageHelperViewModel");
            throw null;
        }
    }

    /**
     * Attaches click listeners to the avatar, update-profile, password and save views, and to
     * nameText. It reads binding, so it must run after onCreateView, which is why onViewCreated
     * calls it near its end.
     */
    private final void onClicks() {
        ProfileWithImageBinding binding = ProfileWithImageFragment.this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ProfileClickListener listener = new ProfileClickListener(this, 3);
        binding.avatarImage.setOnClickListener(listener);

        ProfileWithImageBinding binding1 = ProfileWithImageFragment.this.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding1.levelText.setOnClickListener(new ProfileClickListener(this, 4));

        ProfileWithImageBinding binding2 = ProfileWithImageFragment.this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.updatePasswordText.setOnClickListener(new ProfileClickListener(this, 5));

        ProfileWithImageBinding binding3 = ProfileWithImageFragment.this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding3.saveButton.setOnClickListener(new ProfileClickListener(this, 6));

        ProfileWithImageBinding binding4 = ProfileWithImageFragment.this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // nameText is shown only when ACTIVATE_SCREENSHOT is already true in sharedPreferences.
        // With the flag missing or false it is GONE.
        binding4.nameText.setVisibility(!sharedPreferences.getBoolean("ACTIVATE_SCREENSHOT", false) ? View.GONE : View.VISIBLE);

        ProfileWithImageBinding binding5 = ProfileWithImageFragment.this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding5.nameText.setOnClickListener(new ProfileClickListener(this, 0));
    }

    /**
     * Replaces the container's content with a ProfileFragment under the back-stack name
     * "UpdateProfile", so the back button returns to this screen. The new fragment receives the
     * same container id so it can push further screens into it.
     */
    private static final void onUpdateProfileClicked(ProfileWithImageFragment fragment, View view) {
        FragmentManager supportFragmentManager = fragment.requireActivity().getSupportFragmentManager();
        // Calling getClass() dereferences the manager and throws NullPointerException at once if
        // it is null, before a transaction is started.
        supportFragmentManager.getClass();
        FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
        backStackRecord.addToBackStack("UpdateProfile");
        int container = fragment.container;
        backStackRecord.replace(container, new ProfileFragment(container), null);
        backStackRecord.commit();
    }

    /**
     * Works the same way as the update-profile handler, but pushes a SecurityFragment under the
     * back-stack name "Security".
     */
    private static final void onSecurityClicked(ProfileWithImageFragment fragment, View view) {
        FragmentManager supportFragmentManager = fragment.requireActivity().getSupportFragmentManager();
        supportFragmentManager.getClass();
        FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
        backStackRecord.addToBackStack("Security");
        backStackRecord.replace(fragment.container, new SecurityFragment(), null);
        backStackRecord.commit();
    }

    /**
     * The connectivity check comes first. When offline, a cancelable "No Internet Connection"
     * alert is shown and nothing else happens. When online, the name is read from countryText,
     * which setProfile fills with the user's name.
     */
    private static final void onSaveNameClicked(ProfileWithImageFragment fragment, View view) {
        if (AppUtils.isInternetConnected(fragment.context)) {
            fragment.binding.countryText.setCursorVisible(false);
            String name = fragment.binding.countryText.getText().toString();
            // Only a zero-length name is rejected, because the text is not trimmed. For example,
            // "" shows the blank-name toast, while a single space " " goes on to the update.
            if (name.length() == 0) {
                Toast.makeText(fragment.getActivity(), "Your Name cannot be blank", Toast.LENGTH_SHORT).show();
                return;
            }
            // The progress dialog is created here and then handed to updateName together with the
            // context and the name.
            ProgressDialog progressDialog = new ProgressDialog(fragment.getActivity());
            progressDialog.setTitle("Updating Name");
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
            UserProfileViewModel viewModel = fragment.viewModel;
            if (viewModel != null) {
                viewModel.updateName(fragment.context, name, progressDialog);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setMessage("No Internet Connection");
        builder.setCancelable(true).setPositiveButton("Ok", new com.tornevo.core.activity.DialogClickListener(12)).create().show();
    }

    /**
     * Closes the no-connection alert when its button is pressed. The public static dismissAlert
     * method reaches it from outside the class.
     */
    private static final void onNoInternetOkClicked(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    private static final void onDeveloperAccessClicked(ProfileWithImageFragment fragment, View view) {
        fragment.startActivity(new Intent(fragment.getActivity(), DeveloperAccessActivity.class));
    }

    private static final void onChangeAvatarClicked(ProfileWithImageFragment fragment, View view) {
        fragment.pickNewImage();
    }

    /**
     * Starts a fresh details load with this fragment as the ProfileView2 receiver. setProfile or
     * noData therefore redraw the screen, just as they do after the first load in onViewCreated.
     */
    private static final void reloadUserDetails(ProfileWithImageFragment fragment) {
        UserProfileViewModel viewModel = fragment.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        viewModel.getUserDetails(fragment);
    }

    private static final void onReferEarnClicked(ProfileWithImageFragment fragment, View view) {
        fragment.startActivity(new Intent(fragment.requireActivity(), ReferralActivity.class));
    }

    // Seven taps fetch the remote screenshot pin and open the pin dialog
    private static final void onScreenshotUnlockTapped(ProfileWithImageFragment fragment, View view) {
        // When screenshots are already enabled, the tap only shows a toast and the counter keeps
        // its value.
        if (fragment.sharedPreferences.getBoolean("ACTIVATE_SCREENSHOT", false)) {
            Toast.makeText(fragment.context, "Screenshot Already Enabled", Toast.LENGTH_SHORT).show();
        } else if (fragment.counter == 7) {
            fragment.activateRemoteConfig();
            fragment.counter = 1;
        } else if (fragment.counter < 7) {
            fragment.counter++;
        }
    }

    /**
     * Asks for content of any image MIME type through a chooser titled with the given prompt. The
     * result returns to onActivityResult tagged with PICK_IMAGE_REQUEST.
     */
    private final void pickNewImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        startActivityForResult(Intent.createChooser(intent, "Select Image from here..."), PICK_IMAGE_REQUEST);
    }

    public static void openReferral(ProfileWithImageFragment fragment, View view) {
        onReferEarnClicked(fragment, view);
    }

    public static void countScreenshotTap(ProfileWithImageFragment fragment, View view) {
        onScreenshotUnlockTapped(fragment, view);
    }

    public static void openDeveloperAccess(ProfileWithImageFragment fragment, View view) {
        onDeveloperAccessClicked(fragment, view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        String.valueOf(resultCode);
        String.valueOf(intent);
        Logger.log();
        // Only a picked image with a non-null URI goes on to cropping; cancels and other request
        // codes are ignored.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && intent != null && intent.getData() != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                startCrop(uri);
            }
        }
    }

    /**
     * A null URI is ignored. Otherwise the cropper opens with guidelines shown and PNG set as the
     * output compression format.
     */
    private void startCrop(Uri uri) {
        if (uri != null) {
            Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
            // The picked image always passes through the cropper before upload; the result arrives
            // in onImageCropped.
            CropImageOptions options = new CropImageOptions();
            options.guidelines = CropImageView.Guidelines.ON;
            options.outputCompressFormat = format;
            cropImage.launch(new CropImageContractOptions(uri, options));
        }
    }

    public static void openUpdateProfile(ProfileWithImageFragment fragment, View view) {
        onUpdateProfileClicked(fragment, view);
    }

    public static void onCropResult(ProfileWithImageFragment fragment, CropImageView.CropResult result) {
        onImageCropped(fragment, result);
    }

    public static void dismissDeveloperDialog(Dialog dialog, View view) {
        onDeveloperDialogCloseClicked(dialog, view);
    }

    public static void openSecurity(ProfileWithImageFragment fragment, View view) {
        onSecurityClicked(fragment, view);
    }

    public static void onAvatarClicked(ProfileWithImageFragment fragment, View view) {
        onChangeAvatarClicked(fragment, view);
    }

    public static void refreshProfile(ProfileWithImageFragment fragment) {
        reloadUserDetails(fragment);
    }

    public static void submitName(ProfileWithImageFragment fragment, View view) {
        onSaveNameClicked(fragment, view);
    }


    // ✅ onCreateView() - Inflate layout aur binding set karein
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ProfileWithImageBinding inflate = ProfileWithImageBinding.inflate(getLayoutInflater());
        this.binding = inflate;

        RelativeLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Both values come from the inherited dashboardViewModel. They are read before the spinner
        // decision further down.
        curriences = dashboardViewModel.getCurrencies();
        selectedCurrency = dashboardViewModel.getCurrency();
        // These six layouts are hidden on every creation, whatever the later profile data is.
        binding.supportLayout.setVisibility(View.GONE);
        binding.deleteLayout.setVisibility(View.GONE);
        binding.logoutLayout.setVisibility(View.GONE);
        binding.shareLayout.setVisibility(View.GONE);
        binding.linkLayout.setVisibility(View.GONE);
        binding.phoneLayout.setVisibility(View.GONE);
        // requireArguments throws IllegalStateException when the fragment has no arguments. A
        // missing "container" key yields 0.
        this.container = requireArguments().getInt("container");
        // Each link label gets one UnderlineSpan covering the whole string, from 0 to its length,
        // so it looks like a link.
        SpannableString spannableString = new SpannableString("Update Password");
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        binding.updatePasswordText.setText(spannableString);
        SpannableString spannableString2 = new SpannableString(AppUtils.getStringResource(R.string.update_profile));
        spannableString2.setSpan(new UnderlineSpan(), 0, spannableString2.length(), 0);
        binding.levelText.setText(spannableString2);

        binding.levelText.setVisibility(hideUpdateProfile ? View.GONE : View.VISIBLE);
        SpannableString spannableString3 = new SpannableString("Refer and Earn");
        spannableString3.setSpan(new UnderlineSpan(), 0, spannableString3.length(), 0);
        binding.usernameText.setText(spannableString3);
        // ViewModelProvider(this) scopes both view models to this fragment, so a recreated view
        // gets the same instances back.
        this.viewModel = new ViewModelProvider(this).get(UserProfileViewModel.class);
        this.imageHelperViewModel = new ViewModelProvider(this).get(ImageHelperViewModel.class);
        UserProfileViewModel userProfileViewModel = this.viewModel;
        if (userProfileViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        userProfileViewModel.getUserDetails(this);

        // Pull-to-refresh gives its events to a ProfileRefreshListener. setProfile and noData both
        // stop the refresh indicator when a result arrives.
        binding.refreshLayout.setOnRefreshListener(
                new ProfileRefreshListener(this));

        ConfigurationModel configurationModel = dashboardViewModel.getConfigurationModel();

        // The referral link is shown only when a configuration model exists and its
        // enableReferEarn value equals "1". For example, null, "" and "0" all hide it.
        if (configurationModel == null || AppUtils.isEmptyString(configurationModel.getEnableReferEarn())) {
            binding.usernameText.setVisibility(View.GONE);
        } else {
            binding.usernameText.setVisibility(Intrinsics.areEqual(configurationModel.getEnableReferEarn(), "1") ? View.VISIBLE : View.GONE);
        }

        ProfileWithImageBinding binding = ProfileWithImageFragment.this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ProfileClickListener listener = new ProfileClickListener(this, 1);
        binding.usernameText.setOnClickListener(listener);

        if (!AppUtils.isEmptyList(this.curriences) && this.enableMultiCurrency) {
            List<String> list = this.curriences;
            if (list == null) {
                Intrinsics.throwUninitializedPropertyAccessException("curriences");
                throw null;
            } else {
                // Inserting the placeholder shifts every currency up by one, so the indexOf below
                // returns the matching adapter position. For example, ["USD","EUR"] with "EUR"
                // selected becomes ["Select Currency","USD","EUR"] and selects position 2.
                list.add(0, "Select Currency");
            }
            binding.spinnerLayout.setVisibility(View.VISIBLE);
            ProfileWithImageBinding binding1 = ProfileWithImageFragment.this.binding;
            if (binding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Context context = this.context;
            List<String> currencyList = this.curriences;
            if (currencyList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("curriences");
                throw null;
            }
            ArrayAdapter spinnerAdapter = AppUtils.createSpinnerAdapter(context, currencyList, android.R.layout.simple_spinner_item, android.R.layout.simple_spinner_dropdown_item);
            binding1.spinner.setAdapter(spinnerAdapter);
            // An empty selected currency leaves the spinner at its default first item, which is
            // the placeholder.
            if (!AppUtils.isEmptyString(this.selectedCurrency)) {
                ProfileWithImageBinding binding2 = ProfileWithImageFragment.this.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                List<String> list2 = this.curriences;
                if (list2 != null) {
                    String currency = this.selectedCurrency;
                    if (currency != null) {
                        binding2.spinner.setSelection(list2.indexOf(currency));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("selectedCurrency");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("curriences");
                    throw null;
                }
            }
            try {
                ProfileWithImageBinding binding3 = ProfileWithImageFragment.this.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding3.spinner.setOnItemSelectedListener(new CurrencySelectionListener(this, 1));
            } catch (Exception e) {
                // Write the error to the crash log
                Monitor monitor = Monitor.getInstance();
                String message = e.toString();
                ReporterCore core = monitor.core;
                // Each log entry carries the milliseconds elapsed since the reporter core's
                // startTime along with the exception text. It is queued on the controller's
                // worker, so it is written off the UI thread.
                long elapsed = System.currentTimeMillis() - core.startTime;
                ReportController controller = core.controller;
                LogTask logTask = new LogTask(controller, elapsed, message);
                controller.worker.submit(logTask);
            }
        } else {
            ProfileWithImageBinding binding5 = ProfileWithImageFragment.this.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding5.spinnerLayout.setVisibility(View.GONE);
        }
         onClicks();

        // Applies only when the app UI revamp setting was on at construction. It sets a fixed
        // version label and makes progressFrame clickable with its own listener.
        if (this.enableAppUiRevamp) {
            binding.topText.setText("v1.7.3 (173)");
            ProfileWithImageBinding binding5 = ProfileWithImageFragment.this.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            binding5.progressFrame.setEnabled(true);
            ProfileWithImageBinding binding6 = ProfileWithImageFragment.this.binding;
            if (binding6 != null) {
                binding6.progressFrame.setOnClickListener(new ProfileClickListener(this, 2));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    /**
     * Builds settings with a minimum fetch interval of 3600 seconds, which is one hour. It submits
     * a FetchTask with those settings to the config executor and then starts a fetch. Success
     * passes through a ConfigFetchSuccessListener that wraps a ChannelPickerCallback, and failure
     * goes to a ConfigFetchFailureListener bound to this fragment.
     */
    private final void activateRemoteConfig() {
        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        Intrinsics.checkNotNullExpressionValue(remoteConfig, "getInstance(...)");
        RemoteConfigSettings settingsBuilder = new RemoteConfigSettings();
        settingsBuilder.setMinimumFetchIntervalInSeconds(3600L);
        RemoteConfigSettings settings = new RemoteConfigSettings(settingsBuilder);
        FetchTask fetchTask = new FetchTask(0, remoteConfig, settings);
        Tasks.call(remoteConfig.executor, fetchTask);
        Task task = remoteConfig.fetch();
        com.tornevo.core.activity.ChannelPickerCallback callback = new com.tornevo.core.activity.ChannelPickerCallback(4, remoteConfig, this);
        task.
                addOnSuccessListener(new ConfigFetchSuccessListener(callback, 0)).
                addOnFailureListener(new ConfigFetchFailureListener(this, 1));
    }

    /**
     * Reads the pin and the timer from the fetched config, opens the pin dialog, and then stores
     * both values. A timer of 0 is replaced by 60 seconds. For example, 0 is stored as 60 and 120
     * is stored as 120 under SS_ACTIVATION_TIME.
     */
    private static final Unit activateRemoteConfig$lambda$3(RemoteConfig remoteConfig, ProfileWithImageFragment fragment, Boolean it) {
        long pin = remoteConfig.getLong("screenshot_enable_code");
        long timer = remoteConfig.getLong("timer");
        fragment.showDeveloperDialog(pin);
        fragment.sharedPreferences.edit().putLong("SS_ACTIVATION_TIME", timer == 0 ? 60L : timer).apply();
        fragment.sharedPreferences.edit().putLong("SS_PIN", pin).apply();
        return Unit.INSTANCE;
    }

    /**
     * Passes the fetch result unchanged to the listener's invoke method.
     */
    private static final void forwardConfigResult(SurveySubmitListener listener, Object obj) {
        listener.invoke(obj);
    }

    /**
     * Any fetch failure produces only a "Fetch Failed" toast. The counter has already been reset,
     * so the next attempt again takes seven taps.
     */
    private static final void handleRemoteConfigFailure(ProfileWithImageFragment fragment, Exception it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Toast.makeText(fragment.context, "Fetch Failed", Toast.LENGTH_SHORT).show();
    }

    /**
     * The window background is made transparent so only the card layout shows. Touches outside the
     * dialog do not close it. The verify button checks the entered pin, and the icon dismisses the
     * dialog.
     */
    private final void showDeveloperDialog(long pin) {
        OtpCardBinding binding = OtpCardBinding.inflate(getLayoutInflater());

        final Dialog dialog = new Dialog(this.context);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        dialog.setContentView(binding.card);
        dialog.setCanceledOnTouchOutside(false);

        com.tornevo.core.activity.DeveloperPinClickListener developerPinClickListener = new com.tornevo.core.activity.DeveloperPinClickListener(binding, pin, this, dialog);

        binding.verifyButton.setOnClickListener(developerPinClickListener);

        DialogDismissClickListener dialogDismissClickListener = new DialogDismissClickListener(dialog, 7);
        binding.iconImage.setOnClickListener(dialogDismissClickListener);

        dialog.show();
    }

    private static final void showDeveloperDialog$lambda$7(OtpCardBinding binding, long pin, ProfileWithImageFragment fragment, Dialog dialog, View view) {
        // Compares the entered text with the decimal string of the pin. For example, pin 4821
        // matches only the exact text "4821". A mismatch leaves the dialog open and shows "Invalid
        // pin".
        if (Intrinsics.areEqual(binding.otpView.getOTP(), String.valueOf(pin))) {
            // Uses the duration stored by the config handler and falls back to 60 seconds when
            // none is stored.
            long activationTime = fragment.sharedPreferences.getLong("SS_ACTIVATION_TIME", 60L);
            String str = String.format(Locale.ENGLISH, "Enabled Screenshot for Next %ds. Restarting the app", Arrays.copyOf(new Object[]{Long.valueOf(activationTime)}, 1));
            Toast.makeText(fragment.context, str, Toast.LENGTH_SHORT).show();
            fragment.sharedPreferences.edit().putBoolean("ACTIVATE_SCREENSHOT", true).apply();
            dialog.dismiss();
            // The expiry is an absolute epoch-millisecond time. For example, 60 seconds at a
            // current time of T gives T + 60000.
            long expiryTime = (activationTime * 1000) + System.currentTimeMillis();
            fragment.sharedPreferences.edit().putLong("SS_EXPIRED_TIME", expiryTime).apply();
            // The flag and expiry are written before the process restart so the new launch reads
            // them. SplashActivity starts in a new task with the top cleared, and finishAffinity
            // drops the old activities.
            Appx.instance.killApp();
            Intent intent = new Intent(fragment.context, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(intent);
            fragment.requireActivity().finishAffinity();
            return;
        }
        Toast.makeText(fragment.context, "Invalid pin", Toast.LENGTH_SHORT).show();
    }

    /**
     * Closes the pin dialog without storing anything. The public static dismissDeveloperDialog
     * method reaches it from outside the class.
     */
    private static final void onDeveloperDialogCloseClicked(Dialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public void setProfile(GeneralModel generalModel) {
        Intrinsics.checkNotNullParameter(generalModel, "userModel");
        // Stops the pull-to-refresh indicator, whether this load came from pull-to-refresh or from
        // the first request.
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.setRefreshing(false);
        }

        // The avatar is loaded only while the fragment is attached. An empty photo shows the
        // placeholder drawable directly, and a failed URL load falls back to the same placeholder.
        if (isAdded()) {
            Context context = this.context;
            ProfileWithImageBinding binding1 = ProfileWithImageFragment.this.binding;
            if (binding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            String photo = generalModel.getPhoto();
            boolean photoEmpty = AppUtils.isEmptyString(photo);
            DiskCacheStrategy strategy = DiskCacheStrategy.AUTOMATIC;
            if (!photoEmpty) {
                Glide.with(context).load(photo).diskCacheStrategy(strategy).placeholder(R.drawable.avatar_placeholder).error(R.drawable.avatar_placeholder).into(binding1.avatarImage);
            } else {
                Glide.with(context).load(Integer.valueOf(R.drawable.avatar_placeholder)).diskCacheStrategy(strategy).into(binding1.avatarImage);
            }
        }

        int visibility = View.GONE;
        // An empty date of birth, or the "0000-00-00" value, hides addressLayout.
        if (!AppUtils.isEmptyString(generalModel.getDob()) && !generalModel.getDob().equals("0000-00-00")) {
            // "EEE, d MMM yyyy": the part after the comma holds day, month and year
            String[] parts = AppUtils.formatDate(generalModel.getDob(), "EEE, d MMM yyyy").split(",");
            String datePart = parts[1];
            // Trace for " 5 Mar 2001", which has length 11: the day is substring(0,2), giving "
            // 5", the month is substring(3,6), giving "Mar", and the year is substring(7), giving
            // "2001". Each is then passed through trimText. With a two-digit day the same offsets
            // cut " 15", " Mar" and " 2001".
            String day = AppUtils.trimText(datePart.substring(0, datePart.length() - 9));
            String month = AppUtils.trimText(datePart.substring(3, datePart.length() - 5));
            String year = AppUtils.trimText(datePart.substring(7));
            // Integer.parseInt throws NumberFormatException unless the trimmed day text is a plain
            // integer.
            binding.dobText.setText(AppUtils.formatDayOfMonth(Integer.parseInt(day)) + " " + month + " " + year);
            visibility = View.VISIBLE;
        }
        binding.addressLayout.setVisibility(visibility);

        int visibility2 = View.GONE;
        // Height, weight and gender each show their own layout only when the value is non-empty,
        // and stay GONE otherwise.
        if (!AppUtils.isEmptyString(generalModel.getHeight())) {
            binding.statusText.setText(StringFormatter.format(generalModel.getHeight(), " CM"));
            visibility2 = View.VISIBLE;
        }
        binding.socialLayout.setVisibility(visibility2);

        int visibility3 = View.GONE;
        if (!AppUtils.isEmptyString(generalModel.getWeight())) {
            binding.pageCount.setText(StringFormatter.format(generalModel.getWeight(), " KG"));
            visibility3 = View.VISIBLE;
        }
        binding.pageLayout.setVisibility(visibility3);

        int visibility4 = View.GONE;
        if (!AppUtils.isEmptyString(generalModel.getGender())) {
            binding.addressText.setText(AppUtils.formatGender(generalModel.getGender()));
            visibility4 = View.VISIBLE;
        }
        binding.genderText.setVisibility(visibility4);

        // Name, phone and email are set without an emptiness check, so an empty value clears the
        // field.
        binding.countryText.setText(generalModel.getName());
        binding.phoneText.setText(generalModel.getPhone());
        binding.emailText.setText(generalModel.getEmail());
        // After data arrives, the top, header and password layouts are hidden and infoLayout is
        // shown, which reverses the state noData sets.
        binding.topLayout.setVisibility(View.GONE);
        binding.headerLayout.setVisibility(View.GONE);
        binding.infoLayout.setVisibility(View.VISIBLE);
        binding.passwordLayout.setVisibility(View.GONE);

        if (!AppUtils.isEmptyString(generalModel.getDistrict())) {
            binding.districtText.setText(generalModel.getDistrict());
        }

        // Each non-empty info value is saved to the LoginManager preferences and then shown in its
        // text view. An empty value leaves both the stored value and the text unchanged.
        if (!AppUtils.isEmptyString(generalModel.getInfoOne())) {
            this.loginManager.setInfoOne(generalModel.getInfoOne());
            binding.shareText.setText(generalModel.getInfoOne());
        }

        if (!AppUtils.isEmptyString(generalModel.getInfoTwo())) {
            LoginManager loginManager = this.loginManager;
            String infoTwo2 = generalModel.getInfoTwo();
            // The second to fifth info values are stored under the keys "info_2" to "info_5"
            // through ActivityUtils.setPreference on the LoginManager's preferences.
            com.tornevo.core.activity.ActivityUtils.setPreference(loginManager.preferences, "info_2", infoTwo2);
            binding.logoutText.setText(generalModel.getInfoTwo());
        }
        if (!AppUtils.isEmptyString(generalModel.getInfoThree())) {
            LoginManager loginManager2 = this.loginManager;
            String infoThree2 = generalModel.getInfoThree();
            com.tornevo.core.activity.ActivityUtils.setPreference(loginManager2.preferences, "info_3", infoThree2);
            binding.supportText.setText(generalModel.getInfoThree());
        }
        if (!AppUtils.isEmptyString(generalModel.getInfofour())) {
            LoginManager loginManager3 = this.loginManager;
            String infofour2 = generalModel.getInfofour();
            com.tornevo.core.activity.ActivityUtils.setPreference(loginManager3.preferences, "info_4", infofour2);
            binding.linkText.setText(generalModel.getInfofour());
        }
        if (!AppUtils.isEmptyString(generalModel.getInfofive())) {
            LoginManager loginManager4 = this.loginManager;
            String infofive2 = generalModel.getInfofive();
            com.tornevo.core.activity.ActivityUtils.setPreference(loginManager4.preferences, "info_5", infofive2);
            binding.socialText.setText(generalModel.getInfofive());
        }

        // 🔹 Important: Notify MainHomeFragment about the settings update
        SettingsInterface settingsInterface = MainHomeFragment.settingsInterface;
        // The listener is a static field that stays null until a receiver sets it, and the
        // notification is skipped while it is null.
        if (settingsInterface != null) {
            settingsInterface.onProfileUpdated();
        }
    }

    @Override
    public void noData() {
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.setRefreshing(false);
        }
        binding.infoLayout.setVisibility(View.GONE);
        binding.passwordLayout.setVisibility(View.VISIBLE);
        binding.saveButton.setVisibility(View.GONE);
    }

    @Override
    public void uploadedSuccessfully(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        UserProfileViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.updateProfile(path);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
