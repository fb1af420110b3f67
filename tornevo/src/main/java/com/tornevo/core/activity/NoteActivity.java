/*
 * Gives FragmentHostActivity a new NoteFragment, built without arguments, as the screen's content.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.NoteFragment;

/** The notes tile: the PDF notes, a page at a time, under the tile's title. */
public class NoteActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new NoteFragment();
    }
}
