/*
 * Holds one attempt's result as public fields that callers read and write directly. Counts and
 * times are ints and the score is a double. The section list starts as an empty ArrayList, so
 * callers can append to it without a null check.
 */
package com.tornevo.core.model;

import java.util.ArrayList;

/**
 * A finished attempt's overview as the result screens count it (ResultFragment, ResultFullScreenFragment)
 * and show it (TestOverViewFragment, TestTopScorersFragment): the counts, score, total marks, times and
 * the section-wise overviews.
 */
public class OverviewEntity implements java.io.Serializable {
    public int correct;
    public int incorrect;
    public int unattempted;
    public double score;
    public int total;
    public int totalTimeConsumed;
    public int correctAnswerTimeConsumed;
    public int wrongAnswerTimeConsumed;
    public int unAttemptedAnswerTimeConsumed;
    public ArrayList<SectionOverviewEntity> sectionOverviewEntityArrayList = new ArrayList<>();
}
