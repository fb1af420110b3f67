package extensions

/** A server flag (AppConstants.YesNo) read as a boolean: 1 is true, anything else false. */
fun Int.intToBoolean(): Boolean = this == 1
