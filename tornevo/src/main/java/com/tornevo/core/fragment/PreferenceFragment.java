/*
 * Shows a language setting: a spinner filled from the languages array, a follow-system check box,
 * and a save control whose click is handled by LanguageSaveClickListener. onViewCreated gets
 * SettingViewModel, keeps the host activity as a MainActivityView and preselects the spinner from
 * the stored language.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.R;
import com.tornevo.core.viewmodel.SettingViewModel;

import listeners.MainActivityView;

public class PreferenceFragment extends CustomFragment {

    private static final String TAG = "PreferenceFragment";
    private TextView saveLanguage;
    private MainActivityView settingListener;
    SettingViewModel settingViewModel;

    /**
     * Static accessor for the listener, which stays null until onViewCreated has run.
     */
    public static MainActivityView getSettingListener(PreferenceFragment fragment) {
        return fragment.settingListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_preference, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.settingViewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        // The host activity must implement MainActivityView, or this cast throws
        // ClassCastException.
        this.settingListener = (MainActivityView) getActivity();

        Spinner languagesSpinner =  view.findViewById(R.id.languages_spinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(requireActivity(), R.array.languages, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item_res);
        languagesSpinner.setAdapter(adapter);

        CheckBox followSystem = view.findViewById(R.id.follow_system);
        // The check box starts checked every time the view is created, regardless of earlier
        // choices.
        followSystem.setChecked(true);

        saveLanguage =  view.findViewById(R.id.save_language);

        // Maps the stored code to a spinner position: "en" goes to 0 and "hi" goes to 1. Any other
        // value leaves the spinner's default selection.
        if ("en".equals(this.settingViewModel.getLanguage()))
            languagesSpinner.setSelection(0);
        else if ("hi".equals(this.settingViewModel.getLanguage()))
            languagesSpinner.setSelection(1);

        // The click listener receives this fragment and the spinner.
        saveLanguage.setOnClickListener(new LanguageSaveClickListener(this, languagesSpinner));
    }
}
