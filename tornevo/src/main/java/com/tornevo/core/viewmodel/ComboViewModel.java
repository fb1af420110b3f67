package com.tornevo.core.viewmodel;

import android.app.Application;

/** The course combos (bundles) a screen offers; CourseFragment holds one beside its course list. */
public class ComboViewModel extends CustomViewModel {
    public ComboViewModel(Application application) {
        super(application);
    }
}
