package com.tornevo.core.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * The pages of "my attempts" (TestMyAttemptsFragment): the tests whose papers are kept on the
 * device (TestTitleAttemptFragment) and the subjective tests attempted (TestSubjectiveAttemptFragment).
 */
public final class MyAttemptsViewPager extends FragmentStateAdapter {
    public final String[] titles = {"Tests", "Subjective"};

    public MyAttemptsViewPager(@NonNull Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return position == 0 ? new TestTitleAttemptFragment() : new TestSubjectiveAttemptFragment();
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }
}
