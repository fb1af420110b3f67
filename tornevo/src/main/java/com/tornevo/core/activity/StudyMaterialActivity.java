/*
 * Picks one of the study-material fragments from the intent's boolean extras. For categorized
 * books only, it also picks a layout that holds a second container. It reuses StoreActivity's
 * onCreate, so containerId() runs before createFragment() and both read the same extras.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.R;

import com.tornevo.core.fragment.CategorizedBookFragment;
import com.tornevo.core.fragment.CombinedStudyFragment;
import com.tornevo.core.fragment.EBookFragment;
import com.tornevo.core.fragment.OnlyBooksFragment;

/**
 * The study-material tiles (STUDY_MATERIAL, E_BOOKS, BOOKS, ONLY_BOOKS, CATEGORIZED_BOOKS): the
 * extras isEBook, isBook, categorizedBook and onlyBook tell which material it shows. Without them
 * (STUDY_MATERIAL, BOOKS) it shows the combined screen, a tab per section; the books (onlyBook)
 * show the books screen; the categorized books (categorizedBook) their categories; the e-books
 * the e-books screen.
 */
public class StudyMaterialActivity extends StoreActivity {
    /**
     * The categorized books open a category's subcategories in fragment_container and a
     * subcategory's store in newFragmentContainer, so they get a layout holding both.
     */
    @Override
    protected int containerId() {
        // Any other mode keeps the plain frame that StoreActivity builds.
        if (!getIntent().getBooleanExtra("categorizedBook", false)) {
            return super.containerId();
        }
        setContentView(R.layout.activity_study_material_books);
        return R.id.fragment_container;
    }

    @Override
    protected Fragment createFragment() {
        // The checks run in order and the first match wins. With isBook and onlyBook both set, the
        // books screen opens even if categorizedBook is set too. With neither isEBook nor isBook,
        // the combined screen opens, so onlyBook alone lands there. isBook without onlyBook falls
        // through to the e-books screen.
        if (getIntent().getBooleanExtra("isBook", false) && getIntent().getBooleanExtra("onlyBook", false)) {
            return new OnlyBooksFragment();
        }
        if (getIntent().getBooleanExtra("categorizedBook", false)) {
            return new CategorizedBookFragment();
        }
        if (!getIntent().getBooleanExtra("isEBook", false) && !getIntent().getBooleanExtra("isBook", false)) {
            return new CombinedStudyFragment();
        }
        return new EBookFragment();
    }
}
