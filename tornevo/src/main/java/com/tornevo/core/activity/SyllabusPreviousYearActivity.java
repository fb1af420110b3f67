package com.tornevo.core.activity;

/** The previous years' syllabus tile. The first commit holds no screen for it: it shows its title. */
public class SyllabusPreviousYearActivity extends TitleScreenActivity {
}
