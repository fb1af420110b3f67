/*
 * Lets the user attach an image to each variable element of a list of video scenes and hands the
 * chosen images back to the caller. Callers build the launch intent with createIntent, and
 * onCreate then wires the view model, toolbar, incoming data and list in that order. Choosing an
 * image records the target variable and element in the view model, passes storage and camera
 * permission checks, and opens a single-photo picker. The picker's result puts the URI on the
 * selected element and into the view model's image map, keyed by variable name, which the done
 * button returns.
 */
package co.valmera.app.ui.tutor.grow.videos

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import co.valmera.app.R
import co.valmera.app.data.model.grow.videos.Scene
import co.valmera.app.data.model.grow.videos.SceneElement
import co.valmera.app.ui.base.BaseActivity
import databinding.ActivityGrowScenesBinding
import scenes.SceneAdapter
import scenes.SceneEditor
import viewmodel.SceneViewModel

/**
 * Activity for editing Grow video scenes
 */
class GrowScenesActivity : BaseActivity(), SceneEditor.Callback {

    companion object {

        private const val PARAM_SCENES_DATA = "PARAM_SCENES_DATA"
        private const val PREVIOUS_URI_MAP = "PREVIOUS_URI_MAP"
        private const val PARAM_CATEGORY_TYPE = "PARAM_CATEGORY_TYPE"

        /**
         * The scene list goes in as a parcelable extra, and the URI map as a serializable one;
         * both the map and categoryType may be null.
         */
        fun createIntent(context: Context, scenesData: ArrayList<Scene>, previousUrisMap: HashMap<String, Uri>?, categoryType: String?): Intent {
            val intent = Intent(context, GrowScenesActivity::class.java)
            intent.putExtra(PARAM_SCENES_DATA, scenesData)
            intent.putExtra(PREVIOUS_URI_MAP, previousUrisMap)
            intent.putExtra(PARAM_CATEGORY_TYPE, categoryType)

            return intent
        }
    }

    lateinit var binding: ActivityGrowScenesBinding
    lateinit var viewModel: SceneViewModel
    var adapter: SceneAdapter? = null

    /**
     * The order is required: viewModel is lateinit, so initViewModel must run before initData and
     * setupListeners touch it, and setupRecyclerView reads the scenes that initData stores.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGrowScenesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViewModel()
        setupToolbar()
        initData()
        setupListeners()
    }

    fun initViewModel() {
        // Use appMessenger for ViewModel creation
        val factory = ViewModelProvider(this, appMessenger)
        viewModel = factory[SceneViewModel::class.java]
    }

    fun setupToolbar() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    /**
     * The previous URI extra is applied only when it really is a HashMap, and its keys and values
     * are cast to String and Uri without checking each entry.
     */
    fun initData() {
        viewModel.apply {
            setScenes(intent.getParcelableArrayListExtra(PARAM_SCENES_DATA))
            
            // Handle optional previous URIs
            intent.getSerializableExtra(PREVIOUS_URI_MAP)?.let { serializable ->
                @Suppress("UNCHECKED_CAST")
                if (serializable is HashMap<*, *>) {
                    setPreviousUriMap(serializable as HashMap<String, Uri>)
                }
            }
        }
        
        // Bind scene images after initial data setup
        viewModel.getScenes()?.let { scenes ->
            bindSceneImages(scenes)
        }
    }

    /**
     * Each element gets its index in its scene (j) and its scene's index (i); for example, the
     * third element of the second scene gets childAdapterPosition 2 and parentAdapterPosition 1.
     * Any element whose variableName is already a key in sceneImages has its uri overwritten with
     * the stored URI.
     */
    fun bindSceneImages(scenes: ArrayList<Scene>) {
        for (i in 0 until scenes.size) {
            val elements = scenes[i].sceneElements
            for (j in 0 until (elements?.size ?: 0)) {
                val element = scenes[i].sceneElements?.get(j)
                element?.apply {
                    childAdapterPosition = j
                    parentAdapterPosition = i
                    
                    // Restore previously selected images
                    if (viewModel.sceneImages().containsKey(variableName)) {
                        uri = viewModel.sceneImages().get(variableName)
                    }
                }
            }
        }
    }

