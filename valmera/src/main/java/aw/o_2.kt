package aw

/** The app's string comparisons (obfuscated name kept): r is an exact match, u a match with the case choice. */
object o_2 {
    @JvmStatic
    fun r(a: String?, b: String?): Boolean = a == b

    @JvmStatic
    fun u(a: String?, b: String?, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)
}
