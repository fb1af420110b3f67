/*
 * Runs the checkout form for one store product, from delivery address entry through pincode
 * checking to handing a filled order to the host activity's payment dialog. onCreateView checks
 * that the layout holds every needed view and builds the binding by hand. onViewCreated reads the
 * order from the arguments, fills the state spinner and routes the two buttons through tagged
 * listeners to onPayClick and onVerifyClick. Verification is asynchronous: the view model reports
 * back through pinCodeStatus, which sets isCheckout. Paying is refused until that flag is true,
 * after which checkout validates the fields and proceedToPayment copies them into a
 * StoreOrderModel.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBindings;
import app.binding.ProductCheckoutFragmentBinding;
import app.config.AppConfig;
import resources.ResourceLoader;

import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.activity.StoreActivity;
import com.tornevo.core.model.ProductDataItem;
import com.tornevo.core.model.StoreOrderModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.viewmodel.StoreViewModel;
import com.google.android.material.snackbar.Snackbar;
import listeners.ProductsView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements ProductsView so the store view model can report pincode results back to this screen;
 * of that interface, only pinCodeStatus and kill do any work here.
 */
public class ProductCheckoutFragment extends CustomFragment implements ProductsView {
    /**
     * Set in onAttach and cleared in onDetach; the toasts, the spinner adapter and the
     * connectivity check all read it, so it is only valid while the fragment is attached.
     */
    private Context context;
    private StoreViewModel storeViewModel;
    private ProductCheckoutFragmentBinding binding;
    /**
     * Filled together by checkout just before validation and read afterward by proceedToPayment;
     * state is the one field written from outside, through setState.
     */
    private String state, name, ph, ph2, careOf, post, pinCode, address, landMark, city;
    /**
     * order starts as an empty placeholder and is replaced from the arguments in onViewCreated;
     * originalProduct is passed on to the payment dialog without being read here.
     */
    private ProductDataItem order = new ProductDataItem(),originalProduct;
    private StoreOrderModel storeOrderModel;
    private final ArrayList<String> stateList = new ArrayList<>();
    /**
     * Starts false, so a fresh screen cannot pay until a pincode check has succeeded.
     */
    private boolean isCheckout = false;

    public ProductCheckoutFragment() { }

    // Static accessors used by the callback classes
    public static void handlePayClick(ProductCheckoutFragment fragment, View view) {
        // Forwards to the private handler so that listener classes holding this fragment can reach
        // it without the handler being made public.
        fragment.onPayClick(view);
    }

    public static void handleVerifyClick(ProductCheckoutFragment fragment, View view) {
        fragment.onVerifyClick(view);
    }

    /**
     * Returns null once the fragment has been detached, because onDetach clears the field.
     */
    public static Context contextOf(ProductCheckoutFragment fragment) {
        return fragment.context;
    }

