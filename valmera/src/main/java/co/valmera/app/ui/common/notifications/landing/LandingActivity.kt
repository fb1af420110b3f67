/*
 * Lets the user pick one landing screen from a list fetched through the presenter and, for that
 * screen, a typed link or a value for up to two parameters, then returns the choice to the caller.
 * setupViews takes any LandingModel passed in the intent and starts the fetch.
 * onLandingScreenResponse builds one row group per screen, then selects the first screen or
 * restores the passed-in choice. selectScreen and restoreSelection write into the shared
 * landingModel and selectedIndex, then refreshRadioButtons checks the matching button and calls
 * updateDoneButton. Done returns landingModel and the notification count with RESULT_OK.
 */
package co.valmera.app.ui.common.notifications.landing

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Patterns
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.webkit.URLUtil
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import co.valmera.app.R
import co.valmera.app.data.model.base.NameId
import co.valmera.app.data.model.notifications.landing.LandingScreenModel
import co.valmera.app.data.model.notifications.landing.LandingScreenResponseModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.utils.AppConstants

import com.google.android.material.bottomsheet.BottomSheetDialog

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_landing_screen.*

import mvp.MvpPresenter
import mvp.MvpView

/**
 * Acts as the view the presenter is attached to in initDependencies, and the screens it fetches
 * come back through onLandingScreenResponse.
 */
class LandingActivity : BaseActivity(), MvpView {

    @Inject
    lateinit var presenter: MvpPresenter<MvpView>

    /**
     * Null until the presenter responds. An index into this list is also a child index of
     * llLandingScreenGroups, because one group view is added per screen, in list order.
     */
    var landingScreens: ArrayList<LandingScreenModel>? = null
    /**
     * The choice being built and returned by Done. setupViews may replace it with the model from
     * the intent, and selectScreen, restoreSelection, the param sheets and UrlTextWatcher then
     * overwrite its fields.
     */
    var landingModel: LandingModel = LandingModel()
    /**
     * Assigned in setupViews before the fetch is started, and used for every row, param view and
     * bottom sheet inflated here.
     */
    var inflater: LayoutInflater? = null
    /**
     * Copied from the response and sent back under KEY_TOTAL_NOTIFICATION_COUNT, so it is still
     * null if Done is pressed before any response.
     */
    var notificationCount: Int? = null
    /**
     * -1 means no screen is selected yet, and updateDoneButton returns early on it.
     * radioCheckListener compares against it so that re-checking the current screen does not reset
     * its params.
     */
    var selectedIndex: Int = -1

