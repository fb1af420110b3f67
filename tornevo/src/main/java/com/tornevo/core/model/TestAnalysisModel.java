/*
 * Holds a test's analysis as a tree of plain objects. A Compare block sets an Average record
 * beside a Topper record, and a MarksDistData block wraps a list of DataX entries. Alongside these
 * sit a list of RankPredictor entries and two video strings. Every node is Serializable and
 * handled only through getters and setters, so a mapper can fill it from nested data and screens
 * can walk down, for example getCompare().getTopper().getScore(). No node computes anything:
 * counts, scores and times all arrive as strings. Any level left absent stays null, so each step
 * of such a chain needs its own null check.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model TestAnalysisModel; fields named as the app reads them.
 */
public class TestAnalysisModel implements java.io.Serializable {
    /**
     * Null when the data holds no comparison; getCompare().getAverage() then throws a
     * NullPointerException.
     */
    private Compare compare;
    private MarksDistData marksDistData;
    /**
     * The getter returns the same list reference that was set, unsorted and unchanged, so edits
     * through it affect this model.
     */
    private List<RankPredictor> rankPredictor;
    /**
     * Both video fields are raw text; nothing here turns either into a flag or a link, and setting
     * one leaves the other untouched.
     */
    private String showSolutionsVideo;
    private String testSolutionsVideo;

    public Compare getCompare() {
        return compare;
    }

    public void setCompare(Compare compare) {
        this.compare = compare;
    }

    public MarksDistData getMarksDistData() {
        return marksDistData;
    }

    public void setMarksDistData(MarksDistData marksDistData) {
        this.marksDistData = marksDistData;
    }

    public List<RankPredictor> getRankPredictor() {
        return rankPredictor;
    }

    public void setRankPredictor(List<RankPredictor> rankPredictor) {
        this.rankPredictor = rankPredictor;
    }

    public String getShowSolutionsVideo() {
        return showSolutionsVideo;
    }

    public void setShowSolutionsVideo(String showSolutionsVideo) {
        this.showSolutionsVideo = showSolutionsVideo;
    }

    public String getTestSolutionsVideo() {
        return testSolutionsVideo;
    }

    public void setTestSolutionsVideo(String testSolutionsVideo) {
        this.testSolutionsVideo = testSolutionsVideo;
    }

    /**
     * Groups two records with identical field names, so the same code can render either side of a
     * comparison by calling the same getters.
     */
    public static class Compare implements java.io.Serializable {
        private Average average;
        private Topper topper;

        public Average getAverage() {
            return average;
        }

        public void setAverage(Average average) {
            this.average = average;
        }

        public Topper getTopper() {
            return topper;
        }

        public void setTopper(Topper topper) {
            this.topper = topper;
        }

        /**
         * Nine strings and no numeric types. An accuracy such as "72.5" must be parsed by the
         * reader, and Double.parseDouble throws on null or non-numeric text.
         */
        public static class Average implements java.io.Serializable {
            private String accuracy;
            private String correct;
            private String score;
            private String timeTaken;
            /**
             * Per-attempt values have total counterparts: correct/totalCorrect, score/totalScore,
             * timeTaken/totalTime and wrong/totalWrong. Nothing here ties a pair together, so a
             * ratio such as 40 of 50 must be formed by the reader.
             */
            private String totalCorrect;
            private String totalScore;
            private String totalTime;
            private String totalWrong;
            private String wrong;

            public String getAccuracy() {
                return accuracy;
            }

            public void setAccuracy(String accuracy) {
                this.accuracy = accuracy;
            }

            public String getCorrect() {
                return correct;
            }

            public void setCorrect(String correct) {
                this.correct = correct;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getTimeTaken() {
                return timeTaken;
            }

            public void setTimeTaken(String timeTaken) {
                this.timeTaken = timeTaken;
            }

            public String getTotalCorrect() {
                return totalCorrect;
            }

            public void setTotalCorrect(String totalCorrect) {
                this.totalCorrect = totalCorrect;
            }

            public String getTotalScore() {
                return totalScore;
            }

            public void setTotalScore(String totalScore) {
                this.totalScore = totalScore;
            }

            public String getTotalTime() {
                return totalTime;
            }

            public void setTotalTime(String totalTime) {
                this.totalTime = totalTime;
            }

            public String getTotalWrong() {
                return totalWrong;
            }

            public void setTotalWrong(String totalWrong) {
                this.totalWrong = totalWrong;
            }

            public String getWrong() {
                return wrong;
            }

            public void setWrong(String wrong) {
                this.wrong = wrong;
            }
        }

        /**
         * Same nine fields as Average, declared separately. A field added to one must be added to
         * the other by hand for the two sides to line up.
         */
        public static class Topper implements java.io.Serializable {
            private String accuracy;
            private String correct;
            private String score;
            private String timeTaken;
            private String totalCorrect;
            private String totalScore;
            private String totalTime;
            private String totalWrong;
            private String wrong;

            public String getAccuracy() {
                return accuracy;
            }

            public void setAccuracy(String accuracy) {
                this.accuracy = accuracy;
            }

            public String getCorrect() {
                return correct;
            }

            public void setCorrect(String correct) {
                this.correct = correct;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getTimeTaken() {
                return timeTaken;
            }

            public void setTimeTaken(String timeTaken) {
                this.timeTaken = timeTaken;
            }

            public String getTotalCorrect() {
                return totalCorrect;
            }

            public void setTotalCorrect(String totalCorrect) {
                this.totalCorrect = totalCorrect;
            }

            public String getTotalScore() {
                return totalScore;
            }

            public void setTotalScore(String totalScore) {
                this.totalScore = totalScore;
            }

            public String getTotalTime() {
                return totalTime;
            }

            public void setTotalTime(String totalTime) {
                this.totalTime = totalTime;
            }

            public String getTotalWrong() {
                return totalWrong;
            }

            public void setTotalWrong(String totalWrong) {
                this.totalWrong = totalWrong;
            }

            public String getWrong() {
                return wrong;
            }

            public void setWrong(String wrong) {
                this.wrong = wrong;
            }
        }
    }

    /**
     * Adds one level of nesting around the list, so the entries read as
     * getMarksDistData().getData(), and either level may be null.
     */
    public static class MarksDistData implements java.io.Serializable {
        private List<DataX> data;

        public List<DataX> getData() {
            return data;
        }

        public void setData(List<DataX> data) {
            this.data = data;
        }
    }
}
