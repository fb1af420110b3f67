package com.tornevo.core.activity;

/**
 * The test's attempt screen (its sections and questions). The first commit holds no screen for it:
 * it shows its title.
 */
public class TestSectionActivity extends TitleScreenActivity {
}
