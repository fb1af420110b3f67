/*
 * Shows one fee record's instalment plan and lets the user add, edit, delete and save instalments,
 * then add or update the record. onCreate reads the record from the intent, binds views, injects
 * and attaches the presenter, and treats a record with id -1 as new. The presenter holds the
 * record, the working instalment list and the tax percentage that the other methods read and
 * change. New records build the list straight from the record, while existing ones ask the
 * presenter to fetch. Add and edit open AddEditInstallmentActivity, whose reply updates the shared
 * list in onActivityResult. Save checks the instalment total against the discounted amount before
 * sending.
 */
package co.valmera.app.ui.tutor.feemanagement.feerecord.installments;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import co.valmera.app.R;
import co.valmera.app.data.model.payments.feerecord.FeeRecord;
import co.valmera.app.data.model.payments.feerecord.FeeRecordInstalment;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.feemanagement.downloadreceipt.DownloadPaymentReceiptService;
import co.valmera.app.ui.tutor.feemanagement.feerecord.installments.addedit.AddEditInstallmentActivity;
import co.valmera.app.utils.CurrencyFormatter;
import co.valmera.app.utils.AppConstants;

import bankdetails.BankDetails;
import bankdetails.DialogAction;

import lg.DeeplinkNavigator;

import dialogs.ConfirmDialog;
import dialogs.ConfirmDialogFragment;

import instalments.FeeRecordInstalmentsView;
import instalments.Presenter;

import java.math.BigDecimal;

import javax.inject.Inject;

import listeners.ConfirmDialogListener;

/**
 * Implements FeeRecordInstalmentsView so the presenter can call back into the screen through
 * onLoadStarted2, refreshInstalments, onLoadError, onSaveSuccess and showBankDetailsDialog.
 */
public class PaymentsInstallmentsActivity extends BaseActivity implements FeeRecordInstalmentsView {

    /**
     * This single request code covers both the add and the edit launch; the two result codes below
     * tell onActivityResult which of the two came back.
     */
    public static final int REQUEST_CODE_ADD_FEE_RECORD = 3632;
    public static final int RESULT_CODE_INSTALMENT_ADDED = 3630;
    public static final int RESULT_CODE_INSTALMENT_UPDATED = 3631;

    // Param Constants
    public static final String PARAM_TAX_AMOUNT = "param_tax_amount";
    /**
     * Extra keys shared with the instalment editor; PARAM_LIST_POS carries the edited row's index
     * out and back, so the reply can replace that same row.
     */
    public static final String PARAM_TAX_TYPE = "param_tax_type";
    public static final String PARAM_FEE_RECORD_DOJ = "param_fee_record_doj";
    public static final String PARAM_LIST_POS = "param_list_pos";

    /**
     * Injected in bindViews through getComponent().inject; it is null until then, which is why
     * onDestroy checks it.
     */
    @Inject
    public Presenter<FeeRecordInstalmentsView> presenter;
    /**
     * Built in setupInstalmentsList from presenter.getInstalments(); each change to that list is
     * followed by notifyDataSetChanged.
     */
    public PaymentsInstallmentsAdapter adapter;

