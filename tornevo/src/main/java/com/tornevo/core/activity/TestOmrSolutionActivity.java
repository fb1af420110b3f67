package com.tornevo.core.activity;

/** An OMR test's screen named by the first commit but not held by it: it shows its title (README: screens shown by title). */
public class TestOmrSolutionActivity extends TitleScreenActivity {
}
