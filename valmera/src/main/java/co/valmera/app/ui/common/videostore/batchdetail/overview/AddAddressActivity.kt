/*
 * Lets the user enter a new shipping address or edit an existing one, sends it through
 * AddAddressViewModel and returns the saved address id to the caller. onCreate first wires the
 * toolbar, the text watchers and the state row, then decodes the state list from a JSON extra and
 * prefills the fields when an EDIT_ADDRESS extra is present. Only after that does it build the
 * bottom-sheet picker, because setupStatePicker reads overviewModel.states. The activity is the
 * AddressTextChangeListener of every watcher, and each state pick also calls its
 * updateSaveButtonState, which toggles Save. Save builds an AddShipmentAddressModel, and
 * observeViewModel finishes with RESULT_OK once a saved address comes back.
 */
package co.valmera.app.ui.common.videostore.batchdetail.overview

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.videostore.overview.GetOverviewModel.OverViewCourseModel
import co.valmera.app.data.model.videostore.overview.GetOverviewModel.States
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.ResourceStatus
import co.valmera.app.utils.AppConstants.YesNo
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.reflect.TypeToken
import databinding.ActivityAddAddressBinding
import s9.AddAddressViewModel
import s9.AddressTextWatcher
import s9.StateAdapter
import d9.hasValue
import d9.isNotEmpty
import d9.toBoolean

class AddAddressActivity : BaseActivity(), AddressTextWatcher.AddressTextChangeListener {

