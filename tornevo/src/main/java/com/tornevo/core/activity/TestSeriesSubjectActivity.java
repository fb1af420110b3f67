package com.tornevo.core.activity;

/** A test series' subjects (started with a type). The first commit holds no screen for it: it shows its title. */
public class TestSeriesSubjectActivity extends TitleScreenActivity {
}
