/*
 * Receives the chapter list from SelectChapterPresenter, as an empty list rather than null when
 * the server sends none.
 */
package chapterselection;

import java.util.ArrayList;

import co.valmera.app.data.model.base.NameId;
import s5.MvpView;

/** The test's chapter picker, as its presenter reports to it. */
public interface SelectChapterView extends MvpView {
    void onChaptersFetched(ArrayList<NameId> chapters);
}
