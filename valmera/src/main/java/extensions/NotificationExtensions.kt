package extensions

/** A 1/0 flag as a boolean. */
fun Int?.isTrue(): Boolean = this == 1
