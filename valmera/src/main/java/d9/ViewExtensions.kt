/*
 * Kotlin shorthands that forward to ViewUtils or set a view's visibility to VISIBLE or GONE.
 */
package d9

import android.view.View

/** A server flag: 1 is true. */
fun Int?.toBoolean(): Boolean = ViewUtils.toBoolean(this)

/**
 * True only for a non-null value above zero.
 */
fun Int?.hasValue(): Boolean = ViewUtils.hasValue(this)

fun isNotEmpty(value: String?): Boolean = !value.isNullOrEmpty()

fun Boolean.toVisibility(): Int = if (this) View.VISIBLE else View.GONE

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun String?.isNotNullOrEmpty(): Boolean = !this.isNullOrEmpty()

fun View.show() = visible()

fun View.hide() = gone()
