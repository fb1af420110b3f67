/*
 * Contract for the grading presenter: attach the view, load or save grade bands, then detach to
 * drop pending calls.
 */
package grading

import com.google.gson.JsonObject

/** The custom grading screen's presenter. */
interface MvpPresenter<V : GradingView> {
    fun onAttach(view: V)

    fun onDetach()

    /** Fetches the organization's grade bands. */
    fun loadGrades()

    /** Saves the grade bands ({"grades": {"A": {"min", "max"}, ...}}). */
    fun saveGrades(payload: JsonObject)
}
