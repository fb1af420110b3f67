/*
 * Holds no state and makes no calls; it only passes the Application on to CustomViewModel.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

/** The view model DietFragment takes from its provider; the fragment reads nothing from it. */
public class LeadsViewModel extends CustomViewModel {

    public LeadsViewModel(Application application) {
        super(application);
    }
}
