package app.createtest.bridge;

import com.tornevo.core.fragment.createTest.FragmentCreateTestQuestion;

/**
 * Keeps a reference to the question fragment.
 */
public final class QuestionFragmentHolder {

    public final FragmentCreateTestQuestion fragment;

    /**
     * The fragment is stored as given; null is not checked.
     */
    public QuestionFragmentHolder(FragmentCreateTestQuestion fragment) {
        this.fragment = fragment;
    }
}
