package listeners;

import java.util.List;

/**
 * View callback receiving quiz titles as a raw, untyped list.
 */
public interface QuizTitlesView extends BaseView {
  void setQuizTitles(List list);
}
