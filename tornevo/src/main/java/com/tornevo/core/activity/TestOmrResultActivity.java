/*
 * Builds the OMR result fragment from the test picked in TestOmrViewModel and chooses a sheet for
 * it. When the intent gave no title, the screen is titled after the test.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.fragment.TestOmrResultFragment;
import com.tornevo.core.model.TestOmrModel;
import com.tornevo.core.model.TestPdfModel;
import com.tornevo.core.viewmodel.TestOmrViewModel;

import java.util.ArrayList;

/**
 * The result of the picked OMR test (NewTestPDFFragment): TestOmrResultFragment with the test's
 * sheet, the one kept on the device or else one made from the test. The first commit names no
 * source of the attempts the fragment lists, so it is handed none and shows its empty state.
 */
public class TestOmrResultActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        TestOmrViewModel testOmrViewModel = new ViewModelProvider(this).get(TestOmrViewModel.class);
        TestPdfModel test = testOmrViewModel.getSelectedTestPdfModel();
        // Without a picked test, a blank sheet is used. With one, the kept sheet for that test is
        // looked up, and a null result falls back to a new sheet made from the test.
        TestOmrModel sheet = test == null ? new TestOmrModel() : testOmrViewModel.getTestOmrFromList(test);
        if (sheet == null) {
            sheet = new TestOmrModel(test);
        }
        if (test != null && getIntent().getStringExtra("title") == null) {
            setTitle(test.getTitle());
        }
        return new TestOmrResultFragment().newInstance(new ArrayList<>(), sheet);
    }
}
