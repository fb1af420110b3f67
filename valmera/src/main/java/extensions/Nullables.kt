package extensions

/** A null flag counts as false. */
fun Boolean?.getOrFalse(): Boolean = this ?: false

/** Whether the count is known and above the given value. */
fun isCountAbove(count: Int?, value: Int): Boolean = count != null && count > value

/** Whether the text is there and holds something. */
fun String?.isNotEmpty(): Boolean = !this.isNullOrEmpty()

/** 1 is true, anything else false. */
fun Int.asBoolean(): Boolean = this == 1

/** Whether the number reaches the given value. */
fun Int.isAtLeast(value: Int): Boolean = this >= value
