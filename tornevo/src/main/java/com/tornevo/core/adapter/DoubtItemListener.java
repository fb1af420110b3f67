/*
 * Actions a doubt row can ask of the screen that owns the list.
 */
package com.tornevo.core.adapter;

import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.DoubtListDataModel;

/** What a doubt's row asks of its screen: delete the doubt, open its comments, play a record. */
public interface DoubtItemListener {
    void deleteDoubt(String doubtId);

    void viewComments(DoubtListDataModel doubt);

    void setSelectedRecord(AllRecordModel allRecordModel);
}
