/*
 * Activity for viewing build details and editing the environment config in place. onCreate
 * inflates the binding, injects `environment`, obtains the view model and calls showBuildInfo,
 * which fills the header, wires the buttons and observes action results. Loading builds the
 * environment and URL radio tree once, and its listeners write selections straight into
 * `environment.config`. Saving validates the org fields and asks the view model for an UPDATE. A
 * successful result saves a copy of the config and restarts the app.
 */
package co.valmera.app

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import co.valmera.app.ui.base.BaseActivity
import com.google.android.material.snackbar.Snackbar
import databinding.BuildInfoBinding
import env.BuildInfoUtils
import env.BuildInfoViewModel
import env.ConfigActionResult
import env.EnvSelectionClickListener
import env.Environment
import env.Vertical
import d9.ViewUtils
import lg.AppLogger
import chat.ChatEventTracker
import java.util.ArrayList
import javax.inject.Inject

class ValmeraBuildInfo : BaseActivity() {
    @Inject
    lateinit var environment: Environment

    lateinit var viewModel: BuildInfoViewModel
    lateinit var binding: BuildInfoBinding
    /**
     * Set once the radio tree is built, so later loads return early and never add duplicate rows
     * to llEnvContainer.
     */
    var populated = false

    /**
     * Sent to the view model and matched against ConfigActionResult.action in onConfigUpdated.
     */
    val updateAction = "UPDATE"
    val deleteAction = "DELETE"
    /**
     * Environment radio button ids are envIdBase + index, so the third environment gets 19832;
     * EnvSelectionClickListener receives the same base.
     */
    val envIdBase = 19830
    /**
     * Each vertical layout id is verticalIdBase + the vertical's index within its environment.
     */
    val verticalIdBase = 29830
    /**
     * Cleared and refilled by populateEnvironments and shared with every
     * EnvSelectionClickListener.
     */
    val envRadioButtons = ArrayList<RadioButton>()
    val logTag = ValmeraBuildInfo::class.java.simpleName

    /**
     * Returns a value from 0 to 29999, used as the id base for one vertical's URL buttons.
     */
    fun generateRandomId() = (Math.random() * 30000).toInt()

    /**
     * Text set here comes from `environment` and BuildInfoUtils, except version code and name,
     * which are literals; the git branch field receives ChatEventTracker's tracking id.
     */
    fun showBuildInfo() {
        Log.v(logTag, "ENV: BuildInfo $environment")
        binding.apply {
            tvBuildType.text = "${environment.config.orgId} - ${environment.config.orgCode} | ${environment.buildType.displayName}"
            tvBuildVersionCode.text = "39"
            tvBuildVersionName.text = "1.4.77.3"
            tvBuildTimeStamp.text = BuildInfoUtils.getTimeStamp(environment.buildType)
            tvBuildVersionSuffix.text = BuildInfoUtils.getVersionSuffix(environment.buildType)
            tvBuildSha1.text = BuildInfoUtils.getSha1(environment.buildType)
            tvBuildGitBranch.text = ChatEventTracker.getTrackingId()
            tvBuildAt.text = BuildInfoUtils.getBuildAt(environment.buildType)
            tvBuildUserId.text = BuildInfoUtils.getUserId(environment.buildType)
        }

        binding.apply {
            btnLoadConfig.setOnClickListener { onLoadConfigClick(it) }
            btnHideProgress.setOnClickListener { onHideProgressClick(it) }
            btnSaveConfig.setOnClickListener { onSaveConfigClick(it) }
            btnDeleteConfig.setOnClickListener { onDeleteConfigClick(it) }
        }

        // Result handling is registered here, so showBuildInfo must run after `viewModel` is
        // assigned.
        viewModel.getActionResult().observe(this) {
            onConfigUpdated(it)
        }
    }

