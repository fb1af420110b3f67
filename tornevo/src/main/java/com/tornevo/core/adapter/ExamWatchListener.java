/*
 * Callback that receives the exam-special video whose row was tapped.
 */
package com.tornevo.core.adapter;

import com.tornevo.core.model.ExamSpecialModel;

/** Told when a listed video's watch is tapped. */
public interface ExamWatchListener {
    void onWatchClick(ExamSpecialModel exam);
}
