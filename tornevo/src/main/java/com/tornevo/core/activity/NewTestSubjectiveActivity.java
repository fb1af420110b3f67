package com.tornevo.core.activity;

/** A subjective test's screen; until its fragments are in the build it shows its title (README: screens shown by title). */
public class NewTestSubjectiveActivity extends TitleScreenActivity {
}
