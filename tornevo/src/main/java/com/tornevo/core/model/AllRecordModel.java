/*
 * Describes one item of a content listing as a flat set of server fields, read and replaced
 * through plain accessors. Every field but ytFlag is a String, flags included, so checks compare
 * text, and an unset flag reads null rather than false. The three-argument constructor fills only
 * id, title and audio. audio has a getter but no setter, so only that constructor sets it.
 */
package com.tornevo.core.model;

/**
 * Server model AllRecordModel; fields named as the app reads them.
 */
public class AllRecordModel implements java.io.Serializable {
    private String chatStatus;
    private String courseId;
    private String currentUrl;
    /**
     * Kept as the server's text. Nothing here parses it or recordingSchedule, so sorting or
     * comparing times is left to callers.
     */
    private String dateAndTime;
    private String fileLink;
    private String folderWiseCourse;
    private String freeFlag;
    private String id;
    private String imageUrl;
    /**
     * Like the other flags this is text, so a check must use equals on the string, and a missing
     * value reads as null.
     */
    private String isAttempted;
    private String isCompleted;
    /**
     * pdfLink and pdfLink2 each sit beside their own encryption flag, key and version field, so
     * code reading the second link must use the pdf2 fields, not the unprefixed ones.
     */
    private String isPdf2Encrypted;
    private String isPdfEncrypted;
    private String isPremiere;
    /**
     * The underscore carries into the accessor names (getIs_played, setIs_played), so renaming the
     * field means renaming both accessors as well.
     */
    private String is_played;
    private String liveQuizId;
    private String liveRewindEnable;
    /**
     * A String like id, so matching it against another record's id needs equals, not ==.
     */
    private String parentId;
    /**
     * Keys and version values are carried as received. This class neither checks them nor uses
     * them.
     */
    private String pdf2EncryptionKey;
    private String pdf2_encryption_version;
    private String pdfEncryptionKey;
    private String pdfLink;
    private String pdfLink2;
    private String pdf_encryption_version;
    private String recordingSchedule;
    private String saveFlag;
    private String testTitleId;
    private String thumbnail;
    private String title;
    /**
     * The only numeric field: unset, it reads 0, while the string fields read null.
     */
    private int ytFlag;
    private String audio;
    private String materialType;

    public AllRecordModel() {
    }

    /**
     * Fills id, title and audio only. Every other string field stays null and ytFlag stays 0 until
     * a setter runs.
     */
    public AllRecordModel(String id, String title, String audio) {
        this.id = id;
        this.title = title;
        this.audio = audio;
    }

    public String getAudio() {
        return audio;
    }

    public String getChatStatus() {
        return chatStatus;
    }

    public void setChatStatus(String chatStatus) {
        this.chatStatus = chatStatus;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public String getDateAndTime() {
        return dateAndTime;
    }

    public void setDateAndTime(String dateAndTime) {
        this.dateAndTime = dateAndTime;
    }

    public String getFileLink() {
        return fileLink;
    }

    public void setFileLink(String fileLink) {
        this.fileLink = fileLink;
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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

    public String getIsPremiere() {
        return isPremiere;
    }

    public void setIsPremiere(String isPremiere) {
        this.isPremiere = isPremiere;
    }

    public String getIs_played() {
        return is_played;
    }

    public void setIs_played(String is_played) {
        this.is_played = is_played;
    }

    public String getLiveQuizId() {
        return liveQuizId;
    }

    public void setLiveQuizId(String liveQuizId) {
        this.liveQuizId = liveQuizId;
    }

    public String getLiveRewindEnable() {
        return liveRewindEnable;
    }

    public void setLiveRewindEnable(String liveRewindEnable) {
        this.liveRewindEnable = liveRewindEnable;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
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

    public String getRecordingSchedule() {
        return recordingSchedule;
    }

    public void setRecordingSchedule(String recordingSchedule) {
        this.recordingSchedule = recordingSchedule;
    }

    public String getSaveFlag() {
        return saveFlag;
    }

    public void setSaveFlag(String saveFlag) {
        this.saveFlag = saveFlag;
    }

    public String getTestTitleId() {
        return testTitleId;
    }

    public void setTestTitleId(String testTitleId) {
        this.testTitleId = testTitleId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getYtFlag() {
        return ytFlag;
    }

    public void setYtFlag(int ytFlag) {
        this.ytFlag = ytFlag;
    }

    /** What the record is: FOLDER, VIDEO, PDF, TEST, QUIZ or SUBJECTIVE. */
    public String getMaterialType() {
        // Returned as stored, with no check against those six values, so null or any other string
        // passes through.
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }
}
