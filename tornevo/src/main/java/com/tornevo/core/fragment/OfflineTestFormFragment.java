/*
 * Android form fragment for signing up to an offline test series: applicant details are gathered
 * into one OfflineTestFormModel and posted through an activity-scoped TestSeriesViewModel. The
 * model fills up along several paths: spinner selections and the enrolled radio group write at
 * once, the date picker writes the date of birth, and the state and text fields are copied only
 * when submit passes validateData. onViewCreated fixes the setup order: view model, state spinner,
 * district data, the seven slot-indexed spinners, the model, then the click and checked listeners.
 * Two pairs of fields must stay in step and be read only after onCreateView and onViewCreated have
 * run. binding and formModel are one pair; listOfStrings and listOfSpinnerAdapters share slot
 * indexes and are the other. On success the posted model goes to a listener, or to the host
 * activity when no listener was given.
 */
package com.tornevo.core.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;
import listeners.OfflineTestPaymentView;
import com.tornevo.core.model.OfflineTestFormModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.viewmodel.TestSeriesViewModel;

import app.binding.FragmentOfflineTestFormBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import u0.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

/**
 * Form screen for an offline test series. Collects applicant details into an OfflineTestFormModel,
 * posts them through the shared TestSeriesViewModel, and on success hands the model to the
 * listener passed at construction. The fragment registers itself as the post callback, so
 * postedSuccessfully runs here and is forwarded to listener.showPayment.
 */
public final class OfflineTestFormFragment extends CustomFragment implements AdapterView.OnItemSelectedListener, OfflineTestPaymentView, DatePickerDialog.OnDateSetListener {
    /**
     * Null only after the no-argument constructor. Nothing here reassigns it. postedSuccessfully
     * resolves the activity fallback on each call.
     */
    private final OfflineTestPaymentView listener;
    /**
     * Set once in onCreateView. Every later read checks it and throws an uninitialized-property
     * exception naming "binding" if onCreateView has not run.
     */
    private FragmentOfflineTestFormBinding binding;
    /**
     * District names in resource order. initSpinners copies them after the prompt, so district
     * index n shows at spinner position n + 1.
     */
    private List<String> districtList;
    /**
     * Keys are the exact district strings from districtList. Two districts with the same text
     * would share one key, and the later put would replace the earlier tehsil list.
     */
    private HashMap<String, List<String>> districtToTehsil;
    /**
     * Created in onViewCreated. The same instance receives every field write, is posted by
     * postData and is handed to showPayment, so later edits after a post still change that object.
     */
    private OfflineTestFormModel formModel;
    /**
     * Slot k here wraps listOfStrings slot k. Slot 5 is the only one replaced after setup, each
     * time the district changes.
     */
    private ArrayList<ArrayAdapter<String>> listOfSpinnerAdapters;
    /**
     * Each inner list is the backing list of the adapter in the same slot. Changing one changes
     * what that spinner can show.
     */
    private ArrayList<ArrayList<String>> listOfStrings;
    /**
     * Scoped to the host activity through ViewModelProvider, so it outlives this fragment's view
     * and is shared with anything else that asks the activity for a TestSeriesViewModel.
     */
    private TestSeriesViewModel viewModel;
    /**
     * Built and attached in initStateSpinner. Kept only to be set on stateSpinner.
     */
    private ArrayAdapter<String> stateAdapter;
    /**
     * Final and created in both constructors, so it is never null, even before onViewCreated.
     */
    private final ArrayList<String> stateList;

    /**
     * The listener is required; Intrinsics.f rejects null before it is stored. stateList starts
     * empty and is filled once in initStateSpinner, so calling that method a second time would
     * append a duplicate set of entries.
     */
    public OfflineTestFormFragment(final OfflineTestPaymentView listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
        this.stateList = new ArrayList<String>();
    }

    /** Used when the framework recreates the fragment: the host activity is then the listener. */
    public OfflineTestFormFragment() {
        // With no stored listener, postedSuccessfully looks to the host activity. If the activity
        // is not an OfflineTestPaymentView, only the toast is shown.
        this.listener = null;
        this.stateList = new ArrayList<String>();
    }

    /**
     * Builds the district list and a map from each district name to its tehsil list. Tehsil arrays
     * are looked up by name: position n in the district array pairs with the array resource
     * "district_" + (n + 1), so the third district reads "district_3". Reordering either side
     * breaks the pairing.
     */
    private void initDistrict() {
        // Read fresh from resources on each call. The order of this array decides both the spinner
        // order and the "district_N" pairing.
        final String[] stringArray = this.getResources().getStringArray(R.array.district_list);
        // The copied array is wrapped as a list and never grown afterwards. Later code only reads
        // it or copies it into slot 4.
        this.districtList = CollectionsKt.listOf(Arrays.copyOf(stringArray, stringArray.length));
        // A new map on every call, so a repeated initDistrict drops entries built earlier.
        this.districtToTehsil = new HashMap<String, List<String>>();
        // Any failure, such as a missing "district_N" array, ends the loop silently. Districts
        // before that index keep their tehsils and later ones get no map entry, which makes the
        // lookup in onItemSelected fail for them.
        try {
            for (int size = this.districtList.size(), n = 0; n < size; ++n) {
                // n runs from 0, so the first district uses "district_1" and the last of ten uses
                // "district_10".
                final String string = "district_" + (n + 1);
                // getIdentifier gives 0 when no array of that name exists in this package.
                // getStringArray then throws, which the catch below swallows.
                final String[] tehsils = this.getResources().getStringArray(this.getResources().getIdentifier(string, "array", this.requireActivity().getPackageName()));
                // The district text, not its position, becomes the key. onItemSelected looks the
                // tehsils up with the same text.
                this.districtToTehsil.put(this.districtList.get(n), CollectionsKt.listOf(Arrays.copyOf(tehsils, tehsils.length)));
            }
        } catch (final Exception ex) {}
    }