    companion object {
        /**
         * The same key carries the initial choice in the starting intent and the final choice in
         * the result intent.
         */
        const val PARAM_LANDING_MODEL = "param_landing_model"
        const val KEY_TOTAL_NOTIFICATION_COUNT = "TOTAL_NOTIFICATION_COUNT"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landing_screen)
        // Must run before setupViews, which calls presenter.fetchLandingScreens and so needs the
        // presenter injected and attached.
        initDependencies()
        setupViews()

    }

    private fun initDependencies() {
        component.inject(this)
        // Attaching gives the presenter this activity as the target for its callbacks.
        presenter.onAttach(this)

    }

    /**
     * Each group's name row and radio button are tagged with the screen index, which both
     * listeners read back. A URL screen gets a link field as its container's first row; any other
     * screen gets a picker row for paramOne if it has values. A paramTwo picker row is then
     * appended for either type. Example: a URL screen whose paramTwo has 3 values ends up with
     * container children [link field, paramTwo picker].
     */
    override fun onLandingScreenResponse(landingScreenResponse: LandingScreenResponseModel?) {
        landingScreens = landingScreenResponse?.landingPages
        notificationCount = landingScreenResponse?.totalNotificationsSent

        // When the response or its list is null, no rows are built and the selection step below is
        // skipped.
        landingScreens?.let { screens ->
            for (i in 0 until screens.size) {
                val landingScreenGroup = inflater?.inflate(
                    R.layout.layout_landing_screen_group,
                    llLandingScreenGroups, false
                ) as LinearLayout
                landingScreenGroup.findViewById<RelativeLayout>(R.id.rlScreenName)!!.apply {
                    tag = i
                    setOnClickListener(screenClickListener)
                }
                landingScreenGroup.findViewById<TextView>(R.id.tvLandingScreen)!!.apply {
                    text = screens[i].name
                }
                landingScreenGroup.findViewById<RadioButton>(R.id.rbLandingScreen)!!.apply {
                    tag = i
                    setOnCheckedChangeListener(radioCheckListener)
                }

                // The link field stands in for paramOne here, so a URL screen never gets a
                // paramOne picker.
                if (screens[i].type == AppConstants.ScreenType.URL.value) {
                    val layoutParamEditText = inflater?.inflate(
                        R.layout.layout_landing_screen_param_edit_text,
                        landingScreenGroup, false
                    ) as LinearLayout

                    val etUrl: EditText = layoutParamEditText.findViewById(R.id.et_url)!!
                    val tvInvalidUrl: TextView = layoutParamEditText.findViewById(R.id.tv_invalid_url)!!


                    // One NameId per URL screen, held by its watcher. Each edit stores the trimmed
                    // text as its name and sets it as landingModel.paramOne.
                    val p1 = NameId()
                    etUrl.addTextChangedListener(UrlTextWatcher( tvInvalidUrl, this, p1))

                    landingScreenGroup.findViewById<LinearLayout>(R.id.llParamContainer)!!
                        .addView(layoutParamEditText)
                } else {
                    screens[i].paramOne?.let { paramOne ->
                        paramOne.values?.let { values ->
                            if (values.size > 0) {
                                val layoutParam = inflater?.inflate(
                                    R.layout.layout_landing_screen_param,
                                    landingScreenGroup, false
                                ) as LinearLayout
                                layoutParam.findViewById<TextView>(co.valmera.app.R.id.tvTitle)!!.apply {
                                    text = screens[i].paramOne?.label
                                }
                                layoutParam.findViewById<TextView>(R.id.tvParamName)!!.apply {
                                    // The first value is shown before any choice is made, which
                                    // matches the default that selectScreen stores in paramOne.
                                    text = values[0].name
                                }
                                layoutParam.findViewById<RelativeLayout>(R.id.rlParamName)!!
                                    .setOnClickListener {
                                        showParamSheet(values, object : OnParamSelectedListener {
                                            override fun onParamSelected(position: Int, param: NameId) {
                                                // The tapped list item itself, not a copy, is stored
                                                // in the model, and the row text is updated to match
                                                // it.
                                                landingModel.paramOne = values[position]
                                                layoutParam.findViewById<TextView>(R.id.tvParamName)!!.apply {
                                                    text = param.name
                                                }
                                            }
                                        })
                                    }
                                landingScreenGroup.findViewById<LinearLayout>(R.id.llParamContainer)!!
                                    .addView(layoutParam)
                            }
                        }
                    }

                }

                // This row is appended after any link field or paramOne row, so it is always the
                // container's last child, which is where selectScreen looks for it.
                screens[i].paramTwo?.let { paramTwo ->
                    paramTwo.values?.let { values ->
                        if (values.size > 0) {
                            val layoutParam = inflater?.inflate(
                                R.layout.layout_landing_screen_param,
                                landingScreenGroup, false
                            ) as LinearLayout
                            layoutParam.findViewById<TextView>(co.valmera.app.R.id.tvTitle)!!.apply {
                                text = screens[i].paramTwo?.label
                            }
                            layoutParam.findViewById<TextView>(R.id.tvParamName)!!.apply {
                                text = values[0].name
                            }
                            layoutParam.findViewById<RelativeLayout>(R.id.rlParamName)!!
                                .setOnClickListener {
                                    showParamSheet(values, object : OnParamSelectedListener {
                                        override fun onParamSelected(position: Int, param: NameId) {
                                            landingModel.paramTwo = values[position]
                                            layoutParam.findViewById<TextView>(R.id.tvParamName)!!.apply {
                                                text = param.name
                                            }
                                        }
                                    })
                                }
                            landingScreenGroup.findViewById<LinearLayout>(R.id.llParamContainer)!!
                                .addView(layoutParam)
                        }
                    }
                }

                // Groups are added in screen order, so child i of llLandingScreenGroups belongs to
                // screens[i].
                llLandingScreenGroups.addView(landingScreenGroup)
            }

        }
        // Without a passed-in model, the first screen is selected with default params. With one,
        // restoreSelection looks for a matching screen, and if none matches, selectedIndex stays
        // -1 and no button is checked.
        if (!intent.hasExtra(PARAM_LANDING_MODEL)) {
            if (landingScreens != null && landingScreens?.size!! > 0) {
                selectScreen(0)
            }
        } else {
            if (landingScreens != null && landingScreens?.size!! > 0) {
                restoreSelection(landingModel = intent.getParcelableExtra(PARAM_LANDING_MODEL))
            }
        }
    }

    interface OnParamSelectedListener {
        /**
         * position is the tapped item's index in the list that was given to showParamSheet.
         */
        fun onParamSelected(position: Int, param: NameId)
    }

    @SuppressLint("SetTextI18n")
    fun showParamSheet(list: ArrayList<NameId>?, listener: OnParamSelectedListener) {
        if (list != null) {
            var sheet = BottomSheetDialog(this)
            var view = inflater?.inflate(R.layout.layout_bottom_sheet_landing_screen, null)

            view?.findViewById<ImageView>(co.valmera.app.R.id.iv_close)?.setOnClickListener {
                sheet.dismiss()
            }

            view?.findViewById<TextView>(R.id.tv_heading)?.text = getString(R.string.select)

            val paramViews = view?.findViewById<LinearLayout>(R.id.llParams)

            for (i in 0 until list.size) {
                val item = inflater?.inflate(R.layout.layout_param_item, paramViews, false) as TextView?
                item?.text = list[i].name
                item?.setOnClickListener {
                    try {
                        hashMapOf("value" to list[i].name.toString())
                    }catch (e : Exception){
                    }
                    // The listener runs before the sheet is dismissed, so the model and the row
                    // text are updated by the time it closes.
                    listener.onParamSelected(i, list[i])
                    sheet.dismiss()

                }
                paramViews?.addView(item)
            }

            sheet.setContentView(view!!)
            sheet.show()
        }
    }

    private fun setupViews() {
        setupToolbar()

        // Only a LandingModel extra replaces the default empty model, because the safe cast drops
        // any other Parcelable type.
        intent.takeIf { it.hasExtra(PARAM_LANDING_MODEL) }?.run {
            (getParcelableExtra<Parcelable>(PARAM_LANDING_MODEL) as? LandingModel)?.let {
                landingModel = it
            }
        }

        inflater = LayoutInflater.from(this)
        presenter.fetchLandingScreens()


        // Done may be disabled for URL screens whose link is invalid. Otherwise it puts the
        // current model and count into the result, sets RESULT_OK and closes.
        btnDone.setOnClickListener {
            Intent().apply {
                putExtra(PARAM_LANDING_MODEL, landingModel)
                putExtra(KEY_TOTAL_NOTIFICATION_COUNT, notificationCount)
                setResult(Activity.RESULT_OK, this)
            }
            finish()
        }
    }

    private fun setupToolbar() {
        toolbar.apply {
            title = getString(R.string.title_landing)
            setNavigationIcon(R.drawable.ic_arrow_back)
            // The toolbar must be installed as the action bar before supportActionBar is used
            // below; the up arrow then reaches onOptionsItemSelected as android.R.id.home.
            setSupportActionBar(this)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up behaves like back, and no result is set on this path.
                onBackPressed()
                return true
            }
            else -> {
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Tapping a screen's name row selects that screen; a view whose tag is not an Int is ignored.
     */
    private val screenClickListener = View.OnClickListener { v ->
        v.tag?.takeIf { it is Int }?.run {
            this as Int
            selectScreen(this)
        }
    }

    /**
     * Uncheck events are ignored, so refreshRadioButtons clearing the other buttons does not start
     * another selection. Nor does checking the screen already selected, as refreshRadioButtons
     * does after selectScreen and restoreSelection, so restored params are not reset to defaults.
     */
    private val radioCheckListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            buttonView?.tag?.takeIf { buttonView.tag is Int }?.run {
                this as Int
                if (isChecked && this != selectedIndex) {
                    selectScreen(this)
                }
            }
        }

    /**
     * Hides every group's param container, then shows the selected screen's container if that
     * screen has a link field or a non-empty paramOne or paramTwo list. For a URL screen it also
     * re-checks the link field and can only disable Done here; enabling is left to selectScreen
     * and UrlTextWatcher.
     */
    private fun updateDoneButton() {
        if (selectedIndex == -1) {
            return
        }

        for (i in 0 until llLandingScreenGroups.childCount) {
            (llLandingScreenGroups.getChildAt(i) as LinearLayout).apply {
                findViewById<LinearLayout>(R.id.llParamContainer)!!.visibility = View.GONE
            }
        }
        landingScreens?.let {
            // Guards against a selectedIndex that is outside the list, for example one set before
            // the list was replaced.
            if (selectedIndex < 0 || selectedIndex >= it.size) {
                return
            }

            val selectedScreen = it[selectedIndex]
            var isParams = (selectedScreen.type == AppConstants.ScreenType.URL.value) || (selectedScreen.paramOne?.let { param ->
                param.values?.let { values ->
                    values.size > 0
                }
            } ?: false)
            // a non-empty second value list shows the parameters too
            it[selectedIndex].paramTwo?.let { param ->
                param.values?.let { values ->
                    isParams = isParams || values.size > 0
                }
            }

            if (isParams) {
                llLandingScreenGroups.getChildAt(selectedIndex)
                    .findViewById<LinearLayout>(R.id.llParamContainer)!!.apply {
                        visibility = View.VISIBLE

                        if (it[selectedIndex].type == AppConstants.ScreenType.URL.value) {
                            // For URL screens the link field is always the container's first
                            // child, because it is added before any paramTwo row.
                            val layoutParam = getChildAt(0)
                            val etUrl = layoutParam.findViewById<EditText>(R.id.et_url)!!
                            // The trimmed text must pass both checks. Example: right after
                            // selectScreen clears the field, an empty string fails both, so Done
                            // stays off until the watcher sees a valid link.
                            if (!URLUtil.isValidUrl(etUrl.text.toString().trim()) ||
                                !Patterns.WEB_URL.matcher(etUrl.text.toString().trim()).matches()
                            ) {
                                btnDone.apply {
                                    isEnabled = false
                                    isFocusable = false
                                }
                            }
                        }
                    }
            }
        }
    }

    /**
     * Every screen whose value equals the model's value (case-sensitive) is applied, so the last
     * match sets selectedIndex. Unlike selectScreen, it leaves the link field and Done alone and
     * keeps a param unchanged when no list item matches its id.
     */
    private fun restoreSelection(landingModel: LandingModel?) {
        if (landingScreens != null && landingScreens?.size!! > 0) {
            landingScreens?.forEachIndexed { i, screen ->

                if (screen.value.equals(landingModel?.value, ignoreCase = false)) {
                    // The bare landingModel here is the parameter, the passed-in choice.
                    // this.landingModel is the field that Done returns.
                    this.landingModel.name = landingModel?.name
                    this.landingModel.value = landingModel?.value

                    val group: LinearLayout? =
                        llLandingScreenGroups.getChildAt(i) as LinearLayout?
                    screen.paramOne?.let { paramOne ->
                        paramOne.values?.let { values ->
                            if (values.size > 0) {
                                // Items are matched by id, so the field ends up holding the
                                // screen's own list item rather than the passed-in copy.
                                values.forEach { nameId ->
                                    landingModel?.paramOne?.let { param ->
                                        if (nameId.id == param.id) {
                                            this.landingModel.paramOne = nameId
                                            group?.findViewById<LinearLayout>(R.id.llParamContainer)
                                                ?.getChildAt(0)?.findViewById<TextView>(R.id.tvParamName)?.apply {
                                                text = landingModel.paramOne?.name
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    screen.paramTwo?.let { paramTwo ->
                        paramTwo.values?.let { values ->
                            if (values.size > 0) {
                                values.forEach { nameId ->
                                    landingModel?.paramTwo?.let { param ->
                                        if (nameId.id == param.id) {
                                            this.landingModel.paramTwo = nameId
                                            // Looks for the paramTwo row at child 1, after the
                                            // paramOne row.
                                            group?.findViewById<LinearLayout>(R.id.llParamContainer)
                                                ?.getChildAt(1)?.findViewById<TextView>(R.id.tvParamName)?.apply {
                                                text = landingModel.paramTwo?.name
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Set before refreshRadioButtons so that radioCheckListener treats the
                    // resulting check as the current screen and ignores it.
                    selectedIndex = i
                    refreshRadioButtons()
                }
            }
        }
    }

    /**
     * Checks only the selected group's button and unchecks the others. updateDoneButton runs once,
     * when the loop reaches the selected group.
     */
    private fun refreshRadioButtons() {
        for (i in 0 until llLandingScreenGroups.childCount) {
            (llLandingScreenGroups.getChildAt(i) as LinearLayout).apply {
                val radioButton = findViewById<RadioButton>(R.id.rbLandingScreen)!!
                if (i == selectedIndex) {
                    radioButton.isChecked = true
                    updateDoneButton()
                } else {
                    radioButton.isChecked = false
                }
            }
        }
    }

    /**
     * Indexes outside the list are ignored. A new selection resets both params to the first value
     * of each non-empty list, or null, dropping choices made earlier, and its rows show the same.
     */
    private fun selectScreen(index: Int) {
        landingScreens?.takeIf { index >= 0 && index < it.size }?.run {
            val screen = this[index]
            landingModel.name = screen.name
            landingModel.value = screen.value

            // Enabled first. For URL screens, updateDoneButton, reached through
            // refreshRadioButtons, turns Done off again while the emptied link field is invalid.
            btnDone.apply {
                isEnabled = true
                isFocusable = true
            }

            // The screen's rows are reset with the params: its link field is emptied, and each
            // picker row (paramOne first, paramTwo last) shows the first value again.
            val params = llLandingScreenGroups.getChildAt(index).findViewById<LinearLayout>(R.id.llParamContainer)!!
            params.getChildAt(0)?.findViewById<EditText>(R.id.et_url)?.text?.clear()
            // Both params are cleared first, so a screen without a list keeps no value left over
            // from a previous screen.
            landingModel.paramOne = null
            landingModel.paramTwo = null

            screen.paramOne?.let { param ->
                param.values?.let { values ->
                    if (values.size > 0) {
                        landingModel.paramOne = values[0]
                        params.getChildAt(0)?.findViewById<TextView>(R.id.tvParamName)?.text = values[0].name
                    }
                }
            }

            screen.paramTwo?.let { param ->
                param.values?.let { values ->
                    if (values.size > 0) {
                        landingModel.paramTwo = values[0]
                        params.getChildAt(params.childCount - 1).findViewById<TextView>(R.id.tvParamName)?.text = values[0].name
                    }
                }
            }

            // Set only after the model and rows are reset, and just before refreshRadioButtons,
            // which reads it.
            selectedIndex = index
            refreshRadioButtons()
        }
    }

}
