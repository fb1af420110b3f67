package com.tornevo.core.activity;

/**
 * An OMR test's answer sheet, opened to resume a kept sheet (NewTestPDFFragment); the first commit
 * holds neither the screen nor a fragment of it, so it shows its title (README: screens shown by title).
 */
public class TestOmrMainActivity extends TitleScreenActivity {
}
