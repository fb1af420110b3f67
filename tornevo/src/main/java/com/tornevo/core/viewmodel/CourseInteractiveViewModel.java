/*
 * Gets the shared DoubtRepository instance once and writes each tutor request under its
 * CourseInteractive reference, in the child named by the logged-in user id.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.tornevo.core.model.CourseInteractiveModel;
import com.tornevo.core.utils.LoginManager;

import app.doubts.DoubtRepository;

/** A course's live tutor requests, kept in Firebase under CourseInteractive, one pending request a user. */
public class CourseInteractiveViewModel extends AndroidViewModel {
    private final DoubtRepository repository;

    public CourseInteractiveViewModel(@NonNull Application application) {
        super(application);
        repository = DoubtRepository.getInstance(application);
    }

    /** Asks for a tutor: the request is written under the user's id, replacing any earlier one. */
    public void requestForTutor(CourseInteractiveModel model) {
        // A new LoginManager is built on each call, so the request uses the id of whoever is
        // logged in when it is sent.
        repository.courseInteractiveRef.child(new LoginManager(getApplication()).getUserId()).setValue(model);
    }
}
