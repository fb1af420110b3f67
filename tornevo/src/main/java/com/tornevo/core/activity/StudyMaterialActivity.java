package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.EBookFragment;
import com.tornevo.core.fragment.OnlyBooksFragment;

/**
 * The study-material tiles (STUDY_MATERIAL, E_BOOKS, BOOKS, ONLY_BOOKS, CATEGORIZED_BOOKS): the
 * extras isEBook, isBook, categorizedBook and onlyBook tell which material it shows. The books
 * (onlyBook) show the books screen; the others the e-books, as the combined and categorized
 * screens (CombinedStudyFragment, CategorizedBookFragment) are not yet in the build.
 */
public class StudyMaterialActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        if (getIntent().getBooleanExtra("isBook", false) && getIntent().getBooleanExtra("onlyBook", false)) {
            return new OnlyBooksFragment();
        }
        return new EBookFragment();
    }
}