    fun setupListeners() {
        setupRecyclerView()
        // The result intent carries the view model's map under "SCENE_IMAGES_MAP" with RESULT_OK,
        // then the activity closes.
        binding.doneButton.setOnClickListener {
            val intent = Intent().apply {
                putExtra("SCENE_IMAGES_MAP", viewModel.sceneImages())
            }
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * With null or empty scenes the activity shows a toast and finishes, so adapter stays null,
     * which is why later adapter calls use a safe call.
     */
    fun setupRecyclerView() {
        val scenes = viewModel.getScenes()
        
        // Early return if no scenes available
        if (scenes.isNullOrEmpty()) {
            showToastRes(R.string.scenes_not_found)
            finish()
            return
        }
        
        adapter = SceneAdapter(this, scenes)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@GrowScenesActivity)
            adapter = this@GrowScenesActivity.adapter
        }
    }

    /**
     * The variable and element are saved before any permission check so that onActivityResult
     * knows where the picked photo belongs. Without storage permission, a request with code 211907
     * is made and the picker is not opened from here.
     */
    override fun onVariableImageSelected(variableName: String, sceneElement: SceneElement) {
        viewModel.apply {
            selectVariable(variableName)
            selectElement(sceneElement)
        }

        // Check permissions before opening image picker
        if (hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            openImagePicker()
        } else {
            requestPermissionsDeprecated(
                211907,
                *viewModel.permissionRequests("android.permission.WRITE_EXTERNAL_STORAGE")
            )
        }
    }

    /**
     * The picker is capped at one photo, so the result handler reads only the first URI. Without
     * camera permission, a request with code 1484 is made instead.
     */
    fun openImagePicker() {
        if (hasPermission("android.permission.CAMERA")) {
            droidninja.filepicker.FilePickerBuilder.instance
                .setMaxCount(1)
                .setActivityTheme(R.style.FilePickerTheme)
                .enableCameraSupport(true)
                .sortDocumentsBy(droidninja.filepicker.models.sort.SortingTypes.NAME)
                .pickPhoto(this)
        } else {
            requestPermissionsDeprecated(
                1484,
                *viewModel.permissionRequests("android.permission.CAMERA")
            )
        }
    }

    /**
     * Only the map entry is removed; the element's own uri is left as it is here.
     */
    override fun onVariableImageRemoved(variableName: String) {
        viewModel.sceneImages().remove(variableName)
    }

    /**
     * Only request code 233 with RESULT_OK and non-null data is handled; anything else, or an
     * empty "SELECTED_PHOTOS" list, leaves the element and map unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Early return for non-photo-selection requests
        if (requestCode != 233 ||
            resultCode != RESULT_OK ||
            data == null) return

        val selectedPhotos = data.getParcelableArrayListExtra<Uri>("SELECTED_PHOTOS")
        
        // Early return if no photos selected
        if (selectedPhotos.isNullOrEmpty()) return

        // Update selected element with chosen photo
        viewModel.selectedElement()?.uri = data.getParcelableArrayListExtra<Uri>(
            "SELECTED_PHOTOS"
        )?.get(0)

        // Notify adapter that specific element changed
        viewModel.selectedElement()?.let {
            // The adapter is told about just this element rather than redrawing the whole list.
            adapter?.notifyElementChanged(it)
        }

        // Store selected image in view model
        val variableName = viewModel.currentVariableName()
        // A map entry is written only when both the current variable name and the element's new
        // uri are non-null.
        variableName?.let { name ->
            viewModel.selectedElement()?.uri?.let { uri ->
                viewModel.sceneImages().put(name, uri)
            }
        }
    }

    /**
     * The up arrow behaves like back, so it leaves without setting the result that the done button
     * sets.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
