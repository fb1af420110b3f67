package app.createtest.bridge;

import com.tornevo.core.fragment.createTest.FragmentCreateTestSection;

/**
 * Keeps a reference to the section fragment.
 */
public final class SectionFragmentHolder {

    public final FragmentCreateTestSection fragment;

    /**
     * The fragment is stored as given; null is not checked.
     */
    public SectionFragmentHolder(FragmentCreateTestSection fragment) {
        this.fragment = fragment;
    }
}
