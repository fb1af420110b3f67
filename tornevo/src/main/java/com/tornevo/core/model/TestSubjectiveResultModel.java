/*
 * Holds the graded outcome of one subjective attempt: timestamps, marks, rank, remark, links to
 * the response, result and solution PDFs, and up to five named section scores. Every value is text
 * with a getter and setter, except resultStatus, which can be read but not set here.
 */
package com.tornevo.core.model;

/**
 * Server model TestSubjectiveResultModel; fields named as the app reads them.
 */
public class TestSubjectiveResultModel implements java.io.Serializable {
    /**
     * Both timestamps are plain text in whatever format they arrive in; nothing here parses or
     * orders them.
     */
    private String attemptDatetime;
    private String resultStatus;
    /**
     * marksObtained and total are Strings, so a ratio such as 36 of 50 needs both parsed first,
     * and either may be null on a new instance.
     */
    private String marksObtained;
    private String rank;
    private String remark;
    private String responsePdfLink;
    private String responseText;
    private String resultDatetime;
    private String resultPdfLink;
    /**
     * Sections are five fixed name and marks pairs rather than a list. A result with more than
     * five sections cannot be held, and unused pairs stay null, so a reader walking them must
     * handle a null name.
     */
    private String section1Marks;
    private String section1Name;
    private String section2Marks;
    private String section2Name;
    private String section3Marks;
    private String section3Name;
    private String section4Marks;
    private String section4Name;
    private String section5Marks;
    private String section5Name;
    /**
     * Two independent solution links: either, both or neither may be set, and nothing here relates
     * them.
     */
    private String solutionPdfLink;
    private String solutionPdfLink2;
    private String total;

    public String getAttemptDatetime() {
        return attemptDatetime;
    }

    public void setAttemptDatetime(String attemptDatetime) {
        this.attemptDatetime = attemptDatetime;
    }

    public String getMarksObtained() {
        return marksObtained;
    }

    public void setMarksObtained(String marksObtained) {
        this.marksObtained = marksObtained;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getResponsePdfLink() {
        return responsePdfLink;
    }

    public void setResponsePdfLink(String responsePdfLink) {
        this.responsePdfLink = responsePdfLink;
    }

    public String getResponseText() {
        return responseText;
    }

    public void setResponseText(String responseText) {
        this.responseText = responseText;
    }

    public String getResultDatetime() {
        return resultDatetime;
    }

    public void setResultDatetime(String resultDatetime) {
        this.resultDatetime = resultDatetime;
    }

    public String getResultPdfLink() {
        return resultPdfLink;
    }

    public void setResultPdfLink(String resultPdfLink) {
        this.resultPdfLink = resultPdfLink;
    }

    public String getSection1Marks() {
        return section1Marks;
    }

    public void setSection1Marks(String section1Marks) {
        this.section1Marks = section1Marks;
    }

    public String getSection1Name() {
        return section1Name;
    }

    public void setSection1Name(String section1Name) {
        this.section1Name = section1Name;
    }

    public String getSection2Marks() {
        return section2Marks;
    }

    public void setSection2Marks(String section2Marks) {
        this.section2Marks = section2Marks;
    }

    public String getSection2Name() {
        return section2Name;
    }

    public void setSection2Name(String section2Name) {
        this.section2Name = section2Name;
    }

    public String getSection3Marks() {
        return section3Marks;
    }

    public void setSection3Marks(String section3Marks) {
        this.section3Marks = section3Marks;
    }

    public String getSection3Name() {
        return section3Name;
    }

    public void setSection3Name(String section3Name) {
        this.section3Name = section3Name;
    }

    public String getSection4Marks() {
        return section4Marks;
    }

    public void setSection4Marks(String section4Marks) {
        this.section4Marks = section4Marks;
    }

    public String getSection4Name() {
        return section4Name;
    }

    public void setSection4Name(String section4Name) {
        this.section4Name = section4Name;
    }

    public String getSection5Marks() {
        return section5Marks;
    }

    public void setSection5Marks(String section5Marks) {
        this.section5Marks = section5Marks;
    }

    public String getSection5Name() {
        return section5Name;
    }

    public void setSection5Name(String section5Name) {
        this.section5Name = section5Name;
    }

    public String getSolutionPdfLink() {
        return solutionPdfLink;
    }

    public void setSolutionPdfLink(String solutionPdfLink) {
        this.solutionPdfLink = solutionPdfLink;
    }

    public String getSolutionPdfLink2() {
        return solutionPdfLink2;
    }

    public void setSolutionPdfLink2(String solutionPdfLink2) {
        this.solutionPdfLink2 = solutionPdfLink2;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Has no setter, so an instance created and filled through setters keeps this null.
     */
    public String getResultStatus() {
        return resultStatus;
    }
}
