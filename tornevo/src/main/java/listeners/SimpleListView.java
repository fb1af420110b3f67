/*
 * Receives LiveVideoModel items through a single setView callback.
 */
package listeners;

import com.tornevo.core.model.LiveVideoModel;

import java.util.List;

public interface SimpleListView extends BaseView {
	void setView(List<LiveVideoModel> courseModels);
}
