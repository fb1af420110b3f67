/*
 * Hands FragmentHostActivity the syllabus fragment to show; the rest of the screen comes from that
 * host.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.SyllabusFragment;

/** The syllabus tile: the syllabus PDFs (study material of type 11). */
public class SyllabusActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new SyllabusFragment();
    }
}
