package listeners;

import java.util.List;

/**
 * List screen with a loading flag; the list element type is left open.
 */
public interface LoadingListView extends BaseView {
    void setList(List<?> list);
    void loading(boolean loading);
}
