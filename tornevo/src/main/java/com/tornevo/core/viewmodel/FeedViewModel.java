package com.tornevo.core.viewmodel;

import android.app.Application;

/** The feed's data (the home's Feed tile). */
public class FeedViewModel extends CustomViewModel {
    public FeedViewModel(Application application) {
        super(application);
    }
}
