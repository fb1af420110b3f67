package listeners;

import com.tornevo.core.model.QuickLinkDataModel;

import java.util.List;

/**
 * List screen with a loading flag; the list holds quick links.
 */
public interface LoadingListView extends BaseView {
    void setList(List<QuickLinkDataModel> list);
    void loading(boolean loading);
}
