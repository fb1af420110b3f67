/*
 * Implemented by the screen that hosts recorded class rows. A row calls it to make a record
 * current, fetch HLS links into a popup, load a video's quiz, open PDF options and look up test
 * papers.
 */
package com.tornevo.core.adapter;

import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.TestPaperModel;

import listeners.PopupView;

/** What a recorded class row asks of its screen: the chosen record, its links, quiz and tests. */
public interface RecordItemListener {
    void setSelectedRecordVideo(AllRecordModel item);

    void getHlsLinks(String link, PopupView popupView);

    void getVideoQuiz(String titleId);

    boolean isScreenshotEnabled();

    void showPdfOptions(AllRecordModel pdfModel);

    TestPaperModel getTestPaperPresent(String testTitleId);

    boolean isTestPaperPresent(String testTitleId);

    void getTestTitle(String type, boolean isPaid, String id, Boolean flag);
}
