/*
 * Small null-tolerant checks on server flags, indexes and texts. Most flag checks return true only
 * for exactly 1, so 2, 0, -1 and null all read as false. Same-named helpers in other files of this
 * package differ by receiver, and Kotlin picks by the receiver's type.
 */
package extensions

/** A server flag (1 = yes) as a test on the value itself. */
fun Int?.isFlagSet(): Boolean = this == 1

/**
 * Same result as isFlagSet for every input.
 */
fun Int?.isFlagEnabled(): Boolean = this == 1

fun String?.isNotNullOrEmpty(): Boolean = !this.isNullOrEmpty()

/** A null flag counts as false. */
fun Boolean?.ifNull(): Boolean = this ?: false

/** A server flag (1 = yes); a null flag counts as not set. */
fun Int?.ifNull(): Boolean = this == 1

fun Boolean?.isTrue(): Boolean = this == true

/** An index that was found (not null, not -1). */
fun Int?.isValid(): Boolean = this != null && this >= 0

/** A text that holds something other than blanks. */
fun String?.isValid(): Boolean = !this.isNullOrBlank()

/** Shown for true, gone for false or for no answer. */
fun Boolean?.toVisibility(): Int = if (this == true) android.view.View.VISIBLE else android.view.View.GONE

/** Whether the number is known and above [value]. */
fun Int?.gt(value: Int): Boolean = this != null && this > value

/** Whether the text holds something. */
fun String?.ifNotEmpty(): Boolean = !this.isNullOrEmpty()

/** A server flag (1 = yes) as a boolean; null is false. */
fun Int?.toBoolean(): Boolean = this == 1

/**
 * Null reads as false, as with isTrue.
 */
fun Boolean?.toBoolean(): Boolean = this == true

/** A server flag that is set and off (0); null is neither (as d9.ViewUtils.isFalse). */
fun Int?.isFalse(): Boolean = this == 0

/** Whether the number is known and equal to [value]. */
fun Int?.isEqualTo(value: Int): Boolean = this == value

/** False or no answer. */
fun Boolean?.isNotTrue(): Boolean = this != true
