/*
 * Holds a question together with its worked solution. It has the descriptive fields a question
 * carries, up to ten answer options spelled out as separate fields rather than a list, and the
 * solution as heading, text, video and two images. Option slot N is described by four parallel
 * fields, optionN, optionNText, optionNFont and optionImageN, and only the shared number in their
 * names ties them together. Most fields have a plain getter and setter with no checks. sectionId
 * and the two solution images have getters only, so their values come solely from code that writes
 * fields directly, such as Java deserialization.
 */
package com.tornevo.core.model;

/**
 * Server model TestQuestionSolutionModel; fields named as the app reads them.
 */
public class TestQuestionSolutionModel implements java.io.Serializable {
    /**
     * Stored as given. No code here maps it to one of the option slots, so comparing it with
     * option1 through option10 is the reader's task.
     */
    private String answer;
    /**
     * No setter exists for this field or the two solution_image fields below, so a value built
     * with new and the setters leaves all three null.
     */
    private String sectionId;
    private String solution_image_1;
    private String solution_image_2;
    private String concept;
    private String difficultyLevel;
    private String directive;
    private String exam;
    /**
     * Identifies the question under the name id, where TestQuestionModel uses questionId; no code
     * here relates the two.
     */
    private String id;
    private String imageLink1;
    private String imageLink2;
    private String imageLink3;
    /**
     * Marks are text, as in the question model; parse before use and expect null when never set.
     */
    private String negativeMarks;
    /**
     * Start of the ten option slots. Each slot's value, text, font and image live in separate
     * fields, so an option with every field null cannot be told apart from an option that does not
     * exist.
     */
    private String option1;
    private String option10;
    private String option10Font;
    private String option10Text;
    private String option1Font;
    private String option1Text;
    private String option2;
    private String option2Font;
    private String option2Text;
    private String option3;
    private String option3Font;
    private String option3Text;
    private String option4;
    private String option4Font;
    private String option4Text;
    private String option5;
    private String option5Font;
    private String option5Text;
    private String option6;
    private String option6Font;
    private String option6Text;
    private String option7;
    private String option7Font;
    private String option7Text;
    private String option8;
    private String option8Font;
    private String option8Text;
    private String option9;
    private String option9Font;
    private String option9Text;
    /**
     * Option images follow the same 1-to-10 numbering as the option fields. Nothing but the number
     * in the name links optionImage3 with option3.
     */
    private String optionImage1;
    private String optionImage10;
    private String optionImage2;
    private String optionImage3;
    private String optionImage4;
    private String optionImage5;
    private String optionImage6;
    private String optionImage7;
    private String optionImage8;
    private String optionImage9;
    private String positiveMarks;
    /**
     * question and questionHeading are separate strings. Unlike TestQuestionModel there is no
     * questionText or questionFont field here, so only the option slots carry font values.
     */
    private String question;
    private String questionHeading;
    /**
     * Kept as text; no code here selects behaviour from its value.
     */
    private String questionType;
    private String reportCount;
    /**
     * The solution parts are solutionHeading, solutionText, solutionVideo and the two
     * solution_image fields. They are independent strings, and any of them may be null while the
     * others are set.
     */
    private String solutionHeading;
    private String solutionText;
    private String solutionVideo;
    private String subject;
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