    private lateinit var binding: ActivityAddAddressBinding
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Only its states field is used here, filled from the STATE_ADDRESS extra.
     */
    private var overviewModel = OverViewCourseModel()
    /**
     * Last state picked in the sheet; the saved address takes its state from tvState's text, not
     * from this field.
     */
    private var selectedState: States? = States()
    private lateinit var viewModel: AddAddressViewModel
    /**
     * Non-null means edit mode: it sets the edit title and makes Save call updateAddress with its
     * addressId.
     */
    private var editAddress: ShipmentAddressModel? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this, appMessenger)[AddAddressViewModel::class.java]
        setupToolbar()
        setupListeners()
        if (intent.hasExtra("STATE_ADDRESS")) {
            val gson = com.google.gson.Gson()
            // TypeToken keeps the generic List<States?> type, so Gson builds each element as
            // States rather than as an untyped map.
            val myType = object : TypeToken<List<States?>?>() {}.type
            overviewModel.states =
                gson.fromJson(intent.getStringExtra("STATE_ADDRESS"), myType)
        }

        // The watchers are already attached in setupListeners, so the setText calls during prefill
        // reach them.
        if (intent.hasExtra(EDIT_ADDRESS)) {
            editAddress = intent.getParcelableExtra<ShipmentAddressModel>(EDIT_ADDRESS)
            fillAddressFields()
        }

        setupStatePicker()

        observeViewModel()

        binding.btnSaveAddress.setOnClickListener {
            // The checkbox maps to YesNo.YES or YesNo.NO, and the model carries that constant's
            // value.
            val isDefault = when (binding.cbDefaultAddress.isChecked) {
                true -> YesNo.YES
                else -> YesNo.NO
            }

            val name = binding.etName.text.toString()
            val address1 = binding.etAddressLine1.text.toString()
            val address2 = binding.etAddressLine2.text.toString()
            val landmark = binding.etLandmark.text.toString()
            val city = binding.etCity.text.toString()
            val state = binding.tvState.text.toString()
            val pinCode = binding.etPincode.text.toString()
            val mobile = binding.etMobile.text.toString()

            // An empty pin code is sent as -1; e.g. "560001" becomes 560001 and "" becomes -1.
            val pinCodeValue = when (isNotEmpty(pinCode)) {
                true -> {
                    pinCode.toInt()
                }
                else -> {
                    -1
                }
            }
            val addAddressModel = AddShipmentAddressModel(
                name = name,
                addressLine1 = address1,
                addressLine2 = address2,
                landmark = landmark,
                city = city,
                state = state,
                pinCode = pinCodeValue,
                mobile = mobile,
                isDefault = isDefault.value
            )

            // An existing address is updated, otherwise a new one is added
            editAddress?.let {
                viewModel.updateAddress(addAddressModel, it.addressId)
            } ?: kotlin.run {
                viewModel.addAddress(addAddressModel)
            }

        }
    }

    private fun setupTextWatchers() {
        binding.etName.addTextChangedListener(
            AddressTextWatcher(this)
        )
        binding.etAddressLine1.addTextChangedListener(
            AddressTextWatcher(this)
        )
        binding.etAddressLine2.addTextChangedListener(
            AddressTextWatcher(this)
        )
        binding.etLandmark.addTextChangedListener(
            AddressTextWatcher(this)
        )
        binding.etCity.addTextChangedListener(
            AddressTextWatcher(this)
        )
        binding.etPincode.addTextChangedListener(
            AddressTextWatcher(this)
        )
        binding.etMobile.addTextChangedListener(
            AddressTextWatcher(this)
        )
    }

    // Save is enabled only when all required fields are filled
    override fun updateSaveButtonState() {
        val name = binding.etName.text.toString()
        val address1 = binding.etAddressLine1.text.toString()
        val city = binding.etCity.text.toString()
        val state = binding.tvState.text.toString()
        val pincode = binding.etPincode.text.toString()
        val mobile = binding.etMobile.text.toString()

        // E.g. with every field filled but mobile empty, Save stays disabled. tvState counts once
        // a state is picked or prefilled.
        if (isNotEmpty(name) && isNotEmpty(address1) && isNotEmpty(city) && isNotEmpty(state) && isNotEmpty(
                pincode
            ) && isNotEmpty(mobile)
        ) {
            binding.btnSaveAddress.isClickable = true
            binding.btnSaveAddress.isEnabled = true
            binding.btnSaveAddress.setBackgroundResource(R.drawable.rounded_blue_corner_bg)
        } else {
            binding.btnSaveAddress.isClickable = false
            binding.btnSaveAddress.isEnabled = false
            binding.btnSaveAddress.setBackgroundResource(R.drawable.rounded_corner_blue_bg)
        }
    }

    private fun observeViewModel() {
        viewModel.addressResult.observe(this, Observer {
            // Loading shows progress, and both success and error hide it.
            when (it.status) {
                ResourceStatus.LOADING -> {
                    showProgress()
                }
                ResourceStatus.SUCCESS -> {
                    hideProgress()
                    it.data?.message?.let {
                        showToast(it)
                    }
                    val data = it.data
                    // The screen closes only when the response carries an address whose addressId
                    // hasValue; otherwise it stays open after the toast.
                    data?.data?.let { address ->
                        if (address.addressId.hasValue()) {
                            val resultIntent = Intent()
                            // The caller reads the new or updated id from the ADDRESS_ID extra.
                            resultIntent.putExtra("ADDRESS_ID", address.addressId)
                            setResult(RESULT_OK, resultIntent)
                            finish()
                        }
                    }
                }
                ResourceStatus.ERROR -> {
                    hideProgress()
                }
            }
        })
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.title = this.getString(R.string.add_your_address)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The up arrow goes through onBackPressed, so it behaves like system back.
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private fun setupListeners() {
        // Tapping the state row opens the sheet built in setupStatePicker.
        binding.layoutState.setOnClickListener {
            showStatePickerDialog()
        }

        setupTextWatchers()
    }

    private fun fillAddressFields() {
        editAddress?.let {
            // This replaces the add title set earlier by setupToolbar, so setupToolbar must run
            // before prefill.
            supportActionBar?.title = this.getString(R.string.edit_your_address)
            binding.etName.setText(it.name)
                binding.etAddressLine1.setText(it.address1)
            binding.etAddressLine2.setText(it.address2)
            binding.etLandmark.setText(it.landmark)
            binding.etCity.setText(it.city)
            binding.etPincode.setText(it.pinCode?.toString())
            binding.etMobile.setText(it.mobile)
            binding.tvState.text = it.state
            // The stored isDefault value is turned into a Boolean to check the box.
            it.isDefault.toBoolean().let {
                binding.cbDefaultAddress.isChecked = it

            }

            // In edit mode any toggle of the default box enables Save whatever the other fields
            // hold, so a change to the default flag alone can be saved.
            binding.cbDefaultAddress.setOnCheckedChangeListener { buttonView, isChecked ->
                binding.btnSaveAddress.isClickable = true
                binding.btnSaveAddress.isEnabled = true
                binding.btnSaveAddress.setBackgroundResource(R.drawable.rounded_blue_corner_bg)
            }

        }
    }

    @SuppressLint("InflateParams")
    private fun setupStatePicker() {
        val statesList = overviewModel.states
        // Without a states list no dialog is created, and tapping the state row then does nothing
        // because showStatePickerDialog works on a null dialog.
        statesList?.let {
            val bottomSheetView =
                layoutInflater.inflate(R.layout.layout_bottom_sheet_state_picker, null)
            bottomSheetDialog = BottomSheetDialog(this)

            val rvCountry = bottomSheetView.findViewById<RecyclerView>(R.id.rv_country)!!
            val ivClose = bottomSheetView.findViewById<ImageView>(co.valmera.app.R.id.iv_close)!!
            val bottomButton = bottomSheetView.findViewById<Button>(co.valmera.app.R.id.btn_bottom)!!
            val setDefault = bottomSheetView.findViewById<CheckBox>(R.id.cb_set_def)!!

            // The sheet's set-default checkbox and bottom button are hidden, so tapping a row is
            // the only way to choose.
            setDefault.visibility = View.GONE
            bottomButton.visibility = View.GONE

            val adapter = StateAdapter(
                it,
                it,
                null,
                object : StateAdapter.StateSelectListener {
                    @SuppressLint("SetTextI18n")
                    override fun onStateSelected(countryResponse: States) {
                        // tvState shows the picked name, and that text is what Save sends as the
                        // state.
                        selectedState = countryResponse
                        binding.tvState.text = countryResponse.name
                        // Picking a state reruns the required-field check; when editing, Save
                        // is then enabled directly.
                        updateSaveButtonState()
                        editAddress?.let {
                            binding.btnSaveAddress.isClickable = true
                            binding.btnSaveAddress.isEnabled = true
                            binding.btnSaveAddress.setBackgroundResource(R.drawable.rounded_blue_corner_bg)
                        }
                        bottomSheetDialog?.dismiss()
                    }
                }
            )

            rvCountry.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            rvCountry.adapter = adapter

            ivClose.setOnClickListener {
                bottomSheetDialog?.dismiss()
            }
            bottomSheetDialog?.setContentView(bottomSheetView)
        }
    }

    private fun showStatePickerDialog() {
        // The show listener is set again on each open. It finds the sheet's design_bottom_sheet
        // frame and forces STATE_EXPANDED, so the list opens at full height.
        bottomSheetDialog?.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            val bottomSheet = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val behavior = bottomSheet?.let { it1 ->
                BottomSheetBehavior.from(it1)
            }
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        bottomSheetDialog?.show()
    }

    companion object {
        /**
         * Intent extra key for the ShipmentAddressModel to edit.
         */
        const val EDIT_ADDRESS = "EDIT_ADDRESS"
    }
}
