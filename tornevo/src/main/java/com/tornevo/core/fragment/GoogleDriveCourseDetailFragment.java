/*
 * Shows the detail screen for one Google Drive course inside either the course host or the teacher
 * host, and runs three flows from it: a demo request followed by an OTP check, payment through a
 * bottom sheet, and coupon validation inside that sheet. onCreateView binds the views and asks
 * CourseViewModel for the selected course, which arrives in setView and is kept in courseModel.
 * The demo, OTP, payment and coupon handlers all read courseModel, so they depend on setView
 * having run first. The ProgressDialog is shown before the OTP and coupon requests and closed
 * through dismissDialog, and the payment sheet is closed whenever the fragment pauses, stops or is
 * destroyed.
 */
package com.tornevo.core.fragment;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.activity.GoogleDriveCourseActivity;
import com.tornevo.core.activity.TeacherDetailsActivity;
import com.tornevo.core.model.DiscountModel;
import com.tornevo.core.model.DiscountRequestModel;
import com.tornevo.core.model.GoogleDriveCourseModel;
import com.tornevo.core.utils.ExpandableTextHelper;
import com.tornevo.core.utils.LoginManager;
import com.tornevo.core.utils.YouTubeConfig;
import com.tornevo.core.viewmodel.CourseViewModel;
import com.tornevo.core.viewmodel.PaymentViewModel;
import com.bumptech.glide.Glide;
import com.google.android.youtube.player.YouTubePlayerSupportFragmentX;

import cache.DiskCachePolicy;
import app.config.AppConfig;
import dialogs.AppBottomSheetDialog;
import logging.ErrorLogger;
import listeners.CouponView;
import listeners.DriveCourseOtpView;
import youtube.YouTubeInitListener;

import de.hdodenhof.circleimageview.CircleImageView;

import in.aabhasjindal.otptextview.OtpTextView;

/**
 * The view models call back into this fragment through the overridden methods (setView,
 * openOTPDialog, hideOTPDialog, showCouponMessage, showDialog, dismissDialog), so each request
 * passes this instance as its target.
 */
public class GoogleDriveCourseDetailFragment extends CustomFragment implements DriveCourseOtpView, CouponView {

    private static final String TAG = "CourseDetailFragment";

    private final AppConfig configHelper = AppConfig.INSTANCE;

    private RelativeLayout ytPlayerView;
    /**
     * Set only through the one-argument constructor; it picks which host activity type
     * onCreateView casts to.
     */
    private boolean isTeacher = false;

    private TextView name, price,description,video ,pdf, test, feature1, feature2, feature3, feature4, feature5,txtOTPNumber;
    private LinearLayout buyCourse, requestDemo, videoLayout, pdfLayout, testLayout;
    private ImageButton playVideo;
    private ImageView videoThumbnail;
    private EditText phoneNumber;
    private Button cancel, submit;
    private Dialog requestDialog, checkOTPDialog;
    private OtpTextView otpTextView;
    private TextView cancelOtpDialog, otpSubmit,teacherName;
    private YouTubePlayerSupportFragmentX youTubePlayerSupportFragmentX;

    /**
     * Null until setView runs; requestDemo, checkOTP, callPaymentApi and getDiscount all take the
     * course id or model from here.
     */
    private GoogleDriveCourseModel courseModel;
    /**
     * Always this instance, kept so that lambdas and method references can pass the fragment to
     * the view models as the callback target.
     */
    private GoogleDriveCourseDetailFragment courseDetailFragment;
    private AppBottomSheetDialog bottomSheetDialog;
    private GoogleDriveCourseActivity courseActivity;
    private TeacherDetailsActivity teacherDetailsActivity;
    private LoginManager loginManager;
    private CircleImageView teacherImage;
    private CourseViewModel courseViewModel;
    private PaymentViewModel paymentViewModel;
    private TextView applyCoupon;
    private LinearLayout couponLayout, submitCoupon, couponMessageLayout;
    private EditText couponText;
    private TextView couponMessage;
    private ImageView couponIcon;
    private ProgressDialog pDialog;
    YouTubeInitListener onInitializedListener;

    public GoogleDriveCourseDetailFragment() {
    }

