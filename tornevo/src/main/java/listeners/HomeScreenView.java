/*
 * Home screen contract whose quiz methods default to doing nothing, so homes without a quiz
 * section implement only the folder click and course callbacks.
 */
package listeners;

import com.tornevo.core.model.CourseModel;

/**
 * A home screen: the course view's callbacks and a folder opened from its folder-course lists; the homes that have
 * a quiz section also hide or show its layout and send a lead with its message.
 */
public interface HomeScreenView extends CourseView {
    void folderOnClick(CourseModel folder);

    default void handleLayouts(boolean hide) {
    }

    default void insertLead(String message) {
    }
}
