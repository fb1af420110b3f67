/*
 * Lets a user paste a video link, check it through AddResourceViewModel, preview the returned
 * item, optionally pick tags, then save it and return sharing data to the caller. The done button
 * works as a two-step switch keyed on its own text: in the "check link" state it submits the
 * extracted video id, and a successful youtubeItemLiveData result shows the preview and switches
 * the text to "add resource", which routes the next tap to saving. Editing the link hides the
 * preview and returns the button to the checking state. Three LiveData observers drive progress,
 * errors, the tag picker and the final finish with a result.
 */
package co.valmera.app.ui.tutor.batchdetails.resources.addresource

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsTracker
import co.valmera.app.R
import co.valmera.app.data.model.base.BatchBaseModel
import co.valmera.app.data.model.base.NameId
import co.valmera.app.data.model.resources.YoutubeItem
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.ResourceStatus
import co.valmera.app.ui.common.appSharability.data.AppSharingData
import co.valmera.app.ui.common.freeresources.selecttags.SelectTagsActivity
import co.valmera.app.utils.ImageUtils
import co.valmera.app.utils.StringUtils
import databinding.ActivityAddResourceBinding
import extensions.toVisibility
import lg.Logger
import viewmodel.AddResourceViewModel

class AddResourceActivity : BaseActivity() {

    lateinit var binding: ActivityAddResourceBinding

    lateinit var viewModel: AddResourceViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddResourceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The view model is created before any intent extras are read, because the extras are
        // stored straight onto it.
        viewModel = ViewModelProvider(this, appMessenger)[AddResourceViewModel::class.java]
        injectDependencies()
        // PARAM_FREE_RESOURCE is required: without it the screen closes with a toast, and the
        // return skips view setup and observers.
        if (intent == null || !intent.hasExtra("PARAM_FREE_RESOURCE")) {
            finish()
            showToast(getString(R.string.error_adding_resource_try_again))
            return
        }
        viewModel.isFreeResource = intent.getBooleanExtra("PARAM_FREE_RESOURCE", false)
        // Batch details are read only for non-free resources; for free ones batchDetails is left
        // untouched.
        if (!viewModel.isFreeResource) {
            viewModel.batchDetails = intent.getParcelableExtra<BatchBaseModel>("param_batch_details")
        }

        // Each optional extra is copied only when present, so the view model keeps its own default
        // otherwise and the fallback values here are never used.
        if (intent.hasExtra("PARENT_FOLDER_ID")) {
            viewModel.parentFolderId = intent.getIntExtra("PARENT_FOLDER_ID", 0)
        }

        if (intent.hasExtra("PARAM_FILTER_VISIBLE")) {
            viewModel.isFilterVisible = intent.getBooleanExtra("PARAM_FILTER_VISIBLE", true)
        }

