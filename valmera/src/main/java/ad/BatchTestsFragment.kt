/*
 * Shows a batch's tests in a plain ListView and opens the performance screen of the one tapped.
 * The batch and co-owner settings come from the arguments written by newInstance and read in
 * onAttach, or from the later setters. setUp injects the repository and schedulers before
 * loadData, which fetches the tests by batch code, keeps them in tests and lists their names.
 * onAddTestClicked opens the create-test screen only when the host allows content management, and
 * a RESULT_OK back from it reloads the list.
 */
package ad

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import base.BaseFragment
import co.valmera.app.data.model.base.TestBaseModel
import co.valmera.app.ui.tutor.createtest.CreateTestActivity
import co.valmera.app.ui.tutor.testdetails.TestPerformanceActivity
import co.valmera.app.ui.student.testdetails.StudentTestPerformanceActivity
import repository.ApiRepository
import sg.PreferenceHelper
import javax.inject.Inject
import co.valmera.app.data.model.batch.list.BatchCoownerSettings
import co.valmera.app.data.model.batch.list.BatchList

/** The batch screen's tests tab: the batch's tests; a test opens its performance (stats and marks). */
class BatchTestsFragment : BaseFragment() {

    @Inject
    lateinit var repository: ApiRepository

    /**
     * Supplies the io and ui schedulers that the fetch subscribes and observes on.
     */
    @Inject
    lateinit var schedulerProvider: PreferenceHelper

    private var tests: List<TestBaseModel> = emptyList()

    interface TestsFragmentListener : base.FabVisibilityListener {
        fun onTypeChanged(type: Int) {}
        fun canManageContent(): Boolean
        fun onFlagChanged(flag: Boolean) {} // the student's batch screen
    }

    /**
     * Null when the host activity does not implement TestsFragmentListener; adding a test then
     * does nothing.
     */
    private var listener: TestsFragmentListener? = null
    private var batch: BatchList? = null
    private var coownerSettings: BatchCoownerSettings? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? leaves listener null for hosts without the interface instead of throwing.
        listener = context as? TestsFragmentListener
        batch = arguments?.getParcelable(PARAM_BATCH)
        coownerSettings = arguments?.getParcelable(PARAM_COOWNER_SETTINGS)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(inflater.context).apply {
            // position indexes tests, the same list the adapter's names were mapped from, so row
            // and test line up.
            setOnItemClickListener { _, _, position, _ -> openTest(tests[position]) }
        }

    override fun setUp(view: View) {
        // Injection must come first, because loadData uses repository and schedulerProvider.
        getActivityComponent().inject(this)
        loadData()
    }

    /** The batch's tests, by name. */
    override fun loadData() {
        // Returns without fetching when the view is absent or is not the ListView made in
        // onCreateView.
        val list = view as? ListView ?: return
        // A null batch passes a null batch code to the fetch.
        repository.fetchBatchTests(batch?.batchCode)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // A null data field gives an empty list. tests is replaced before the adapter, so
                // taps index the new list; a failed fetch only shows a toast.
                tests = it.data ?: emptyList()
                list.adapter = ArrayAdapter(list.context, android.R.layout.simple_list_item_1, tests.map { test -> test.testName })
            }, { showToastRes(co.valmera.app.R.string.something_went_wrong) })
    }

    /** As TestPerformanceActivity reads it: the test, its batch, the co-owner's settings and whether it is ongoing. */
    private fun openTest(test: TestBaseModel) {
        // From the student's batch screen: the student's own performance, ongoing while the test's end time is ahead.
        if (activity is co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity) {
            // The ongoing flag goes under the key from StudentTestPerformanceActivity.getKey(). It
            // is true while the test's end time, parsed with the pattern
            // yyyy-MM-dd'T'HH:mm:ss.SSS'Z', is after the current time.
            startActivity(Intent(requireContext(), StudentTestPerformanceActivity::class.java)
                .putExtra("param_test", test)
                .putExtra("param_batch_details", batch)
                .putExtra(StudentTestPerformanceActivity.getKey(),
                    helpers.DateUtils2.parseCalendar(test.endTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").after(java.util.Calendar.getInstance())))
            // Returns so the student path never reaches the tutor's performance screen below.
            return
        }
        // Missing co-owner settings are replaced by a default BatchCoownerSettings, so this extra
        // is never null.
        startActivity(Intent(requireContext(), TestPerformanceActivity::class.java)
            .putExtra("param_test", test)
            .putExtra("param_batch_details", batch)
            .putExtra("param_coowner_settings", coownerSettings ?: BatchCoownerSettings())
            .putExtra("param_is_ongoing",
                helpers.DateUtils2.parseCalendar(test.endTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").after(java.util.Calendar.getInstance())))
    }

    /** Adding a test is allowed only where the host lets content be managed: the create-test wizard, then the list again. */
    fun onAddTestClicked(source: String) {
        // "== true" treats a null listener the same as a refusal.
        if (listener?.canManageContent() == true)
            startActivityForResult(Intent(requireContext(), CreateTestActivity::class.java).putExtra("param_batch_details", batch), REQUEST_CREATE_TEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only when the wizard returns RESULT_OK; a cancelled wizard leaves the list as it
        // is.
        if (requestCode == REQUEST_CREATE_TEST && resultCode == android.app.Activity.RESULT_OK) loadData()
    }

    /**
     * Replaces the batch used by the next loadData and the next test opened; it does not reload by
     * itself.
     */
    fun setBatch(batch: BatchList?) {
        this.batch = batch
    }

    /**
     * Takes effect for the next test opened; an open screen keeps the settings it was given.
     */
    fun updateCoownerSettings(coownerSettings: BatchCoownerSettings?) {
        this.coownerSettings = coownerSettings
    }

    companion object {
        /**
         * Ties the create-test result back to onActivityResult.
         */
        private const val REQUEST_CREATE_TEST = 6321
        private const val PARAM_BATCH = "param_batch_details"
        private const val PARAM_COOWNER_SETTINGS = "param_coowner_settings"

        /**
         * Writes both values under the keys onAttach reads; either may be null.
         */
        fun newInstance(batch: BatchList?, coownerSettings: BatchCoownerSettings?) = BatchTestsFragment().apply {
            arguments = Bundle().apply {
                putParcelable(PARAM_BATCH, batch)
                putParcelable(PARAM_COOWNER_SETTINGS, coownerSettings)
            }
        }
    }
}
