/*
 * Collects the inputs for a fee payment record (students, transaction name, joining date, fee
 * structure, GST type, discount, handling-charge payer and an EzCred EMI flag), builds a FeeRecord
 * from them and passes it to the instalments screen. The presenter holds the shared state: the
 * joining-date calendar, the student selection, the chosen fee structure and the fee settings
 * request. Students and structures are picked in child activities through startActivityForResult,
 * and onActivityResult copies the results into the presenter. Fee settings are fetched again on
 * every resume, and onFeeSettingsLoaded stores the EMI values that control the EzCred views and
 * the checks in proceedToInstalments. When the instalments screen returns OK, this screen also
 * returns OK and finishes.
 */
package co.valmera.app.ui.tutor.feemanagement.feerecord;

import android.content.Intent;
import android.os.Bundle;
import android.text.Annotation;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valmera.app.R;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.jwplayer.HelpVideoData;
import co.valmera.app.data.model.payments.feerecord.FeeRecord;
import co.valmera.app.data.model.payments.feerecord.FeeRecordInstalment;
import co.valmera.app.data.model.payments.settings.FeeSettingsModel;
import co.valmera.app.data.model.payments.structure.FeeStructure;
import co.valmera.app.data.model.payments.structure.StructureInstalment;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.createbatch.selectitem.SelectActivity;
import co.valmera.app.ui.tutor.feemanagement.ezcredit.schemes.EzCreditSchemesActivity;
import co.valmera.app.ui.tutor.feemanagement.feerecord.installments.PaymentsInstallmentsActivity;
import co.valmera.app.ui.tutor.feemanagement.feerecord.studentlist.StudentListActivity;
import co.valmera.app.utils.AppConstants;
import co.valmera.app.utils.StringUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import dialogs.ConfirmDialog;
import g9.DatePickerFragment;

import h9.DatePickerListener;

import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

import helpers.DateUtils2;
import lg.DeeplinkNavigator;

import re.FeeRecordPresenter;
import re.FeeRecordView;

/**
 * Serves as the FeeRecordView for the injected presenter. Selection extras and fee-settings values
 * are kept in fields here, while the calendar, students and structure are kept in the presenter.
 */
public class FeeRecordActivity extends BaseActivity implements FeeRecordView {

    /**
     * Injected in setupInjection, attached there and detached in onDestroy.
     */
    @Inject
    public FeeRecordPresenter<FeeRecordView> presenter;

    /**
     * Its text also serves as state: onNextClicked compares it with the select_date placeholder to
     * tell whether a date was picked.
     */
    @BindView(R.id.tv_select_date)
    public TextView tv_select_date;

    /**
     * Holds the selection label returned by the student list; onNextClicked treats the placeholder
     * text as meaning no students are chosen.
     */
    @BindView(R.id.tv_student_name)
    public TextView tv_student_name;

    /**
     * Shows the chosen structure's name; the placeholder text means no structure has been chosen
     * yet.
     */
    @BindView(R.id.tv_fee_structure)
    public TextView tv_fee_structure;

    /**
     * Hidden together with tv_gst_label when the chosen structure's tax type is NO_TAX.
     */
    @BindView(R.id.tv_gst_type)
    public TextView tv_gst_type;

    @BindView(R.id.tv_gst_label)
    public TextView tv_gst_label;

    @BindView(R.id.et_transaction_name)
    public EditText et_transaction_name;

    @BindView(R.id.et_discount)
    public EditText et_discount;

    @BindView(R.id.spinner_handling_charge)
    public Spinner spinner_handling_charge;

    @BindView(R.id.ll_help_videos)
    public LinearLayout ll_help_videos;

    @BindView(R.id.tvDiscountAdjustment)
    public TextView tvDiscountAdjustment;

    /**
     * Its checked state counts toward the EzEMIActive flag only when the organisation allows EMI
     * and EzCred is enabled.
     */
    @BindView(R.id.cbAllowEzCredit)
    public CheckBox cbAllowEzCredit;

