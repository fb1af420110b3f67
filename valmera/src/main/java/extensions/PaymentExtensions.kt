package extensions

/** A server flag (AppConstants.YesNo) that may be missing, read as a boolean: only 1 is true. */
fun Int?.asBoolean(): Boolean = this == 1

/** Whether the text is there and holds something. */
fun String?.isNotNullAndNotEmpty(): Boolean = !this.isNullOrEmpty()

/** Whether this is a server id: ids start at 1, so 0 and the -1 "not set" are not ids. */
fun Int.isValidId(): Boolean = this > 0

/** A flag as the analytics events carry it: "Yes" or "No". */
fun Boolean.toTrackingValue(): String = if (this) "Yes" else "No"
