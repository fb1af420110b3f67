/*
 * performAction posts one ConfigActionResult to LiveData that the screen observes. Only "DELETE"
 * does any work, through environment.deleteConfig; any other action is reported as a success
 * without touching the environment.
 */
package env

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

/** The outcome of a build-info action ("UPDATE" saves the config, "DELETE" restores the built-in one). */
class ConfigActionResult(val action: String, val isSuccess: Boolean)

class BuildInfoViewModel @Inject constructor(private val environment: Environment) : ViewModel() {
    private val actionResult = MutableLiveData<ConfigActionResult>()

    fun getActionResult(): LiveData<ConfigActionResult> = actionResult

    fun performAction(action: String) {
        // setValue must run on the main thread; "UPDATE" yields (UPDATE, true) at once, while
        // "DELETE" yields whatever deleteConfig returned.
        actionResult.value = ConfigActionResult(action, if (action == "DELETE") environment.deleteConfig() else true)
    }
}
