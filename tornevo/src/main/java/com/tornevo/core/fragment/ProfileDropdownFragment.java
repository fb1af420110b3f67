/*
 * Shows a profile form with name, phone and email fields and seven spinners, prefilled from stored
 * login data and saved preferences. onCreateView inflates the layout and checks for every required
 * child before building the binding. onViewCreated then loads country data from a JSON asset,
 * builds the OTP dialog and the fixed spinners, and restores saved choices. initSpinner,
 * initDistrict and initCollegeName each rebuild one level of the cascading country, state,
 * district and college lists. Saving goes through onUpdateClicked. If the phone number changed, an
 * OTP must be verified before updateUser posts the form.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.Appx;
import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.model.OTPSignInResponse;
import com.tornevo.core.model.signup.City;
import com.tornevo.core.model.signup.CountryData;
import com.tornevo.core.model.signup.State;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.JsonAssetReader;
import com.google.gson.Gson;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.api.ApiClient;
import app.binding.OtpDialogBinding;
import app.binding.ProfileDropdownBinding;
import listeners.OtpVerifyView;

import logging.ErrorLogger;

import org.json.JSONArray;

public class ProfileDropdownFragment extends CustomFragment implements OtpVerifyView {

    /**
     * Assigned only in onCreateView. Every other method dereferences it, so none of them may run
     * before the view exists.
     */
    private ProfileDropdownBinding binding;
    private Dialog otpDialog;
    /**
     * Inflated in onCreateView, before the dialog exists. onViewCreated then installs its root as
     * the dialog's content, so that order is required.
     */
    private OtpDialogBinding otpDialogLayoutBinding;
    /**
     * Set only by the int constructor; the no-arg constructor leaves it 0.
     */
    private int container;
    /**
     * Captured at the start of onViewCreated. The init* methods pass it to their adapters, so they
     * must be called after this assignment.
     */
    private Activity activity;

    /**
     * Index i here is country spinner position i + 1, because countryList puts the "Country"
     * placeholder at 0. For example, position 1 maps to coutrydata.get(0).
     */
    CountryData coutrydata;
    private final ArrayList<String> countryList = new ArrayList<>();
    /**
     * All selections default to "", and updateUser sends them as they are, so an untouched choice
     * is posted as an empty string.
     */
    String selectedCountry = "";
    String selectedState = "";
    String selectedDistrict = "";
    String selectedProgram = "";
    String selectedYear = "";
    String selectedBatch = "";
    String selectedCollegeName = "";

    /**
     * stateList, districtList and collegenameList stay empty until their init method fills them.
     * The size checks in onViewCreated therefore skip restoring a level whose list was never
     * loaded.
     */
    ArrayList<String> stateList = new ArrayList<>();
    ArrayList<String> districtList = new ArrayList<>();
    ArrayList<String> collegeYearList = new ArrayList<>();
    ArrayList<String> collegenameList = new ArrayList<>();

    private ArrayAdapter<String> countryAdapter;

    JsonAssetReader jsonReader;
    /**
     * Holds the parsed asset only so it can be serialised back to text for Gson.
     */
    JSONArray jsonArray;

    /**
     * Leaves container at 0.
     */
    public ProfileDropdownFragment() {
    }

    public ProfileDropdownFragment(int container){
        this.container = container;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The returned view becomes the fragment's root once
        // onCreateView returns it.
        View view = inflater.inflate(R.layout.fragment_profile_dropdown, null, false);
        // Holds the ID of the most recent lookup, so after a break it names the view that was
        // missing.
        int id;
        // Look up every required child view; the first missing one aborts with its resource name
        missingView:
        {
            // Layouts and text views like this one are only checked for presence; they are not
            // kept in the binding.
            id = R.id.profile_dropdown_linear_layout_1;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.batch_spinner;
            Spinner batchSpinner = ViewBindings.findChildViewById(view, id);
            if (batchSpinner == null) {
                break missingView;
            }
            id = R.id.profile_dropdown_linear_layout_2;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.college_year_spinner;
            Spinner collegeYearSpinner = ViewBindings.findChildViewById(view, id);
            if (collegeYearSpinner == null) {
                break missingView;
            }
            id = R.id.profile_dropdown_linear_layout_3;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.country_spinner;
            Spinner countrySpinner = ViewBindings.findChildViewById(view, id);
            if (countrySpinner == null) {
                break missingView;
            }
            id = R.id.details_layout;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.district_spinner;
            Spinner districtSpinner = ViewBindings.findChildViewById(view, id);
            if (districtSpinner == null) {
                break missingView;
            }
            id = R.id.edit_text4;
            EditText emailInput = ViewBindings.findChildViewById(view, id);
            if (emailInput == null) {
                break missingView;
            }
            id = R.id.info1_icon;
            ImageView emailImage = ViewBindings.findChildViewById(view, id);
            if (emailImage == null) {
                break missingView;
            }
            id = R.id.info1_main_layout;
            RelativeLayout emailLayout = ViewBindings.findChildViewById(view, id);
            if (emailLayout == null) {
                break missingView;
            }
            id = R.id.profile_dropdown_text_view_1;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.product_checkout_text_view_1;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.general_text_view_3;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.phone_input;
            EditText phoneInput = ViewBindings.findChildViewById(view, id);
            if (phoneInput == null) {
                break missingView;
            }
            id = R.id.name_input;
            EditText nameInput = ViewBindings.findChildViewById(view, id);
            if (nameInput == null) {
                break missingView;
            }
            id = R.id.general_no_internet_layout;
            if ((RelativeLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            // The cast assumes the layout root is a SwipeRefreshLayout; any other root type throws
            // ClassCastException here.
            SwipeRefreshLayout rootLayout = (SwipeRefreshLayout) view;
            id = R.id.dob_layout;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.college_name_spinner;
            Spinner collegeNameSpinner = ViewBindings.findChildViewById(view, id);
            if (collegeNameSpinner == null) {
                break missingView;
            }
            id = R.id.cardItemCardView;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.form_layout;
            if ((RelativeLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.profile_dropdown_linear_layout_4;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.program_spinner;
            Spinner programSpinner = ViewBindings.findChildViewById(view, id);
            if (programSpinner == null) {
                break missingView;
            }
            id = R.id.offline_test_form_linear_layout_1;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.state_spinner;
            Spinner stateSpinner = ViewBindings.findChildViewById(view, id);
            if (stateSpinner == null) {
                break missingView;
            }
            id = R.id.formInputFirstButton;
            Button updateButton = ViewBindings.findChildViewById(view, id);
            if (updateButton == null) {
                break missingView;
            }
            id = R.id.product_checkout_photo_view;
            ImageView firstImage = ViewBindings.findChildViewById(view, id);
            if (firstImage == null) {
                break missingView;
            }
            id = R.id.photo_edit_view;
            ImageView secondImage = ViewBindings.findChildViewById(view, id);
            if (secondImage == null) {
                break missingView;
            }
            // Arguments are positional and must follow the binding constructor's parameter order.
            binding = new ProfileDropdownBinding(rootLayout, batchSpinner, collegeYearSpinner, countrySpinner,
                    districtSpinner, emailInput, emailImage, emailLayout, phoneInput, nameInput, collegeNameSpinner,
                    programSpinner, stateSpinner, updateButton, firstImage, secondImage);
            otpDialogLayoutBinding = OtpDialogBinding.inflate(inflater);
            return binding.root;
        }
        // Reached only through a break. getResourceName gives the full "package:type/name" form
        // for the error message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activity = getActivity();

        // The text fields are prefilled from loginManager. The email field is filled but its
        // layout is hidden below, and updateUser does not send it.
        binding.nameInput.setText(loginManager.getName());
        binding.phoneInput.setText(loginManager.getPhone());
        binding.emailInput.setText(loginManager.getEmail());

        jsonArray = new JsonAssetReader(context).readJsonArray();
        // CountryData is read with size() and get(i) like a list, one entry per country, each
        // holding states, cities and colleges.
        coutrydata = new Gson().fromJson(jsonArray.toString(), CountryData.class);

        otpDialog = new Dialog(context);
        otpDialog.setContentView(otpDialogLayoutBinding.rootLayout);
        // requireNonNull throws if the dialog has no window. The transparent background lets the
        // dialog layout's own shape show.
        Objects.requireNonNull(otpDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        // Touches outside the dialog do not close it, but the back key still cancels it.
        otpDialog.setCanceledOnTouchOutside(false);
        otpDialog.setCancelable(true);

        otpDialogLayoutBinding.backButton.setOnClickListener(v -> cancelOtpDialog(v));
        otpDialogLayoutBinding.submitButton.setOnClickListener(v -> verifyOtp(v));

        binding.emailLayout.setVisibility(View.GONE);
        binding.updateButton.setOnClickListener(v -> onUpdateClicked(v));
        // The init calls must come before the restores below, because each set* method looks its
        // value up in the spinner's adapter.
        initCountry();
        initProgramSpinner();
        initCollegeYearSpinner();
        initBatchSpinner();

        // The collegeYearList check always passes here, since initCollegeYearSpinner has just
        // added its placeholder. Restoring therefore depends only on a saved "country" preference.
        if (!AppUtils.isNullOrEmpty(PreferenceManager.getDefaultSharedPreferences(loginManager.context).getString("country", "")) && collegeYearList.size() > 0) {
            setCountry(PreferenceManager.getDefaultSharedPreferences(loginManager.context).getString("country", ""));
        }

        if (!AppUtils.isNullOrEmpty(loginManager.getProgram())) {
            setProgram(loginManager.getProgram());
        }

        // College year and batch are restored from default preferences ("info_2" and "batch");
        // program, state, district and college come from loginManager.
        if (!AppUtils.isNullOrEmpty(PreferenceManager.getDefaultSharedPreferences(loginManager.context).getString("info_2", ""))) {
            setCollegeYear(PreferenceManager.getDefaultSharedPreferences(loginManager.context).getString("info_2", ""));
        }

        // These restores are repeated inside initSpinner, initDistrict and initCollegeName after
        // they fill their lists, so a level loaded later still gets its saved value.
        if (!AppUtils.isNullOrEmpty(loginManager.getState()) && stateList.size()>0) {
            setState(loginManager.getState());
        }

        if (!AppUtils.isNullOrEmpty(loginManager.getDistrict()) && districtList.size() > 0) {
            setDistrict(loginManager.getDistrict());
        }

        if (!AppUtils.isNullOrEmpty(loginManager.getCollegeName()) && collegenameList.size() > 0) {
            setCollegeName(loginManager.getCollegeName());
        }

        if (!AppUtils.isNullOrEmpty(PreferenceManager.getDefaultSharedPreferences(loginManager.context).getString("batch", ""))) {
            setBatch(PreferenceManager.getDefaultSharedPreferences(loginManager.context).getString("batch", ""));
        }

        // Values read for the logger
        PreferenceManager.getDefaultSharedPreferences(loginManager.context).getString("country", "");
        collegeYearList.size();
        loginManager.getCollegeName();
        ErrorLogger.log();
        loginManager.getState();
        stateList.size();
        loginManager.getDistrict();
        ErrorLogger.log();
    }

    /**
     * Rebuilds countryList in place with the placeholder first, then one name per coutrydata
     * entry. The trailing integers passed to SpinnerAdapter and to the listeners differ per
     * spinner, and they are the only thing that tells otherwise identical constructions apart.
     */
    private void initCountry() {
        countryList.clear();
        countryList.add("Country");
        for (int i = 0; i < coutrydata.size(); i++) {
            countryList.add(coutrydata.get(i).getCountry());
        }
        countryAdapter = new SpinnerAdapter(ProfileDropdownFragment.this,activity, countryList, 6);
        countryAdapter.setDropDownViewResource(R.layout.item_spinner);
        binding.countrySpinner.setAdapter(countryAdapter);
        binding.countrySpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(ProfileDropdownFragment.this,3));
    }

    /**
     * j must be a valid coutrydata index, that is the country position minus one. The
     * placeholder's j of -1 would fail in get. For a country with two states, stateList becomes
     * ["State", s0, s1]. Each call replaces the state adapter and its listener with new ones bound
     * to j.
     */
    void initSpinner(int j) {
        stateList.clear();
        stateList.add("State");
        for (int i = 0; i < coutrydata.get(j).getStates().size(); i++) {
            stateList.add(coutrydata.get(j).getStates().get(i).getState());
        }
        ArrayAdapter<String> spinnerCountryAdapter = new SpinnerAdapter(ProfileDropdownFragment.this,activity, stateList, 3);
        spinnerCountryAdapter.setDropDownViewResource(R.layout.item_spinner);
        binding.stateSpinner.setAdapter(spinnerCountryAdapter);
        binding.stateSpinner.setOnItemSelectedListener(new StateSelectedListener(ProfileDropdownFragment.this,j));

        // Reselects the saved state each time a country's states are loaded. If it is not in this
        // country's list, getPosition returns -1.
        if (!AppUtils.isNullOrEmpty(loginManager.getState()) && stateList.size()>0) {
            setState(loginManager.getState());
        }
    }

    /**
     * Builds the district list from the given State's cities, with "District" at index 0. The new
     * listener receives that State so it can look cities up from it.
     */
    void initDistrict(State j) {
        districtList.clear();
        districtList.add("District");
        for (int i = 0; i < j.getCities().size(); i++) {
            districtList.add(j.getCities().get(i).getCity());
        }
        ArrayAdapter<String> spinnerDistrictAdapter = new SpinnerAdapter(ProfileDropdownFragment.this,activity, districtList, 4);
        spinnerDistrictAdapter.setDropDownViewResource(R.layout.item_spinner);
        binding.districtSpinner.setAdapter(spinnerDistrictAdapter);
        binding.districtSpinner.setOnItemSelectedListener(new BrokerSpinnerListener(ProfileDropdownFragment.this,j,1));

        if (!AppUtils.isNullOrEmpty(loginManager.getDistrict()) && districtList.size() > 0) {
            setDistrict(loginManager.getDistrict());
        }
    }

    /**
     * A fresh list is created on each call, so the adapter built below gets its own list rather
     * than one shared with an earlier adapter.
     */
    void initCollegeName(City j) {
        collegenameList.clear();
        collegenameList = new ArrayList<>();
        collegenameList.add("College Name");
        for (int i = 0; i < j.getCollege().size(); i++) {
            collegenameList.add(j.getCollege().get(i).getCollege1());
        }
        ArrayAdapter<String> spinnerCollegeAdapter = new SpinnerAdapter(ProfileDropdownFragment.this,activity, collegenameList, 2);
        spinnerCollegeAdapter.setDropDownViewResource(R.layout.item_spinner);
        binding.collegeNameSpinner.setAdapter(spinnerCollegeAdapter);
        binding.collegeNameSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(ProfileDropdownFragment.this,2));

        if (!AppUtils.isNullOrEmpty(loginManager.getCollegeName()) && collegenameList.size()>0) {
            setCollegeName(loginManager.getCollegeName());
        }
    }

    /**
     * Closes the wait dialog opened in onUpdateClicked, then asks for the code. The message is not
     * used.
     */
    @Override
    public void OTPSentSuccessfully(String message) {
        dismissPleaseWaitDialog();
        showOtpDialog();
    }

    @Override
    public void inCorrectOTP() {

    }

    /**
     * Runs only after a changed number's OTP is accepted. It closes the dialog if it is still
     * open, then saves the profile.
     */
    @Override
    public void verifiedSuccessfully(OTPSignInResponse response) {
        otpDialogLayoutBinding.otpView.showSuccess();
        if (otpDialog.isShowing()) {
            otpDialog.dismiss();
        }
        updateUser();
    }

    /**
     * Checks only that an active network exists, not that it is connected or reachable.
     * getActivity() must be non-null, so the fragment must be attached.
     */
    private Boolean isInternet() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null;
    }

    /**
     * Compares trimmed input with the stored phone, so surrounding spaces do not count as a
     * change. Stored "9876543210" against input " 9876543210 " gives false, and the save skips the
     * OTP.
     */
    private boolean isNumberChanging() {
        return !loginManager.getPhone().equals(binding.phoneInput.getText().toString().trim());
    }

    private void showOtpDialog() {
        otpDialog.show();
    }

    private void cancelOtpDialog(View view) {
        otpDialog.cancel();
    }

    /**
     * Sends the number currently in the phone field with the entered code. An empty code marks the
     * view in error and shows a toast without any request.
     */
    private void verifyOtp(View view) {
        if (!AppUtils.isNullOrEmpty(otpDialogLayoutBinding.otpView.getOTP())) {
            dashboardViewModel.verifyOTPV2(ActivityUtils.getText(binding.phoneInput), otpDialogLayoutBinding.otpView.getOTP(), this);
        } else {
            otpDialogLayoutBinding.otpView.showError();
            Toast.makeText(getContext(), "Invalid OTP", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The order is: connectivity, then validation, then either the OTP round (if the number
     * changed) or an immediate save. With no network, only an alert is shown.
     */
    private void onUpdateClicked(View view) {
        if (isInternet()) {
            if (validateInputs()) {
                if (isNumberChanging()) {
                    showPleaseWaitDialog();
                    dashboardViewModel.getOTPV2(binding.phoneInput.getText().toString().trim(), this);
                } else {
                    updateUser();
                }
            }
        } else {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
            builder1.setMessage("No Internet Connection");
            builder1.setCancelable(true);
            builder1.setPositiveButton(
                    "Ok", (dialog, which) -> dialog.dismiss());
            AlertDialog alert11 = builder1.create();
            alert11.show();
        }
    }

    /**
     * Only the name and phone are checked; the spinners may be left on their placeholders.
     */
    private boolean validateInputs() {

        String profileName = binding.nameInput.getText().toString().trim();
        if (AppUtils.isNullOrEmpty(profileName)) {
            Toast.makeText(getActivity(), "Your Name cannot be blank", Toast.LENGTH_SHORT).show();
            return false;
        }
        String mobileNumber = binding.phoneInput.getText().toString().trim();
        boolean isMobileNumber;
        // Accepts ten digits starting with 6 to 9. They may be preceded by "91" with an optional
        // "+" or up to two zeros and an optional dash, or by a single "0". For example,
        // "+91-9876543210" and "09876543210" match, but "5876543210" does not. The pattern is
        // compiled on every call.
        Pattern mobileNumberPattern = Pattern.compile("^(?:(?:\\+|0{0,2})91(\\s*[\\-]\\s*)?|[0]?)?[6789]\\d{9}$");
        Matcher mobileNumberMatcher = mobileNumberPattern.matcher(mobileNumber);
        isMobileNumber = mobileNumberMatcher.matches();

        if (!AppUtils.isNullOrEmpty(mobileNumber) && isMobileNumber) {
            return true;
        }
        Toast.makeText(getActivity(), AppUtils.getString(R.string.please_enter_a_valid_mobile_number), Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * The progress dialog is handed to ProfileUpdateCallback with this fragment; nothing in this
     * method dismisses it. The request is queued asynchronously through ApiClient.
     */
    private void updateUser() {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("Updating Profile");
        progressDialog.setMessage("Please wait...");
        progressDialog.show();

        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userid", loginManager.getUserId());
        paramsMap.put("name", binding.nameInput.getText().toString());
        // Name and phone are sent as typed, without trimming, unlike the trimmed values used for
        // validation and change detection.
        paramsMap.put("phone", binding.phoneInput.getText().toString());
        paramsMap.put("photo", loginManager.getPhoto());
        paramsMap.put("district", selectedDistrict);
        paramsMap.put("state", selectedState);
        // info_1 to info_5 carry program, year, country, college and batch. The "info_2" key
        // matches the preference that restores the college year in onViewCreated.
        paramsMap.put("info_1", selectedProgram);
        paramsMap.put("info_2", selectedYear);
        paramsMap.put("info_3", selectedCountry);
        paramsMap.put("info_4", selectedCollegeName);
        paramsMap.put("info_5", selectedBatch);
        paramsMap.put("devicetoken", loginManager.getDeviceToken());
        paramsMap.put("mydeviceid", AppUtils.getDeviceId(activity));
        paramsMap.put("update_type", "PROFILE_UPDATE");

        ApiClient.getInstance(Appx.appContext).getApi().updateProfile(paramsMap).enqueue(new ProfileUpdateCallback(ProfileDropdownFragment.this,progressDialog,1));
    }

    public void profileUpdated(String message) {
    }

    /**
     * Placeholder from the string resource at index 0, followed by the programArray entries.
     */
    private void initProgramSpinner() {
        ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.program));
        list.addAll(Arrays.asList(getResources().getStringArray(R.array.programArray)));
        ArrayAdapter<String> dataAdapter2 = new SpinnerAdapter(ProfileDropdownFragment.this,activity, list, 5);
        dataAdapter2.setDropDownViewResource(R.layout.item_spinner);
        binding.programSpinner.setAdapter(dataAdapter2);
        binding.programSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(ProfileDropdownFragment.this,4));
    }

    private void initCollegeYearSpinner() {
        // Reassigns the field, so the collegeYearList size check in onViewCreated sees this new
        // list.
        collegeYearList = new ArrayList<>();
        collegeYearList.add(getString(R.string.college_year));
        String[] items_spinner = getResources().getStringArray(R.array.collegeYear);
        collegeYearList.addAll(Arrays.asList(items_spinner));
        ArrayAdapter<String> dataAdapter2 = new SpinnerAdapter(ProfileDropdownFragment.this, activity,collegeYearList, 0);
        dataAdapter2.setDropDownViewResource(R.layout.item_spinner);
        binding.collegeYearSpinner.setAdapter(dataAdapter2);
        binding.collegeYearSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(ProfileDropdownFragment.this,0));
    }

    private void initBatchSpinner() {
        ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.batch));
        list.addAll(Arrays.asList(getResources().getStringArray(R.array.baches)));
        ArrayAdapter<String> dataAdapter2 = new SpinnerAdapter(ProfileDropdownFragment.this,activity, list, 1);
        dataAdapter2.setDropDownViewResource(R.layout.item_spinner);
        binding.batchSpinner.setAdapter(dataAdapter2);
        binding.batchSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(ProfileDropdownFragment.this,1));
    }

    /**
     * Each set* method finds the value with ArrayAdapter.getPosition, an exact equals match, and
     * selects that position. The spinner must already have an adapter; state, district and college
     * get theirs only from their init methods.
     */
    public void setCountry(String value) {
        int spinnerPosition = ((ArrayAdapter) binding.countrySpinner.getAdapter()).getPosition(value);
        binding.countrySpinner.setSelection(spinnerPosition);
    }

    public void setState(String value) {
        int spinnerPosition = ((ArrayAdapter) binding.stateSpinner.getAdapter()).getPosition(value);
        binding.stateSpinner.setSelection(spinnerPosition);
    }

    public void setDistrict(String value) {
        int spinnerPosition = ((ArrayAdapter) binding.districtSpinner.getAdapter()).getPosition(value);
        binding.districtSpinner.setSelection(spinnerPosition);
    }

    public void setProgram(String value) {
        int spinnerPosition = ((ArrayAdapter) binding.programSpinner.getAdapter()).getPosition(value);
        binding.programSpinner.setSelection(spinnerPosition);
    }

    public void setCollegeYear(String value) {
        int spinnerPosition = ((ArrayAdapter) binding.collegeYearSpinner.getAdapter()).getPosition(value);
        binding.collegeYearSpinner.setSelection(spinnerPosition);
    }

    public void setBatch(String value) {
        int spinnerPosition = ((ArrayAdapter) binding.batchSpinner.getAdapter()).getPosition(value);
        binding.batchSpinner.setSelection(spinnerPosition);
    }

    public void setCollegeName(String value) {
        int spinnerPosition = ((ArrayAdapter) binding.collegeNameSpinner.getAdapter()).getPosition(value);
        binding.collegeNameSpinner.setSelection(spinnerPosition);
    }
}
