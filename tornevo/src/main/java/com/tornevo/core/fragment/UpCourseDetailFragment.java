/*
 * Shows a paid course's detail screen, hosted by MainActivity or by UpTeacherDetailsActivity
 * depending on isTeacher. onCreateView binds the views, hides optional rows and asks
 * CourseViewModel for the selected teacher course, passing this fragment as the callback target.
 * setView then fills in the name, description, counts, price, features and demo video. The buy
 * button opens a payment bottom sheet where a coupon goes to PaymentViewModel and comes back
 * through showCouponMessage; pay-now hands the loaded course to callPaymentApi. Click lambdas and
 * other classes reach private handlers and fields through the public static forwarders and
 * getters.
 */
package com.tornevo.core.fragment;

import youtube.YouTubeInitListener;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.UpTeacherDetailsActivity;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.DiscountModel;
import com.tornevo.core.model.DiscountRequestModel;
import com.tornevo.core.model.TeacherPaidCourseModel;
import com.tornevo.core.utils.ExpandableTextHelper;
import com.tornevo.core.utils.LoginManager;
import com.tornevo.core.utils.YouTubeConfig;
import com.tornevo.core.viewmodel.CourseViewModel;
import com.tornevo.core.viewmodel.PaymentViewModel;
import com.bumptech.glide.Glide;
import com.google.android.youtube.player.YouTubePlayerSupportFragmentX;

import in.aabhasjindal.otptextview.OtpTextView;

import dialogs.AppBottomSheetDialog;
import listeners.CouponView;
import listeners.TeacherCourseOtpView;
import logging.AppLogger;

public class UpCourseDetailFragment extends CustomFragment implements TeacherCourseOtpView, CouponView {

    private static final String TAG = "CourseDetailFragment";
    private CourseModel courseModel;
    private TeacherPaidCourseModel teacherPaidCourseModel;
    private TextView name, description, feature1, feature2, feature3, feature4, feature5, price, txtOTPNumber, otpSubmit, cancelOtpDialog;
    private TextView pdf, video, test;
    private Button submit, cancel;
    /**
     * Set to this in onCreateView and passed as the callback to both view models and to the
     * payment call.
     */
    private UpCourseDetailFragment courseDetailFragment;
    private YouTubePlayerSupportFragmentX youTubePlayerSupportFragmentX;
    private RelativeLayout ytPlayerView;
    private LinearLayout demoVideos, requestDemo, pdfLayout, testLayout, videoLayout;
    private LinearLayout buyCourse;
    private ProgressDialog pDialog;
    private LoginManager loginManager;
    private EditText phoneNumber;
    private TextView applyCoupon;
    private LinearLayout couponLayout;
    private EditText couponText;
    private LinearLayout submitCoupon;
    private ImageView couponIcon;
    private TextView couponMessage;
    private LinearLayout couponMessageLayout;
    private Dialog checkOTPDialog;
    private ImageButton playVideo;
    private OtpTextView otpTextView;
    private Dialog requestDialog;
    private AppBottomSheetDialog bottomSheetDialog;
    /**
     * Chooses which activity type getActivity is cast to. It is written to the saved state under
     * "isTeacher" so a recreated instance keeps the same branch.
     */
    boolean isTeacher;
    private CourseViewModel courseViewModel;
    private PaymentViewModel paymentViewModel;
    /**
     * Only one of these two is assigned in onCreateView, depending on isTeacher; the other stays
     * null.
     */
    private MainActivity courseActivity;
    private UpTeacherDetailsActivity teacherDetailsActivity;
    private FrameLayout imageLayout;
    private ImageView videoThumbnail;
    /**
     * Keeps a reference to the listener handed to the YouTube player in setView.
     */
    YouTubeInitListener onInitializedListener;

    public UpCourseDetailFragment(boolean isTeacher) {
        this.isTeacher = isTeacher;
    }

