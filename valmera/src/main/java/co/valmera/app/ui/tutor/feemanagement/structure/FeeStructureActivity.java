/*
 * Collects the settings for a fee structure and hands the built FeeStructure to
 * StructureInstallmentsActivity. The settings are a template name, fee amount, tax option,
 * instalment count, auto-structure flag, batch selection and an EzCred EMI opt-in. A structure
 * passed in the intent puts the screen in edit mode: the inputs are pre-filled, and unchanged
 * amounts can reuse the stored instalments. The injected presenter supplies the tax rate,
 * organisation id and batch names, and calls back with fee settings and batch lists; fee settings
 * are requested again on every resume. When the instalments screen returns success, its structure
 * is passed back to this screen's caller and the activity finishes.
 */
package co.valmera.app.ui.tutor.feemanagement.structure;

import android.content.Intent;
import android.os.Bundle;
import android.text.Annotation;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.batch.list.GetBatchesModel;
import co.valmera.app.data.model.payments.settings.FeeSettingsModel;
import co.valmera.app.data.model.payments.structure.FeeStructure;
import co.valmera.app.data.model.payments.structure.StructureInstalment;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.utils.multiitemselector.SelectMultiItemActivity;
import co.valmera.app.ui.tutor.feemanagement.ezcredit.schemes.EzCreditSchemesActivity;
import co.valmera.app.ui.tutor.feemanagement.structure.installments.StructureInstallmentsActivity;
import co.valmera.app.utils.AppConstants;

import feestructure.FeeStructurePresenter;
import feestructure.FeeStructureView;

import dialogs.ConfirmDialog;
import dialogs.ConfirmDialogFragment;

import listeners.ConfirmDialogListener;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Acts as the view for FeeStructurePresenter, so the presenter's callbacks (fee settings, fetched
 * batches, session expiry) arrive here. It must be attached in setupInjection and detached in
 * onDestroy.
 */
public class FeeStructureActivity extends BaseActivity implements FeeStructureView {

    @Inject
    public FeeStructurePresenter<FeeStructureView> presenter;

    @BindView(R.id.et_template_name)
    public EditText et_template_name;

