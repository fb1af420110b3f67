/*
 * Exposes AppConfig's home settings as top-level Kotlin properties. JvmName lets Java reach them
 * as static getters on HomeConfig, such as HomeConfig.getPaidCoursesFilterOneKey() and
 * HomeConfig.isCategorizedFolderUi(). Because of the fallback, Kotlin callers always get a
 * non-null String from the string getters.
 */
@file:JvmName("HomeConfig")

package config

import app.config.AppConfig

// The home's configured course filters and flags, read from AppConfig each time (an unset key is "").

val paidCoursesFilterOneKey: String get() = AppConfig.getPaidCoursesFilterOneKey() ?: ""
val paidCoursesFilterTwoKey: String get() = AppConfig.getPaidCoursesFilterTwoKey() ?: ""
val paidCoursesFilterThreeKey: String get() = AppConfig.getPaidCoursesFilterThreeKey() ?: ""
val paidCoursesFilterFourKey: String get() = AppConfig.getPaidCoursesFilterFourKey() ?: ""

/**
 * Eight folder course filter keys, numbered One to Eight like the four paid ones above, each read
 * through its own AppConfig getter.
 */
val folderCoursesFilterOneKey: String get() = AppConfig.getFolderCoursesFilterOneKey() ?: ""
val folderCoursesFilterTwoKey: String get() = AppConfig.getFolderCoursesFilterTwoKey() ?: ""
val folderCoursesFilterThreeKey: String get() = AppConfig.getFolderCoursesFilterThreeKey() ?: ""
val folderCoursesFilterFourKey: String get() = AppConfig.getFolderCoursesFilterFourKey() ?: ""
val folderCoursesFilterFiveKey: String get() = AppConfig.getFolderCoursesFilterFiveKey() ?: ""
val folderCoursesFilterSixKey: String get() = AppConfig.getFolderCoursesFilterSixKey() ?: ""
val folderCoursesFilterSevenKey: String get() = AppConfig.getFolderCoursesFilterSevenKey() ?: ""
val folderCoursesFilterEightKey: String get() = AppConfig.getFolderCoursesFilterEightKey() ?: ""

/**
 * The FolderOne to FolderEight keys are a set of eight separate from the plain folder filter keys
 * above, and each maps to its own AppConfig getter.
 */
val folderCoursesFilterFolderOneKey: String get() = AppConfig.getFolderCoursesFilterFolderOneKey() ?: ""
val folderCoursesFilterFolderTwoKey: String get() = AppConfig.getFolderCoursesFilterFolderTwoKey() ?: ""
val folderCoursesFilterFolderThreeKey: String get() = AppConfig.getFolderCoursesFilterFolderThreeKey() ?: ""
val folderCoursesFilterFolderFourKey: String get() = AppConfig.getFolderCoursesFilterFolderFourKey() ?: ""
val folderCoursesFilterFolderFiveKey: String get() = AppConfig.getFolderCoursesFilterFolderFiveKey() ?: ""
val folderCoursesFilterFolderSixKey: String get() = AppConfig.getFolderCoursesFilterFolderSixKey() ?: ""
val folderCoursesFilterFolderSevenKey: String get() = AppConfig.getFolderCoursesFilterFolderSevenKey() ?: ""
val folderCoursesFilterFolderEightKey: String get() = AppConfig.getFolderCoursesFilterFolderEightKey() ?: ""

/**
 * The flags pass AppConfig's value through with no fallback.
 */
val isCategorizedFolderUi: Boolean get() = AppConfig.isCategorizedFolderUi()
val isExampurStylePaidCourse: Boolean get() = AppConfig.isExampurStylePaidCourse()
val isTileUrlOpenedExternally: Boolean get() = AppConfig.isTileUrlOpenedExternally()
