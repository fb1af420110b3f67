/*
 * Models one answer option of a question, holding both the option's content (answer, correct
 * percentage, text, image, font) and the user's choice (selected, selectedOption, optionVal). The
 * six-argument constructor fills three pairs of twin fields from one argument each: selected
 * mirrors value4, textviewoption mirrors optionText, and fontfamily mirrors optionFont. Of the
 * twins only selected has a setter, so after construction the pairs can diverge.
 */
package com.tornevo.core.model;

/**
 * Server model TestOptionModel; fields named as the app reads them.
 */
public class TestOptionModel implements java.io.Serializable {
    private String answer;
    /**
     * Stays 0 when absent, which a reader cannot tell apart from a real 0 percent.
     */
    private int correctPercentage;
    private String option;
    private String optionImage;
    /**
     * Set by the six-argument constructor to its first argument; 0 when the object is built empty.
     */
    private int optionNumber;
    private String optionVal;
    private String textviewoption;
    private String fontfamily;
    private boolean selected;
    private String selectedOption;
    private boolean value4;
    private String optionText;
    private String optionFont;

    public TestOptionModel() {
    }

    public TestOptionModel(int optionNumber, String option, String optionImage, boolean value4, String optionText, String optionFont) {
        this.optionNumber = optionNumber;
        this.option = option;
        this.optionImage = optionImage;
        this.value4 = value4;
        this.optionText = optionText;
        this.optionFont = optionFont;
        // Seeds the UI-facing twins from the same arguments. For example, new TestOptionModel(2,
        // "B", null, true, "x", "f") makes isSelected() and getValue4() both true, until
        // setSelected(false) changes selected alone.
        this.selected = value4;
        this.textviewoption = optionText;
        this.fontfamily = optionFont;
    }

    public boolean getValue4() {
        return value4;
    }

    public String getOptionText() {
        return optionText;
    }

    public String getOptionFont() {
        return optionFont;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getCorrectPercentage() {
        return correctPercentage;
    }

    public void setCorrectPercentage(int correctPercentage) {
        this.correctPercentage = correctPercentage;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getOptionImage() {
        return optionImage;
    }

    public void setOptionImage(String optionImage) {
        this.optionImage = optionImage;
    }

    public int getOptionNumber() {
        return optionNumber;
    }

    public void setOptionNumber(int optionNumber) {
        this.optionNumber = optionNumber;
    }

    /** The value the user typed into a free-entry option. */
    public String getOptionVal() {
        return optionVal;
    }

    public String getTextviewoption() {
        return textviewoption;
    }

    public String getFontfamily() {
        return fontfamily;
    }

    /**
     * isSelected and getSelected read the same field, so callers or mappers expecting either
     * accessor form see the same value.
     */
    public boolean isSelected() {
        return selected;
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
}
