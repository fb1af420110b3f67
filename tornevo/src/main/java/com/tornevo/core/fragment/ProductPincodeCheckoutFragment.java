/*
 * Drives a delivery-address checkout screen: the user enters a six-digit pin code, a background
 * request fetches the matching post offices, and choosing one in the spinner fills the read-only
 * city and state fields and sets the post value. On checkout the entered fields are validated in a
 * fixed order, the first failure is reported in a snackbar, and a valid form is copied into a
 * StoreOrderModel handed to the host StoreActivity's payment dialog. Views are bound by hand in
 * onCreateView, and the fragment arguments are read in onViewCreated. pinCodeStatus from the
 * ProductsView listener switches the checkout button's look and shows a green or red status line.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.activity.StoreActivity;
import com.tornevo.core.model.PostOffice;
import com.tornevo.core.model.ProductDataItem;
import com.tornevo.core.model.StoreOrderModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.viewmodel.StoreViewModel;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import androidx.core.content.ContextCompat;
import app.config.AppConfig;
import databinding.ProductPincodeCheckoutBinding;
import listeners.ProductsView;

import org.json.JSONArray;

public class ProductPincodeCheckoutFragment extends CustomFragment implements ProductsView {

    private ProductPincodeCheckoutBinding binding;
    /**
     * Filled from the inputs on each checkout; post is the exception, set only by the post office
     * spinner or cleared by a failed lookup, and null until a lookup succeeds.
     */
    private String ph, ph2, careOf, state, city, pinCode, address, post, landMark, name;
    /**
     * Replaced by the "order" argument in onViewCreated; its id, status and price feed the order
     * model.
     */
    private ProductDataItem order = new ProductDataItem();
    private StoreViewModel storeViewModel;
    private StoreOrderModel storeOrderModel;
    private Context context;
    private ProductDataItem originalProduct;
    /**
     * Spinner entries: index 0 is the "Post Office" placeholder, so entry i matches post office i
     * - 1 of the parsed list.
     */
    private final ArrayList<String> postcode = new ArrayList<>();
    /**
     * Holds the last value passed to pinCodeStatus.
     */
    private boolean isCheckout = false;

    /**
     * Reads every input first, then checks one field at a time; each check is nested inside the
     * previous one, so only the first failing field gets a snackbar and proceedToPayment runs only
     * when all pass.
     */
    private void checkout() {
        ph = ActivityUtils.getInputText(binding.phoneInput);
        ph2 = ActivityUtils.getInputText(binding.phone2Input);
        careOf = ActivityUtils.getInputText(binding.careOfInput);
        pinCode = ActivityUtils.getInputText(binding.pincodeInput);
        address = ActivityUtils.getInputText(binding.addressInput);
        city = ActivityUtils.getInputText(binding.cityInput);
        state = ActivityUtils.getInputText(binding.stateInput);
        landMark = ActivityUtils.getInputText(binding.landmarkInput);
        name = ActivityUtils.getInputText(binding.nameInput);
        if (DeviceUtils.isConnected(context)) {
            // The same flag decides whether the extra fields layout is shown in onViewCreated, so
            // this branch also requires care-of and a chosen post office.
            if (AppConfig.isExtraFieldsInBookOrder()) {
                if (!name.equalsIgnoreCase("")) {
                    if (!careOf.equalsIgnoreCase("")) {
                        // Only the length is checked: "12345" (5 characters) fails with the
                        // enter_ph2 message, any 10 or more characters pass; the second phone is
                        // never checked.
                        if (ph.length() >= 10) {
                            if (validateAddress()) {
                                // post is null until a lookup succeeds, hence the null check
                                // before comparing.
                                if (post != null && !post.equalsIgnoreCase("")) {
                                    if (!city.equalsIgnoreCase("")) {
                                        // "State" is the value treated as no state chosen; since
                                        // the field is disabled, it is filled only from a selected
                                        // post office.
                                        if (!state.equals("State")) {
                                            proceedToPayment();
                                        } else
                                            Snackbar.make(binding.rootLayout, getResources().getString(R.string.sel_state2), Snackbar.LENGTH_LONG).show();
                                    } else
                                        Snackbar.make(binding.rootLayout, getResources().getString(R.string.enter_city), Snackbar.LENGTH_LONG).show();
                                } else
                                    Snackbar.make(binding.rootLayout, getResources().getString(R.string.enter_post), Snackbar.LENGTH_LONG).show();
                            } else
                                Snackbar.make(binding.rootLayout, AppUtils.getString(R.string.enter_address), Snackbar.LENGTH_LONG).show();
                        } else
                            Snackbar.make(binding.rootLayout, getResources().getString(R.string.enter_ph2), Snackbar.LENGTH_LONG).show();
                    } else
                        Snackbar.make(binding.rootLayout, getResources().getString(R.string.enter_carof), Snackbar.LENGTH_LONG).show();
                } else
                    Snackbar.make(binding.rootLayout, getResources().getString(R.string.enter_name), Snackbar.LENGTH_LONG).show();
            } else {
                if (!name.equalsIgnoreCase("")) {
                    if (ph.length() >= 10) {
                        if (validateAddress()) {
                            // Post office and landmark are required only while their views are not
                            // GONE.
                            if (binding.postOfficeSpinner.getVisibility() != View.GONE && AppUtils.isBlank(post))
                                Snackbar.make(binding.rootLayout, getResources().getString(R.string.enter_post), Snackbar.LENGTH_LONG).show();
                            else if (binding.landmarkInput.getVisibility() != View.GONE && AppUtils.isBlank(landMark))
                                Snackbar.make(binding.rootLayout, getResources().getString(R.string.enter_landmark), Snackbar.LENGTH_LONG).show();
                            else {
                                if (!city.equalsIgnoreCase("")) {
                                    if (!state.equals("State")) {
                                        proceedToPayment();
                                    } else
                                        Snackbar.make(binding.rootLayout, getResources().getString(R.string.sel_state2), Snackbar.LENGTH_LONG).show();
                                } else
                                    Snackbar.make(binding.rootLayout, getResources().getString(R.string.enter_city), Snackbar.LENGTH_LONG).show();
                            }
                        } else
                            Snackbar.make(binding.rootLayout, AppUtils.getString(R.string.enter_address), Snackbar.LENGTH_LONG).show();
                    } else
                        Snackbar.make(binding.rootLayout, getResources().getString(R.string.enter_ph2), Snackbar.LENGTH_LONG).show();
                } else
                    Snackbar.make(binding.rootLayout, getResources().getString(R.string.enter_name), Snackbar.LENGTH_LONG).show();
            }
        } else
            Snackbar.make(binding.rootLayout, getResources().getString(R.string.not_connected), Snackbar.LENGTH_LONG).show();
    }

    private void hitApiWithoutRetrofit(String pinCode) {
        if (AppUtils.isOnline(context)) {
            String urlString = System.getProperty("pincode.url", "https://api.postalpincode.in/") + "pincode/" + pinCode;
            // The wait dialog is shown on the UI thread before the request (a dialog cannot be made
            // on the worker thread); the parsed answer, or a failed request, dismisses it.
            requireActivity().runOnUiThread(this::showPleaseWaitDialog);
            try {
                URL url = new URL(urlString);
                // The connection is wrapped by Firebase Performance so the request is measured.
                HttpURLConnection uc = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                uc.setRequestMethod("GET");
                int code = uc.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(uc.getInputStream()));
                    StringBuilder result = new StringBuilder();
                    String line;
                    // Lines are joined without separators, which leaves the JSON text usable for
                    // parsing.
                    while ((line = in.readLine()) != null) {
                        result.append(line);
                    }
                    in.close();
                    // Parsing touches views, so it is posted to the UI thread; parseResponse
                    // dismisses the wait dialog itself.
                    requireActivity().runOnUiThread(() -> parseResponse(result.toString()));
                } else {
                    code = uc.getResponseCode();
                    requireActivity().runOnUiThread(this::dismissPleaseWaitDialog);
                }
                uc.disconnect();
            } catch (Exception e) {
                e.getMessage();
                // getActivity is used here instead of requireActivity, so a fragment already
                // detached from its activity skips the dismissal instead of throwing.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(this::dismissPleaseWaitDialog);
                }
            }
        } else {
            // Offline: no request is made and no wait dialog was shown.
            ActivityUtils.showToast(context, R.string.not_connected, context, 0);
        }
    }

    /**
     * Runs on the UI thread and dismisses the wait dialog first, so each outcome below leaves it
     * closed. Expects a JSON array whose first object holds a "PostOffice" array, converted to
     * PostOffice objects with Gson.
     */
    private void parseResponse(String responseBody) {
        dismissPleaseWaitDialog();
        try {
            JSONArray jsonArray = new JSONArray(responseBody);
            if (jsonArray.length() > 0 && jsonArray.getJSONObject(0).has("PostOffice")) {
                JSONArray postOffices = jsonArray.getJSONObject(0).getJSONArray("PostOffice");
                java.lang.reflect.Type listType = new PostOfficeListType().getType();
                List<PostOffice> postOfficeList = new Gson().fromJson(postOffices.toString(), listType);
                // The list is rebuilt on each lookup so offices from an earlier pin code do not
                // remain.
                postcode.clear();
                postcode.add("Post Office");
                for (PostOffice post : postOfficeList) {
                    postcode.add(post.name);
                }
                ArrayAdapter<String> postOfficeAdapter = new ArrayAdapter<>(context, R.layout.my_spinner, postcode);
                postOfficeAdapter.setDropDownViewResource(R.layout.my_spinner);
                binding.postOfficeSpinner.setAdapter(postOfficeAdapter);
                binding.postOfficeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long rowId) {
                        // Example: offices A and B give entries [Post Office, A, B]; choosing
                        // position 2 takes postOfficeList index 1 (B), fills city with its
                        // district and state with its state, and sets post to "B". Choosing the
                        // placeholder clears post so checkout rejects it.
                        if (position != 0) {
                            PostOffice selectedPostOffice = postOfficeList.get(position - 1);
                            binding.cityInput.setText(selectedPostOffice.district);
                            binding.stateInput.setText(selectedPostOffice.state);
                            post = selectedPostOffice.name;
                        } else {
                            post = "";
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
            } else {
                // An empty array or one without "PostOffice" clears the post, city and state so no
                // value from an earlier pin code can be submitted.
                postcode.clear();
                post = "";
                binding.cityInput.setText("");
                binding.stateInput.setText("");
                Toast.makeText(context, "No PostOffice Found", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // A body that fails to parse clears the same fields as no match, but without a toast.
            postcode.clear();
            post = "";
            binding.cityInput.setText("");
            binding.stateInput.setText("");
            e.getMessage();
        }
    }

    /**
     * Called on the worker thread; the pin code text is sent as entered.
     */
    private void fetchPincodeDetails() {
        hitApiWithoutRetrofit(binding.pincodeInput.getText().toString());
    }

    /**
     * Copies the validated fields into a fresh order model; colour and size are sent blank,
     * quantity comes from the order's status and the user id and email come from loginManager,
     * which the parent class supplies.
     */
    private void proceedToPayment() {
        storeOrderModel.setAddress(address);
        storeOrderModel.setLandmark(landMark);
        storeOrderModel.setPhone(ph);
        storeOrderModel.setPhone2(ph2);
        storeOrderModel.setCareOf(careOf);
        storeOrderModel.setPost(post);
        storeOrderModel.setCity(city);
        storeOrderModel.setColor("");
        storeOrderModel.setProductId(order.getId());
        storeOrderModel.setQuantity(order.getStatus());
        storeOrderModel.setState(state);
        storeOrderModel.setSize("");
        storeOrderModel.setUserId(loginManager.getUserId());
        storeOrderModel.setPinCode(pinCode);
        storeOrderModel.setEmail(loginManager.getEmail());
        storeOrderModel.setPrice(order.getPrice());
        storeOrderModel.setName(name);
        ((StoreActivity) getActivity()).showBottomPaymentDialog(storeOrderModel, Integer.parseInt(storeOrderModel.getProductId()), originalProduct);
    }

    /**
     * Only empty input fails.
     */
    private boolean validateAddress() {
        return !address.equalsIgnoreCase("");
    }

    private void checkPincodeInput(View view) {
        // Only a trimmed length of exactly 6 starts a lookup: "56000" shows the snackbar, "560001"
        // starts the request. Each valid tap gets its own single-thread executor.
        if (binding.pincodeInput.getText().toString().trim().length() == 6) {
            Executors.newSingleThreadExecutor().execute(() -> fetchPincodeDetails());
        } else {
            Snackbar.make(binding.rootLayout, "Enter Valid Pincode", Snackbar.LENGTH_LONG).show();
        }
    }

    private void checkoutFromClick(View view) {
        checkout();
    }

    @Override
    public void kill() {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for toasts, adapters, drawables and colours; cleared again in onDetach.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root itself, a RelativeLayout, is returned as
        // the fragment view.
        View view = inflater.inflate(R.layout.fragment_product_pincode_checkout, null, false);
        // Every view of the layout is looked up in this order; the first one missing fails with its id
        int[] viewIds = {R.id.offline_test_form_edit_text, R.id.product_checkout_image_view_1, R.id.product_checkout_relative_layout_1, R.id.product_checkout_button_1, R.id.product_checkout_view_1, R.id.product_checkout_image_view_2, R.id.product_checkout_image_view_3,
                R.id.product_checkout_view_2, R.id.product_checkout_view_3, R.id.product_checkout_view_4, R.id.product_checkout_view_5, R.id.product_checkout_text_view_1, R.id.product_checkout_view_6, R.id.product_checkout_edit_text_1, R.id.product_checkout_image_view_4,
                R.id.product_checkout_image_view_5, R.id.product_checkout_image_view_6, R.id.product_checkout_view_7, R.id.product_checkout_image_view_7, R.id.product_checkout_text_view_2, R.id.product_checkout_view_8, R.id.product_checkout_image_view_8, R.id.product_checkout_image_view_9,
                R.id.product_checkout_edit_text_2, R.id.product_checkout_edit_text_3, R.id.product_checkout_edit_text_4, R.id.product_checkout_photo_view, R.id.product_checkout_edit_text_5, R.id.product_checkout_edit_text_6, R.id.product_checkout_edit_text_7, R.id.product_checkout_edit_text_8,
                R.id.product_checkout_edit_text_9, R.id.product_checkout_spinner_1, R.id.product_checkout_text_view_3};
        // Views not passed to the binding below must still exist, or the loop throws.
        View[] views = new View[viewIds.length];
        for (int index = 0; index < viewIds.length; index++) {
            views[index] = ViewBindings.findChildViewById(view, viewIds[index]);
            if (views[index] == null) {
                String resourceName = view.getResources().getResourceName(viewIds[index]);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        RelativeLayout rootLayout = (RelativeLayout) view;
        // Arguments are picked from the lookup array by index, so reordering viewIds or this list
        // changes which view each binding field gets.
        binding = new ProductPincodeCheckoutBinding((Button) views[3],
                (EditText) views[13], (EditText) views[23], (EditText) views[24], (EditText) views[25],
                (EditText) views[27], (EditText) views[28], (EditText) views[29], (EditText) views[30],
                (EditText) views[32],
                (ImageView) views[1], (ImageView) views[5], (ImageView) views[6], (ImageView) views[14],
                (ImageView) views[15], (ImageView) views[16], (ImageView) views[18], (ImageView) views[21],
                (ImageView) views[22], (ImageView) views[26],
                rootLayout, (RelativeLayout) views[2], (Spinner) views[31],
                (TextView) views[19], (TextView) views[33]);
        return rootLayout;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must hold "order" and "originalProduct" as ProductDataItem values, or the
        // casts fail.
        order = (ProductDataItem) getArguments().get("order");
        originalProduct = (ProductDataItem) getArguments().get("originalProduct");
        storeViewModel = new ViewModelProvider(this).get(StoreViewModel.class);
        storeOrderModel = new StoreOrderModel();
        // The button starts with the off look until pinCodeStatus reports true; only its
        // background changes, so clicks still reach checkout.
        binding.checkoutButton.setBackground(ContextCompat.getDrawable(context, R.drawable.round_toggle_off));
        binding.checkPincodeButton.setOnClickListener(clicked -> checkPincodeInput(clicked));
        binding.checkoutButton.setOnClickListener(clicked -> checkoutFromClick(clicked));
        binding.extraFieldsLayout.setVisibility(AppConfig.isExtraFieldsInBookOrder() ? View.VISIBLE : View.GONE);
        // City and state can be set only from the chosen post office, not typed.
        binding.cityInput.setEnabled(false);
        binding.stateInput.setEnabled(false);
    }

    @Override
    public void pinCodeStatus(Boolean checkout, String message) {
        // True locks the pin code input so the checked code cannot be edited; false leaves the
        // input as it is.
        isCheckout = checkout;
        if (checkout) {
            binding.pincodeInput.setEnabled(false);
            binding.checkoutButton.setBackground(ContextCompat.getDrawable(context, R.drawable.round_toggle_on));
            // A blank message hides the status line instead of showing empty text.
            if (!AppUtils.isBlank(message)) {
                binding.pincodeStatusText.setVisibility(View.VISIBLE);
                binding.pincodeStatusText.setText(message);
                binding.pincodeStatusText.setTextColor(ContextCompat.getColor(context, R.color.green));
            } else
                binding.pincodeStatusText.setVisibility(View.GONE);
        } else {
            binding.checkoutButton.setBackground(ContextCompat.getDrawable(context, R.drawable.round_toggle_off));
            if (!AppUtils.isBlank(message)) {
                binding.pincodeStatusText.setVisibility(View.VISIBLE);
                binding.pincodeStatusText.setText(message);
                binding.pincodeStatusText.setTextColor(ContextCompat.getColor(context, R.color.red));
            } else
                binding.pincodeStatusText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setProducts(List<ProductDataItem> productList) {

    }

    @Override
    public void loadingData(boolean flag) {

    }
}
