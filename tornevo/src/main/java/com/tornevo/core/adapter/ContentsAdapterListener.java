/*
 * ContentsAdapter calls folderOnClick before any purchase check, and showTestOptions only once
 * isTestPaperPresent reports the paper is present.
 */
package com.tornevo.core.adapter;

import com.tornevo.core.model.AllRecordModel;

/** What a course's contents list asks of its screen: a record's calls plus opening a folder, a subjective test and a test's options. */
public interface ContentsAdapterListener extends RecordItemListener {
    void folderOnClick(AllRecordModel content);

    void getTestSubjective(String id);

    void showTestOptions(AllRecordModel content);
}
