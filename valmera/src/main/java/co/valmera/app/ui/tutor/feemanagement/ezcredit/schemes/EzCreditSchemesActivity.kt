/*
 * Lists the schemes published by EzCreditSchemesViewModel, with a dismissible hint above the list.
 * onCreate injects dependencies and sets up the toolbar, hint and adapter. It then gets the view
 * model through a factory built from the injected objects, binds its schemes to the adapter and
 * starts the fetch. That order matters, because the factory needs the injected fields and the
 * observer must exist before data arrives.
 */
package co.valmera.app.ui.tutor.feemanagement.ezcredit.schemes

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import javax.inject.Inject
import repository.ApiRepository
import ezcredit.EzCreditSchemesViewModel
import ezcredit.EzCreditSchemesViewModelFactory
import ezcreditadapter.EzCreditSchemesAdapter
import kotlinx.android.synthetic.main.activity_ezcredit_schemes.*
import sg.PreferenceHelper
import xt.AppExecutors

class EzCreditSchemesActivity : BaseActivity() {

    private var viewModel: EzCreditSchemesViewModel? = null
    private var adapter: EzCreditSchemesAdapter? = null

    @Inject
    lateinit var dataManager: ApiRepository

    @Inject
    lateinit var compositeDisposable: AppExecutors

    @Inject
    lateinit var schedulerProvider: PreferenceHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ezcredit_schemes)
        // Must come before the factory below, which reads the lateinit fields filled here.
        injectDependencies()
        setupToolbar()
        setupHintClose()
        setupRecyclerView()

        // ViewModelProvider returns the existing view model after a configuration change, so the
        // factory builds one only the first time.
        viewModel = ViewModelProvider(
            this,
            EzCreditSchemesViewModelFactory(dataManager, compositeDisposable, schedulerProvider)
        ).get(EzCreditSchemesViewModel::class.java)

        // With the activity as lifecycle owner, updates arrive only while it is started and the
        // observer is removed on destroy; each emitted list goes to the adapter.
        viewModel?.schemes?.observe(this, Observer {
            adapter?.updateList(it)
        })

        // Runs on every onCreate, including after rotation, even though the view model may be
        // retained.
        viewModel?.fetchSchemes()
    }

    private fun injectDependencies() {
        activityComponent.inject(this)
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(getString(R.string.EMI_schemes))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupHintClose() {
        iv_close_hint.setOnClickListener { hideHint(it) }
    }

    private fun setupRecyclerView() {
        adapter = EzCreditSchemesAdapter()
        rvSchemes.adapter = adapter
        rvSchemes.layoutManager = LinearLayoutManager(this)
    }

    private fun hideHint(view: View) {
        // GONE also frees the hint's space, so the list moves up.
        ll_hint.visibility = View.GONE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Checked first so dispose is called only while not yet disposed.
        if (!compositeDisposable.isDisposed) compositeDisposable.dispose()
    }
}
