/*
 * Reacts to each text change in NewTestPassTitleFragment's search field. Text in the field shows
 * the search button; clearing the field hides the button, reloads the full list and closes the
 * keyboard.
 */
package com.tornevo.core.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.tornevo.core.utils.AppUtils

/**
 * Watches a test list's search field, by kind (6: the test-pass list, NewTestPassTitleFragment):
 * typed text shows the search button; a cleared field hides it and lists all the tests again.
 */
class SearchTextWatcher(private val fragment: NewTestPassTitleFragment, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // For every kind except 6, the watcher does nothing.
        if (kind != 6) return
        if (!s.isNullOrEmpty()) {
            fragment.binding.searchButton.visibility = View.VISIBLE
        } else {
            fragment.binding.searchButton.visibility = View.GONE
            // The empty query brings back the unfiltered list. This runs on every change that
            // leaves the field empty, for example deleting its last letter.
            fragment.loadDataFromApi("")
            AppUtils.hideKeyboard(fragment.requireContext(), fragment.binding.searchEditText)
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
