/*
 * On save, maps the spinner position to a language code: position 1 becomes "hi", and every other
 * position, including -1 when nothing is selected, becomes "en". The code is stored through the
 * fragment's settings view model, then the setting listener is asked to return to the main
 * activity.
 */
package com.tornevo.core.fragment;

import android.view.View;
import android.widget.Spinner;

/**
 * The save button of the language preference: the spinner's choice (0 English, 1 Hindi) is kept
 * and the app goes back to its main screen to show it.
 */
public final class LanguageSaveClickListener implements View.OnClickListener {
    private final PreferenceFragment fragment;
    private final Spinner spinner;

    public LanguageSaveClickListener(PreferenceFragment fragment, Spinner spinner) {
        this.fragment = fragment;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View view) {
        fragment.settingViewModel.setLanguage(spinner.getSelectedItemPosition() == 1 ? "hi" : "en");
        PreferenceFragment.getSettingListener(fragment).moveToMainActivity();
    }
}
