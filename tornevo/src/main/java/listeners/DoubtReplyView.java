/*
 * Doubt reply screen contract for a refresh request and reply clicks on comments.
 */
package listeners;

import com.tornevo.core.model.DoubtCommentModel;

public interface DoubtReplyView extends BaseView
{
    void refreshData();
    void onReplyClick(DoubtCommentModel model);
}
