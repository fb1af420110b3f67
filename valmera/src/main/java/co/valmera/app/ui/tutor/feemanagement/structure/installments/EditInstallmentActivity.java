/*
 * Lets the user edit one fee installment passed in by intent: its amount and its trigger, which is
 * the joining date or a count of months or days after it. While the amount is typed, the tax and
 * total are shown live. onCreate reads the installment, its list index and the tax settings, then
 * binds views and fills them. populateFields builds the trigger bottom sheet before it writes the
 * saved amount and count. Saving from the menu validates the inputs. It writes them into the same
 * installment object and returns it with its index as RESULT_OK.
 */
package co.valmera.app.ui.tutor.feemanagement.structure.installments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valmera.app.R;
import co.valmera.app.data.model.payments.structure.StructureInstalment;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.utils.AppConstants;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Locale;

public class EditInstallmentActivity extends BaseActivity {

  @BindView(R.id.toolbar)
  public Toolbar toolbar;

  @BindView(R.id.et_fee_amount)
  public EditText et_fee_amount;

  @BindView(R.id.tv_tax_amount_label)
  public TextView tv_tax_amount_label;
  @BindView(R.id.tv_tax_amount)
  public TextView tv_tax_amount;
  @BindView(R.id.tv_trigger_date)
  public TextView tv_trigger_date;
  @BindView(R.id.et_num_days_months)
  public EditText et_num_days_months;
  @BindView(R.id.tv_total_amount)
  public TextView tv_total_amount;
  @BindView(R.id.tv_no_of_days_months)
  public TextView tv_no_of_days_months;
  @BindView(R.id.ll_no_of_days_months)
  public LinearLayout ll_no_of_days_months;

