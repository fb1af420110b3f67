/*
 * Hosts a posters screen gated on premium status: onCreate inflates the view binding, gets a
 * MarketingCollateralViewModel through the activity's factory, sets up a toolbar with a back
 * arrow, then places a PostersFragment built from a string category extra. Back press and the
 * toolbar's home button both finish the activity rather than popping the fragment back stack.
 */
package co.valmera.app.ui.tutor.grow.common

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import collateral.MarketingCollateralViewModel
import databinding.ActivityMarketingCollateralBinding
import posters.PostersFragment

class MarketingCollateralActivity : BaseActivity() {

    var fragmentTransaction: FragmentTransaction? = null
    /**
     * Both lateinit fields are set in onCreate, so calling the getters before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMarketingCollateralBinding
    private lateinit var viewModel: MarketingCollateralViewModel

    fun getBinding() = binding

    fun getViewModel() = viewModel

    fun setBinding(binding: ActivityMarketingCollateralBinding) {
        this.binding = binding
    }

    fun initViewModel() {
        // Scoped to this activity, so the provider returns the same instance after a configuration
        // change.
        val viewModel = ViewModelProvider(this, viewModelFactory).get(MarketingCollateralViewModel::class.java)
        setViewModel(viewModel)
    }

    fun setViewModel(viewModel: MarketingCollateralViewModel) {
        this.viewModel = viewModel
    }

    fun setupToolbar() {
        getBinding().toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(getBinding().toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    fun showPostersFragment() {
        // When isPremium() returns false, a premium-only toast is shown and the activity is finished.
        if (!getViewModel().isPremium()) {
            showToastRes(R.string.premium_only_access)
            finish()
        }
        // Falls back to -1 when the extra is missing or not a number
        val categoryId = try {
            // For example, "12" gives 12, while "abc" makes toInt throw NumberFormatException,
            // which is caught and yields -1.
            intent.getStringExtra("PARAM_CATEGORY_INFO")?.toInt() ?: -1
        } catch (exception: Exception) {
            -1
        }
        // A new transaction replaces whatever sits in frame_layout, and the tagged back stack
        // entry is added before commit.
        fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction?.let {
            it.replace(
                R.id.frame_layout,
                PostersFragment.newInstance(categoryId),
                "PostersFragment"
            )?.addToBackStack("PostersFragment")
        }
        fragmentTransaction?.commit()
    }

    /**
     * Finishes directly, so the PostersFragment back stack entry is never popped by a back press.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMarketingCollateralBinding.inflate(layoutInflater)
        setBinding(binding)
        setContentView(getBinding().root)
        // The binding must exist before setupToolbar, and the view model before
        // showPostersFragment checks premium status.
        initViewModel()
        setupToolbar()
        showPostersFragment()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow is routed through onBackPressed so both paths close the activity the same
        // way.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object
}
