/*
 * Shows a pre-session screen where the user previews camera and microphone, picks a lens and a
 * private-chat option, then launches LiveSessionActivity with those choices. onCreate copies
 * intent extras into SessionPreviewViewModel, which holds the toggle flags and lens facing that
 * every handler reads and writes. CameraX and the audio helpers are created only once both CAMERA
 * and RECORD_AUDIO are granted, either directly in onCreate or later in handlePermissionResult.
 * Audio samples pass from MediaAmplitudeController through amplitudeListener into
 * AudioAmplitudeMonitor and are posted to the main thread to drive the voice-strength
 * StepProgressBar. Camera toggles and the lens spinner rebind or unbind one Preview use case
 * against this activity's lifecycle.
 */
package co.valmera.app.ui.antmedia.ui.session.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager.LayoutParams
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.ViewModelProvider
import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.ParamList
import co.valmera.app.ui.antmedia.ui.session.views.StepProgressBar
import co.valmera.app.ui.base.BaseActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import d9.hide
import d9.isNotNullOrEmpty
import d9.show
import e5.ActivitySessionPreviewBinding
import javax.inject.Inject
import kotlin.math.sqrt
import lg.AppLogger
import lg.PermissionUseCase
import mg.AudioAmplitudeMonitor
import repository.ApiRepository
import ng.AudioDataListener
import ng.MediaAmplitudeController
import analytics.AnalyticsTracker
import livesession.LiveSessionViewModel
import q5.SessionPreviewViewModel
import androidx.camera.core.CameraSelector
import androidx.core.content.ContextCompat
import com.google.common.util.concurrent.ListenableFuture

class SessionPreviewActivity : BaseActivity() {

    /**
     * Filled by component.inject in onCreate, so it may be read only after that call; it supplies
     * the user type for the launch intent and the tutor image URL.
     */
    @Inject
    lateinit var dataManager: ApiRepository

    /**
     * Created on first access, which happens in observeViewModel during onCreate after
     * super.onCreate, using appMessenger as the factory so the same instance survives
     * configuration changes.
     */
    private val viewModel: SessionPreviewViewModel by lazy {
        ViewModelProvider(this, appMessenger).get(
            SessionPreviewViewModel::class.java
        )
    }

    /**
     * For each sample, the listener feeds the bytes to the monitor, reads the amplitude and posts
     * the meter update to the main-looper handler, because views may only be touched there. If the
     * monitor or handler is still null, the ?. calls make this step do nothing. The meter is
     * redrawn only while the mic flag is on.
     */
    private val amplitudeListener by lazy {
        object : AudioDataListener {
            override fun onAudioSample(bs: ByteArray) {
                viewModel.audioAmplitudeMonitor?.feed(bs)
                val amplitude = viewModel.audioAmplitudeMonitor?.getAmplitude()
                Log.i("SessionPreviewActivity", "Amplitude: ==>>>>> $amplitude")
                handler?.post {
                    if (viewModel.isMicEnabled && amplitude != null) {
                        // The amplitude is square-rooted and then divided by ten. For example,
                        // 2500 gives sqrt 50, which becomes 5 dots, and 99 gives sqrt 9.94, which
                        // truncates to 9 and then to 0.
                        val spinValue = (sqrt(amplitude.toDouble()).toInt()) / 10
                        findViewById<StepProgressBar>(R.id.spbVoiceStrength)!!.setCurrentProgressDot(spinValue)
                    }
                }
            }
        }
    }

    /**
     * Assigned in onCreate before any view is touched.
     */
    private lateinit var binding: ActivitySessionPreviewBinding
    /**
     * Assigned only in initCameraProvider after permissions are granted, so every other use first
     * checks isInitialized.
     */
    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    /**
     * Stays null until initMediaHelpers runs, so posts made before that are skipped.
     */
    private var handler: Handler? = null

