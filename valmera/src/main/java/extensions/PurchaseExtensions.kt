/*
 * Flag and id checks for purchase data, where ids and amounts count only above zero, so null, 0
 * and -1 all fail.
 */
package extensions

/** 1 for true, 0 for false: the flag form the store's events send. */
fun Boolean.asFlag(): Int = if (this) 1 else 0

/** An id that names nothing (unset, -1 or 0). */
fun Int?.isInvalid(): Boolean = this == null || this <= 0

/** An id that names something, on a nullable id. */
fun Int?.isValidId(): Boolean = this != null && this > 0

/** An amount to charge: set and above zero (-1 marks none). */
fun Long?.isValidAmount(): Boolean = this != null && this > 0

/**
 * Null is not zero here.
 */
fun Int?.isZero(): Boolean = this == 0
