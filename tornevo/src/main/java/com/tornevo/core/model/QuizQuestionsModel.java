/*
 * Describes one quiz question: its text and optional image, up to five option texts with matching
 * option images, the correct answer and score, and solution text, image and video. Beside the
 * server data it keeps per-question state: selected and selectedOption for the user's choice, and
 * isActive. All of these are plain mutable fields with getters and setters. Each value is stored
 * and returned as given, so answers, scores and options stay strings that callers compare or parse
 * themselves.
 */
package com.tornevo.core.model;

/**
 * Server model QuizQuestionsModel; fields named as the app reads them.
 */
public class QuizQuestionsModel implements java.io.Serializable {
    /**
     * answer and selectedOption are both free strings and nothing here ties them together, so
     * deciding whether a choice is right is left to a caller comparing the two.
     */
    private String answer;
    private String correctScore;
    private String id;
    private String imageLink;
    /**
     * option is a separate field from option1 to option5 and from selectedOption; setting one
     * never changes the others.
     */
    private String option;
    /**
     * The five options are numbered fields rather than a list. A question with fewer choices
     * leaves the later fields null, so code walking them must check each one for null.
     */
    private String option1;
    private String option2;
    private String option3;
    private String option4;
    private String option5;
    private String optionImage1;
    private String optionImage2;
    private String optionImage3;
    private String optionImage4;
    private String optionImage5;
    private String question;
    private String questionImage;
    /**
     * Both booleans default to false, so a question built or read without these keys starts
     * unselected and inactive.
     */
    private boolean selected;
    private String selectedOption;
    private String solutionImage;
    private String solutionText;
    private String solutionVideo;
    private String title;
    private String typeFlag;
    private String url;
    /**
     * The accessors for this field are isActive() and setActive, not getIsActive/setIsActive,
     * which matters to any tool that pairs accessors by JavaBean names.
     */
    private boolean isActive;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getCorrectScore() {
        return correctScore;
    }

    public void setCorrectScore(String correctScore) {
        this.correctScore = correctScore;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getOption1() {
        return option1;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public String getOption2() {
        return option2;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public String getOption3() {
        return option3;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }

    public String getOption4() {
        return option4;
    }

    public void setOption4(String option4) {
        this.option4 = option4;
    }

    public String getOption5() {
        return option5;
    }

    public void setOption5(String option5) {
        this.option5 = option5;
    }

    public String getOptionImage1() {
        return optionImage1;
    }

    public void setOptionImage1(String optionImage1) {
        this.optionImage1 = optionImage1;
    }

    public String getOptionImage2() {
        return optionImage2;
    }

    public void setOptionImage2(String optionImage2) {
        this.optionImage2 = optionImage2;
    }

    public String getOptionImage3() {
        return optionImage3;
    }

    public void setOptionImage3(String optionImage3) {
        this.optionImage3 = optionImage3;
    }

    public String getOptionImage4() {
        return optionImage4;
    }

    public void setOptionImage4(String optionImage4) {
        this.optionImage4 = optionImage4;
    }

    public String getOptionImage5() {
        return optionImage5;
    }

    public void setOptionImage5(String optionImage5) {
        this.optionImage5 = optionImage5;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestionImage() {
        return questionImage;
    }

    public void setQuestionImage(String questionImage) {
        this.questionImage = questionImage;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getSelectedOption() {
        return selectedOption;
    }

    public void setSelectedOption(String selectedOption) {
        this.selectedOption = selectedOption;
    }

    public String getSolutionImage() {
        return solutionImage;
    }

    public void setSolutionImage(String solutionImage) {
        this.solutionImage = solutionImage;
    }

    public String getSolutionText() {
        return solutionText;
    }

    public void setSolutionText(String solutionText) {
        this.solutionText = solutionText;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypeFlag() {
        return typeFlag;
    }

    public void setTypeFlag(String typeFlag) {
        this.typeFlag = typeFlag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    /**
     * solutionVideo is the only field here with a getter but no setter, so no method in this class
     * ever writes it.
     */
    public String getSolutionVideo() {
        return solutionVideo;
    }
}
