/*
 * Runs a support form where the user picks an issue, describes it and can attach one image before
 * sending a help request. onCreate registers the result launchers, and onViewCreated fills the
 * issue spinner, prefills name, email and phone from loginManager and wires the buttons. An
 * attached image goes through one of the launchers to imageHelperViewModel.uploadByApi, and
 * uploadedSuccessfully stores the returned URL in imageUrl, which the next submit sends. Submit
 * validates the fields, shows pDialog and calls helpViewModel.callHelp with this fragment as the
 * listener. onSuccess or onFailure then dismisses pDialog, and showReportDialog shows a
 * confirmation for two seconds.
 */
package com.tornevo.core.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.activity.AppTutorialActivity;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.viewmodel.HelpViewModel;
import com.tornevo.core.viewmodel.ImageHelperViewModel;

import app.config.AppConfig;
import app.binding.HelpFragmentBinding;
import listeners.ReportView;
import listeners.UploadView;
import picker.PhotoPickerRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class HelpFragment extends CustomFragment implements ReportView, UploadView {
    public static final String TAG = "HelpFragment";
    @SuppressLint({"StaticFieldLeak"})
    private ProgressDialog pDialog;
    /**
     * Position 0 holds the "select your issue" prompt and the real issues start at 1, so a
     * selected position of 0 means no issue was chosen.
     */
    private final ArrayList<String> issueList = new ArrayList<>();
    /**
     * Set to this in onViewCreated and passed to callHelp as the listener, so it stays null until
     * the view exists.
     */
    private HelpFragment helpFragment;
    private Dialog chooseImage;

    private HelpViewModel helpViewModel;
    private ImageHelperViewModel imageHelperViewModel;
    /**
     * Empty until uploadedSuccessfully runs, and set back to empty by resetView. A submit before
     * an upload returns sends it empty.
     */
    private String imageUrl = "";
    /**
     * The content URI given to the camera before capture, read again in handleCameraImage to
     * upload the captured file.
     */
    private Uri imageToUploadUri;
    private ActivityResultLauncher cameraPermissionLauncher;
    private ActivityResultLauncher galleryLauncher;
    private ActivityResultLauncher cameraLauncher;
    private ActivityResultLauncher pickMediaLauncher;
    private HelpFragmentBinding binding;
    private AppConfig configHelper = AppConfig.instance;

    /**
     * Each of these four flags is true only when the configuration has been updated and its value
     * is exactly "1". They are read once at construction and decide whether the matching button is
     * shown.
     */
    private boolean whatsappSupportInHelpFragment;
    private boolean telegramSupportInHelpFragment;
    private boolean watchAppTutorialInHelpFragment;
    private boolean callUsInHelpFragment;

    public HelpFragment() {
        // isConfigurationUpdated is checked first, so loadConfiguration is never called while it
        // returns false.
        whatsappSupportInHelpFragment = AppConfig.isConfigurationUpdated() && "1".equals(AppConfig.loadConfiguration().getSocial().getWHATSAPP_SUPPORT_IN_HELP_FRAGMENT());
        telegramSupportInHelpFragment = AppConfig.isConfigurationUpdated() && "1".equals(AppConfig.loadConfiguration().getSocial().getTELEGRAM_SUPPORT_IN_HELP_FRAGMENT());
        watchAppTutorialInHelpFragment = AppConfig.isConfigurationUpdated() && "1".equals(AppConfig.loadConfiguration().getBasic().getWATCH_APP_TUTORIAL_IN_HELP_FRAGMENT());
        callUsInHelpFragment = AppConfig.isConfigurationUpdated() && "1".equals(AppConfig.loadConfiguration().getSocial().getCALL_US_IN_HELP_FRAGMENT());
    }

    /**
     * Read from the "paymentFailed" argument. When true it preselects the first issue and makes
     * the ticket dialog finish the host activity.
     */
    boolean isPaymentFailed;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = HelpFragmentBinding.inflate(getLayoutInflater(), container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        helpViewModel = new ViewModelProvider(this).get(HelpViewModel.class);
        imageHelperViewModel = new ViewModelProvider(this).get(ImageHelperViewModel.class);

        // An empty VmPolicy builder has no detections, so this replaces the process-wide VM policy
        // with one that flags nothing.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        binding.infoText.setVisibility(View.GONE);

        helpFragment = this;

        // Without arguments, or if the read throws, isPaymentFailed stays false.
        if (getArguments() != null) {
            try {
                isPaymentFailed = getArguments().getBoolean("paymentFailed", false);
            } catch (Exception e) {
                e.printStackTrace();
                isPaymentFailed = false;
            }
        }

        binding.imageIcon.setVisibility(View.GONE);
        binding.imagePreview.setVisibility(View.GONE);
        pDialog = new ProgressDialog(getActivity());

        // The prompt is added first so that the issues from the array land at positions 1 and up.
        issueList.add(getActivity().getResources().getString(R.string.select_your_issue));
        issueList.addAll(Arrays.asList(getResources().getStringArray(R.array.choose_your_issue)));
        ArrayAdapter<String> issuelistadapter = new ArrayAdapter<>(getActivity(), R.layout.help_spinner_item, issueList);
        issuelistadapter.setDropDownViewResource(R.layout.help_spinner_item);
        binding.issueSpinner.setAdapter(issuelistadapter);

        if (isPaymentFailed) {
            // Position 1 is the first entry of choose_your_issue, because the prompt sits at 0.
            binding.issueSpinner.setSelection(1);
        }

        binding.submit.setOnClickListener(v -> submitHelpRequest(v));
        binding.addImage.setOnClickListener(v -> handleAddImageClick(v));
        binding.whatsappSupport.setVisibility(whatsappSupportInHelpFragment ? View.VISIBLE : View.GONE);
        binding.telegramSupport.setVisibility(telegramSupportInHelpFragment ? View.VISIBLE : View.GONE);
        binding.appTutorial.setVisibility(watchAppTutorialInHelpFragment ? View.VISIBLE : View.GONE);
        binding.callUs.setVisibility(callUsInHelpFragment ? View.VISIBLE : View.GONE);

        binding.whatsappSupport.setOnClickListener(v -> openSocialLinksFromButton(v));
        binding.telegramSupport.setOnClickListener(v -> contactSupport(v));
        binding.callUs.setOnClickListener(v -> openSocialLinks(v));
        binding.appTutorial.setOnClickListener(v -> openAppTutorial(v));

        // Prefilled from the stored login, so a signed-in user usually only has to fill in the
        // description and the issue.
        binding.name.setText(loginManager.getName());
        binding.email.setText(loginManager.getEmail());
        binding.phone.setText(loginManager.getPhone());


    }

    /**
     * Registers the result launchers in onCreate, before the fragment starts. Camera permission
     * goes to handleCameraPermission, the capture result to handleCameraImage, the gallery pick to
     * handleGalleryImage, and the photo picker's pick to handleUploadedImage.
     */
    private void launchers() {

        cameraPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                this::handleCameraPermission
        );
        cameraLauncher = registerForActivityResult(
                new ActivityResultContracts.TakePicture(),
                this::handleCameraImage
        );
        galleryLauncher = registerForActivityResult(
                new ActivityResultContracts.GetContent(),
                this::handleGalleryImage
        );
        pickMediaLauncher = registerForActivityResult(
                new ActivityResultContracts.PickVisualMedia(),
                this::handleUploadedImage
        );

    }



    /**
     * missingId records which lookup is in progress, so the exception names the first view that is
     * missing. For example, if textCamera is found but textGallery is not, the message names
     * textGallery. The dialog is shown only when both views exist.
     */
    public void openChooseImageDialog() {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.choose_image_from_dialog_box, null, false);
        int missingId = R.id.textCamera;
        TextView textCamera = ViewBindings.findChildViewById(dialogView, R.id.textCamera);
        if (textCamera != null) {
            missingId = R.id.textGallery;
            TextView textGallery = ViewBindings.findChildViewById(dialogView, R.id.textGallery);
            if (textGallery != null) {
                LinearLayout root = (LinearLayout) dialogView;
                chooseImage = new Dialog(getActivity());
                chooseImage.requestWindowFeature(1);
                ActivityUtils.setWindowStyle(0, chooseImage.getWindow());
                chooseImage.setContentView(root);
                chooseImage.show();

                // Each option starts its launcher and then dismisses the dialog stored in
                // chooseImage.
                textCamera.setOnClickListener(view -> handleCameraOption(view));
                textGallery.setOnClickListener(view -> handleGalleryOption(view));
                return;
            }
        }
        String resourceName = dialogView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private void openSocialLinks(View view) {
        AppUtils.callSupport(getActivity(), dashboardViewModel.getSocialLinks());
    }


    private void openAppTutorial(View view) {
        startActivity(new Intent(getActivity(), AppTutorialActivity.class));
    }

    private void submitHelpRequest(View view) {
        // All four text fields must be non-empty and the spinner must be past the prompt, or a
        // single "enter all details" toast is shown.
        if (ActivityUtils.getTextLength(binding.name) != 0 && ActivityUtils.getTextLength(binding.email) != 0
                && ActivityUtils.getTextLength(binding.phone) != 0 && ActivityUtils.getTextLength(binding.description) != 0 && binding.issueSpinner.getSelectedItemPosition() != 0) {

            // Email is checked before phone, so only one toast appears even if both are invalid.
            if (!isEmailValid(binding.email.getText().toString())) {
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.invalid_email), Toast.LENGTH_SHORT).show();
            } else if (!isPhoneNumberValid(binding.phone.getText().toString())) {
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.invalid_phone_num), Toast.LENGTH_SHORT).show();
            } else {
                // Dismissed only in onSuccess or onFailure. Because it is not cancelable, the user
                // waits until one of those callbacks runs.
                pDialog.show();
                pDialog.setMessage(getActivity().getResources().getString(R.string.connecting_to_server));
                pDialog.setCancelable(false);

                // imageUrl is whatever the last finished upload returned, or empty if none has
                // finished.
                helpViewModel.callHelp(helpFragment, binding.email.getText().toString(), binding.description.getText().toString(), binding.phone.getText().toString(), binding.issueSpinner.getSelectedItem().toString(), binding.name.getText().toString(),imageUrl);
            }

        } else {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.enter_all_details), Toast.LENGTH_SHORT).show();

        }
    }

    private void ChooseImageFromCamera() {
        // Fixed file name in the app's own pictures directory, so each capture overwrites the
        // previous one.
        @SuppressLint("Recycle") final File imageToUpload = new File(requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "issue.jpg");
        // FileProvider turns the file into a content URI that the camera app can write to. The
        // authority must match a provider declared for the app.
        imageToUploadUri = FileProvider.getUriForFile(requireActivity(), "com.example.app.provider", imageToUpload);
        cameraLauncher.launch(imageToUploadUri);
    }


    /**
     * Empty input fails before the regex runs. Otherwise the whole string must match
     * Patterns.EMAIL_ADDRESS.
     */
    private boolean isEmailValid(String inputEmail) {
        return !TextUtils.isEmpty(inputEmail) && Patterns.EMAIL_ADDRESS.matcher(inputEmail).matches();
    }

    /**
     * The whole string must match Patterns.PHONE. An empty string is rejected first.
     */
    private boolean isPhoneNumberValid(String inputPhoneNumber) {
        return !TextUtils.isEmpty(inputPhoneNumber) && Patterns.PHONE.matcher(inputPhoneNumber).matches();
    }

    @Override
    public void onFailure() {
        // Only the progress dialog is closed, so the entered form stays in place for another try.
        pDialog.dismiss();
    }

    /**
     * Clears the form and then refills name, email and phone from loginManager. As a result only
     * the description, the issue choice and the attached image are really cleared.
     */
    public void resetView() {

        binding.name.setText("");
        binding.email.setText("");
        binding.phone.setText("");
        binding.description.setText("");
        binding.issueSpinner.setSelection(0);

        binding.imageIcon.setVisibility(View.GONE);
        binding.imagePreview.setVisibility(View.GONE);
        imageUrl = "";

        binding.name.setText(loginManager.getName());
        binding.email.setText(loginManager.getEmail());
        binding.phone.setText(loginManager.getPhone());


    }

    @Override
    public void onSuccess() {

        // The form is reset only after a successful request. The confirmation dialog is shown
        // separately through showReportDialog.
        pDialog.dismiss();
        resetView();
    }

    @Override
    public void showReportDialog() {
        showDialog();
    }

    private void showDialog() {
        // The dialog uses the ticket_raised layout on a transparent background and can be
        // dismissed by the user.
        View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.ticket_raised, null);
        AlertDialog alertDialog = new AlertDialog.Builder(requireContext())
                .setView(dialogView)
                .setCancelable(true)
                .create();

        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        // The size is set after show so that it applies to the window as shown. For example, a
        // 1080-pixel-wide screen gives an 864-pixel dialog, which is 80 percent of the width.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenWidth = displayMetrics.widthPixels;
            int dialogWidth = (int) (screenWidth * 0.8);

            window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // The dialog closes itself after 2000 ms. isAdded keeps getActivity from being used after
        // the fragment has been detached during that delay.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            alertDialog.dismiss();
            // When opened for a failed payment, the host activity closes once the ticket is raised.
            if (isPaymentFailed && isAdded()) {
                getActivity().finish();
            }
        }, 2000);
    }


    @Override
    public void uploadedSuccessfully(String imageUrl) {
        // A later upload overwrites the earlier URL, so only the last image is sent.
        this.imageUrl = imageUrl;
    }

    /**
     * A null URI means the user left the picker without choosing, so nothing changes. The ".png"
     * extension is passed for every source.
     */
    private void handleUploadedImage(Uri uri) {
        if(uri!=null) {
            binding.imageIcon.setVisibility(View.GONE);
            binding.imagePreview.setVisibility(View.VISIBLE);

            imageHelperViewModel.uploadByApi(this, ".png", uri, null);
        }
    }

    // Uses the system photo picker when available, otherwise the camera/gallery dialog.
    private void handleAddImageClick(View view) {
        if (DeviceUtils.isPhotoPickerAvailable()) {
            // Launch the photo picker.
            pickMediaLauncher.launch(PhotoPickerRequest.create());
        } else {
            // With camera permission already granted, the user chooses camera or gallery.
            // Otherwise the permission request is shown, and a grant goes straight to the camera.
            if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                openChooseImageDialog();
            } else {
                cameraPermissionLauncher.launch("android.permission.CAMERA");
            }
        }

    }

    /**
     * A grant opens the camera capture directly. A denial only shows a toast.
     */
    private void handleCameraPermission(Boolean isCameraGranted) {
        if (isCameraGranted) {
            ChooseImageFromCamera();
        } else {
            Toast.makeText(getContext(), "Camera permission denied", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * If permission is already held, the RequestPermission contract returns granted without
     * prompting, so this path also reaches the camera.
     */
    private void handleCameraOption(View v) {
        cameraPermissionLauncher.launch("android.permission.CAMERA");
        chooseImage.dismiss();
    }

    private void handleGalleryOption(View view) {
        galleryLauncher.launch("image/*");
        chooseImage.dismiss();

    }

    /**
     * The result is false when the capture is cancelled. The URI check covers a result that
     * arrives with no capture URI set.
     */
    private void handleCameraImage(Boolean isImageClicked) {
        if (isImageClicked && imageToUploadUri != null) {

            binding.imageIcon.setVisibility(View.GONE);
            binding.imagePreview.setVisibility(View.VISIBLE);
            imageHelperViewModel.uploadByApi(this, ".png", imageToUploadUri, null);
        }

    }

    /**
     * A null URI means no image was chosen from the gallery.
     */
    private void handleGalleryImage(Uri imageUri) {
        if (imageUri != null) {
            binding.imageIcon.setVisibility(View.GONE);
            binding.imagePreview.setVisibility(View.VISIBLE);
            imageHelperViewModel.uploadByApi(this, ".png", imageUri, null);
        }
    }

    private void openSocialLinksFromButton(View view) {
        AppUtils.openWhatsappSupport(getActivity(), dashboardViewModel.getSocialLinks());
    }

    private void contactSupport(View view) {
        AppUtils.openTelegramSupport(context, "");
    }
    }
