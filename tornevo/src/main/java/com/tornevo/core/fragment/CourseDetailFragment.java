/*
 * Shows one course's detail page: it fills the page from the selected course, plays a demo video,
 * shows likes, faculty and featured discounts, and runs the buy flow. onCreateView builds the view
 * binding, and onViewCreated wires the listeners and asks the course view model for the selected
 * course, which setView stores in courseModel and renders. A buy tap goes through initiatePayment,
 * then an optional pricing plan choice, then proceedToPayment, which picks one of subscriptions,
 * upsells, study material or book, and ends in showBottomPaymentDialog or the book order screen.
 * Each choice is handed on through SharedPreferences keys and the fields isStudyMaterialSelected,
 * isBookSelected and upSellSelectedItems, which the payment model reads. onPause releases the
 * ExoPlayer, onStop tears down the YouTube fragment, and onResume rebuilds whichever one the demo
 * needs.
 */
package com.tornevo.core.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.StrikethroughSpan;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.Appx;
import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.activity.AdminUserChatActivity;
import com.tornevo.core.activity.CategorizedCourseActivity;
import com.tornevo.core.activity.CourseActivity;
import com.tornevo.core.activity.CourseDetailActivity;
import com.tornevo.core.activity.CourseInstallmentActivity;
import com.tornevo.core.activity.CustomAppCompatActivity;
import com.tornevo.core.activity.EmiActivity;
import com.tornevo.core.activity.ExampurStyleCourseActivity;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.MyCourseActivity;
import com.tornevo.core.activity.PdfViewerActivity;
import com.tornevo.core.adapter.CourseSubjectAdapter;
import com.tornevo.core.adapter.FacultyAdapter;
import com.tornevo.core.adapter.CourseUpSellAdapter;
import com.tornevo.core.adapter.PricingPlansAdapter;
import com.tornevo.core.adapter.UpSellListener;
import com.tornevo.core.adapter.YoutubeDataListener;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.CoursePricingPlansModel;
import com.tornevo.core.model.CourseSubscriptionModel;
import com.tornevo.core.model.CourseUpSellModel;
import com.tornevo.core.model.DemoRequestResponseDataModel;
import com.tornevo.core.model.DialogPaymentModel;
import com.tornevo.core.model.DiscountModel;
import com.tornevo.core.model.DiscountRequestModel;
import com.tornevo.core.model.FacultyDataModel;
import com.tornevo.core.model.FeaturedDiscountDataModel;
import com.tornevo.core.model.LikedCoursesData;
import com.tornevo.core.model.PurchaseNotificationModel;
import com.tornevo.core.model.PurchaseType;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.ExpandableTextHelper;
import com.tornevo.core.utils.YouTubeConfig;
import com.tornevo.core.viewmodel.CourseViewModel;
import com.tornevo.core.viewmodel.FacultyViewModel;
import com.tornevo.core.viewmodel.PaymentViewModel;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.youtube.player.YouTubePlayerSupportFragmentX;
import com.google.gson.Gson;

import in.aabhasjindal.otptextview.OtpTextView;

import java.util.Objects;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cache.DiskCachePolicy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;


import androidx.core.content.ContextCompat;

import app.binding.EditBinding;
import app.binding.ImageTextLayoutBinding;
import app.binding.InflatedCardBinding;
import databinding.OtpDialogBinding;
import app.binding.PaymentsBinding;
import app.binding.VideoPageBinding;

import com.google.android.exoplayer2.upstream.DefaultDataSource;

import dialogs.AppBottomSheetDialog;


import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;

import app.config.AppConfig;
import app.config.PaymentHandler;
import app.config.PlayBillingManager;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import layouts.DialogBinding;
import network.NoNetworkLayoutBinding;

import listeners.BillingView;
import listeners.CouponView;
import listeners.FacultyView;
import listeners.FeaturedDiscountView;
import listeners.LikeDislikeView;
import listeners.OtpCourseView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import widget.DialogStudyMaterialBinding;

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;


import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import youtube.YouTubeInitListener;

public class CourseDetailFragment extends CustomFragment implements OtpCourseView, CouponView, YoutubeDataListener, FacultyView, UpSellListener, FeaturedDiscountView, BillingView, LikeDislikeView {
    private static final String TAG = "CourseDetailFragment";
    private CourseViewModel courseViewModel;
    private CourseModel courseModel;
    private PaymentViewModel paymentViewModel;
    private ProgressDialog pDialog;
    /**
     * Each dialog is built afresh by openRequestDemoDialog or openOTPDialog and stays null until
     * that method has run once.
     */
    private Dialog requestDialog, checkOTPDialog;
    private Activity courseActivity;
    private EditBinding requestDemoBinding;
    private OtpDialogBinding otpBinding;
    /**
     * Chooses whether playlistTabGroup is shown; it is read only in onViewCreated.
     */
    private boolean showPaymentForm;
    private boolean enableCourseChatEnquiry;
    private boolean enableFacultyInCourseDetail;
    private List<DemoRequestResponseDataModel> demoCourses;
    private List<String> demoCourseIds = new ArrayList<>();
    /**
     * A reference to this fragment, set in onViewCreated, that the click lambdas pass to the
     * course view model as the callback target.
     */
    private CourseDetailFragment courseDetailFragment;
    private boolean disableThumbnailInDetails;
    private Type type;
    private SharedPreferences sharedPreferences;
    private boolean courseDemoPdfEnabled;
    private String buyNowText;
    /**
     * Created in onViewCreated and dismissed by hideDialog whenever the fragment pauses, stops or
     * is destroyed.
     */
    private AppBottomSheetDialog bottomSheetDialog;
    /**
     * Built with this fragment as its BillingView and handed to each PaymentHandler created in
     * showBottomPaymentDialog.
     */
    private PlayBillingManager playBillingHelper;
    private PaymentsBinding paymentsBinding;
    /**
     * Replaced by a new dialog on every showPricingPlansDialog call; selectedPlan dismisses it if
     * it is still on screen.
     */
    private AppBottomSheetDialog pricingPlansDialog;
    /**
     * Assigned in onCreateView only after every required view has been found, so onViewCreated and
     * every later method rely on onCreateView having returned normally.
     */
    private VideoPageBinding binding;
    private YouTubePlayerSupportFragmentX youTubePlayerSupportFragmentX;
    private ExoPlayer player;
    /**
     * Kept in a field so that onResume can pass the same listener to the YouTube fragment again
     * after onStop has destroyed it.
     */
    private YouTubeInitListener onInitializedListener;
    private ImageView fullScreenButton;
    /**
     * Records which layout is active, so the full screen button's click calls setPortrait when it
     * is true and setLandscape when it is false.
     */
    private boolean fullscreen = false;
    private AppBottomSheetDialog upSellDialog;
    private InflatedCardBinding upSellBinding;
    /**
     * Maps upsell id to that upsell's discount price string. It is replaced with an empty map each
     * time the upsell dialog opens, and it stays null if the dialog never opens, which is the
     * value the payment model then receives.
     */
    private Map<String, String> upSellSelectedItems;
    /**
     * A 0 or 1 flag for the study material choice; proceedToPayment and the study material popup
     * set it, and showBottomPaymentDialog passes it into the payment model.
     */
    private int isStudyMaterialSelected = 0;
    /**
     * A 0 or 1 flag for the book choice; it goes both into the payment model and into the book
     * order fragment's arguments.
     */
    private int isBookSelected = 0;
    private FacultyViewModel facultyViewModel;
    private FacultyAdapter facultyAdapter;
    private AppConfig configHelper = AppConfig.INSTANCE;
    /**
     * Read once when the fragment is created; setView fetches faculty only when both this and
     * enableFacultyInCourseDetail are true.
     */
    private boolean showCourseInstructor = AppConfig.isCourseInstructorShown();
    /**
     * Controls descriptionLayout in the expiry mode "2" case and whenever the course has no expiry
     * mode.
     */
    private boolean startEndLayout = AppConfig.isStartEndLayoutEnabled();

    /**
     * All flags are read once, when the fragment is created, so a configuration that changes later
     * has no effect on an existing instance.
     */
    public CourseDetailFragment() {
        // Each of these flags is true only when the configuration has been loaded and the value is
        // exactly "1".
        this.enableFacultyInCourseDetail = AppConfig.isConfigurationUpdated() && "1".equals(AppConfig.loadConfiguration().getCourse().getENABLE_FACULTY_IN_COURSE_DETAIL());
        // These three values come from AppConfig accessors rather than from the raw course
        // configuration, so they do not pass through the isConfigurationUpdated check used on the
        // other lines.
        this.buyNowText = AppConfig.getBuyNowText();
        this.showPaymentForm = AppConfig.isPaymentFormShown();
        this.enableCourseChatEnquiry = AppConfig.isCourseChatEnquiryEnabled();
        this.disableThumbnailInDetails = AppConfig.isConfigurationUpdated() && "1".equals(AppConfig.loadConfiguration().getCourse().getDISABLE_THUMBNAIL_IN_DETAILS());
        this.courseDemoPdfEnabled = AppConfig.isConfigurationUpdated() && "1".equals(AppConfig.loadConfiguration().getCourse().getCOURSE_DEMO_PDF_ENABLED());
    }

    /**
     * Gives other classes access to the binding; it returns null if onCreateView has not run yet.
     */
    public static VideoPageBinding getBinding(CourseDetailFragment fragment) {
        return fragment.binding;
    }

    /**
     * The installment screen is started with no extras, so the course reaches it only as JSON
     * stored under COURSE_INSTALLMENT_MODEL; the preference has to be written before
     * startActivity.
     */
    private void openInstallmentPage(CourseModel courseModel, View view) {
        sharedPreferences.edit().putString("COURSE_INSTALLMENT_MODEL", new Gson().toJson(courseModel)).apply();
        startActivity(new Intent(courseActivity, CourseInstallmentActivity.class));
    }

