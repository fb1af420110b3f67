/*
 * Screen contract that receives the instructor list matching a search.
 */
package listeners;

import com.tornevo.core.model.InstructorModel;

import java.util.List;

public interface InstructorSearchView extends BaseView
{
    void instructorSearchResult(List<InstructorModel> list);
}