    @BindView(R.id.et_fee_amount)
    public EditText et_fee_amount;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.tv_total_amount)
    public TextView tv_total_amount;

    @BindView(R.id.tv_tax_option)
    public TextView tv_tax_option;

    @BindView(R.id.et_num_installments)
    public EditText et_num_installments;

    @BindView(R.id.spinner_installment_number)
    public Spinner spinner_installment_number;

    @BindView(R.id.btn_create_installments)
    public Button btn_create_installments;

    @BindView(R.id.ll_tax_option)
    public View ll_tax_option;

    @BindView(R.id.ll_batches)
    public View ll_batches;

    @BindView(R.id.sw_auto_fee_structure)
    public SwitchCompat sw_auto_fee_structure;

    @BindView(R.id.tv_installment_number_label)
    public TextView tv_installment_number_label;

    @BindView(R.id.tv_batches)
    public TextView tv_batches;

    @BindView(R.id.cb_allow_ezcred)
    public CheckBox cbAllowEzCred;

    @BindView(R.id.ll_ezcred_container)
    public LinearLayout llEzCreditContainer;

    @BindView(R.id.ll_ezcred_container_learn_more)
    public LinearLayout llEzCreditLearnMore;

    @BindView(R.id.tv_ezcred_status)
    public TextView tvEzCredStatus;

    @BindView(R.id.tv_ezcred_learn_more)
    public TextView tvEzCreditLearnMore;

    @BindView(R.id.tv_emi_schemes)
    public TextView tvEmiSchemes;

    /**
     * Non-null only when the screen was opened with a structure to edit; every later branch
     * between create and update mode tests this field.
     */
    public FeeStructure feeStructure;
    /**
     * taxType is set in populateViews and then changed by the tax sheet. taxValue stays null
     * unless the presenter reported a rate other than -1, and while it is null no total is
     * computed and no instalments can be opened.
     */
    public AppConstants.TaxType taxType;
    public Float taxValue;
    /**
     * Built once in showTaxOptionsSheet and only shown on tap, so a null sheet makes the tax row
     * do nothing.
     */
    public BottomSheetDialog taxBottomSheet;
    /**
     * Recomputed each time buildFeeStructure runs and forwarded to the instalments screen as
     * PARAM_IS_AUTO_CHANGED.
     */
    public boolean autoStructureChanged = false;
    /**
     * selectableBatches stays null until the first fetch and afterwards caches the full list with
     * its selection flags. selectedBatches is the chosen subset, or the stored one when editing.
     */
    public ArrayList<BatchBaseModel> selectableBatches;
    public ArrayList<BatchBaseModel> selectedBatches;

    /**
     * These three values come from onFeeSettingsLoaded. Until then the id is -1 and EzCred counts
     * as not allowed, so no EzCred UI is changed.
     */
    public int feeSettingsId = -1;
    public int orgEmiAllowed = AppConstants.EmiAllowedState.NOT_ALLOWED;
    public int ezEmiAvailable = -1;
    /** Set once the stored EzCred flag has been put in the checkbox; later reloads keep the user's tick. */
    public boolean storedEzCredShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_structure);
        // The structure to edit travels under the same key that this screen later uses to return
        // its result.
        if (getIntent().hasExtra("param_fee_structure")) {
            feeStructure = getIntent().getParcelableExtra("param_fee_structure");
        }
        // Views must be bound and the presenter injected before populateViews, which reads both.
        setupInjection();
        populateViews();
        // The tax sheet is built only when a rate is available; otherwise taxValue stays null.
        if (presenter.getTaxValue() != -1)
            onLoadStarted2();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Settings are refetched on every resume, for example after returning from the EzCred
        // schemes screen. That is why showEzCredAvailable guards against overwriting the checkbox
        // again.
        presenter.fetchFeeSettings(presenter.getOrgId());
    }

    /**
     * ButterKnife binding comes first so the views exist, then Dagger injection fills the
     * presenter, then the presenter is attached so it can call back into this view.
     */
    public final void setupInjection() {
        setUnbinder(ButterKnife.bind(this));
        getComponent().inject(this);
        presenter.attachView(this);
    }

    /**
     * Fills the toolbar, the spinner and, in edit mode, the inputs, then attaches the listeners.
     * The text watchers are added after the pre-fill, so filling the fee amount does not trigger a
     * total update.
     */
    public final void populateViews() {
        populateToolbar();
        populateInstallmentSpinner();
        if (feeStructure == null) {
            taxType = AppConstants.TaxType.NO_TAX;
            btn_create_installments.setText(R.string.activity_fee_structure_btn_create_installments_text);
            tv_batches.setText(R.string.select_batches);
            tv_installment_number_label.setVisibility(View.GONE);
            spinner_installment_number.setVisibility(View.GONE);
        } else {
            // The stored numeric tax type is mapped back to the enum so the tax sheet can
            // pre-check the matching radio button.
            taxType = AppConstants.TaxType.valueOfTax(feeStructure.getTaxType());
            et_template_name.setText(feeStructure.getName());
            et_fee_amount.setText(String.valueOf(feeStructure.getAmount()));
            // The instalment count shown is the size of the stored instalment list.
            // openInstallments compares it with this list to decide whether the instalments can be
            // reused.
            et_num_installments.setText(String.valueOf(feeStructure.getInstalments().size()));
            btn_create_installments.setText(R.string.view_instalments);
            // The switch is on only when the stored value equals YES; any other value leaves it
            // off.
            sw_auto_fee_structure.setChecked(feeStructure.getAutoStructure() == AppConstants.YesNo.YES.getValue());
            selectedBatches = feeStructure.getBatchIds();
            if (selectedBatches == null) {
                tv_batches.setText(R.string.select_batches);
                tv_installment_number_label.setVisibility(View.GONE);
                spinner_installment_number.setVisibility(View.GONE);
            } else {
                tv_batches.setText(presenter.getBatchNames(selectedBatches));
                tv_installment_number_label.setVisibility(View.GONE);
                spinner_installment_number.setVisibility(View.GONE);
                // Payment type 1 maps to FIRST and any other value to LAST. This is the reverse of
                // openInstallments, which writes 1 for FIRST and the instalment count otherwise.
                // The spinner stays hidden in every branch, but its selection still feeds that
                // value.
                spinner_installment_number.setSelection(feeStructure.getPaymentType() == 1
                        ? AppConstants.InstalmentOption.FIRST.getIndex()
                        : AppConstants.InstalmentOption.LAST.getIndex());
            }
        }

        // Each edit of the fee amount recomputes the displayed total through updateTotalAmount.
        et_fee_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateTotalAmount(editable.toString());
            }
        });

        et_num_installments.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field is left alone so the user can clear it while typing.
                if (TextUtils.isEmpty(editable.toString()))
                    return;
                // Counts above the max_fee_installments resource are replaced by that maximum and
                // a snackbar is shown. Setting the text calls this watcher again, but the value
                // now equals the maximum, so it stops there.
                if (Integer.parseInt(editable.toString()) > Integer.parseInt(getString(R.string.max_fee_installments))) {
                    et_num_installments.setText(getString(R.string.max_fee_installments));
                    showMessageSnackbar(getString(R.string.max_installments_can_be) + getString(R.string.max_fee_installments));
                }
            }
        });

        // Opens the EzCred schemes list; the settings refetch in onResume runs when the user comes
        // back.
        tvEmiSchemes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FeeStructureActivity.this, EzCreditSchemesActivity.class));
            }
        });
    }

    public final void populateInstallmentSpinner() {
        // The spinner lists every InstalmentOption value in enum order, so getIndex() positions
        // used with setSelection must match that order.
        ArrayAdapter<AppConstants.InstalmentOption> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, AppConstants.InstalmentOption.values());
        spinner_installment_number.setAdapter(arrayAdapter);

        spinner_installment_number.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                hideKeyboard();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                hideKeyboard();
            }
        });
    }

    public final void populateToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.fee_structure);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Presenter callback, also called directly from onCreate when a rate exists: it stores the
     * rate and builds the tax sheet that uses it.
     */
    @Override
    public void onLoadStarted2() {
        taxValue = presenter.getTaxValue();
        showTaxOptionsSheet();
    }

    /**
     * Builds the sheet but does not show it. The listener is attached before the initial radio
     * button is checked, so that first check already runs onTaxOptionChecked, which fills
     * tv_tax_option and the total.
     */
    public final void showTaxOptionsSheet() {
        taxBottomSheet = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.layout_bottom_sheet_fee_tax, null);
        RadioGroup taxOptionsGroup = view.findViewById(R.id.radio_group_tax_options);

        RadioButton noTaxBtn = view.findViewById(R.id.radio_btn_no_tax);
        RadioButton feeExclusiveTaxBtn = view.findViewById(R.id.radio_btn_fee_excluding_tax);
        RadioButton feeInclusiveTaxBtn = view.findViewById(R.id.radio_btn_fee_including_tax);

        // Each option label is formatted with the default locale; the two tax options also show
        // taxValue as a float.
        noTaxBtn.setText(String.format(Locale.getDefault(), getString(R.string.s), noTaxBtn.getText()));
        feeExclusiveTaxBtn.setText(String.format(Locale.getDefault(), getString(R.string.s_f), feeExclusiveTaxBtn.getText(), taxValue));
        feeInclusiveTaxBtn.setText(String.format(Locale.getDefault(), getString(R.string.s_f), feeInclusiveTaxBtn.getText(), taxValue));

        taxOptionsGroup.setOnCheckedChangeListener((radioGroup, i) -> onTaxOptionChecked(noTaxBtn, feeExclusiveTaxBtn, feeInclusiveTaxBtn, radioGroup, i));

        // Only the option matching the current taxType is checked; any other value leaves the
        // group unchecked.
        if (taxType == AppConstants.TaxType.NO_TAX) {
            noTaxBtn.setChecked(true);
        } else if (taxType == AppConstants.TaxType.FEES_EXCLUDING_TAX)
            feeExclusiveTaxBtn.setChecked(true);
        else if (taxType == AppConstants.TaxType.FEES_INCLUDING_TAX)
            feeInclusiveTaxBtn.setChecked(true);

        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(view1 -> onTaxSheetCancel(view1));
        taxBottomSheet.setContentView(view);
    }

    /**
     * Maps the checked radio id to its tax type and copies that option's label into tv_tax_option.
     * It then recomputes the total from the current fee text and closes the sheet.
     */
    private void onTaxOptionChecked(RadioButton noTaxBtn, RadioButton feeExclusiveTaxBtn, RadioButton feeInclusiveTaxBtn, RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.radio_btn_no_tax:
                tv_tax_option.setText(noTaxBtn.getText());
                taxType = AppConstants.TaxType.NO_TAX;
                break;

            case R.id.radio_btn_fee_excluding_tax:
                tv_tax_option.setText(feeExclusiveTaxBtn.getText());
                taxType = AppConstants.TaxType.FEES_EXCLUDING_TAX;
                break;

            case R.id.radio_btn_fee_including_tax:
                tv_tax_option.setText(feeInclusiveTaxBtn.getText());
                taxType = AppConstants.TaxType.FEES_INCLUDING_TAX;
                break;
        }
        // The total must be recomputed here because the fee text did not change, so its watcher
        // will not fire.
        updateTotalAmount(et_fee_amount.getText().toString());
        taxBottomSheet.dismiss();
    }

    /**
     * Returns without touching the total while the rate, tax type or amount text is missing.
     * FEES_EXCLUDING_TAX adds the tax on top: with taxValue 18 and amount 1000, tax is 0.18 × 1000
     * = 180, and the total shows 1180.0. FEES_INCLUDING_TAX and NO_TAX show the amount unchanged.
     */
    public final void updateTotalAmount(String amountText) {
        if (taxValue == null || taxType == null || TextUtils.isEmpty(amountText))
            return;
        // A value that is not numeric, such as a lone ".", counts as 0.
        float amount = parseAmount(amountText);
        switch (taxType) {
            case FEES_EXCLUDING_TAX:
                float taxAmount = taxValue / 100.0F * amount;
                amount += taxAmount;
                break;

            case FEES_INCLUDING_TAX:
                break;
        }
        tv_total_amount.setText(String.valueOf(amount));
    }

    /**
     * The typed fee amount, or 0 when the text is not a number, such as a lone ".".
     */
    public final float parseAmount(String amountText) {
        try {
            return Float.parseFloat(amountText);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void onTaxSheetCancel(View view) {
        taxBottomSheet.dismiss();
    }

    @Override
    public void onSessionExpired() {
        finish();
    }

    /**
     * Caches the settings id and the two EzCred flags used by the dialog, validation and
     * openInstallments. It then refreshes the learn-more text and the EzCred section.
     */
    @Override
    public void onFeeSettingsLoaded(FeeSettingsModel response) {
        feeSettingsId = response.getFeeSettings().getId();
        orgEmiAllowed = response.getFeeSettings().getOrgEMIAllowed();
        ezEmiAvailable = response.getFeeSettings().getEzEMIAvailable();

        showEzCredLearnMore(response.getFeeSettings().getEzEMIMsg());

        updateEzCredState(orgEmiAllowed, ezEmiAvailable);
    }

    public final void showEzCredLearnMore(String descText) {
        // A null or empty message from the settings falls back to two string resources joined
        // together.
        String desc = !TextUtils.isEmpty(descText) ? descText : getString(R.string.ezcred_allows_you_the_flexibility)
                + getString(R.string.student_upfront_while_they_pay_in_easy_instalments);
        tvEzCreditLearnMore.setText(desc);
        tvEzCreditLearnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.showEzCredLearnMoreDetails(null);
            }
        });
    }


    /**
     * Changes nothing unless the organisation is ALLOWED. Then AVAILABLE shows the checkbox,
     * TURNED_OFF shows the disabled state with a link, and -1 shows only the learn-more row.
     */
    public final void updateEzCredState(int orgEmiAllowed, int ezEmiAvailable) {
        if (orgEmiAllowed == AppConstants.EmiAllowedState.ALLOWED) {
            if (ezEmiAvailable == AppConstants.EzCredStatus.AVAILABLE)
                showEzCredAvailable();

            if (ezEmiAvailable == AppConstants.EzCredStatus.TURNED_OFF)
                showEzCredTurnedOff();

            if (ezEmiAvailable == -1)
                llEzCreditLearnMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The checkbox takes the stored flag only when editing, and only the first time the service
     * shows as available, so a reload on resume keeps the user's tick. A new structure leaves it
     * untouched.
     */
    public final void showEzCredAvailable() {
        llEzCreditLearnMore.setVisibility(View.GONE);
        llEzCreditContainer.setVisibility(View.VISIBLE);
        cbAllowEzCred.setEnabled(true);
        // The status line repeats the 15000 minimum that onCreateInstallmentClicked enforces.
        tvEzCredStatus.setText(R.string.not_applicable_on_fee_less_than_15000);

        if (feeStructure != null && !storedEzCredShown)
            cbAllowEzCred.setChecked(feeStructure.getEzEMIAllowed() == AppConstants.YesNo.YES.getValue());
        storedEzCredShown = true;
    }

    /**
     * Shows the EzCred row with its checkbox disabled. Both the row and the status text open the
     * confirm dialog for turning the service on.
     */
    public final void showEzCredTurnedOff() {
        llEzCreditLearnMore.setVisibility(View.GONE);
        llEzCreditContainer.setVisibility(View.VISIBLE);
        cbAllowEzCred.setEnabled(false);
        llEzCreditContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEnableEzCredDialog();
            }
        });

        // The status text is a styled resource; its annotations mark which ranges are drawn as
        // links.
        SpannedString spannedText = (SpannedString) getText(R.string.you_have_turned_off_ezcred_services);
        SpannableStringBuilder builder = new SpannableStringBuilder(spannedText);
        Annotation[] annotations = spannedText.getSpans(0, spannedText.length(), Annotation.class);
        if (annotations != null && annotations.length > 0) {
            for (Annotation annotation : annotations) {
                // Only annotations with the key "click" get a span, placed over the same start and
                // end as the annotation. For example, an annotation over characters 10 to 20
                // becomes an underlined, link-coloured span over 10 to 20.
                if (annotation.getKey().equals("click")) {
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(true);
                            ds.setColor(ContextCompat.getColor(FeeStructureActivity.this, R.color.link));
                        }

                        @Override
                        public void onClick(View view) {

                        }
                    };
                    builder.setSpan(clickableSpan, spannedText.getSpanStart(annotation), spannedText.getSpanEnd(annotation), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        tvEzCredStatus.setText(builder);
        // Tapping anywhere on the status text opens the dialog, whichever part was touched.
        tvEzCredStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEnableEzCredDialog();
            }
        });
    }

    /**
     * The dialog appears only when ezEmiAvailable is 0; any other value makes the tap do nothing.
     */
    public final void showEnableEzCredDialog() {
        if (ezEmiAvailable == 0) {
            new ConfirmDialog(this, 3, R.drawable.ic_publish_dialog,
                    getString(R.string.ezcred_emi_services), getString(R.string.are_you_sure_ypu_want_to_turn_on_ezcrd_emi_services),
                    getString(R.string.yes_turn_it_on), new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm(int actionType) {
                    // Asks the presenter to set the service to AVAILABLE using the settings id
                    // from the last onFeeSettingsLoaded, so it depends on settings having loaded.
                    presenter.enableEzCred(feeSettingsId, AppConstants.EzCredStatus.AVAILABLE, presenter.getOrgId());
                }

                @Override
                public void onCancel(int actionType) {

                }
            }, true, getString(R.string.cancel_caps), true).show();
        }
    }

    @OnClick(R.id.ll_tax_option)
    public void onTaxOptionClicked() {
        // Stays inert until showTaxOptionsSheet has built the sheet.
        if (taxBottomSheet != null)
            taxBottomSheet.show();
    }

    @OnClick(R.id.ll_batches)
    public void onBatchesListClicked() {
        // The first tap fetches batches and opens the picker from onBatchesFetched; later taps
        // reuse the cached list with its current selection flags.
        if (selectableBatches == null) {
            presenter.fetchBatches(presenter.getOrgId());
        } else {
            Intent intent = new Intent(this, SelectMultiItemActivity.class);
            intent.putParcelableArrayListExtra("param_selectable_list", selectableBatches);
            // Request code 1234 is matched in onActivityResult to read back the chosen batches.
            startActivityForResult(intent, 1234);
        }
    }

    /**
     * Validates the inputs in order and stops at the first failure with a message. New structures
     * always get fresh instalments. In edit mode the stored instalments are reused when nothing
     * relevant changed; otherwise the user is asked to confirm regenerating them.
     */
    @OnClick(R.id.btn_create_installments)
    public void onCreateInstallmentClicked() {
        if (TextUtils.isEmpty(et_template_name.getText().toString())) {
            showMessageSnackbar(getString(R.string.please_enter_a_valid_template_name));
            return;
        }

        // A fee that fails to parse counts as 0 through parseAmount and is rejected like any
        // amount under 1.
        if (TextUtils.isEmpty(et_fee_amount.getText().toString()) || parseAmount(et_fee_amount.getText().toString()) < 1) {
            showMessageSnackbar(getString(R.string.please_enter_a_valid_fee_amount));
            return;
        }

        if (TextUtils.isEmpty(et_num_installments.getText().toString()) || Integer.parseInt(et_num_installments.getText().toString()) < 1) {
            showMessageSnackbar(getString(R.string.installments_should_be_more_than_0));
            return;
        }

        // Without a tax rate the button does nothing, and no message is shown.
        if (taxType == null || taxValue == null) {
            return;
        }

        // The EzCred rules apply only when the service is available and the box is ticked.
        if (ezEmiAvailable == AppConstants.EzCredStatus.AVAILABLE && cbAllowEzCred.isChecked()) {
            String feeAmount = et_fee_amount.getText().toString();
            // For example, a fee of 12000 is rejected here, while 20000 passes to the instalment
            // check.
            if (TextUtils.isEmpty(feeAmount) || Float.parseFloat(feeAmount) < 15000.0F) {
                showMessageRes(R.string.ezcred_not_applicable_for_fees_than_15000);
                return;
            }

            String instalments = et_num_installments.getText().toString();
            // EzCred needs exactly one instalment; with 20000 split into 2, the user is told to
            // use 1.
            if (TextUtils.isEmpty(instalments) || Integer.parseInt(instalments) != 1) {
                showMessageRes(R.string.ezcred_applicable_only_installment_is_1);
                return;
            }
        }

        if (feeStructure == null) {
            openInstallments(true);
        } else {
            // The stored instalments are kept only if both the amount and the instalment count
            // match the stored structure. Changing 1000 to 1200, or 3 instalments to 4, leads to
            // the confirm dialog instead.
            if (feeStructure.getAmount() == Float.parseFloat(et_fee_amount.getText().toString()) &&
                    feeStructure.getInstalments().size() == Integer.parseInt(et_num_installments.getText().toString())) {
                openInstallments(false);
                return;
            }
            // Confirming regenerates the instalments; cancelling only closes the dialog and leaves
            // the screen as it was.
            ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(getString(R.string.cancel),
                    getString(R.string.create),
                    getString(R.string.create_new_instalments),
                    getString(R.string.you_have_changed_accounts_of_instalments));

            dialog.setListener(new ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                    openInstallments(true);
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
            dialog.show(getSupportFragmentManager(), ConfirmDialogFragment.TAG);
        }

    }

    /**
     * Caches the fetched list, re-applies the current selection to it and opens the multi-select
     * picker.
     */
    @Override
    public void onBatchesFetched(GetBatchesModel.BatchesModel response) {
        selectableBatches = response.getBatchesList();
        markSelectedBatches();
        Intent intent = new Intent(this, SelectMultiItemActivity.class);
        intent.putParcelableArrayListExtra("param_selectable_list", selectableBatches);
        startActivityForResult(intent, 1234);
    }

    /**
     * For each fetched batch, sets isSelected when its id appears in selectedBatches. Flags are
     * only set, never cleared, and nothing changes when no selection exists yet.
     */
    public final void markSelectedBatches() {
        if (selectedBatches == null)
            return;

        for (BatchBaseModel selectableBatch : selectableBatches) {
            for (BatchBaseModel selectedBatch : selectedBatches) {
                if (selectedBatch.getBatchId() == selectableBatch.getBatchId()) {
                    selectableBatch.setIsSelected(true);
                    break;
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the structure from the current inputs and starts the instalments screen with request
     * code 69. The EzCred flag is YES only when the service is available and the box is ticked.
     * The payment type is 1 for FIRST and otherwise the instalment count, so LAST with 4
     * instalments gives 4.
     */
    public final void openInstallments(boolean createNew) {
        int ezEmifeeAllowed = (ezEmiAvailable == AppConstants.EzCredStatus.AVAILABLE) && cbAllowEzCred.isChecked() ?
                AppConstants.YesNo.YES.getValue() : AppConstants.YesNo.NO.getValue();
        FeeStructure feeStructure = buildFeeStructure(
                et_template_name.getText().toString(),
                Double.parseDouble(et_fee_amount.getText().toString()),
                taxType.getValue(),
                Integer.parseInt(et_num_installments.getText().toString()),
                sw_auto_fee_structure.isChecked() ? AppConstants.YesNo.YES.getValue() : AppConstants.YesNo.NO.getValue(),
                selectedBatches,
                (AppConstants.InstalmentOption) spinner_installment_number.getSelectedItem() == AppConstants.InstalmentOption.FIRST
                        ? 1 : Integer.parseInt(et_num_installments.getText().toString()),
                createNew, ezEmifeeAllowed
        );
        // The local structure shadows the field, so this.feeStructure is used to tell the
        // instalments screen whether it is updating an existing structure.
        startActivityForResult(new Intent(FeeStructureActivity.this, StructureInstallmentsActivity.class)
                .putExtra("PARAM_TAX_VALUE", taxValue)
                .putExtra("PARAM_IS_UPDATING", this.feeStructure != null)
                .putExtra("PARAM_IS_AUTO_CHANGED", autoStructureChanged)
                .putExtra("param_fee_structure", feeStructure), 69);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result from the instalments screen is passed straight back to this screen's
        // caller, and the activity closes.
        if (requestCode == 69) {
            if (resultCode == RESULT_OK) {
                FeeStructure feeStructure = data.getParcelableExtra("param_fee_structure");
                Intent intent = new Intent();
                intent.putExtra("param_fee_structure", feeStructure);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if (requestCode == 1234) {
            // The returned list replaces the cache so the next picker opens with the same ticks.
            // The selection is rebuilt from its isSelected flags.
            if (resultCode == RESULT_OK && data != null) {
                selectableBatches = data.getParcelableArrayListExtra("PARAM_ITEMS");
                selectedBatches = filterSelectedBatches(selectableBatches);
                // With at least one batch, the label lists the batch names and the hidden spinner
                // is reset to FIRST.
                if(selectedBatches.size()>0){
                    tv_batches.setText(presenter.getBatchNames(selectedBatches));
                    tv_installment_number_label.setVisibility(View.GONE);
                    spinner_installment_number.setVisibility(View.GONE);
                    spinner_installment_number.setSelection(AppConstants.InstalmentOption.FIRST.getIndex());
                }else{
                    // An empty pick leaves selectedBatches as an empty list rather than null, and
                    // resets the label.
                    showToast(getString(R.string.select_at_least_one_branch));
                    tv_batches.setText(R.string.select_batches);
                    tv_installment_number_label.setVisibility(View.GONE);
                    spinner_installment_number.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Keeps the batches whose isSelected flag is set, in their original order; with no ticked
     * batches the result is empty.
     */
    public final ArrayList<BatchBaseModel> filterSelectedBatches(ArrayList<BatchBaseModel> selectableBatches) {
        ArrayList<BatchBaseModel> filter = new ArrayList<>();
        for(BatchBaseModel batch: selectableBatches){
            if(batch.isSelected()){
                filter.add(batch);
            }
        }
        return filter;
    }

    /**
     * Copies the inputs into a new FeeStructure. In edit mode it also keeps the stored id and
     * either regenerates or reuses the instalments, depending on createNewInstallments.
     */
    public final FeeStructure buildFeeStructure(String templateName, double amount, int taxType, int installmentNumber, int autoCreate, ArrayList<BatchBaseModel> batches, Integer paymentType, boolean createNewInstallments, int ezEmifeeAllowed) {
        FeeStructure feeStructure = new FeeStructure();
        if (this.feeStructure != null) {
            feeStructure.setId(this.feeStructure.getId());
            if (createNewInstallments) {
                feeStructure.setInstalments(createInstalments(installmentNumber, amount));
            } else {
                feeStructure.setInstalments(this.feeStructure.getInstalments());
            }
            // Marks a change when the auto-structure value differs from the stored one, for
            // example stored NO and now YES.
            autoStructureChanged = this.feeStructure.getAutoStructure() != autoCreate;
        } else {
            autoStructureChanged = false;
            // A new structure always gets generated instalments, whatever createNewInstallments
            // says.
            feeStructure.setInstalments(createInstalments(installmentNumber, amount));
        }
        feeStructure.setName(templateName);
        feeStructure.setAmount(amount);
        feeStructure.setTaxType(taxType);
        feeStructure.setAutoStructure(autoCreate);
        feeStructure.setBatchIds(batches);
        feeStructure.setPaymentType(paymentType);
        feeStructure.setEzEMIAllowed(ezEmifeeAllowed);
        return feeStructure;
    }

    public final ArrayList<StructureInstalment> createInstalments(int numInstallments, double amount) {
        ArrayList<StructureInstalment> structureInstalments = new ArrayList<>();
        // remainder of the even split, added to the first instalment
        int installmentAmount = (int) (amount % numInstallments);

        // The first instalment is due on the date of joining and instalment i is due i months
        // after it. With amount 1000 and 3 instalments, the remainder is 1 and the base is 333,
        // giving 334, 333 and 333, which sum to 1000. Fractions are cut by the int casts.
        for (int i = 0; i < numInstallments; i++) {
            StructureInstalment structureInstalment = new StructureInstalment();
            if (i == 0) {
                structureInstalment.setAmount(installmentAmount + (int) (amount / numInstallments));
                structureInstalment.setTrigger(AppConstants.InstalmentTrigger.DATE_OF_JOINING.getValue());
                structureInstalment.setTriggerValue(0);
            } else {
                structureInstalment.setAmount((int) (amount / numInstallments));
                structureInstalment.setTrigger(AppConstants.InstalmentTrigger.NUMBER_OF_MONTHS_AFTER_DOJ.getValue());
                structureInstalment.setTriggerValue(i);
            }
            structureInstalments.add(structureInstalment);
        }
        return structureInstalments;
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the activity is torn down, so no callbacks reach a
        // destroyed view.
        if (presenter != null)
            presenter.detachView();
        super.onDestroy();
    }

}
