/*
 * Gives FragmentHostActivity a new PDFNotesDynamicFragment, built without arguments, as the
 * screen's content.
 */
package com.tornevo.core.activity;

import androidx.fragment.app.Fragment;

import com.tornevo.core.fragment.PDFNotesDynamicFragment;

/** The PDF_DYNAMIC tile: the PDF notes, a page at a time, under the tile's title. */
public class PDFNotesDynamicActivity extends FragmentHostActivity {
    @Override
    protected Fragment createFragment() {
        return new PDFNotesDynamicFragment();
    }
}