    /**
     * Seven parallel lists back seven spinners, always indexed as 0 exam, 1 language 1, 2 language
     * 2, 3 exam center, 4 district, 5 tehsil, 6 option. Each list starts with a prompt entry at
     * position 0, and onItemSelected treats position 0 as "nothing chosen". Must run after
     * initDistrict, because slot 4 copies districtList.
     */
    private void initSpinners() {
        // Built anew here, replacing any lists and adapters from an earlier call. Slot numbers are
        // hard-coded throughout the class.
        this.listOfStrings = CollectionsKt.arrayListOf(new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>());
        // The adapter list is created with seven nulls so that set(index, ...) below can fill the
        // slots by position.
        this.listOfSpinnerAdapters = CollectionsKt.arrayListOf(null, null, null, null, null, null, null);
        // Each prompt goes in before any real entry. This guarantees that position 0 never holds a
        // selectable value.
        this.listOfStrings.get(0).add("Select Exam");
        this.listOfStrings.get(1).add("Select Language 1");
        this.listOfStrings.get(2).add("Select Language 2");
        this.listOfStrings.get(3).add("Select Exam Center");
        this.listOfStrings.get(4).add("Select District");
        this.listOfStrings.get(5).add("Select Tehsil");
        this.listOfStrings.get(6).add("Select Option");
        // Resource entries go after the prompt, so resource item k appears at spinner position k +
        // 1. Example: the first exam in exam_list is at position 1.
        final ArrayList<String> list = this.listOfStrings.get(0);
        final String[] stringArray = this.getResources().getStringArray(R.array.exam_list);
        list.addAll((Collection<? extends String>) CollectionsKt.listOf(Arrays.copyOf(stringArray, stringArray.length)));
        final ArrayList<String> list2 = this.listOfStrings.get(1);
        final String[] stringArray2 = this.getResources().getStringArray(R.array.language_1_list);
        list2.addAll((Collection<? extends String>) CollectionsKt.listOf(Arrays.copyOf(stringArray2, stringArray2.length)));
        final ArrayList<String> list3 = this.listOfStrings.get(2);
        final String[] stringArray3 = this.getResources().getStringArray(R.array.language_2_list);
        list3.addAll((Collection<? extends String>) CollectionsKt.listOf(Arrays.copyOf(stringArray3, stringArray3.length)));
        // Exam centers come from the offline test series held by the view model. A null value
        // gives an empty list, so the spinner shows only its prompt.
        final TestSeriesViewModel viewModel = this.viewModel;
        // onViewCreated assigns viewModel before calling this method. Called earlier, this throws
        // an exception naming "viewModel".
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // A single string held by the current offline test series. Its pieces become the exam
        // center choices in the order they appear.
        final String examcenter = viewModel.getOfflineTestSeries().getExamcenter();
        List s;
        if (examcenter != null) {
            // comma separated centers, trimmed, blanks dropped
            final Iterable iterable = (Iterable)StringsKt.split(examcenter, new String[] { "," }, false, 0);
            // Example: " A, B ,,C" becomes ["A", "B", "C"]. Each piece is trimmed, then empty
            // pieces are dropped.
            final ArrayList list4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (final String center : (Iterable<String>)iterable) {
                list4.add(StringsKt.trim((CharSequence) center).toString());
            }
            // Second pass: keep the non-empty pieces in their original order. Duplicates stay, so
            // "A,A" shows A twice.
            s = new ArrayList();
            for (final Object o : list4) {
                if (((String)o).length() > 0) {
                    s.add(o);
                }
            }
        }
        else {
            // No centers when the series gives none. validateData then fails on the exam center,
            // because only the prompt can be selected.
            s = EmptyList.INSTANCE;
        }
        // Centers follow the prompt, so the first center sits at position 1.
        this.listOfStrings.get(3).addAll((Collection<? extends String>)s);
        // District index n lands at position n + 1, which matches its "district_" + (n + 1) tehsil
        // array. Example: position 3 shows districtList index 2, whose tehsils came from
        // "district_3".
        this.listOfStrings.get(4).addAll((Collection<? extends String>)this.districtList);
        // Slot 5, the tehsil list, is left holding only its prompt here. setUpSpinner refills it
        // after a district is picked.
        final ArrayList<String> list5 = this.listOfStrings.get(6);
        // Option choices are loaded the same way as exam and languages, after their prompt.
        final String[] stringArray4 = this.getResources().getStringArray(R.array.option_list);
        list5.addAll((Collection<? extends String>)CollectionsKt.listOf(Arrays.copyOf(stringArray4, stringArray4.length)));
        final ArrayList<ArrayAdapter<String>> listOfSpinnerAdapters = this.listOfSpinnerAdapters;
        final FragmentActivity requireActivity = this.requireActivity();
        // Every adapter uses the same row layout for the closed spinner. It is built over the
        // slot's list itself, not over a copy.
        listOfSpinnerAdapters.set(0, new ArrayAdapter<>(requireActivity, R.layout.spinner_dropdown_item_res, this.listOfStrings.get(0)));
        final ArrayList<ArrayAdapter<String>> listOfSpinnerAdapters2 = this.listOfSpinnerAdapters;
        final FragmentActivity requireActivity2 = this.requireActivity();
        listOfSpinnerAdapters2.set(1, new ArrayAdapter<>(requireActivity2, R.layout.spinner_dropdown_item_res, this.listOfStrings.get(1)));
        final ArrayList<ArrayAdapter<String>> listOfSpinnerAdapters3 = this.listOfSpinnerAdapters;
        final FragmentActivity requireActivity3 = this.requireActivity();
        listOfSpinnerAdapters3.set(2, new ArrayAdapter<>(requireActivity3, R.layout.spinner_dropdown_item_res, this.listOfStrings.get(2)));
        final ArrayList<ArrayAdapter<String>> listOfSpinnerAdapters4 = this.listOfSpinnerAdapters;
        final FragmentActivity requireActivity4 = this.requireActivity();
        listOfSpinnerAdapters4.set(3, new ArrayAdapter<>(requireActivity4, R.layout.spinner_dropdown_item_res, this.listOfStrings.get(3)));
        final ArrayList<ArrayAdapter<String>> listOfSpinnerAdapters5 = this.listOfSpinnerAdapters;
        final FragmentActivity requireActivity5 = this.requireActivity();
        listOfSpinnerAdapters5.set(4, new ArrayAdapter<>(requireActivity5, R.layout.spinner_dropdown_item_res, this.listOfStrings.get(4)));
        final ArrayList<ArrayAdapter<String>> listOfSpinnerAdapters6 = this.listOfSpinnerAdapters;
        final FragmentActivity requireActivity6 = this.requireActivity();
        listOfSpinnerAdapters6.set(5, new ArrayAdapter<>(requireActivity6, R.layout.spinner_dropdown_item_res, this.listOfStrings.get(5)));
        final ArrayList<ArrayAdapter<String>> listOfSpinnerAdapters7 = this.listOfSpinnerAdapters;
        final FragmentActivity requireActivity7 = this.requireActivity();
        listOfSpinnerAdapters7.set(6, new ArrayAdapter<>(requireActivity7, R.layout.spinner_dropdown_item_res, this.listOfStrings.get(6)));
        // Every adapter, including slot 5 before setUpSpinner replaces it, uses the same layout
        // for its dropdown rows.
        final Iterator<ArrayAdapter<String>> iterator = this.listOfSpinnerAdapters.iterator();
        Intrinsics.checkNotNullExpressionValue(iterator, "iterator(...)");
        while (iterator.hasNext()) {
            iterator.next().setDropDownViewResource(R.layout.spinner_dropdown_item_res);
        }
        // binding comes from onCreateView. The fragment lifecycle runs that before onViewCreated
        // calls this method.
        final FragmentOfflineTestFormBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Adapters are attached before any listener below. Each spinner gets the adapter from its
        // own slot: exam 0, language 1 1, language 2 2, center 3, district 4, tehsil 5, option 6.
        binding.examSpinner.setAdapter((SpinnerAdapter)this.listOfSpinnerAdapters.get(0));
        final FragmentOfflineTestFormBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.language1Spinner.setAdapter((SpinnerAdapter)this.listOfSpinnerAdapters.get(1));
        final FragmentOfflineTestFormBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding3.language2Spinner.setAdapter((SpinnerAdapter)this.listOfSpinnerAdapters.get(2));
        final FragmentOfflineTestFormBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding4.examCenterSpinner.setAdapter((SpinnerAdapter)this.listOfSpinnerAdapters.get(3));
        final FragmentOfflineTestFormBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding5.districtSpinner.setAdapter((SpinnerAdapter)this.listOfSpinnerAdapters.get(4));
        final FragmentOfflineTestFormBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding6.tehsilSpinner.setAdapter((SpinnerAdapter)this.listOfSpinnerAdapters.get(5));
        final FragmentOfflineTestFormBinding binding7 = this.binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding7.optionSpinner.setAdapter((SpinnerAdapter)this.listOfSpinnerAdapters.get(6));
        final FragmentOfflineTestFormBinding binding8 = this.binding;
        if (binding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // One listener handles all seven spinners. onItemSelected tells them apart by view id, so
        // each spinner needs a distinct id.
        binding8.examSpinner.setOnItemSelectedListener((AdapterView.OnItemSelectedListener)this);
        final FragmentOfflineTestFormBinding binding9 = this.binding;
        if (binding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding9.language1Spinner.setOnItemSelectedListener((AdapterView.OnItemSelectedListener)this);
        final FragmentOfflineTestFormBinding binding10 = this.binding;
        if (binding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding10.language2Spinner.setOnItemSelectedListener((AdapterView.OnItemSelectedListener)this);
        final FragmentOfflineTestFormBinding binding11 = this.binding;
        if (binding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding11.examCenterSpinner.setOnItemSelectedListener((AdapterView.OnItemSelectedListener)this);
        final FragmentOfflineTestFormBinding binding12 = this.binding;
        if (binding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding12.districtSpinner.setOnItemSelectedListener((AdapterView.OnItemSelectedListener)this);
        final FragmentOfflineTestFormBinding binding13 = this.binding;
        if (binding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding13.tehsilSpinner.setOnItemSelectedListener((AdapterView.OnItemSelectedListener)this);
        final FragmentOfflineTestFormBinding binding14 = this.binding;
        if (binding14 != null) {
            // The option spinner is the last of the seven to get the listener. The state spinner
            // gets none here, so its choice is read directly in validateData and setData.
            binding14.optionSpinner.setOnItemSelectedListener((AdapterView.OnItemSelectedListener)this);
            return;
        }
        // Reached only when binding is null at this last step.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Position 0 of the state spinner is the "State" prompt. validateData rejects a form that
     * still has position 0 selected. Must run after onCreateView has set binding.
     */
    private void initStateSpinner() {
        // The prompt goes first, so state_list item k sits at position k + 1. Only position 0 is
        // rejected.
        this.stateList.add("State");
        final ArrayList<String> stateList = this.stateList;
        final String[] stringArray = this.getResources().getStringArray(R.array.state_list);
        stateList.addAll((Collection<? extends String>)CollectionsKt.listOf(Arrays.copyOf(stringArray, stringArray.length)));
        // The adapter is kept in stateAdapter and its dropdown rows use the shared row layout. Its
        // extra arguments belong to StateSpinnerAdapter.
        final FragmentActivity requireActivity = this.requireActivity();
        (this.stateAdapter = new StateSpinnerAdapter(this, requireActivity, this.stateList, 2)).setDropDownViewResource(R.layout.spinner_dropdown_item_res);
        final FragmentOfflineTestFormBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final ArrayAdapter<String> stateAdapter = this.stateAdapter;
        // stateAdapter was just assigned on the line above, so the throwing branch is not reached
        // on this path.
        if (stateAdapter != null) {
            binding.stateSpinner.setAdapter((SpinnerAdapter)stateAdapter);
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("stateAdapter");
            throw null;
        }
    }

    /**
     * Submit handler. Data is posted only when every field check passes. validateData copies the
     * text fields into the model just before postData runs.
     */
    private static final void submitIfValid(final OfflineTestFormFragment offlineTestFormFragment, final View view) {
        // If any check fails, its toast is the only effect. Nothing is posted, and the text fields
        // in the model keep whatever an earlier successful validation stored.
        if (offlineTestFormFragment.validateData()) {
            offlineTestFormFragment.postData();
        }
    }

    /**
     * Reached through onDateClick when the date field is tapped. It only opens the picker; the
     * result is handled in onDateSet.
     */
    private static final void onDateFieldClicked(final OfflineTestFormFragment offlineTestFormFragment, final View view) {
        offlineTestFormFragment.selectDate();
    }

    /**
     * Yes and No each write their own value. When neither button is checked, enrolled keeps
     * whatever value the model held before.
     */
    private static final void onEnrolledChanged(final OfflineTestFormFragment offlineTestFormFragment, final RadioGroup radioGroup, final int n) {
        // n is the id of the newly checked button. Each button id is compared in turn.
        final FragmentOfflineTestFormBinding binding = offlineTestFormFragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The Yes and No checks are two separate ifs. After the Yes branch the No test still runs
        // but cannot match, because n equals only one button id.
        if (n == binding.enrolledYes.getId()) {
            final OfflineTestFormModel formModel = offlineTestFormFragment.formModel;
            if (formModel != null) {
                formModel.setEnrolled("Yes");
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("formModel");
                throw null;
            }
        }
        final FragmentOfflineTestFormBinding binding2 = offlineTestFormFragment.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // A checked id matching neither button, such as when the group is cleared, writes nothing.
        if (n == binding2.enrolledNo.getId()) {
            final OfflineTestFormModel formModel2 = offlineTestFormFragment.formModel;
            if (formModel2 != null) {
                formModel2.setEnrolled("No");
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("formModel");
            throw null;
        }
    }

    /**
     * The fragment passes itself as the result callback, so a successful post calls
     * postedSuccessfully on this instance.
     */
    private void postData() {
        // Posting goes through the activity-scoped view model, which works from the model built
        // since onViewCreated.
        final TestSeriesViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        final OfflineTestFormModel formModel = this.formModel;
        if (formModel != null) {
            // The model passed here is the same object later given to showPayment. The fragment is
            // passed as the callback.
            viewModel.postOfflineTestData(formModel, (OfflineTestPaymentView)this);
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("formModel");
            throw null;
        }
    }

    // Called by OfflineFormClickListener for the date field
    public static void onDateClick(final OfflineTestFormFragment offlineTestFormFragment, final View view) {
        onDateFieldClicked(offlineTestFormFragment, view);
    }

    // Called by OfflineFormClickListener for the submit button
    public static void onSubmitClick(final OfflineTestFormFragment offlineTestFormFragment, final View view) {
        submitIfValid(offlineTestFormFragment, view);
    }

    /**
     * The picker opens on today's date in the device time zone. It cannot be cancelled by touching
     * outside it, and a picked date arrives in onDateSet.
     */
    private void selectDate() {
        // Today's date in the device time zone. Calendar.MONTH is zero-based, which is the form
        // DatePickerDialog takes, so no adjustment is made here.
        final Calendar instance = Calendar.getInstance(TimeZone.getDefault());
        final FragmentActivity requireActivity = this.requireActivity();
        final int value = instance.get(Calendar.YEAR);
        // The fragment is the date listener, so the chosen date goes to onDateSet.
        final Dialog dialog = new DatePickerDialog(requireActivity, (DatePickerDialog.OnDateSetListener) this, value, instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH));
        // Not cancelable also means the back key does not dismiss the dialog.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Copies the state and the trimmed text fields into the model. Spinner fields are not handled
     * here because onItemSelected writes them as they change. Only called once validateData has
     * passed, so the state selection is never the prompt.
     */
    private void setData() {
        final OfflineTestFormModel formModel = this.formModel;
        if (formModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formModel");
            throw null;
        }
        final FragmentOfflineTestFormBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // validateData has already rejected position 0, so this stores a real state name taken
        // from state_list.
        formModel.setState(binding.stateSpinner.getSelectedItem().toString());
        final OfflineTestFormModel formModel2 = this.formModel;
        if (formModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formModel");
            throw null;
        }
        final FragmentOfflineTestFormBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Each text field is trimmed the same way validateData trimmed it before checking. What is
        // stored is exactly what passed, for example "  abc  " becomes "abc".
        formModel2.setFullName(StringsKt.trim((CharSequence) binding2.fullName.getText().toString()).toString());
        final OfflineTestFormModel formModel3 = this.formModel;
        if (formModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formModel");
            throw null;
        }
        final FragmentOfflineTestFormBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Stored as text after trimming. Validation accepted it through DeviceUtils.isValidMobile
        // on the same trimmed value.
        formModel3.setMobile(StringsKt.trim((CharSequence) binding3.mobile.getText().toString()).toString());
        final OfflineTestFormModel formModel4 = this.formModel;
        if (formModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formModel");
            throw null;
        }
        final FragmentOfflineTestFormBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The email is trimmed and stored as the same string that isValidEmail accepted.
        formModel4.setEmail(StringsKt.trim((CharSequence) binding4.email.getText().toString()).toString());
        final OfflineTestFormModel formModel5 = this.formModel;
        if (formModel5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formModel");
            throw null;
        }
        final FragmentOfflineTestFormBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Care-of is trimmed and stored. It only had to be non-empty after trimming.
        formModel5.setCareOf(StringsKt.trim((CharSequence) binding5.careOf.getText().toString()).toString());
        final OfflineTestFormModel formModel6 = this.formModel;
        if (formModel6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formModel");
            throw null;
        }
        final FragmentOfflineTestFormBinding binding6 = this.binding;
        if (binding6 != null) {
            // The address is trimmed and stored last. It is also the last check in validateData.
            formModel6.setAddress(StringsKt.trim((CharSequence) binding6.address.getText().toString()).toString());
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Rebuilds the tehsil list as the prompt plus the given entries, so an empty or null list
     * leaves just the prompt. A new adapter is stored in slot 5 and attached to tehsilSpinner.
     */
    private void setUpSpinner(final List<String> list) {
        // Slot 5's list object is reused: it is emptied and refilled rather than replaced.
        this.listOfStrings.get(5).clear();
        this.listOfStrings.get(5).add("Select Tehsil");
        // Entries follow the prompt, so tehsil k of the district sits at position k + 1.
        if (!AppUtils.isEmpty(list)) {
            this.listOfStrings.get(5).addAll(list);
        }
        final ArrayList<ArrayAdapter<String>> listOfSpinnerAdapters = this.listOfSpinnerAdapters;
        final FragmentActivity requireActivity = this.requireActivity();
        // A new adapter is built over the refilled list and replaces the old one in slot 5.
        listOfSpinnerAdapters.set(5, new ArrayAdapter<>(requireActivity, R.layout.spinner_dropdown_item_res, this.listOfStrings.get(5)));
        // Attaching an adapter puts the spinner back on its first item, the prompt. So a district
        // change drops any tehsil picked before.
        this.binding.tehsilSpinner.setAdapter((SpinnerAdapter)listOfSpinnerAdapters.get(5));
    }

    /**
     * Checks fields in a fixed order and shows a toast for the first failure only. Name, care-of,
     * email, mobile and address are trimmed first. Exam center and district are read from the
     * model, where position 0 of their spinners stored "". On success the text fields are written
     * into the model.
     */
    private boolean validateData() {
        // Order of checks: name, care-of, email, mobile, exam center, state, district, address.
        // Example: a valid name with a blank care-of shows "Invalid CareOf", and email is never
        // checked. Exam, languages, tehsil, option, date of birth and enrolled are not among the
        // checks, so they are posted as whatever the model holds.
        final FragmentOfflineTestFormBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        if (!DeviceUtils.isValidName(StringsKt.trim((CharSequence) binding.fullName.getText().toString()).toString())) {
            final FragmentActivity requireActivity = this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
            Toast.makeText(requireActivity, "Invalid Name", Toast.LENGTH_SHORT).show();
            return false;
        }
        final FragmentOfflineTestFormBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        if (!DeviceUtils.isNotEmpty(StringsKt.trim((CharSequence) binding2.careOf.getText().toString()).toString())) {
            final FragmentActivity requireActivity2 = this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity(...)");
            Toast.makeText(requireActivity2, "Invalid CareOf", Toast.LENGTH_SHORT).show();
            return false;
        }
        final FragmentOfflineTestFormBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        if (!DeviceUtils.isValidEmail(StringsKt.trim((CharSequence) binding3.email.getText().toString()).toString())) {
            final FragmentActivity requireActivity3 = this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity3, "requireActivity(...)");
            Toast.makeText(requireActivity3, "Invalid Email", Toast.LENGTH_SHORT).show();
            return false;
        }
        final FragmentOfflineTestFormBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        if (!DeviceUtils.isValidMobile(StringsKt.trim((CharSequence) binding4.mobile.getText().toString()).toString())) {
            final FragmentActivity requireActivity4 = this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity4, "requireActivity(...)");
            Toast.makeText(requireActivity4, "Invalid Mobile Number", Toast.LENGTH_SHORT).show();
            return false;
        }
        final OfflineTestFormModel formModel = this.formModel;
        if (formModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formModel");
            throw null;
        }
        // The exam center comes from the model, not the spinner. It holds "" while the prompt is
        // selected, so an unchosen center fails here.
        if (!DeviceUtils.isNotEmpty(formModel.getExamCenterCity())) {
            final FragmentActivity requireActivity5 = this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity5, "requireActivity(...)");
            Toast.makeText(requireActivity5, "Invalid Exam Center", Toast.LENGTH_SHORT).show();
            return false;
        }
        final FragmentOfflineTestFormBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The state is checked by spinner position, not through the model, because the state
        // spinner has no selection listener in this class.
        if (binding5.stateSpinner.getSelectedItemPosition() == 0) {
            final FragmentActivity requireActivity6 = this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity6, "requireActivity(...)");
            Toast.makeText(requireActivity6, "Invalid State", Toast.LENGTH_SHORT).show();
            return false;
        }
        final OfflineTestFormModel formModel2 = this.formModel;
        if (formModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formModel");
            throw null;
        }
        // The district is checked from the model. Position 0 on the district spinner stores "" and
        // fails here.
        if (!DeviceUtils.isNotEmpty(formModel2.getDistrict())) {
            final FragmentActivity requireActivity7 = this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity7, "requireActivity(...)");
            Toast.makeText(requireActivity7, "Invalid District", Toast.LENGTH_SHORT).show();
            return false;
        }
        final FragmentOfflineTestFormBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        if (!DeviceUtils.isNotEmpty(StringsKt.trim((CharSequence) binding6.address.getText().toString()).toString())) {
            final FragmentActivity requireActivity8 = this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity8, "requireActivity(...)");
            Toast.makeText(requireActivity8, "Invalid Address", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The model receives the text fields only when every check has passed.
        this.setData();
        return true;
    }

    /**
     * May return null after the no-argument constructor. The activity fallback in
     * postedSuccessfully is not applied here.
     */
    public final OfflineTestPaymentView getListener() {
        return this.listener;
    }

    /**
     * Inflates the layout and looks up every required view by id. The first missing view throws
     * with its resource name, so the binding is only ever built once all views are present. Some
     * lookups only check that the view exists and keep no reference to it.
     */
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without attaching to a parent. The fragment framework attaches the returned
        // root.
        final View inflate = layoutInflater.inflate(R.layout.fragment_offline_test_form, (ViewGroup)null, false);
        // id of the last looked up view, reported when it is missing
        int n = R.id.offline_test_form_edit_text;
        // Before each lookup n is set to the id being sought, so on failure it names the first
        // view that is absent.
        final EditText editText = ViewBindings.findChildViewById(inflate, R.id.offline_test_form_edit_text);
        if (editText != null) {
            n = R.id.edit_text2;
            final EditText editText2 = ViewBindings.findChildViewById(inflate, R.id.edit_text2);
            if (editText2 != null) {
                n = R.id.offline_test_form_view_1;
                // Existence checks like this one keep no reference to the view. The view is not
                // passed to the binding.
                if (ViewBindings.findChildViewById(inflate, R.id.offline_test_form_view_1) != null) {
                    n = R.id.offline_test_form_spinner;
                    final Spinner spinner = ViewBindings.findChildViewById(inflate, R.id.offline_test_form_spinner);
                    if (spinner != null) {
                        n = R.id.edit_text3;
                        final EditText editText3 = ViewBindings.findChildViewById(inflate, R.id.edit_text3);
                        if (editText3 != null) {
                            n = R.id.edit_text4;
                            final EditText editText4 = ViewBindings.findChildViewById(inflate, R.id.edit_text4);
                            if (editText4 != null) {
                                n = R.id.offline_test_form_view_2;
                                if (ViewBindings.findChildViewById(inflate, R.id.offline_test_form_view_2) != null) {
                                    n = R.id.spinner2;
                                    final Spinner spinner2 = ViewBindings.findChildViewById(inflate, R.id.spinner2);
                                    if (spinner2 != null) {
                                        n = R.id.edit_text5;
                                        final EditText editText5 = ViewBindings.findChildViewById(inflate, R.id.edit_text5);
                                        if (editText5 != null) {
                                            n = R.id.spinner3;
                                            final Spinner spinner3 = ViewBindings.findChildViewById(inflate, R.id.spinner3);
                                            if (spinner3 != null) {
                                                n = R.id.spinner4;
                                                final Spinner spinner4 = ViewBindings.findChildViewById(inflate, R.id.spinner4);
                                                if (spinner4 != null) {
                                                    n = R.id.edit_text6;
                                                    final EditText editText6 = ViewBindings.findChildViewById(inflate, R.id.edit_text6);
                                                    if (editText6 != null) {
                                                        n = R.id.inflatedCardActionButton;
                                                        final Button button = ViewBindings.findChildViewById(inflate, R.id.inflatedCardActionButton);
                                                        if (button != null) {
                                                            n = R.id.radio_group;
                                                            final RadioGroup radioGroup = ViewBindings.findChildViewById(inflate, R.id.radio_group);
                                                            if (radioGroup != null) {
                                                                n = R.id.radio_button;
                                                                final RadioButton radioButton = ViewBindings.findChildViewById(inflate, R.id.radio_button);
                                                                if (radioButton != null) {
                                                                    n = R.id.radio_button2;
                                                                    final RadioButton radioButton2 = ViewBindings.findChildViewById(inflate, R.id.radio_button2);
                                                                    if (radioButton2 != null) {
                                                                        n = R.id.spinner5;
                                                                        final Spinner spinner5 = ViewBindings.findChildViewById(inflate, R.id.spinner5);
                                                                        if (spinner5 != null) {
                                                                            n = R.id.spinner6;
                                                                            final Spinner spinner6 = ViewBindings.findChildViewById(inflate, R.id.spinner6);
                                                                            if (spinner6 != null) {
                                                                                n = R.id.offline_test_form_linear_layout_1;
                                                                                if (ViewBindings.findChildViewById(inflate, R.id.offline_test_form_linear_layout_1) != null) {
                                                                                    n = R.id.state_spinner;
                                                                                    final Spinner spinner7 = ViewBindings.findChildViewById(inflate, R.id.state_spinner);
                                                                                    if (spinner7 != null) {
                                                                                        n = R.id.spinner8;
                                                                                        final Spinner spinner8 = ViewBindings.findChildViewById(inflate, R.id.spinner8);
                                                                                        if (spinner8 != null) {
                                                                                            n = R.id.offline_test_form_view_3;
                                                                                            if (ViewBindings.findChildViewById(inflate, R.id.offline_test_form_view_3) != null) {
                                                                                                // The layout root must be a RelativeLayout, or this
                                                                                                // cast throws ClassCastException.
                                                                                                final RelativeLayout root = (RelativeLayout)inflate;
                                                                                                // The root and eighteen views are passed by
                                                                                                // position. Swapping two arguments of the same type,
                                                                                                // such as two spinners, still compiles but binds the
                                                                                                // wrong fields.
                                                                                                this.binding = new FragmentOfflineTestFormBinding(root, editText, editText2, spinner, editText3, editText4, spinner2, editText5, spinner3, spinner4, editText6, button, radioGroup, radioButton, radioButton2, spinner5, spinner6, spinner7, spinner8);
                                                                                                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                                                                                return root;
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
        // Reached only when a lookup returned null. n then holds the id of that view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n)));
    }

    /**
     * The picker reports months from 0, hence the + 1. Example: 5 March 2001 arrives as (2001, 2,
     * 5) and is stored as "5-3-2001", with no zero padding. The same string is shown in the field
     * and stored in the model.
     */
    @Override
    public void onDateSet(final DatePicker datePicker, final int n, final int n2, final int n3) {
        // The order is day, month, year, joined with hyphens. For 31 December 1999 the picker
        // gives (1999, 11, 31), which becomes "31-12-1999".
        final String string = StringUtils.concat(String.valueOf(n3), "-", String.valueOf(n2 + 1), "-", String.valueOf(n));
        final FragmentOfflineTestFormBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The date field is both the display and the tap target. Picking again overwrites the text
        // and the model together.
        binding.dob.setText((CharSequence)string);
        final OfflineTestFormModel formModel = this.formModel;
        if (formModel != null) {
            formModel.setDob(string);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("formModel");
        throw null;
    }

    /**
     * Position 0 of every spinner is its prompt and maps to an empty string in the model. Any
     * other position stores the displayed text.
     */
    @Override
    public void onItemSelected(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        // Spinners always pass themselves, so the check only guards the getId call below.
        Intrinsics.checkNotNull((Object)adapterView);
        // Dispatch is by id in the order exam, language 1, language 2, exam center, district,
        // tehsil, option. An id matching none falls through with no write.
        final int id = adapterView.getId();
        final FragmentOfflineTestFormBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        if (id == binding.examSpinner.getId()) {
            if (n == 0) {
                final OfflineTestFormModel formModel = this.formModel;
                if (formModel != null) {
                    formModel.setSelectedExam("");
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("formModel");
                    throw null;
                }
            }
            else {
                final OfflineTestFormModel formModel2 = this.formModel;
                if (formModel2 != null) {
                    // getSelectedItem returns the item at position n, so the model receives the
                    // visible text exactly as it is shown.
                    formModel2.setSelectedExam(adapterView.getSelectedItem().toString());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("formModel");
                throw null;
            }
        }
        else {
            final FragmentOfflineTestFormBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            if (id == binding2.language1Spinner.getId()) {
                if (n == 0) {
                    final OfflineTestFormModel formModel3 = this.formModel;
                    if (formModel3 != null) {
                        formModel3.setLanguage1("");
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("formModel");
                        throw null;
                    }
                }
                else {
                    final OfflineTestFormModel formModel4 = this.formModel;
                    if (formModel4 != null) {
                        // Language 1 keeps the shown text. The two language spinners are
                        // independent, so both may hold the same language.
                        formModel4.setLanguage1(adapterView.getSelectedItem().toString());
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("formModel");
                    throw null;
                }
            }
            else {
                final FragmentOfflineTestFormBinding binding3 = this.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (id == binding3.language2Spinner.getId()) {
                    if (n == 0) {
                        final OfflineTestFormModel formModel5 = this.formModel;
                        if (formModel5 != null) {
                            formModel5.setLanguage2("");
                        }
                        else {
                            Intrinsics.throwUninitializedPropertyAccessException("formModel");
                            throw null;
                        }
                    }
                    else {
                        final OfflineTestFormModel formModel6 = this.formModel;
                        if (formModel6 != null) {
                            formModel6.setLanguage2(adapterView.getSelectedItem().toString());
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("formModel");
                        throw null;
                    }
                }
                else {
                    final FragmentOfflineTestFormBinding binding4 = this.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    if (id == binding4.examCenterSpinner.getId()) {
                        if (n == 0) {
                            final OfflineTestFormModel formModel7 = this.formModel;
                            if (formModel7 != null) {
                                // An empty center here is what validateData rejects as "Invalid
                                // Exam Center".
                                formModel7.setExamCenterCity("");
                            }
                            else {
                                Intrinsics.throwUninitializedPropertyAccessException("formModel");
                                throw null;
                            }
                        }
                        else {
                            final OfflineTestFormModel formModel8 = this.formModel;
                            if (formModel8 != null) {
                                formModel8.setExamCenterCity(adapterView.getSelectedItem().toString());
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("formModel");
                            throw null;
                        }
                    }
                    else {
                        final FragmentOfflineTestFormBinding binding5 = this.binding;
                        if (binding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        if (id == binding5.districtSpinner.getId()) {
                            if (n == 0) {
                                final OfflineTestFormModel formModel9 = this.formModel;
                                if (formModel9 != null) {
                                    formModel9.setDistrict("");
                                }
                                else {
                                    Intrinsics.throwUninitializedPropertyAccessException("formModel");
                                    throw null;
                                }
                                // Clearing the district also resets the tehsil list to just the
                                // prompt.
                                this.setUpSpinner(EmptyList.INSTANCE);
                            }
                            else {
                                final OfflineTestFormModel formModel10 = this.formModel;
                                if (formModel10 != null) {
                                    // The district is stored before the lookup, and the lookup
                                    // below reads it back from the model.
                                    formModel10.setDistrict(adapterView.getSelectedItem().toString());
                                }
                                else {
                                    Intrinsics.throwUninitializedPropertyAccessException("formModel");
                                    throw null;
                                }
                                final HashMap<String, List<String>> districtToTehsil = this.districtToTehsil;
                                if (districtToTehsil != null) {
                                    final OfflineTestFormModel formModel11 = this.formModel;
                                    if (formModel11 != null) {
                                        // The map is keyed by the exact district text, so a
                                        // district without an entry (see initDistrict) throws
                                        // here.
                                        final List<String> list = districtToTehsil.get(formModel11.getDistrict());
                                        // Example: choosing spinner position 3 stores districtList
                                        // index 2 and loads the tehsils read from "district_3".
                                        Intrinsics.checkNotNull((Object)list);
                                        this.setUpSpinner(list);
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("formModel");
                                    throw null;
                                }
                                else {
                                    // Null only if initDistrict never ran. onViewCreated runs it
                                    // before the spinners exist.
                                    Intrinsics.throwUninitializedPropertyAccessException("districtToTehsil");
                                    throw null;
                                }
                            }
                        }
                        else {
                            final FragmentOfflineTestFormBinding binding6 = this.binding;
                            if (binding6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            if (id == binding6.tehsilSpinner.getId()) {
                                if (n == 0) {
                                    final OfflineTestFormModel formModel12 = this.formModel;
                                    if (formModel12 != null) {
                                        // Also reached after setUpSpinner resets the tehsil
                                        // spinner to its prompt, leaving the model's tehsil empty.
                                        formModel12.setTehsil("");
                                    }
                                    else {
                                        Intrinsics.throwUninitializedPropertyAccessException("formModel");
                                        throw null;
                                    }
                                }
                                else {
                                    final OfflineTestFormModel formModel13 = this.formModel;
                                    if (formModel13 != null) {
                                        formModel13.setTehsil(adapterView.getSelectedItem().toString());
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("formModel");
                                    throw null;
                                }
                            }
                            else {
                                final FragmentOfflineTestFormBinding binding7 = this.binding;
                                if (binding7 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                if (id == binding7.optionSpinner.getId()) {
                                    if (n == 0) {
                                        final OfflineTestFormModel formModel14 = this.formModel;
                                        if (formModel14 != null) {
                                            // The option is the last field written by this
                                            // dispatcher. It is never checked by validateData.
                                            formModel14.setSelectedOption("");
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("formModel");
                                        throw null;
                                    }
                                    else {
                                        final OfflineTestFormModel formModel15 = this.formModel;
                                        if (formModel15 != null) {
                                            formModel15.setSelectedOption(adapterView.getSelectedItem().toString());
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("formModel");
                                        throw null;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Leaves every model field as it was. A spinner that loses its selection writes nothing.
     */
    @Override
    public void onNothingSelected(final AdapterView<?> adapterView) {
    }

    /**
     * Order matters. The view model must exist before initSpinners reads exam centers, and
     * initDistrict must fill districtList before initSpinners copies it. The model is created
     * after the spinners are set up, so any selection callback fired before then would find
     * formModel null.
     */
    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        final FragmentActivity requireActivity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        // The owner is the activity, so the same view model, and the offline test series it holds,
        // is returned each time the view is recreated within that activity.
        this.viewModel = new ViewModelProvider(requireActivity).get(TestSeriesViewModel.class);
        // The state spinner needs only binding and resources, so it can run before the district
        // data is built.
        this.initStateSpinner();
        this.initDistrict();
        this.initSpinners();
        // A fresh model on every view creation. Selections from an earlier view of this fragment
        // are not carried over.
        final OfflineTestFormModel formModel = this.formModel = new OfflineTestFormModel();
        final TestSeriesViewModel viewModel2 = this.viewModel;
        if (viewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The series id is copied into the model so the post names which series the form belongs
        // to.
        formModel.setTestSeriesID(viewModel2.getOfflineTestSeries().getId());
        final FragmentOfflineTestFormBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The second argument picks the handler: 0 for submit and 1 for the date field, which lead
        // to onSubmitClick and onDateClick.
        binding.submitButton.setOnClickListener((View.OnClickListener)new OfflineFormClickListener(this, 0));
        final FragmentOfflineTestFormBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The date field opens the picker on click. Its text is set only by onDateSet.
        binding2.dob.setOnClickListener((View.OnClickListener)new OfflineFormClickListener(this, 1));
        final FragmentOfflineTestFormBinding binding3 = this.binding;
        if (binding3 != null) {
            // Every change of the enrolled group is forwarded with the newly checked id.
            binding3.enrolledGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> onEnrolledChanged(this, radioGroup, checkedId));
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Called after the view model posts the form successfully. It passes the same model that was
     * posted on to the listener supplied at construction, or to the host activity when it
     * implements OfflineTestPaymentView and no listener was supplied.
     */
    @Override
    public void postedSuccessfully() {
        // The toast shows whether or not any listener is found.
        final FragmentActivity requireActivity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        Toast.makeText(requireActivity, "Posted Successfully!", Toast.LENGTH_SHORT).show();
        OfflineTestPaymentView listener = this.listener;
        // An explicit listener wins. The activity is used only when no listener was given and it
        // implements OfflineTestPaymentView.
        if (listener == null && requireActivity instanceof OfflineTestPaymentView) {
            listener = (OfflineTestPaymentView) requireActivity;
        }
        final OfflineTestFormModel formModel = this.formModel;
        if (formModel != null) {
            // With no listener from either source, the post still succeeds but nothing moves on to
            // payment.
            if (listener != null) {
                listener.showPayment(formModel);
            }
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("formModel");
            throw null;
        }
    }

    /**
     * Present only to satisfy OfflineTestPaymentView. This fragment does nothing with the call;
     * the payment step belongs to the listener.
     */
    @Override
    public void showPayment(final OfflineTestFormModel offlineTestFormModel) {
        // A null argument throws here through the Kotlin parameter check. Any other value is
        // ignored.
        Intrinsics.checkNotNullParameter(offlineTestFormModel, "formModel");
    }
}
