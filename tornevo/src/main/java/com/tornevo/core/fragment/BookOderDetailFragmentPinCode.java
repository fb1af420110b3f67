/*
 * Collects a delivery address for a book order, looks up post offices for a six-digit PIN code and
 * hands the filled StoreOrderModel to whichever activity hosts the fragment. A PIN lookup runs on
 * a single background thread: handlePincodeButtonClick queues lookupPincode, hitApiWithoutRetrofit
 * makes a blocking HTTP GET, and the result goes back to the UI thread through handleResponse,
 * showApiFailedToast or showErrorToastMessage. parseResponse fills the shared postcode list behind
 * the post-office spinner, and clears that list, post, city and state when nothing is found.
 * checkout reads every input, checks them in a fixed order, and stores the order in StoreViewModel
 * before dispatching on the "activity" argument.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import androidx.core.content.ContextCompat;
import app.config.AppConfig;
import app.binding.FragmentPinCodeBinding;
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
import com.tornevo.core.model.PostOffice;
import com.tornevo.core.model.ProductDataItem;
import com.tornevo.core.model.StoreOrderModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.viewmodel.StoreViewModel;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import logging.ErrorLogger;
import listeners.ProductsView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;

public class BookOderDetailFragmentPinCode extends CustomFragment implements ProductsView {

    /**
     * Set from pinCodeStatus to the last availability result reported through the ProductsView
     * callback.
     */
    private boolean isCheckout = false;
    /**
     * Created fresh in onViewCreated and filled only when every check in checkout passes.
     */
    private StoreOrderModel storeOrderModel;
    private StoreViewModel storeViewModel;
    FragmentPinCodeBinding binding;
    private String name;
    private String address;
    private String phone;
    private String landMark;
    private String city;
    private String state;
    private String  phone2;
    private String careOf;
    private String pinCode;
    /**
     * Selected post office name; checkout requires it to be non-empty unless the spinner is
     * hidden, and parseResponse resets it to "" whenever a lookup fails.
     */
    String post;
    /**
     * Backs the spinner adapter built in parseResponse, so it is cleared and refilled in place
     * rather than replaced; clearPostcodes relies on that to refresh the spinner.
     */
    private final ArrayList<String> postcode = new ArrayList<>();
    /**
     * One worker thread, so lookups from repeated button taps run one after another, never at the
     * same time.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();



    /**
     * Read in onCreateView; checkout later takes "activity", "courseModel" and "fromCart" from it.
     */
    private Bundle args;

    public BookOderDetailFragmentPinCode() {
        //Required empty public constructor
    }

    /**
     * param1 and param2 are ignored and the bundle is attached empty, so the caller has to put the
     * arguments checkout reads into it afterwards.
     */
    public static BookOderDetailFragmentPinCode newInstance(String param1, String param2) {
        BookOderDetailFragmentPinCode fragment = new BookOderDetailFragmentPinCode();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        args = getArguments();
        // Inflated with no parent; the fragment framework attaches the returned root itself.
        binding = FragmentPinCodeBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        storeViewModel = new ViewModelProvider(this).get(StoreViewModel.class);
        storeOrderModel = new StoreOrderModel();
        // The checkout button starts with the disabled look, and only pinCodeStatus switches it to
        // the enabled one.
        binding.checkoutButton.setBackground(ContextCompat.getDrawable(context, R.drawable.checkout_button_disabled_bg));
        binding.checkPinCode.setOnClickListener(this::handlePincodeButtonClick);
        binding.checkoutButton.setOnClickListener(this::handleCheckoutClick);

        InputFilter[] filters = new InputFilter[1];
        // Caps both phone fields at 13 characters each.
        filters[0] = new InputFilter.LengthFilter(13);
        binding.phoneInput.setFilters(filters);
        binding.phone2Input.setFilters(filters);

        // Set up text change listeners for phone numbers
        binding.phoneInput.addTextChangedListener(new PhoneTextWatcher(this,0));

        binding.phone2Input.addTextChangedListener(new PhoneTextWatcher(this,1));

        // City and state cannot be typed in by the user; parseResponse clears them when a lookup
        // fails.
        binding.cityInput.setEnabled(false);
        binding.stateInput.setEnabled(false);
    }

    /**
     * Runs on the executor thread, so it blocks freely on the network but must post every UI
     * change to the main thread. When the device is offline it returns before the wait dialog is
     * shown, so there is nothing to dismiss on that path.
     */
    private void hitApiWithoutRetrofit(String pincode) {
        if (!AppUtils.isOnline(context)) {
            requireActivity().runOnUiThread(this::showNoInternetToast);
            return;
        }

        requireActivity().runOnUiThread(this::showPleaseWaitDialog);

        HttpURLConnection urlConnection = null;
        try {
            // The base comes from the "pincode.url" system property, falling back to the public
            // postal PIN code API; a PIN of 110001 gives base + "pincode/110001".
            String urlString = System.getProperty("pincode.url", "https://api.postalpincode.in/") + "pincode/" + pincode;
            URL url = new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            // Connecting and reading each time out after 10 seconds; a timeout lands in the catch
            // block and is shown as an error toast.
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);

            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                String inputLine;
                StringBuilder response = new StringBuilder();
                // readLine drops line breaks, so a multi-line body is joined into one string,
                // which is still valid JSON.
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();

                final String responseString = response.toString();
                runOnUi(() -> handleResponse(responseString));

            } else {
                // Any status other than 200 only shows its code; the spinner and the address
                // fields are left unchanged.
                runOnUi(() -> showApiFailedToast(responseCode));
            }

        } catch (Exception e) {
            String message = e.getMessage();
            runOnUi(() -> showErrorToastMessage(e));
        } finally {
            // Runs on success and on failure, so the connection is released even when reading
            // throws.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

    }

    /**
     * The fragment may have been detached while the request was running, so there may be no
     * activity left to show the result on.
     */
    private void runOnUi(Runnable action) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(action);
        }
    }

    private void showNoInternetToast() {
        Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show();
    }

    /**
     * Each of the three result handlers dismisses the wait dialog first, because
     * hitApiWithoutRetrofit shows it before every request that actually goes out.
     */
    private void handleResponse(String response) {
        dismissPleaseWaitDialog();
        parseResponse(response);
    }

    private void showApiFailedToast(int responseCode) {
        dismissPleaseWaitDialog();
        Toast.makeText(context, "API Failed: " + responseCode, Toast.LENGTH_SHORT).show();
    }

    private void showErrorToastMessage(Exception e) {
        dismissPleaseWaitDialog();
        Toast.makeText(context, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    private void lookupPincode() {
        // Reads the field again on the worker thread; handlePincodeButtonClick checked only the
        // trimmed length.
        String pin = binding.pinCodeInput.getText().toString();
        hitApiWithoutRetrofit(pin);
    }

    private void handlePincodeButtonClick(View v) {
        String pinText = binding.pinCodeInput.getText().toString().trim();
        // The trimmed text must be exactly six characters: " 56001 " trims to 5 and only shows the
        // snackbar, and no digit check is made here.
        if (pinText.length() == 6) {
            executorService.execute(this::lookupPincode);
        } else {
            Snackbar.make(binding.getRoot(), "Enter Valid Pincode", Snackbar.LENGTH_LONG).show();
        }
    }

    private void handleCheckoutClick(View v) {
        checkout();
    }

    /**
     * notifyDataSetChanged is needed because the spinner's adapter holds this same list object,
     * and clearing it alone does not redraw the spinner.
     */
    private void clearPostcodes() {
        postcode.clear();
        if (binding.postOfficeSpinner.getAdapter() instanceof ArrayAdapter) {
            ((ArrayAdapter<?>) binding.postOfficeSpinner.getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * Expects a JSON array whose first object carries a "PostOffice" array. An empty array, or a
     * first object without that key, shows "No Post Office Found". A "PostOffice" value of JSON
     * null makes getJSONArray throw, so the catch block resets the same fields without any toast.
     */
    private void parseResponse(String response) {
        try {
            JSONArray json = new JSONArray(response);
            if (json.length() > 0 && json.getJSONObject(0).has("PostOffice")) {
                JSONArray postOfficeArray = json.getJSONObject(0).getJSONArray("PostOffice");

                // PostOfficeListToken keeps the generic List<PostOffice> type at runtime, so Gson
                // builds PostOffice objects rather than maps.
                Type listType = new PostOfficeListToken().getType();
                ArrayList<PostOffice> postOffices = new Gson().fromJson(postOfficeArray.toString(), listType);

                postcode.clear();
                // Because of the placeholder, the post office at list index i sits at spinner
                // position i + 1.
                postcode.add("Post Office"); // Add placeholder as first item

                for (PostOffice postOffice : postOffices) {
                    postcode.add(postOffice.name);
                }

                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, R.layout.spinner_dropdown_item_res, postcode);
                dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_res);
                binding.postOfficeSpinner.setAdapter(dataAdapter);

                // The listener gets the parsed list and this fragment, so a spinner selection can
                // be tied back to its PostOffice entry.
                binding.postOfficeSpinner.setOnItemSelectedListener(new BrokerSpinnerListener(this,postOffices,0) );

            } else {
                // If no post offices or empty response
                clearPostcodes();
                post = "";
                binding.cityInput.setText("");
                binding.stateInput.setText("");
                Toast.makeText(context, "No Post Office Found", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            clearPostcodes();
            post = "";
            binding.cityInput.setText("");
            binding.stateInput.setText("");
            String message = e.getMessage();
        }
    }



    /**
     * Checks stop at the first failure and show its snackbar, in this order: network, name,
     * care-of, phone, alternate phone, address, post office, account email, city, landmark, state.
     * Care-of, alternate phone, post office and landmark are required only while their views are
     * not GONE. Only when all pass is the model filled and passed on.
     */
    private void checkout() {
        phone = ActivityUtils.getText(binding.phoneInput);
        phone2 = ActivityUtils.getText(binding.phone2Input);
        careOf = ActivityUtils.getText(binding.careOfInput);
        pinCode = ActivityUtils.getText(binding.pinCodeInput);
        address = ActivityUtils.getText(binding.addressInput);
        state = ActivityUtils.getText(binding.stateInput);
        city = ActivityUtils.getText(binding.cityInput);
        landMark = ActivityUtils.getText(binding.landMarkInput);
        name = ActivityUtils.getText(binding.nameInput);


        if (DeviceUtils.isNetworkAvailable(context)) {
            if (!name.equalsIgnoreCase("")) {
                if (careOf.equalsIgnoreCase("") && binding.careOfInput.getVisibility() != View.GONE) {
                    Snackbar.make(binding.getRoot(), getResources().getString(R.string.care_of_enter), Snackbar.LENGTH_LONG).show();
                } else {
                    if ((DeviceUtils.isValidPhone(phone))) {
                        if (!(DeviceUtils.isValidPhone(phone2)) && AppUtils.isNullOrEmpty(phone2) && binding.phone2Input.getVisibility() != View.GONE) {
                            Snackbar.make(binding.getRoot(), getResources().getString(R.string.alternate_phone_invalid), Snackbar.LENGTH_LONG).show();
                        } else {
                            if (validateAddress()) {
                                if ((post == null || post.equalsIgnoreCase("")) && binding.postOfficeSpinner.getVisibility() != View.GONE) {
                                    Snackbar.make(binding.getRoot(), getResources().getString(R.string.post_office_select), Snackbar.LENGTH_LONG).show();
                                } else {
                                    // The email comes from the signed-in account, not from a field
                                    // on this screen.
                                    if (DeviceUtils.isValidEmail(loginManager.getEmail().trim())) {
                                        if (!city.equalsIgnoreCase("")) {
                                            if (landMark.equalsIgnoreCase("") && binding.landMarkLayout.getVisibility() != View.GONE) {
                                                Snackbar.make(binding.getRoot(), getResources().getString(R.string.landmark_enter), Snackbar.LENGTH_LONG).show();
                                            } else {
                                                // "State" is checked as a sentinel value; any other
                                                // state text passes, including an empty one.
                                                if (!state.equals("State")) {
                                                    storeOrderModel.setName(name);
                                                    storeOrderModel.setAddress(address);
                                                    storeOrderModel.setLandmark(landMark);
                                                    storeOrderModel.setPhone(phone);
                                                    storeOrderModel.setPhone2(phone2);
                                                    storeOrderModel.setCareOf(careOf);
                                                    storeOrderModel.setPost(post);
                                                    storeOrderModel.setCity(city);
                                                    storeOrderModel.setColor("");
                                                    storeOrderModel.setSize("");
                                                    storeOrderModel.setState(state);
                                                    // Quantity is fixed at one, and color and size are
                                                    // sent empty.
                                                    storeOrderModel.setQuantity("1");
                                                    storeOrderModel.setUserId(loginManager.getUserId());
                                                    storeOrderModel.setPinCode(pinCode);
                                                    storeOrderModel.setEmail(loginManager.getEmail());


                                                    storeOrderModel.toString();
                                                    ErrorLogger.log();

                                                    // The order is stored in the view model before the
                                                    // buy-button check, so it is saved even when
                                                    // AppConfig turns buying off.
                                                    storeViewModel.setSelectedBookUserModel(storeOrderModel);


                                                    String currentActivity = args.getString("activity");
                                                    ErrorLogger.log();
                                                    CourseModel courseModel = (CourseModel) args.getSerializable("courseModel");

                                                    if (AppConfig.isBuyButtonDisabled()) {
                                                        Toast.makeText(context, "This option isn't available", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        // The host activity is cast from the "activity"
                                                        // argument, which has to name the real host. Any
                                                        // name not listed falls to the default branch and is
                                                        // treated as SliderCourseActivity. The
                                                        // BookOrderDetailActivity,
                                                        // FolderNewCourseDetailActivity and
                                                        // FolderCourseDetailActivity branches keep this
                                                        // fragment attached, while the others remove it with
                                                        // commitAllowingStateLoss.
                                                        switch (currentActivity) {
                                                            case "BookOrderDetailActivity":
                                                                ((BookOrderDetailActivity) requireActivity()).showBottomPaymentDialog(courseModel, storeOrderModel, args.getBoolean("fromCart"));
                                                                break;
                                                            case "MainActivity":
                                                                ((MainActivity) requireActivity()).showBottomPaymentDialog(courseModel, 0, 1, storeOrderModel);
                                                                requireActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                                                                break;
                                                            case "CourseDetailActivity":
                                                                ((CourseDetailActivity) requireActivity()).showBottomPaymentDialog(0, 1, storeOrderModel);
                                                                requireActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                                                                break;
                                                            default:
                                                                ((SliderCourseActivity) requireActivity()).showBottomPaymentDialog(0, 1, storeOrderModel);
                                                                ((SliderCourseActivity)requireActivity()).showMainLayout();
                                                                ((SliderCourseActivity)requireActivity()).getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                                                                break;
                                                            case "CategorizedCourseActivity":
                                                                ((CategorizedCourseActivity) requireActivity()).showBottomPaymentDialog(courseModel, 0, 1, storeOrderModel);
                                                                requireActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                                                                break;
                                                            case "FitAppSliderCourseActivity":
                                                                // This host takes price details rather than the
                                                                // order model. Integer.parseInt on the course id and
                                                                // the course price throws NumberFormatException if
                                                                // either string is not a plain integer.
                                                                PaymentDetailsModel paymentDetailsModel = new PaymentDetailsModel(courseModel.getPriceKicker(), courseModel.getPriceWithoutGst(), courseModel.getUhsPrice(), courseModel.getCourseThumbnail(), 1, null, null, null);
                                                                ((FitAppSliderCourseActivity) requireActivity()).showBottomPaymentDialog(Integer.parseInt(courseModel.getId()), 1, courseModel.getCourseName(), Integer.parseInt(AppUtils.getCoursePrice(courseModel)), 0, 1, paymentDetailsModel);
                                                                requireActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                                                                break;
                                                            case "FolderNewCourseDetailActivity":
                                                                ((FolderNewCourseDetailActivity) requireActivity()).showBottomPaymentDialog(courseModel, storeOrderModel);
                                                                break;
                                                            case "ExampurStyleCourseActivity":
                                                                ((ExampurStyleCourseActivity) requireActivity()).showBottomPaymentDialog(courseModel, 0, 1, storeOrderModel);
                                                                requireActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                                                                break;
                                                            case "CourseActivity":
                                                                ((CourseActivity) requireActivity()).showBottomPaymentDialog(courseModel, 0, 1, storeOrderModel);
                                                                requireActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                                                                break;
                                                            case "FolderCourseDetailActivity":
                                                                ((FolderCourseDetailActivity) requireActivity()).showBottomPaymentDialog(courseModel, storeOrderModel);
                                                                break;
                                                        }
                                                    }
                                                } else {
                                                    Snackbar.make(binding.getRoot(), getResources().getString(R.string.state_select), Snackbar.LENGTH_LONG).show();
                                                }
                                            }
                                        } else {
                                            Snackbar.make(binding.getRoot(), getResources().getString(R.string.city_enter), Snackbar.LENGTH_LONG).show();
                                        }
                                    } else {
                                        Snackbar.make(binding.getRoot(), getResources().getString(R.string.email_invalid), Snackbar.LENGTH_LONG).show();
                                    }
                                }
                            } else {
                                Snackbar.make(binding.getRoot(), AppUtils.getStringById(R.string.address_enter), Snackbar.LENGTH_LONG).show();

                            }
                        }
                    } else {
                        Snackbar.make(binding.getRoot(), getResources().getString(R.string.phone_invalid), Snackbar.LENGTH_LONG).show();
                    }
                }
            } else {
                Snackbar.make(binding.getRoot(), getResources().getString(R.string.name_enter), Snackbar.LENGTH_LONG).show();
            }
        } else {
            Snackbar.make(binding.getRoot(), getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG).show();

        }
    }


    @Override
    public void setProducts(List<ProductDataItem> list) {

    }

    /**
     * True for any non-empty address text; no other check is made.
     */
    private boolean validateAddress() {
        return !address.equalsIgnoreCase("");
    }


    @Override
    public void pinCodeStatus(Boolean isPinCode, String message) {

        isCheckout = isPinCode;

        if (isPinCode) {
            binding.pinCodeInput.setEnabled(false);
            binding.checkoutButton.setBackground(ContextCompat.getDrawable(context, R.drawable.checkout_button_enabled_bg));
            if (!AppUtils.isNullOrEmpty(message)) {
                binding.pinCodeMessage.setVisibility(View.VISIBLE);
                binding.pinCodeMessage.setText(message);
                binding.pinCodeMessage.setTextColor(ContextCompat.getColor(context, R.color.pin_code_available_color));
            } else {
                binding.pinCodeMessage.setVisibility(View.GONE);
            }

        } else {
            binding.checkoutButton.setBackground(ContextCompat.getDrawable(context, R.drawable.checkout_button_disabled_bg));

            if (!AppUtils.isNullOrEmpty(message)) {
                binding.pinCodeMessage.setVisibility(View.VISIBLE);
                binding.pinCodeMessage.setText(message);
                binding.pinCodeMessage.setTextColor(ContextCompat.getColor(context, R.color.pin_code_error_color));
            } else {
                binding.pinCodeMessage.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void kill() {

    }

    @Override
    public void loadingData(boolean loading) {

    }

}
