/*
 * Receives post comments as an untyped List of comment models.
 */
package listeners;

import java.util.List;

public interface PostsCommentsView extends BaseView {
  void setPostsComments(List commentsModels);
}
