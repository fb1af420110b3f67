/*
 * Adds no state or calls of its own and only passes the application to CustomViewModel.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

/** The counselling sessions' data (the home's Counselling tile). */
public class CounsellingViewModel extends CustomViewModel {
    public CounsellingViewModel(Application application) {
        super(application);
    }
}
