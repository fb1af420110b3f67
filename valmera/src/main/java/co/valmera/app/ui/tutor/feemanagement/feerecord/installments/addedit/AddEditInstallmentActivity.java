/*
 * Adds a new fee instalment or edits an existing one, and returns it to the calling instalments
 * screen as an activity result. onCreate reads the tax settings, the fee record's joining date,
 * the emi flag and an optional instalment from the intent, then initViews wires the toolbar, the
 * status spinner, the date picker bounds and a watcher that recomputes tax and total on every
 * amount edit. populateFields fills the form in edit mode. onDoneClicked validates the form,
 * writes the values onto the instalment and hands off to returnResult, which picks the result code
 * from isEditing.
 */
package co.valmera.app.ui.tutor.feemanagement.feerecord.installments.addedit;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valmera.app.R;
import co.valmera.app.data.model.payments.feerecord.FeeRecordInstalment;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.feemanagement.feerecord.installments.PaymentsInstallmentsActivity;
import co.valmera.app.utils.AppConstants;
import co.valmera.app.utils.StringUtils;

import g9.DatePickerFragment;

import java.util.Calendar;
import java.util.Locale;

import lg.DateUtils;

public class AddEditInstallmentActivity extends BaseActivity {

    @BindView(R.id.et_fee_amount)
    public EditText et_fee_amount;
    @BindView(R.id.tv_tax_amount_heading)
    public TextView tv_tax_amount_heading;
    @BindView(R.id.tv_tax_amount)
    public TextView tv_tax_amount;
    @BindView(R.id.tv_total_amount)
    public TextView tv_total_amount;
    @BindView(co.valmera.app.R.id.tv_select_date)
    public TextView tv_select_date;
    @BindView(R.id.et_notes)
    public EditText et_notes;
    @BindView(R.id.spinner_status)
    public Spinner spinner_status;

    public AppConstants.TaxType taxType;
    public float taxPercent;
    public String feeRecordDoj;

    public Calendar selectedDate, dojCalendar;
    public boolean isEditing;