    public GoogleDriveCourseDetailFragment(boolean isTeacher) {
        this.isTeacher = isTeacher;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_google_drive_course_detail, container, false);
        // The player is a child fragment declared in the layout under the id player; setView calls
        // initialize on it, so the layout must contain it.
        youTubePlayerSupportFragmentX = (YouTubePlayerSupportFragmentX) getChildFragmentManager().findFragmentById(R.id.player);
        courseDetailFragment = this;
        // A single progress dialog serves the whole view; showDialog and dismissDialog reuse it
        // for every request.
        pDialog = new ProgressDialog(getActivity());
        // The cast depends on the flag given to the constructor: false expects a
        // GoogleDriveCourseActivity host, true a TeacherDetailsActivity host; a mismatch throws
        // ClassCastException.
        if(!isTeacher){
            courseActivity = (GoogleDriveCourseActivity) getActivity();
        }  else {
            teacherDetailsActivity = (TeacherDetailsActivity) getActivity();
        }
        // Scoping both view models to this fragment gives each fragment instance its own
        // CourseViewModel and PaymentViewModel.
        courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        ytPlayerView = view.findViewById(R.id.ytPlayerView);
        videoThumbnail = view.findViewById(R.id.videoThumbnail);
        // The thumbnail stays hidden unless setView finds no usable video id.
        videoThumbnail.setVisibility(GONE);
        name = view.findViewById(R.id.name);
        video = view.findViewById(R.id.video);
        pdf = view.findViewById(R.id.pdf);
        test = view.findViewById(R.id.test);
        price = view.findViewById(R.id.price);
        teacherImage = view.findViewById(R.id.teacherImage);
        teacherName = view.findViewById(R.id.teacherName);
        feature1 = view.findViewById(R.id.feature1);
        feature2 = view.findViewById(R.id.feature2);
        feature3 = view.findViewById(R.id.feature3);
        feature4 = view.findViewById(R.id.feature4);
        feature5 = view.findViewById(R.id.feature5);
        feature1.setVisibility(GONE);
        feature2.setVisibility(GONE);
        feature3.setVisibility(GONE);
        feature4.setVisibility(GONE);
        feature5.setVisibility(GONE);
        requestDemo = view.findViewById(R.id.requestDemo);
        requestDemo.setOnClickListener(v -> openRequestDemoDialog());
        description = view.findViewById(R.id.description);
        buyCourse = view.findViewById(R.id.buyCourse);
        videoLayout = view.findViewById(R.id.videoLayout);
        pdfLayout = view.findViewById(R.id.pdfLayout);
        testLayout = view.findViewById(R.id.testLayout);
        // Loads the selected course; setView fills the fields found above, so this call must stay
        // after those findViewById calls.
        courseViewModel.getSelectedGDCourse(courseDetailFragment);
        loginManager = new LoginManager(getContext());
        playVideo = view.findViewById(R.id.playVideo);
        // The buy button only opens the payment sheet; payment itself starts from the sheet's
        // payment row.
        buyCourse.setOnClickListener(this::handleCreateViewClick);
        return view;
    }

    @Override
    public void showDialog() {
        // The message and cancel flag are set after show(); they still apply to the visible
        // dialog.
        pDialog.show();
        pDialog.setMessage(getResources().getString(R.string.pleaseWaitNew));
        pDialog.setCancelable(false);
    }

    @Override
    public void dismissDialog() {
        // The guard makes the call a no-op when the spinner was never shown or is already closed,
        // so a result callback may call it unconditionally.
        if (pDialog!=null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Closes the payment bottom sheet if open; called from onPause, onStop and onDestroy so the
     * sheet does not outlive the visible fragment.
     */
    public void hideDialog() {
        if (null != bottomSheetDialog && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        hideDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        hideDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any discount kept from an earlier visit, so a coupon applied before leaving does
        // not carry over.
        paymentViewModel.resetDiscountModel();
    }

    @Override
    public void setView(GoogleDriveCourseModel courseModel) {
        this.courseModel = courseModel;
        // The id is the text after the last '='. For "watch?v=abc" that gives "abc". For
        // "video/abc" lastIndexOf returns -1, substring(0) returns the whole string, the lengths
        // match, and the next line takes the text after the last '/', again "abc". getDemoVideo
        // must not be null.
        String YOUTUBE_VIDEO_ID = courseModel.getDemoVideo().substring(courseModel.getDemoVideo().lastIndexOf("=") + 1);
        if (YOUTUBE_VIDEO_ID.length() == courseModel.getDemoVideo().length() || YOUTUBE_VIDEO_ID.isEmpty())
            YOUTUBE_VIDEO_ID = courseModel.getDemoVideo().substring(courseModel.getDemoVideo().lastIndexOf("/") + 1);
        // With no usable id the player area is hidden and the course thumbnail is shown in its
        // place. The player is still initialized below with the empty id.
        if(YOUTUBE_VIDEO_ID == null || YOUTUBE_VIDEO_ID.isEmpty()){
            ytPlayerView.setVisibility(GONE);
            videoThumbnail.setVisibility(VISIBLE);
            Glide.with(getContext()).load(courseModel.getThumbnail()).into(videoThumbnail);
        }
        // The listener gets this fragment and the id that was derived, which may be empty.
        onInitializedListener = new YouTubeVideoListener(this, YOUTUBE_VIDEO_ID, 6);

        // YouTube player initialization is asynchronous; the result is delivered to the listener,
        // not returned here.
        youTubePlayerSupportFragmentX.initialize(YouTubeConfig.API_KEY, onInitializedListener);
        courseModel.getDemoVideo();
        ErrorLogger.log();
        name.setText(courseModel.getTitle());
        ExpandableTextHelper.setExpandableText(courseModel.getDescription(), description, 500, null);
        // The price is shown as the currency symbol, a space and the raw value, so a price of 499
        // becomes the symbol followed by " 499".
        price.setText(getActivity().getResources().getString(R.string.rupeesSymbol) + " " + courseModel.getPrice());
        // The teacher's photo is loaded into the circular view with the shared disk cache policy.
        Glide.with(getActivity())
                .load(courseModel.getTeacherImage())
                .diskCacheStrategy(DiskCachePolicy.DEFAULT)
                .into(teacherImage);
        teacherName.setText(courseModel.getTeacherName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideDialog();
    }

    /**
     * The clicked view is ignored; any click on the buy button opens a fresh payment sheet.
     */
    private void handleCreateViewClick(View v){
        showBottomPaymentDialog();
    }

    public void openRequestDemoDialog() {
        // The request-demo dialog, the OTP dialog and their toasts use the host activity, which
        // may be either host.
        requestDialog = new Dialog(getActivity());
        // The dialog has no title bar, and its window background is set through ActivityUtils
        // before the layout is attached.
        requestDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityUtils.setWindowBackground(0, requestDialog.getWindow());
        requestDialog.setContentView(R.layout.dialog_request_demo);
        phoneNumber = requestDialog.findViewById(R.id.phoneNumber);
        submit = requestDialog.findViewById(R.id.submit);
        cancel = requestDialog.findViewById(R.id.cancel);
        requestDialog.show();
        // The listeners are attached after show(); both fields refer to views inside the dialog
        // just built.
        cancel.setOnClickListener(this::handleRequestDemoCancel);
        submit.setOnClickListener(this::handleRequestDemoSubmit);
    }

    private void handleRequestDemoCancel(View v) {
        requestDialog.dismiss();
    }

    private void handleRequestDemoSubmit(View v) {
        // Checks run in order: empty input shows one toast, a length of exactly 10 sends the
        // request, and any other length shows the wrong-number toast. For example, "98765" has
        // length 5 and falls through to the last branch.
        if (ActivityUtils.isEmpty(phoneNumber)) {
            Toast.makeText(getActivity(), getResources().getString(R.string.contactNumberCantBeEmpty), Toast.LENGTH_LONG).show();
        } else if (ActivityUtils.getTextLength(phoneNumber) == 10) {
            // The dialog closes before the request is sent, so the same number can't be submitted
            // twice from it.
            requestDialog.dismiss();
            courseViewModel.requestDemo(courseDetailFragment, courseModel.getId(), phoneNumber.getText().toString());
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.entercorrectmobileno), Toast.LENGTH_LONG).show();
        }
    }

    private void handleBottomPaymentClick(View v) {
        // The sheet closes before payment starts, so it does not remain behind the payment flow.
        bottomSheetDialog.dismiss();
        // Payment goes through with three zero arguments; a coupon applied in the sheet is read by
        // the order from the kept discount.
        courseViewModel.callPaymentApi(courseDetailFragment, courseModel, 0, 0, 0);
    }

    @Override
    public void openOTPDialog() {
        // Each call builds a new OTP dialog and replaces the field; hideOTPDialog dismisses
        // whichever one was built last.
        checkOTPDialog = new Dialog(getActivity());
        checkOTPDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityUtils.setWindowBackground(0, checkOTPDialog.getWindow());
        checkOTPDialog.setContentView(R.layout.layout_check_otp);
        // Because the dialog is not cancelable, Back and outside taps are ignored and only the
        // cancel text closes it.
        checkOTPDialog.setCancelable(false);
        otpSubmit = checkOTPDialog.findViewById(R.id.otpSubmit);
        otpTextView = checkOTPDialog.findViewById(R.id.otpTextView);
        cancelOtpDialog = checkOTPDialog.findViewById(R.id.cancelOtpDialog);
        txtOTPNumber = checkOTPDialog.findViewById(R.id.txtOTPNumber);
        txtOTPNumber.setText(getResources().getString(R.string.please_enter_6_digit_pin));
        checkOTPDialog.show();
        otpSubmit.setOnClickListener(view1 -> {
            // An empty OTP and a wrong length show different toasts; only exactly 6 characters
            // starts the spinner and sends checkOTP with the course id. For example, a 4-digit
            // entry gets the enter-valid-OTP toast.
            if (otpTextView.getOTP().isEmpty()) {
                Toast.makeText(getActivity(), getResources().getString(R.string.pleaseEnterTheOTP), Toast.LENGTH_SHORT).show();
            } else if (otpTextView.getOTP().length() == 6) {
                // The spinner shown here stays until a callback calls dismissDialog.
                showDialog();
                courseViewModel.checkOTP(courseDetailFragment, courseModel.getId(), otpTextView.getOTP());
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.enterValidOTP), Toast.LENGTH_SHORT).show();
            }
        });
        cancelOtpDialog.setOnClickListener(view12 -> checkOTPDialog.dismiss());
    }

    @Override
    public void hideOTPDialog() {
        // This callback needs openOTPDialog to have run first, since checkOTPDialog is only
        // assigned there.
        checkOTPDialog.dismiss();
        // A successful OTP check closes the host activity, not just the dialog.
        getActivity().finish();
    }

    public void showBottomPaymentDialog() {
        // The coupon views looked up below belong to this sheet, and showCouponMessage later
        // writes to them, so a coupon result always lands in the most recently built sheet.
        bottomSheetDialog = new AppBottomSheetDialog(getActivity());
        bottomSheetDialog.setContentView(R.layout.layout_bottom_payment);
        // Tapping outside cancels the sheet; nothing is sent unless the payment row or the coupon
        // submit is tapped.
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        applyCoupon = bottomSheetDialog.findViewById(R.id.applyCoupon);
        couponLayout = bottomSheetDialog.findViewById(R.id.couponLayout);
        couponText = bottomSheetDialog.findViewById(R.id.couponText);
        submitCoupon = bottomSheetDialog.findViewById(R.id.submitCoupon);
        couponMessageLayout =  bottomSheetDialog.findViewById(R.id.couponMessageLayout);
        couponIcon = bottomSheetDialog.findViewById(R.id.couponIcon);
        couponMessage = bottomSheetDialog.findViewById(R.id.couponMessage);
        // The coupon entry is offered only when discounts are enabled.
        if (paymentViewModel.isDiscountEnabled()) {
            applyCoupon.setVisibility(VISIBLE);
        }else {
            applyCoupon.setVisibility(GONE);
        }
        // Tapping apply coupon only reveals the entry box; it does not hide the apply link.
        applyCoupon.setOnClickListener(v -> couponLayout.setVisibility(VISIBLE));
        submitCoupon.setOnClickListener(v -> {
            // Blank or whitespace-only codes are ignored with no message; the code is trimmed
            // before being sent.
            if (!couponText.getText().toString().trim().isEmpty()) {
                showDialog();
                paymentViewModel.getDiscount(courseDetailFragment,
                        new DiscountRequestModel(courseModel.getId(), couponText.getText().toString().trim()));
            }
        });
        // The whole payment row is the click target that starts payment.
        LinearLayout layoutPayment = bottomSheetDialog.findViewById(R.id.layoutPayment);
        layoutPayment.setOnClickListener(this::handleBottomPaymentClick);
        // Every call builds a new sheet and replaces the field, so only the latest sheet is closed
        // by hideDialog.
        if (!bottomSheetDialog.isShowing()) {
            bottomSheetDialog.show();
        }
    }

    @Override
    public void showCouponMessage(DiscountModel discountModel, DiscountRequestModel model) {
        // The spinner shown by the coupon submit is closed first, whichever result arrives.
        dismissDialog();
        // A null discount means the code was rejected; both branches hide the entry box and show
        // the result line.
        if (discountModel ==null) {
            couponLayout.setVisibility(GONE);
            couponMessageLayout.setVisibility(VISIBLE);
            // The rejection shows a close icon and red text, while the acceptance branch uses a
            // check icon and green text.
            couponIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_close_grad));
            couponMessage.setTextColor(getActivity().getResources().getColor(R.color.red));
            couponMessage.setText(getActivity().getResources().getString(R.string.sorry_your_discount_code_is_invalid));
        } else {
            couponLayout.setVisibility(GONE);
            couponMessageLayout.setVisibility(VISIBLE);
            couponIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_checked_grad));
            couponMessage.setTextColor(getActivity().getResources().getColor(R.color.green_500));
            // The success line joins the congratulations string, " - " and the server's coupon
            // message into one text, for example "Congratulations - " followed by the message.
            ActivityUtils.setJoinedText(getResources().getString(R.string.congratulations), " - ", discountModel.getCouponMessage(), couponMessage);
        }
    }

}