    /**
     * checkout compares this value against the "State" placeholder to decide whether a state has
     * been chosen.
     */
    public static void setState(ProductCheckoutFragment fragment, String state) {
        fragment.state = state;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so layout params from the container are not
        // applied to the root.
        View view = inflater.inflate(R.layout.fragment_product_checkout, null, false);
        // Every view the binding relies on must be present in the inflated layout
        int[] requiredIds = {
                R.id.offline_test_form_edit_text, R.id.product_checkout_image_view_1, R.id.product_checkout_relative_layout_1, R.id.product_checkout_button_1, R.id.product_checkout_view_1, R.id.product_checkout_image_view_2, R.id.product_checkout_image_view_3,
                R.id.product_checkout_view_2, R.id.product_checkout_view_3, R.id.product_checkout_view_4, R.id.product_checkout_view_5, R.id.product_checkout_text_view_1, R.id.product_checkout_view_6, R.id.product_checkout_edit_text_1,
                R.id.product_checkout_image_view_4, R.id.product_checkout_image_view_5, R.id.product_checkout_image_view_6, R.id.product_checkout_view_7, R.id.product_checkout_image_view_7, R.id.product_checkout_text_view_2, R.id.product_checkout_view_8,
                R.id.product_checkout_image_view_8, R.id.product_checkout_image_view_9, R.id.product_checkout_edit_text_2, R.id.product_checkout_edit_text_3, R.id.product_checkout_edit_text_4, R.id.product_checkout_photo_view, R.id.product_checkout_edit_text_5,
                R.id.product_checkout_edit_text_6, R.id.product_checkout_edit_text_7, R.id.product_checkout_edit_text_8, R.id.product_checkout_edit_text_9, R.id.product_checkout_spinner_1, R.id.product_checkout_text_view_3
        };
        // Every ID is checked before any cast, so a missing view fails here with its resource name
        // rather than as a null field later. Some IDs in the list are only checked for presence
        // and are never passed to the binding.
        for (int id : requiredIds) {
            if (ViewBindings.findChildViewById(view, id) == null) {
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // The inflated root must itself be a RelativeLayout, or this cast throws.
        RelativeLayout root = (RelativeLayout) view;
        // The argument order must match the binding constructor's parameter order; swapping two
        // views of the same type compiles but binds the wrong fields.
        binding = new ProductCheckoutFragmentBinding(
                (Button) ViewBindings.findChildViewById(view, R.id.product_checkout_button_1),
                (EditText) ViewBindings.findChildViewById(view, R.id.product_checkout_edit_text_1),
                (EditText) ViewBindings.findChildViewById(view, R.id.product_checkout_edit_text_2),
                (EditText) ViewBindings.findChildViewById(view, R.id.product_checkout_edit_text_3),
                (EditText) ViewBindings.findChildViewById(view, R.id.product_checkout_edit_text_4),
                (EditText) ViewBindings.findChildViewById(view, R.id.product_checkout_edit_text_5),
                (EditText) ViewBindings.findChildViewById(view, R.id.product_checkout_edit_text_6),
                (EditText) ViewBindings.findChildViewById(view, R.id.product_checkout_edit_text_7),
                (EditText) ViewBindings.findChildViewById(view, R.id.product_checkout_edit_text_8),
                (EditText) ViewBindings.findChildViewById(view, R.id.product_checkout_edit_text_9),
                (ImageView) ViewBindings.findChildViewById(view, R.id.product_checkout_image_view_1),
                (ImageView) ViewBindings.findChildViewById(view, R.id.product_checkout_image_view_2),
                (ImageView) ViewBindings.findChildViewById(view, R.id.product_checkout_image_view_3),
                (ImageView) ViewBindings.findChildViewById(view, R.id.product_checkout_image_view_4),
                (ImageView) ViewBindings.findChildViewById(view, R.id.product_checkout_image_view_5),
                (ImageView) ViewBindings.findChildViewById(view, R.id.product_checkout_image_view_6),
                (ImageView) ViewBindings.findChildViewById(view, R.id.product_checkout_image_view_7),
                (ImageView) ViewBindings.findChildViewById(view, R.id.product_checkout_image_view_8),
                (ImageView) ViewBindings.findChildViewById(view, R.id.product_checkout_image_view_9),
                (ImageView) ViewBindings.findChildViewById(view, R.id.product_checkout_photo_view),
                root,
                (RelativeLayout) ViewBindings.findChildViewById(view, R.id.product_checkout_relative_layout_1),
                (Spinner) ViewBindings.findChildViewById(view, R.id.product_checkout_spinner_1),
                (TextView) ViewBindings.findChildViewById(view, R.id.product_checkout_text_view_2),
                (TextView) ViewBindings.findChildViewById(view, R.id.product_checkout_text_view_3));
        // root is the inflated view itself, so the fragment's view and the binding's root layout
        // are the same object.
        return root;
    }

    @Override
    public void loadingData(boolean isLoading) { }

    @Override
    public void pinCodeStatus(Boolean isDeliveryAvailable, String msg) {
        // Payment is allowed only after a positive pincode check; a failed check clears the flag
        // again.
        this.isCheckout = isDeliveryAvailable;
        if (isDeliveryAvailable){
            // Once delivery is confirmed the pincode field is locked, so the address that was
            // checked cannot be edited before checkout.
            binding.pinCodeInput.setEnabled(false);
            // The checked drawable marks the button as verified; the failure branch restores the
            // plain drawable that onViewCreated also sets.
            binding.pinCodeButton.setBackground(ResourceLoader.getDrawable(requireContext(), R.drawable.pager_check));
            // An empty message hides the label, so text from an earlier check does not stay on
            // screen.
            if (!AppUtils.isEmpty(msg)) {
                binding.pinCodeMessage.setVisibility(View.VISIBLE);
                binding.pinCodeMessage.setText(msg);
                binding.pinCodeMessage.setTextColor(ResourceLoader.getColor(requireContext(), R.color.green_light));
            } else {
                binding.pinCodeMessage.setVisibility(View.GONE);
            }
        } else {
            // On failure the field stays editable so another pincode can be tried.
            binding.pinCodeButton.setBackground(ResourceLoader.getDrawable(requireContext(), R.drawable.pager));
            if (!AppUtils.isEmpty(msg)) {
                binding.pinCodeMessage.setVisibility(View.VISIBLE);
                binding.pinCodeMessage.setText(msg);
                binding.pinCodeMessage.setTextColor(ResourceLoader.getColor(requireContext(), R.color.red_normal));
            } else {
                binding.pinCodeMessage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void kill() {
        // Ends the whole hosting activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onViewCreated(View view, Bundle args) {
        super.onViewCreated(view, args);
        // Both products come from the arguments, which must be present or getArguments() returns
        // null and this throws.
        order = (ProductDataItem) getArguments().get("order");
        originalProduct = (ProductDataItem) getArguments().get("originalProduct");

        // Scoped to this fragment rather than to the activity, so the instance is not shared with
        // other fragments of the host.
        storeViewModel = new ViewModelProvider(this).get(StoreViewModel.class);

        // A new order model is made each time the view is created and filled only when payment
        // starts.
        storeOrderModel = new StoreOrderModel();

        // The first spinner entry "State" acts as the unselected value; checkout rejects an order
        // while it is still chosen.
        stateList.add("State");
        stateList.addAll(Arrays.asList(getResources().getStringArray(R.array.states)));
        StateSpinnerAdapter stateSpinnerAdapter = new StateSpinnerAdapter(this,context, stateList, 3);
        stateSpinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
        binding.stateSpinner.setAdapter(stateSpinnerAdapter);
        binding.stateSpinner.setOnItemSelectedListener(new CurrencySelectionListener(this,4));

        // The plain drawable is the unverified look; pinCodeStatus changes it to the checked one
        // on success.
        binding.pinCodeButton.setBackground(ResourceLoader.getDrawable(context, R.drawable.pager));
        // Tag 0 routes to the pay handler and tag 1 to pincode verification.
        binding.submitButton.setOnClickListener(new CheckoutClickListener(this,0));
        binding.pinCodeButton.setOnClickListener(new CheckoutClickListener(this,1));

        // checkout reads the same flag to choose its validation branch, so the fields that are
        // shown and the fields that are required stay in step.
        if (AppConfig.isExtraFieldsInBookOrder()) {
            binding.extraFieldsLayout.setVisibility(View.VISIBLE);
        } else {
            binding.extraFieldsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Example: " 560001 " trims to six characters and goes to the view model, while "5600" shows
     * the snackbar. The result comes back later through pinCodeStatus, not as a return value.
     */
    private void onVerifyClick(View view) {
        // A pincode must be exactly six characters after trimming; it is not checked for digits
        // here.
        if (binding.pinCodeInput.getText().toString().trim().length() == 6) {
            storeViewModel.verifyPincode(binding.pinCodeInput.getText().toString().trim(),this);
        } else {
            Snackbar.make(binding.rootLayout,"Enter Valid Pincode", Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Tag 0 on the submit button leads here; a failed verification or none at all keeps the user
     * on the form with a toast.
     */
    private void onPayClick(View view) {
        // isCheckout reflects only the last verification result and is not cleared if the pincode
        // is changed afterward.
        if (isCheckout) {
            checkout();
        } else {
            Toast.makeText(context, "Verify Pincode Before Proceeding", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Validation stops at the first failing field, so only one message is shown per tap.
     */
    private void checkout() {
        // All fields are read up front so the checks below and proceedToPayment see the same
        // values.
        ph = ActivityUtils.getText(binding.phoneInput);
        ph2 = ActivityUtils.getText(binding.phone2Input);
        careOf = ActivityUtils.getText(binding.careOfInput);
        post = ActivityUtils.getText(binding.postInput);
        pinCode = ActivityUtils.getText(binding.pinCodeInput);
        address = ActivityUtils.getText(binding.addressInput);
        city = ActivityUtils.getText(binding.cityInput);
        landMark = ActivityUtils.getText(binding.landmarkInput);
        name = ActivityUtils.getText(binding.nameInput);

        // Connectivity is checked before any field, so an offline user sees only the connection
        // message even if fields are empty.
        if (DeviceUtils.isConnected(context)) {
            // With extra fields on, a care-of name is required, while post office and landmark are
            // not checked.
            if (AppConfig.isExtraFieldsInBookOrder()) {
                // The phone check accepts any value of ten or more characters: "98765" fails,
                // while a ten-digit number or a longer one with a country prefix passes, as there
                // is no upper bound.
                if (name.equalsIgnoreCase("")) {
                    Snackbar.make(binding.rootLayout, this.getResources().getString(R.string.name_cannot_be_blank), Snackbar.LENGTH_LONG).show();
                } else if (careOf.equalsIgnoreCase("")) {
                    Snackbar.make(binding.rootLayout, getResources().getString(R.string.father_name_cant_be_blank), Snackbar.LENGTH_LONG).show();
                } else if (!(ph.length() >= 10)) {
                    Snackbar.make(binding.rootLayout, getResources().getString(R.string.phone_number_cant_be_blank), Snackbar.LENGTH_LONG).show();
                } else if (!validateAddress()) {
                    Snackbar.make(binding.rootLayout, AppUtils.getString(R.string.address_cant_be_blank), Snackbar.LENGTH_LONG).show();
                } else if (city.equalsIgnoreCase("")) {
                    Snackbar.make(binding.rootLayout, getResources().getString(R.string.city_cant_be_blank), Snackbar.LENGTH_LONG).show();
                } else if (state.equals("State")) {
                    Snackbar.make(binding.rootLayout, getResources().getString(R.string.state_cant_be_blank), Snackbar.LENGTH_LONG).show();
                } else {
                    proceedToPayment();
                }
            } else {
                // In this branch post office and landmark are required only while their inputs are
                // not GONE; an INVISIBLE input still counts as shown and must be filled.
                if (name.equalsIgnoreCase("")) {
                    Snackbar.make(binding.rootLayout, this.getResources().getString(R.string.name_cannot_be_blank), Snackbar.LENGTH_LONG).show();
                } else if (!(ph.length() >= 10)) {
                    Snackbar.make(binding.rootLayout, getResources().getString(R.string.phone_number_cant_be_blank), Snackbar.LENGTH_LONG).show();
                } else if (!validateAddress()) {
                    Snackbar.make(binding.rootLayout, AppUtils.getString(R.string.address_cant_be_blank), Snackbar.LENGTH_LONG).show();
                } else if (binding.postInput.getVisibility() != View.GONE && AppUtils.isEmpty(post)) {
                    Snackbar.make(binding.rootLayout, getResources().getString(R.string.po_cant_be_blank), Snackbar.LENGTH_LONG).show();
                } else if (binding.landmarkInput.getVisibility() != View.GONE && AppUtils.isEmpty(landMark)) {
                    Snackbar.make(binding.rootLayout, getResources().getString(R.string.landMark_cant_be_blank), Snackbar.LENGTH_LONG).show();
                } else if (city.equalsIgnoreCase("")) {
                    Snackbar.make(binding.rootLayout, getResources().getString(R.string.city_cant_be_blank), Snackbar.LENGTH_LONG).show();
                } else if (state.equals("State")) {
                    Snackbar.make(binding.rootLayout, getResources().getString(R.string.state_cant_be_blank), Snackbar.LENGTH_LONG).show();
                } else {
                    proceedToPayment();
                }
            }
        } else {
            Snackbar.make(binding.rootLayout, getResources().getString(R.string.internet_connection_not_available), Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Being non-empty is the only requirement, so a one-character address such as "a" passes.
     */
    private boolean validateAddress() {
        return !address.equalsIgnoreCase("");
    }

    /**
     * Copies the fields already checked by checkout into the order model, then opens the host's
     * payment dialog. The host must be a StoreActivity for the cast to work, and the product ID
     * must parse as an int ("42" becomes 42), or Integer.parseInt throws NumberFormatException.
     */
    private void proceedToPayment() {
        storeOrderModel.setAddress(address);
        storeOrderModel.setLandmark(landMark);
        storeOrderModel.setPhone(ph);
        storeOrderModel.setPhone2(ph2);
        storeOrderModel.setCareOf(careOf);
        storeOrderModel.setPost(post);
        storeOrderModel.setCity(city);
        // Color and size are always sent empty.
        storeOrderModel.setColor("");
        // Product ID, quantity and price all come from the order argument; originalProduct is only
        // handed through to the dialog.
        storeOrderModel.setProductId(order.getId());
        // The quantity is taken from the order's status field.
        storeOrderModel.setQuantity(order.getStatus());
        storeOrderModel.setState(state);
        storeOrderModel.setSize("");
        // loginManager is never assigned in this class, so it must be set elsewhere before
        // payment, or these calls throw.
        storeOrderModel.setUserId(loginManager.getUserId());
        storeOrderModel.setPinCode(pinCode);
        storeOrderModel.setEmail(loginManager.getEmail());
        // The price is the order's own value, sent without any change made here.
        storeOrderModel.setPrice(order.getPrice());
        storeOrderModel.setName(name);

        ((StoreActivity) getActivity()).showBottomPaymentDialog(storeOrderModel,Integer.parseInt(storeOrderModel.getProductId()),originalProduct);
    }

    @Override
    public void setProducts(List<ProductDataItem> products) {}

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference keeps the detached fragment from holding on to the activity;
        // contextOf returns null from here on.
        context = null;
    }
}
