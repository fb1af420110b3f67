package listeners;

import java.util.List;

/**
 * View receiving new blogs as a raw, untyped list.
 */
public interface BlogsView extends BaseView {
  void setNewBlogs(List blogs);
}
