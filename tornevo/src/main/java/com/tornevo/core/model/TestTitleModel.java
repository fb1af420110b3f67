/*
 * Describes one objective test title: identity and series, timing and marks, pricing, attempt
 * state, PDF links with encryption details, solution links, and flags that decide which results
 * are shown. Almost everything is text with a plain getter and setter, so callers interpret flags
 * and numbers themselves. Only isAttempted() and isCompleted() interpret data, turning the "1"
 * convention into booleans. partialMarking and partialScoringScheme can be read but not set here.
 * The upcoming list is shared by reference between the setter, the field and the getter.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model TestTitleModel; fields named as the app reads them.
 */
public class TestTitleModel implements java.io.Serializable {
    /**
     * Scores, marks and time are text, so numeric work such as comparing a score with the cutoff
     * needs parsing first, and any of them may be null.
     */
    private String cutoffScore;
    private String folderWiseCourse;
    private String freeFlag;
    private String id;
    /**
     * isAttempted and isCompleted are read two ways: getIsAttempted and getIsCompleted return the
     * raw text, while isAttempted() and isCompleted() reduce it to a boolean.
     */
    private String isAttempted;
    private String isCompleted;
    private String isPaid;
    /**
     * The PDF fields form two sets by name, one around pdfLink and one around pdfLink2, each with
     * a flag, a key and a version. The class stores each field on its own and checks nothing
     * between them.
     */
    private String isPdf2Encrypted;
    private String isPdfEncrypted;
    /**
     * Primitive, so it is false on a new instance, whereas the String fields start as null.
     */
    private boolean isUiTypeModified;
    /**
     * is_played, pdf2_encryption_version and pdf_encryption_version keep their underscores in the
     * accessor names too, so renaming a field also changes its getter and setter.
     */
    private String is_played;
    private String live;
    private String marks;
    private String offerPrice;
    /**
     * partialMarking and partialScoringScheme have getters but no setters, so they stay null on an
     * instance built through setters alone.
     */
    private String partialMarking;
    private String partialScoringScheme;
    private String password;
    private String pdf2EncryptionKey;
    private String pdf2_encryption_version;
    private String pdfEncryptionKey;
    private String pdfLink;
    private String pdfLink2;
    private String pdf_encryption_version;
    private String priceWithoutGst;
    private String saveFlag;
    /**
     * The show* fields are separate text flags; nothing here makes one depend on another, such as
     * showSolutionsPdf on showSolutions.
     */
    private String showPercentile;
    private String showRank;
    private String showResult;
    private String showSectionSelector;
    private String showSolutions;
    private String showSolutionsImage;
    private String showSolutionsPdf;
    private String showSolutionsVideo;
    private String showTotalStudents;
    private String telegramLink;
    private String telegramScore;
    private String testSeriesId;
    private String testSolutionsImage;
    private String testSolutionsPdf;
    private String testSolutionsPdf2;
    private String testSolutionsVideo;
    /**
     * Kept apart from id; the class neither compares the two nor derives one from the other.
     */
    private String testTitleId;
    private String time;
    private String title;
    private String uiType;
    /**
     * A list of text entries whose format is not checked here.
     */
    private List<String> upcoming;

    public String getCutoffScore() {
        return cutoffScore;
    }

    public void setCutoffScore(String cutoffScore) {
        this.cutoffScore = cutoffScore;
    }

    public String getFolderWiseCourse() {
        return folderWiseCourse;
    }

    public void setFolderWiseCourse(String folderWiseCourse) {
        this.folderWiseCourse = folderWiseCourse;
    }

    public String getFreeFlag() {
        return freeFlag;
    }

