/*
 * Screen for entering one course plan: a validity length with its unit, a price, an optional
 * discount and a promoted flag, which it sends back to the caller as a MultipleValidityModel.
 * onCreate reads the launch extras first. populateFields then fills the unit spinner, preloads the
 * fields in edit mode and attaches text watchers that keep the effective price label current. Save
 * runs onSaveClicked, which checks the inputs and refuses a validity already in existingPlans,
 * either exactly or as an equal month/year span. Only then does returnResult build the result and
 * finish. The binding lives from onCreate to onDestroy, and every view access goes through
 * requireBinding.
 */
package co.valmera.app.ui.common.videostore.editCourse

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import co.valmera.app.R
import co.valmera.app.data.model.base.NameId
import co.valmera.app.data.model.videostore.course.MultipleValidityModel
import co.valmera.app.data.model.videostore.course.PlanValidity
import co.valmera.app.ui.base.BaseActivity
import androidx.core.content.ContextCompat
import databinding.ActivityAddEditCoursePlanBinding
import extensions.asBoolean
import extensions.isAtLeast
import extensions.toVisibility
import helpers.ResourceHelper
import java.util.Locale

class AddEditCoursePlanActivity : BaseActivity() {

    /**
     * Set in onCreate and cleared in onDestroy; requireBinding throws if called outside that span.
     */
    private var binding: ActivityAddEditCoursePlanBinding? = null
    /**
     * Plan passed in for editing; its id is sent back in the result, or -1 when there is no model.
     */
    private var editModel: MultipleValidityModel? = null
    private var isEdit = false
    /**
     * Filled by setupDateTypeSpinner in spinner order Year (3), Month (2), Day (1), so a list
     * index equals a spinner position.
     */
    private var dateTypes = arrayListOf<NameId>()
    /**
     * Id -1 marks that no unit was chosen, which onSaveClicked rejects.
     */
    private var selectedDateType = NameId("", -1)
    /**
     * Plans already on the course; a new plan whose validity matches one of these is refused.
     */
    private var existingPlans: ArrayList<PlanValidity>? = null
    private var finalPrice: Float? = null
    private var currencySymbol: String? = null
    /**
     * Percentage added on top of the discounted price; it stays 0 when the extra is absent, which
     * also hides the handling-charges row.
     */
    private var internetHandlingCharges: Float = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddEditCoursePlanBinding.inflate(layoutInflater)
        setContentView(requireBinding().root)
        // Extras are read before setupToolbar and populateFields, because both depend on isEdit,
        // currencySymbol and internetHandlingCharges.
        if (intent?.hasExtra(PARAM_INTENT_EXTRA)!!) {
            this.editModel = intent!!.getParcelableExtra(PARAM_INTENT_EXTRA)
        }
        isEdit = intent.getBooleanExtra(PARAM_IS_EDIT, false)
        if (intent?.hasExtra(PARAM_EXISTING_PLANS_LIST)!!) {
            this.existingPlans = intent!!.getParcelableArrayListExtra(PARAM_EXISTING_PLANS_LIST)
        }
        if (intent?.hasExtra(PARAM_CURRENCY_SYMBOL)!!) {
            currencySymbol = intent!!.getStringExtra(PARAM_CURRENCY_SYMBOL)
        }
        if (intent?.hasExtra(PARAM_INTERNET_HANDLING_CHARGES)!!) {
            internetHandlingCharges = intent!!.getFloatExtra(PARAM_INTERNET_HANDLING_CHARGES, 0f)
        }
        setupToolbar()
        populateFields()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_single_option, menu)
        // The shared single-item menu is relabelled Save, and its option_1 id is routed to
        // onSaveClicked below.
        menu?.findItem(R.id.option_1)?.setTitle(R.string.save)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow closes the screen without setting a result.
            android.R.id.home -> {
                finish()
                true
            }
            R.id.option_1 -> {
                onSaveClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun requireBinding(): ActivityAddEditCoursePlanBinding = binding!!

    /**
     * Checks run in a fixed order and stop at the first failure: validity value, price text, unit,
     * price above zero, both amounts below one billion, and finally discount below price and no
     * duplicate validity. Only when every check passes does returnResult send the plan back.
     */
    fun onSaveClicked() {
        hideKeyboard()

        val cycle = requireBinding().etDateValue.text
        // The empty check comes first so that toInt is never applied to empty text; zero and
        // negative values are refused.
        if (cycle.isNullOrEmpty() || requireBinding().etDateValue.text.toString().toInt() <= 0) {
            showMessageSnackbar(getString(R.string.please_input_date_value))
            return
        }
        val planPrice = requireBinding().etPrice.text
        if (planPrice.isNullOrEmpty()) {
            showMessageSnackbar(getString(R.string.please_input_price))
            return
        }
        if (selectedDateType.id == -1) {
            showMessageSnackbar(getString(R.string.please_select_expiry_date))
            return
        }

        val finalPrice = requireBinding().etPrice.text.toString().toFloat()
        // An empty discount counts as 0.
        val discount = if (requireBinding().etDiscount.text.isNullOrEmpty()) 0f else requireBinding().etDiscount.text.toString().toFloat()

        if (finalPrice <= 0f) {
            requireBinding().etPrice.setError(
                getString(R.string.course_price_cant_be_zero),
                ResourceHelper.getDrawable(R.drawable.ic_error_red, this)
            )
            return
        }

        // Example: a price of 999999999 passes, while 1000000000 is refused.
        if (finalPrice >= 1e9f || discount >= 1e9f) {
            showMessageSnackbar(getString(R.string.please_enter_a_value_less_than_1000000000))
            return
        }

        val newPlanValidity = PlanValidity(
            cycle.toString().toInt(),
            selectedDateType.id
        )

        // Example: a price of 500 with a discount of 500 leaves 0, so the discount field shows the
        // error and nothing is returned.
        if (finalPrice - discount <= 0f) {
            requireBinding().etDiscount.setError(
                getString(R.string.discount_must_less_than_original_price),
                ResourceHelper.getDrawable(R.drawable.ic_error_red, this)
            )
        } else if (existingPlans?.contains(newPlanValidity) == true) {
            showErrorState()
        } else if (hasEquivalentValidity(newPlanValidity)) {
            showErrorState()
        } else {
            returnResult()
        }
    }

    // A validity given in months that is a whole number of years (and the reverse) counts as an existing plan
    private fun hasEquivalentValidity(newPlan: PlanValidity): Boolean {
        // Example: 24 months (type 2) is also looked up as 2 years (type 3), but 18 months leaves
        // a remainder and is not converted. Any year value converts, so 1 year is also looked up
        // as 12 months; days are never compared this way.
        if (newPlan.dateType == 2 && newPlan.dateValue?.rem(12) == 0) {
            val equivalentValidity = PlanValidity(
                newPlan.dateValue?.div(12),
                dateType = 3
            )
            return existingPlans?.contains(equivalentValidity) == true
        } else if (newPlan.dateType == 3) {
            val equivalentValidity = PlanValidity(
                newPlan.dateValue?.times(12),
                dateType = 2
            )
            return existingPlans?.contains(equivalentValidity) == true
        }
        return false
    }

    private fun returnResult() {
        // The statement joins the typed value, the unit name and the effective price label
        // prefixed with currencySymbol.
        val string = getString(
            R.string.course_validity_statement,
            requireBinding().etDateValue.text.toString(),
            selectedDateType.itemName,
            currencySymbol + requireBinding().tvEffectivePriceAmount.text.toString()
        )
        // The effective price is read back from its label, so it already includes the handling
        // charges and the two-decimal formatting set by calculateFinalPrice or populateFields.
        val model = MultipleValidityModel(
            string,
            requireBinding().etPrice.text.toString().toFloat(),
            if (requireBinding().etDiscount.text.isNullOrEmpty()) { 0f } else requireBinding().etDiscount.text.toString().toFloat(),
            requireBinding().etDateValue.text.toString().toInt(),
            selectedDateType.id,
            if (requireBinding().cbPromoted.isChecked) 1 else 0,
            requireBinding().tvEffectivePriceAmount.text.toString().toFloat(),
            editModel?.id ?: -1
        )

        // PARAM_IS_EDIT is echoed back so the caller can tell an update from an addition.
        val intent = Intent()
            .putExtra(PARAM_DATA, model)
            .putExtra(PARAM_IS_EDIT, isEdit)


        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Restores the normal outlines; it runs on every unit change and every edit of the value, so a
     * duplicate warning clears as soon as the input changes.
     */
    private fun clearErrorState() {
        requireBinding().tvError.visibility = View.GONE
        requireBinding().etDateValue.background =
            ContextCompat.getDrawable(this, R.drawable.shape_rectangle_gray_outline_white_filled_r4)
        requireBinding().layoutDateType.background =
            ContextCompat.getDrawable(this, R.drawable.shape_rectangle_gray_outline_white_filled_r4)
    }

    /**
     * Outlines the value and the unit in red and shows the duplicate-validity message.
     */
    private fun showErrorState() {
        requireBinding().tvError.visibility = View.VISIBLE
        requireBinding().etDateValue.background =
            ContextCompat.getDrawable(this, R.drawable.shape_rectangle_red_outline_r6)
        requireBinding().layoutDateType.background =
            ContextCompat.getDrawable(this, R.drawable.shape_rectangle_red_outline_r6)
    }

    private fun setupDateTypeSpinner() {
        dateTypes.add(NameId(getString(R.string.year), 3))
        dateTypes.add(NameId(getString(R.string.month), 2))
        dateTypes.add(NameId(getString(R.string.day), 1))

        val adapter = ArrayAdapter<NameId>(this, android.R.layout.simple_spinner_dropdown_item, dateTypes)
        requireBinding().spinnerDateType.adapter = adapter

        requireBinding().spinnerDateType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
                // Keeps selectedDateType and the visible unit label in step with the chosen row.
                selectedDateType = dateTypes[position]
                requireBinding().tvDateType.text = selectedDateType.itemName
                clearErrorState()
                when (position) {
                    0 -> {
                        // Years take at most two digits; a value that already has more is capped
                        // at 99.
                        requireBinding().etDateValue.filters = arrayOf(InputFilter.LengthFilter(2))
                        if (requireBinding().etDateValue.text.toString().trim().length.isAtLeast(3)) {
                            requireBinding().etDateValue.setText("99")
                        }
                    }
                    1 -> {
                        // Months take at most three digits; a value already longer is capped at
                        // 999.
                        requireBinding().etDateValue.filters = arrayOf(InputFilter.LengthFilter(3))
                        if (requireBinding().etDateValue.text.toString().trim().length.isAtLeast(4)) {
                            requireBinding().etDateValue.setText("999")
                        }
                    }
                    2 -> {
                        // Days allow up to five digits; existing text is not shortened in this
                        // case.
                        requireBinding().etDateValue.filters = arrayOf(InputFilter.LengthFilter(5))
                    }
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {

            }

        }
    }

    private fun setupToolbar() {
        with(requireBinding().toolbar) {
            setNavigationIcon(R.drawable.ic_back)
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            if (isEdit) {
                supportActionBar?.setTitle(getString(R.string.edit_course_plan))
            } else {
                supportActionBar?.setTitle(getString(R.string.add_course_plan))
            }
        }
    }

    private fun populateFields() {
        setupDateTypeSpinner()
        requireBinding().tvPriceLabel.text = getString(R.string.price_in_inr, currencySymbol)
        requireBinding().tvDiscountLabel.text = getString(R.string.discount_in_inr, currencySymbol)
        requireBinding().tvEffectivePriceLabel.text = getString(R.string.effective_selling_price_in_inr, currencySymbol)
        if (isEdit) {
            // Stored values are written before the text watchers below are attached, so these
            // setText calls do not trigger calculateFinalPrice.
            editModel?.dateValue?.let {
                requireBinding().etDateValue.setText(it.toString())
            }
            editModel?.price?.let {
                requireBinding().etPrice.setText(it.toString())
            }
            editModel?.discount?.let {
                requireBinding().etDiscount.setText(it.toString())
            }

            editModel?.let {
                // For that reason the effective price is computed here directly: the model's
                // finalPrice plus the handling percentage, e.g. 800 at 2% shows 816.00.
                val price = it.finalPrice.plus((internetHandlingCharges * it.finalPrice)/100)
                requireBinding().tvEffectivePriceAmount.text = String.format(Locale.US, "%.2f", price)
            }
            editModel?.dateType?.let {
                // Needs dateTypes already filled by setupDateTypeSpinner above; setSelection then
                // reaches the spinner listener, which applies that unit's digit limit.
                dateTypes.forEachIndexed { index, nameId ->
                    if (nameId.id == it.toInt()) {
                        selectedDateType = nameId
                        requireBinding().tvDateType.text = nameId.name
                        requireBinding().spinnerDateType.setSelection(index)
                        return@let
                    }
                }
            }
            editModel?.isPromoted?.let {
                requireBinding().cbPromoted.isChecked = it.toInt().asBoolean()
            }
        }
        // Tapping the visible unit label opens the spinner dropdown.
        requireBinding().tvDateType.setOnClickListener { requireBinding().spinnerDateType.performClick() }
        requireBinding().etDateValue.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                clearErrorState()
            }
        })

        requireBinding().etPrice.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                try {
                    // A parse failure, such as a lone "." in the field, is caught and printed, and
                    // the label keeps its last value.
                    calculateFinalPrice()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        requireBinding().etDiscount.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                try {
                    calculateFinalPrice()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        // The handling-charges row is shown only for a positive percentage.
        requireBinding().layoutInternetHandlingCharges.visibility = (internetHandlingCharges > 0).toVisibility()
    }

    /**
     * Effective price is (price - discount) plus internetHandlingCharges percent of that amount,
     * formatted to two decimals. Example: a price of 1000, a discount of 200 and charges of 2 give
     * 800 + 16 = 816.00. An empty price shows 0, and a discount at or above the price leaves both
     * the label and finalPrice unchanged.
     */
    private fun calculateFinalPrice() {
        if(requireBinding().etPrice.text.isNullOrEmpty()){
            finalPrice = 0f
            requireBinding().tvEffectivePriceAmount.text = "0"
        } else {
            val priceFloat = requireBinding().etPrice.text.toString().toFloat()
            val discount = if (requireBinding().etDiscount.text.isNullOrEmpty()) { 0f } else requireBinding().etDiscount.text.toString().toFloat()
            val priceExcludingDiscount = priceFloat - discount
            if (!(priceExcludingDiscount <= 0f)) {
                val totalPriceIncludingInternetHandlingCharges = priceExcludingDiscount + ((internetHandlingCharges * priceExcludingDiscount) / 100)
                finalPrice = totalPriceIncludingInternetHandlingCharges
                requireBinding().tvEffectivePriceAmount.text = String.format(Locale.US, "%.2f", finalPrice)
            }
        }
    }

    companion object {
        /**
         * The first five keys are read in onCreate; PARAM_DATA and PARAM_IS_EDIT carry the result
         * back.
         */
        const val PARAM_INTENT_EXTRA = "PARAM_INTENT_EXTRA"
        const val PARAM_IS_EDIT = "PARAM_IS_EDIT"
        const val PARAM_EXISTING_PLANS_LIST = "PARAM_EXISTING_PLANS_LIST"
        const val PARAM_CURRENCY_SYMBOL = "PARAM_CURRENCY_SYMBOL"
        const val PARAM_INTERNET_HANDLING_CHARGES = "PARAM_INTERNET_HANDLING_CHARGES"
        const val PARAM_DATA = "PARAM_DATA"
    }

}