    @BindView(R.id.tv_fee_record_student_name)
    public TextView tv_fee_record_student_name;
    @BindView(R.id.tv_fee_record_name)
    public TextView tv_fee_record_name;
    @BindView(R.id.tv_fee_record_tax_heading)
    public TextView tv_fee_record_tax_heading;
    @BindView(R.id.tv_fee_record_discounted_amount)
    public TextView tv_fee_record_discounted_amount;
    @BindView(R.id.tv_fee_record_tax_value)
    public TextView tv_fee_record_tax_value;
    @BindView(R.id.tv_fee_record_amount_paid)
    public TextView tv_fee_record_amount_paid;
    @BindView(R.id.tv_fee_record_total_fee)
    public TextView tv_fee_record_total_fee;
    @BindView(R.id.tv_fee_record_total_structure_fee)
    public TextView tv_fee_record_total_structure_fee;
    @BindView(R.id.tv_fee_record_discount)
    public TextView tv_fee_record_discount;
    @BindView(R.id.rv_fee_record_instalments)
    public RecyclerView rv_fee_record_instalments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before bindViews, because ButterKnife looks up the bound ids in
        // it.
        setContentView(R.layout.activity_payments_installments);
        bindViews();
        // The record comes as a Parcelable under "param_fee_record"; without one the screen shows
        // an error toast and closes.
        if (getIntent() != null && getIntent().getParcelableExtra("param_fee_record") != null) {
            presenter.setFeeRecord(getIntent().getParcelableExtra("param_fee_record"));
            // An id of -1 marks the record as new; this flag chooses addFeeRecord over
            // updateFeeRecord on save, hides the delete menu and skips fetching instalments.
            presenter.setNewRecord(presenter.getFeeRecord().getId() == -1);
            initScreen();
        } else {
            showToast(getString(R.string.error_in_displaying_fee_record));
            finish();
        }
    }

    public final void bindViews() {
        // Views are bound first, then the presenter is injected and attached, so every bound field
        // exists before the presenter can call back.
        setUnbinder(ButterKnife.bind(this));
        getComponent().inject(this);
        presenter.onAttach(this);
    }

    public final void initScreen() {
        setupToolbar();
        // With nested scrolling off, the list scrolls together with its parent rather than on its
        // own.
        ViewCompat.setNestedScrollingEnabled(rv_fee_record_instalments, false);
        // With a tax percentage of -1 nothing is loaded, so neither the list nor the summary is
        // filled in.
        if (presenter.getTaxPercentage() != -1)
            onLoadStarted2();
    }

    public final void setupToolbar() {
        Toolbar toolbar = findViewById(co.valmera.app.R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close_cross);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.instalments);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Only an existing record gets the delete item; a new one gets an empty menu. The title is
        // cleared so only the delete icon shows.
        if (!presenter.isNewRecord()) {
            inflater.inflate(R.menu.menu_single_option, menu);
            MenuItem deleteItem = menu.findItem(R.id.option_1);
            deleteItem.setIcon(R.drawable.ic_delete);
            deleteItem.setTitle("");
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button, shown as a close cross, finishes without saving any instalment changes.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == R.id.option_1) {
            showDeleteRecordDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Dialog to show on clicking the delete option in toolbar
     */
    public final void showDeleteRecordDialog() {
        // Confirming deletes through the presenter using the current request param and closes the
        // dialog; cancelling only closes it.
        ConfirmDialogFragment confirmDialogFragment = ConfirmDialogFragment.newInstance(getString(R.string.cancel),
                getString(R.string.delete_record), getString(R.string.delete_fee_record),
                getString(R.string.are_you_sure_to_delete_fee_record));
        confirmDialogFragment.setListener(new ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                //Delete
                presenter.deleteFeeRecord(presenter.getRequestParam());
                confirmDialogFragment.dismiss();
            }

            @Override
            public void onCancel() {
                //cancel
                confirmDialogFragment.dismiss();
            }
        });
        confirmDialogFragment.show(getSupportFragmentManager(), ConfirmDialogFragment.TAG);
    }

    @OnClick(R.id.iv_add_installment_add)
    public void onAddInstalmentClicked() {
        // When getEzEMIActive equals YES no instalment can be added and a message is shown
        // instead. Otherwise the list is capped at 20: with 19 the add opens the editor, with 20 a
        // snackbar refuses it.
        if (presenter.getFeeRecord().getEzEMIActive() == AppConstants.YesNo.YES.getValue()) {
            showMessageRes(R.string.ezcred_applicable_only_installment_is_1);
        } else if (this.presenter.getInstalments().size() < 20) {
            Intent addIntent = new Intent(PaymentsInstallmentsActivity.this, AddEditInstallmentActivity.class);
            // The editor gets the tax percentage, the date of joining and the tax type as an enum
            // value, so it works with the record's tax settings.
            addIntent.putExtra(PARAM_TAX_AMOUNT, this.presenter.getTaxPercentage());
            addIntent.putExtra(PARAM_FEE_RECORD_DOJ, this.presenter.getFeeRecord().getDateOfJoining());
            addIntent.putExtra(PARAM_TAX_TYPE, AppConstants.TaxType.valueOfTax(this.presenter.getFeeRecord().getTaxType()));
            startActivityForResult(addIntent, REQUEST_CODE_ADD_FEE_RECORD);
        } else {
            this.showMessageSnackbar(getString(R.string.instalments_max_range_exceed));
        }
    }

    @OnClick(R.id.iv_instalments_list_save)
    public void onSaveClicked() {
        // Both totals are doubles, so each is rounded to whole cents before comparing; a sum like
        // 0.1 + 0.2, which is 0.30000000000000004 in double, still counts as 30 cents.
        double instalmentAmount = this.presenter.getInstalmentsAmount();
        double discountedAmount = presenter.getDiscountedAmount();
        // Save goes ahead only when the instalment total equals the discounted amount to the cent;
        // the difference is shown to the cent, so a gap of 0.4 shows as 0.4.
        long instalmentCents = Math.round(instalmentAmount * 100);
        long discountedCents = Math.round(discountedAmount * 100);
        if (instalmentCents != discountedCents) {
            // An instalment total above the discounted amount gets the "Instalments are more than
            // the total" text and a total below it the "less than" text (the resource names are
            // the other way round).
            if (instalmentCents > discountedCents) {
                // Example: instalments 1000.50 against 1000.00 give 100050 − 100000 = 50 cents, so
                // valueOf(50, 2) is 0.50, trimmed to "0.5", after the currency symbol.
                showSnackbar(getString(R.string.instalment_amount_is_less_than_the_total_amount) + presenter.getDataManager().getCurrencySymbol() + BigDecimal.valueOf(instalmentCents - discountedCents, 2).stripTrailingZeros().toPlainString(), true);
            } else {
                showSnackbar(getString(R.string.instalments_ampiunt_is_greater_than_the_total_amount) + presenter.getDataManager().getCurrencySymbol() + BigDecimal.valueOf(discountedCents - instalmentCents, 2).stripTrailingZeros().toPlainString(), true);
            }
        } else {
            // Only on an exact match is the edited list written back to the record, before the
            // request param is built; then a new record is added and an existing one updated.
            this.presenter.getFeeRecord().setInstalments(this.presenter.getInstalments());
            if (presenter.isNewRecord()) {
                presenter.addFeeRecord(presenter.getRequestParam());
            } else {
                presenter.updateFeeRecord(presenter.getRequestParam());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both launch paths share this request code, and the result code tells add from edit; any
        // other result leaves the list unchanged.
        if (requestCode == REQUEST_CODE_ADD_FEE_RECORD) {
            if (resultCode == RESULT_CODE_INSTALMENT_ADDED) {
                FeeRecordInstalment installment = data.getParcelableExtra("param_instalment");
                if (installment != null) {
                    // A new instalment is appended at the end of the list; a reply without one is
                    // ignored.
                    this.presenter.getInstalments().add(this.presenter.getInstalments().size(), installment);
                    this.adapter.notifyDataSetChanged();
                }
            } else if (resultCode == RESULT_CODE_INSTALMENT_UPDATED) {
                // The row at the index sent out as PARAM_LIST_POS, or 0 when absent, is replaced;
                // removing and then inserting at that index keeps the list length the same.
                int position = data.getIntExtra(PARAM_LIST_POS, 0);
                FeeRecordInstalment instalment = data.getParcelableExtra("param_instalment");
                this.presenter.getInstalments().remove(position);
                this.presenter.getInstalments().add(position, instalment);
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onSessionExpired() {
        finish();
    }

    @Override
    public void showBankDetailsDialog(BankDetails bankDetails) {
        // Message and title each fall back to a string resource when the server object leaves them
        // null.
        String message = bankDetails.getMessage() != null ? bankDetails.getMessage() : getString(R.string.missing_bank_details);
        String title = bankDetails.getTitle() != null ? bankDetails.getTitle() : getString(R.string.update_bank_details);
        final DialogAction action = bankDetails.getPrimaryAction();
        final DialogAction altAction = bankDetails.getSecondaryAction();
        // The dialog appears only when the primary action has a deeplink; otherwise only a
        // snackbar is shown.
        if (action != null && action.getDeeplink() != null) {
            String primaryButtonText = action.getText() != null ? action.getText() : getString(R.string.proceed);
            // Text can still be null when altAction exists but has no text, so the constructor
            // call below falls back to the cancel string again.
            String secondaryButtonText = altAction != null ? altAction.getText(): getString(R.string.cancel );
            new ConfirmDialog(this, 3, R.drawable.ic_error_new, message, title, primaryButtonText,
                    new ConfirmDialog.OnButtonClickListener() {
                        @Override
                        public void onNegativeClick(int code) {
                            // The negative button opens the secondary deeplink only when one
                            // exists; otherwise nothing is opened.
                            if (altAction != null && altAction.getDeeplink() != null)
                                DeeplinkNavigator.INSTANCE.openDeeplink(PaymentsInstallmentsActivity.this, altAction.getDeeplink(), null);
                        }

                        @Override
                        public void onPositiveClick(int code) {
                            DeeplinkNavigator.INSTANCE.openDeeplink(PaymentsInstallmentsActivity.this, action.getDeeplink(), null);
                        }
                    }, true, secondaryButtonText != null ? secondaryButtonText : getString(R.string.cancel), true).show();
        } else {
            showMessageSnackbar(getString(R.string.error_update_bank_details));
        }
    }

    @Override
    public void onPermissionResultSingle(int requestCode, boolean isGranted) {
        // Code 3 is the one passed with the storage permission request in onInstalmentDownload. A
        // denial shows a toast, and a grant does nothing here, so the download starts only on the
        // next tap.
        if (requestCode == 3 && !isGranted)
            showToastRes(R.string.storage_permission_required_for_download);
    }

    @Override
    public void onLoadStarted2() {
        // New records take their instalments from the record already in hand; others ask the
        // presenter to fetch them with the request param.
        if (presenter.isNewRecord()) {
            setupInstalmentsList();
        } else {
            presenter.fetchInstalments(presenter.getRequestParam());
        }
    }

    @Override
    public void onLoadError() {
        // Any load failure closes the screen after a toast.
        showToast(getString(R.string.error_displaying_fee_record));
        finish();
    }

    /**
     * Sets up the instalment list and fills in the fee record summary
     */
    public final void setupInstalmentsList() {
        // Runs for new records from onLoadStarted2 and again from refreshInstalments; each run
        // sets the presenter's list from the record and builds a fresh adapter.
        presenter.setInstalments(presenter.getFeeRecord().getInstalments());
        rv_fee_record_instalments.setHasFixedSize(true);
        rv_fee_record_instalments.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the tax type, the tax percentage and the new-record flag along with the
        // list.
        adapter = new PaymentsInstallmentsAdapter(this, presenter.getInstalments(), presenter.getFeeRecord().getTaxType(),
                presenter.getTaxPercentage(), presenter.isNewRecord());
        adapter.setListener(new PaymentsInstallmentsAdapter.InstalmentActionListener() {
            @Override
            public void onInstalmentDelete(final int position, FeeRecordInstalment feeRecordInstalment) {
                ConfirmDialogFragment confirmDialog = ConfirmDialogFragment.newInstance(getString(R.string.cancel),
                        getString(R.string.item_payment_installment_tv_instalment_delete_text), getString(R.string.delete_installement),
                        getString(R.string.delete_this_instalment));
                confirmDialog.setListener(new ConfirmDialogListener() {

                    @Override
                    public void onConfirm() {
                        // At least one instalment must remain, so with one left the delete is
                        // refused.
                        if (presenter.getInstalments().size() < 2) {
                            confirmDialog.dismiss();
                            showMessageSnackbar(getString(R.string.minimum_1_instalment_required));
                        } else {
                            // position is the one captured when the row's delete was tapped.
                            presenter.getInstalments().remove(position);
                            adapter.notifyDataSetChanged();
                            confirmDialog.dismiss();
                        }
                    }

                    @Override
                    public void onCancel() {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show(getSupportFragmentManager(), ConfirmDialogFragment.TAG);
            }

            @Override
            public void onInstalmentViewRemarks(String remarks) {
                showRemarksBottomSheet(remarks);
            }

            @Override
            public void onInstalmentDownload(int position, FeeRecordInstalment instalment) {
                // TextUtils.isEmpty treats both null and "" as no receipt.
                if (!TextUtils.isEmpty(instalment.getReceiptUrl())) {
                    // The service gets the URL inside a nested Bundle under "param_bundle", not as
                    // a top-level extra.
                    if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Intent intent = new Intent(PaymentsInstallmentsActivity.this, DownloadPaymentReceiptService.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("param_download_url", instalment.getReceiptUrl());
                        intent.putExtra("param_bundle", bundle);
                        startService(intent);
                        showToastRes(R.string.receipt_being_downloaded_check_notification);
                    } else {
                        // Without the permission it is requested with code 3, answered in
                        // onPermissionResultSingle.
                        requestPermissionsDeprecated(3, presenter.getPermissionsArray(Manifest.permission.WRITE_EXTERNAL_STORAGE));
                    }
                } else {
                    showMessageRes(R.string.receipt_not_available_currently);
                }
            }

            @Override
            public void onInstalmentEdit(int position, FeeRecordInstalment feeRecordInstalment) {
                // Uses the same request code as add, and the reply, handled in onActivityResult,
                // replaces the row at PARAM_LIST_POS.
                Intent updateIntent = new Intent(PaymentsInstallmentsActivity.this, AddEditInstallmentActivity.class);
                updateIntent.putExtra(PARAM_TAX_AMOUNT, presenter.getTaxPercentage());
                updateIntent.putExtra(PARAM_TAX_TYPE, AppConstants.TaxType.valueOfTax(presenter.getFeeRecord().getTaxType()));
                updateIntent.putExtra("param_instalment", feeRecordInstalment);
                updateIntent.putExtra(PARAM_FEE_RECORD_DOJ, presenter.getFeeRecord().getDateOfJoining());
                updateIntent.putExtra(PARAM_LIST_POS, position);
                updateIntent.putExtra("PARAM_IS_EZ_EMI_AVAILABLE", feeRecordInstalment.getEzEMIActive());
                startActivityForResult(updateIntent, REQUEST_CODE_ADD_FEE_RECORD);
            }
        });
        rv_fee_record_instalments.setAdapter(adapter);
        populateFeeRecordDetails();
    }

    public final void populateFeeRecordDetails() {
        FeeRecord feeRecord = presenter.getFeeRecord();
        // The full structure fee is rebuilt as discount plus discounted amount, e.g. 200 + 1800 =
        // 2000.
        double totalStructureAmount = feeRecord.getDiscount() + feeRecord.getDiscountedAmount();
        tv_fee_record_total_structure_fee.setText(CurrencyFormatter.getInstance().formatAmount(String.valueOf(totalStructureAmount)));

        tv_fee_record_discount.setText(CurrencyFormatter.getInstance().formatAmount(String.valueOf(feeRecord.getDiscount()), 0));
        tv_fee_record_discounted_amount.setText(CurrencyFormatter.getInstance().formatAmount(String.valueOf(feeRecord.getDiscountedAmount())));
        tv_fee_record_name.setText(feeRecord.getName());
        tv_fee_record_amount_paid.setText(CurrencyFormatter.getInstance().formatAmount(String.valueOf(presenter.getAmountPaid())));
        double discountedAmount = feeRecord.getDiscountedAmount();

        // NO_TAX shows zero tax and FEES_INCLUDING_TAX a "taxes included" label, both with the
        // discounted amount as total; FEES_EXCLUDING_TAX adds tax on top. Any other tax type
        // leaves these three views unchanged.
        if (feeRecord.getTaxType() == AppConstants.TaxType.NO_TAX.getValue()) {
            tv_fee_record_tax_heading.setText(AppConstants.TaxType.NO_TAX.getName());
            tv_fee_record_tax_value.setText(CurrencyFormatter.getInstance().formatAmount("0", 0));
            tv_fee_record_total_fee.setText(CurrencyFormatter.getInstance().formatAmount(String.valueOf(discountedAmount)));
        } else if (feeRecord.getTaxType() == AppConstants.TaxType.FEES_INCLUDING_TAX.getValue()) {
            tv_fee_record_tax_heading.setText(AppConstants.TaxType.FEES_INCLUDING_TAX.getName());
            tv_fee_record_tax_value.setText(R.string.taxes_included);
            tv_fee_record_total_fee.setText(CurrencyFormatter.getInstance().formatAmount(String.valueOf(discountedAmount)));
        } else if (feeRecord.getTaxType() == AppConstants.TaxType.FEES_EXCLUDING_TAX.getValue()) {
            tv_fee_record_tax_heading.setText(AppConstants.TaxType.FEES_EXCLUDING_TAX.getName());
            // Example: 1800 at 18 percent gives 1800 × 18 / 100 = 324 tax and a total of 2124.
            double taxAmount = (discountedAmount * presenter.getTaxPercentage()) / 100;
            tv_fee_record_tax_value.setText(CurrencyFormatter.getInstance().formatAmount(String.valueOf(taxAmount)));
            tv_fee_record_total_fee.setText(CurrencyFormatter.getInstance().formatAmount(String.valueOf(discountedAmount + taxAmount)));
        }
    }

    /**
     * Dialog Sheet to show instalment remarks
     */
    public final void showRemarksBottomSheet(String remarks) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        // Inflated with no parent, since the bottom sheet supplies its own container through
        // setContentView.
        View dialogView = getLayoutInflater().inflate(R.layout.layout_bottomsheet_fee_remarks, null);
        TextView tv_notes_label = dialogView.findViewById(R.id.tv_notes_label);
        tv_notes_label.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_reciept_colorsecondarytext, 0, 0, 0);
        TextView textView = dialogView.findViewById(co.valmera.app.R.id.tv_remarks);
        textView.setText(remarks);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before super.onDestroy so it stops calling into this screen.
        if (presenter != null)
            presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void refreshInstalments() {
        // Presenter callback that rebuilds the list and the summary from the current record.
        this.setupInstalmentsList();
    }

    @Override
    public void onSaveSuccess() {
        // RESULT_OK tells the launching screen the save went through before this screen closes.
        setResult(RESULT_OK);
        finish();
    }
}
