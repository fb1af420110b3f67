/*
 * Holds one question: its text and heading, up to three image links, marks, classification fields
 * such as subject and topic, its option list, and two int counters for number and time. Every
 * field is plain data set through setters with no validation. The exception is the option list,
 * whose setter copies its input so later changes to the caller's list do not reach this model.
 * Java serialization of an instance also walks the option list, so its TestOptionModel elements
 * must themselves be serializable.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model TestQuestionModel; fields named as the app reads them.
 */
public class TestQuestionModel implements java.io.Serializable {
    private String answer;
    private String concept;
    private String difficultyLevel;
    private String directive;
    private String exam;
    private String imageLink1;
    private String imageLink2;
    private String imageLink3;
    /**
     * Both mark values are kept as text exactly as set. Any score arithmetic must parse
     * negativeMarks and positiveMarks itself, and nothing here checks that they are numeric or
     * non-null.
     */
    private String negativeMarks;
    private String positiveMarks;
    private String question;
    private String questionFont;
    private String questionHeading;
    private String questionId;
    /**
     * Primitive int, so a question whose number was never set reads as 0, not null; the same holds
     * for timeConsumed below.
     */
    private int questionNumber;
    private String questionText;
    private String questionType;
    private String reportCount;
    private String subject;
    /**
     * Declared as ArrayList although the setter takes any List; the setter's copy is what makes
     * every stored value an ArrayList.
     */
    private java.util.ArrayList<TestOptionModel> testOptionModelArrayList;
    private int timeConsumed;
    private String topic;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getConcept() {
        return concept;
    }

    public void setConcept(String concept) {
        this.concept = concept;
    }

    public String getDifficultyLevel() {
        return difficultyLevel;
    }

    public void setDifficultyLevel(String difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
    }

    public String getDirective() {
        return directive;
    }

    public void setDirective(String directive) {
        this.directive = directive;
    }

    public String getExam() {
        return exam;
    }

    public void setExam(String exam) {
        this.exam = exam;
    }

    public String getImageLink1() {
        return imageLink1;
    }

    public void setImageLink1(String imageLink1) {
        this.imageLink1 = imageLink1;
    }

    public String getImageLink2() {
        return imageLink2;
    }

    public void setImageLink2(String imageLink2) {
        this.imageLink2 = imageLink2;
    }

    public String getImageLink3() {
        return imageLink3;
    }

    public void setImageLink3(String imageLink3) {
        this.imageLink3 = imageLink3;
    }

    public String getNegativeMarks() {
        return negativeMarks;
    }

    public void setNegativeMarks(String negativeMarks) {
        this.negativeMarks = negativeMarks;
    }

    public String getPositiveMarks() {
        return positiveMarks;
    }

    public void setPositiveMarks(String positiveMarks) {
        this.positiveMarks = positiveMarks;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestionFont() {
        return questionFont;
    }

    public void setQuestionFont(String questionFont) {
        this.questionFont = questionFont;
    }

    public String getQuestionHeading() {
        return questionHeading;
    }

    public void setQuestionHeading(String questionHeading) {
        this.questionHeading = questionHeading;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(int questionNumber) {
        this.questionNumber = questionNumber;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getReportCount() {
        return reportCount;
    }

    public void setReportCount(String reportCount) {
        this.reportCount = reportCount;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing options through the
     * result changes this model. It is null when the setter was never called or was given null.
     */
    public java.util.ArrayList<TestOptionModel> getTestOptionModelArrayList() {
        return testOptionModelArrayList;
    }

    /**
     * Copies the input into a fresh ArrayList, so a caller passing an unmodifiable or later-reused
     * list does not affect this model. Null is kept as null rather than turned into an empty list.
     */
    public void setTestOptionModelArrayList(List<TestOptionModel> testOptionModelArrayList) {
        this.testOptionModelArrayList = testOptionModelArrayList == null ? null : new java.util.ArrayList<>(testOptionModelArrayList);
    }

    public int getTimeConsumed() {
        return timeConsumed;
    }

    public void setTimeConsumed(int timeConsumed) {
        this.timeConsumed = timeConsumed;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