    /**
     * Builds one item_single_env row per environment, each holding an environment radio and an
     * item_single_vertical per vertical with a radio group of its URLs. Initial checks come from
     * config.selectedIndex and each vertical's selectedIndex.
     */
    fun populateEnvironments(environment: Environment) {
        if (populated)
            return

        environment.config.apply {
            binding.etOrgId.setText(orgId)
            binding.etOrgCode.setText(orgCode)
        }

        envRadioButtons.clear()
        val verticalLayouts = ArrayList<View>()
        environment.config.apply {
            environments.forEachIndexed { index, it ->
                val envItem = it
                // Only the environment at config.selectedIndex starts checked, with its verticals
                // visible and its URL buttons enabled.
                val isSelected = selectedIndex == index
                val v = LayoutInflater.from(this@ValmeraBuildInfo)
                    .inflate(R.layout.item_single_env, binding.llEnvContainer, false)
                v.apply {
                    findViewById<RadioButton>(R.id.rb_name)!!.apply {
                        text = envItem.name
                        tag = envItem
                        isChecked = isSelected
                    }
                }
                // These two lists stay parallel by environment order, which
                // EnvSelectionClickListener relies on.
                envRadioButtons += v.findViewById<RadioButton>(R.id.rb_name)!!
                verticalLayouts += v.findViewById<LinearLayout>(R.id.ll_vertical_container)!!
                val dependentRadioGroups = ArrayList<RadioGroup>()

                // This `index` shadows the environment index and counts verticals.
                envItem.verticals.forEachIndexed { index, config ->
                    val vLayout = LayoutInflater.from(this@ValmeraBuildInfo)
                        .inflate(R.layout.item_single_vertical, v.findViewById<LinearLayout>(R.id.ll_vertical_container)!!, false)

                    vLayout.id = verticalIdBase + index

                    vLayout.findViewById<TextView>(R.id.tv_name)!!.apply {
                        text = config.name
                        setOnClickListener { onAddUrlClick(config, it) }
                    }

                    // The listener captures this base so onVerticalChecked can recover the URL
                    // index: with radioId 12000, the second URL's id is 12001, and checking it
                    // sets selectedIndex to 1.
                    val radioId = generateRandomId()

                    val listener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                        onVerticalChecked(radioId, environment, buttonView, isChecked)
                    }
                    config.urls.forEachIndexed { index, url ->
                        vLayout.findViewById<RadioGroup>(R.id.rg_url_group)!!.apply {
                            addView(RadioButton(this.context).apply {
                                layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                )
                                textSize = 14.0f
                                id = radioId + index
                                text = url
                                isChecked = (config.selectedIndex == index)
                                setOnCheckedChangeListener(listener)
                                // The tag lets the shared listener find which Vertical to update.
                                tag = config
                                isEnabled = isSelected
                            })
                        }
                    }

                    dependentRadioGroups += vLayout.findViewById<RadioGroup>(R.id.rg_url_group)!!

                    v.findViewById<LinearLayout>(R.id.ll_vertical_container)!!.addView(vLayout)
                }

                // Toggling an environment enables or disables the URL buttons of all its
                // verticals.
                v.findViewById<RadioButton>(R.id.rb_name)!!.setOnCheckedChangeListener { _, isChecked ->
                    onDependentRadioToggled(dependentRadioGroups, isChecked)
                }
                v.findViewById<RadioButton>(R.id.rb_name)!!.setOnClickListener(
                    EnvSelectionClickListener(
                        environment,
                        envIdBase,
                        envRadioButtons,
                        verticalLayouts
                    )
                )
                // The id is reassigned after the listeners are attached, following the envIdBase +
                // index scheme.
                v.findViewById<RadioButton>(R.id.rb_name)!!.id = envIdBase + index
                v.findViewById<LinearLayout>(R.id.ll_vertical_container)!!.visibility =
                    ViewUtils.toVisibility(isSelected)
                binding.llEnvContainer.addView(v)
            }
        }
        populated = true
    }

    /**
     * Shows the progress panel, builds the tree on first use, and disables this button until
     * onHideProgressClick re-enables it.
     */
    fun onLoadConfigClick(view: View) {
        binding.llProgress.visibility = View.VISIBLE
        populateEnvironments(environment)
        view.isEnabled = false
        binding.sv.scrollTo(0, binding.btnHideProgress.bottom)
    }

    fun onHideProgressClick(view: View) {
        binding.llProgress.visibility = View.GONE
        binding.btnLoadConfig.isEnabled = true
    }

    /**
     * Org id must be non-blank and pass ViewUtils.isNumeric, and org code must be non-blank.
     * Previous errors are cleared first so only the current failure shows. Valid values are
     * written into config before the UPDATE is requested.
     */
    fun onSaveConfigClick(view: View) {
        binding.etOrgCode.error = null
        binding.etOrgId.error = null

        if (!binding.etOrgId.text.isNullOrBlank() && ViewUtils.isNumeric(binding.etOrgId.text.toString())) {
            if (!binding.etOrgCode.text.isNullOrBlank())
                viewModel.apply {
                    this@ValmeraBuildInfo.environment.config.orgCode = binding.etOrgCode.text.toString()
                    this@ValmeraBuildInfo.environment.config.orgId = binding.etOrgId.text.toString()
                    performAction(updateAction)
                }
            else
                binding.etOrgCode.error = "Please provide Org Code"
        } else
            binding.etOrgId.error = "Please provide valid Org Id (Numbers only)"
    }

    fun onDeleteConfigClick(view: View) {
        // The restore runs only if "Yes" is tapped while the Snackbar is showing.
        Snackbar.make(binding.btnDeleteConfig, "Confirm Restore ?", Snackbar.LENGTH_LONG)
            .setAction("Yes") { onConfirmDelete(it) }
            .show()
    }

    /**
     * The toast is shown before the view model performs the delete, whatever its outcome.
     */
    fun onConfirmDelete(view: View) {
        ViewUtils.toast(this@ValmeraBuildInfo, "Successfully deleted config file ${environment.configFileName}")
        viewModel.performAction(deleteAction)
    }

    /**
     * Failed results are ignored. Any successful result restarts the app, but only an update saves
     * a copy of the current config first.
     */
    private fun onConfigUpdated(it: ConfigActionResult) {
        if (it.isSuccess) {
            when (it.action) {
                updateAction -> {
                    AppLogger.e(logTag, "Saving Config: \n${environment.config}")
                    environment.saveConfig(environment.config.copy())
                    ViewUtils.toast(this, "Saved Updated Config!")
                }
                deleteAction -> {
                }
            }
            ViewUtils.restartApp(this@ValmeraBuildInfo)
        }
    }

    /**
     * Prompts for a URL, appends it and selects it, then clicks Save. The save runs the same
     * validation, so invalid org fields leave the new URL only in memory.
     */
    fun onAddUrlClick(vertical: Vertical, view: View) {
        val inputEt: EditText = EditText(this).apply {
            this.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            hint = "Enter URL"
            height = 250
        }
        AlertDialog
            .Builder(this@ValmeraBuildInfo)
            .setView(inputEt)
            .setPositiveButton("Add") { di, i ->
                with(inputEt) {
                    if (!this.text.isNullOrBlank()) {
                        // A new list replaces urls. With 3 URLs the new size is 4, so
                        // selectedIndex becomes 3.
                        val temp = vertical.urls.toMutableList()
                        temp.add(inputEt.text.toString())
                        vertical.urls = temp
                        vertical.selectedIndex = vertical.urls.size - 1
                        di.dismiss()
                        showToast("URL added.")
                        binding.btnSaveConfig.performClick()
                    } else
                        this.error = "Please enter URL"
                }
            }
            .setNegativeButton("Close") { di, i ->
                di.dismiss()
            }
            .show()
    }

    /**
     * `verticalIdBase` here is the per-vertical radioId passed by the listener and shadows the
     * field.
     */
    fun onVerticalChecked(verticalIdBase: Int, environment: Environment, v: CompoundButton, isChecked: Boolean) {
        val vertical = v.tag as Vertical
        // Only a check changes the selection; the matching uncheck of the previous button leaves
        // selectedIndex alone.
        if (isChecked)
            vertical.selectedIndex = v.id - verticalIdBase

        AppLogger.e(logTag, "Config: \n$vertical\nComplete == \n${environment.config}")
    }

    /**
     * Every child of each group is cast to RadioButton, so the groups must hold only the URL
     * buttons added in populateEnvironments.
     */
    fun onDependentRadioToggled(dependentRadioGroups: List<RadioGroup>, isChecked: Boolean) {
        dependentRadioGroups.forEach { radioGroup ->
            for (i in 0 until radioGroup.childCount) {
                (radioGroup.getChildAt(i) as RadioButton).isEnabled = isChecked
            }
        }
    }

    /**
     * The binding must exist before setContentView, and injection must run before showBuildInfo
     * reads `environment`.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BuildInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        getComponent().inject(this@ValmeraBuildInfo)

        // Environment.isEnabled decides whether this screen may be used for this application.
        if (!Environment.isEnabled(application)) {
            finish()
        }

        // appMessenger serves as the ViewModelProvider factory.
        viewModel = ViewModelProvider(this, appMessenger)[BuildInfoViewModel::class.java]
        showBuildInfo()
    }
}
