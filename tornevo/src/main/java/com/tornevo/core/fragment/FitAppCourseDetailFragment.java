/*
 * Shows one course's detail page and runs its purchase and demo-request flows through a chain of
 * dialogs. The page shows a demo video or a thumbnail, the single instructor, the price with a
 * struck-through MRP and discount text when the MRP is higher, and up to five feature lines.
 * Buying goes through an optional upsell picker, an optional study-material or printed-book popup,
 * and then a payment bottom sheet with coupon and installment options; an accepted book instead
 * opens an order-detail fragment. setView stores the courseModel that every click handler reads,
 * so those handlers depend on it having run first. The selection flags and the upsell map carry
 * the buyer's choices from one dialog to the next.
 */
package com.tornevo.core.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.StrikethroughSpan;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.InflatedCardBinding;
import app.config.AppConfig;
import com.tornevo.core.R;
import widget.DialogStudyMaterialBinding;
import logging.ErrorLogger;
import listeners.CouponView;
import listeners.OtpCourseView;

import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.activity.CourseActivity;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.adapter.InstructorAdapter;
import com.tornevo.core.adapter.LiveClassTabPagerAdapter;
import com.tornevo.core.adapter.UpSellListener;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.CourseUpSellModel;
import com.tornevo.core.model.DiscountModel;
import com.tornevo.core.model.DiscountRequestModel;
import com.tornevo.core.model.InstructorDataItem;
import com.tornevo.core.model.PurchaseType;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.CourseViewModel;
import com.tornevo.core.viewmodel.PaymentViewModel;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;

import in.aabhasjindal.otptextview.OtpTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the OTP, coupon and upsell callbacks, so the view models and the upsell adapter
 * report results back into this fragment through courseDetailFragment.
 */
public class FitAppCourseDetailFragment extends CustomFragment implements OtpCourseView, CouponView, UpSellListener {
    private AppConfig configHelper;
    private CourseViewModel courseViewModel;
    private PaymentViewModel paymentViewModel;
    private CourseModel courseModel;
    private Activity courseActivity;
    /**
     * bottomSheetDialog is the payment sheet and is rebuilt on every showBottomPaymentDialog call.
     * upSellDialog is rebuilt on every upsell selection.
     */
    private dialogs.AppBottomSheetDialog bottomSheetDialog, upSellDialog;
    private TextView pdf, video, test;
    private LinearLayout buyCourse, viewCourse;
    private ImageButton playVideo;
    private ImageView videoThumbnail;
    private RecyclerView instructors_recycler;
    private InstructorAdapter instructorAdapter;
    private ImageView courseLogo,icon1,icon2,icon3,icon4,icon5;
    private RelativeLayout header_view;
    private TextView instructor, name, duration, price, mrp,rupeeMrp, description, discountRange,feature1,feature2,feature3,feature4,feature5;
    private LinearLayout requestDemo;
    private com.google.android.exoplayer2.ExoPlayer player;
    private PlayerView simpleExoPlayerView;
    private ProgressDialog pDialog;
    /**
     * Holds a reference to this same fragment, which is passed to the view models as the callback
     * target for OTP, demo, coupon and payment results.
     */
    private FitAppCourseDetailFragment courseDetailFragment;
    private TextView otpSubmit;
    private OtpTextView otpTextView;
    private TextView txtOTPNumber, cancelOtpDialog, applyCoupon, couponMessage;
    private LinearLayout couponLayout;
    private LinearLayout submitCoupon;
    private EditText couponText;
    private Dialog checkOTPDialog;
    private EditText phoneNumber;
    private Button submit, cancel;
    private ImageView couponIcon;
    private LinearLayout couponMessageLayout;
    private Dialog requestDialog;
    private final String TAG = FitAppCourseDetailFragment.class.getSimpleName();
    /**
     * The view-course setting is read once here and kept in a final field, so a config change is
     * only seen by a new fragment instance.
     */
    public FitAppCourseDetailFragment() {
        configHelper = AppConfig.instance;
        this.viewCourseIfNotPurchased = AppConfig.isViewCourseIfNotPurchased();
    }

    /**
     * Both flags are 0 or 1. They are set by the compulsory checks and the popups, then sent to
     * callPaymentApi and, for books, into the order-detail bundle.
     */
    private int isStudyMaterialSelected = 0;
    private int isBookSelected = 0;
    private final boolean viewCourseIfNotPurchased;
    private InflatedCardBinding upSellBinding;
    /**
     * Maps an upsell item id to its discount price string. Because ids are keys, toggling the same
     * item on twice keeps a single entry.
     */
    private Map<String, String> upSellSelectedItems;