    @BindView(R.id.tvEmiSchemes)
    public TextView tvEmiSchemes;

    @BindView(R.id.tvEzCreditLearnMore)
    public TextView tvEzCreditLearnMore;

    @BindView(R.id.llEzCreditLearnMore)
    public LinearLayout llEzCreditLearnMore;

    @BindView(R.id.llEzCreditContainer)
    public LinearLayout llEzCreditContainer;

    @BindView(R.id.tvEzCredStatus)
    public TextView tvEzCredStatus;

    /**
     * Created once in setupGstBottomSheet and reused each time the GST row is tapped.
     */
    public BottomSheetDialog gstDialog;
    /**
     * Sent to the student list and read back from it under the key param_is_al_selected; it falls
     * back to 0 when the result lacks that extra.
     */
    public int allSelectedState = 0;
    /**
     * Sent to and returned from StudentListActivity so that the previous selection is restored
     * when the list is reopened.
     */
    public ArrayList<StudentBaseModel> selectedStudents = new ArrayList<>();
    public ArrayList<StudentBaseModel> unselectedStudents = new ArrayList<>();
    public String selectedFilters = null;
    /**
     * Becomes the S_C_GST value as soon as setupGstBottomSheet checks the first radio button,
     * because the group listener is already registered at that point.
     */
    public int gstType;
    /**
     * Holds the first help video whose type is FEE_PAYMENT, or stays null if none matches.
     */
    public HelpVideoData helpVideo = null;
    /**
     * Stays -1 until settings are loaded; it is the id sent with updateEzEmiStatus.
     */
    public int feeSettingsId = -1;
    public int orgEmiAllowed = AppConstants.EmiAllowedState.NOT_ALLOWED;
    /**
     * The value -1 is both the value before settings load and the value that
     * isEzCreditNotConfigured and updateEzCreditView treat as not configured.
     */
    public int ezEmiAvailable = -1;
    public String ezEmiMessage = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before ButterKnife binds in setupInjection, and injection
        // has to finish before setupViews uses the presenter.
        setContentView(R.layout.activity_fee_record);
        setupInjection();
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including on return from the child screens, so the EMI settings
        // are current; the result arrives in onFeeSettingsLoaded.
        presenter.fetchFeeSettings(presenter.getRequestParams());
    }

    @Override
    public void onDestroy() {
        if (presenter != null) presenter.onDetach();
        super.onDestroy();
    }

    public final void setupInjection() {
        // Views are bound first, then the presenter is injected and attached to this view.
        setUnbinder(ButterKnife.bind(this));
        getComponent().inject(this);
        presenter.onAttach(this);
    }

    public final void setupViews() {
        // Fills the currency symbol from the data manager into the discount label.
        tvDiscountAdjustment.setText(String.format(getString(R.string.str_enter_discount), presenter.getDataManager().getCurrencySymbol()));
        setupToolbar();
        setupGstBottomSheet();
        setupHandlingChargeSpinner();
        // Seeds the joining date with the current date and time; the date picker changes only the
        // date fields, so this time of day is kept in the joining date and in every due date.
        presenter.setCalendar(Calendar.getInstance());
        setupHelpVideos();
        tvEmiSchemes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FeeRecordActivity.this, EzCreditSchemesActivity.class));
            }
        });
    }

    public final void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(co.valmera.app.R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setTitle(R.string.payment_record);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public final void setupGstBottomSheet() {
        gstDialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.layout_bottom_sheet_4_radio_buttons, null);
        TextView tv_header = (TextView) view.findViewById(co.valmera.app.R.id.tv_header);
        RadioGroup radioGroup = (RadioGroup) view.findViewById(co.valmera.app.R.id.radio_group);
        RadioButton radioButtonZero = (RadioButton) view.findViewById(R.id.radio_btn_zero);
        RadioButton radioButtonOne = (RadioButton) view.findViewById(R.id.radio_btn_one);
        RadioButton radioButtonTwo = (RadioButton) view.findViewById(R.id.radio_btn_two);
        RadioButton radioButtonThree = (RadioButton) view.findViewById(R.id.radio_btn_three);

        // Set text values and other visual properties
        tv_header.setText(R.string.activity_fee_record_tv_gst_label_text);
        // Only two options are used, so the third and fourth buttons are hidden.
        radioButtonZero.setText(AppConstants.GstType.S_C_GST.getName());
        radioButtonOne.setText(AppConstants.GstType.IGST.getName());
        radioButtonTwo.setVisibility(View.GONE);
        radioButtonThree.setVisibility(View.GONE);
        // Registered before setChecked so that the initial check runs onGstTypeChecked and sets
        // gstType and the label.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> onGstTypeChecked(group, checkedId));
        radioButtonZero.setChecked(true);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(view1 -> onGstCancelClicked(view1));
        gstDialog.setContentView(view);
    }

    public final void setupHelpVideos() {
        // When the presenter returns no list, the help panel keeps its layout visibility and gets
        // no click listener.
        if (presenter.getHelpVideos() != null) {
            for (HelpVideoData helpVideoData : presenter.getHelpVideos()) {
                // Null entries are skipped; the loop stops at the first FEE_PAYMENT match.
                if (helpVideoData != null && helpVideoData.getType().equals(AppConstants.HelpVideoType.FEE_PAYMENT.getValue())) {
                    helpVideo = helpVideoData;
                    break;
                }
            }
            // The panel is shown only when a matching video exists and the presenter allows help
            // videos.
            if (helpVideo != null && presenter.shouldShowHelpVideos()) {
                ll_help_videos.setVisibility(View.VISIBLE);
                TextView tv_help_text = ll_help_videos.findViewById(R.id.tv_help_text);
                //noinspection ConstantConditions
                tv_help_text.setText(helpVideo.getButtonText());
            } else ll_help_videos.setVisibility(View.GONE);
            // The listener is set even when the panel is hidden.
            ll_help_videos.setOnClickListener(view -> onHelpVideoClicked(view));
        }
    }

    private void onHelpVideoClicked(View view) {
        DeeplinkNavigator.DeepLinkHandler.openHelpVideo(this, helpVideo);
    }

    private void onGstTypeChecked(RadioGroup group, int checkedId) {
        // Any other id leaves gstType unchanged, but the label is still refreshed and the sheet
        // dismissed.
        switch (checkedId) {
            case R.id.radio_btn_one:
                gstType = AppConstants.GstType.IGST.getValue();
                break;

            case R.id.radio_btn_zero:
                gstType = AppConstants.GstType.S_C_GST.getValue();
                break;

            default:
                break;
        }
        // Converts the stored value back to its GstType to get the display name.
        tv_gst_type.setText(AppConstants.GstType.valueOfGST(gstType).getName());
        gstDialog.dismiss();
    }

    private void onGstCancelClicked(View view) {
        gstDialog.dismiss();
    }

    public final void setupHandlingChargeSpinner() {
        // The adapter holds the enum constants themselves, which is why proceedToInstalments can
        // cast getSelectedItem back to HandlingChargePayer.
        ArrayAdapter<AppConstants.HandlingChargePayer> arrayAdapter =
                new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, AppConstants.HandlingChargePayer.values());
        spinner_handling_charge.setAdapter(arrayAdapter);
        spinner_handling_charge.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                FeeRecordActivity.this.hideKeyboard();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                FeeRecordActivity.this.hideKeyboard();
            }
        });
        // Preselects BY_STUDENT by its index.
        spinner_handling_charge.setSelection(AppConstants.HandlingChargePayer.BY_STUDENT.getIndex());
    }

    @OnClick(R.id.btn_next)
    public void onNextClicked() {
        // Checks run in order and only the first failure shows a snackbar. Student, date and
        // structure are detected by comparing each label with its placeholder string.
        if (tv_student_name.getText().equals(getString(R.string.text_select_student)))
            showMessageSnackbar(getString(R.string.student_select));
        else if (TextUtils.isEmpty(et_transaction_name.getText()))
            showMessageSnackbar(getString(R.string.enter_transaction_name));
        else if (tv_select_date.getText().equals(getString(R.string.select_date)))
            showMessageSnackbar(getString(R.string.select_joining_date));
        else if (tv_fee_structure.getText().equals(getString(R.string.text_select_structure)))
            showMessageSnackbar(getString(R.string.select_structure));
        else if (!TextUtils.isEmpty(et_discount.getText())) {
            // The discount must be strictly below the structure amount. For example, with an
            // amount of 10000 a discount of 10000 is rejected and 9999 goes on.
            if (presenter.getFeeStructure().getAmount() > (Integer.parseInt(String.valueOf(et_discount.getText())))) {
                proceedToInstalments();
            } else showMessageSnackbar(getString(R.string.discount_can_not_be_greater_than_structure_amount));
        } else proceedToInstalments();
    }

    @OnClick(R.id.ll_select_gst)
    public void onSelectGstTypeClicked() {
        if (gstDialog != null) gstDialog.show();
    }

    public static void refreshSelectedDate(FeeRecordActivity feeRecordActivity) {
        feeRecordActivity.updateSelectedDate();
    }

    @OnClick(R.id.tv_select_date)
    public void onSelectDateClicked() {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        // Opens the picker on the presenter calendar's current date.
        datePickerFragment.setDate(presenter.getCalendar().get(Calendar.YEAR),
                presenter.getCalendar().get(Calendar.MONTH),
                presenter.getCalendar().get(Calendar.DAY_OF_MONTH));
        datePickerFragment.setMinDate(0);
        datePickerFragment.setListener(new DatePickerListener() {
            @Override
            public void onDateSet(int year, int month, int dayOfMonth) {
                // Only year, month and day are written, so the hour and minute from setupViews are
                // kept.
                presenter.getCalendar().set(Calendar.YEAR, year);
                presenter.getCalendar().set(Calendar.MONTH, month);
                presenter.getCalendar().set(Calendar.DAY_OF_MONTH, dayOfMonth);
                refreshSelectedDate(FeeRecordActivity.this);
            }
        });
        datePickerFragment.show(getSupportFragmentManager(), DatePickerFragment.TAG);
    }

    @OnClick(R.id.ll_student_ids)
    public void onSelectStudentClicked() {
        Intent i = new Intent(this, StudentListActivity.class);
        // Passes the current selection so the list can show it again; the result comes back under
        // request code 5742.
        i.putParcelableArrayListExtra("param_selected_items", selectedStudents);
        i.putParcelableArrayListExtra("param_unselected_items", unselectedStudents);
        i.putExtra("param_is_al_selected", allSelectedState);
        i.putExtra("param_selected_filters", selectedFilters);
        startActivityForResult(i, 5742);
    }

    @OnClick(R.id.ll_select_fee_structure)
    public void onSelectFeeStructureClicked() {
        openFeeStructureSelection();
    }

    public final void updateSelectedDate() {
        tv_select_date.setText(StringUtils.formatDate(presenter.getCalendar().getTime(), DateUtils2.DISPLAY_DATE_FORMAT));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Student result: the returned lists replace the local fields, and the same values are
        // pushed to the presenter, which proceedToInstalments reads later.
        if (requestCode == 5742 && resultCode == RESULT_OK && data != null) {
            selectedStudents = data.getParcelableArrayListExtra("param_selected_items");
            unselectedStudents = data.getParcelableArrayListExtra("param_unselected_items");
            allSelectedState = data.getIntExtra("param_is_al_selected", 0);
            selectedFilters = data.getStringExtra("param_selected_filters");
            // Setting this label to the returned selection text is what lets onNextClicked's
            // student check pass.
            tv_student_name.setText(data.getStringExtra("param_selection_text"));
            presenter.setSelectedStudents(selectedStudents);
            presenter.setDeselectedStudents(unselectedStudents);
            presenter.setIsAllSelected(allSelectedState);
            presenter.setFilterString(selectedFilters);
        } else if (requestCode == 1234) {
            if (resultCode == RESULT_OK && data != null) {
                presenter.setFeeStructure(data.getParcelableExtra("param_selected_item"));
                tv_fee_structure.setText(presenter.getFeeStructure().getName());
                if (presenter.getFeeStructure().getTaxType() != AppConstants.TaxType.NO_TAX.getValue()) {
                    tv_gst_label.setVisibility(View.VISIBLE);
                    tv_gst_type.setVisibility(View.VISIBLE);
                } else {
                    tv_gst_label.setVisibility(View.GONE);
                    tv_gst_type.setVisibility(View.GONE);
                }
                // Selecting a structure resets the checkbox: it is checked only when the org
                // allows EMI, EzCred is enabled and the structure allows EzEMI, and unchecked in
                // every other case.
                if (orgEmiAllowed == AppConstants.EmiAllowedState.ALLOWED && ezEmiAvailable == AppConstants.EzCredStatus.ENABLED
                        && presenter.getFeeStructure().getEzEMIAllowed() == AppConstants.YesNo.YES.getValue()) {
                    cbAllowEzCredit.setChecked(true);
                } else cbAllowEzCredit.setChecked(false);
            } else if (resultCode == RESULT_CANCELED && data != null) {
                ArrayList<FeeStructure> feeStructureArrayList = data.getParcelableArrayListExtra("param_selectable_list");
                presenter.setSelectableStructures(feeStructureArrayList);
            }
        } else if (requestCode == 13222 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSessionExpired() {
        finish();
    }

    public final void proceedToInstalments() {
        // The EzCred checks apply only when EMI is allowed, EzCred is enabled and the box is
        // checked.
        if (orgEmiAllowed == AppConstants.EmiAllowedState.ALLOWED && ezEmiAvailable == AppConstants.EzCredStatus.ENABLED) {
            if (cbAllowEzCredit.isChecked()) {

                // The net fee is the structure amount minus the discount (0 when empty) and must
                // be at least 15000. For example, 20000 − 6000 = 14000 shows the toast and stops.
                if (presenter.getFeeStructure().getAmount() - (TextUtils.isEmpty(et_discount.getText()) ? 0 :
                        Integer.parseInt(String.valueOf(et_discount.getText())))
                        < 15000.0) {
                    showToast(R.string.ezcred_not_applicable_for_fees_than_15000);
                    return;
                }

                // EzCred also requires a structure with exactly one instalment.
                if(presenter.getFeeStructure().getInstalments().size() != 1) {
                    showMessageSnackbar(getString(R.string.ezcred_applicable_only_installment_is_1));
                    return;
                }
            }
        }

        // Uses the same three conditions as above to give YES, and NO otherwise; this flag goes on
        // the record and on every instalment.
        int getEzCredActiveValue = (orgEmiAllowed == AppConstants.EmiAllowedState.ALLOWED && ezEmiAvailable == AppConstants.EzCredStatus.ENABLED
                && cbAllowEzCredit.isChecked()) ? AppConstants.YesNo.YES.getValue() : AppConstants.YesNo.NO.getValue();

        FeeRecord feeRecord = new FeeRecord();
        // Sets -1 as the id for a record built on this screen.
        feeRecord.setId(-1);
        feeRecord.setLocalSelectedStudents(presenter.getSelectedStudents());
        feeRecord.setLocalDeselectedStudents(presenter.getDeselectedStudents());
        feeRecord.setLocalIsAllSelected(presenter.getIsAllSelected());
        feeRecord.setLocalFilterString(presenter.getFilterString());
        feeRecord.setStructureId(presenter.getFeeStructure().getId());
        feeRecord.setName(String.valueOf(et_transaction_name.getText()).trim());
        feeRecord.setTaxType(presenter.getFeeStructure().getTaxType());
        feeRecord.setEzEMIActive(getEzCredActiveValue);
        // A NO_TAX structure stores -1 as its GST type; otherwise the radio choice is stored.
        if (presenter.getFeeStructure().getTaxType() == AppConstants.TaxType.NO_TAX.getValue())
            feeRecord.setGstType(-1);
        else feeRecord.setGstType(gstType);
        // When the field is empty the discount is not set here; the lines below read it back
        // through getDiscount.
        if (!TextUtils.isEmpty(et_discount.getText()))
            feeRecord.setDiscount(Integer.parseInt(String.valueOf(et_discount.getText())));
        feeRecord.setNumberOfInstalments(presenter.getFeeStructure().getInstalments().size());
        String selectedDateTime = StringUtils.formatDate(presenter.getCalendar().getTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        selectedDateTime = DateUtils2.INSTANCE.convertDate(selectedDateTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        feeRecord.setDateOfJoining(selectedDateTime);
        // calculate and set instalments
        feeRecord.setInstalments(buildFeeRecordInstalments(feeRecord.getDiscount(), getEzCredActiveValue));
        // For example, an amount of 20000 with a discount of 1000 gives 19000.
        feeRecord.setDiscountedAmount((int) presenter.getFeeStructure().getAmount() - feeRecord.getDiscount());
        // The payer type is stored as 1 for BY_STUDENT and 0 for any other spinner choice.
        if ((AppConstants.HandlingChargePayer) (spinner_handling_charge.getSelectedItem()) == AppConstants.HandlingChargePayer.BY_STUDENT) {
            feeRecord.setHandlingFeePayerType(1);
        } else feeRecord.setHandlingFeePayerType(0);
        Intent intent = new Intent(this, PaymentsInstallmentsActivity.class);
        intent.putExtra("param_fee_record", feeRecord);
        // Request code 13222 leads to the branch in onActivityResult that finishes this screen on
        // success.
        startActivityForResult(intent, 13222);
    }

    public final ArrayList<FeeRecordInstalment> buildFeeRecordInstalments(int discountInput, int getEzCredState) {
        // Produces one discount share per structure instalment, with the remainder added to the
        // first share.
        ArrayList<Integer> instalDiscounts = splitAmountAcrossInstalments(discountInput, presenter.getFeeStructure().getInstalments().size());
        ArrayList<FeeRecordInstalment> feeRecordInstalments = new ArrayList<>();
        for (int i = 0; i < presenter.getFeeStructure().getInstalments().size(); i++) {
            StructureInstalment structureInstalment = presenter.getFeeStructure().getInstalments().get(i);
            FeeRecordInstalment feeRecordInstalment = new FeeRecordInstalment();
            // For example, instalments of 6000 and 4000 with a discount of 1001 get shares of 501
            // and 500, giving 5499 and 3500.
            feeRecordInstalment.setDiscountedAmount(structureInstalment.getAmount() - instalDiscounts.get(i));
            String dueDate = computeInstalmentDueDate(structureInstalment);
            feeRecordInstalment.setDueDate(dueDate);
            // Every instalment carries the same EzEMI flag as the record.
            feeRecordInstalment.setEzEMIActive(getEzCredState);
            feeRecordInstalments.add(feeRecordInstalment);
        }
        return feeRecordInstalments;
    }

    public final String computeInstalmentDueDate(StructureInstalment structureInstalment) {
        // Maps the instalment's trigger to an InstalmentTrigger to choose how the due date is
        // offset.
        AppConstants.InstalmentTrigger instalTrigger = AppConstants.InstalmentTrigger.valueOf(structureInstalment.getTrigger());
        Calendar calendar = Calendar.getInstance();
        // Copies the presenter's time into a new Calendar so that the add calls below do not move
        // the joining date.
        calendar.setTime(presenter.getCalendar().getTime());
        switch (instalTrigger) {
            case NUMBER_OF_DAYS_AFTER_DOJ:
                // For example, a joining date of 10 January with a trigger value of 30 gives 9
                // February.
                calendar.add(Calendar.DAY_OF_MONTH, structureInstalment.getTriggerValue());
                break;

            case NUMBER_OF_MONTHS_AFTER_DOJ:
                // Calendar.add clamps the day to the target month, so 31 January plus one month
                // falls on the last day of February.
                calendar.add(Calendar.MONTH, structureInstalment.getTriggerValue());
                break;

            // Any other trigger makes the due date the joining date itself.
            default:
                break;
        }
        return StringUtils.formatDate(calendar.getTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    }

    /**
     * Method will return list containing division of amount for each instalment
     * if any remainder is also present then it is added to first instalment
     */
    public final ArrayList<Integer> splitAmountAcrossInstalments(int input, int noOfInstal) {
        // With zero instalments the loop never runs and the list stays empty, so no division takes
        // place.
        ArrayList<Integer> splitAmounts = new ArrayList<>(noOfInstal);
        for (int i = 0; i < noOfInstal; i++) {
            // For example, input 10 over 3 instalments gives 3 each with remainder 1, so the list
            // is [4, 3, 3] and its sum stays 10.
            int eachAmount = input / noOfInstal;
            int remainder = input % noOfInstal;
            if (i == 0) eachAmount += remainder;
            splitAmounts.add(eachAmount);
        }
        return splitAmounts;
    }

    @Override
    public void onFeeSettingsLoaded(FeeSettingsModel feeSettingsModel) {
        // Stores the settings values that the EzCred checks, the structure picker header and the
        // enable request rely on.
        feeSettingsId = feeSettingsModel.getFeeSettings().getId();
        this.orgEmiAllowed = feeSettingsModel.getFeeSettings().getOrgEMIAllowed();
        this.ezEmiAvailable = feeSettingsModel.getFeeSettings().getEzEMIAvailable();
        this.ezEmiMessage = feeSettingsModel.getFeeSettings().getEzEMIMsg();
        // The message text is set before the view update so the learn-more row has text whenever
        // it is shown.
        setEzCreditLearnMoreText(ezEmiMessage);
        updateEzCreditView(orgEmiAllowed, ezEmiAvailable);
    }

    public final boolean isEzCreditNotConfigured() {
        // True when the org allows EMI but EzCred has no status yet; the result is sent to the
        // structure picker as its header flag.
        return orgEmiAllowed == AppConstants.EmiAllowedState.ALLOWED && ezEmiAvailable == -1;
    }

    public final void updateEzCreditView(int orgEmiAllowed, int ezEmiAvailable) {
        // Nothing changes when the org does not allow EMI; each status is checked on its own, and
        // a value matching none of them changes no view.
        if (orgEmiAllowed == AppConstants.EmiAllowedState.ALLOWED) {
            if (ezEmiAvailable == AppConstants.EzCredStatus.ENABLED)
                showEzCreditEligible();
            if (ezEmiAvailable == AppConstants.EzCredStatus.DISABLED)
                showEzCreditTurnedOff();
            if (ezEmiAvailable == -1)
                llEzCreditLearnMore.setVisibility(View.VISIBLE);
        }
    }

    public final void setEzCreditLearnMoreText(String ezEmiMsg) {
        // A null or empty message is replaced by two joined string resources.
        String ezEmiText = TextUtils.isEmpty(ezEmiMsg) ? getString(R.string.ezcred_allows_you_the_flexibility) +
                getString(R.string.student_upfront_while_they_pay_in_easy_instalments) : ezEmiMsg;
        tvEzCreditLearnMore.setText(ezEmiText);
        tvEzCreditLearnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.openEzCreditLearnMore(null);
            }
        });
    }

    public final void showEzCreditEligible() {
        // The checkbox is enabled and the container shown, and the status line shows the 15000
        // minimum.
        llEzCreditLearnMore.setVisibility(View.GONE);
        llEzCreditContainer.setVisibility(View.VISIBLE);
        cbAllowEzCredit.setEnabled(true);
        tvEzCredStatus.setText(R.string.not_applicable_on_fee_less_than_15000);
        // Only checks the box when a structure that allows EzEMI is already chosen; it never
        // unchecks it.
        if (presenter.getFeeStructure() != null) {
            if (presenter.getFeeStructure().getEzEMIAllowed() == AppConstants.YesNo.YES.getValue())
                cbAllowEzCredit.setChecked(true);
        }
    }

    public final void showEnableEzCreditDialog() {
        // The confirmation appears only when ezEmiAvailable is 0.
        if (ezEmiAvailable == 0) {
            new ConfirmDialog(this, 3, R.drawable.ic_publish_dialog,
                    getString(R.string.ezcred_emi_services),
                    getString(R.string.are_you_sure_ypu_want_to_turn_on_ezcrd_emi_services),
                    getString(R.string.yes_turn_it_on),
                    new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm(int dialogType) {
                            // Sends the feeSettingsId from the last settings load together with
                            // the ENABLED status.
                            presenter.updateEzEmiStatus(feeSettingsId, AppConstants.EzCredStatus.ENABLED, presenter.getRequestParams());
                        }

                        @Override
                        public void onCancel(int dialogType) {

                        }
                    }, true, getString(R.string.cancel_caps),
                    true).show();
        }
    }

    public final void showEzCreditTurnedOff() {
        llEzCreditLearnMore.setVisibility(View.GONE);
        llEzCreditContainer.setVisibility(View.VISIBLE);
        // The checkbox is disabled; tapping the container or the status text opens the enable
        // dialog instead.
        cbAllowEzCredit.setEnabled(false);
        llEzCreditContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openEzCreditDialog(FeeRecordActivity.this);
            }
        });
        // The resource is read with its styling so that the Annotation spans defined in the string
        // resource can be found.
        final SpannedString ss = (SpannedString) getText(R.string.you_have_turned_off_ezcred_services);
        final SpannableStringBuilder sb = new SpannableStringBuilder(ss); // the text you want to spannify
        Annotation[] annotations = ss.getSpans(0, ss.length(), Annotation.class);
        if (annotations != null && annotations.length > 0) {
            for (final Annotation annotation : annotations) { // iterate through all "annotations"
                // Each annotation keyed "click" gets an underlined, link-coloured span over the
                // same range; the builder is a copy of ss, so the offsets match.
                if (annotation.getKey().equals("click"))
                    sb.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(true);
                            ds.setColor(ContextCompat.getColor(FeeRecordActivity.this, R.color.link));
                        }

                        @Override
                        public void onClick(View view) {
                        }
                    }, ss.getSpanStart(annotation), ss.getSpanEnd(annotation), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tvEzCredStatus.setText(sb);
        // Taps on the status text are handled by this listener, which opens the enable dialog.
        tvEzCredStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openEzCreditDialog(FeeRecordActivity.this);
            }
        });
    }

    public static void openEzCreditDialog(FeeRecordActivity feeRecordActivity) {
        feeRecordActivity.showEnableEzCreditDialog();
    }

    public final void openFeeStructureSelection() {
        Intent intent = new Intent(this, SelectActivity.class);
        // Passes the current structure so the picker can mark it as selected. The header flag and
        // message come from the loaded fee settings, and request code 1234 routes the result back
        // to onActivityResult.
        intent.putExtra("param_selected_item", presenter.getFeeStructure());
        intent.putExtra("param_add_option_type", AppConstants.AddOptionType.Structure);
        intent.putExtra("param_add_option_id", 0);
        intent.putExtra("PARAM_IS_FEE_STRUCTURE_SELECTION", true);
        intent.putExtra("PARAM_TO_SHOW_HEADER", isEzCreditNotConfigured());
        intent.putExtra("PARAM_HEADER_TEXT", ezEmiMessage);
        startActivityForResult(intent, 1234);
    }
}
