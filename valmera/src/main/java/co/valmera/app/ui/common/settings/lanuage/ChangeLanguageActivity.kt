/*
 * Shows a fixed list of eight languages in a RecyclerView; tapping one saves its language and
 * country codes, applies that locale, shows a toast and closes the screen. onCreate must assign
 * the binding before setupRecyclerView runs, because that method reads the binding and also sets
 * up the toolbar.
 */
package co.valmera.app.ui.common.settings.lanuage

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import co.valmera.app.R
import co.valmera.app.data.model.LocaleModel
import co.valmera.app.ui.base.BaseActivity
import databinding.ActivityChangeLanguageBinding
import language.LanguageListAdapter
import localization.LocaleHelper
import localization.LocalePreferences

class ChangeLanguageActivity : BaseActivity() {

    lateinit var binding: ActivityChangeLanguageBinding

    /**
     * Each entry pairs a display name with a language code, and every entry uses country code
     * "IN"; the list order is the order shown on screen.
     */
    private fun getLocaleList(): List<LocaleModel> {
        return listOf(
            LocaleModel("English", "en", "IN"),
            LocaleModel("Hindi", "hi", "IN"),
            LocaleModel("Tamil", "ta", "IN"),
            LocaleModel("Telugu", "te", "IN"),
            LocaleModel("Malayalam", "ml", "IN"),
            LocaleModel("Kannada", "kn", "IN"),
            LocaleModel("Marathi", "mr", "IN"),
            LocaleModel("Gujarati", "gu", "IN")
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lateinit binding throws if read before this assignment, so it has to come before
        // setupRecyclerView.
        binding = ActivityChangeLanguageBinding.inflate(layoutInflater).also { setContentView(it.root) }
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        setupToolbar()
        val adapter = LanguageListAdapter { locale ->
            onLanguageSelected(locale)
        }
        binding.recyclerView.adapter = adapter
        adapter.submitList(getLocaleList())
    }

    private fun setupToolbar() {
        // The !! throws at startup if the inflated layout has no view with id toolbar.
        var toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(toolbar)
        var ac = supportActionBar
        ac?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setTitle(getString(R.string.change_app_language))
        }
        toolbar?.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private fun onLanguageSelected(model: LocaleModel) {
        // Both codes are stored through LocalePreferences before LocaleHelper.setLocale applies
        // them to the application context.
        LocalePreferences(this).setLanguageCode(model.languageCode)
        LocalePreferences(this).setCountryCode(model.countryCode)
        LocaleHelper.setLocale(applicationContext, model.languageCode, model.countryCode)

        // The toast names the language by its display name, and then the screen closes.
        showToast(getString(R.string.lanuage_updated, model.language))
        onBackPressed()
    }
}
