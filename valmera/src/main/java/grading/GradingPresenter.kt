/*
 * Implements the custom grading screen's presenter directly, holding its own view reference and
 * disposables instead of extending the shared base presenter. Results reach the view through safe
 * calls, so any that arrive after onDetach are dropped.
 */
package grading

import co.valmera.app.data.model.gradingSetting.GradingSetting
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import repository.ApiRepository
import sg.PreferenceHelper
import javax.inject.Inject

/** Loads and saves the organization's grade bands. */
class GradingPresenter @Inject constructor(
    private val dataManager: ApiRepository,
    private val schedulerProvider: PreferenceHelper
) : MvpPresenter<GradingView> {
    private val disposables = CompositeDisposable()
    private var view: GradingView? = null

    override fun onAttach(view: GradingView) {
        this.view = view
    }

    /**
     * Clears pending calls so none of them report after detach.
     */
    override fun onDetach() {
        disposables.clear()
        view = null
    }

    override fun loadGrades() {
        disposables.add(dataManager.fetchGrades()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // Expects {"data": {"grades": {...}}}; if grades is missing or not an object,
                // nothing is shown.
                val grades = it.getAsJsonObject("data")?.get("grades")
                if (grades != null && grades.isJsonObject) view?.showGrades(Gson().fromJson(grades, GradingSetting::class.java))
            }, { view?.showToast(it.message) }))
    }

    override fun saveGrades(payload: JsonObject) {
        // On success the screen navigates back; any error shows the exception's message as a
        // toast.
        disposables.add(dataManager.saveGrades(payload)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ view?.navigateBack() }, { view?.showToast(it.message) }))
    }
}
