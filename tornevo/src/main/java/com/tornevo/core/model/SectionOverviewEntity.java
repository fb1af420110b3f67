/*
 * Keeps one section's counts and times as public mutable fields. Score and cut-off are strings,
 * while the counts and times are ints that read 0 when nothing sets them.
 */
package com.tornevo.core.model;

/**
 * One section's overview: sent by the server in a test paper's section list (its total time) and
 * counted by the result screens (ResultFragment, ResultFullScreenFragment) for the section-wise result.
 */
public class SectionOverviewEntity implements java.io.Serializable {
    public int correct;
    public int correctAnswerTimeConsumed;
    public String cutOffScore;
    public int incorrect;
    public String score;
    public String sectionId;
    public String sectionName;
    public int total;
    public int totalTimeConsumed;
    /**
     * A separate value from totalTimeConsumed, which is the only field with a getter.
     */
    public int totalTimeConsumedWithSectionLackTime;
    public int unAttemptedAnswerTimeConsumed;
    public int unattempted;
    public int wrongAnswerTimeConsumed;

    public int getTotalTimeConsumed() {
        return totalTimeConsumed;
    }
}