    /**
     * Builds a progressive (single-file) media source whose HTTP requests all carry a Referer
     * header taken from config.
     */
    private com.google.android.exoplayer2.source.MediaSource buildMediaSource(Uri uri) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Referer", AppConfig.getPlayerReferralCode());
        com.google.android.exoplayer2.upstream.DefaultHttpDataSource.Factory httpDataSourceFactory = new com.google.android.exoplayer2.upstream.DefaultHttpDataSource.Factory();
        httpDataSourceFactory.setDefaultRequestProperties(headers);
        com.google.android.exoplayer2.upstream.DefaultDataSource.Factory dataSourceFactory = new com.google.android.exoplayer2.upstream.DefaultDataSource.Factory(getContext(), httpDataSourceFactory);
        com.google.android.exoplayer2.extractor.DefaultExtractorsFactory extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();
        // Each player id gets a fresh bundled extractor adapter, but all of them share the same
        // default extractors factory.
        com.google.android.exoplayer2.source.ProgressiveMediaExtractor.Factory extractorFactory = playerId -> new com.google.android.exoplayer2.source.BundledExtractorsAdapter(extractorsFactory);
        Object drmLock = new Object();
        com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy loadErrorPolicy = new com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy();
        com.google.android.exoplayer2.MediaItem mediaItem = com.google.android.exoplayer2.MediaItem.fromUri(uri);
        com.google.android.exoplayer2.MediaItem.DrmConfiguration drmConfiguration = mediaItem.localConfiguration.drmConfiguration;
        com.google.android.exoplayer2.drm.DrmSessionManager drmSessionManager;
        // DRM is only set up when the item carries a DRM configuration and the platform supports it
        if (drmConfiguration != null && com.google.android.exoplayer2.util.Util.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            synchronized (drmLock) {
                drmSessionManager = null;
                if (!drmConfiguration.equals(null)) {
                    drmSessionManager = new com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider().get(mediaItem);
                }
            }
        } else {
            // Without a DRM configuration, the source is given the unsupported manager, so any
            // stream that needs DRM fails to play.
            drmSessionManager = com.google.android.exoplayer2.drm.DrmSessionManager.DRM_UNSUPPORTED;
        }
        // drmSessionManager is assigned more than once and so is not effectively final. This final
        // copy is what the provider lambda captures.
        final com.google.android.exoplayer2.drm.DrmSessionManager session = drmSessionManager;
        // The provider ignores the item it is asked about and always returns the one session
        // manager chosen above.
        return new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory, extractorFactory).setDrmSessionManagerProvider(item -> session).setLoadErrorHandlingPolicy(loadErrorPolicy).setContinueLoadingCheckIntervalBytes(com.google.android.exoplayer2.source.ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(mediaItem);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout, binds views and wires the demo and buy buttons. Course data is
        // filled in later by setView.
        View rootView = inflater.inflate(R.layout.fragment_fit_app_course_detail, container, false);
        FitAppCourseDetailFragment.this.courseDetailFragment = this;
        pDialog = new ProgressDialog(getActivity());
        courseActivity = getActivity();
        courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);

        header_view = rootView.findViewById(R.id.fit_app_course_detail_header_view);
        name = rootView.findViewById(R.id.cardItem2PriceText);
        duration = rootView.findViewById(R.id.fit_app_course_detail_duration);
        simpleExoPlayerView = rootView.findViewById(R.id.playerView);
        instructors_recycler = rootView.findViewById(R.id.instructors_recycler);
        instructor = rootView.findViewById(R.id.fit_app_course_detail_instructor);
        price = rootView.findViewById(R.id.ratingText);
        mrp = rootView.findViewById(R.id.priceText);
        description = rootView.findViewById(R.id.subtitleView);
        rupeeMrp = rootView.findViewById(R.id.report_text);
        courseLogo = rootView.findViewById(R.id.course_logo);
        discountRange = rootView.findViewById(R.id.nameText);
        feature1 = rootView.findViewById(R.id.priceView);
        feature2 = rootView.findViewById(R.id.dateView);
        feature3 = rootView.findViewById(R.id.ratingView);
        feature4 = rootView.findViewById(R.id.statusView);
        feature5 = rootView.findViewById(R.id.countView);

        icon1 = rootView.findViewById(R.id.icon1);
        icon2 = rootView.findViewById(R.id.icon2);
        icon3 = rootView.findViewById(R.id.icon3);
        icon4 = rootView.findViewById(R.id.icon4);
        icon5 = rootView.findViewById(R.id.icon5);
        // All five feature rows start hidden, and setView reveals only those whose text is
        // non-empty.
        feature1.setVisibility(View.GONE);
        feature2.setVisibility(View.GONE);
        feature3.setVisibility(View.GONE);
        feature4.setVisibility(View.GONE);
        feature5.setVisibility(View.GONE);


        requestDemo = rootView.findViewById(R.id.share_layout);
        requestDemo.setOnClickListener(this::requestDemoClick);

        Glide.with(this).load(R.drawable.ic_course_feature).into(icon1);
        Glide.with(this).load(R.drawable.ic_course_feature).into(icon2);
        Glide.with(this).load(R.drawable.ic_course_feature).into(icon3);
        Glide.with(this).load(R.drawable.ic_course_feature).into(icon4);
        Glide.with(this).load(R.drawable.ic_course_feature).into(icon5);

        // The view-course listener is not set here, because it needs the course model that setView
        // supplies.
        buyCourse = rootView.findViewById(R.id.fit_app_course_detail_content_layout);
        viewCourse = rootView.findViewById(R.id.editButton);
        buyCourse.setOnClickListener(this::buyCourseClick);
        return rootView;
    }

    private void requestDemoClick(View view) {
        openRequestDemoDialog();
    }

    /**
     * The checks run in a fixed priority. Any upsell items win outright, and the material and book
     * checks are then skipped. Next comes study material: if it is compulsory ("1"), the flag is
     * forced to 1 and the payment sheet opens; otherwise the buyer is asked. Books come last: if
     * compulsory, the flag is set and the order-detail fragment opens instead of payment. With
     * none of these, the payment sheet opens directly.
     */
    private void buyCourseClick(View view) {
        if (!AppUtils.isListEmpty(courseModel.getUpSellModelList())) {
            showUpSellSelectionDialog(courseModel);
            return;
        }

        if (AppUtils.hasStudyMaterial(courseModel)) {
            if (courseModel.getStudyMaterialCompulsory() != null && courseModel.getStudyMaterialCompulsory().equals("1")) {
                isStudyMaterialSelected = 1;
                showBottomPaymentDialog();
            } else {
                showEBookSelectionPopup(courseModel);
            }
        } else if (AppUtils.hasBook(courseModel)) {
            if (courseModel.getBookCompulsory() != null && courseModel.getBookCompulsory().equals("1")) {
                isBookSelected = 1;
                redirectToDetailFragment();
            } else {
                showNormalBookSelectionPopup(courseModel);
            }
        } else {
            showBottomPaymentDialog();
        }
    }

    /**
     * Sends the digits typed into the OTP view, together with the course id, for checking.
     */
    private void verifyDemoOtpClick(View v) {
        courseViewModel.checkOTP(courseDetailFragment, courseModel.getId(), otpTextView.getOTP());
    }

    private void cancelOtpDialogClick(View v) {
        checkOTPDialog.dismiss();
    }

    private void cancelDemoDialogClick(View v) {
        requestDialog.dismiss();
    }

    /**
     * An empty field shows the enter-number toast. A length of exactly 10 closes the dialog and
     * sends the demo request. Any other length, such as 9 or 11, shows the invalid toast and
     * leaves the dialog open for correction.
     */
    private void submitDemoRequestClick(View v) {
        if (ActivityUtils.isEditTextEmpty(phoneNumber)) {
            Toast.makeText(courseActivity, courseActivity.getResources().getString(R.string.phone_number_enter), Toast.LENGTH_LONG).show();
            return;
        }

        if (ActivityUtils.getTextLength(phoneNumber) == 10) {
            requestDialog.dismiss();
            courseViewModel.requestDemo(courseDetailFragment, courseModel.getId(), phoneNumber.getText().toString());
        } else {
            Toast.makeText(courseActivity, courseActivity.getResources().getString(R.string.phone_number_invalid), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Navigation depends on the host type. Under any activity other than these two, the click does
     * nothing.
     */
    private void viewCourseClick(CourseModel courseModel, View v) {
        if (courseActivity instanceof CourseActivity)
            ((CourseActivity) courseActivity).nextActivity(courseModel);
        else if (courseActivity instanceof com.tornevo.core.activity.MainActivity)
            ((MainActivity) courseActivity).nextActivity(courseModel);
    }

    /**
     * Reveals the coupon entry row inside the payment sheet.
     */
    private void couponLayoutClick(View view) {
        couponLayout.setVisibility(View.VISIBLE);
    }

    private void applyCouponClick(View v) {
        if (ActivityUtils.isEditTextEmpty(couponText)) {
            Toast.makeText(courseActivity, getActivity().getResources().getString(R.string.coupon_code_enter), Toast.LENGTH_SHORT).show();
            return;
        }
        // The coupon result comes back asynchronously through showCouponMessage, which updates the
        // message views of the current payment sheet.
        paymentViewModel.discount(courseDetailFragment, new DiscountRequestModel(couponText.getText().toString(), "", "1", courseModel.getId()));
    }

    /**
     * The sheet is dismissed before the call, and the current material and book flags go along
     * with the course.
     */
    private void callPaymentApiClick(View v) {
        bottomSheetDialog.dismiss();
        courseViewModel.callPaymentApi(courseDetailFragment, courseModel, 0, isStudyMaterialSelected, isBookSelected);
    }

    /**
     * The installment amount is parsed as a long and the course id as an int. The coupon field
     * text is passed as typed, even if no coupon was applied. This button is only visible when the
     * installment amount is not empty, "-1" or "0".
     */
    private void bharatXPaymentClick(View v) {
        bottomSheetDialog.dismiss();
        bharatXViewModel.initiatePayment(this,
                Long.parseLong(courseModel.getInstallmentAmount()),
                PurchaseType.Course.getKey(),
                Integer.parseInt(courseModel.getId()),
                couponText.getText().toString());
    }

    /**
     * Declining the study material clears the flag but still continues to payment.
     */
    private void eBookDeclineClick(dialogs.AppBottomSheetDialog popupDialog, View v) {
        popupDialog.dismiss();
        isStudyMaterialSelected = 0;

        showBottomPaymentDialog();
    }

    private void eBookAcceptClick(dialogs.AppBottomSheetDialog popupDialog, View v) {
        popupDialog.dismiss();
        isStudyMaterialSelected = 1;

        showBottomPaymentDialog();
    }

    /**
     * Declining the book clears the flag and goes to the payment sheet.
     */
    private void normalBookDeclineClick(dialogs.AppBottomSheetDialog popupDialog, View v) {
        isBookSelected = 0;
        popupDialog.dismiss();
        showBottomPaymentDialog();
    }

    /**
     * Accepting the book leaves the payment sheet out and opens the order-detail fragment.
     */
    private void normalBookAcceptClick(dialogs.AppBottomSheetDialog popupDialog, View v) {
        isBookSelected = 1;
        popupDialog.dismiss();
        redirectToDetailFragment();
    }

    /**
     * Stores the chosen upsell items as JSON under "COURSE_UPSELL_ITEMS", for example
     * {"12":"200"}, before payment starts.
     */
    private void upSellConfirmClick(CourseModel course, View v) {
        if (upSellDialog.isShowing())
            upSellDialog.dismiss();

        // An empty selection is stored as "{}", which overwrites any earlier choice.
        sharedPreferences.edit().putString("COURSE_UPSELL_ITEMS", new Gson().toJson(upSellSelectedItems)).apply();

        showBottomPaymentDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the stored current instructor when the page goes away.
        AppUtils.getPreferences(getActivity()).edit().putString("CURRENT_INSTRUCTOR", "").apply();
        hideDialog();
        // The player is released and set to null, so the other lifecycle methods and
        // initializePlayer see no player and skip releasing it again.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onPause() {
        // Leaving the foreground closes the payment sheet and frees the player. The demo video is
        // only set up again when setView runs.
        super.onPause();
        hideDialog();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Same cleanup as onPause, repeated so that stopping also leaves no player or open payment
        // sheet.
        hideDialog();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Any existing player is released first, so at most one player holds decoders at a time.
     */
    private void initializePlayer(String videoUrl) {
        ErrorLogger.log();
        if (player != null) player.release();
        player = new com.google.android.exoplayer2.ExoPlayer.Builder(getContext()).build();

        simpleExoPlayerView.setPlayer(player);

        com.google.android.exoplayer2.source.MediaSource mediaSource = buildMediaSource(Uri.parse(videoUrl));
        // With playWhenReady set, playback starts by itself as soon as prepare has buffered
        // enough.
        player.setPlayWhenReady(true);
        simpleExoPlayerView.setUseController(true);
        // Passing false keeps any position already set instead of resetting it.
        player.setMediaSource(mediaSource, false);
        player.prepare();
        simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
    }

    /**
     * Value 1 is Window.FEATURE_NO_TITLE. The dialog is not cancelable, so only the cancel view or
     * a successful check closes it.
     */
    @Override
    public void openOTPDialog() {
        this.checkOTPDialog = new Dialog(courseActivity);
        this.checkOTPDialog.requestWindowFeature(1);
        ActivityUtils.setWindowBackground(0, this.checkOTPDialog.getWindow());
        this.checkOTPDialog.setContentView(R.layout.dialog_check_otp);
        this.checkOTPDialog.setCancelable(false);
        otpSubmit = this.checkOTPDialog.findViewById(R.id.verify_text);
        otpTextView = this.checkOTPDialog.findViewById(R.id.otpDialogOtpView);
        cancelOtpDialog = this.checkOTPDialog.findViewById(R.id.otpCardIconImage);
        txtOTPNumber = this.checkOTPDialog.findViewById(R.id.message_text);
        txtOTPNumber.setText(getResources().getString(R.string.otp_sent_message));
        this.checkOTPDialog.show();

        otpSubmit.setOnClickListener(this::verifyDemoOtpClick);
        cancelOtpDialog.setOnClickListener(this::cancelOtpDialogClick);
    }

    /**
     * Builds a new demo-request dialog on every open and rebinds phoneNumber to that dialog's
     * field, which the submit handler reads.
     */
    public void openRequestDemoDialog() {
        this.requestDialog = new Dialog(courseActivity);
        this.requestDialog.requestWindowFeature(1);
        ActivityUtils.setWindowBackground(0, requestDialog.getWindow());
        this.requestDialog.setContentView(R.layout.dialog_request);
        phoneNumber = this.requestDialog.findViewById(R.id.et_number);
        submit = this.requestDialog.findViewById(R.id.save);
        cancel = this.requestDialog.findViewById(R.id.fit_app_course_detail_cancel);
        this.requestDialog.show();

        cancel.setOnClickListener(this::cancelDemoDialogClick);
        submit.setOnClickListener(this::submitDemoRequestClick);
    }

    /**
     * Closes the progress dialog only if it is currently showing.
     */
    @Override
    public void dismissDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Closes only the payment sheet. The upsell and material popups are left as they are.
     */
    public void hideDialog() {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
    }

    /**
     * After a successful OTP check, the dialog closes and the whole host activity is finished.
     */
    @Override
    public void hideOTPDialog() {
        checkOTPDialog.dismiss();
        getActivity().finish();
    }

    /**
     * Asks for the selected course on every resume and clears any applied discount, so a coupon
     * does not carry over after leaving and coming back.
     */
    @Override
    public void onResume() {
        super.onResume();
        courseViewModel.getSelectedCourse(courseDetailFragment);
        paymentViewModel.resetDiscountModel();
    }

    /**
     * Stores the model that all click handlers use, then fills the page. The demo video takes the
     * place of the logo when a video URL is present.
     */
    @Override
    public void setView(CourseModel mCourseModel) {
        this.courseModel = mCourseModel;
        if (AppUtils.isTextEmpty(mCourseModel.getCourseDemoVideo())) {
            simpleExoPlayerView.setVisibility(View.GONE);
            courseLogo.setVisibility(View.VISIBLE);
            Glide.with(this).load(mCourseModel.getCourseThumbnail()).into(courseLogo);
        } else {
            simpleExoPlayerView.setVisibility(View.VISIBLE);
            courseLogo.setVisibility(View.GONE);
            initializePlayer(mCourseModel.getCourseDemoVideo());
        }

        name.setText(mCourseModel.getCourseName());
        duration.setVisibility(View.GONE);
        // The instructor list always holds one entry, built from the course's teacher fields.
        ArrayList<InstructorDataItem> instructors = new ArrayList<>();
        {
            String teacherName = mCourseModel.getTeacherName();
            String teacherId = mCourseModel.getTeacherId();
            String teacherImg = mCourseModel.getTeacherImage();
            instructors.add(new InstructorDataItem(teacherName, teacherId, teacherImg));
        }

        this.instructorAdapter = new InstructorAdapter(getActivity(), true);
        instructorAdapter.setInstructorList(instructors);
        this.instructors_recycler.setHasFixedSize(true);
        this.instructors_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.instructors_recycler.setAdapter(instructorAdapter);

        this.instructors_recycler.setVisibility(View.VISIBLE);

        this.instructor.setVisibility(View.VISIBLE);

        // The view-course button is shown or hidden by the config flag alone, whether or not the
        // course has been bought.
        if (viewCourseIfNotPurchased)
            this.viewCourse.setVisibility(View.VISIBLE);
        else
            this.viewCourse.setVisibility(View.GONE);

        this.viewCourse.setOnClickListener(v -> viewCourseClick(mCourseModel, v));

        price.setText(mCourseModel.getPrice());
        // The MRP block shows only when both values are non-empty, both are positive, and the MRP
        // is higher. For example, MRP "999" and price "499" show a struck "999" with discount
        // text. MRP "499" and price "499" hide it.
        if (!mCourseModel.getMrp().isEmpty() && !mCourseModel.getPrice().isEmpty() && Integer.parseInt(mCourseModel.getMrp()) > Integer.parseInt(mCourseModel.getPrice()) && Integer.parseInt(mCourseModel.getMrp()) > 0 && Integer.parseInt(mCourseModel.getPrice()) > 0) {
            mrp.setVisibility(View.VISIBLE);
            rupeeMrp.setVisibility(View.VISIBLE);
            discountRange.setVisibility(View.VISIBLE);
            StrikethroughSpan STRIKE_THROUGH_SPAN = new StrikethroughSpan();
            mrp.setText(mCourseModel.getMrp(), TextView.BufferType.SPANNABLE);
            Spannable spannable = (Spannable) mrp.getText();
            // The span covers the full MRP string, from 0 to its length, so "999" is struck across
            // all 3 characters.
            spannable.setSpan(STRIKE_THROUGH_SPAN, 0, mCourseModel.getMrp().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            discountRange.setText(AppUtils.getDiscountText(mCourseModel.getMrp(), mCourseModel.getPrice()));
        } else {
            mrp.setVisibility(View.GONE);
            rupeeMrp.setVisibility(View.GONE);
            discountRange.setVisibility(View.GONE);
        }

        // Each feature row is revealed only for non-null, non-empty text. Rows for missing
        // features stay hidden from onCreateView.
        if (mCourseModel.getCourseFeature1() != null && !mCourseModel.getCourseFeature1().isEmpty()){
            feature1.setVisibility(View.VISIBLE);
            feature1.setText(mCourseModel.getCourseFeature1());
        }
        if (mCourseModel.getCourseFeature2() != null && !mCourseModel.getCourseFeature2().isEmpty()){
            feature2.setVisibility(View.VISIBLE);
            feature2.setText(mCourseModel.getCourseFeature2());
        }
        if (mCourseModel.getCourseFeature3() != null && !mCourseModel.getCourseFeature3().isEmpty()){
            feature3.setVisibility(View.VISIBLE);
            feature3.setText(mCourseModel.getCourseFeature3());
        }
        if (mCourseModel.getCourseFeature4() != null && !mCourseModel.getCourseFeature4().isEmpty()){
            feature4.setVisibility(View.VISIBLE);
            feature4.setText(mCourseModel.getCourseFeature4());
        }
        if (mCourseModel.getCourseFeature5() != null && !mCourseModel.getCourseFeature5().isEmpty()){
            feature5.setVisibility(View.VISIBLE);
            feature5.setText(mCourseModel.getCourseFeature5());
        }

        // Only an isPaid value of "1" hides the buy button; any other value, null included, shows
        // it.
        buyCourse.setVisibility("1".equals(mCourseModel.getIsPaid()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Clears any earlier discount and builds a new sheet each time, rebinding the coupon views so
     * that showCouponMessage updates this sheet.
     */
    public void showBottomPaymentDialog() {
        paymentViewModel.resetDiscountModel();
        this.bottomSheetDialog = new dialogs.AppBottomSheetDialog(this.getActivity());
        this.bottomSheetDialog.setContentView(R.layout.bottom_sheet_apply_coupon);
        this.bottomSheetDialog.setCanceledOnTouchOutside(true);
        applyCoupon = this.bottomSheetDialog.findViewById(R.id.apply_coupon);
        couponLayout = this.bottomSheetDialog.findViewById(R.id.coupon_layout);
        couponText = this.bottomSheetDialog.findViewById(R.id.coupon_text);
        submitCoupon = this.bottomSheetDialog.findViewById(R.id.submit_coupon);
        couponMessageLayout = this.bottomSheetDialog.findViewById(R.id.coupon_message_layout);
        couponIcon = this.bottomSheetDialog.findViewById(R.id.coupon_icon);
        couponMessage = this.bottomSheetDialog.findViewById(R.id.coupon_message);

        if (paymentViewModel.isDiscountEnabled()) applyCoupon.setVisibility(View.VISIBLE);
        else applyCoupon.setVisibility(View.GONE);

        applyCoupon.setOnClickListener(this::couponLayoutClick);
        submitCoupon.setOnClickListener(this::applyCouponClick);

        LinearLayout paymentLayout = this.bottomSheetDialog.findViewById(R.id.payment_layout);
        LinearLayout installment = this.bottomSheetDialog.findViewById(R.id.fit_app_course_detail_installment);
        String amount = courseModel.getInstallmentAmount();

        // Installment is hidden for an empty amount, "-1" or "0". For example, "1500" shows it.
        if (AppUtils.isTextEmpty(amount) || java.util.Objects.equals(amount, "-1") || java.util.Objects.equals(amount, "0")) {
            installment.setVisibility(View.GONE);
        } else {
            installment.setVisibility(View.VISIBLE);
        }

        // The full-payment option is hidden when payment is disabled in config. The installment
        // option does not depend on this setting.
        paymentLayout.setVisibility(AppConfig.isPaymentDisabled() ?
                View.GONE : View.VISIBLE);

        paymentLayout.setOnClickListener(this::callPaymentApiClick);

        installment.setOnClickListener(this::bharatXPaymentClick);

        // Shows the sheet only if it is not already showing.
        if (!bottomSheetDialog.isShowing()) bottomSheetDialog.show();
    }

    @Override
    public void showCouponMessage(DiscountModel discountModel, DiscountRequestModel discountRequestModel) {
        dismissDialog();
        if (discountModel == null) {
            couponLayout.setVisibility(View.GONE);
            couponMessageLayout.setVisibility(View.VISIBLE);
            couponIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_coupon_missing));
            couponMessage.setTextColor(getActivity().getResources().getColor(R.color.coupon_missing_color));
            couponMessage.setText(getActivity().getResources().getString(R.string.coupon_not_applied));
        } else {
            couponLayout.setVisibility(View.GONE);
            couponMessageLayout.setVisibility(View.VISIBLE);
            couponIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_coupon_applied));
            couponMessage.setTextColor(getActivity().getResources().getColor(R.color.coupon_applied_color));
            // The applied text joins the label and the server's coupon message with " - ".
            ActivityUtils.setJoinedText(getResources().getString(R.string.coupon_applied_label), " - ", discountModel.getCouponMessage(), couponMessage);
        }
    }

    /**
     * Non-cancelable, so the view model's dismissDialog callback is what closes it.
     */
    @Override
    public void showDialog() {
        pDialog.show();
        pDialog.setMessage(getResources().getString(R.string.please_wait_message));
        pDialog.setCancelable(false);
    }

    /**
     * Shows the study-material offer with its list price struck through and its discount price
     * beside it. The placeholder image is used both while loading and on error.
     */
    public void showEBookSelectionPopup(CourseModel course) {
        DialogStudyMaterialBinding binding = DialogStudyMaterialBinding.inflate(getLayoutInflater());

        // Each call builds its own popup, which the accept and decline lambdas capture so they
        // dismiss the right one.
        dialogs.AppBottomSheetDialog popupDialog = new dialogs.AppBottomSheetDialog(requireContext(), R.style.app_bottom_sheet_dialog_theme);
        popupDialog.setContentView(binding.root);
        popupDialog.setCanceledOnTouchOutside(true);

        String name = course.getStudyMaterial().getTitle();
        binding.titleText.setText(name);

        String mrp = course.getStudyMaterial().getPrice();
        TextView mrpText = binding.priceText;
        mrpText.setText(mrp);
        mrpText.setPaintFlags(mrpText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        String sp = course.getStudyMaterial().getDiscountPrice();
        binding.discountPriceText.setText(sp);

        Glide.with(this).load(course.getStudyMaterial().getImage()).placeholder(getResources().getDrawable(R.drawable.study_material_placeholder, requireActivity().getTheme())).error(getResources().getDrawable(R.drawable.study_material_placeholder, requireActivity().getTheme())).into((ImageView) binding.imageView);

        LinearLayout declineMaterial = binding.skipButton;
        declineMaterial.setOnClickListener(v -> eBookDeclineClick(popupDialog, v));

        LinearLayout acceptMaterial = binding.yesButton;
        acceptMaterial.setOnClickListener(v -> eBookAcceptClick(popupDialog, v));

        if (!popupDialog.isShowing()) popupDialog.show();
    }

    /**
     * Reuses the study-material layout for a printed book. It shows one price, hides the discount
     * text, and puts the book price text in the description.
     */
    public void showNormalBookSelectionPopup(CourseModel course) {
        DialogStudyMaterialBinding binding = DialogStudyMaterialBinding.inflate(getLayoutInflater());

        dialogs.AppBottomSheetDialog popupDialog = new dialogs.AppBottomSheetDialog(context, R.style.app_bottom_sheet_dialog_theme);
        popupDialog.setContentView(binding.root);
        popupDialog.setCanceledOnTouchOutside(true);

        String name = course.getBookModel().getTitle();
        binding.titleText.setText(name);

        String sp = course.getBookModel().getPrice();
        binding.priceText.setText(sp);

        binding.discountPriceText.setVisibility(View.GONE);
        TextView shippingText = binding.priceExtraText;
        // The extra-price view is hidden here, although its text is still set below.
        shippingText.setVisibility(View.GONE);

        TextView shippingAmount = binding.descriptionText;
        shippingAmount.setText(AppUtils.getBookPriceText(context, course));
        shippingText.setText(AppUtils.getBookPriceText(context, course));

        Glide.with(this).load(course.getBookModel().getImage()).placeholder(getResources().getDrawable(R.drawable.study_material_placeholder, requireActivity().getTheme())).error(getResources().getDrawable(R.drawable.study_material_placeholder, requireActivity().getTheme())).into((ImageView) binding.imageView);

        LinearLayout declineMaterial = binding.skipButton;
        declineMaterial.setOnClickListener(v -> normalBookDeclineClick(popupDialog, v));

        LinearLayout acceptMaterial = binding.yesButton;
        acceptMaterial.setOnClickListener(v -> normalBookAcceptClick(popupDialog, v));

        if (!popupDialog.isShowing()) popupDialog.show();
    }

    /**
     * Lists the course's upsell items in a new dialog and starts a fresh selection map. The title
     * starts at the base course price, and the adapter reports each toggle through updatePrice.
     */
    @SuppressLint("SetTextI18n")
    private void showUpSellSelectionDialog(CourseModel model) {
        upSellBinding = InflatedCardBinding.inflate(getLayoutInflater());
        LiveClassTabPagerAdapter pagerAdapter = new LiveClassTabPagerAdapter(this, model, new ArrayMap<>());
        upSellDialog = new dialogs.AppBottomSheetDialog(context, R.style.app_bottom_sheet_dialog_theme);
        upSellDialog.setContentView(upSellBinding.rootLayout);
        upSellDialog.setCanceledOnTouchOutside(true);
        upSellSelectedItems = new ArrayMap<>();

        ActivityUtils.setupRecyclerView(upSellBinding.recyclerView);
        upSellBinding.recyclerView.setAdapter(pagerAdapter);

        List<CourseUpSellModel> upSellModelList = model.getUpSellModelList();
        pagerAdapter.differ.submitList(upSellModelList, null);

        upSellBinding.titleText.setText("Total Price : ₹ " + model.getPrice());
        upSellBinding.actionButton.setOnClickListener(v -> upSellConfirmClick(model, v));
        if (!upSellDialog.isShowing()) upSellDialog.show();
    }

    @Override
    public void updatePrice(CourseUpSellModel upSellItem, boolean operation, CourseModel courseModel) {
        if (operation) {
            upSellSelectedItems.put(upSellItem.getId(), upSellItem.getDiscountPrice());
            int sumResult = Integer.parseInt(courseModel.getPrice());

            for (String discountPrice : upSellSelectedItems.values())
                sumResult += Integer.parseInt(discountPrice);

            ActivityUtils.setTextWithNumber("Total Price : ₹ ", sumResult, upSellBinding.titleText);
        } else {
            upSellSelectedItems.remove(upSellItem.getId());
            int sumResult = Integer.parseInt(courseModel.getPrice());

            for (String discountPrice : upSellSelectedItems.values())
                sumResult += Integer.parseInt(discountPrice);

            ActivityUtils.setTextWithNumber("Total Price : ₹ ", sumResult, upSellBinding.titleText);
        }
    }

    /**
     * Opens the book order-detail fragment with the course id, itemType 1, the book flag, the name
     * and the book amount. The "activity" string tells that fragment which host type it runs
     * under. Under any other host, nothing is opened.
     */
    private void redirectToDetailFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt("id", Integer.parseInt(courseModel.getId()));
        bundle.putInt("itemType", 1);
        bundle.putInt("isBookSelected", isBookSelected);
        bundle.putString("courseName", courseModel.getCourseName());
        bundle.putString("amount", AppUtils.getBookAmount(courseModel));

        if (courseActivity instanceof CourseActivity) {
            bundle.putString("activity", "CourseActivity");
        } else if (courseActivity instanceof MainActivity) {
            bundle.putString("activity", "MainActivity");
        }

        Fragment fragment = new BookOrderDetailFragment();
        fragment.setArguments(bundle);

        if (courseActivity instanceof CourseActivity) {
            ((CourseActivity) courseActivity).moveToNextFragment(fragment);
        } else if (courseActivity instanceof MainActivity) {
            ((MainActivity) courseActivity).moveToNextFragment(fragment);
        }
    }
}
