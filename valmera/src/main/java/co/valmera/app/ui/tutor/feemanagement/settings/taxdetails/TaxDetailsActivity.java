/*
 * Lets the user edit the billing details, tax rate, GST number and address of a FeeSettings object
 * that arrives in the "PARAM_FEE_SETTINGS" intent extra. onCreate reads the extra, binds the
 * views, injects and attaches the presenter, then fills the fields. Choosing Done builds a new
 * FeeSettings from the fields and hands it to the presenter. When the presenter calls
 * onSettingsUpdated, the new values are copied into the held object, and onBackPressed returns
 * that object under the same key.
 */
package co.valmera.app.ui.tutor.feemanagement.settings.taxdetails;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import feesettings.FeeSettingsView;
import feesettings.Presenter;

import co.valmera.app.R;
import co.valmera.app.data.model.payments.settings.FeeSettings;
import co.valmera.app.ui.base.BaseActivity;

import javax.inject.Inject;

public class TaxDetailsActivity extends BaseActivity implements FeeSettingsView {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.et_billing_details)
    public EditText et_billing_details;

    @BindView(R.id.et_tax)
    public EditText et_tax;

    @BindView(R.id.et_gstin)
    public EditText et_gstin;

    @Inject
    public Presenter<FeeSettingsView> presenter;

    /**
     * The settings from the launching intent, and the object returned as the result; it changes
     * only when onSettingsUpdated copies values into it.
     */
    public FeeSettings feeSettings;
    @BindView(R.id.et_address)
    public EditText et_address;

    @Override
    public void onSettingsUpdated(FeeSettings settings) {
        // Copies field by field instead of replacing the object, so its id and any fields this
        // screen does not edit stay as received.
        feeSettings.setBillingDetails(settings.getBillingDetails());
        feeSettings.setTax(settings.getTax());
        feeSettings.setGstNumber(settings.getGstNumber());
        feeSettings.setAddress(settings.getAddress());
        showToastRes(R.string.settings_updated);
        onBackPressed();
    }

    public final void injectDependencies() {
        // Views are bound before injection, and attachView comes last because presenter is null
        // until getComponent().inject fills it.
        setUnbinder(ButterKnife.bind(this));
        getComponent().inject(this);
        presenter.attachView(this);
    }

    public final void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after the setSupportActionBar call above.
        getSupportActionBar().setTitle(R.string.tax_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public final void populateFields() {
        setupToolbar();
        if (feeSettings != null) {
            et_billing_details.setText(feeSettings.getBillingDetails());
            // Tax is shown through String.valueOf, e.g. 18.0 for a tax of 18, a form that
            // Float.valueOf in saveTaxDetails parses back.
            et_tax.setText(String.valueOf(feeSettings.getTax()));
            et_address.setText(feeSettings.getAddress());
            et_gstin.setText(feeSettings.getGstNumber());
        }
    }

    public final void saveTaxDetails() {
        // Builds a separate object, so the held feeSettings keeps its old values until the
        // presenter reports success.
        FeeSettings feeSettingsR = new FeeSettings();
        // Copies the id so the update targets the same settings record.
        feeSettingsR.setId(feeSettings.getId());
        feeSettingsR.setBillingDetails(et_billing_details.getText().toString());
        // An empty tax field is sent as 0.0. Text that is not a number is flagged on the field
        // and nothing is sent.
        if (!TextUtils.isEmpty(et_tax.getText().toString())) {
            try {
                feeSettingsR.setTax(Float.valueOf(et_tax.getText().toString()));
            } catch (NumberFormatException e) {
                et_tax.setError("Enter a valid number");
                return;
            }
        } else {
            feeSettingsR.setTax(0.0f);
        }
        feeSettingsR.setGstNumber(et_gstin.getText().toString());
        feeSettingsR.setAddress(et_address.getText().toString());
        // The outcome comes back later through onSettingsUpdated, and this method leaves
        // feeSettings untouched.
        presenter.updateFeeSettings(feeSettingsR, presenter.getUserId());
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK even when nothing was saved, in which case the settings go back
        // unchanged.
        setResult(RESULT_OK, new Intent().putExtra("PARAM_FEE_SETTINGS", feeSettings));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax_details);
        if (!getIntent().hasExtra("PARAM_FEE_SETTINGS")) {
            showToastRes(R.string.loading_error);
            // finish() only schedules closing, so the rest of onCreate still runs with feeSettings
            // left null.
            finish();
        } else {
            feeSettings = getIntent().getParcelableExtra("PARAM_FEE_SETTINGS");
        }
        injectDependencies();
        populateFields();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_option, menu);
        // Reuses a single-option menu and labels its one item Done, which onOptionsItemSelected
        // maps to saveTaxDetails.
        menu.findItem(R.id.option_1).setTitle(R.string.done);
        return true;
    }

    @Override
    public void onDestroy() {
        // presenter can still be null here if injection never ran.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed, so it sets the same result as Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.option_1) {
            saveTaxDetails();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