        setupViews()
        observeViewModel()
    }

    private fun injectDependencies() {
        component.inject(this)
    }

    private fun setupToolbar() {
        binding.toolBar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(binding.toolBar)
        supportActionBar?.title = getString(R.string.add_resource)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupViews() {
        setupToolbar()
        // Starting with an empty list means the first tap on the tag row fetches tags instead of
        // opening the picker.
        viewModel.tags = ArrayList()

        // Any edit while the preview is showing clears it, so a title and preview cannot be saved
        // against a link other than the one that was checked.
        binding.etEnterLink.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (isPreviewVisible()) {
                    clearPreview()
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) { }
        })

        // The tag row and its value are shown only for batch resources.
        binding.layoutTag.visibility = viewModel.isBatchResource.toVisibility()
        binding.tvValueTag.visibility = viewModel.isBatchResource.toVisibility()

        // With no tags held, loadTags runs; its success reaches onTagsLoaded through tagsLiveData,
        // which then opens the picker.
        binding.layoutTag.setOnClickListener {
            if (viewModel.tags.size > 0) {
                openSelectTags()
            } else {
                viewModel.loadTags()
            }
        }

        binding.tvDone.setOnClickListener {
            onDoneClicked()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow closes without setting a result.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // Receives the tags chosen in SelectTagsActivity
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // A null list becomes empty, so an OK result with no items clears the tags and the
                // next tap reloads them; a cancelled result leaves tags as they were.
                val items = result.data?.getParcelableArrayListExtra<NameId>("PARAM_ITEMS")
                viewModel.tags = items ?: ArrayList<NameId>()
                binding.tvValueTag.text = viewModel.selectedTagsText()
            }
        }

    private fun onTagsLoaded(tags: ArrayList<NameId>) {
        viewModel.tags = tags
        openSelectTags()
    }

    private fun isPreviewVisible(): Boolean {
        // Preview visibility doubles as the flag for whether a checked item is pending.
        return binding.cardPreview.visibility == View.VISIBLE
    }

    private fun clearPreview() {
        binding.cardPreview.visibility = View.GONE
        binding.tvDone.text = getString(R.string.check_link)
        // Dropping the view model's item as well keeps UI and state in step.
        viewModel.youtubeItem = null
    }

    private fun openSelectTags() {
        val intent = Intent(this, SelectTagsActivity::class.java)
        intent.putExtra("PARAM_SHOW_ADD_OPTION", true)
        // The current tags are passed so the picker opens with them.
        intent.putParcelableArrayListExtra("param_selectable_list", viewModel.tags)
        resultLauncher.launch(intent)
    }

    private fun observeViewModel() {
        // All three observers follow one pattern: LOADING shows progress, SUCCESS and ERROR hide
        // it, and any other status is ignored.
        viewModel.youtubeItemLiveData.observe(this) { resource ->
            when (resource.status) {
                ResourceStatus.LOADING -> showProgress()
                ResourceStatus.SUCCESS -> {
                    hideProgress()
                    // Data may be null here; showYoutubeItem treats null as an invalid link.
                    showYoutubeItem(resource.data)
                }
                ResourceStatus.ERROR -> {
                    hideProgress()
                    showError(resource.error?.localizedMessage)
                }
                else -> {}
            }
        }

        viewModel.sharingLiveData.observe(this) { resource ->
            when (resource.status) {
                ResourceStatus.LOADING -> showProgress()
                ResourceStatus.SUCCESS -> {
                    hideProgress()
                    finishWithSharingData(resource.data)
                }
                ResourceStatus.ERROR -> {
                    hideProgress()
                    showError(resource.error?.localizedMessage)
                }
                else -> {}
            }
        }

        viewModel.tagsLiveData.observe(this) { resource ->
            when (resource.status) {
                ResourceStatus.LOADING -> showProgress()
                ResourceStatus.SUCCESS -> {
                    hideProgress()
                    // A null tag list is replaced with an empty one, and the picker still opens.
                    onTagsLoaded(resource.data ?: ArrayList())
                }
                ResourceStatus.ERROR -> {
                    hideProgress()
                    showError(resource.error?.localizedMessage)
                }
                else -> {}
            }
        }
    }

    private fun showInvalidUrlError() {
        showMessageSnackbar(getString(R.string.invalid_video_link_url))
    }

    private fun showYoutubeItem(youtubeItem: YoutubeItem?) {
        hideKeyboard()

        if (youtubeItem != null) {
            binding.etEnterTitle.setText(youtubeItem.snippet.title)
            ImageUtils.loadImage(
                binding.ivThumbnail,
                youtubeItem.snippet.thumbnails.mediumVal.url,
                ColorDrawable(ContextCompat.getColor(this, R.color.black))
            )

            // Live broadcasts show the live badge with no duration; anything else shows the
            // duration formatted by the view model.
            if (youtubeItem.snippet.liveBroadcastContent == YoutubeItem.LIVE_VIDEO_OPTIONS.LIVE.value) {
                binding.tvVideoDuration.visibility = View.GONE
                binding.tvLiveNow.visibility = View.VISIBLE
            } else {
                binding.tvVideoDuration.visibility = View.VISIBLE
                binding.tvLiveNow.visibility = View.GONE
                binding.tvVideoDuration.text = viewModel.formatDuration(youtubeItem.contentDetails.duration)
            }

            binding.cardPreview.visibility = View.VISIBLE
            // This text change is what sends the next onDoneClicked call to the save branch.
            binding.tvDone.text = getString(R.string.add_resource)
        } else {
            showInvalidUrlError()
            clearPreview()
        }
    }

    private fun finishWithSharingData(sharingData: AppSharingData?) {
        val batchModel = viewModel.getBatchModel()
        // The analytics event is sent only when a batch model exists and shouldTrackBatch agrees.
        if (batchModel != null && viewModel.shouldTrackBatch()) {
            trackBatchEvent(batchModel, "batch_video_added")
        }
        val intent = Intent()
        // The sharing data, possibly null, travels back under SHAREABILITY_DIALOG_DATA.
        intent.putExtra("SHAREABILITY_DIALOG_DATA", sharingData)
        setResult(RESULT_OK, intent)
        finish()
    }

    fun onDoneClicked() {
        // The state is read by comparing the button text with string resources; if it matches
        // neither, a tap does nothing.
        if (binding.tvDone.text == getString(R.string.check_link)) {
            // An empty field gives one snackbar; a non-empty link from which no video id is
            // extracted gives another.
            if (binding.etEnterLink.text.isNotEmpty()) {
                val link = StringUtils.getYoutubeVideoId(binding.etEnterLink.text.toString())
                if (link != null) {
                    viewModel.submitLink(link)
                } else {
                    showMessageSnackbar(getString(R.string.enter_valid_yt_video_link))
                }
            } else {
                showMessageSnackbar(getString(R.string.enter_url_first))
            }
        } else if (binding.tvDone.text == getString(R.string.add_resource)) {
            // Length is measured on the untrimmed text, e.g. "abcde" (5 chars) passes while "abcd"
            // shows the minimum-length snackbar.
            if (binding.etEnterTitle.text.isNotEmpty() && binding.etEnterTitle.text.toString().length > 4) {
                // With no folder item the tap does nothing; otherwise the edited title is written
                // onto the item before saveResource so the saved item carries it.
                if (viewModel.getYoutubeFolderItem() != null) {
                    // Trims control characters and spaces (chars <= ' ') from both ends
                    viewModel.getYoutubeFolderItem()?.snippet?.title =
                        binding.etEnterTitle.text.toString().trim { it <= ' ' }
                    viewModel.saveResource(binding.etEnterLink.text.toString().trim { it <= ' ' })
                }
            } else {
                showMessageSnackbar(getString(R.string.title_required_min_5_char))
            }
        }
    }

    private fun trackBatchEvent(batch: BatchBaseModel?, eventName: String) {
        // Failures while building the map or sending the event are only logged, so
        // finishWithSharingData still sets the result and finishes; a null batch sends the event
        // with an empty map.
        try {
            val map = HashMap<String, Any>()
            batch?.let {
                map["batch_id"] = it.batchId
                map["batch_name"] = it.name
                map["tutor_id"] = viewModel.getUser().getId()
            }
            AnalyticsTracker.trackEvent(eventName, map, this)
        } catch (e: Exception) {
            Logger.w(e)
        }
    }
}
