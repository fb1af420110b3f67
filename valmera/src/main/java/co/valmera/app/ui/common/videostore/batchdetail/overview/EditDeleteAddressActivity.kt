/*
 * Lists the user's saved shipping addresses and lets them pick a default, add, edit or delete one,
 * then hands the chosen address id back to the caller as the activity result. Requests go through
 * ShipmentAddressViewModel, and three LiveData observers handle the results for the list, delete
 * and default-update calls. shipmentAddressList mirrors the latest list and is what selection and
 * saving read from. With IS_BUY_PROCESS set, saving returns the selected id at once instead of
 * updating the server. Add and edit open AddAddressActivity through addressLauncher.
 */
package co.valmera.app.ui.common.videostore.batchdetail.overview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import co.valmera.app.R
import co.valmera.app.data.model.videostore.overview.GetOverviewModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.ResourceStatus

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import extensions.isTrue
import extensions.isValid

import e5.EditDeleteAddressBinding

import dialogs.ConfirmDialog

import s9.AddShipmentAddressResponseModel
import s9.ShipmentAddressAdapter
import s9.ShipmentAddressAdapter.ShipmentAddressAdapterListener
import s9.ShipmentAddressViewModel

class EditDeleteAddressActivity : BaseActivity(), ShipmentAddressAdapterListener {
    private lateinit var binding: EditDeleteAddressBinding
    private lateinit var viewModel: ShipmentAddressViewModel
    private var adapter: ShipmentAddressAdapter? = null
    private var isBuyProcess = false
    private var courseModel = GetOverviewModel.OverViewCourseModel()
    /**
     * Replaced whole on each successful list fetch; onItemSelected edits the isDefault flags in
     * place.
     */
    private val shipmentAddressList = ArrayList<ShipmentAddressModel>()

    /**
     * When AddAddressActivity returns OK, its ADDRESS_ID (or -1 if the extra is absent) becomes
     * this screen's result and the screen closes, so the caller gets the new or edited address
     * directly. A cancelled child leaves this screen open.
     */
    private val addressLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val addressId = result.data?.getIntExtra("ADDRESS_ID", -1)

