package com.tornevo.core.activity;

/** The folder-courses tiles in the categorized folder UI: the same folder courses of the tile's key. */
public class CategorizedFolderLevelCoursesActivity extends FolderLevelCoursesActivity {
}