    /**
     * Hands the course to the host activity's own nextActivity, which is chosen by checking the
     * host type, so an owned course opens in the way each host handles it.
     */
    private void openPurchasedCourse(CourseModel courseModel, View view) {
        Activity activity = getActivity();
        if (activity instanceof CourseActivity) {
            ((CourseActivity) activity).nextActivity(courseModel);
        } else if (activity instanceof MainActivity) {
            ((MainActivity) activity).nextActivity(courseModel);
        } else if (activity instanceof ExampurStyleCourseActivity) {
            ((ExampurStyleCourseActivity) activity).nextActivity(courseModel);
        }
        // The host activity is finished for every host type, including ones that do not match any
        // branch above.
        activity.finish();
    }

    /**
     * Posts the local purchase notification first and then starts the free enrolment, passing the
     * course id and the course purchase type key as a string.
     */
    private void startFreePurchase(CourseModel courseModel, View view) {
        AppUtils.showPurchaseNotification(context, new PurchaseNotificationModel(courseModel.getCourseName(), courseModel.getId(), courseModel.getCourseThumbnail(), courseModel.getPrice(), courseModel.getPriceWithoutGst(), courseModel.getMrp(), courseModel.getTest_series_id(), PurchaseType.Course, courseModel.getEnableInternationPricing()
                , courseModel.getFolderWiseCourse(), courseModel.getCurrency()));
        initiateFreePurchase(courseModel, courseModel.getId(), String.valueOf(PurchaseType.Course.getKey()));
    }

