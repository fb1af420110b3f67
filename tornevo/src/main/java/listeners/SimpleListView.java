package listeners;

import java.util.List;

/**
 * View receiving course models as a raw, untyped list.
 */
public interface SimpleListView extends BaseView {
	void setView(List courseModels);
}
