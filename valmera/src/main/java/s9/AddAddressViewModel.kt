/*
 * Both saves go through send, which sets loading synchronously and then success with the server's
 * answer, or error wrapping the throwable in a ResourceError, delivered on the main thread.
 */
package s9

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.valmera.app.ui.common.videostore.batchdetail.overview.AddShipmentAddressModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import repository.ApiRepository
import s5.Resource
import s5.ResourceError
import javax.inject.Inject

/** Saves a new shipping address, or an edited one under its id; addressResult holds the answer. */
class AddAddressViewModel @Inject constructor(private val repository: ApiRepository) : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * Declared read-only for observers but created as MutableLiveData, so send's cast always
     * holds.
     */
    val addressResult: LiveData<Resource<AddShipmentAddressResponseModel>> = MutableLiveData()

    fun addAddress(model: AddShipmentAddressModel) = send(repository.addShipmentAddress(model))

    fun updateAddress(model: AddShipmentAddressModel, addressId: Int) = send(repository.updateShipmentAddress(addressId, model))

    private fun send(call: Observable<AddShipmentAddressResponseModel>) {
        val live = addressResult as MutableLiveData
        // Set with value, not postValue, so addAddress and updateAddress must be called on the
        // main thread.
        live.value = Resource.loading()
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ live.value = Resource.success(it) }, { live.value = Resource.error(ResourceError(it)) }))
    }

    override fun onCleared() {
        // Disposing drops pending saves, so nothing is set after the view model is cleared.
        disposables.dispose()
    }
}
