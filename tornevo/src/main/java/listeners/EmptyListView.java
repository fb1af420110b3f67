/*
 * Screen contract that gets either a top scorer list or an empty state.
 */
package listeners;

import java.util.List;

public interface EmptyListView extends BaseView {
    void setList(List<? extends com.tornevo.core.model.TopScorerItem> list);
    void setEmptyList();
}
