/*
 * Exposes a null-or-empty string check as a static method that Java can call.
 */
package utils

object StringUtil {
    @JvmStatic
    fun isNotNullOrEmpty(value: String?): Boolean = !value.isNullOrEmpty()
}
