/*
 * Lets a user complete a video template form passed in through the intent, pick scene images on a
 * separate scenes screen, upload those images, and submit a create request through
 * VideoEditFormViewModel. The view model holds the shared state: the loaded form, formValues,
 * variableValues, the scene image map and a map from local file path to variable key. onCreate
 * loads and checks the form and then prefills formValues from it. Create then runs in order: a
 * confirmation dialog, URI to file path conversion, an upload dialog, mapping uploaded URLs back
 * to keys, merging, building the request and observing the result.
 */
package co.valmera.app.ui.tutor.grow.videos

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import co.valmera.app.R
import co.valmera.app.data.model.grow.videos.CreateVideoTemplateResponseModel
import co.valmera.app.data.model.grow.videos.Scene
import co.valmera.app.data.model.grow.videos.SelectedSceneImageModel
import co.valmera.app.data.model.grow.videos.TemplateForm
import co.valmera.app.data.model.grow.videos.Variable
import co.valmera.app.data.model.notices.history.Attachment
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.ResourceStatus
import co.valmera.app.ui.tutor.grow.common.MarketingCollateralActivity
import co.valmera.app.utils.FileUtils
import d9.ViewUtils
import e5.VideoEditFormBinding
import dialogs.ConfirmDialog
import lg.Logger
import analytics.AnalyticsTracker
import qf.SelectedImagesAdapter
import qf.VariableListAdapter
import s5.Resource
import sf.VideoEditFormViewModel
import y5.AttachmentUploadDialog

/**
 * Implements VariableListAdapter.VariableListener so that the variables list reports each picked
 * variable through onVariableSelected.
 */
class VideoEditFormActivity : BaseActivity(), VariableListAdapter.VariableListener {

    private lateinit var binding: VideoEditFormBinding
    private lateinit var viewModel: VideoEditFormViewModel
    private lateinit var variablesAdapter: VariableListAdapter

    /**
     * setupViewModel must run before initViews, because loadFormFromIntent stores the form in the
     * view model. prefillFormVariables reads that stored form, so it comes last. finish() does not
     * return from onCreate, so the later calls still run after a rejected form.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoEditFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        setupViewModel()
        initViews()
        prefillFormVariables()
    }

    /**
     * Pre-fills form variables and scene URLs with existing values from TemplateForm
     */
    private fun prefillFormVariables() {
        // Without a form nothing is prefilled.
        val form = viewModel.getTemplateForm() ?: return

        // Prefill top-level variables using preFilledText
        form.variables?.forEach { variable ->
            val variableKey = variable.variableName
            val preFilled = variable.preFilledText
            // A variable is skipped when its name or its preFilledText is null, so it gets no
            // starting value.
            if (variableKey != null && preFilled != null) {
                viewModel.getFormValues()[variableKey] = preFilled
            }
        }

        // Prefill scene URLs using existing URLs from scene elements
        form.scenes?.forEach { scene ->
            scene.sceneElements?.forEach { element ->
                val variableKey = element.variableName
                val existingUrl = element.url
                // Scene URLs go into the same map as the text values, and this loop runs second.
                // If a scene element and a top-level variable share the name "logo", the map ends
                // up with the element's URL rather than the prefilled text.
                if (variableKey != null && existingUrl != null) {
                    viewModel.getFormValues()[variableKey] = existingUrl
                }
            }
        }
    }

    private fun setupViewModel() {
        // appMessenger is passed as the provider's factory argument.
        viewModel = ViewModelProvider(this, appMessenger)
            .get(VideoEditFormViewModel::class.java)
    }

