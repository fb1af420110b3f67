package listeners;

import com.tornevo.core.model.NewBlogsDataModel;

import java.util.List;

/**
 * View receiving new blogs as a list.
 */
public interface BlogsView extends BaseView {
  void setNewBlogs(List<NewBlogsDataModel> blogs);
}
