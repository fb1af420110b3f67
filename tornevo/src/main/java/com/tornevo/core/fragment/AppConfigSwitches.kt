/*
 * Each property has only a getter, so every read calls the static method again and gets the
 * current value. The AppConfig receiver is never used.
 */
package com.tornevo.core.fragment

import app.config.AppConfig

// AppConfig's switches are static; the Kotlin screens read them through AppConfig.instance.

val AppConfig.buyNowText: String get() = AppConfig.getBuyNowText()
/**
 * The Boolean properties keep the "is" prefix, so they match the Java getter names one for one.
 */
val AppConfig.isRecaptchaOnVideoEnabled: Boolean get() = AppConfig.isRecaptchaOnVideoEnabled()
val AppConfig.isSscTestInterfaceChangeOptionEnabled: Boolean get() = AppConfig.isSscTestInterfaceChangeOptionEnabled()
val AppConfig.isContentSearchInFolderCourses: Boolean get() = AppConfig.isContentSearchInFolderCourses()
val AppConfig.isAppUiRevampEnabled: Boolean get() = AppConfig.isAppUiRevampEnabled()
val AppConfig.isBottomPdfPickerEnabled: Boolean get() = AppConfig.isBottomPdfPickerEnabled()
