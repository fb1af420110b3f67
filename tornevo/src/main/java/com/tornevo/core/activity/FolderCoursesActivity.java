package com.tornevo.core.activity;

/**
 * The folder-courses filter tiles: the folder courses of the tile's NEW_COURSE_FILTER key. Its
 * screens (FolderAllCoursesFragment, SubscriptionFolderCoursesFragment, with their purchase flow)
 * are not yet in the build; until they are, it lists the same courses as the folder-level screen.
 */
public class FolderCoursesActivity extends FolderLevelCoursesActivity {
}