    private fun setupVariablesList() {
        binding.variablesRecyclerView.layoutManager = LinearLayoutManager(this)
        val form = viewModel.getTemplateForm()
        // The safe cast gives null when the form's variables are not a java.util.ArrayList, and
        // then the adapter receives null instead of a list.
        variablesAdapter = VariableListAdapter(
            this,
            form?.variables as? java.util.ArrayList<Variable>
        )
        binding.variablesRecyclerView.adapter = variablesAdapter
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    private fun initViews() {
        loadFormFromIntent()
        setupVariablesList()
        initListeners()
        updateScenesSectionVisibility()
    }

    private fun loadFormFromIntent() {
        // The form is read only when the extra is present. Otherwise form is null and the screen
        // closes below.
        val form = if (intent.hasExtra("VIDEO_EDIT_FORM_DATA")) {
            intent.getParcelableExtra<TemplateForm>("VIDEO_EDIT_FORM_DATA")
        } else null

        if (form == null) {
            showToast(resources.getString(R.string.un_editable))
            finish()
            return
        }
        val scenesSize = form.scenes?.size

        val scenesSizeCheck = ViewUtils.isEqualTo(scenesSize, 0)
        val variablesSizeCheck = ViewUtils.isEqualTo(form.variables?.size, 0)
        // The form is rejected only when both the scene count and the variable count compare equal
        // to zero. A form with 0 scenes and 2 variables still loads.
        if (scenesSizeCheck && variablesSizeCheck) {
            showToast(resources.getString(R.string.un_editable))
            finish()
            return
        }

        viewModel.loadForm(form)
    }

    private fun initListeners() {
        binding.editScenesButton.setOnClickListener { onEditScenesClick(it) }
        binding.sceneListButton.setOnClickListener { onSceneListClick(it) }
        binding.createButton.setOnClickListener { onCreateButtonClick(it) }
    }

    private fun updateScenesSectionVisibility() {
        val form = viewModel.getTemplateForm()
        // Null or empty scenes count as 0. With 3 scenes, hasScenes is true and the scenes group
        // is shown.
        val hasScenes = (form?.scenes?.size ?: 0) > 0
        binding.scenesGroup.visibility = ViewUtils.toVisibility(hasScenes)
    }

    private fun onCreateButtonClick(view: View) {
        showCreateConfirmation()
    }

    private fun onEditScenesClick(view: View) {
        val form = viewModel.getTemplateForm()
        // Both scene buttons open the same screen with the current scene image map, so earlier
        // picks are shown again. Both use request code 202107, which onActivityResult handles.
        val intent = GrowScenesActivity.createIntent(
            this,
            form?.scenes as java.util.ArrayList<Scene>,
            viewModel.getSceneImages(),
            categoryType = getIntent().getStringExtra("PARAM_CATEGORY_TYPE")
        )
        startActivityForResult(intent, 202107)
    }

    private fun onSceneListClick(view: View) {
        val form = viewModel.getTemplateForm()
        val intent = GrowScenesActivity.createIntent(
            this,
            form?.scenes as java.util.ArrayList<Scene>,
            viewModel.getSceneImages(),
            categoryType = getIntent().getStringExtra("PARAM_CATEGORY_TYPE")
        )
        startActivityForResult(intent, 202107)
    }

    private fun showCreateConfirmation() {
        ConfirmDialog(
            this,
            5,
            R.drawable.ic_question_yellow,
            resources.getString(R.string.are_you_sure),
            resources.getString(R.string.confirm_create_video_message),
            resources.getString(R.string.yes_continue),
            object : ConfirmDialog.OnButtonClickListener {
                override fun onPositiveClick(from: Int) {
                    // Convert content URIs to file paths
                    val filePaths = ArrayList<String>()
                    // Each chosen image URI is turned into a file path. URIs that FileUtils cannot
                    // resolve are skipped by return@forEach and are never uploaded. Each resolved
                    // path is recorded against its variable key, so upload results can be traced
                    // back. For example, "/sdcard/a.jpg" maps to "scene1_img".
                    viewModel.getSceneImages()?.forEach { (variableKey, uri) ->
                        val filePath = FileUtils.getPathFromUri(this@VideoEditFormActivity, uri.toString())
                            ?: return@forEach
                        filePaths.add(filePath)
                        viewModel.getLocalPathToKey()[filePath] = variableKey
                    }
                    onFilesReady(filePaths)
                }
                override fun onNegativeClick(from: Int) {}
            },
            true,
            resources.getString(R.string.cancel_caps),
            true
        ).show()
    }

    /**
     * For openTag "<b>", preFilledText "Hi" and closeTag "</b>", variableValues receives
     * "<b>Hi</b>". Nothing is stored when the prefilled text or the variable name is null.
     */
    override fun onVariableSelected(variable: Variable) {
        val openTag = variable.htmlStartTag
        val closeTag = variable.htmlEndTag
        val prefilled = variable.preFilledText

        if (prefilled != null) {
            val variableName = variable.variableName
            if (variableName != null) {
                // Preserve wrapper tags when storing in variableValues
                val valueWithTags = "$openTag$prefilled$closeTag"
                viewModel.getVariableValues()[variableName] = valueWithTags
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data is ignored before the request code is checked.
        if (data == null) return

        when (requestCode) {
            202107 -> {
                if (resultCode == RESULT_OK) {
                    // The returned map replaces the view model's whole image map, and the
                    // thumbnail list is rebuilt from it.
                    val sceneImages = data.getSerializableExtra(
                        "SCENE_IMAGES_MAP"
                    ) as HashMap<String, Uri>
                    viewModel.setSceneImages(sceneImages)
                    setupSelectedImagesList()
                }
            }
        }
    }

    private fun setupSelectedImagesList() {
        binding.selectedImagesRecyclerView.layoutManager =
            LinearLayoutManager(this).apply { orientation = LinearLayoutManager.HORIZONTAL }

        val imageList = ArrayList<SelectedSceneImageModel>()
        // Each thumbnail model is built from its map entry.
        viewModel.getSceneImages()?.forEach { (key, uri) ->
            imageList.add(SelectedSceneImageModel(key, uri, null))
        }
        val adapter = SelectedImagesAdapter(imageList)
        adapter.setOnImageRemovedListener(object : SelectedImagesAdapter.ImageRemovedListener {
            override fun onImageRemoved(variableKey: String) {
                // Removing a thumbnail deletes its key from the view model's map, so
                // showCreateConfirmation no longer converts or uploads that image.
                viewModel.getSceneImages()?.remove(variableKey)
            }
        })
        binding.selectedImagesRecyclerView.adapter = adapter
    }

    /**
     * Uploads the selected scene images, if any, then builds and submits the create request
     */
    fun onFilesReady(files: ArrayList<String>) {
        // With at least one resolved file, the upload dialog runs first and the request is built
        // in its completion callback. With none, the request is built at once.
        val totalSize = files.size
        if (totalSize > 0) {
            val dialog = AttachmentUploadDialog(
                this@VideoEditFormActivity,
                files,
                viewModel.getApiRepository(),
                object : AttachmentUploadDialog.AttachmentUploadListener {
                    override fun onUploadCompleted(attachmentsArray: ArrayList<Attachment>) {
                        // Store each uploaded URL under the variable key of its local file
                        attachmentsArray.forEach { attachment ->
                            val filePath = attachment.localPath
                            // Attachments whose localPath was not recorded in
                            // showCreateConfirmation have no key and are dropped.
                            val variableKey = viewModel.getLocalPathToKey()[filePath]
                            variableKey?.let {
                                viewModel.getVariableValues()[it] = attachment.url
                            }
                        }

                        // Merge form values (including pre-filled values)
                        viewModel.updateFormValues(
                            mergeVariableMaps(
                                viewModel.getFormValues(),
                                viewModel.getVariableValues()
                            )
                        )

                        // Build request body
                        val form = viewModel.getTemplateForm()
                        // The request JSON is set only when a form exists and buildRequestBody
                        // returns a non-null value. observeCreateResult is called in either case.
                        form?.let {
                            val requestBody = viewModel.buildRequestBody(it)
                            requestBody?.let { json -> viewModel.setRequestJson(json) }
                        }

                        observeCreateResult()
                    }

                    // After a cancelled upload nothing is merged or built. Only a toast is shown.
                    override fun onUploadCancelled() {
                        showToastRes(R.string.attachment_upload_cancelled)
                    }
                })
            dialog.show()
        } else {
            // No images to upload — merge form values and build request
            viewModel.updateFormValues(
                mergeVariableMaps(
                    viewModel.getFormValues(),
                    viewModel.getVariableValues()
                )
            )

            val form = viewModel.getTemplateForm()
            form?.let {
                val requestBody = viewModel.buildRequestBody(it)
                requestBody?.let { json -> viewModel.setRequestJson(json) }
            }
            observeCreateResult()
        }
    }

    /**
     * Overwrites values in formValues with those from variableValues, only for keys formValues already has.
     */
    fun mergeVariableMaps(
        formValues: HashMap<String, String>,
        variableValues: HashMap<String, String>?
    ): HashMap<String, String> {
        // The formValues passed in is changed and returned, not copied. Keys found only in
        // variableValues are discarded. For formValues {title="A"} and variableValues
        // {title="<b>B</b>", img="url"}, the result is {title="<b>B</b>"}. An uploaded image URL
        // therefore reaches formValues only when prefill already added its key from a scene
        // element.
        variableValues?.forEach { (key, value) ->
            if (formValues.containsKey(key)) formValues[key] = value
        }
        return formValues
    }

    private fun observeCreateResult() {
        // Earlier observers are removed first. Otherwise each create attempt would add another
        // observer on the same result, and one SUCCESS would start the collateral screen several
        // times.
        viewModel.getCreateResult().removeObservers(this)
        viewModel.getCreateResult().observe(this) { result: Resource<CreateVideoTemplateResponseModel> ->
            when (result.status) {
                ResourceStatus.LOADING -> {
                    viewModel.getLoadingState().isLoading = true
                }
                ResourceStatus.SUCCESS -> {
                    viewModel.getLoadingState().isLoading = false
                    val videoInfo = result.data
                    val videoId: String? = videoInfo?.data?.videoId
                    // The event is tracked before navigation. videoId may be null, and
                    // trackCreateEvent then leaves it out.
                    trackCreateEvent("grow_video_create_click", videoId)
                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing MarketingCollateralActivity
                    // forward and clears the activities above it, including this one. The screen
                    // position is "1".
                    startActivity(
                        Intent(this, MarketingCollateralActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .putExtra("PARAM_SCREEN_POSITION", "1")
                    )
                }
                ResourceStatus.ERROR -> {
                    viewModel.getLoadingState().isLoading = false
                    val error = result.error
                    showError(error?.localizedMessage)
                }
                else -> {}
            }
        }
    }

    private fun trackCreateEvent(eventName: String, videoId: String?) {
        // Analytics errors are logged rather than thrown, so they cannot block navigation after a
        // successful create.
        try {
            val eventMap: HashMap<String, Any> = HashMap()
            // tutor_id is added only for tutors. category and video_id are added only when
            // present.
            if (viewModel.isTutor()) {
                eventMap["tutor_id"] = viewModel.getCurrentUser().id
            }
            val categoryTypeIntentExtra = getIntent().getStringExtra("PARAM_CATEGORY_TYPE")
            categoryTypeIntentExtra?.let { eventMap["category"] = it }
            videoId?.let { eventMap["video_id"] = it }
            eventMap["screen_name"] = "screen_marketing_collateral"
            AnalyticsTracker.trackEvent(eventName, eventMap, this)
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The step label is shown only when the screen was opened from a course or batch. It is
        // "step 2 of 2", styled over its full length. The method returns true even when nothing
        // was inflated.
        if (intent.getBooleanExtra("IS_SOURCE_COURSE_OR_BATCH", false)) {
            menuInflater.inflate(R.menu.menu_single_option, menu)
            val menuItem = menu.findItem(R.id.option_1)
            val spannable = SpannableString(getString(R.string.step, 2, 2))
            spannable.setSpan(
                TextAppearanceSpan(this, R.style.MenuStepNumber),
                0, spannable.length, 0
            )
            menuItem.title = spannable
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow behaves like the back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * These extra keys must match the ones read in loadFormFromIntent, onCreateOptionsMenu,
         * onEditScenesClick and trackCreateEvent.
         */
        fun createIntent(
            context: Context,
            editFormData: TemplateForm,
            isSourceCourseOrBatch: Boolean,
            categoryType: String?
        ): Intent {
            return Intent(context, VideoEditFormActivity::class.java).apply {
                putExtra("VIDEO_EDIT_FORM_DATA", editFormData)
                putExtra("IS_SOURCE_COURSE_OR_BATCH", isSourceCourseOrBatch)
                putExtra("PARAM_CATEGORY_TYPE", categoryType)
            }
        }
    }
}
