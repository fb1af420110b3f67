/*
 * In SurveyQuestionAdapter, option answers pass a null text and typed answers pass null ids.
 */
package qb

/** Told when a survey question's answer changes: the chosen option ids, or the typed text. */
interface SurveyAnswerListener {
    fun onAnswerChanged(questionId: String, selectedIds: HashSet<String>?, textAnswer: String?)
}
