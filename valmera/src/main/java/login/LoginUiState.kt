/*
 * Holds a single loading flag that starts false; setLoading writes it with setValue, so it must be
 * called on the main thread.
 */
package login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** What the login sheet shows besides its pages: whether a request is running. */
class LoginUiState {
    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> get() = _loading

    fun setLoading(isLoading: Boolean) {
        _loading.value = isLoading
    }
}