    /**
     * This hides the action bar, switches the window's system UI visibility flags, and locks
     * landscape by sensor. The player fills its container, and fullscreen is recorded so the
     * button toggles back.
     */
    private void setLandscape() {
        fullScreenButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_fullscreen));
        if (((CustomAppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((CustomAppCompatActivity) getActivity()).getSupportActionBar().hide();
        }
        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                4102);
        // Sensor landscape allows both landscape directions and follows the device between them.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // Fixed height keeps the video's height and lets its width follow the aspect ratio inside
        // the full size player.
        binding.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.playerView.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        binding.playerView.setLayoutParams(layoutParams);
        // The container's existing params object is changed in place, and the change only takes
        // effect once requestLayout on the next line runs.
        ViewGroup.LayoutParams params = binding.videoContainer.getLayoutParams();
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        binding.videoContainer.requestLayout();
        fullscreen = true;
    }

    /**
     * This restores the action bar and the system UI, frees the orientation, and sets both the
     * player and its container back to the fixed dimension resource.
     */
    private void setPortrait() {
        // Undoes setLandscape step by step, so each change made there has its opposite here.
        fullScreenButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_fullscreen_exit));
        if (((CustomAppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((CustomAppCompatActivity) getActivity()).getSupportActionBar().show();
        }
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // Unspecified lets the system choose the orientation again instead of keeping it locked to
        // landscape.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        binding.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.playerView.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // getDimensionPixelSize converts the dimension resource to whole pixels, and the same
        // height is applied to both the player and its container.
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.course_player_height);
        binding.playerView.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams params = binding.videoContainer.getLayoutParams();
        params.height = getResources().getDimensionPixelSize(R.dimen.course_player_height);
        binding.videoContainer.requestLayout();

        fullscreen = false;
    }

    private void addCustomUiBelowOffers() {
        // The card is added only when the related list sits directly in a LinearLayout.
        ViewGroup parent = (ViewGroup) binding.relatedList.getParent();

        if (!(parent instanceof LinearLayout)) {
            return;
        }

        // This local binding shadows the fragment's binding field, which is why the index lookup
        // below uses this.binding to find the related list.
        DialogBinding binding = DialogBinding.inflate(
                LayoutInflater.from(context),
                (LinearLayout) parent
        );

        String chatUserName = loginManager.getUserName();
        // The text is the string resource, a comma and a space, the user's name, and a question
        // mark.
        String text = getResources().getString(R.string.chat_help_question) + ", " + chatUserName + "?";
        ((TextView) binding.messageText).setText(text);

        ((LinearLayout) binding.enquiryLayout).setOnClickListener(v -> {
            // The chat opens as a course enquiry rather than from a notification, and it carries
            // the course title, which is read from courseModel when the tap happens.
            Intent intent = new Intent(context, AdminUserChatActivity.class);
            intent.putExtra("is_notification", false);
            intent.putExtra("is_course_enquiry", true);
            intent.putExtra("course_title", courseModel.getCourseName());
            startActivity(intent);
        });

        // The enquiry card goes right after the related list. If that list is not found, -1
        // becomes 0 and the card goes at position 1.
        int index = parent.indexOfChild(this.binding.relatedList);
        if (index < 0) index = 0;
        parent.addView((LinearLayout) binding.rootLayout, index + 1);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up in the child fragment manager; if the layout has no fragment with this id the
        // field is null, and setView, onStop and onResume then fail when the demo is a YouTube id.
        youTubePlayerSupportFragmentX = (YouTubePlayerSupportFragmentX) getChildFragmentManager().findFragmentById(R.id.you_tube_player_support_fragment_x);

        courseDetailFragment = this;
        pDialog = new ProgressDialog(getActivity());
        bottomSheetDialog = new AppBottomSheetDialog(getActivity());
        this.courseActivity = getActivity();
        ((CustomAppCompatActivity) this.courseActivity).dismissPleaseWaitDialog();
        // ViewModelProvider(this) scopes all three view models to this fragment, so they live as
        // long as the fragment and are not shared with the host activity.
        courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        this.facultyViewModel = new ViewModelProvider(this).get(FacultyViewModel.class);
        facultyAdapter = new FacultyAdapter();
        // requireActivity throws if the fragment is not attached, and at this point in
        // onViewCreated it is attached.
        playBillingHelper = new PlayBillingManager((CustomAppCompatActivity) requireActivity(), this);

        // The button is found inside the player view's own hierarchy, so the player layout has to
        // contain full_screen_button or the next uses throw.
        fullScreenButton = binding.playerView.findViewById(R.id.full_screen_button);

        // This is only the starting state; setFaculty shows or hides the section again once
        // faculty data arrives.
        binding.commentsLayout.setVisibility(enableFacultyInCourseDetail ? View.VISIBLE : View.GONE);
        ActivityUtils.setLinearLayoutManager(0, false, binding.commentsList);
        binding.commentsList.setAdapter(facultyAdapter);

        fullScreenButton.setOnClickListener(v -> {
            if (fullscreen) {
                setPortrait();
            } else {
                setLandscape();
            }
        });
        // Must be set here because the payment, upsell, plan and discount steps all write to these
        // preferences.
        sharedPreferences = AppUtils.getSharedPreferences(getContext());

        // courseModel is used immediately below, so this call must have set it by the time it
        // returns.
        courseViewModel.getSelectedCourse(courseDetailFragment);

        // The same listener is set again further down; setting it a second time replaces this one.
        binding.shareLayout.setOnClickListener(v -> openRequestDemoDialog());

        "0".equals(String.valueOf(courseModel.getIsPaid()));
        // The buy button's label comes from the configured buy-now text that the constructor read.
        binding.titleText.setText(buyNowText);
        binding.contentLayout.setEnabled(true);

        // The buy tap checks in this order: payment disabled for the course, then the SEBI flow,
        // then the normal payment path.
        binding.contentLayout.setOnClickListener(v -> {
            if (AppUtils.isPaymentDisabled(courseModel)) {
                Toast.makeText(context, "Payment is disabled for this Course", Toast.LENGTH_SHORT).show();
            } else {
                // Both course flags must be exactly "1" for the SEBI flow; any other pair of
                // values falls through to initiatePayment.
                if (!AppUtils.isNullOrEmpty(courseModel.getIsSebiFlowEnabled()) && !AppUtils.isNullOrEmpty(courseModel.getFolderWiseCourse()) &&
                        Objects.equals(courseModel.getIsSebiFlowEnabled(), "1") && Objects.equals(courseModel.getFolderWiseCourse(), "1")) {
                    AppUtils.openSebiFlow(context, courseModel);
                } else {
                    // The object stays null unless all three string resources are non-empty; in
                    // that case the bundle is built but never handed on, and initiatePayment still
                    // runs.
                    com.google.android.material.bottomappbar.a_2 mFirebaseAnalytics = null;
                    if (!AppUtils.isNullOrEmpty(AppUtils.getResString(R.string.analytics_key_first)) && !AppUtils.isNullOrEmpty(AppUtils.getResString(R.string.analytics_key_second)) && !AppUtils.isNullOrEmpty(AppUtils.getResString(R.string.analytics_key_third))) {
                        mFirebaseAnalytics = com.google.android.material.bottomappbar.a_2.l(Appx.appContext);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("id", courseModel.getId());
                    bundle.putString("type", "Course");
                    bundle.putString("title", courseModel.getCourseName());
                    if (mFirebaseAnalytics != null) mFirebaseAnalytics.k(bundle, "BUY_NOW_CLICKED_COURSE");
                    initiatePayment();
                }
            }
        });

        binding.shareLayout.setOnClickListener(v -> openRequestDemoDialog());
        // The EMI screen gets only the course id, under the key "itemId".
        binding.saveLayout.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), EmiActivity.class);
            intent.putExtra("itemId", courseModel.getId());
            startActivity(intent);
        });
        // The PDF viewer gets the demo PDF link under "url"; this entry is shown only under the
        // conditions checked in setView.
        binding.tagsLayout.setOnClickListener(v -> {
            Intent pdfViewer = new Intent(getContext(), PdfViewerActivity.class);
            pdfViewer.putExtra("url", courseModel.getCourseDemoPdf());
            getActivity().startActivity(pdfViewer);
        });

        Pattern datePattern = Pattern.compile("\\d{4}-\\d{2}-\\d{2}");
        // Only dates containing a yyyy-mm-dd run are shown. Any other non-empty value leaves the
        // view unchanged, not hidden. Each match writes the same text.
        if (!AppUtils.isNullOrEmpty(courseModel.getStartDate()) && courseModel.getStartDate().contains("-")) {
            Matcher matcher = datePattern.matcher(courseModel.getStartDate());
            while (matcher.find()) {
                binding.descriptionText.setVisibility(View.VISIBLE);
                // The label is built from the whole start date string passed through
                // AppUtils.formatDate, not from the part the pattern matched.
                binding.descriptionText.setText(AppUtils.getResString(R.string.course_start_date_label) + AppUtils.formatDate(courseModel.getStartDate()));
            }
        } else {
            binding.descriptionText.setVisibility(View.GONE);
        }

        // Works like the start date block but for the end date, writing into dateText.
        if (!AppUtils.isNullOrEmpty(courseModel.getEndDate()) && courseModel.getEndDate().contains("-")) {
            Matcher matcher = datePattern.matcher(courseModel.getEndDate());
            while (matcher.find()) {
                binding.dateText.setVisibility(View.VISIBLE);
                binding.dateText.setText(AppUtils.getResString(R.string.course_end_date_label) + AppUtils.formatDate(courseModel.getEndDate()));
            }
        } else {
            binding.dateText.setVisibility(View.GONE);
        }

        // Shown only when the configuration enables the payment form, whatever the course is.
        binding.playlistTabGroup.setVisibility(showPaymentForm ? View.VISIBLE : View.GONE);
        ImageTextLayoutBinding toobarBinding = binding.toolbarBinding;
        // The like control lives in the toolbar binding's icon, title text and content layout.
        handleLikeButton(toobarBinding.icon, toobarBinding.titleText, toobarBinding.contentLayout);

        if (enableCourseChatEnquiry) {
            addCustomUiBelowOffers();
        }

        // Expiry mode "1" shows a fixed validity label, and "2" shows start and end dates. Mode
        // "0" shows the course validity unless it is empty or "100", or validity display is off.
        if (!AppUtils.isNullOrEmpty(courseModel.getExpiryMode())) {
            // The switch compares strings exactly, so a mode such as "3" or " 1" matches no case
            // and leaves the views here as they are.
            switch (courseModel.getExpiryMode()) {
                case "1":
                    binding.seriesLayout.setVisibility(View.VISIBLE);
                    binding.ratingText.setText(AppUtils.getResString(R.string.course_rating_label) + " " + AppUtils.getResString(R.string.course_rating_reviews));
                    break;
                case "2":
                    // In mode "2" the date texts are overwritten with "Starts on" and "Ends on"
                    // labels, replacing any start and end labels set by the date pattern blocks
                    // above; a missing date gives an empty string.
                    binding.descriptionLayout.setVisibility(startEndLayout ? View.VISIBLE : View.GONE);
                    binding.descriptionText.setText(!AppUtils.isNullOrEmpty(courseModel.getStartDate()) ? "Starts on " + AppUtils.formatDate(courseModel.getStartDate()) : "");
                    binding.dateText.setText(!AppUtils.isNullOrEmpty(courseModel.getEndDate()) ? "Ends on " + AppUtils.formatDate(courseModel.getEndDate()) : "");
                    break;
                case "0":
                    if (AppUtils.isNullOrEmpty(courseModel.getValidity()) || "100".equals(courseModel.getValidity()) || !AppConfig.isCourseValidityEnabled()) {
                        binding.seriesLayout.setVisibility(View.GONE);
                    } else {
                        binding.seriesLayout.setVisibility(View.VISIBLE);
                        // A validity of "24" is shown as valid till the exam instead of a number
                        // and unit.
                        if ("24".equals(courseModel.getValidity())) {
                            binding.ratingText.setText(AppUtils.getResString(R.string.course_rating_label) + " Validity till exam");
                        } else {
                            binding.ratingText.setText(AppUtils.getResString(R.string.course_rating_label) + " " + courseModel.getValidity() + " " + courseModel.getValidityType());
                        }
                    }
                    break;
            }
        } else {
            // With no expiry mode this uses the same rule as mode "0", but without the special
            // text for a validity of "24".
            if (AppUtils.isNullOrEmpty(courseModel.getValidity()) || "100".equals(courseModel.getValidity()) || !AppConfig.isCourseValidityEnabled()) {
                binding.seriesLayout.setVisibility(View.GONE);
            } else {
                binding.seriesLayout.setVisibility(View.VISIBLE);
                binding.ratingText.setText(AppUtils.getResString(R.string.course_rating_label) + " " + courseModel.getValidity() + " " + courseModel.getValidityType());
            }
            // Without an expiry mode, a validity of "100" replaces the hidden label above with a
            // fixed validity label.
            if (!AppUtils.isNullOrEmpty(courseModel.getValidity()) && "100".equals(courseModel.getValidity()) && AppConfig.isCourseValidityEnabled()) {
                binding.seriesLayout.setVisibility(View.VISIBLE);
                binding.ratingText.setText(AppUtils.getResString(R.string.course_rating_label) + AppUtils.getResString(R.string.course_rating_reviews));
            }
            // The layout's visibility depends only on the startEndLayout setting, so it can be
            // shown with both texts empty when the course has no dates.
            binding.descriptionLayout.setVisibility(startEndLayout ? View.VISIBLE : View.GONE);
            binding.descriptionText.setText(!AppUtils.isNullOrEmpty(courseModel.getStartDate()) ? "Starts on " + AppUtils.formatDate(courseModel.getStartDate()) : "");
            binding.dateText.setText(!AppUtils.isNullOrEmpty(courseModel.getEndDate()) ? "Ends on " + AppUtils.formatDate(courseModel.getEndDate()) : "");
        }
    }

    /**
     * When likes are enabled it shows the count and marks the course as liked if its id is in the
     * user's liked list; otherwise it leaves the views as they are.
     */
    private void handleLikeButton(ImageView icon, TextView text, LinearLayout contentLayout) {
        if (AppConfig.isItemLikeEnabled()) {
            contentLayout.setVisibility(View.VISIBLE);
            AppUtils.setLikeCountText(text, courseModel);
            // The list must not be null, and each entry's item id must not be null, because equals
            // is called on it.
            List<LikedCoursesData> likedCourses = dashboardViewModel.getUserLikedCourses();
            LikedCoursesData data = null;
            // A course counts as liked if its id appears in the user's liked list. A liked course
            // disables the button so it cannot be liked twice.
            for (LikedCoursesData tempData : likedCourses) {
                if (tempData.getItemId().equals(courseModel.getId())) {
                    data = tempData;
                    break;
                }
            }
            if (data != null) {
                icon.setImageResource(R.drawable.ic_content_done);
                icon.setColorFilter(ContextCompat.getColor(context, R.color.content_done_color), PorterDuff.Mode.SRC_IN);
                text.setTextColor(ContextCompat.getColor(context, R.color.content_done_color));
                contentLayout.setEnabled(false);
                contentLayout.setClickable(false);
            } else {
                // A course that is not yet liked only gets the pending icon; the layout stays
                // enabled, so a tap sends a like.
                icon.setImageResource(R.drawable.ic_content_pending);
            }
        }

        // The click listener is attached even when likes are turned off in the config. It is the
        // disabled state above that blocks repeat likes.
        contentLayout.setOnClickListener(v -> dashboardViewModel.getUpdateLikeCount(this, courseModel.getId(), "1"));
    }

    /**
     * Inflates with a null parent, so layout attributes that depend on a parent are not applied to
     * the root, and the inflater and container passed in are not used.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = getLayoutInflater().inflate(R.layout.fragment_course_detail_2, null, false);
        // id is set to each view's id just before that view is looked up, so after a failed lookup
        // it names the view that was missing.
        int id;
        id = R.id.course_detail_linear_layout_1;
        // Some views are only checked for presence and not kept, because the binding constructor
        // has no field for them.
        if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.course_detail_linear_layout_1) != null) {
            id = R.id.linearLayout3;
            if ((ScrollView) ViewBindings.findChildViewById(root, R.id.linearLayout3) != null) {
                id = R.id.fit_app_course_detail_content_layout;
                LinearLayout contentLayout = ViewBindings.findChildViewById(root, R.id.fit_app_course_detail_content_layout);
                if (contentLayout != null) {
                    id = R.id.course_detail_title_text;
                    TextView titleText = ViewBindings.findChildViewById(root, R.id.course_detail_title_text);
                    if (titleText != null) {
                        id = R.id.secondaryButton;
                        LinearLayout footerLayout = ViewBindings.findChildViewById(root, R.id.secondaryButton);
                        if (footerLayout != null) {
                            id = R.id.course_detail_linear_layout_2;
                            if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.course_detail_linear_layout_2) != null) {
                                id = R.id.subtitleView;
                                TextView subtitleText = ViewBindings.findChildViewById(root, R.id.subtitleView);
                                if (subtitleText != null) {
                                    id = R.id.course_detail_web_view;
                                    WebView webView = ViewBindings.findChildViewById(root, R.id.course_detail_web_view);
                                    if (webView != null) {
                                        id = R.id.nameText;
                                        TextView authorText = ViewBindings.findChildViewById(root, R.id.nameText);
                                        if (authorText != null) {
                                            id = R.id.date_text;
                                            TextView dateText = ViewBindings.findChildViewById(root, R.id.date_text);
                                            if (dateText != null) {
                                                id = R.id.comments_layout;
                                                LinearLayout commentsLayout = ViewBindings.findChildViewById(root, R.id.comments_layout);
                                                if (commentsLayout != null) {
                                                    id = R.id.comments_list;
                                                    RecyclerView commentsList = ViewBindings.findChildViewById(root, R.id.comments_list);
                                                    if (commentsList != null) {
                                                        id = R.id.priceView;
                                                        TextView likesText = ViewBindings.findChildViewById(root, R.id.priceView);
                                                        if (likesText != null) {
                                                            id = R.id.dateView;
                                                            TextView sharesText = ViewBindings.findChildViewById(root, R.id.dateView);
                                                            if (sharesText != null) {
                                                                id = R.id.ratingView;
                                                                TextView viewsText = ViewBindings.findChildViewById(root, R.id.ratingView);
                                                                if (viewsText != null) {
                                                                    id = R.id.statusView;
                                                                    TextView durationText = ViewBindings.findChildViewById(root, R.id.statusView);
                                                                    if (durationText != null) {
                                                                        id = R.id.countView;
                                                                        TextView categoryText = ViewBindings.findChildViewById(root, R.id.countView);
                                                                        if (categoryText != null) {
                                                                            id = R.id.detailItemSecondaryButton;
                                                                            LinearLayout actionsLayout = ViewBindings.findChildViewById(root, R.id.detailItemSecondaryButton);
                                                                            if (actionsLayout != null) {
                                                                                id = R.id.course_detail_main_layout;
                                                                                ConstraintLayout mainLayout = ViewBindings.findChildViewById(root, R.id.course_detail_main_layout);
                                                                                if (mainLayout != null) {
                                                                                    id = R.id.toolbar_view;
                                                                                    View toolbarView = ViewBindings.findChildViewById(root, R.id.toolbar_view);
                                                                                    if (toolbarView != null) {
                                                                                        // The toolbar view is wrapped in its own
                                                                                        // ImageTextLayoutBinding, which the like handling
                                                                                        // uses later through binding.toolbarBinding.
                                                                                        ImageTextLayoutBinding toolbarBinding = ImageTextLayoutBinding.bindImageLayout(toolbarView);
                                                                                        id = R.id.priceText;
                                                                                        TextView seriesText = ViewBindings.findChildViewById(root, R.id.priceText);
                                                                                        if (seriesText != null) {
                                                                                            id = R.id.cardItem2PriceText;
                                                                                            TextView relatedText = ViewBindings.findChildViewById(root, R.id.cardItem2PriceText);
                                                                                            if (relatedText != null) {
                                                                                                id = R.id.related_list;
                                                                                                RecyclerView relatedList = ViewBindings.findChildViewById(root, R.id.related_list);
                                                                                                if (relatedList != null) {
                                                                                                    id = R.id.course_detail_text_view_1;
                                                                                                    if ((TextView) ViewBindings.findChildViewById(root, R.id.course_detail_text_view_1) != null) {
                                                                                                        id = R.id.course_detail_linear_layout_4;
                                                                                                        if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.course_detail_linear_layout_4) != null) {
                                                                                                            id = R.id.playlist_layout;
                                                                                                            LinearLayout playlistLayout = ViewBindings.findChildViewById(root, R.id.playlist_layout);
                                                                                                            if (playlistLayout != null) {
                                                                                                                id = R.id.image_button;
                                                                                                                ImageButton imageButton = ViewBindings.findChildViewById(root, R.id.image_button);
                                                                                                                if (imageButton != null) {
                                                                                                                    id = R.id.player_container;
                                                                                                                    RelativeLayout playerContainer = ViewBindings.findChildViewById(root, R.id.player_container);
                                                                                                                    if (playerContainer != null) {
                                                                                                                        id = R.id.playerView;
                                                                                                                        PlayerView playerView = ViewBindings.findChildViewById(root, R.id.playerView);
                                                                                                                        if (playerView != null) {
                                                                                                                            id = R.id.ratingText;
                                                                                                                            TextView errorText = ViewBindings.findChildViewById(root, R.id.ratingText);
                                                                                                                            if (errorText != null) {
                                                                                                                                id = R.id.badgeContainer;
                                                                                                                                LinearLayout loadingLayout = ViewBindings.findChildViewById(root, R.id.badgeContainer);
                                                                                                                                if (loadingLayout != null) {
                                                                                                                                    id = R.id.share_layout;
                                                                                                                                    LinearLayout shareLayout = ViewBindings.findChildViewById(root, R.id.share_layout);
                                                                                                                                    if (shareLayout != null) {
                                                                                                                                        id = R.id.save_layout;
                                                                                                                                        LinearLayout saveLayout = ViewBindings.findChildViewById(root, R.id.save_layout);
                                                                                                                                        if (saveLayout != null) {
                                                                                                                                            id = R.id.course_detail_text_view_2;
                                                                                                                                            if ((TextView) ViewBindings.findChildViewById(root, R.id.course_detail_text_view_2) != null) {
                                                                                                                                                id = R.id.report_text;
                                                                                                                                                TextView reportText = ViewBindings.findChildViewById(root, R.id.report_text);
                                                                                                                                                if (reportText != null) {
                                                                                                                                                    id = R.id.tags_layout;
                                                                                                                                                    LinearLayout tagsLayout = ViewBindings.findChildViewById(root, R.id.tags_layout);
                                                                                                                                                    if (tagsLayout != null) {
                                                                                                                                                        id = R.id.description_layout;
                                                                                                                                                        LinearLayout descriptionLayout = ViewBindings.findChildViewById(root, R.id.description_layout);
                                                                                                                                                        if (descriptionLayout != null) {
                                                                                                                                                            id = R.id.course_detail_description_text;
                                                                                                                                                            TextView descriptionText = ViewBindings.findChildViewById(root, R.id.course_detail_description_text);
                                                                                                                                                            if (descriptionText != null) {
                                                                                                                                                                id = R.id.course_detail_text_view_3;
                                                                                                                                                                if ((TextView) ViewBindings.findChildViewById(root, R.id.course_detail_text_view_3) != null) {
                                                                                                                                                                    id = R.id.course_detail_linear_layout_5;
                                                                                                                                                                    if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.course_detail_linear_layout_5) != null) {
                                                                                                                                                                        id = R.id.arrowIcon;
                                                                                                                                                                        // The arrowIcon view is kept as the binding's
                                                                                                                                                                        // thumbnail image view.
                                                                                                                                                                        ImageView thumbnailView = ViewBindings.findChildViewById(root, R.id.arrowIcon);
                                                                                                                                                                        if (thumbnailView != null) {
                                                                                                                                                                            id = R.id.rating_text;
                                                                                                                                                                            TextView ratingText = ViewBindings.findChildViewById(root, R.id.rating_text);
                                                                                                                                                                            if (ratingText != null) {
                                                                                                                                                                                id = R.id.chapters_layout;
                                                                                                                                                                                LinearLayout chaptersLayout = ViewBindings.findChildViewById(root, R.id.chapters_layout);
                                                                                                                                                                                if (chaptersLayout != null) {
                                                                                                                                                                                    id = R.id.course_detail_text_view_4;
                                                                                                                                                                                    if ((TextView) ViewBindings.findChildViewById(root, R.id.course_detail_text_view_4) != null) {
                                                                                                                                                                                        id = R.id.course_detail_linear_layout_6;
                                                                                                                                                                                        if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.course_detail_linear_layout_6) != null) {
                                                                                                                                                                                            id = R.id.editButton;
                                                                                                                                                                                            LinearLayout extrasLayout = ViewBindings.findChildViewById(root, R.id.editButton);
                                                                                                                                                                                            if (extrasLayout != null) {
                                                                                                                                                                                                id = R.id.bottom_container;
                                                                                                                                                                                                RelativeLayout bottomContainer = ViewBindings.findChildViewById(root, R.id.bottom_container);
                                                                                                                                                                                                if (bottomContainer != null) {
                                                                                                                                                                                                    // The binding is created only after every required
                                                                                                                                                                                                    // view has been found; otherwise the method throws
                                                                                                                                                                                                    // below.
                                                                                                                                                                                                    this.binding = new VideoPageBinding(
                                                                                                                                                                                                            (LinearLayout) root, contentLayout, titleText, footerLayout, subtitleText, webView,
                                                                                                                                                                                                            authorText, dateText, commentsLayout, commentsList, likesText, sharesText, viewsText,
                                                                                                                                                                                                            durationText, categoryText, actionsLayout, mainLayout, toolbarBinding, seriesText,
                                                                                                                                                                                                            relatedText, relatedList, playlistLayout, imageButton, playerContainer, playerView,
                                                                                                                                                                                                            errorText, loadingLayout, shareLayout, saveLayout, reportText, tagsLayout,
                                                                                                                                                                                                            descriptionLayout, descriptionText, thumbnailView, ratingText, chaptersLayout,
                                                                                                                                                                                                            extrasLayout, bottomContainer);
                                                                                                                                                                                                    // The root is cast to LinearLayout, so the layout's
                                                                                                                                                                                                    // root element must be a LinearLayout.
                                                                                                                                                                                                    return (LinearLayout) root;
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

        // The id variable always holds the last view id looked up, so this message names the first
        // required view that was missing from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Closes the shared bottom sheet only when it is showing, so it is safe to call from every
     * lifecycle callback.
     */
    public void hideDialog() {
        if (this.bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
    }

    @Override
    public void setView(CourseModel courseModel) {
        // Stored first because every listener set up in onViewCreated and in this method reads the
        // field when it is tapped.
        this.courseModel = courseModel;
        // Viewing an unowned course posts a demo lead. getIsPaid must not be null here.
        if (courseModel.getIsPaid().equals("0")) {
            // Posts the lead with the course id and two fixed "1" arguments.
            this.dashboardViewModel.postDemoLeads(courseModel.getId(), "1", "1");
        }

        if (this.enableFacultyInCourseDetail && this.showCourseInstructor) {
            // Faculty arrive later through setFaculty, which shows or hides the section.
            this.facultyViewModel.getFaculties(courseModel.getId(), false, this, false);
        }

        // With no demo video, both player areas are hidden and a thumbnail is shown. When the
        // config disables thumbnails, a fixed drawable is shown instead.
        if (AppUtils.isNullOrEmpty(courseModel.getCourseDemoVideo())) {
            binding.bottomContainer.setVisibility(View.GONE);
            binding.videoContainer.setVisibility(View.GONE);
            binding.mainLayout.setVisibility(View.VISIBLE);
            // Both branches load with the same cache policy; they differ only in whether a fixed
            // drawable or the course thumbnail is loaded.
            DiskCacheStrategy cacheMode = DiskCachePolicy.DEFAULT;
            if (this.disableThumbnailInDetails) {
                Glide.with(binding.headerLayout.getContext())
                        .load(Integer.valueOf(R.drawable.avatar_placeholder))
                        .diskCacheStrategy(cacheMode)
                        .into(binding.thumbnailImage);
            } else {
                Glide.with(binding.headerLayout.getContext())
                        .load(courseModel.getCourseThumbnail())
                        .diskCacheStrategy(cacheMode)
                        .into(binding.thumbnailImage);
            }
        } else if (isCourseDemoAYoutubeVideo(courseModel.getCourseDemoVideo())) {
            // Only a demo value of exactly 11 characters reaches this branch, so the extraction
            // below returns the whole value unless it contains '=' or '/'.
            binding.videoContainer.setVisibility(View.GONE);
            binding.bottomContainer.setVisibility(View.VISIBLE);

            // Takes the text after the last '='. If there is no '=', lastIndexOf gives -1,
            // substring(0) returns the whole string, and the length check below falls back to the
            // text after the last '/'. Example: "abc/XYZ" becomes "XYZ". A string with neither
            // character is used unchanged.
            String videoId = courseModel.getCourseDemoVideo().substring(courseModel.getCourseDemoVideo().lastIndexOf("=") + 1);
            if (videoId.length() == courseModel.getCourseDemoVideo().length() || videoId.isEmpty()) {
                videoId = courseModel.getCourseDemoVideo().substring(courseModel.getCourseDemoVideo().lastIndexOf("/") + 1);
            }
            // The listener is built with the extracted id and kept in onInitializedListener for
            // onResume.
            this.onInitializedListener = new YouTubeVideoListener(this, videoId, 4);
            this.youTubePlayerSupportFragmentX.initialize(YouTubeConfig.apiKey, onInitializedListener);
        } else {
            binding.bottomContainer.setVisibility(View.GONE);
            // Any other non-empty demo value is treated as a media URL and played in ExoPlayer.
            binding.videoContainer.setVisibility(View.VISIBLE);
            initializePlayer(courseModel.getCourseDemoVideo());
        }

        // The demo PDF entry shows only for unowned courses, only when the PDF string is
        // non-empty, and only when the config enables it. getCourseDemoPdf must not be null.
        if ("0".equals(courseModel.getIsPaid()) && !courseModel.getCourseDemoPdf().isEmpty() && this.courseDemoPdfEnabled) {
            binding.tagsLayout.setVisibility(View.VISIBLE);
        } else {
            binding.tagsLayout.setVisibility(View.GONE);
        }

        // The EMI entry shows only when getShowEmiPay is exactly 1.
        binding.actionsLayout.setVisibility(courseModel.getShowEmiPay() == 1 ? View.VISIBLE : View.GONE);
        // The listener set on actionsLayout further down replaces this one.
        binding.actionsLayout.setOnClickListener(v -> openInstallmentPage(courseModel, v));

        // Owned courses hide the buy controls and show an entry that opens the course.
        if ("1".equals(courseModel.getIsPaid())) {
            // An owned course hides the buy controls and the demo PDF entry, and shows
            // extrasLayout, which opens the course through the host activity.
            binding.loadingLayout.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.GONE);
            binding.tagsLayout.setVisibility(View.GONE);
            binding.extrasLayout.setVisibility(View.VISIBLE);
            binding.extrasLayout.setOnClickListener(v -> openPurchasedCourse(courseModel, v));
        } else {
            binding.loadingLayout.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.extrasLayout.setVisibility(View.GONE);
        }

        // relatedText shows the course name.
        binding.relatedText.setText(courseModel.getCourseName());

        // The description is passed to the expandable text helper together with the subtitle text
        // view and the web view it can render into.
        ExpandableTextHelper.setExpandableText(courseModel.getCourseDescription(), binding.subtitleText, 500, binding.webView);

        // The price is formatted from both the GST and non-GST values, and the empty string prefix
        // makes the argument a String.
        binding.errorText.setText("" + AppUtils.formatPrice(courseModel.getPrice(), courseModel.getPriceWithoutGst(), true));
        // The strike-through MRP and discount text show only when both prices are present,
        // positive, and MRP is strictly greater than price. For example, MRP "1000" and price
        // "800" shows a struck "1000" and the discount text, while "800"/"800" hides all three
        // views. Integer.parseInt needs plain integer strings here, so a non-numeric MRP or price
        // throws NumberFormatException before any view changes.
        if (courseModel.getMrp() == null || courseModel.getMrp().isEmpty() || courseModel.getPrice().isEmpty() || Integer.parseInt(courseModel.getMrp()) <= Integer.parseInt(courseModel.getPrice()) || Integer.parseInt(courseModel.getMrp()) <= 0 || Integer.parseInt(courseModel.getPrice()) <= 0 || courseModel.getMrp().equals(courseModel.getPrice())) {
            binding.seriesText.setVisibility(View.GONE);
            binding.reportText.setVisibility(View.GONE);
            binding.authorText.setVisibility(View.GONE);
        } else {
            // A price of "-3" hides the buy button, but only in this branch where a discount is
            // shown.
            if (courseModel.getPrice().equals("-3")) {
                binding.contentLayout.setVisibility(View.GONE);
            } else {
                binding.contentLayout.setVisibility(View.VISIBLE);
            }

            binding.seriesText.setVisibility(View.VISIBLE);
            binding.reportText.setVisibility(View.VISIBLE);
            binding.authorText.setVisibility(View.VISIBLE);
            // The span covers only the MRP characters, not the trailing space. Example: MRP "1000"
            // gives the text "1000 " with the span over positions 0 to 4.
            final StrikethroughSpan STRIKE_THROUGH_SPAN = new StrikethroughSpan();
            binding.seriesText.setText(courseModel.getMrp() + " ", TextView.BufferType.SPANNABLE);
            Spannable spannable = (Spannable) binding.seriesText.getText();
            spannable.setSpan(STRIKE_THROUGH_SPAN, 0, courseModel.getMrp().length(), 33);

            // The discount text is computed by AppUtils from the MRP and price strings.
            binding.authorText.setText(AppUtils.getDiscountPercentText(courseModel.getMrp(), courseModel.getPrice()));
        }
        // A price of "-10" on a course that is not yet owned swaps the buy button for the
        // free-enrol actions. This runs after line 739, so it overrides the contentLayout
        // visibility set there and in the paid/unpaid block above.
        if ("-10".equals(courseModel.getPrice()) && "0".equals(courseModel.getIsPaid())) {
            binding.actionsLayout.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            binding.actionsLayout.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
        }
        binding.actionsLayout.setOnClickListener(v -> startFreePurchase(courseModel, v));
        // The five feature strings fill the five feature text views in order.
        binding.likesText.setText(courseModel.getCourseFeature1());
        binding.sharesText.setText(courseModel.getCourseFeature2());
        binding.viewsText.setText(courseModel.getCourseFeature3());
        binding.durationText.setText(courseModel.getCourseFeature4());
        binding.categoryText.setText(courseModel.getCourseFeature5());

        // Selecting each view is what lets marquee ellipsizing scroll, if the layout enables it.
        binding.likesText.setSelected(true);
        binding.sharesText.setSelected(true);
        binding.viewsText.setSelected(true);
        binding.durationText.setSelected(true);
        binding.categoryText.setSelected(true);

        // relatedList starts hidden, and setFeaturedDiscounts shows it again if any discounts come
        // back.
        binding.shareLayout.setVisibility(View.GONE);
        binding.relatedList.setVisibility(View.GONE);

        // The discounts arrive in setFeaturedDiscounts.
        dashboardViewModel.getFeaturedDiscountsByCourseId(this, courseModel.getId(), false);
    }

    @Override
    public void openOTPDialog() {
        // Builds the OTP dialog from its layout, checking each required view the same way
        // onCreateView does.
        View root = getLayoutInflater().inflate(R.layout.dialog_check_otp, null, false);
        int id;
        id = R.id.otpCardIconImage;
        TextView closeText = ViewBindings.findChildViewById(root, R.id.otpCardIconImage);

        if (closeText != null) {
            id = R.id.course_detail_linear_layout_3;
            if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.course_detail_linear_layout_3) != null) {
                id = R.id.verify_text;
                TextView verifyText = ViewBindings.findChildViewById(root, R.id.verify_text);

                if (verifyText != null) {
                    id = R.id.otpDialogOtpView;
                    OtpTextView otpView = ViewBindings.findChildViewById(root, R.id.otpDialogOtpView);

                    if (otpView != null) {
                        id = R.id.infoText;
                        if ((TextView) ViewBindings.findChildViewById(root, R.id.infoText) != null) {
                            id = R.id.message_text;
                            TextView messageText = ViewBindings.findChildViewById(root, R.id.message_text);

                            if (messageText != null) {
                                // A new binding and dialog are created on each call, replacing the
                                // previous ones.
                                this.otpBinding = new OtpDialogBinding((LinearLayout) root, closeText, verifyText, otpView, messageText);
                                this.checkOTPDialog = new Dialog(this.courseActivity);
                                // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested
                                // before setContentView.
                                this.checkOTPDialog.requestWindowFeature(1);
                                ActivityUtils.setWindowBackgroundColor(0, this.checkOTPDialog.getWindow());
                                this.checkOTPDialog.setContentView(otpBinding.root);
                                // The dialog is not cancelable, so the close button is the only
                                // way to dismiss it.
                                this.checkOTPDialog.setCancelable(false);
                                this.otpBinding.messageText.setText(getResources().getString(R.string.otp_sent_message));
                                this.checkOTPDialog.show();
                                // The OTP is read from the view when verify is tapped and sent
                                // with the course id to the course view model.
                                this.otpBinding.verifyText.setOnClickListener(v -> courseViewModel.requestDemoVerification(courseDetailFragment, this.courseModel.getId(), this.otpBinding.otpView.getOTP(), this.courseActivity));
                                this.otpBinding.closeText.setOnClickListener(v -> checkOTPDialog.dismiss());
                                return;
                            }
                        }
                    }
                }
            }
        }

        // The message reports the first missing view in the OTP dialog layout.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public void dismissDialog() {
        // Dismisses only the progress dialog, and only while it is showing.
        if (this.pDialog != null && this.pDialog.isShowing()) {
            this.pDialog.dismiss();
        }
    }

    @Override
    public void hideOTPDialog() {
        // openOTPDialog must have run first; otherwise checkOTPDialog is null.
        this.checkOTPDialog.dismiss();
    }

    // YouTube video ids are exactly 11 characters long
    private boolean isCourseDemoAYoutubeVideo(String demoUrl) {
        // Example: an 11 character value is taken as a YouTube id, while any full URL, being
        // longer, goes to ExoPlayer.
        return demoUrl.length() == 11;
    }

    /**
     * Any previous player is released before a new one is built, so that repeated resumes do not
     * leak decoders.
     */
    private void initializePlayer(String url) {
        // Releasing and rebuilding is needed because onResume calls this again while setView may
        // already have built a player.
        if (player != null) {
            player.release();
        }
        player = new ExoPlayer.Builder(getContext()).build();
        binding.playerView.setPlayer(player);
        MediaSource mediaSource = buildMediaSource(Uri.parse(url));
        // Play-when-ready starts playback as soon as the source has buffered enough after prepare.
        player.setPlayWhenReady(true);
        binding.playerView.setUseController(true);
        // The false argument keeps the player's position instead of resetting it; a new player
        // starts at the beginning either way.
        player.setMediaSource(mediaSource, false);
        // prepare starts loading the media, and nothing plays until it has been called.
        player.prepare();
        binding.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
    }

    @Override
    public void showDialog() {
        // The message is set after show, which still updates the dialog that is on screen.
        pDialog.show();
        pDialog.setMessage(getResources().getString(R.string.please_wait_message));
        pDialog.setCancelable(false);
        // paymentsBinding is set only by showBottomPaymentDialog. If this is called before that,
        // it throws.
        this.paymentsBinding.progressLayout.setVisibility(View.VISIBLE);
        this.paymentsBinding.contentLayout.setVisibility(View.GONE);
    }

    /**
     * Called when a coupon check finishes: it hides the progress dialog and draws the discount
     * into the current payment sheet.
     */
    @Override
    public void showCouponMessage(DiscountModel discountModel, DiscountRequestModel discountRequestModel) {
        dismissDialog();
        setDiscountView(paymentsBinding, discountModel, discountRequestModel);
    }

    /**
     * Builds a single-file progressive source for the demo URL with the custom request headers.
     */
    private MediaSource buildMediaSource(Uri uri) {
        Map<String, String> systemHeadersMap = new HashMap<>();
        // Every demo video request carries the configured Referer header.
        systemHeadersMap.put("Referer", AppConfig.getPlayerReferralCode());
        // The HTTP factory carries the header, and DefaultDataSource sends http and https URIs to
        // it while handling local schemes itself.
        DefaultHttpDataSource.Factory metadataBuilder = new DefaultHttpDataSource.Factory();
        metadataBuilder.setDefaultRequestProperties(systemHeadersMap);
        Context context = getContext();
        DefaultDataSource.Factory defaultHttpDataSourceFactory = new DefaultDataSource.Factory(context, metadataBuilder);
        DefaultExtractorsFactory defaultExtractorsFactory = new DefaultExtractorsFactory();

        // A progressive source reads one media file, so adaptive stream manifests are not treated
        // as streams here.
        return new ProgressiveMediaSource.Factory(defaultHttpDataSourceFactory, defaultExtractorsFactory).setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy()).setContinueLoadingCheckIntervalBytes(ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(MediaItem.fromUri(uri));
    }

    /**
     * The checks run in priority order: buy disabled, Aadhaar required, broker purchase, then
     * pricing plans. Each earlier check returns before the later ones are reached.
     */
    private void initiatePayment() {
        if (AppConfig.isBuyButtonDisabled()) {
            Toast.makeText(context, "This option isn't available", Toast.LENGTH_SHORT).show();
            return;
        } else if (!AppUtils.isNullOrEmpty(courseModel.getIsAadharMandatory()) && (courseModel.getIsAadharMandatory()).equals("1") && !AppConfig.isAadhaarCheckOnViewCourse()) {
            checkForAadhaarVerification(courseModel);
            return;
        } else if (!AppUtils.isNullOrEmpty(courseModel.getEnableBrokerPurchase()) && (courseModel.getEnableBrokerPurchase()).equals("1")) {
            showBrokerDialog(courseModel);
            return;
        } else if (AppUtils.isListEmpty(courseModel.getPricingPlans())) {
            // "-1" marks that no pricing plan was chosen.
            proceedToPayment("-1");
            return;
        } else {
            showPricingPlansDialog();
        }
    }

    /**
     * Resumes after the step that paused the flow, going straight to pricing plans or payment and
     * skipping the checks that come before them in initiatePayment.
     */
    @Override
    public void continuePaymentFlow() {
        super.continuePaymentFlow();
        if (AppUtils.isListEmpty(courseModel.getPricingPlans())) {
            proceedToPayment("-1");
        } else {
            showPricingPlansDialog();
        }
    }

    /**
     * When the Aadhaar check happens on opening the course, a successful verification opens the
     * course screen instead of continuing to payment.
     */
    @Override
    public void aadhaarVerified(CourseModel courseModel) {
        super.aadhaarVerified(courseModel);
        if (!AppConfig.isAadhaarCheckOnViewCourse()) {
            if (!AppUtils.isNullOrEmpty(courseModel.getEnableBrokerPurchase()) && courseModel.getEnableBrokerPurchase().equals("1")) {
                showBrokerDialog(courseModel);
            } else if (AppUtils.isListEmpty(courseModel.getPricingPlans())) {
                proceedToPayment("-1");
            } else {
                showPricingPlansDialog();
            }
            return;
        }
        // The course is made the selected course before MyCourseActivity opens, and the activity
        // also gets the course id, test series id and paid flag as extras.
        courseViewModel.setSelectedCourse(courseModel);
        Intent intent = new Intent(context, MyCourseActivity.class);
        intent.putExtra("courseid", courseModel.getId());
        intent.putExtra("testid", courseModel.getTest_series_id());
        intent.putExtra("isPurchased", courseModel.getIsPaid());
        startActivity(intent);
    }

    @Override
    public void selectedPlan(CourseModel fromModel, CoursePricingPlansModel model) {
        if (pricingPlansDialog != null && pricingPlansDialog.isShowing()) {
            pricingPlansDialog.dismiss();
        }

        // The full plan JSON is stored alongside the plan id that proceedToPayment saves.
        sharedPreferences.edit().putString("COURSE_SELECTED_PRICE_PLAN_MODEL", new Gson().toJson(model)).apply();
        // The plan id goes to proceedToPayment, which stores it for the payment sheet.
        proceedToPayment(model.getId());
    }

    /**
     * Lists the course's pricing plans in a new bottom sheet; the adapter calls selectedPlan on
     * this fragment when a plan is picked.
     */
    public void showPricingPlansDialog() {
        PricingPlansAdapter model = new PricingPlansAdapter(this.courseModel, this);

        Activity activity = getActivity();
        pricingPlansDialog = new AppBottomSheetDialog(activity, R.style.app_bottom_sheet_dialog_theme);
        NoNetworkLayoutBinding ctaDialogBinding = NoNetworkLayoutBinding.inflate(getLayoutInflater());
        pricingPlansDialog.setContentView(ctaDialogBinding.root);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        ctaDialogBinding.recyclerView.setLayoutManager(layoutManager);
        ctaDialogBinding.recyclerView.setAdapter(model);

        ctaDialogBinding.closeButton.setOnClickListener(v -> pricingPlansDialog.dismiss());

        // The dialog was just created, so it is not showing yet and show always runs here.
        if (!pricingPlansDialog.isShowing()) {
            pricingPlansDialog.show();
        }
    }

    /**
     * Only the first matching step runs, in this order: subscriptions, upsells, study material,
     * book, then plain payment. A course with subscriptions therefore never reaches the upsell or
     * book popups.
     */
    private void proceedToPayment(String pricePlanId) {
        // The plan id stored here is read back in showBottomPaymentDialog. "-1" is passed when the
        // course has no pricing plans.
        ActivityUtils.putPreferenceString(sharedPreferences, "COURSE_SELECTED_PRICE_PLAN_ID", pricePlanId);
        if (!AppUtils.isListEmpty(courseModel.getSubscriptions())) {
            // Choosing a subscription closes the subscriptions dialog, stores the choice as JSON
            // under COURSE_SELECTED_SUBSCRIPTION_MODEL and opens the payment sheet.
            showSubscriptionsDialog(this.courseModel, (CourseSubscriptionModel subscriptionModel) -> {
                subcriptionsDialog.dismiss();
                sharedPreferences.edit().putString("COURSE_SELECTED_SUBSCRIPTION_MODEL", new Gson().toJson(subscriptionModel)).apply();
                showBottomPaymentDialog();
            });
        } else if (!AppUtils.isListEmpty(courseModel.getUpSellModelList())) {
            // The upsell dialog's action button opens the payment sheet itself.
            showUpSellSelectionDialog(courseModel);
        } else if (AppUtils.is_e_Book(courseModel)) {
            // A compulsory study material skips the popup and is always included.
            if (courseModel.getStudyMaterialCompulsory() != null && courseModel.getStudyMaterialCompulsory().equals("1")) {
                isStudyMaterialSelected = 1;
                showBottomPaymentDialog();
                return;
            }
            // Both popup buttons open the payment sheet, with isStudyMaterialSelected set to 0 or
            // 1.
            showEBookSelectionPopup(courseModel);
        } else if (AppUtils.is_book(courseModel)) {
            if (courseModel.getBookCompulsory() != null && courseModel.getBookCompulsory().equals("1")) {
                // A compulsory book skips the popup and goes straight to the book order screen
                // instead of the payment sheet.
                isBookSelected = 1;
                redirectToDetailFragment();
                return;
            }
            // Skip opens the payment sheet without the book, and yes opens the book order screen.
            showNormalBookSelectionPopup(courseModel);
        } else {
            // With no extras to offer, the payment sheet opens directly, using the flags as they
            // currently are.
            showBottomPaymentDialog();
        }
    }

    private void showUpSellSelectionDialog(CourseModel courseModel) {
        upSellBinding = InflatedCardBinding.inflate(getLayoutInflater());
        // The adapter gets its own new empty map, not upSellSelectedItems, and reports each toggle
        // through updatePrice.
        CourseUpSellAdapter upSellAdapter = new CourseUpSellAdapter(this, courseModel, new ArrayMap<>());

        upSellDialog = new AppBottomSheetDialog(context, R.style.app_bottom_sheet_dialog_theme);
        upSellDialog.setContentView(upSellBinding.rootLayout);
        upSellDialog.setCanceledOnTouchOutside(true);

        // Each time the dialog opens it starts an empty selection, so items chosen in an earlier
        // opening are not carried into the payment.
        upSellSelectedItems = new ArrayMap<>();

        ActivityUtils.setVerticalLayoutManager(upSellBinding.recyclerView);
        upSellBinding.recyclerView.setAdapter(upSellAdapter);

        List<CourseUpSellModel> modelList = courseModel.getUpSellModelList();
        // The course's upsell list is submitted to the adapter's differ with no completion
        // callback.
        upSellAdapter.listDiffer.submitItems(modelList, null);

        // The first total shown is just the course price, before any upsell is picked.
        upSellBinding.titleText.setText("Total Price : ₹ " + courseModel.getPrice());

        upSellBinding.actionButton.setOnClickListener(v -> {
            if (upSellDialog.isShowing()) {
                upSellDialog.dismiss();
            }

            // The chosen upsell ids and prices are written to preferences as JSON before the
            // payment sheet opens. The same map is also passed into DialogPaymentModel.
            sharedPreferences.edit().putString("COURSE_UPSELL_ITEMS", new Gson().toJson(upSellSelectedItems)).apply();
            showBottomPaymentDialog();
        });

        if (!upSellDialog.isShowing()) {
            upSellDialog.show();
        }
    }

    /**
     * The total is rebuilt from the base price plus every selected upsell price, not adjusted step
     * by step, so removals and repeated taps stay consistent. Entries are keyed by upsell id, so
     * adding the same item twice replaces it. Example: price 1000 plus selected 200 and 300 gives
     * 1500. Every price must parse as an int.
     */
    @Override
    public void updatePrice(CourseUpSellModel upSellModel, boolean isAdded, CourseModel courseModel) {
        // Both branches rebuild the total the same way after changing the map. Removing an id that
        // is not in the map changes nothing.
        if (isAdded) {
            upSellSelectedItems.put(upSellModel.getId(), upSellModel.getDiscountPrice());
            // upSellSelectedItems must already exist, which showUpSellSelectionDialog guarantees.
            // Otherwise this callback throws.
            int total = Integer.parseInt(courseModel.getPrice());
            for (String discountPrice : upSellSelectedItems.values()) {
                total = total + Integer.parseInt(discountPrice);
            }

            // The total is shown after the label through ActivityUtils.setTextWithValue.
            ActivityUtils.setTextWithValue("Total Price : ₹ ", total, this.upSellBinding.titleText);
        } else {
            upSellSelectedItems.remove(upSellModel.getId());
            int total = Integer.parseInt(courseModel.getPrice());
            for (String discountPrice : upSellSelectedItems.values()) {
                total = total + Integer.parseInt(discountPrice);
            }

            ActivityUtils.setTextWithValue("Total Price : ₹ ", total, this.upSellBinding.titleText);
        }
    }

    @Override
    public void playBillingPaymentStatus(boolean status, String message) {
        // The toasts are skipped when the fragment has no context, for example after it has been
        // detached.
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void playBillingMessage(String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void openRequestDemoDialog() {
        // Builds the demo request dialog from its layout, checking for cancel, the number field
        // and save in that order.
        View root = getLayoutInflater().inflate(R.layout.dialog_request, null, false);
        int id;
        id = R.id.fit_app_course_detail_cancel;
        Button cancel = ViewBindings.findChildViewById(root, R.id.fit_app_course_detail_cancel);

        if (cancel != null) {
            id = R.id.et_number;
            EditText etNumber = ViewBindings.findChildViewById(root, R.id.et_number);

            if (etNumber != null) {
                id = R.id.save;
                Button save = ViewBindings.findChildViewById(root, R.id.save);

                if (save != null) {
                    this.requestDemoBinding = new EditBinding((LinearLayout) root, cancel, etNumber, save);
                    this.requestDialog = new Dialog(this.courseActivity);
                    // Uses the same untitled window and background setup as the OTP dialog.
                    this.requestDialog.requestWindowFeature(1);
                    ActivityUtils.setWindowBackgroundColor(0, this.requestDialog.getWindow());
                    this.requestDialog.setContentView(this.requestDemoBinding.rootView);
                    this.requestDialog.show();
                    this.requestDemoBinding.cancelButton.setOnClickListener(v -> requestDialog.dismiss());
                    this.requestDemoBinding.saveButton.setOnClickListener(v -> {
                        // An empty field is rejected first with its own message, before the length
                        // is checked.
                        if (ActivityUtils.isEditTextEmpty(requestDemoBinding.inputText)) {
                            Toast.makeText(courseActivity, courseActivity.getResources().getString(R.string.phone_number_enter), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Exactly 10 characters are accepted. Shorter or longer input keeps the
                        // dialog open and shows an error toast.
                        if (ActivityUtils.getTextLength(requestDemoBinding.inputText) == 10) {
                            this.requestDialog.dismiss();
                            // The number is sent exactly as typed, with the course id, once the
                            // dialog has closed.
                            this.courseViewModel.requestDemo(courseDetailFragment, this.courseModel.getId(), this.requestDemoBinding.inputText.getText().toString());
                            return;
                        }
                        Toast.makeText(courseActivity, courseActivity.getResources().getString(R.string.phone_number_invalid), Toast.LENGTH_LONG).show();
                    });
                    return;
                }
            }
        }

        // The message reports the first missing view in the demo request dialog layout.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public void showBottomPaymentDialog() {
        // The payment sheet is built from the course, the flags and the preferences that the
        // earlier steps have set.
        Context mContext = this.context;

        // The "EMI - " prefix is removed from the price. The plan id defaults to "" if it was
        // never stored, the UHS price to "0", and the book price and kicker to "" when there is no
        // book model.
        DialogPaymentModel model = new DialogPaymentModel(
                courseModel.getId(),
                PurchaseType.Course,
                courseModel.getCourseName(),
                courseModel.getCourseThumbnail(),
                courseModel.getPrice().replace("EMI - ", ""),
                courseModel.getPriceWithoutGst(),
                courseModel.getMrp(),
                courseModel.getPriceKicker(),
                isStudyMaterialSelected,
                isBookSelected,
                courseModel.getTest_series_id(),
                upSellSelectedItems,
                "",
                null,
                false,
                null,
                null,
                sharedPreferences.getString("COURSE_SELECTED_PRICE_PLAN_ID", ""),
                courseModel.getUhsPrice() != null ? courseModel.getUhsPrice() : "0",
                0,
                courseModel.getTestPassCompulsory(),
                courseModel.getDisableDiscountCode(),
                courseModel.getBookModel() == null || AppUtils.isNullOrEmpty(courseModel.getBookModel().getPrice()) ? "" : courseModel.getBookModel().getPrice(),
                courseModel.getBookModel() == null || AppUtils.isNullOrEmpty(courseModel.getBookModel().getPriceKicker()) ? "" : courseModel.getBookModel().getPriceKicker(),
                courseModel.getEnableInternationPricing(),
                courseModel.getCurrency()
                , courseModel.getFolderWiseCourse()
        );
        // A new binding is inflated for each sheet, so showDialog and showCouponMessage act on the
        // most recent one.
        this.paymentsBinding = PaymentsBinding.inflate(this.getLayoutInflater());
        PaymentHandler ph = new PaymentHandler(mContext, playBillingHelper);
        // This is the only place paymentsBinding is assigned. showDialog and showCouponMessage use
        // it, so they need this to have run first.
        ph.showPaymentDialog(paymentsBinding, model, this.customPaymentViewModel, this, this, null);
    }

    public void showNormalBookSelectionPopup(CourseModel courseModel) {
        DialogStudyMaterialBinding binding = DialogStudyMaterialBinding.inflate(getLayoutInflater());

        AppBottomSheetDialog dialog = new AppBottomSheetDialog(requireContext(), R.style.app_bottom_sheet_dialog_theme);
        dialog.setContentView(binding.root);
        dialog.setCanceledOnTouchOutside(true);

        // The course must have a book model, or this throws.
        String title = courseModel.getBookModel().getTitle();
        binding.titleText.setText(title);

        String price = courseModel.getBookModel().getPrice();
        binding.priceText.setText(price);
        // The discount and extra price views are hidden, so only the plain book price is shown,
        // although the extra price text is still filled in below.
        binding.discountPriceText.setVisibility(View.GONE);
        binding.priceExtraText.setVisibility(View.GONE);

        String kicker = AppUtils.getBookPriceText(context, courseModel);
        binding.descriptionText.setText(kicker);
        binding.priceExtraText.setText(AppUtils.getBookPriceText(context, courseModel));

        // The same drawable is used while the image loads and when it fails.
        Glide.with(CourseDetailFragment.this).load(courseModel.getBookModel().getImage()).placeholder(getResources().getDrawable(R.drawable.study_material_placeholder, requireActivity().getTheme())).error(getResources().getDrawable(R.drawable.study_material_placeholder, requireActivity().getTheme())).into((ImageView) binding.imageView);

        // Skipping clears the book flag and opens the payment sheet.
        binding.skipButton.setOnClickListener(v -> {
            isBookSelected = 0;
            dialog.dismiss();
            showBottomPaymentDialog();
        });

        // Accepting sets the book flag and opens the book order screen instead of the payment
        // sheet.
        binding.yesButton.setOnClickListener(v -> {
            isBookSelected = 1;
            dialog.dismiss();
            redirectToDetailFragment();
        });

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void showEBookSelectionPopup(CourseModel courseModel) {
        DialogStudyMaterialBinding binding = DialogStudyMaterialBinding.inflate(getLayoutInflater());

        AppBottomSheetDialog dialog = new AppBottomSheetDialog(requireContext(), R.style.app_bottom_sheet_dialog_theme);
        dialog.setContentView(binding.root);
        dialog.setCanceledOnTouchOutside(true);

        // The course must have a study material model, or this throws.
        String title = courseModel.getStudyMaterial().getTitle();
        binding.titleText.setText(title);

        String price = courseModel.getStudyMaterial().getPrice();
        binding.priceText.setText(price);
        // OR-ing in the strike flag keeps the view's other paint flags and crosses out the full
        // price next to the discount price.
        binding.priceText.setPaintFlags(binding.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        String discountPrice = courseModel.getStudyMaterial().getDiscountPrice();
        binding.discountPriceText.setText(discountPrice);

        Glide.with(CourseDetailFragment.this).load(courseModel.getStudyMaterial().getImage()).placeholder(getResources().getDrawable(R.drawable.study_material_placeholder, requireActivity().getTheme())).error(getResources().getDrawable(R.drawable.study_material_placeholder, requireActivity().getTheme())).into((ImageView) binding.imageView);

        // Skip and yes both open the payment sheet and differ only in the study material flag.
        binding.skipButton.setOnClickListener(v -> {
            dialog.dismiss();
            isStudyMaterialSelected = 0;
            showBottomPaymentDialog();
        });

        binding.yesButton.setOnClickListener(v -> {
            dialog.dismiss();
            isStudyMaterialSelected = 1;
            showBottomPaymentDialog();
        });

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void redirectToDetailFragment() {
        Bundle bundle = new Bundle();
        // The course id must be an integer string; anything else makes parseInt throw.
        bundle.putInt("id", Integer.parseInt(courseModel.getId()));
        // itemType is always 1 and isBookSelected comes from the current flag.
        bundle.putInt("itemType", 1);
        bundle.putInt("isBookSelected", isBookSelected);
        bundle.putString("courseName", courseModel.getCourseName());
        // The amount string is computed by AppUtils from the course.
        bundle.putString("amount", AppUtils.getBookAmount(courseModel));
        // putSerializable requires CourseModel to implement Serializable.
        bundle.putSerializable("courseModel", courseModel);
        // Only these four host activities are recognised. Any other host gets no "activity"
        // argument and the fragment is never shown.
        if (courseActivity instanceof CourseActivity) {
            bundle.putString("activity", "CourseActivity");
        } else if (courseActivity instanceof ExampurStyleCourseActivity) {
            bundle.putString("activity", "ExampurStyleCourseActivity");
        } else if (courseActivity instanceof CourseDetailActivity) {
            bundle.putString("activity", "CourseDetailActivity");
        } else if (courseActivity instanceof CategorizedCourseActivity) {
            bundle.putString("activity", "CategorizedCourseActivity");
        }
        // The book order fragment is handed to the host's moveToNextFragment, chosen by the same
        // host type checks as above.
        BookOrderDetailFragment bookOrderDetailFragment = new BookOrderDetailFragment();
        bookOrderDetailFragment.setArguments(bundle);
        if (courseActivity instanceof CourseActivity) {
            ((CourseActivity) courseActivity).moveToNextFragment(bookOrderDetailFragment);
        } else if (courseActivity instanceof ExampurStyleCourseActivity) {
            ((ExampurStyleCourseActivity) courseActivity).moveToNextFragment(bookOrderDetailFragment);
        } else if (courseActivity instanceof CourseDetailActivity) {
            ((CourseDetailActivity) courseActivity).moveToNextFragment(bookOrderDetailFragment);
        } else if (courseActivity instanceof CategorizedCourseActivity) {
            ((CategorizedCourseActivity) courseActivity).moveToNextFragment(bookOrderDetailFragment);
        }
    }

    @Override
    public void discountOnClick(FeaturedDiscountDataModel model) {
        // A featured discount tap is blocked in the same way as the buy button when payment is
        // disabled for the course.
        if (AppUtils.isPaymentDisabled(courseModel)) {
            Toast.makeText(context, "Payment is disabled for this Course", Toast.LENGTH_SHORT).show();
        } else {
            // The chosen discount is stored before payment starts so the payment flow can apply
            // it.
            sharedPreferences.edit().putString("SELECTED_DISCOUNT_MODEL", new Gson().toJson(model)).apply();
            initiatePayment();
        }
    }

    @Override
    public void setFeaturedDiscounts(List<FeaturedDiscountDataModel> list) {
        // An empty or missing list hides the featured discount strip.
        if (!AppUtils.isListEmpty(list)) {
            binding.relatedList.setVisibility(View.VISIBLE);
            // The adapter gets this fragment as its listener, so a tapped discount comes back
            // through discountOnClick.
            CourseSubjectAdapter featuredDiscountsAdapter = new CourseSubjectAdapter(this, list);
            ActivityUtils.setLinearLayoutManager(0, false, binding.relatedList);
            binding.relatedList.setAdapter(featuredDiscountsAdapter);
        } else {
            binding.relatedList.setVisibility(View.GONE);
        }
    }

    @Override
    public void setFaculty(List<FacultyDataModel> facultyData) {
        // The faculty section shows only when at least one faculty entry comes back.
        if (!AppUtils.isListEmpty(facultyData)) {
            binding.commentsLayout.setVisibility(View.VISIBLE);
            // The adapter created in onViewCreated receives the new faculty list.
            this.facultyAdapter.setFaculties(facultyData);
        } else {
            binding.commentsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (courseModel != null) {
            // The YouTube fragment is torn down on stop. onResume initializes it again with the
            // same listener.
            if (courseModel.getCourseDemoVideo() != null && !this.courseModel.getCourseDemoVideo().isEmpty() && isCourseDemoAYoutubeVideo(this.courseModel.getCourseDemoVideo())) {
                // Only a YouTube demo has this fragment in use; an ExoPlayer demo was already
                // released in onPause.
                this.youTubePlayerSupportFragmentX.onDestroy();
            }
        }
        // Any open bottom sheet is closed when the screen stops.
        hideDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.courseModel != null) {
            // The demo is restarted on each resume, because onPause and onStop released it.
            if (!(this.courseModel.getCourseDemoVideo() == null || this.courseModel.getCourseDemoVideo().isEmpty())) {
                if (isCourseDemoAYoutubeVideo(this.courseModel.getCourseDemoVideo())) {
                    // Re-initializes with the listener kept in setView; if setView never reached
                    // the YouTube branch, that listener is null.
                    this.youTubePlayerSupportFragmentX.initialize(YouTubeConfig.apiKey, this.onInitializedListener);
                } else {
                    // A URL demo gets a new player, since onPause released the old one.
                    initializePlayer(this.courseModel.getCourseDemoVideo());
                }
            }
        }
        // Any applied discount is cleared each time the screen returns to the foreground.
        paymentViewModel.resetDiscountModel();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is released and nulled on pause, and onResume builds a new one. Both steps
        // are needed together.
        if (this.player != null) {
            // Releasing frees the player's resources, and nulling the field stops initializePlayer
            // and onDestroy from releasing it a second time.
            this.player.release();
            this.player = null;
        }
        // Closes any open bottom sheet as the screen pauses.
        hideDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The stored instructor is blanked when this screen is destroyed.
        AppUtils.getSharedPreferences(getActivity()).edit().putString("CURRENT_INSTRUCTOR", "").apply();
        hideDialog();

        // Releases the player if the screen is destroyed without passing through onPause with a
        // live player.
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
    }

    public void getLikeCoursesList() {
    }

    @Override
    public void setLikeDislike(String value) {
        // These lines put the toolbar into the same liked, disabled state that handleLikeButton
        // uses for a course that is already liked.
        this.binding.toolbarBinding.icon.setImageResource(R.drawable.ic_content_done);
        this.binding.toolbarBinding.icon.setColorFilter(ContextCompat.getColor(context, R.color.content_done_color), PorterDuff.Mode.SRC_IN);
        this.binding.toolbarBinding.titleText.setTextColor(ContextCompat.getColor(context, R.color.content_done_color));
        this.binding.toolbarBinding.contentLayout.setEnabled(false);
        this.binding.toolbarBinding.contentLayout.setClickable(false);

        if (this.courseModel == null) return;

        // The like count is bumped locally, not re-fetched, and it must be a numeric string for
        // parseLong. The null check above only skips the count update; the icon has already
        // changed.
        courseModel.setLikesCount(String.valueOf(Long.parseLong(courseModel.getLikesCount()) + 1L));
        // The updated count is shown straight away from the model.
        AppUtils.setLikeCountText(this.binding.toolbarBinding.titleText, courseModel);

        Toast.makeText(this.context, "Course Liked", Toast.LENGTH_SHORT).show();

        // The cached course list is bumped as well, so list screens agree with this page.
        checkOldCounts(courseModel);
    }

    /**
     * Applies the same +1 to the cached course list and persists it, so list screens show the new
     * count without a reload. If the course is not in the list, nothing is written.
     */
    private void checkOldCounts(CourseModel courseModel) {
        CourseModel data = null;
        // The cached list must not be null, and each entry's id must not be null, because equals
        // is called on it.
        List<CourseModel> list = this.courseViewModel.getAllCourse();
        for (CourseModel model : list) {
            if (model.getId().equals(courseModel.getId())) {
                data = model;
                break;
            }
        }

        if (data != null) {
            // This is a second increment on a different object from line 1334. The cached list
            // entry and the current model are each bumped once.
            data.setLikesCount(Long.toString(Long.parseLong(data.getLikesCount()) + 1));
            // The whole list is written back as JSON under ALL_COURSE_LIST. Example: a cached
            // count of "12" is stored as "13".
            sharedPreferences.edit().putString("ALL_COURSE_LIST", new Gson().toJson(list)).apply();
        }
    }
}
