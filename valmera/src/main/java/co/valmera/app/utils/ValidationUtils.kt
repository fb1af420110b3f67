package co.valmera.app.utils

import android.util.Patterns

/** The checks of the values typed in a profile's fields. */
object ValidationUtils {
    /** An email address as Android's pattern reads one. */
    @JvmStatic
    fun isEmailValid(email: String?): Boolean = !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

    /** A percentage: a number from 0 to 100. */
    @JvmStatic
    fun isValidProfilePercent(value: String?): Boolean = value?.trim()?.toDoubleOrNull()?.let { it in 0.0..100.0 } ?: false
}
