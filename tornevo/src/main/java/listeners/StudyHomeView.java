/*
 * Study home screen contract. It covers courses, test series, quiz series, notes, recordings,
 * products, test passes and study material icons, each through its own setter. Free and paid notes
 * and recordings arrive in separate calls. Dialog, navigation and no-result callbacks sit beside
 * BaseView's own setLayoutForNoResult.
 */
package listeners;

import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.IconsModel;
import com.tornevo.core.model.NotesModel;
import com.tornevo.core.model.ProductModel;
import com.tornevo.core.model.QuizTestSeriesDataModel;
import com.tornevo.core.model.TestPassModel;
import com.tornevo.core.model.TestSeriesModel;

import java.util.List;

public interface StudyHomeView extends BaseView
{
    void showDialog();

    void dismissDialog();

    void moveToTestTitleFragment();

    void setCourseList(List<CourseModel> list);

    void setTestSeriesList(List<TestSeriesModel> list);

    void setQuizSeries(List<QuizTestSeriesDataModel> list);

    /**
     * Takes only a status flag, unlike the list setters around it.
     */
    void setMyTest(boolean status);

    void setNoResultLayout(String error);

    void setSelectedTestSeries(TestSeriesModel model);

    void setSelectedQuizSeries(QuizTestSeriesDataModel model);

    void setFreeNotes(List<NotesModel> list);

    void setPaidNotes(List<NotesModel> list);

    void setFreeRecords(List<AllRecordModel> list);

    void setPaidRecords(List<AllRecordModel> list);

    void setProducts(List<ProductModel> list);

    void setTestPassList(List<TestPassModel> list);

    /**
     * Uses the same CourseModel list type as setCourseList, but as a separate call.
     */
    void setCoursesWithFolder(List<CourseModel> list);

    void setStudyMaterialList(List<IconsModel> list);
}