    /**
     * Plain text; nothing here restricts it to a fixed set of levels.
     */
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    /**
     * Each option part has its own getter and setter. Reading options by index means switching
     * over all ten names, since no array or list holds them.
     */
    public String getOption1() {
        return option1;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    /**
     * Slot 10 is the last one; there is no field for an eleventh option, so such an option has
     * nowhere to be stored.
     */
    public String getOption10() {
        return option10;
    }

    public void setOption10(String option10) {
        this.option10 = option10;
    }

    public String getOption10Font() {
        return option10Font;
    }

    public void setOption10Font(String option10Font) {
        this.option10Font = option10Font;
    }

    public String getOption10Text() {
        return option10Text;
    }

    public void setOption10Text(String option10Text) {
        this.option10Text = option10Text;
    }

    /**
     * The font is an opaque string passed through unchanged; nothing here chooses a default when
     * it is null.
     */
    public String getOption1Font() {
        return option1Font;
    }

    public void setOption1Font(String option1Font) {
        this.option1Font = option1Font;
    }

    /**
     * optionNText sits beside optionN as a second string for the same slot; this class neither
     * requires either one nor keeps them in sync.
     */
    public String getOption1Text() {
        return option1Text;
    }

    public void setOption1Text(String option1Text) {
        this.option1Text = option1Text;
    }

    public String getOption2() {
        return option2;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public String getOption2Font() {
        return option2Font;
    }

    public void setOption2Font(String option2Font) {
        this.option2Font = option2Font;
    }

    public String getOption2Text() {
        return option2Text;
    }

    public void setOption2Text(String option2Text) {
        this.option2Text = option2Text;
    }

    public String getOption3() {
        return option3;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }

    public String getOption3Font() {
        return option3Font;
    }

    public void setOption3Font(String option3Font) {
        this.option3Font = option3Font;
    }

    public String getOption3Text() {
        return option3Text;
    }

    public void setOption3Text(String option3Text) {
        this.option3Text = option3Text;
    }

    public String getOption4() {
        return option4;
    }

    public void setOption4(String option4) {
        this.option4 = option4;
    }

    public String getOption4Font() {
        return option4Font;
    }

    public void setOption4Font(String option4Font) {
        this.option4Font = option4Font;
    }

    public String getOption4Text() {
        return option4Text;
    }

    public void setOption4Text(String option4Text) {
        this.option4Text = option4Text;
    }

    public String getOption5() {
        return option5;
    }

    public void setOption5(String option5) {
        this.option5 = option5;
    }

    public String getOption5Font() {
        return option5Font;
    }

    public void setOption5Font(String option5Font) {
        this.option5Font = option5Font;
    }

    public String getOption5Text() {
        return option5Text;
    }

    public void setOption5Text(String option5Text) {
        this.option5Text = option5Text;
    }

    public String getOption6() {
        return option6;
    }

    public void setOption6(String option6) {
        this.option6 = option6;
    }

    public String getOption6Font() {
        return option6Font;
    }

    public void setOption6Font(String option6Font) {
        this.option6Font = option6Font;
    }

    public String getOption6Text() {
        return option6Text;
    }

    public void setOption6Text(String option6Text) {
        this.option6Text = option6Text;
    }

    public String getOption7() {
        return option7;
    }

    public void setOption7(String option7) {
        this.option7 = option7;
    }

    public String getOption7Font() {
        return option7Font;
    }

    public void setOption7Font(String option7Font) {
        this.option7Font = option7Font;
    }

    public String getOption7Text() {
        return option7Text;
    }

    public void setOption7Text(String option7Text) {
        this.option7Text = option7Text;
    }

    public String getOption8() {
        return option8;
    }

    public void setOption8(String option8) {
        this.option8 = option8;
    }

    public String getOption8Font() {
        return option8Font;
    }

    public void setOption8Font(String option8Font) {
        this.option8Font = option8Font;
    }

    public String getOption8Text() {
        return option8Text;
    }

    public void setOption8Text(String option8Text) {
        this.option8Text = option8Text;
    }

    public String getOption9() {
        return option9;
    }

    public void setOption9(String option9) {
        this.option9 = option9;
    }

    public String getOption9Font() {
        return option9Font;
    }

    public void setOption9Font(String option9Font) {
        this.option9Font = option9Font;
    }

    public String getOption9Text() {
        return option9Text;
    }

    public void setOption9Text(String option9Text) {
        this.option9Text = option9Text;
    }

    /**
     * Returns whatever image reference was set for slot 1 without checking its form; null means
     * none was set.
     */
    public String getOptionImage1() {
        return optionImage1;
    }

    public void setOptionImage1(String optionImage1) {
        this.optionImage1 = optionImage1;
    }

    public String getOptionImage10() {
        return optionImage10;
    }

    public void setOptionImage10(String optionImage10) {
        this.optionImage10 = optionImage10;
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

    public String getOptionImage6() {
        return optionImage6;
    }

    public void setOptionImage6(String optionImage6) {
        this.optionImage6 = optionImage6;
    }

    public String getOptionImage7() {
        return optionImage7;
    }

    public void setOptionImage7(String optionImage7) {
        this.optionImage7 = optionImage7;
    }

    public String getOptionImage8() {
        return optionImage8;
    }

    public void setOptionImage8(String optionImage8) {
        this.optionImage8 = optionImage8;
    }

    public String getOptionImage9() {
        return optionImage9;
    }

    public void setOptionImage9(String optionImage9) {
        this.optionImage9 = optionImage9;
    }

    /**
     * Returned as text. A caller summing scores across questions must convert it and decide what a
     * null or non-numeric value counts as.
     */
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

    public String getQuestionHeading() {
        return questionHeading;
    }

    public void setQuestionHeading(String questionHeading) {
        this.questionHeading = questionHeading;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    /**
     * A count kept as a String, so comparing or incrementing it requires parsing first.
     */
    public String getReportCount() {
        return reportCount;
    }

    public void setReportCount(String reportCount) {
        this.reportCount = reportCount;
    }

    public String getSolutionHeading() {
        return solutionHeading;
    }

    public void setSolutionHeading(String solutionHeading) {
        this.solutionHeading = solutionHeading;
    }

    /**
     * Returns the stored solution text without transformation; null when none was set.
     */
    public String getSolutionText() {
        return solutionText;
    }

    public void setSolutionText(String solutionText) {
        this.solutionText = solutionText;
    }

    /**
     * Returns the stored video reference as is; no format or presence check happens here.
     */
    public String getSolutionVideo() {
        return solutionVideo;
    }

    public void setSolutionVideo(String solutionVideo) {
        this.solutionVideo = solutionVideo;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    /**
     * Read-only. The value here exists only if the field was filled without a setter, for example
     * by restoring a serialized instance.
     */
    public String getSectionId() {
        return sectionId;
    }

    /**
     * Getter only, like sectionId, so an instance built through the setters always returns null
     * here.
     */
    public String getSolution_image_1() {
        return solution_image_1;
    }

    /**
     * Second solution image, read-only like the first; the two are independent and either may be
     * null alone.
     */
    public String getSolution_image_2() {
        return solution_image_2;
    }
}