    /**
     * With the no-argument constructor isTeacher starts false; a restored instance takes this path
     * and reads isTeacher back from its saved state in onCreateView.
     */
    public UpCourseDetailFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_detail, container, false);
        if (savedInstanceState != null) {
            isTeacher = savedInstanceState.getBoolean("isTeacher", isTeacher);
        }
        // The player fragment is looked up in the child fragment manager, so the inflated layout
        // has to declare it with the id youtube_player.
        youTubePlayerSupportFragmentX = (YouTubePlayerSupportFragmentX) getChildFragmentManager().findFragmentById(R.id.youtube_player);
        courseDetailFragment = this;
        pDialog = new ProgressDialog(getActivity());
        // The cast throws ClassCastException if the host activity is not the type that isTeacher
        // selects.
        if (!isTeacher) {
            courseActivity = (MainActivity) getActivity();
        } else {
            teacherDetailsActivity = (UpTeacherDetailsActivity) getActivity();
        }
        // ViewModelProvider(this) scopes both view models to this fragment instance.
        courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);

        ytPlayerView = view.findViewById(R.id.ytPlayerView);
        imageLayout = view.findViewById(R.id.imageLayout);
        // The thumbnail area starts hidden; setView shows it only when no video id can be
        // extracted.
        imageLayout.setVisibility(View.GONE);
        videoThumbnail = view.findViewById(R.id.videoThumbnail);
        videoThumbnail.setVisibility(View.GONE);
        name = (TextView) view.findViewById(R.id.course_name);
        video = (TextView) view.findViewById(R.id.video);
        pdf = (TextView) view.findViewById(R.id.pdf);
        test = (TextView) view.findViewById(R.id.test);
        price = (TextView) view.findViewById(R.id.price);
        feature1 = (TextView) view.findViewById(R.id.feature1);
        feature2 = (TextView) view.findViewById(R.id.feature2);
        feature3 = (TextView) view.findViewById(R.id.feature3);
        feature4 = (TextView) view.findViewById(R.id.feature4);
        feature5 = (TextView) view.findViewById(R.id.feature5);
        // All five feature rows start hidden; setView reveals only those whose text is non-null
        // and non-empty.
        feature1.setVisibility(View.GONE);
        feature2.setVisibility(View.GONE);
        feature3.setVisibility(View.GONE);
        feature4.setVisibility(View.GONE);
        feature5.setVisibility(View.GONE);
        requestDemo = (LinearLayout) view.findViewById(R.id.requestDemo);
        demoVideos = (LinearLayout) view.findViewById(R.id.demo_videos);
        requestDemo.setOnClickListener(v -> onRequestDemoClick(this, v));
        description = (TextView) view.findViewById(R.id.description);
        buyCourse = (LinearLayout) view.findViewById(R.id.buy_course);
        videoLayout = (LinearLayout) view.findViewById(R.id.video_layout);
        pdfLayout = (LinearLayout) view.findViewById(R.id.pdf_layout);
        testLayout = (LinearLayout) view.findViewById(R.id.test_layout);
        // Requests the course to display, with this fragment as the receiver of the result.
        courseViewModel.getSelectedTeacherCourse(courseDetailFragment);
        loginManager = LoginManager.getInstance();
        playVideo = view.findViewById(R.id.videoPlayBtn);
        buyCourse.setOnClickListener(v -> onBuyClick(this, v));
        return view;
    }

    /**
     * Builds a non-cancelable dialog on courseActivity with no title bar. The submit and cancel
     * buttons share OtpDialogClickListener and are told apart only by its second argument.
     */
    @Override
    public void openOTPDialog() {
        checkOTPDialog = new Dialog(courseActivity);

        checkOTPDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        ActivityUtils.setWindowFlags(0, checkOTPDialog.getWindow());
        checkOTPDialog.setContentView(R.layout.layout_otp_dialog);
        checkOTPDialog.setCancelable(false);
        otpSubmit = checkOTPDialog.findViewById(R.id.otpSubmit);
        otpTextView = checkOTPDialog.findViewById(R.id.otpTextView);
        cancelOtpDialog = checkOTPDialog.findViewById(R.id.cancelOtpDialog);
        txtOTPNumber = checkOTPDialog.findViewById(R.id.txtOTPNumber);
        txtOTPNumber.setText(getResources().getString(R.string.otp_sent_on));
        checkOTPDialog.show();
        otpSubmit.setOnClickListener(new OtpDialogClickListener(this, 0));
        cancelOtpDialog.setOnClickListener(new OtpDialogClickListener(this, 1));
    }

    /**
     * Dismisses the OTP dialog and then finishes the host activity, so the whole screen closes,
     * not just the dialog.
     */
    @Override
    public void hideOTPDialog() {
        checkOTPDialog.dismiss();
        getActivity().finish();
    }

    /**
     * Each call builds a new dialog and rebinds phoneNumber, submit and cancel to its views.
     */
    public void openRequestDemoDialog() {
        requestDialog = new Dialog(courseActivity);

        requestDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        ActivityUtils.setWindowFlags(0, requestDialog.getWindow());
        requestDialog.setContentView(R.layout.layout_request_demo);
        phoneNumber = (EditText) requestDialog.findViewById(R.id.phone_number);
        submit = (Button) requestDialog.findViewById(R.id.submit);
        cancel = (Button) requestDialog.findViewById(R.id.cancel);
        requestDialog.show();
        cancel.setOnClickListener(v -> onCancelDemoClick(this, v));
        submit.setOnClickListener(v -> onSubmitDemoClick(this, v));
    }

    /**
     * Clears any discount state when the screen returns, so a coupon from an earlier visit is not
     * carried over.
     */
    @Override
    public void onResume() {
        super.onResume();

        paymentViewModel.resetDiscountModel();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isTeacher", isTeacher);
    }

    /**
     * hideDialog is guarded by a null and isShowing check, so running it again from onStop and
     * onDestroy is harmless.
     */
    @Override
    public void onPause() {
        super.onPause();
        hideDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideDialog();
    }

    @Override
    public void onStop() {
        super.onStop();
        hideDialog();
    }

    /**
     * Only the payment bottom sheet is dismissed here; the OTP, request and progress dialogs are
     * left alone.
     */
    public void hideDialog() {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
    }

    /**
     * Stores the loaded course for the coupon and payment handlers, works out the demo video id
     * and fills every view from the model.
     */
    @Override
    public void setView(TeacherPaidCourseModel teacherPaidCourseModel) {
        this.teacherPaidCourseModel = teacherPaidCourseModel;
        // Take the video id after "=" in the demo link, or after the last "/" otherwise
        String videoId;
        if (teacherPaidCourseModel.getCourseDemoVideo() != null) {
            videoId = teacherPaidCourseModel.getCourseDemoVideo().substring(teacherPaidCourseModel.getCourseDemoVideo().lastIndexOf("=") + 1);
        } else {
            videoId = "";
        }

        // A link with no "=" makes lastIndexOf return -1, so substring(0) yields the whole link
        // with the same length. That case, or an empty result from a link ending in "=", falls
        // back to the text after the last "/". For example, "host/abc123" gives "abc123" on the
        // second pass.
        if (teacherPaidCourseModel.getCourseDemoVideo() != null && (videoId.length() == teacherPaidCourseModel.getCourseDemoVideo().length() || videoId.isEmpty())) {
            videoId = teacherPaidCourseModel.getCourseDemoVideo().substring(teacherPaidCourseModel.getCourseDemoVideo().lastIndexOf("/") + 1);
        }

        // A null demo link leaves the id empty, which swaps the player area for the course
        // thumbnail loaded by Glide.
        if (videoId == null || videoId.isEmpty()) {
            ytPlayerView.setVisibility(View.GONE);
            imageLayout.setVisibility(View.VISIBLE);
            videoThumbnail.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(teacherPaidCourseModel.getCourseThumbnail()).into(videoThumbnail);
        }
        // The extracted id goes to the player initialization listener together with this fragment.
        YouTubeVideoListener initListener = new YouTubeVideoListener(this, videoId, 11);
        onInitializedListener = initListener;
        youTubePlayerSupportFragmentX.initialize(YouTubeConfig.API_KEY, initListener);
        teacherPaidCourseModel.getCourseDemoVideo();
        AppLogger.log();
        name.setText(teacherPaidCourseModel.getCourseName());
        ExpandableTextHelper.setExpandableText(teacherPaidCourseModel.getCourseDescription(), description, 500, null);
        // The counts are strings, concatenated as they are into the labels.
        video.setText(teacherPaidCourseModel.getVideoCount() + " Videos");
        pdf.setText(teacherPaidCourseModel.getPdfCount() + " Course PDF");
        test.setText(teacherPaidCourseModel.getTestCount() + " Tests");
        price.setText(teacherPaidCourseModel.getPrice());
        if (teacherPaidCourseModel.getCourseFeature1() != null && !teacherPaidCourseModel.getCourseFeature1().isEmpty()) {
            feature1.setVisibility(View.VISIBLE);
            feature1.setText(teacherPaidCourseModel.getCourseFeature1());
        }

        if (teacherPaidCourseModel.getCourseFeature2() != null && !teacherPaidCourseModel.getCourseFeature2().isEmpty()) {
            feature2.setVisibility(View.VISIBLE);
            feature2.setText(teacherPaidCourseModel.getCourseFeature2());
        }

        if (teacherPaidCourseModel.getCourseFeature3() != null && !teacherPaidCourseModel.getCourseFeature3().isEmpty()) {
            feature3.setVisibility(View.VISIBLE);
            feature3.setText(teacherPaidCourseModel.getCourseFeature3());
        }

        if (teacherPaidCourseModel.getCourseFeature4() != null && !teacherPaidCourseModel.getCourseFeature4().isEmpty()) {
            feature4.setVisibility(View.VISIBLE);
            feature4.setText(teacherPaidCourseModel.getCourseFeature4());
        }

        if (teacherPaidCourseModel.getCourseFeature5() != null && !teacherPaidCourseModel.getCourseFeature5().isEmpty()) {
            feature5.setVisibility(View.VISIBLE);
            feature5.setText(teacherPaidCourseModel.getCourseFeature5());
        }
        // Integer.parseInt throws NumberFormatException if a count is null or not numeric. A count
        // of "0" hides its row, and any positive count shows it.
        if (Integer.parseInt(teacherPaidCourseModel.getPdfCount()) > 0) {
            pdfLayout.setVisibility(View.VISIBLE);
        } else {
            pdfLayout.setVisibility(View.GONE);
        }

        if (Integer.parseInt(teacherPaidCourseModel.getVideoCount()) > 0) {
            videoLayout.setVisibility(View.VISIBLE);
        } else {
            videoLayout.setVisibility(View.GONE);
        }

        if (Integer.parseInt(teacherPaidCourseModel.getTestCount()) > 0) {
            testLayout.setVisibility(View.VISIBLE);
        } else {
            testLayout.setVisibility(View.GONE);
        }
        // The request-demo entry is hidden in every case once a course has loaded.
        requestDemo.setVisibility(View.GONE);
        boolean isPaid = "0".equals(String.valueOf(teacherPaidCourseModel.getIsPaid()));
    }

    private void onRequestDemoButtonClick(View v) {
        openRequestDemoDialog();
    }

    private void onBuyButtonClick(View v) {
        showBottomPaymentDialog();
    }

    private void onRequestDialogCancel(View v) {
        requestDialog.dismiss();
    }

    /**
     * There are three outcomes. Empty input shows the phone prompt. Exactly 10 characters
     * dismisses the dialog and sends the request. Any other length, such as "98765" with 5, shows
     * the ten-digit message.
     */
    private void onRequestDemoSubmit(View v) {
        if (ActivityUtils.isEmpty(phoneNumber)) {
            Toast.makeText(courseActivity, courseActivity.getResources().getString(R.string.please_enter_phone_number), Toast.LENGTH_LONG).show();
        } else if (ActivityUtils.getTextLength(phoneNumber) == 10) {
            requestDialog.dismiss();
            courseViewModel.requestDemo(courseDetailFragment, courseModel.getId(), phoneNumber.getText().toString());
        } else {
            Toast.makeText(courseActivity, courseActivity.getResources().getString(R.string.please_enter_ten_digit_number), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Resets the discount, then builds a fresh sheet on each call. Reassigning bottomSheetDialog
     * means hideDialog only affects the latest sheet. The coupon views are rebound to this sheet,
     * so showCouponMessage writes into it.
     */
    public void showBottomPaymentDialog() {
        paymentViewModel.resetDiscountModel();
        bottomSheetDialog = new AppBottomSheetDialog(getActivity());
        bottomSheetDialog.setContentView(R.layout.layout_payment_bottom_sheet);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        applyCoupon = (TextView) bottomSheetDialog.findViewById(R.id.applyCoupon);
        couponLayout = (LinearLayout) bottomSheetDialog.findViewById(R.id.couponLayout);
        couponText = (EditText) bottomSheetDialog.findViewById(R.id.txtCouponCode);
        submitCoupon = (LinearLayout) bottomSheetDialog.findViewById(R.id.submitCoupon);
        couponMessageLayout = (LinearLayout) bottomSheetDialog.findViewById(R.id.couponMessageLayout);
        couponIcon = (ImageView) bottomSheetDialog.findViewById(R.id.couponIcon);
        couponMessage = (TextView) bottomSheetDialog.findViewById(R.id.couponMessage);
        // The apply-coupon entry is visible only when PaymentViewModel reports discounts as
        // enabled.
        if (paymentViewModel.isDiscountEnabled()) {
            applyCoupon.setVisibility(View.VISIBLE);
        } else {
            applyCoupon.setVisibility(View.GONE);
        }
        applyCoupon.setOnClickListener(v -> onApplyCouponClick(this, v));
        submitCoupon.setOnClickListener(v -> onSubmitCouponClick(this, v));
        LinearLayout payNow = (LinearLayout) bottomSheetDialog.findViewById(R.id.proceedPayment);
        payNow.setOnClickListener(v -> onPaymentClick(this, v));
        if (!bottomSheetDialog.isShowing()) {
            bottomSheetDialog.show();
        }
    }

    /**
     * Only reveals the coupon input; nothing is sent until submitCoupon is pressed.
     */
    private void onApplyCouponButtonClick(View v) {
        couponLayout.setVisibility(View.VISIBLE);
    }

    /**
     * An empty coupon shows a toast and returns without any request.
     */
    private void onSubmitCouponButtonClick(View v) {
        if (ActivityUtils.isEmpty(couponText)) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.enter_coupon), Toast.LENGTH_SHORT).show();
            return;
        }

        // The discount is requested against the id of the loaded teacherPaidCourseModel for
        // either host.
        if (!isTeacher) {
            // Both branches build the same request from the coupon text and the loaded course id.
            paymentViewModel.discount(courseDetailFragment, new DiscountRequestModel(couponText.getText().toString(), "", "1", teacherPaidCourseModel.getId()));
        } else {
            paymentViewModel.discount(courseDetailFragment, new DiscountRequestModel(couponText.getText().toString(), "", "1", teacherPaidCourseModel.getId()));
        }
    }

    /**
     * The sheet is dismissed before the payment call, which gets the loaded course.
     */
    private void onPayNowClick(View v) {
        bottomSheetDialog.dismiss();
        courseViewModel.callPaymentApi(courseDetailFragment, teacherPaidCourseModel, 0, 0, 0);
    }

    /**
     * These static forwarders are what the click lambdas call; each one passes the view on to the
     * matching private handler.
     */
    public static void onPaymentClick(UpCourseDetailFragment fragment, View v) {
        fragment.onPayNowClick(v);
    }

    @Override
    public void dismissDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * The message and the non-cancelable flag are set after show, on the same ProgressDialog
     * created in onCreateView.
     */
    @Override
    public void showDialog() {
        pDialog.show();
        pDialog.setMessage(getResources().getString(R.string.loading_content));
        pDialog.setCancelable(false);
    }

    public static void onBuyClick(UpCourseDetailFragment fragment, View v) {
        fragment.onBuyButtonClick(v);
    }

    public static void onApplyCouponClick(UpCourseDetailFragment fragment, View v) {
        fragment.onApplyCouponButtonClick(v);
    }

    public static void onRequestDemoClick(UpCourseDetailFragment fragment, View v) {
        fragment.onRequestDemoButtonClick(v);
    }

    public static void onSubmitDemoClick(UpCourseDetailFragment fragment, View v) {
        fragment.onRequestDemoSubmit(v);
    }

    public static void onSubmitCouponClick(UpCourseDetailFragment fragment, View v) {
        fragment.onSubmitCouponButtonClick(v);
    }

    public static void onCancelDemoClick(UpCourseDetailFragment fragment, View v) {
        fragment.onRequestDialogCancel(v);
    }

    /**
     * These static getters expose private fields to other classes that hold a reference to this
     * fragment.
     */
    public static UpCourseDetailFragment getCourseDetailFragment(UpCourseDetailFragment fragment) {
        return fragment.courseDetailFragment;
    }

    public static CourseViewModel getCourseViewModel(UpCourseDetailFragment fragment) {
        return fragment.courseViewModel;
    }

    public static Dialog getCheckOTPDialog(UpCourseDetailFragment fragment) {
        return fragment.checkOTPDialog;
    }

    public static OtpTextView getOtpTextView(UpCourseDetailFragment fragment) {
        return fragment.otpTextView;
    }

    public static CourseModel getCourseModel(UpCourseDetailFragment fragment) {
        return fragment.courseModel;
    }

    public static ImageButton getPlayVideo(UpCourseDetailFragment fragment) {
        return fragment.playVideo;
    }

    /**
     * Closes the progress dialog first. In both cases the coupon input is hidden and the message
     * row shown. A null discount means an invalid coupon, shown with a red cancel icon. Otherwise
     * a green check appears with the "hurray" text, " - " and the coupon message from the model.
     */
    @Override
    public void showCouponMessage(final DiscountModel discountModel, final DiscountRequestModel discountRequestModel) {
        dismissDialog();
        if (discountModel == null) {
            couponLayout.setVisibility(View.GONE);
            couponMessageLayout.setVisibility(View.VISIBLE);
            couponIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_cancel_black_24dp));
            couponMessage.setTextColor(getActivity().getResources().getColor(R.color.red_400));
            couponMessage.setText(getActivity().getResources().getString(R.string.invalid_coupon));
        } else {
            couponLayout.setVisibility(View.GONE);
            couponMessageLayout.setVisibility(View.VISIBLE);
            couponIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_circle_));
            couponMessage.setTextColor(getActivity().getResources().getColor(R.color.teal_600));
            ActivityUtils.setTextWithSeparator(getResources().getString(R.string.hurray), " - ", discountModel.getCouponMessage(),couponMessage);
        }
    }
}
