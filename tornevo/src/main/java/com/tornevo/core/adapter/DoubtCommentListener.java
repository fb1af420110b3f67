/*
 * Actions a comment row can ask of the screen that owns the list.
 */
package com.tornevo.core.adapter;

import com.tornevo.core.model.AllRecordModel;

/** What a comment's row asks of its screen: delete the comment, play a record. */
public interface DoubtCommentListener {
    void deleteComment(String doubtCommentId);

    void setSelectedRecord(AllRecordModel allRecordModel);
}
