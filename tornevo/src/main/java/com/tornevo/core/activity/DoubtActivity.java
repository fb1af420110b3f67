/*
 * Hosts DoubtFragment built by its newInstance; "isMyDoubt" defaults to false, which lists
 * everyone's doubts.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.DoubtFragment;

/** The doubts tile: everyone's doubts, or the user's own ("isMyDoubt"), with the form to ask one (DoubtFragment). */
public class DoubtActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        // FragmentHostActivity then adds the intent's extras to the arguments that newInstance
        // set.
        return new DoubtFragment().newInstance(getIntent().getBooleanExtra("isMyDoubt", false), false, false, "-1");
    }
}
