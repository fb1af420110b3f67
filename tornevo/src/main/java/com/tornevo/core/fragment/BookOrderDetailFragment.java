/*
 * Collects a shipping address for a book order, allows checkout only after a pincode check passes,
 * and hands the filled order to the host activity's payment dialog. onViewCreated builds the state
 * spinner, wires the verify and checkout buttons and caps the phone fields. A verify tap calls
 * StoreViewModel.verifyPincode, whose answer arrives in pinCodeStatus, which sets isCheckout and
 * restyles the checkout button. checkout then reads the form, validates it in a fixed order, fills
 * StoreOrderModel and picks a host branch from the "activity" argument. The selected state reaches
 * the fragment only through setState, and checkout compares it against the spinner placeholder.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.binding.FragmentBookOrderDetailBinding;
import app.config.AppConfig;
import logging.ErrorLogger;

import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.activity.BookOrderDetailActivity;
import com.tornevo.core.activity.CategorizedCourseActivity;
import com.tornevo.core.activity.CourseActivity;
import com.tornevo.core.activity.CourseDetailActivity;
import com.tornevo.core.activity.ExampurStyleCourseActivity;
import com.tornevo.core.activity.FitAppSliderCourseActivity;
import com.tornevo.core.activity.FolderCourseDetailActivity;
import com.tornevo.core.activity.FolderNewCourseDetailActivity;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.SliderCourseActivity;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.PaymentDetailsModel;
import com.tornevo.core.model.ProductDataItem;
import com.tornevo.core.model.StoreOrderModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.viewmodel.StoreViewModel;
import com.google.android.material.snackbar.Snackbar;

import listeners.ProductsView;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Of the ProductsView callbacks, only pinCodeStatus and kill do any work here; loadingData and
 * setProducts are left empty.
 */
public class BookOrderDetailFragment extends CustomFragment implements ProductsView {
    Spinner userCareOfSpinner;
    private FragmentBookOrderDetailBinding binding;
    private StoreViewModel storeViewModel;
    /**
     * Index 0 holds the placeholder "State" and the resource array follows, so spinner position n
     * maps to array entry n - 1.
     */
    private final ArrayList<String> stateList = new ArrayList<>();
    private StoreOrderModel storeOrderModel;
    /**
     * Written only through setState; checkout treats the value "State" as no state chosen.
     */
    private String state;
    /**
     * Captured in onCreateView and read later by checkout for the "activity", "courseModel" and
     * "fromCart" keys.
     */
    private Bundle args;
    /**
     * Starts false on each new fragment instance, so a fresh form always needs its pincode
     * verified before checkout goes ahead.
     */
    private boolean isCheckout = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are taken here, before the view exists, so checkout can use them without
        // fetching them again.
        args = getArguments();
        binding = FragmentBookOrderDetailBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The ViewModel is scoped to this fragment, so verifyPincode and setSelectedBookUserModel
        // both go through one shared instance.
        storeViewModel = new ViewModelProvider(this).get(StoreViewModel.class);
        // A new, empty order object is made for each view; checkout fills it only after every
        // check has passed.
        storeOrderModel = new StoreOrderModel();

        // The placeholder must be added before the array so that it sits at position 0, where
        // checkout's "State" test expects it.
        stateList.add("State");
        stateList.addAll(Arrays.asList(getResources().getStringArray(R.array.INDIANSTATES)));
        StateSpinnerAdapter stateSpinnerAdapter = new StateSpinnerAdapter(BookOrderDetailFragment.this, context, stateList, 0);
        stateSpinnerAdapter.setDropDownViewResource(R.layout.row_store_item_spinner);

        binding.bookOrderState.setAdapter(stateSpinnerAdapter);
        binding.bookOrderState.setOnItemSelectedListener(new CurrencySelectionListener(BookOrderDetailFragment.this, 3));