  /**
   * Returned unchanged in the result so the caller knows which list entry was edited.
   */
  public int installmentIndex;
  public BottomSheetDialog triggerDateSheet;
  /**
   * Defaults to NO; saveInstallment applies the minimum-fee rule only when this equals 1.
   */
  public int taxType, ezEmiAllowed = AppConstants.YesNo.NO.getValue();
  /**
   * A percentage: updateTaxAndTotal uses it as taxValue / 100 * amount.
   */
  public float taxValue;
  /**
   * Mutated in place: the trigger sheet sets its trigger code, and saveInstallment sets the amount
   * and count before sending it back.
   */
  public StructureInstalment installment;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_installment);

    // The four required extras must all be present; PARAM_EZ_EMI_ALLOWED is optional and falls
    // back to NO.
    if (getIntent().hasExtra("PARAM_INDEX")
        && getIntent().hasExtra("PARAM_INSTALLMENT") && getIntent().hasExtra("PARAM_TAX_TYPE")
        && getIntent().hasExtra("PARAM_TAX_VALUE")) {
      taxType = getIntent().getIntExtra("PARAM_TAX_TYPE", -1);
      taxValue = getIntent().getFloatExtra("PARAM_TAX_VALUE", 0);
      installmentIndex = getIntent().getIntExtra("PARAM_INDEX", -1);
      installment = getIntent().getParcelableExtra("PARAM_INSTALLMENT");
      ezEmiAllowed = getIntent().getIntExtra("PARAM_EZ_EMI_ALLOWED", AppConstants.YesNo.NO.getValue());
      // bindViews must come first, because populateFields writes into the bound views.
      bindViews();
      populateFields();
    } else {
      // Any missing required extra closes the screen with no result set.
      showToast(getString(R.string.error_displaying_data));
      finish();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_single_option, menu);
    menu.findItem(R.id.option_1).setTitle(R.string.save);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The home arrow leaves like back, without calling setResult, so the caller gets
    // RESULT_CANCELED and the installment is not saved.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }

    if (item.getItemId() == R.id.option_1) {
      saveInstallment();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Checks run in order: empty count first, then the amount. Empty or unparseable amount text
   * becomes 0 and so fails the "amount < 1" check; for example "abc" yields the fee amount
   * message. Only when both checks pass does the installment change.
   */
  public final void saveInstallment() {
    double amount;
    try {
      amount = Double.parseDouble(et_fee_amount.getText().toString());
    } catch (NumberFormatException e) {
      amount = 0;
    }
    if (TextUtils.isEmpty(et_num_days_months.getText().toString())) {
      showMessageSnackbar(getString(R.string.check_no_of_days_months));
    } else if (amount < 1) {
      showMessageSnackbar(getString(R.string.check_fee_amount));
    } else {
      // EzCred EMI needs a fee of at least 15000
      if(ezEmiAllowed == 1) {
        String feesAmount = et_fee_amount.getText().toString();
        // The text is non-empty and numeric here, because the amount parsed to at least 1. For
        // example, 12000 is rejected while 15000 passes.
        if(TextUtils.isEmpty(feesAmount) || Float.parseFloat(feesAmount) < 15000.0F) {
          showMessageSnackbar(getString(R.string.ezcred_not_applicable_for_fees_than_15000));
          return;
        }
      }
      installment.setAmount(amount);
      // For a joining-date trigger the sheet set this field to "0", so that case stores 0.
      installment.setTriggerValue(Integer.parseInt(et_num_days_months.getText().toString()));
      setResult(Activity.RESULT_OK, new Intent().putExtra("PARAM_INDEX", installmentIndex)
          .putExtra("PARAM_INSTALLMENT", installment));
      finish();
    }
  }

  public final void bindViews() {
    // ButterKnife.bind fills the @BindView fields and hooks onTriggerDateClicked; the returned
    // Unbinder is handed to setUnbinder.
    setUnbinder(ButterKnife.bind(this));
    getComponent().inject(this);
  }

  public final void setupToolbar() {
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
    setSupportActionBar(toolbar);
    getSupportActionBar().setTitle(R.string.edit_instalment);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  /**
   * The change listener is attached before the installment's current trigger is checked. Checking
   * that radio button therefore runs the listener once on setup. That sets tv_trigger_date,
   * re-sets the same trigger code, applies the count field's visibility and dismisses the
   * not-yet-shown sheet.
   */
  public final void setupTriggerDateSheet() {
    triggerDateSheet = new BottomSheetDialog(this);
    @SuppressLint("InflateParams") View sheetView = getLayoutInflater().inflate(R.layout.layout_bottom_sheet_trigger_date, null);
    final RadioGroup triggerDateGroup = sheetView.findViewById(R.id.radio_group_trigger_date);
    final RadioButton dateOfJoining = sheetView.findViewById(R.id.radio_btn_doj);
    final RadioButton numberOfMonthsAfterDateOfJoining = sheetView.findViewById(R.id.radio_btn_doj_months);
    final RadioButton numberOfDaysAfterDateOfJoining = sheetView.findViewById(R.id.radio_btn_doj_days);
    dateOfJoining.setText(AppConstants.InstalmentTrigger.DATE_OF_JOINING.getName());
    numberOfMonthsAfterDateOfJoining.setText(AppConstants.InstalmentTrigger.NUMBER_OF_MONTHS_AFTER_DOJ.getName());
    numberOfDaysAfterDateOfJoining.setText(AppConstants.InstalmentTrigger.NUMBER_OF_DAYS_AFTER_DOJ.getName());
    // Each case copies the button's label into tv_trigger_date and writes the matching trigger
    // code into the installment.
    triggerDateGroup.setOnCheckedChangeListener((group, checkedId) -> {
      switch (checkedId) {
        case R.id.radio_btn_doj: {
          tv_trigger_date.setText(dateOfJoining.getText());
          installment.setTrigger(AppConstants.InstalmentTrigger.DATE_OF_JOINING.getValue());
          break;
        }
        case R.id.radio_btn_doj_months: {
          tv_trigger_date.setText(numberOfMonthsAfterDateOfJoining.getText());
          installment.setTrigger(AppConstants.InstalmentTrigger.NUMBER_OF_MONTHS_AFTER_DOJ.getValue());
          break;
        }
        case R.id.radio_btn_doj_days: {
          tv_trigger_date.setText(numberOfDaysAfterDateOfJoining.getText());
          installment.setTrigger(AppConstants.InstalmentTrigger.NUMBER_OF_DAYS_AFTER_DOJ.getValue());
          break;
        }
        default:
          break;
      }
      // The day and month triggers need a count; the joining date itself does not
      if (checkedId == R.id.radio_btn_doj) {
        et_num_days_months.setText("0");
        et_num_days_months.setEnabled(false);
        ll_no_of_days_months.setVisibility(View.GONE);
        tv_no_of_days_months.setVisibility(View.GONE);
      } else if (checkedId == R.id.radio_btn_doj_months || checkedId == R.id.radio_btn_doj_days) {
        et_num_days_months.setEnabled(true);
        ll_no_of_days_months.setVisibility(View.VISIBLE);
        tv_no_of_days_months.setVisibility(View.VISIBLE);
      }
      triggerDateSheet.dismiss();
    });
    // If the stored trigger matches none of the three codes, no button is checked and the listener
    // does not run on setup.
    if (installment.getTrigger().equals(AppConstants.InstalmentTrigger.DATE_OF_JOINING.getValue()))
      dateOfJoining.setChecked(true);
    else if (installment.getTrigger().equals(AppConstants.InstalmentTrigger.NUMBER_OF_MONTHS_AFTER_DOJ.getValue()))
      numberOfMonthsAfterDateOfJoining.setChecked(true);
    else if (installment.getTrigger().equals(AppConstants.InstalmentTrigger.NUMBER_OF_DAYS_AFTER_DOJ.getValue()))
      numberOfDaysAfterDateOfJoining.setChecked(true);

    // Cancel only closes the sheet and leaves the trigger as it was.
    sheetView.findViewById(R.id.tv_cancel).setOnClickListener(v -> triggerDateSheet.dismiss());
    triggerDateSheet.setContentView(sheetView);
  }

  @OnClick(R.id.ll_trigger_date)
  public void onTriggerDateClicked() {
    // The sheet exists only after populateFields has run setupTriggerDateSheet.
    if (triggerDateSheet != null) {
      triggerDateSheet.show();
    }
  }

  public final void populateFields() {
    setupToolbar();
    setupTriggerDateSheet();
    // The amount is formatted with a dot decimal separator, so that later parsing with
    // Double.parseDouble accepts it in every locale.
    et_fee_amount.setText(String.format(Locale.US, "%.2f", installment.getAmount()));
    // Runs after setupTriggerDateSheet, so the stored count replaces any "0" the sheet's listener
    // wrote for a joining-date trigger.
    et_num_days_months.setText(String.valueOf(installment.getTriggerValue()));
    // Fills tax and total once from the stored amount; the watcher below updates them only on
    // later edits.
    updateTaxAndTotal(installment.getAmount());
    et_fee_amount.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Empty or unparseable text returns early, so the last shown tax and total stay until a
        // valid number is typed.
        if (TextUtils.isEmpty(s.toString())) {
          return;
        }
        try {
          updateTaxAndTotal(Double.parseDouble(s.toString()));
        } catch (NumberFormatException e) {
          return;
        }
      }
    });
  }

  @SuppressLint("SetTextI18n")
  public final void updateTaxAndTotal(Double amount) {
    if (amount == null) {
      return;
    }
    if (taxType == AppConstants.TaxType.NO_TAX.getValue()) {
      tv_tax_amount.setText("0");
      tv_total_amount.setText(String.format(Locale.getDefault(), "%.2f", amount));
      tv_tax_amount_label.setText(R.string.tax_amount);
    } else if (taxType == AppConstants.TaxType.FEES_INCLUDING_TAX.getValue()) {
      tv_tax_amount.setText(R.string.taxes_included);
      tv_total_amount.setText(String.format(Locale.getDefault(), "%.2f", amount));
      tv_tax_amount_label.setText(R.string.tax_amount_inc);
    } else if (taxType == AppConstants.TaxType.FEES_EXCLUDING_TAX.getValue()) {
      // The inner format uses Locale.US so Float.valueOf can parse its dot separator, while the
      // displayed strings use the device locale.
      tv_tax_amount.setText(String.format(Locale.getDefault(), "%.2f", taxValue / 100 * amount));
      // The total adds the tax rounded to two decimals, the same value that is shown above.
      tv_total_amount.setText(String.format(Locale.getDefault(), "%.2f", amount + Float.valueOf(String.format(Locale.US, "%.2f", taxValue / 100 * amount))));
      tv_tax_amount_label.setText(R.string.tax_amount_exc);
    }
  }
}
