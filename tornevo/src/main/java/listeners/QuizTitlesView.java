package listeners;

import com.tornevo.core.model.QuizTitleModel;

import java.util.List;

/**
 * View callback receiving quiz titles.
 */
public interface QuizTitlesView extends BaseView {
  void setQuizTitles(List<? extends QuizTitleModel> list);
}