    /**
     * The text choice depends on the two flags. If the mic or the camera is on, it reports only
     * video turned off. Only when both are off does it show the combined mic-and-video message.
     */
    private fun updateDisabledVideoText() {
        val text =
            if (viewModel.isMicEnabled || viewModel.isCameraEnabled) getString(R.string.you_has_turned_off_their_video) else getString(
                R.string.you_have_turned_off_their_mic_and_video
            )
        binding.includeTutorVideoDisabledLayout.tutorText.text = text
    }

    /**
     * Stores the switch state in the view model; the Start button calls this just before launching
     * the live session.
     */
    private fun updateTutorPrivateChat(updatedValue: Boolean) {
        AppLogger.d("SessionPreviewActivity", "updateTutorPrivateChatValue: $updatedValue")
        viewModel.setPrivateChatEnabled(updatedValue)
    }

    /**
     * For the ShipmentAddressAdapterListener request made in onCreate, a grant starts capture and
     * a denial shows a toast and closes the screen. Any other use case also shows a toast and
     * closes the screen.
     */
    override fun handlePermissionResult(permissionUseCase: PermissionUseCase) {
        super.handlePermissionResult(permissionUseCase)
        when (permissionUseCase) {
            is PermissionUseCase.ShipmentAddressAdapterListener -> {
                val isGranted = permissionUseCase.isGranted()
                if (isGranted) {
                    initCaptureDevices()
                } else {
                    showToast(getString(R.string.camera_storage_permission_required))
                    finish()
                }

            }

            else -> {
                showToast(getString(R.string.camera_audio_permission_required))
                finish()
            }
        }
    }

    /**
     * unbindAll runs first so that only one Preview stays bound when the lens changes. Binding to
     * this activity lets CameraX stop and resume the camera with the activity's lifecycle.
     */
    private fun bindCameraUseCases(cameraProvider: ProcessCameraProvider) {
        cameraProvider.unbindAll()
        val preview = Preview.Builder().build()
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(viewModel.lensFacing)
            .build()
        preview.setSurfaceProvider(binding.previewView.surfaceProvider)
        cameraProvider.bindToLifecycle(this, cameraSelector, preview)
    }

    /**
     * The keys match those written by getAgoraSessionPreviewIntent. The title goes both to the
     * activity title, which setupViews later copies into titleText, and to the view model with an
     * empty-string default.
     */
    private fun readIntentData() {
        AppLogger.d("SessionPreviewActivity", "getIntentData: ")
        viewModel.isExistingSession = intent.getStringExtra("PARAM_IS_EXISTING_SESSION")
        title = intent.getStringExtra("PARAM_TITLE")
        viewModel.sessionTitle = intent.getStringExtra("PARAM_TITLE") ?: ""
        viewModel.whoCalledMe = intent.getStringExtra("PARAM_WHO_CALLED_ME").orEmpty()
        viewModel.isTrialClass = intent.getBooleanExtra("PARAM_IS_TRIAL_CLASS", false)
        // Defaults to -1 when the extra is absent.
        viewModel.isAgora = intent.getIntExtra("PARAM_IS_AGORA", -1)
        val liveSessionId = intent.getStringExtra("LIVE_SESSION_ID")
        // liveSessionId is parsed only when it is non-empty and not the literal text "null".
        // Otherwise the view model keeps its current value.
        if (liveSessionId.isNotNullOrEmpty() && liveSessionId != "null") viewModel.liveSessionId =
            liveSessionId?.toInt() ?: -1
    }

    /**
     * Hybrid sessions hide all four private-chat controls and other sessions show them; this is
     * driven only by the observers in observeViewModel.
     */
    private fun setPrivateChatVisibility(isHybridSession: Boolean) {
        if (isHybridSession) {
            binding.switchPrivateChat.hide()
            binding.tvCustomisations.hide()
            binding.tvPrivateChat.hide()
            binding.tvPrivateChatDescription.hide()
        } else {
            binding.switchPrivateChat.show()
            binding.tvCustomisations.show()
            binding.tvPrivateChat.show()
            binding.tvPrivateChatDescription.show()
        }
    }

    /**
     * Hides the action bar and sets immersive fullscreen flags so the layout draws behind the
     * status and navigation bars.
     */
    private fun setupActionBar() {
        supportActionBar?.hide()

        val decorView = window.decorView
        val uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

        decorView.systemUiVisibility = uiOptions
    }

