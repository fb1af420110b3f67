package com.tornevo.core.activity;

/**
 * An OMR test's instructions, opened before a test is begun (NewTestPDFFragment); the first commit
 * holds neither the screen nor a fragment of it, so it shows its title (README: screens shown by title).
 */
public class TestOmrInstructionsActivity extends TitleScreenActivity {
}