            val resultIntent = Intent()
            resultIntent.putExtra("ADDRESS_ID", addressId)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditDeleteAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this, appMessenger).get(ShipmentAddressViewModel::class.java)

        setupToolbar()
        setupRecyclerView()

        if (intent.hasExtra("STATE_ADDRESS")) {
            val t = object : TypeToken<List<GetOverviewModel.States?>?>() {}.type
            // The STATE_ADDRESS extra is a JSON list of states. It is parsed here and also
            // forwarded unchanged to AddAddressActivity on add and edit.
            val statesList = Gson().fromJson(intent.getStringExtra("STATE_ADDRESS"), t) as ArrayList<GetOverviewModel.States?>
            courseModel.states = statesList
        }

        isBuyProcess = intent.getBooleanExtra("IS_BUY_PROCESS", false)

        if (isBuyProcess) {
            // INVISIBLE hides the button but keeps its space in the layout.
            binding.btnDelete.visibility = View.INVISIBLE
            binding.tvSave.text = getString(R.string.save_and_proceed)
        }

        fetchAddresses()
        // Observers attach after the fetch starts. A LiveData hands its latest value to a new
        // observer, so a response set before this point is still delivered.
        observeViewModel()

        binding.tvAddNew.setOnClickListener {
            // Without the STATE_ADDRESS extra, tapping add does nothing.
            if (intent.hasExtra("STATE_ADDRESS")) {
                val intent = Intent(this, AddAddressActivity::class.java)
                intent.putExtra("STATE_ADDRESS", getIntent().getStringExtra("STATE_ADDRESS"))
                addressLauncher.launch(intent)
            }
        }

        binding.tvSave.setOnClickListener {
            // Three outcomes: no default gives RESULT_CANCELED; a default during the buy process
            // returns its id at once; otherwise the default is sent to the server, and the update
            // observer finishes the screen.
            val newDefaultPosition = findDefaultPosition()

            if (newDefaultPosition.isValid()) {
                if (isBuyProcess) {
                    val resultIntent = Intent()
                    resultIntent.putExtra("ADDRESS_ID", shipmentAddressList[newDefaultPosition].addressId)
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                    return@setOnClickListener
                }
                val old = shipmentAddressList[newDefaultPosition]
                // Copies the selected row into the request model; its isDefault is already 1 from
                // onItemSelected or from the fetched data.
                val addShipmentAddressModel = AddShipmentAddressModel(
                    old.name,
                    old.address1,
                    old.address2,
                    old.landmark,
                    old.city,
                    old.state,
                    old.pinCode,
                    old.mobile,
                    old.isDefault
                )
                viewModel.updateDefaultAddress(addShipmentAddressModel, shipmentAddressList[newDefaultPosition].addressId)
            } else {
                val resultIntent = Intent()
                setResult(Activity.RESULT_CANCELED, resultIntent)
                finish()
            }
        }
    }

    private fun fetchAddresses() {
        viewModel.listOfAddresses()
    }

    // Index of the last address flagged as default, or -1 when there is none
    private fun findDefaultPosition(): Int {
        var defaultPosition = -1
        shipmentAddressList.forEachIndexed { index, shipmentAddressModel ->
            if (shipmentAddressModel.isDefault.isTrue()) {
                defaultPosition = index
            }
        }
        return defaultPosition
    }

    private fun observeViewModel() {
        viewModel.shipmentAddressLiveData().observe(this) {
            when (it.status) {
                ResourceStatus.LOADING -> {
                    showProgress()
                }
                ResourceStatus.SUCCESS -> {
                    hideProgress()
                    // A null data leaves the current list and adapter unchanged.
                    val response = it.data as ArrayList<ShipmentAddressModel>?
                    response?.let { list ->
                        shipmentAddressList.clear()
                        shipmentAddressList.addAll(list)
                        adapter?.setList(list)
                    }
                }
                ResourceStatus.ERROR -> {
                    // Errors only hide the progress; no message is shown and the list is left
                    // unchanged.
                    hideProgress()
                }
                else -> {}
            }
        }

        viewModel.deleteShipmentAddressLiveData().observe(this) {
            when (it.status) {
                ResourceStatus.LOADING -> {
                    showProgress()
                }
                ResourceStatus.SUCCESS -> {
                    hideProgress()
                    val response = it.data as String?
                    response?.let { msg ->
                        showToast(msg)
                    }

                    // The list is fetched again so the deleted row disappears.
                    fetchAddresses()
                }
                ResourceStatus.ERROR -> {
                    hideProgress()
                }
                else -> {}
            }
        }

        viewModel.updateDefaultAddressLiveData().observe(this) {
            when (it.status) {
                ResourceStatus.LOADING -> {
                    showProgress()
                }
                ResourceStatus.SUCCESS -> {
                    hideProgress()
                    val response = it.data as AddShipmentAddressResponseModel?
                    response?.message?.let { msg ->
                        showToast(msg)
                    }

                    val addressDetails = response?.getShipmentAddressData()
                    // Finishes only when the response carries a valid id; otherwise the screen
                    // stays open after the toast.
                    if (addressDetails != null && addressDetails.addressId.isValid()) {
                        val resultIntent = Intent()
                        resultIntent.putExtra("ADDRESS_ID", addressDetails.addressId)
                        setResult(Activity.RESULT_OK, resultIntent)
                        finish()
                    }
                }
                ResourceStatus.ERROR -> {
                    hideProgress()
                }
                else -> {}
            }
        }

    }

    /**
     * Deletion starts only after confirmation; cancelling does nothing.
     */
    override fun onDeleteClick(position: Int) {
        val dialog = ConfirmDialog(
            this,
            3,
            R.drawable.ic_close_cross_red_circle,
            getString(R.string.delete_address),
            getString(R.string.are_you_sure_wanna_delete_address),
            getString(R.string.yes_delete),
            object : ConfirmDialog.ConfirmDialogListener{
                override fun onConfirm(type: Int) {
                    viewModel.deleteAddress(position)
                }

                override fun onCancel(type: Int) {

                }

            },
            false
        )
        dialog.show()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onItemSelected(position: Int) {
        // Clears every flag before setting the tapped one, so the local list holds exactly one
        // default. The position must be within the list.
        shipmentAddressList.forEach {
            it.isDefault = 0
        }

        shipmentAddressList[position].isDefault = 1
        // A full refresh is used because every row's default flag may have changed.
        adapter?.notifyDataSetChanged()
    }

    override fun onEditClick(shipmentAddressModel: ShipmentAddressModel) {
        val intent = Intent(this, AddAddressActivity::class.java)
        intent.putExtra("EDIT_ADDRESS", shipmentAddressModel)
        intent.putExtra("STATE_ADDRESS", getIntent().getStringExtra("STATE_ADDRESS"))
        addressLauncher.launch(intent)
    }


    private fun setupRecyclerView() {
        binding.rvUser.setHasFixedSize(true)
        binding.rvUser.layoutManager = LinearLayoutManager(this)

        // The adapter starts empty and is filled by the list observer.
        adapter = ShipmentAddressAdapter(ArrayList(), this)
        binding.rvUser.adapter = adapter
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.title = getString(R.string.select_address)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Back goes through onBackPressed; no result is set here.
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

}
