/*
 * Each request posts to its own LiveData through send: loading first, then success with the mapped
 * value, or error with the throwable wrapped in a ResourceError, all on the main thread; observers
 * read the three streams through the getter functions.
 */
package s9

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.valmera.app.ui.common.videostore.batchdetail.overview.AddShipmentAddressModel
import co.valmera.app.ui.common.videostore.batchdetail.overview.ShipmentAddressModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import repository.ApiRepository
import s5.Resource
import s5.ResourceError
import javax.inject.Inject

/**
 * The user's shipping addresses: the list (kept, so a delete can name the address at a list
 * position), deleting one (answers the server's message), and making one the default.
 */
class ShipmentAddressViewModel @Inject constructor(private val repository: ApiRepository) : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * Replaced on each successful fetch and empty at first, so positions refer to the last list
     * loaded.
     */
    private var addresses: List<ShipmentAddressModel> = ArrayList()
    private val shipmentAddresses = MutableLiveData<Resource<*>>()
    private val deletedAddress = MutableLiveData<Resource<*>>()
    private val updatedDefault = MutableLiveData<Resource<*>>()

    fun shipmentAddressLiveData(): LiveData<Resource<*>> = shipmentAddresses
    fun deleteShipmentAddressLiveData(): LiveData<Resource<*>> = deletedAddress
    fun updateDefaultAddressLiveData(): LiveData<Resource<*>> = updatedDefault

    /**
     * A null data becomes an empty list, stored and posted alike.
     */
    fun listOfAddresses() = send(repository.fetchShipmentAddresses().map {
        (it.data ?: ArrayList()).also { list -> addresses = list }
    }, shipmentAddresses)

    /**
     * An out-of-range position throws before loading is posted; on success the server's message,
     * or "", is posted, and the kept list stays as it was until the next fetch.
     */
    fun deleteAddress(position: Int) =
        send(repository.deleteShipmentAddress(addresses[position].addressId).map { it.message ?: "" }, deletedAddress)

    fun updateDefaultAddress(model: AddShipmentAddressModel, addressId: Int) =
        send(repository.updateShipmentAddress(addressId, model), updatedDefault)

    private fun send(call: Observable<*>, live: MutableLiveData<Resource<*>>) {
        // loading needs its type named; Any fits the Resource<*> streams.
        live.value = Resource.loading<Any>()
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ live.value = Resource.success(it) }, { live.value = Resource.error<Any>(ResourceError(it)) }))
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
