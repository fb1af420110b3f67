/*
 * Shows one teacher's paid course and lets the user pay for it. onCreateView binds the views,
 * creates fragment-scoped course and payment view models, and passes this fragment to
 * getSelectedTeacherCourse. setView then fills the demo video or thumbnail, counts, price and
 * feature lines from the course model. The Buy button opens a bottom sheet. There a coupon goes to
 * PaymentViewModel.discount, whose answer comes back through showCouponMessage, and Proceed hands
 * the same course to callPaymentApi. teacherPaidCourseModel is stored only by setView, and the
 * coupon, payment and demo-request handlers read it, so setView must run before any of them is
 * used.
 */
package com.tornevo.core.fragment;

import youtube.YouTubeInitListener;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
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

import androidx.lifecycle.ViewModelProvider;

import app.config.AppConfig;
import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.activity.CourseActivity;
import com.tornevo.core.activity.TeacherDetailsActivity;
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
import dialogs.AppBottomSheetDialog;
import listeners.CouponView;
import listeners.TeacherCourseOtpView;
import logging.ErrorLogger;

import in.aabhasjindal.otptextview.OtpTextView;

public class TeacherCourseDetailFragment extends CustomFragment implements TeacherCourseOtpView, CouponView {

    private static final String TAG = "CourseDetailFragment";

    private ImageButton playVideo;
    private YouTubePlayerSupportFragmentX youTubePlayerSupportFragmentX;
    private RelativeLayout ytPlayerView;
    private ImageView videoThumbnail;
    private TextView name;
    private TextView video;
    private TextView pdf;
    private TextView test;
    private TextView price;

    private TextView feature1;
    private TextView feature2;
    private TextView feature3;
    private TextView feature4;
    private TextView feature5;

    private LinearLayout buyCourse;
    private LinearLayout requestDemo;

    private TextView description;
    private LinearLayout videoLayout;
    private LinearLayout pdfLayout;
    private LinearLayout testLayout;

    private LoginManager loginManager;
    private CourseViewModel courseViewModel;
    private CourseActivity courseActivity;
    private ProgressDialog pDialog;
    private OtpTextView otpTextView;
    private TextView otpSubmit;
    private Dialog checkOTPDialog;
    private TextView cancelOtpDialog;
    private TeacherPaidCourseModel teacherPaidCourseModel;
    private final AppConfig configHelper = AppConfig.INSTANCE;
    private TeacherDetailsActivity teacherDetailsActivity;
    private TextView txtOTPNumber;
    private EditText phoneNumber;
    private Dialog requestDialog;
    private Button submit;
    private Button cancel;

    private EditText couponText;
    private LinearLayout submitCoupon;
    private TextView applyCoupon;
    private LinearLayout couponLayout;
    private LinearLayout couponMessageLayout;
    private TextView couponMessage;
    private ImageView couponIcon;

    private PaymentViewModel paymentViewModel;
    private AppBottomSheetDialog bottomSheetDialog;

    /**
     * Holds this fragment and is passed to both view models as the callback view for every
     * request.
     */
    private TeacherCourseDetailFragment courseDetailFragment;

    /**
     * Chooses the cast of the host activity in onCreateView; the empty constructor leaves it
     * false.
     */
    boolean isTeacher;

    /**
     * The flag is kept only in the field, not in the arguments, so an instance rebuilt through the
     * empty constructor has isTeacher false.
     */
    public TeacherCourseDetailFragment(boolean isTeacher) {
        this.isTeacher = isTeacher;
    }

    public TeacherCourseDetailFragment(){}

