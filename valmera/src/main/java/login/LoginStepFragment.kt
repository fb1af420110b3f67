package login

import androidx.fragment.app.Fragment

/** A page of the login sheet. */
abstract class LoginStepFragment : Fragment() {
    /** The close button: start this step over. */
    open fun onRetry() {}

    /** Back pressed on this page: a non-null result means the page handled it. */
    open fun onAttachedHook(): Any? = null
}
