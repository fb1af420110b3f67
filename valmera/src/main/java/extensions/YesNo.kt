/*
 * Converts yes/no ints to booleans by comparing against AppConstants.YesNo's values.
 */
package extensions

import co.valmera.app.utils.AppConstants

/** Yes/no flags kept as ints (AppConstants.YesNo): read as booleans and written back. */
fun Int.ynBooleanValue(): Boolean = this == AppConstants.YesNo.YES.value

/**
 * An int that is neither YES nor NO is false for both ynBooleanValue and isNoValue.
 */
fun Int.isNoValue(): Boolean = this == AppConstants.YesNo.NO.value

/**
 * Computed on each read, so toYesNo returns the same value.
 */
val Boolean.ynIntValue: Int get() = if (this) AppConstants.YesNo.YES.value else AppConstants.YesNo.NO.value

/** A flag written as AppConstants.YesNo's int. */
fun Boolean.toYesNo(): Int = ynIntValue