    public void setFreeFlag(String freeFlag) {
        this.freeFlag = freeFlag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsAttempted() {
        return isAttempted;
    }

    public void setIsAttempted(String isAttempted) {
        this.isAttempted = isAttempted;
    }

    public String getIsCompleted() {
        return isCompleted;
    }

    public void setIsCompleted(String isCompleted) {
        this.isCompleted = isCompleted;
    }

    public String getIsPaid() {
        return isPaid;
    }

    public void setIsPaid(String isPaid) {
        this.isPaid = isPaid;
    }

    public String getIsPdf2Encrypted() {
        return isPdf2Encrypted;
    }

    public void setIsPdf2Encrypted(String isPdf2Encrypted) {
        this.isPdf2Encrypted = isPdf2Encrypted;
    }

    public String getIsPdfEncrypted() {
        return isPdfEncrypted;
    }

    public void setIsPdfEncrypted(String isPdfEncrypted) {
        this.isPdfEncrypted = isPdfEncrypted;
    }

    public boolean getIsUiTypeModified() {
        return isUiTypeModified;
    }

    public void setIsUiTypeModified(boolean isUiTypeModified) {
        this.isUiTypeModified = isUiTypeModified;
    }

    public String getIs_played() {
        return is_played;
    }

    public void setIs_played(String is_played) {
        this.is_played = is_played;
    }

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(String offerPrice) {
        this.offerPrice = offerPrice;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPdf2EncryptionKey() {
        return pdf2EncryptionKey;
    }

    public void setPdf2EncryptionKey(String pdf2EncryptionKey) {
        this.pdf2EncryptionKey = pdf2EncryptionKey;
    }

    public String getPdf2_encryption_version() {
        return pdf2_encryption_version;
    }

    public void setPdf2_encryption_version(String pdf2_encryption_version) {
        this.pdf2_encryption_version = pdf2_encryption_version;
    }

    public String getPdfEncryptionKey() {
        return pdfEncryptionKey;
    }

    public void setPdfEncryptionKey(String pdfEncryptionKey) {
        this.pdfEncryptionKey = pdfEncryptionKey;
    }

    public String getPdfLink() {
        return pdfLink;
    }

    public void setPdfLink(String pdfLink) {
        this.pdfLink = pdfLink;
    }

    public String getPdfLink2() {
        return pdfLink2;
    }

    public void setPdfLink2(String pdfLink2) {
        this.pdfLink2 = pdfLink2;
    }

    public String getPdf_encryption_version() {
        return pdf_encryption_version;
    }

    public void setPdf_encryption_version(String pdf_encryption_version) {
        this.pdf_encryption_version = pdf_encryption_version;
    }

    public String getPriceWithoutGst() {
        return priceWithoutGst;
    }

    public void setPriceWithoutGst(String priceWithoutGst) {
        this.priceWithoutGst = priceWithoutGst;
    }

    public String getSaveFlag() {
        return saveFlag;
    }

    public void setSaveFlag(String saveFlag) {
        this.saveFlag = saveFlag;
    }

    public String getShowPercentile() {
        return showPercentile;
    }

    public void setShowPercentile(String showPercentile) {
        this.showPercentile = showPercentile;
    }

    public String getShowRank() {
        return showRank;
    }

    public void setShowRank(String showRank) {
        this.showRank = showRank;
    }

    public String getShowResult() {
        return showResult;
    }

    public void setShowResult(String showResult) {
        this.showResult = showResult;
    }

    public String getShowSectionSelector() {
        return showSectionSelector;
    }

    public void setShowSectionSelector(String showSectionSelector) {
        this.showSectionSelector = showSectionSelector;
    }

    public String getShowSolutions() {
        return showSolutions;
    }

    public void setShowSolutions(String showSolutions) {
        this.showSolutions = showSolutions;
    }

    public String getShowSolutionsImage() {
        return showSolutionsImage;
    }

    public void setShowSolutionsImage(String showSolutionsImage) {
        this.showSolutionsImage = showSolutionsImage;
    }

    public String getShowSolutionsPdf() {
        return showSolutionsPdf;
    }

    public void setShowSolutionsPdf(String showSolutionsPdf) {
        this.showSolutionsPdf = showSolutionsPdf;
    }

    public String getShowSolutionsVideo() {
        return showSolutionsVideo;
    }

    public void setShowSolutionsVideo(String showSolutionsVideo) {
        this.showSolutionsVideo = showSolutionsVideo;
    }

    public String getShowTotalStudents() {
        return showTotalStudents;
    }

    public void setShowTotalStudents(String showTotalStudents) {
        this.showTotalStudents = showTotalStudents;
    }

    public String getTelegramLink() {
        return telegramLink;
    }

    public void setTelegramLink(String telegramLink) {
        this.telegramLink = telegramLink;
    }

    public String getTelegramScore() {
        return telegramScore;
    }

    public void setTelegramScore(String telegramScore) {
        this.telegramScore = telegramScore;
    }

    public String getTestSeriesId() {
        return testSeriesId;
    }

    public void setTestSeriesId(String testSeriesId) {
        this.testSeriesId = testSeriesId;
    }

    public String getTestSolutionsImage() {
        return testSolutionsImage;
    }

    public void setTestSolutionsImage(String testSolutionsImage) {
        this.testSolutionsImage = testSolutionsImage;
    }

    public String getTestSolutionsPdf() {
        return testSolutionsPdf;
    }

    public void setTestSolutionsPdf(String testSolutionsPdf) {
        this.testSolutionsPdf = testSolutionsPdf;
    }

    public String getTestSolutionsPdf2() {
        return testSolutionsPdf2;
    }

    public void setTestSolutionsPdf2(String testSolutionsPdf2) {
        this.testSolutionsPdf2 = testSolutionsPdf2;
    }

    public String getTestSolutionsVideo() {
        return testSolutionsVideo;
    }

    public void setTestSolutionsVideo(String testSolutionsVideo) {
        this.testSolutionsVideo = testSolutionsVideo;
    }

    public String getTestTitleId() {
        return testTitleId;
    }

    public void setTestTitleId(String testTitleId) {
        this.testTitleId = testTitleId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUiType() {
        return uiType;
    }

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list are seen by every
     * later reader of this object.
     */
    public List<String> getUpcoming() {
        return upcoming;
    }

    /**
     * Stores the caller's list by reference, so the caller's later edits show up here; null is
     * accepted.
     */
    public void setUpcoming(List<String> upcoming) {
        this.upcoming = upcoming;
    }

    /** "1" when a question with several answers earns marks for each one picked right. */
    public String getPartialMarking() {
        return partialMarking;
    }

    /** "1": a mark for each answer picked right; else the positive marks in proportion. */
    public String getPartialScoringScheme() {
        return partialScoringScheme;
    }

    /** Whether the server counts the test attempted ("1"). */
    public boolean isAttempted() {
        // Only the exact text "1" counts: null, "0", "true" or " 1" all give false. Calling equals
        // on the literal keeps a null field from throwing.
        return "1".equals(isAttempted);
    }

    /** Whether the server counts the test's attempt submitted ("1"). */
    public boolean isCompleted() {
        // Same rule as isAttempted(): "1" gives true, and anything else, null included, gives
        // false.
        return "1".equals(isCompleted);
    }
}
