package com.tornevo.core.activity;

/**
 * The result of the picked test (NewTestResultFragment, not yet in the build): it shows its title.
 */
public class TestResultActivity extends TitleScreenActivity {
}