    /**
     * Kept in a field after setView builds it, so the YouTube player fragment's listener stays
     * referenced by this fragment.
     */
    YouTubeInitListener onInitializedListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_course_detail, container, false);
        // The player is a child fragment declared in the layout, so it is looked up from the child
        // manager only after inflation.
        youTubePlayerSupportFragmentX = (YouTubePlayerSupportFragmentX) getChildFragmentManager().findFragmentById(R.id.youtube_fragment);

        courseDetailFragment = this;

        pDialog = new ProgressDialog(getActivity());

        // The host activity must match the flag; a host of the other type makes the cast throw
        // ClassCastException. Only the field for the matching type is set, and the other stays
        // null.
        if(!isTeacher){
            courseActivity = (CourseActivity) getActivity();
        }else{
            teacherDetailsActivity = (TeacherDetailsActivity) getActivity();
        }

        // Scoped to this fragment, so these view models live and die with it and are not shared
        // with the host activity.
        courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);

        ytPlayerView = view.findViewById(R.id.ytPlayerView);
        videoThumbnail=  view.findViewById(R.id.videoThumbnail);
        // The thumbnail stays hidden unless setView finds no usable video id.
        videoThumbnail.setVisibility(View.GONE);

        name = (TextView) view.findViewById(R.id.name);

        video = (TextView) view.findViewById(R.id.video);
        pdf = (TextView) view.findViewById(R.id.pdf);
        test = (TextView) view.findViewById(R.id.test);
        price = (TextView) view.findViewById(R.id.price);

        feature1 = view.findViewById(R.id.feature1);
        feature2 = view.findViewById(R.id.feature2);
        feature3 = view.findViewById(R.id.feature3);
        feature4 = view.findViewById(R.id.feature4);
        feature5= view.findViewById(R.id.feature5);

        // The feature rows start hidden, and setView reveals only those with text.
        feature1.setVisibility(View.GONE);
        feature2.setVisibility(View.GONE);
        feature3.setVisibility(View.GONE);
        feature4.setVisibility(View.GONE);
        feature5.setVisibility(View.GONE);

        requestDemo = view.findViewById(R.id.requestDemo);
        requestDemo.setOnClickListener(view1 -> openRequestDemoDialog());

        description = (TextView) view.findViewById(R.id.description);

        buyCourse = (LinearLayout) view.findViewById(R.id.buyCourse);

        videoLayout = view.findViewById(R.id.videoLayout);
        pdfLayout = view.findViewById(R.id.pdfLayout);
        testLayout = view.findViewById(R.id.testLayout);

        // The selected course is requested with this fragment as the callback, and the result is
        // drawn by setView into the views bound above.
        courseViewModel.getSelectedTeacherCourse(courseDetailFragment);
        loginManager = new LoginManager(getContext());

        playVideo=view.findViewById(R.id.playVideo);
        buyCourse.setOnClickListener(view12 -> showBottomPaymentDialog());

        return view;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void setView(TeacherPaidCourseModel teacherPaidCourseModel){

        this.teacherPaidCourseModel = teacherPaidCourseModel;

        // The video id is taken as the text after the last "=". For example "watch?v=abc" gives
        // "abc". With no "=", lastIndexOf returns -1 and substring(0) returns the whole string, so
        // the equal-length check below detects that case.
        String videoId = teacherPaidCourseModel.getCourseDemoVideo().substring(teacherPaidCourseModel.getCourseDemoVideo().lastIndexOf("=") + 1);
        // Fallback for links without "=" or ending in "=". The id becomes the text after the last
        // "/", so "embed/abc" gives "abc". With no "/" at all, the whole string is kept.
        if (videoId.length() == teacherPaidCourseModel.getCourseDemoVideo().length() || videoId.isEmpty()) {
            videoId = teacherPaidCourseModel.getCourseDemoVideo().substring(teacherPaidCourseModel.getCourseDemoVideo().lastIndexOf("/") + 1);
        }
        // An empty id, for example a link ending in "/", swaps the player area for the course
        // thumbnail loaded with Glide. The player below is still initialized with that same id.
        if (videoId == null || videoId.isEmpty()) {
            ytPlayerView.setVisibility(View.GONE);
            videoThumbnail.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(teacherPaidCourseModel.getCourseThumbnail()).into(videoThumbnail);
        }

        onInitializedListener = new YouTubeVideoListener(this, videoId, 8);
        youTubePlayerSupportFragmentX.initialize(YouTubeConfig.API_KEY, onInitializedListener);

        teacherPaidCourseModel.getCourseDemoVideo();
        ErrorLogger.log();

        this.name.setText(teacherPaidCourseModel.getCourseName());
        ExpandableTextHelper.makeExpandable(teacherPaidCourseModel.getCourseDescription(), description, 500, null);
        video.setText(teacherPaidCourseModel.getVideoCount()+ " Videos");
        pdf.setText(teacherPaidCourseModel.getPdfCount()+ " Course PDF");
        test.setText(teacherPaidCourseModel.getTestCount()+" Tests");
        // The price is prefixed with the currency string resource and a space.
        price.setText(getActivity().getResources().getString(R.string.rs) + " " + teacherPaidCourseModel.getPrice() );

        // Each feature row is shown and filled only when its text is non-null and non-empty, and
        // otherwise it keeps the GONE set in onCreateView.
        if(teacherPaidCourseModel.getCourseFeature1()!=null && !teacherPaidCourseModel.getCourseFeature1().isEmpty()){
            feature1.setVisibility(View.VISIBLE);
            feature1.setText(teacherPaidCourseModel.getCourseFeature1());
        }
        if(teacherPaidCourseModel.getCourseFeature2()!=null && !teacherPaidCourseModel.getCourseFeature2().isEmpty()){
            feature2.setVisibility(View.VISIBLE);
            feature2.setText(teacherPaidCourseModel.getCourseFeature2());
        }
        if(teacherPaidCourseModel.getCourseFeature3()!=null && !teacherPaidCourseModel.getCourseFeature3().isEmpty()){
            feature3.setVisibility(View.VISIBLE);
            feature3.setText(teacherPaidCourseModel.getCourseFeature3());
        }
        if(teacherPaidCourseModel.getCourseFeature4()!=null && !teacherPaidCourseModel.getCourseFeature4().isEmpty()){
            feature4.setVisibility(View.VISIBLE);
            feature4.setText(teacherPaidCourseModel.getCourseFeature4());
        }
        if(teacherPaidCourseModel.getCourseFeature5()!=null && !teacherPaidCourseModel.getCourseFeature5().isEmpty()){
            feature5.setVisibility(View.VISIBLE);
            feature5.setText(teacherPaidCourseModel.getCourseFeature5());
        }

        // The counts arrive as strings and are parsed here. "0" hides a section and "3" shows it.
        // A null or non-numeric count throws NumberFormatException before the later sections are
        // set.
        if(Integer.parseInt(teacherPaidCourseModel.getPdfCount())>0){
            pdfLayout.setVisibility(View.VISIBLE);} else {pdfLayout.setVisibility(View.GONE);}

        if(Integer.parseInt(teacherPaidCourseModel.getVideoCount())>0){
            videoLayout.setVisibility(View.VISIBLE);} else {videoLayout.setVisibility(View.GONE);}

        if(Integer.parseInt(teacherPaidCourseModel.getTestCount())>0){
            testLayout.setVisibility(View.VISIBLE);} else {testLayout.setVisibility(View.GONE);}

        // After a course is drawn the demo request button is hidden, so its dialog can be opened
        // only before setView runs.
        requestDemo.setVisibility(View.GONE);

    }




    /**
     * Each call builds a new sheet and first resets the payment view model's discount state. The
     * coupon fields below are rebound to this sheet, so showCouponMessage always writes into the
     * latest one.
     */
    public void showBottomPaymentDialog() {
        paymentViewModel.resetDiscountModel();
        bottomSheetDialog = new AppBottomSheetDialog(getActivity());
        bottomSheetDialog.setContentView(R.layout.bottom_payment_dialog_layout);
        bottomSheetDialog.setCanceledOnTouchOutside(true);

        applyCoupon = bottomSheetDialog.findViewById(R.id.applyCoupon);
        couponLayout = bottomSheetDialog.findViewById(R.id.couponLayout);
        couponText = bottomSheetDialog.findViewById(R.id.couponText);
        submitCoupon = bottomSheetDialog.findViewById(R.id.submitCoupon);
        couponMessageLayout = bottomSheetDialog.findViewById(R.id.couponMessageLayout);
        couponIcon = bottomSheetDialog.findViewById(R.id.couponIcon);
        couponMessage = bottomSheetDialog.findViewById(R.id.couponMessage);

        // The Apply Coupon entry is offered only when the payment view model reports discounts as
        // enabled.
        if(paymentViewModel.isDiscountEnabled()){
            applyCoupon.setVisibility(View.VISIBLE);
        }else{
            applyCoupon.setVisibility(View.GONE);
        }

        applyCoupon.setOnClickListener(view -> showCouponLayout());
        submitCoupon.setOnClickListener(view -> applyDiscount());

        ((LinearLayout)bottomSheetDialog.findViewById(R.id.proceedToPay)).setOnClickListener(view -> proceedToPayment());

        if (!bottomSheetDialog.isShowing()) {
            bottomSheetDialog.show();
        }
    }

    private void showCouponLayout() {
        couponLayout.setVisibility(View.VISIBLE);
    }

    /**
     * An empty code only shows a toast. Otherwise the code and the id of the course drawn by
     * setView go to the payment view model, and the answer returns through showCouponMessage.
     */
    private void applyDiscount(){
        if (ActivityUtils.isEmpty(couponText)) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.enter_coupon_code_please), Toast.LENGTH_SHORT).show();
            return;
        }
        paymentViewModel.discount(courseDetailFragment, new DiscountRequestModel(couponText.getText().toString(), "", "1", teacherPaidCourseModel.getId()));
    }

    /**
     * The sheet is closed before the payment call, so it is not left open behind the payment flow.
     */
    private void proceedToPayment() {
        bottomSheetDialog.dismiss();
        courseViewModel.callPaymentApi(courseDetailFragment, teacherPaidCourseModel, 0, 0, 0);
    }

    /**
     * Guards for null because the lifecycle hooks below call this even when no sheet was ever
     * built.
     */
    public void hideDialog() {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing())
            bottomSheetDialog.dismiss();
    }

    /**
     * Reuses the single progress dialog created in onCreateView, and it cannot be cancelled by the
     * user.
     */
    @Override
    public void showDialog() {
        pDialog.show();
        pDialog.setMessage(getResources().getString(R.string.please_wait));
        pDialog.setCancelable(false);
    }

    @Override
    public void dismissDialog() {
        // Safe to call when nothing is showing, as showCouponMessage does on every coupon answer.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }


    /**
     * Built on courseActivity, which onCreateView sets only when isTeacher is false.
     */
    @Override
    public void openOTPDialog() {
        checkOTPDialog = new Dialog(courseActivity);
        checkOTPDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityUtils.setWindowBackground(Color.TRANSPARENT, checkOTPDialog.getWindow());
        checkOTPDialog.setContentView(R.layout.layout_otp_verify_popup);
        // It is not cancelable, so only the two buttons close it.
        checkOTPDialog.setCancelable(false);

        otpSubmit = checkOTPDialog.findViewById(R.id.otpSubmit);
        otpTextView = checkOTPDialog.findViewById(R.id.otpTextView);
        cancelOtpDialog = checkOTPDialog.findViewById(R.id.cancelOtpDialog);
        txtOTPNumber = checkOTPDialog.findViewById(R.id.txtOTPNumber);

        txtOTPNumber.setText(getResources().getString(R.string.otp_has_been));

        checkOTPDialog.show();

        // Submitting closes the dialog and finishes the host activity, leaving the detail screen.
        otpSubmit.setOnClickListener(view -> {
            checkOTPDialog.dismiss();
            getActivity().finish();
        });
        cancelOtpDialog.setOnClickListener(v -> checkOTPDialog.dismiss());
    }

    /**
     * Expects openOTPDialog to have run first, since checkOTPDialog is assigned only there. It
     * also finishes the host activity.
     */
    @Override
    public void hideOTPDialog() {
        checkOTPDialog.dismiss();
        getActivity().finish();
    }

    /**
     * The dialog uses courseActivity as its context, like the OTP dialog.
     */
    public void openRequestDemoDialog() {
        requestDialog = new Dialog(courseActivity);
        requestDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityUtils.setWindowBackground(Color.TRANSPARENT, requestDialog.getWindow());
        requestDialog.setContentView(R.layout.request_demo_layout);

        phoneNumber = requestDialog.findViewById(R.id.phoneNumber);
        submit = requestDialog.findViewById(R.id.submit);
        cancel = requestDialog.findViewById(R.id.cancel);

        requestDialog.show();

        cancel.setOnClickListener(view -> dismissRequestDialog());
        submit.setOnClickListener(view -> submitDemoRequest());
    }

    /**
     * Accepts only an input of exactly 10 characters. An empty field shows the enter-number toast.
     * For example 9 or 11 digits show the invalid-number toast and leave the dialog open. A valid
     * number closes the dialog and sends it with the course id.
     */
    private void submitDemoRequest() {
        if (ActivityUtils.isEmpty(phoneNumber)) {
            Toast.makeText(courseActivity, courseActivity.getResources().getString(R.string.enter_number), Toast.LENGTH_LONG).show();
        } else if (ActivityUtils.getTextLength(phoneNumber)==10) {
            requestDialog.dismiss();
            courseViewModel.requestDemo(courseDetailFragment, teacherPaidCourseModel.getId(), phoneNumber.getText().toString());
        } else {
            Toast.makeText(courseActivity, courseActivity.getResources().getString(R.string.please_enter_valid_phone_number), Toast.LENGTH_LONG).show();
        }
    }

    private void dismissRequestDialog() {
        requestDialog.dismiss();
    }

    /**
     * The progress dialog is closed first. Then the entry row is swapped for a message row in the
     * current sheet. A null model is shown as an expired coupon with the sad icon. Otherwise the
     * success label and the coupon message are joined with " - ".
     */
    @Override
    public void showCouponMessage(DiscountModel discountModel, DiscountRequestModel discountRequestModel) {
        dismissDialog();

        if (discountModel == null) {
            couponLayout.setVisibility(View.GONE);
            couponMessageLayout.setVisibility(View.VISIBLE);

            couponIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_sad));
            couponMessage.setTextColor(getActivity().getResources().getColor(R.color.light_red));
            couponMessage.setText(getActivity().getResources().getString(R.string.sorry_this_coupon_expired));

        } else {
            couponLayout.setVisibility(View.GONE);
            couponMessageLayout.setVisibility(View.VISIBLE);

            couponIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_happy));
            couponMessage.setTextColor(getActivity().getResources().getColor(R.color.green_color));

            ActivityUtils.setJoinedText(getResources().getString(R.string.success), " - ", discountModel.getCouponMessage(),couponMessage);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears any discount from a previous visit each time the fragment returns to the
        // foreground.
        paymentViewModel.resetDiscountModel();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pause, stop and destroy all close the payment sheet, so it is not left showing once the
        // fragment leaves the foreground.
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
}