        // The button starts with bg_5_g, the same drawable pinCodeStatus puts back after a failed
        // check; only a success switches it to bg_5_b.
        binding.bookOrderCheckout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_5_g));

        binding.bookOrderVerifyPincode.setOnClickListener(v -> {
            // Text is trimmed before the length test, so " 560001 " becomes "560001" and, with six
            // characters, is sent on.
            String pincode = binding.bookOrderPincode.getText().toString().trim();
            // Only a pincode of exactly six characters after trimming is sent for verification;
            // the result comes back through pinCodeStatus, which sets isCheckout.
            if (pincode.length() == 6) {
                storeViewModel.verifyPincode(pincode, BookOrderDetailFragment.this);
            } else {
                Snackbar.make(binding.a, "Enter Valid Pincode", Snackbar.LENGTH_LONG).show();
            }
        });

        binding.bookOrderCheckout.setOnClickListener(v -> {
            // Checkout stays blocked until a successful pincode check has set isCheckout to true;
            // a failed check sets it back to false.
            if (isCheckout) {
                checkout();
            } else {
                Toast.makeText(context, "Verify Pincode Before Proceeding", Toast.LENGTH_SHORT).show();
            }
        });

        // Both phone fields are capped at 13 characters, so a number with a country prefix still
        // fits while longer pastes are cut off.
        binding.bookOrderPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        binding.bookOrderPhone2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});

        binding.bookOrderPhone.addTextChangedListener(new PinCodeTextWatcher(this, 0));
        binding.bookOrderPhone2.addTextChangedListener(new PinCodeTextWatcher(this, 1));
    }

    private void validateAndProceed() {

    }


    private void careOfAsSpinner() {
        int index = ((ViewGroup) binding.bookOrderCareOf.getParent()).indexOfChild(binding.bookOrderCareOf);
    }

    /**
     * Reads all nine form fields, then runs the checks in order and stops at the first failure
     * with a snackbar. Only when every check passes does it fill the order, store it on the
     * ViewModel and open the payment flow of the host activity.
     */
    private void checkout() {
        String phone = ActivityUtils.getText(binding.bookOrderPhone);
        String phone2 = ActivityUtils.getText(binding.bookOrderPhone2);
        String careOf = ActivityUtils.getText(binding.bookOrderCareOf);
        String post = ActivityUtils.getText(binding.bookOrderPost);
        String pinCode = ActivityUtils.getText(binding.bookOrderPincode);
        String address = ActivityUtils.getText(binding.bookOrderAddress);
        String city = ActivityUtils.getText(binding.bookOrderCity);
        String landmark = ActivityUtils.getText(binding.bookOrderLandmark);
        String name = ActivityUtils.getText(binding.bookOrderName);

        // Connectivity is checked first, so an offline user sees that message before any field
        // error.
        if (!DeviceUtils.isNetworkAvailable(context)) {
            showSnackbar(R.string.no_internet_connection);
        } else if (name.isEmpty()) {
            showSnackbar(R.string.name_empty);
        } else if (binding.bookOrderCareOf.getVisibility() != View.GONE && careOf.isEmpty()) {
            showSnackbar(R.string.careof_empty);
        } else if (!DeviceUtils.isValidPhone(phone)) {
            showSnackbar(R.string.invalid_chat_number);
        } else if (!AppUtils.isNullOrEmpty(phone2) && !DeviceUtils.isValidPhone(phone2) && binding.bookOrderPhone2.getVisibility() != View.GONE) {
            showSnackbar(R.string.invalid_alternate_phone_number);
        } else if (address.isEmpty()) {
            showSnackbar(R.string.address_empty);
        } else if (post.isEmpty() && binding.bookOrderPost.getVisibility() != View.GONE) {
            showSnackbar(R.string.post_empty);
        } else if (!DeviceUtils.isValidEmail(loginManager.getEmail().trim())) {
            showSnackbar(R.string.email_empty);
        } else if (city.isEmpty()) {
            showSnackbar(R.string.city_empty);
        } else if (landmark.isEmpty() && binding.bookOrderLandmarkRow.getVisibility() != View.GONE) {
            showSnackbar(R.string.landmark_empty);
        } else if (state.equals("State")) {
            showSnackbar(R.string.state_empty);
        } else {
            // From here on every check has passed; the form values are copied into the order
            // exactly as read, apart from the fixed quantity, color and size.
            storeOrderModel.setName(name);
            storeOrderModel.setAddress(address);
            storeOrderModel.setLandmark(landmark);
            storeOrderModel.setPhone(phone);
            storeOrderModel.setPhone2(phone2);
            storeOrderModel.setCareOf(careOf);
            storeOrderModel.setPost(post);
            storeOrderModel.setCity(city);
            storeOrderModel.setColor("");
            storeOrderModel.setSize("");
            storeOrderModel.setState(state);
            // Each book order is placed for a single copy, with color and size left empty.
            storeOrderModel.setQuantity("1");
            storeOrderModel.setUserId(loginManager.getUserId());
            storeOrderModel.setPinCode(pinCode);
            storeOrderModel.setEmail(loginManager.getEmail());
            storeOrderModel.toString();
            ErrorLogger.log();
            // The order is stored on the ViewModel before any host branch runs, so it is set no
            // matter which activity handles payment.
            storeViewModel.setSelectedBookUserModel(storeOrderModel);

            // The "activity" argument decides which host activity gets cast and called. A value
            // that matches no case falls through to the SliderCourseActivity branch, and the cast
            // fails if the host is some other type.
            String activityName = args.getString("activity");
            ErrorLogger.log();

            // Read for every branch, but the CourseDetailActivity branch and the default branch
            // never pass it on.
            CourseModel courseModel = (CourseModel) args.getSerializable("courseModel");

            // When buying is switched off in the app config, the form stays validated but no
            // payment dialog opens and the fragment is kept.
            if (AppConfig.isBuyButtonDisabled()) {
                Toast.makeText(context, "This option isn't available", Toast.LENGTH_SHORT).show();
            } else {
                switch (activityName) {
                    case "MainActivity":
                        ((MainActivity) requireActivity()).showBottomPaymentDialog(courseModel, 0, 1, storeOrderModel);

                        FragmentManager main = requireActivity().getSupportFragmentManager();
                        // After the payment dialog is shown, this fragment is removed from its
                        // host in a transaction committed with state loss allowed. The
                        // BookOrderDetailActivity and Folder* branches leave the fragment in
                        // place.
                        FragmentTransaction mainTransaction = main.beginTransaction();
                        mainTransaction.remove(this);
                        mainTransaction.commitAllowingStateLoss();
                        break;

                    // Any caller not listed here is treated as SliderCourseActivity.
                    default:
                        ((SliderCourseActivity) requireActivity()).showBottomPaymentDialog(0, 1, storeOrderModel);
                        ((SliderCourseActivity) requireActivity()).showMainLayout();

                        FragmentManager sliderCourse = Objects.requireNonNull((SliderCourseActivity) requireActivity()).getSupportFragmentManager();
                        FragmentTransaction sliderCourseTransaction = sliderCourse.beginTransaction();
                        sliderCourseTransaction.remove(this);
                        sliderCourseTransaction.commitAllowingStateLoss();
                        break;

                    case "CourseActivity":
                        ((CourseActivity) requireActivity()).showBottomPaymentDialog(courseModel, 0, 1, storeOrderModel);

                        FragmentManager cf = requireActivity().getSupportFragmentManager();
                        FragmentTransaction cft = cf.beginTransaction();
                        cft.remove(this);
                        cft.commitAllowingStateLoss();
                        break;

                    case "ExampurStyleCourseActivity":
                        ((ExampurStyleCourseActivity) requireActivity()).showBottomPaymentDialog(courseModel, 0, 1, storeOrderModel);

                        FragmentManager es = requireActivity().getSupportFragmentManager();
                        FragmentTransaction esT = es.beginTransaction();
                        esT.remove(this);
                        esT.commitAllowingStateLoss();
                        break;

                    case "CategorizedCourseActivity":
                        ((CategorizedCourseActivity) requireActivity()).showBottomPaymentDialog(courseModel, 0, 1, storeOrderModel);

                        FragmentManager cc = requireActivity().getSupportFragmentManager();
                        FragmentTransaction ccT = cc.beginTransaction();
                        ccT.remove(this);
                        ccT.commitAllowingStateLoss();
                        break;

                    case "BookOrderDetailActivity":
                        // Bundle.getBoolean returns false when "fromCart" is absent, so a caller
                        // that leaves it out is treated as not coming from the cart.
                        boolean fromCart = args.getBoolean("fromCart");
                        ((BookOrderDetailActivity) requireActivity()).showBottomPaymentDialog(courseModel, storeOrderModel, fromCart);
                        break;

                    case "CourseDetailActivity":
                        ((CourseDetailActivity) requireActivity()).showBottomPaymentDialog(0, 1, storeOrderModel);

                        FragmentManager main12 = requireActivity().getSupportFragmentManager();
                        FragmentTransaction mainTransaction12 = main12.beginTransaction();
                        mainTransaction12.remove(this);
                        mainTransaction12.commitAllowingStateLoss();
                        break;

                    // Unlike the other branches, this one passes no StoreOrderModel and instead
                    // builds the price details from courseModel. The id and price strings go
                    // through Integer.parseInt, so an id of "42" becomes 42, while a non-numeric
                    // string throws NumberFormatException.
                    case "FitAppSliderCourseActivity":
                        ((FitAppSliderCourseActivity) requireActivity()).showBottomPaymentDialog(
                                Integer.parseInt(courseModel.getId()), 1, courseModel.getCourseName(),
                                Integer.parseInt(AppUtils.getCoursePrice(courseModel)), 0, 1,
                                new PaymentDetailsModel(courseModel.getPriceKicker(), courseModel.getPriceWithoutGst(),
                                        courseModel.getUhsPrice(), courseModel.getCourseThumbnail(), 1, null, null, null)
                        );

                        FragmentManager main13 = requireActivity().getSupportFragmentManager();
                        FragmentTransaction mainTransaction13 = main13.beginTransaction();
                        mainTransaction13.remove(this);
                        mainTransaction13.commitAllowingStateLoss();
                        break;

                    // Like the BookOrderDetailActivity branch, this branch and the next hand over
                    // both models and do not remove the fragment.
                    case "FolderNewCourseDetailActivity":
                        ((FolderNewCourseDetailActivity) requireActivity()).showBottomPaymentDialog(courseModel, storeOrderModel);
                        break;

                    case "FolderCourseDetailActivity":
                        ((FolderCourseDetailActivity) requireActivity()).showBottomPaymentDialog(courseModel, storeOrderModel);
                        break;
                }
            }
        }

    }

    /**
     * Every validation message goes through here, anchored on binding.a with a long duration, so
     * only the first failing check is shown.
     */
    private void showSnackbar(int stringId) {
        Snackbar.make(binding.a, getString(stringId), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void loadingData(boolean status) {

    }

    @Override
    public void kill() {
        // Finishes the host activity rather than only this fragment; getActivity returns null if
        // the fragment is not attached when this is called.
        getActivity().finish();
    }

    @Override
    public void setProducts(List<ProductDataItem> globalPayment) {

    }


    @Override
    public void pinCodeStatus(Boolean status, String msg) {
        // This is the only place isCheckout changes, so the checkout button follows the most
        // recent verification result.
        isCheckout = status;
        if(status){
            // After a successful check the pincode field is disabled, so the code that checkout
            // reads is the one that was verified.
            binding.bookOrderPincode.setEnabled(false);
            binding.bookOrderCheckout.setBackground(ContextCompat.getDrawable(context ,R.drawable.bg_5_b));
            // A message is shown in green after success and in red after failure; with no message
            // the label is hidden.
            if (!AppUtils.isNullOrEmpty(msg)) {
                binding.bookOrderPincodeMessage.setVisibility(View.VISIBLE);
                binding.bookOrderPincodeMessage.setText(msg);
                binding.bookOrderPincodeMessage.setTextColor(ContextCompat.getColor(context, R.color.bg_classic_green));
            } else
                binding.bookOrderPincodeMessage.setVisibility(View.GONE);
        }
        else {
            // A failed check puts back the starting drawable and leaves the field editable so the
            // user can fix the code and verify again.
            binding.bookOrderCheckout.setBackground(ContextCompat.getDrawable(context ,R.drawable.bg_5_g));
            if (!AppUtils.isNullOrEmpty(msg)) {
                binding.bookOrderPincodeMessage.setVisibility(View.VISIBLE);
                binding.bookOrderPincodeMessage.setText(msg);
                binding.bookOrderPincodeMessage.setTextColor(ContextCompat.getColor(context, R.color.red));
            } else
                binding.bookOrderPincodeMessage.setVisibility(View.GONE);

        }
    }

    /**
     * Static and package-private, taking the fragment as an argument; it is the only shown writer
     * of the state field that checkout reads.
     */
    static void setState(BookOrderDetailFragment fragment, String state) {
        fragment.state = state;
    }
}
