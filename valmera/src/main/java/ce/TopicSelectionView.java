/*
 * Receives the ce presenter's result: the tutor's topics and all topics, which that presenter
 * never passes as null.
 */
package ce;

import co.valmera.app.data.model.tests.Topic;

import java.util.ArrayList;

/** The wizard's topic picker: the tutor's topics and all topics of the chapter. */
public interface TopicSelectionView extends s5.MvpView {
    void onTopicsLoaded(ArrayList<Topic> tutorTopics, ArrayList<Topic> allTopics);
}
