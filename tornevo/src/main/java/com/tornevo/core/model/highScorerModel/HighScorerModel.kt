/*
 * Holds a test attempt as Gson reads it from JSON. The top level carries position, timing and
 * flags, plus a list of sections that hold questions, which in turn hold options. A separate list
 * gives result counts for each section. Data moves one way only: from the JSON key named in each
 * SerializedName into the constructor property. No type here has methods beyond those Kotlin
 * generates for data classes. Every key is bound explicitly, so a property can be renamed without
 * changing what it reads, but editing a SerializedName string changes the JSON it expects.
 */
package com.tornevo.core.model.highScorerModel

import com.google.gson.annotations.SerializedName

/**
 * This is the top-level attempt record. currentSectionPosition and currentQuestionPosition are
 * plain Ints with no tie to the lengths of testSections or questions, so code that indexes with
 * them must check bounds itself. As a data class, its equals and hashCode walk both nested lists,
 * so comparing two instances compares every section, question and option.
 */
data class HighScorerModel(
    @SerializedName("completed")
    val completed: Boolean,
    @SerializedName("current_question_position")
    val currentQuestionPosition: Int,
    @SerializedName("current_section_position")
    val currentSectionPosition: Int,
    @SerializedName("enable_calculator")
    val enableCalculator: String,
    @SerializedName("enable_questionpaper")
    val enableQuestionpaper: String,
    @SerializedName("exam_theme")
    val examTheme: String,
    @SerializedName("free_flag")
    val freeFlag: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("marks")
    val marks: String,
    @SerializedName("questions")
    val questions: String,
    @SerializedName("sections_restricted")
    val sectionsRestricted: Boolean,
    @SerializedName("test_sections")
    val testSections: List<TestSection>,
    @SerializedName("test_sections_overview")
    val testSectionsOverview: List<TestSectionsOverview>,
    @SerializedName("test_series_id")
    val testSeriesId: String,
    @SerializedName("time")
    val time: String,
    @SerializedName("time_remaining")
    val timeRemaining: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("version")
    val version: String
) {
    /**
     * This is one section of the test. Both this type and TestSectionsOverview carry a sectionId,
     * and nothing here links the two lists by position. translation is declared as List<Any>, so
     * Gson fills it with generic values such as maps, lists, strings or doubles rather than a
     * typed class, and readers must cast each element.
     */
    data class TestSection(
        @SerializedName("cutoff_score")
        val cutoffScore: String,
        @SerializedName("fixed_timing")
        val fixedTiming: String,
        @SerializedName("is_optional")
        val isOptional: String,
        @SerializedName("max_question")
        val maxQuestion: Int,
        @SerializedName("part_title")
        val partTitle: String,
        @SerializedName("questions")
        val questions: List<Question>,
        @SerializedName("section_id")
        val sectionId: String,
        @SerializedName("section_image_link")
        val sectionImageLink: String,
        @SerializedName("section_title")
        val sectionTitle: String,
        @SerializedName("time_remaining")
        val timeRemaining: Int,
        @SerializedName("translation")
        val translation: List<Any>
    ) {
        /**
         * This is one question, with the progress flags answered, visited, isCorrect and
         * timeConsumed beside its text. positiveMarks and negativeMarks are Strings while
         * questionNumber and timeConsumed are Ints, so any arithmetic on marks must parse them
         * first. id and questionId come from separate keys and are kept apart.
         */
        data class Question(
            @SerializedName("answer")
            val answer: String,
            @SerializedName("answered")
            val answered: Boolean,
            @SerializedName("concept")
            val concept: String,
            @SerializedName("difficulty_level")
            val difficultyLevel: String,
            @SerializedName("directive")
            val directive: String,
            @SerializedName("exam")
            val exam: String,
            @SerializedName("id")
            val id: String,
            @SerializedName("image_link_1")
            val imageLink1: String,
            @SerializedName("image_link_2")
            val imageLink2: String,
            @SerializedName("image_link_3")
            val imageLink3: String,
            @SerializedName("isCorrect")
            val isCorrect: Boolean,
            @SerializedName("negative_marks")
            val negativeMarks: String,
            @SerializedName("options")
            val options: List<Option>,
            @SerializedName("positive_marks")
            val positiveMarks: String,
            @SerializedName("question")
            val question: String,
            @SerializedName("question_heading")
            val questionHeading: String,
            @SerializedName("question_id")
            val questionId: String,
            @SerializedName("question_number")
            val questionNumber: Int,
            @SerializedName("question_type")
            val questionType: String,
            @SerializedName("report_count")
            val reportCount: String,
            @SerializedName("state")
            val state: String,
            @SerializedName("subject")
            val subject: String,
            @SerializedName("time_consumed")
            val timeConsumed: Int,
            @SerializedName("topic")
            val topic: String,
            @SerializedName("visited")
            val visited: Boolean
        ) {
            // This is one choice within a question. selected is stored on each option, so nothing
            // in this type limits how many options of one question are marked selected.
            data class Option(
                @SerializedName("option")
                val option: String,
                @SerializedName("option_image")
                val optionImage: String,
                @SerializedName("option_number")
                val optionNumber: Int,
                @SerializedName("optionval")
                val optionval: String,
                @SerializedName("selected")
                val selected: Boolean
            )
        }
    }

    /**
     * These are the result counts for one section. Its keys are camelCase and match the property
     * names, unlike the snake_case keys elsewhere. score is a String while the counts and time
     * totals are Ints. Nothing here checks that correct, incorrect and unattempted add up to
     * total: values of 12, 5 and 3 with a total of 25 would load unchanged.
     */
    data class TestSectionsOverview(
        @SerializedName("correct")
        val correct: Int,
        @SerializedName("correctAnswerTimeConsumed")
        val correctAnswerTimeConsumed: Int,
        @SerializedName("incorrect")
        val incorrect: Int,
        @SerializedName("score")
        val score: String,
        @SerializedName("sectionId")
        val sectionId: String,
        @SerializedName("sectionName")
        val sectionName: String,
        @SerializedName("total")
        val total: Int,
        @SerializedName("totalTimeConsumed")
        val totalTimeConsumed: Int,
        @SerializedName("unAttemptedAnswerTimeConsumed")
        val unAttemptedAnswerTimeConsumed: Int,
        @SerializedName("unattempted")
        val unattempted: Int,
        @SerializedName("wrongAnswerTimeConsumed")
        val wrongAnswerTimeConsumed: Int
    )
}