    /**
     * Both session responses lead to the same visibility call. The older shape keeps hybridSession
     * on data, while the V3 shape nests it under hms. Observing with this activity means updates
     * arrive only while it is started.
     */
    private fun observeViewModel() {
        viewModel.hmsSessionLiveData.observe(this) {
            setPrivateChatVisibility(it.data.hybridSession)
        }

        viewModel.hmsSessionV3LiveData.observe(this) {
            setPrivateChatVisibility(it.data.hms.hybridSession)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature must come before any content is set, so it precedes super.onCreate
        // and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // FLAG_SECURE stops the preview from appearing in screenshots or on non-secure displays,
        // and KEEP_SCREEN_ON prevents dimming while the user is on this screen.
        this.window.setFlags(
            LayoutParams.FLAG_SECURE,
            LayoutParams.FLAG_SECURE
        )
        window.addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Only when the activity is being recreated, it writes false under this key into the
        // incoming bundle before the bundle reaches super.onCreate.
        if (null != savedInstanceState) {
            savedInstanceState.putBoolean("IS_PERMISSION_DIALOG_CANCELABLE", false)
        }
        super.onCreate(savedInstanceState)
        binding = ActivitySessionPreviewBinding.inflate(layoutInflater)
        val liveSessionViewModel = ViewModelProvider(this, appMessenger)[LiveSessionViewModel::class.java]
        observeViewModel()

        setContentView(binding.root)
        // Only these two extras are read here; the rest are read in readIntentData.
        viewModel.type = intent?.getIntExtra("PARAM_TYPE", -1) ?: -1
        viewModel.isNewServiceEnabled =
            intent?.getBooleanExtra("PARAM_IS_NEW_SERVICE_ENABLED", false) ?: false
        setupActionBar()
        readIntentData()
        // Injection runs before any click handler or loadTutorImage can read dataManager.
        component.inject(this@SessionPreviewActivity)
        // Both permissions are required. Otherwise it requests both under code 1026, and the
        // answer comes back through handlePermissionResult.
        if (hasPermission(Manifest.permission.CAMERA) && hasPermission(Manifest.permission.RECORD_AUDIO)) {
            initCaptureDevices()
        } else {
            requestPermissions(
                PermissionUseCase.ShipmentAddressAdapterListener(
                    1026,
                    viewModel.getPermissionArray(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                )
            )
        }
        // Views are wired whatever the permission state, which is why the camera handlers check
        // cameraProviderFuture.isInitialized.
        setupViews()
        // PARAM_LIST is parsed from JSON with Gson; a missing extra passes null. The same raw
        // string is later forwarded unparsed to LiveSessionActivity.
        viewModel.setParamList(
            intent.getStringExtra("PARAM_LIST")
                ?.let { Gson().fromJson(it, ParamList::class.java) })
    }

    /**
     * The controller is null until permissions are granted, so ?. skips the stop before then.
     */
    override fun onPause() {
        super.onPause()
        viewModel.mediaAmplitudeController?.stop()
    }

    /**
     * Restarts audio capture on each resume once the controller exists.
     */
    override fun onResume() {
        super.onResume()
        viewModel.mediaAmplitudeController?.start()
    }

    /**
     * The handler is created last, so samples that arrive before it is set are dropped by the
     * handler?.post call in amplitudeListener.
     */
    private fun initMediaHelpers() {
        viewModel.mediaAmplitudeController = MediaAmplitudeController(amplitudeListener)
        viewModel.audioAmplitudeMonitor = AudioAmplitudeMonitor()
        handler = android.os.Handler(Looper.getMainLooper())
    }

    /**
     * The provider arrives asynchronously; the listener runs on the main executor and binds the
     * preview once the future completes.
     */
    private fun initCameraProvider() {
        cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener({
            if (::cameraProviderFuture.isInitialized) {
                val cameraProvider = cameraProviderFuture.get()
                bindCameraUseCases(cameraProvider)
            }
        }, ContextCompat.getMainExecutor(this))
    }

    /**
     * Called from onCreate when permissions are already held, or from handlePermissionResult after
     * a grant.
     */
    private fun initCaptureDevices() {
        initCameraProvider()
        initMediaHelpers()
    }

    private fun setupViews() {
        binding.apply {
            titleText.text = title
            // Flipping the camera flag either rebinds the preview or unbinds everything and shows
            // the tutor placeholder. isTutorVideoEnabled mirrors the flag, and an analytics event
            // records the new state.
            cameraToggle.setOnClickListener {
                viewModel.isCameraEnabled = !viewModel.isCameraEnabled
                if (viewModel.isCameraEnabled) {
                    if (this@SessionPreviewActivity::cameraProviderFuture.isInitialized) {
                        val cameraProvider = cameraProviderFuture.get()
                        bindCameraUseCases(cameraProvider)
                    }
                    binding.cameraToggle.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@SessionPreviewActivity,
                            R.drawable.ic_live_class_video_enabled
                        )
                    )
                    binding.cameraToggle.background = ContextCompat.getDrawable(this@SessionPreviewActivity, R.drawable.circular_bg_live_class_buttons_enabled)
                    viewModel.isTutorVideoEnabled = true
                    binding.includeTutorVideoDisabledLayout.root.hide()
                } else {
                    if (this@SessionPreviewActivity::cameraProviderFuture.isInitialized) {
                        val cameraProvider = cameraProviderFuture.get()
                        cameraProvider.unbindAll()
                    }
                    viewModel.isTutorVideoEnabled = false
                    binding.cameraToggle.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@SessionPreviewActivity,
                            R.drawable.ic_live_class_video_disabled
                        )
                    )
                    binding.cameraToggle.background = ContextCompat.getDrawable(this@SessionPreviewActivity, R.drawable.circular_bg_live_class_buttons_disabled)
                    updateDisabledVideoText()
                    // This also makes the placeholder visible, which is the counterpart of the
                    // hide call in the enabled branch.
                    loadTutorImage()
                }
                val params = hashMapOf<String, Any>()
                params["status"] = viewModel.isCameraEnabled
                AnalyticsTracker.logEvent("live_class_preview_camera", params, this@SessionPreviewActivity)
            }
            // Flipping the mic flag swaps the icon and background, mirrors the value into
            // isTutorMicEnabled and refreshes the placeholder text, because that text depends on
            // both flags.
            micToggle.setOnClickListener {
                viewModel.isMicEnabled = !viewModel.isMicEnabled
                if (viewModel.isMicEnabled) {
                    binding.micToggle.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@SessionPreviewActivity,
                            R.drawable.ic_live_class_mic_enabled
                        )
                    )
                    binding.micToggle.background = ContextCompat.getDrawable(this@SessionPreviewActivity, R.drawable.circular_bg_live_class_buttons_enabled)
                    viewModel.isTutorMicEnabled = true
                    updateDisabledVideoText()
                } else {
                    viewModel.isMicEnabled = false
                    binding.micToggle.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@SessionPreviewActivity,
                            R.drawable.ic_live_class_mic_disabled
                        )
                    )
                    binding.micToggle.background = ContextCompat.getDrawable(this@SessionPreviewActivity, R.drawable.circular_bg_live_class_buttons_disabled)
                    viewModel.isTutorMicEnabled = false
                    updateDisabledVideoText()
                    // -1 clears the meter; amplitudeListener stops redrawing while the mic flag is
                    // off, so it stays cleared.
                    findViewById<StepProgressBar>(R.id.spbVoiceStrength)!!.setCurrentProgressDot(-1)
                }
                val params = hashMapOf<String, Any>()
                params["status"] = viewModel.isMicEnabled
                AnalyticsTracker.logEvent("live_class_preview_mic", params, this@SessionPreviewActivity)
            }
            backButton.setOnClickListener { finish() }
            // The camera choices come from a string-array resource, and the position selected maps
            // to a lens in the listener below.
            val cameraAdapter = ArrayAdapter.createFromResource(
                this@SessionPreviewActivity,
                R.array.live_class_camera_devices,
                android.R.layout.simple_spinner_item
            )
            cameraAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            cameraSpinner.adapter = cameraAdapter
            cameraSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Position 0 selects the back lens and 1 the front; any other position falls
                    // back to the back lens.
                    viewModel.lensFacing = if (position == 0) CameraSelector.LENS_FACING_BACK
                    else if (position == 1) CameraSelector.LENS_FACING_FRONT
                    else CameraSelector.LENS_FACING_BACK
                    // The preview is rebound only when the camera is on and the provider exists,
                    // so a lens change made while the camera is off applies on the next enable.
                    if (viewModel.isCameraEnabled && this@SessionPreviewActivity::cameraProviderFuture.isInitialized) {
                        val cameraProvider = cameraProviderFuture.get()
                        bindCameraUseCases(cameraProvider)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
            // Selecting position 1 makes the front lens the default through the listener above.
            cameraSpinner.setSelection(1)
            val micAdapter = ArrayAdapter.createFromResource(
                this@SessionPreviewActivity,
                R.array.live_class_mic_devices,
                android.R.layout.simple_spinner_item
            )
            micAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            micSpinner.adapter = micAdapter
            // Saves the private-chat choice, then starts LiveSessionActivity with the view model's
            // state and chosen lens. The second argument is true only when getUserType() returns
            // 3. finish() removes this preview from the back stack.
            startLiveButton.setOnClickListener {
                updateTutorPrivateChat(binding.switchPrivateChat.isChecked)
                startActivity(
                    LiveSessionActivity.getLiveSessionIntent(
                        this@SessionPreviewActivity,
                        dataManager.getUserType() == 3,
                        viewModel.sessionId.toString(),
                        false,
                        viewModel.isExistingSession,
                        viewModel.whoCalledMe,
                        null,
                        viewModel.title,
                        intent.getStringExtra("PARAM_LIST"),
                        "",
                        viewModel.isHybridSession,
                        viewModel.isTutorDeeplink,
                        viewModel.lensFacing,
                        viewModel.isTrialClass,
                        viewModel.sessionTypeValue,
                        viewModel.isOwner
                    )
                )
                finish()
            }
        }
    }

    /**
     * Shows the disabled-video placeholder and uses Glide to load the tutor image URL from
     * dataManager into it.
     */
    private fun loadTutorImage() {
        binding.includeTutorVideoDisabledLayout.root.show()
        Glide.with(this).load(dataManager.getTutorImageUrl()).into(binding.includeTutorVideoDisabledLayout.tutorImage)
    }

    companion object {

        /**
         * Builds the launch intent with the extra keys that onCreate and readIntentData read.
         * sessionID is stored under LIVE_SESSION_ID, which readIntentData later parses to an Int.
         */
        fun getAgoraSessionPreviewIntent(
            context: Context,
            isTutor: Boolean,
            sessionID: String,
            isDeeplink: Boolean,
            isExistingSession: String?,
            whoCalledMe: String,
            isTrialClass: Boolean?,
            isAgora: Int?,
            sessionTitle: String?,
            type: Int,
            shouldUseNewServices: Boolean,
        ): Intent {
            return Intent(context, SessionPreviewActivity::class.java)
                .putExtra("PARAM_IS_TUTOR", isTutor)
                .putExtra("LIVE_SESSION_ID", sessionID)
                .putExtra("PARAM_IS_DEEPLINK", isDeeplink)
                .putExtra("PARAM_IS_EXISTING_SESSION", isExistingSession)
                .putExtra("PARAM_WHO_CALLED_ME", whoCalledMe)
                .putExtra("PARAM_IS_TRIAL_CLASS", isTrialClass)
                .putExtra("PARAM_IS_AGORA", isAgora)
                .putExtra("PARAM_TITLE", sessionTitle)
                .putExtra("PARAM_TYPE", type)
                .putExtra("PARAM_IS_NEW_SERVICE_ENABLED", shouldUseNewServices)
        }

    }

}
