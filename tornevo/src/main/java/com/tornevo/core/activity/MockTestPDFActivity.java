/*
 * Gives FragmentHostActivity a new MockTestPDFFragment, built without arguments, as the screen's
 * content.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.MockTestPDFFragment;

/** The mock-test PDF tile: the mock-test PDFs under the tile's title. */
public class MockTestPDFActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new MockTestPDFFragment();
    }
}
