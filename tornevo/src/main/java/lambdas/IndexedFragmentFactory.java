/*
 * Produces one study tab's fragment per call from the kind fixed at construction, so a pager can
 * ask again whenever it recreates the page.
 */
package lambdas;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.NewCombinedStudyFragment;

import functions.TabFragmentFactory;

/**
 * The study screen's tab factories; the kind tells which page: 20 the web store (external books),
 * 21 the store, 22 the notes, 23 the e-books, 24 the syllabus.
 */
public final class IndexedFragmentFactory implements TabFragmentFactory {
    private final int kind;

    public IndexedFragmentFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Fragment invoke() {
        // Each call builds a new fragment through the matching factory method, e.g. kind 22
        // returns createClassNotesFragment(); a kind outside 20 to 24 is accepted by the
        // constructor and only fails here with IllegalStateException.
        switch (kind) {
            case 20:
                return NewCombinedStudyFragment.createExternalBookFragment();
            case 21:
                return NewCombinedStudyFragment.createStoreFragment();
            case 22:
                return NewCombinedStudyFragment.createClassNotesFragment();
            case 23:
                return NewCombinedStudyFragment.createEBookFragment();
            case 24:
                return NewCombinedStudyFragment.createSyllabusFragment();
            default:
                throw new IllegalStateException("No tab for kind " + kind);
        }
    }
}
