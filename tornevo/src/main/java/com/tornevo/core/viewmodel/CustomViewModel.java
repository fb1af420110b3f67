package com.tornevo.core.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * Base of the app's view models: an AndroidViewModel built on the Application, which its
 * subclasses hand to super and read their context from.
 */
public class CustomViewModel extends AndroidViewModel {

    public CustomViewModel(Application application) {
        super(application);
    }
}