    public FeeRecordInstalment instalment;
    public int ezEmiAvailable = AppConstants.YesNo.NO.getValue();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_installment);

        // The tax extra defaults to -1 to mark it missing, and the float is truncated to int
        // before the comparison. Any of the four checks failing closes the screen without setting
        // a result.
        if (getIntent() == null || getIntent().getSerializableExtra("param_tax_type") == null ||
                (int) getIntent().getFloatExtra("param_tax_amount", -1) == -1 || getIntent().getStringExtra("param_fee_record_doj") == null) {
            showToastRes(R.string.error);
            finish();
            return;
        }

        taxType = (AppConstants.TaxType) getIntent().getSerializableExtra("param_tax_type");
        taxPercent = getIntent().getFloatExtra("param_tax_amount", -1);
        feeRecordDoj = getIntent().getStringExtra("param_fee_record_doj");
        ezEmiAvailable = getIntent().getIntExtra("PARAM_IS_EZ_EMI_AVAILABLE", AppConstants.YesNo.NO.getValue());

        // Edit mode is decided only by whether an instalment was passed in. Everything later that
        // branches on isEditing depends on this.
        if (getIntent().getParcelableExtra("param_instalment") != null) {
            instalment = getIntent().getParcelableExtra("param_instalment");
            isEditing = true;
        } else {
            instalment = null;
            isEditing = false;
        }

        bindViews();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void bindViews() {
        // ButterKnife.bind fills the @BindView fields and registers the click handlers, and the
        // returned Unbinder goes to the base class.
        setUnbinder(ButterKnife.bind(this));
    }

    public void initDojCalendar() {
        dojCalendar = DateUtils.parseToCalendar(feeRecordDoj, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    }

    public void setupStatusSpinner() {
        ArrayAdapter<AppConstants.InstalmentStatus> adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item,
                AppConstants.InstalmentStatus.values());

        spinner_status.setAdapter(adapter);

        // Both callbacks only hide the keyboard. The chosen status is read once, from
        // getSelectedItem, when Done is pressed.
        spinner_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                hideKeyboard();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                hideKeyboard();
            }
        });
    }

    public void setupToolbar() {
        Toolbar toolbar = findViewById(co.valmera.app.R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close_cross);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.instalments);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void initViews() {
        setupToolbar();

        // The date starts as today, but tv_select_date stays empty until a date is picked or
        // populateFields runs. For a new instalment this makes onDoneClicked require an explicit
        // pick.
        selectedDate = Calendar.getInstance();

        // The spinner adapter must exist before populateFields calls setSelection on it.
        setupStatusSpinner();

        // dojCalendar must be set before the date picker opens, because it supplies the picker's
        // minimum date.
        initDojCalendar();

        // The watcher is added before populateFields, so the amount that populateFields sets in
        // edit mode also fires afterTextChanged and fills in the tax and total fields.
        et_fee_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = String.valueOf(s);
                // Clearing the amount resets tax and total to "0". Text that fails to parse, such
                // as ".", is caught and leaves the previous figures shown.
                if (TextUtils.isEmpty(text)) {
                    tv_tax_amount.setText("0");
                    tv_total_amount.setText("0");
                } else {
                    try {
                        double amount = Double.parseDouble(text);
                        updateTaxFields(AddEditInstallmentActivity.this, amount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });

        populateFields();
    }

    /**
     * Static pass-through to updateTaxAmounts on the given activity.
     */
    public static void updateTaxFields(AddEditInstallmentActivity context, double amount) {
        context.updateTaxAmounts(amount);
    }

    public void updateTaxAmounts(double amount) {
        // Only the exclusive-tax case adds tax to the amount; the other two show the entered
        // amount as the total. Figures are formatted with the default locale, so the decimal
        // separator can be a comma. A tax type matching none of the three branches leaves the
        // fields unchanged.
        if (taxType == AppConstants.TaxType.NO_TAX) {
            tv_tax_amount_heading.setText(AppConstants.TaxType.NO_TAX.getName());
            tv_tax_amount.setText("0");
            tv_total_amount.setText(String.format(Locale.getDefault(),"%.2f", amount));
        } else if (taxType == AppConstants.TaxType.FEES_INCLUDING_TAX) {
            tv_tax_amount_heading.setText(AppConstants.TaxType.FEES_INCLUDING_TAX.getName());
            tv_tax_amount.setText(R.string.taxes_included);
            tv_total_amount.setText(String.format(Locale.getDefault(),"%.2f", amount));
        } else if (taxType == AppConstants.TaxType.FEES_EXCLUDING_TAX) {
            tv_tax_amount_heading.setText(AppConstants.TaxType.FEES_EXCLUDING_TAX.getName());

            // With taxPercent 18 and amount 1000, taxAmount is 180.00 and the total shown is
            // 1180.00.
            double taxAmount = (taxPercent * amount) / 100.0;
            tv_tax_amount.setText(String.format(Locale.getDefault(),"%.2f", taxAmount));
            tv_total_amount.setText(String.format(Locale.getDefault(),"%.2f", (amount + taxAmount)));
        }
    }

    @OnClick(co.valmera.app.R.id.tv_select_date)
    public void onSelectDateTimeClicked() {
        clearFocusAndHideKeyboard();

        DatePickerFragment datePickerFragment = new DatePickerFragment();

        datePickerFragment.setDate(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        // Passes the fee record's joining date as the picker's minimum date, which keeps due dates
        // from falling before it.
        datePickerFragment.setMinDate(dojCalendar.getTimeInMillis());

        datePickerFragment.setOnDateSetListener(this::onDateSet);

        datePickerFragment.show(getSupportFragmentManager(), DatePickerFragment.TAG);
    }

    private void onDateSet(int year, int monthOfYear, int dayOfMonth) {
        // Only year, month and day are replaced. The time of day stays as it was in selectedDate:
        // the current time for a new instalment, or the parsed due-date time when editing.
        selectedDate.set(Calendar.YEAR, year);
        selectedDate.set(Calendar.MONTH, monthOfYear);
        selectedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        updateDateText();
    }

    public void updateDateText() {
        String dateString = StringUtils.formatDate(selectedDate.getTime(), DateUtils.DISPLAY_DATE_FORMAT);
        tv_select_date.setText(dateString);
    }

    public void populateFields() {
        if (isEditing) {
            // The amount field shows the instalment's discounted amount, which is also the value
            // onDoneClicked writes back.
            et_fee_amount.setText(String.valueOf(instalment.getDiscountedAmount()));
            et_notes.setText(instalment.getRemarks());
            spinner_status.setSelection(AppConstants.InstalmentStatus.findStatusByValue(instalment.getIsActive()).getIndex());
            // selectedDate is replaced with the stored due date, so the picker opens on that date.
            selectedDate = DateUtils.parseToCalendar(instalment.getDueDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            updateDateText();
        }
    }

    public void clearFocusAndHideKeyboard() {
        et_notes.clearFocus();
        et_fee_amount.clearFocus();
        hideKeyboard();
    }

    @OnClick(co.valmera.app.R.id.b_done)
    public void onDoneClicked() {
        // Checks run in order: amount present, date chosen, amount numeric. Each failure shows a
        // snackbar and keeps the screen open.
        if (TextUtils.isEmpty(et_fee_amount.getText())) {
            showMessageSnackbar(getString(R.string.enter_exclamation));
        } else if (TextUtils.isEmpty(tv_select_date.getText())) {
            showMessageSnackbar(getString(R.string.select_date_exclamation));
        } else {
            double amount;
            try {
                amount = Double.parseDouble(String.valueOf(et_fee_amount.getText()));
            } catch (NumberFormatException e) {
                showMessageSnackbar(getString(R.string.enter_exclamation));
                return;
            }

            if (!isEditing) {
                // Only new instalments get setExcludeDiscount(true). An edited instalment keeps
                // whatever value it already had.
                instalment = new FeeRecordInstalment();
                instalment.setExcludeDiscount(true);
            }

            instalment.setDiscountedAmount(amount);
            // The due date is written back in the same pattern that populateFields and
            // initDojCalendar parse.
            instalment.setDueDate(DateUtils.formatTime(selectedDate.getTime().getTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));

            // Remarks are set only when notes are non-empty. Clearing the notes while editing
            // therefore keeps the old remarks.
            if (!TextUtils.isEmpty(et_notes.getText())) {
                instalment.setRemarks(String.valueOf(et_notes.getText()));
            }

            // The spinner's enum is mapped to 1 for ACTIVE and 0 for anything else.
            if (((AppConstants.InstalmentStatus) spinner_status.getSelectedItem()) == AppConstants.InstalmentStatus.ACTIVE) {
                // Active
                instalment.setIsActive(1);
            } else {
                // Inactive
                instalment.setIsActive(0);
            }

            // When the emi option is on, amounts under 15000 are rejected and nothing is returned.
            // For example, 12000 shows the snackbar, while 15000 passes through to returnResult.
            if (ezEmiAvailable == 1) {
                String instalmentAmount = et_fee_amount.getText().toString();
                // Input such as "." never reaches this parse; the amount parse above has
                // already run on the same text.
                if (TextUtils.isEmpty(instalmentAmount) || Float.parseFloat(instalmentAmount) < 15000) {
                    showMessageSnackbar(getString(R.string.ezcred_not_applicable_for_fees_than_15000));
                } else {
                    returnResult();
                }
            } else {
                returnResult();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Closing through the toolbar sets no result, so the caller gets Android's default
                // cancelled result.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    public void returnResult() {
        Intent returnIntent = new Intent();

        returnIntent.putExtra("param_instalment", instalment);

        if (isEditing) {
            // The list position is echoed back so the caller can replace the edited row. It falls
            // back to 0 if the caller did not send one.
            int position = getIntent().getIntExtra("param_list_pos", 0);
            returnIntent.putExtra("param_list_pos", position);
            setResult(PaymentsInstallmentsActivity.RESULT_CODE_INSTALMENT_UPDATED, returnIntent);
        } else {
            setResult(PaymentsInstallmentsActivity.RESULT_CODE_INSTALMENT_ADDED, returnIntent);
        }

        finish();
    }
}
