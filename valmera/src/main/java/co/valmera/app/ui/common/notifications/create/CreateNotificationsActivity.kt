/*
 * Drives a form for composing a push notification, with optional SMS, a banner image, a landing
 * screen, recipients and a scheduled time, and hands it to the presenter or to
 * AttachmentUploadService. onCreate fills the form from a VIEW deep link, from plain extras, or
 * from a NotificationData extra for editing, and only then binds listeners. Child screens reply
 * through onActivityResult under request codes 101 (landing screen), 112 (recipients), 236 (web
 * image) and 233 (picked photo), and each branch writes shared fields that buildRequestJson later
 * reads. isEdit, imageFromUrl and the three recipient flags decide which fields are sent and which
 * route submission takes. While the SMS box is checked, typed message text is debounced and sent
 * to the presenter, and the onSmsCountLoaded callback updates the counter ring.
 */
package co.valmera.app.ui.common.notifications.create

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.notifications.NotificationData
import co.valmera.app.data.model.notifications.RecipientModel
import co.valmera.app.data.model.sms.SmsCountDetailModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.attachment.AttachmentUploadService
import co.valmera.app.ui.common.bottomSheet.MyBottomSheetDTO
import co.valmera.app.ui.common.loginV2.LoginLandingActivity
import co.valmera.app.ui.common.notifications.create.notificationRecipients.NotificationRecipientsActivity
import co.valmera.app.ui.common.notifications.landing.LandingActivity
import co.valmera.app.ui.common.notifications.landing.LandingModel
import co.valmera.app.utils.FileUtils
import co.valmera.app.utils.ImageUtils
import co.valmera.app.utils.StringUtils

import com.github.lzyzsd.circleprogress.DonutProgress
import com.google.gson.Gson
import com.bumptech.glide.Glide
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import droidninja.filepicker.FilePickerBuilder
import droidninja.filepicker.models.sort.SortingTypes
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import analytics.AnalyticsTracker

import bottomsheet.BottomSheetListener
import bottomsheet.BottomSheetManager

import events.AddAddressViewModel

import extensions.isNotNullOrEmpty
import extensions.isTrue

import helpers.DateUtils2
import lg.DeeplinkNavigator
import lg.Logger

import notifications.Presenter
import notifications.SmsCountView
import notifications.SmsInfoDialog

import g9.DatePickerFragment
import g9.TimePickerFragment

import recipients.RecipientsAdapter

import kotlinx.android.synthetic.main.activity_create_notifications.*

import java.io.File
import java.util.Calendar
import java.util.HashMap
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.roundToInt

/*
* Composes a notification for the selected recipients; it can be sent now, scheduled or edited.
* */
class CreateNotificationsActivity : BaseActivity(), SmsCountView, RecipientsAdapter.RecipientListener, BottomSheetListener {

    /**
     * Shows recipient labels as horizontal chips, and removing a chip calls back into
     * onRecipientRemoved. In edit mode, prefill calls setSelectable(false) on it before filling it
     * with the server's recipients.
     */
    private var recipientsAdapter: RecipientsAdapter? = null
    /**
     * Holds the chosen send time. It is created in initViews and reset to now when a new
     * notification's schedule switch is turned on. On edit it is overwritten with the server time,
     * and the date and time pickers change it field by field. buildRequestJson only needs it to be
     * non-null, because the value sent is read back from the displayed label.
     */
    private var scheduleCalendar: Calendar? = null
    /**
     * These three flags mark which recipient groups are active. Result 112 sets them from
     * non-empty returned lists, and openRecipientsScreen and onRecipientRemoved clear them.
     * validateAndSubmit and buildRequestJson read them.
     */
    private var appDownloadsSelected: Boolean = false
    private var batchesSelected: Boolean = false
    private var coursesSelected: Boolean = false
    /**
     * Set true only after prefillFromNotification has run. From then on, recipients can't be
     * changed, recipient fields are left out of the request, and the edit API tag is used.
     */
    private var isEdit: Boolean = false
    /**
     * True when the banner is a remote URL from a deep link, an extra or the web picker, and
     * submitNotification then calls the presenter directly instead of starting the upload service.
     * An image prefilled from NotificationData leaves it false.
     */
    private var imageFromUrl: Boolean = false
    /**
     * Feeds message text into a 500 ms debounce, so the SMS count is requested only after typing
     * pauses. The matching disposable is released in onDestroy.
     */
    private var searchSubject: PublishSubject<String>? = null
    private var searchDisposable: Disposable? = null
    /**
     * Attached to the message field only while the SMS box is checked, so count requests are made
     * only in that state.
     */
    private var textWatcher: TextWatcher? = null
    /**
     * Built once, from the first non-empty info list in onSmsCountLoaded. Until then, tapping the
     * info text shows nothing.
     */
    private var smsInfoDialog: SmsInfoDialog? = null

    @Inject
    lateinit var presenter: Presenter<SmsCountView>

    /**
     * The landing screen chosen through request 101 or parsed from deeplinkForEdit. It is
     * serialized into the request, and validateAndSubmit needs tvLanding to show its name.
     */
    private var landingModel: LandingModel? = null
    /**
     * lateinit, so it must be set before onBottomSheetItemSelected reads it. Only the two
     * attachment click listeners assign it.
     */
    lateinit var clickFrom: String
    /**
     * Chip texts built in result 112, in the order batches, courses, app downloads. Its size gates
     * submission of a new notification, and it is joined into the recipients field. Chips shown in
     * edit mode come from the server and are not stored here.
     */
    private var recipientLabels: ArrayList<String> = ArrayList()
    private var notificationId: String? = null
    private var appDownloadsRecipient: RecipientModel? = null
    private var selectedBatches: ArrayList<RecipientModel>? = null
    private var selectedCourses: ArrayList<RecipientModel>? = null
    private var unselectedBatches: ArrayList<RecipientModel>? = null
    private var unselectedCourses: ArrayList<RecipientModel>? = null
    /**
     * -1 means no value came back from the recipients screen, and buildRequestJson then omits
     * allCourses or allBatches. Both values are sent back to that screen each time it is reopened.
     */
    private var allCoursesSelected: Int? = -1
    private var allBatchesSelected: Int? = -1
    /**
     * The path of a locally picked photo, or a display name for a URL image. A non-empty value is
     * sent to the upload service as PARAM_PHOTOS and in the request as imageName.
     */
    private var imageName: String? = ""
    /**
     * The remote banner URL, sent only when non-empty. It is cleared when a local photo is picked
     * or the attachment is removed.
     */
    private var imageUrl: String = ""
    /**
     * Set for a logged-in deep-link launch, so that leaving the screen opens LoginLandingActivity
     * once instead of simply finishing. onBackPressed clears it.
     */
    private var loginRequiredOnBack = false

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_notifications)
        // presenter is lateinit, so injection must run before anything below reads it, or the read
        // throws.
        setupPresenter()
        // Views, the adapter, scheduleCalendar and the text watcher must exist before the prefill
        // below writes to them.
        initViews()

        // A VIEW intent is treated as a deep link whose path carries the content. Any other launch
        // reads named extras instead.
        if (intent.action != null && intent.action == Intent.ACTION_VIEW) {
            try {
                // Only a logged-in user gets the prefilled form. Otherwise the login screen opens
                // and this screen finishes.
                if (presenter.isUserLoggedIn()) {
                    val segments = intent?.data?.pathSegments
                    val size = segments?.size
                    // Segment count decides what is filled: 3 gives only the title (index 2), 4
                    // adds the text (index 3), and 5 also takes index 4 as the banner image
                    // source.
                    if (size == 3){
                        findViewById<EditText>(R.id.et_notification_title)!!.setText(segments!![2])
                    }else if (size == 4){
                        findViewById<EditText>(R.id.et_notification_title)!!.setText(segments!![2])
                        findViewById<EditText>(R.id.et_notification_text)!!.setText(segments[3])
                    }else if (size == 5) {
                        findViewById<EditText>(R.id.et_notification_title)!!.setText(segments!![2])
                        findViewById<EditText>(R.id.et_notification_text)!!.setText(segments[3])

                        val imageUrl = segments[4]
                        // An empty fifth segment (index 4) leaves the attachment area untouched.
                        // Otherwise the value is trimmed and loaded as a remote banner.
                        if (imageUrl != null && imageUrl.isNotEmpty()) {
                            setImageFromUrl(imageUrl.trim())
                        }
                    }
                    // From here on, going back from a deep-linked form leads to the login landing
                    // screen instead of returning to the caller.
                    loginRequiredOnBack = true
                    // Redirect For Login
                } else {
                    startActivity(Intent(this, LoginLandingActivity::class.java))
                    finish()
                }
            } catch (e: Exception) {
                Logger.logError(e)
                showToastRes(R.string.error_loading)
                finish()
                return
            }
        } else { // Pre-fill Data From Intent
            // Each extra fills only the field it names and the extras are independent, so any
            // subset may be given.
            if (intent.hasExtra("PARAM_NOTIFICATION_TITLE_TEXT")) {
                val notificationTitle = intent.getStringExtra("PARAM_NOTIFICATION_TITLE_TEXT")
                findViewById<EditText>(R.id.et_notification_title)!!.setText(notificationTitle)
            }

            if (intent.hasExtra("PARAM_NOTIFICATION_DETAIL_TEXT")) {
                val notificationDetail = intent.getStringExtra("PARAM_NOTIFICATION_DETAIL_TEXT")
                findViewById<EditText>(R.id.et_notification_text)!!.setText(notificationDetail)
            }

            if (intent.hasExtra("PARAM_NOTIFICATION_BANNER_IMAGE_URL")) {
                val imageUrl = intent.getStringExtra("PARAM_NOTIFICATION_BANNER_IMAGE_URL")
                // A null or empty URL leaves the attachment area hidden. Spaces around the URL are
                // trimmed before loading.
                imageUrl?.let {
                    if (it.isNotEmpty()) {
                        setImageFromUrl(it.trim())
                    }
                }
            }

            // Edit
            if (intent.hasExtra("PARAM_NOTIFICATION_DATA") && intent.getParcelableExtra<NotificationData?>("PARAM_NOTIFICATION_DATA") != null) {
                prefillFromNotification(intent)
                // Set after prefill, so prefillFromNotification runs while isEdit is still false.
                isEdit = true
            }
        }

        // Listeners are bound last so the prefill above does not fire the switch and checkbox
        // listeners. The SMS checkbox default set at the end of bindListeners applies only to a new
        // notification, so it does not override a value that prefill set.
        bindListeners()
    }

    private fun setupPresenter() {
        getComponent()?.inject(this)
        presenter.onAttach(this)
    }

    private fun initViews() {
        setupToolbar()
        recipientsAdapter = RecipientsAdapter(this, ArrayList(), true, this)
        rv_recipients.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv_recipients.adapter = recipientsAdapter
        // Starts at the current time. For a new notification, the switch listener replaces it with
        // a fresh instance when scheduling is turned on.
        scheduleCalendar = Calendar.getInstance()
        et_notification_text.movementMethod=ScrollingMovementMethod()
        searchSubject = PublishSubject.create()
        // Debounce drops every value that is followed by another within 500 ms, so fetchSmsCount
        // gets only the text present when typing pauses, and it is called on the main thread.
        // Under RxJava rules an error ends this subscription after it is printed, so later typing
        // would trigger no further counts.
        searchDisposable = searchSubject?.debounce(500, TimeUnit.MILLISECONDS)?.
                subscribeOn(Schedulers.io())?.
                observeOn(AndroidSchedulers.mainThread())?.
                subscribe({
                    presenter.fetchSmsCount(it, "TYPE_CUSTOM_NOTIFICATION")
                }, { it.printStackTrace() })

        // The dialog exists only after a count response has carried info messages.
        sms_unit_info_tv?.setOnClickListener {
            smsInfoDialog?.show(supportFragmentManager, null)
        }

        textWatcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val text = editable?.toString()
                // Blank text resets the ring to 0 locally, with no request. onSmsCountLoaded also
                // skips blank text, so a late response cannot overwrite this reset.
                if (text.isNullOrBlank()) {
                    val donut = findViewById<DonutProgress>(R.id.donut_progress)!!
                    donut.progress = 0.0f
                    donut.text = "0"
                } else {
                    searchSubject?.onNext(editable.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, sta: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setTitle(R.string.notification_text)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun bindListeners() {
        // Both attachment triggers open the same two-item sheet and differ only in the clickFrom
        // value, which is passed on with the choice.
        iv_add_attachment.setOnClickListener {
            clickFrom = "icon"
            val bottomSheetItemList = arrayListOf<MyBottomSheetDTO>(MyBottomSheetDTO(getString(R.string.label_select_from_library), R.drawable.ic_image_gray, 0),
                    MyBottomSheetDTO(getString(R.string.label_upload_image), R.drawable.ic_upload_gray, 1))
            // This activity is passed as the listener, so the chosen item arrives in
            // onBottomSheetItemSelected.
            val myBottomSheetFragment = BottomSheetManager(supportFragmentManager, this, true)
            myBottomSheetFragment.show(supportFragmentManager, "Select Upload Type")
            myBottomSheetFragment.setItems(bottomSheetItemList)
        }

        tv_add_attachment.setOnClickListener {
            clickFrom = "text"
            val bottomSheetItemList = arrayListOf(MyBottomSheetDTO(getString(R.string.label_select_from_library), R.drawable.ic_image_gray, 0),
                    MyBottomSheetDTO(getString(R.string.label_upload_image), R.drawable.ic_upload_gray, 1))
            val myBottomSheetFragment = BottomSheetManager(supportFragmentManager, this, true)
            myBottomSheetFragment.show(supportFragmentManager, "Select Upload Type")
            myBottomSheetFragment.setItems(bottomSheetItemList)
        }

        ll_btn_schedule_later.setOnClickListener { onSelectDateTimeClicked() }

        // isEdit is already final here, so only a new notification shows the current time. An edit
        // keeps the server time that prefill wrote.
        if(!isEdit){
            var currentDate = Calendar.getInstance()
            tv_data_time_schedule.text=  DateUtils2.formatDateTime(currentDate.time.time)
        }

        // When checked, the button reads Schedule, the picker row shows, and a new notification
        // restarts from now. When unchecked, the row hides but scheduleCalendar is kept, and
        // buildRequestJson then sends an empty scheduledAt.
        sw_later_schedule.setOnCheckedChangeListener { _, checked ->
            val props = HashMap<String, Any>().apply {
                put("isEdit", isEdit)
                put("isChecked", checked)
            }

            if (checked) {
                b_done.text = getString(R.string.schedule)
                ll_schedule_later.visibility = View.VISIBLE
                if (!isEdit) {
                    scheduleCalendar = Calendar.getInstance()
                    scheduleCalendar?.let {
                        val calDateTime = it.time
                        tv_data_time_schedule.text = DateUtils2.formatDateTime(calDateTime.time)
                    }
                }
            } else {
                b_done.text = getString(R.string.send)
                ll_schedule_later.visibility = View.GONE
            }
        }

        // Opens the landing picker with the current choice, if there is one. The reply arrives as
        // request 101.
        llLandingContainer.setOnClickListener {

            val hashmap = HashMap<String, Any>().apply {
                put("isEdit", isEdit)
            }

            val intent = Intent(this, LandingActivity::class.java)
            landingModel?.let {
                hashmap["selectedScreen"] = "${it.name}"
                intent.putExtra("param_landing_model", landingModel)
            } ?: run { hashmap["selectedScreen"] = "None" }
            startActivityForResult(intent, 101)
        }

        ll_select_recipients.setOnClickListener {
            openRecipientsScreen()
        }

        iv_add_recipient.setOnClickListener {
              openRecipientsScreen()
        }

        // A new notification needs at least one recipient chip. An edit goes straight to
        // validation because its recipients are fixed.
        b_done.setOnClickListener {
            if (!isEdit) {
                if (recipientLabels.size > 0)
                    validateAndSubmit()
                else
                    showMessageSnackbar(getString(R.string.select_atleast_one_recipient))
            } else
                validateAndSubmit()
        }

        // Checking fetches a count for the current text at once, then tracks edits through the
        // debounced watcher. Unchecking hides the counter and detaches the watcher; removing a
        // watcher that was never added has no effect.
        cb_send_sms_homework_old.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                findViewById<TextView>(R.id.sms_unit_info_tv)?.visibility = View.VISIBLE
                findViewById<DonutProgress>(R.id.donut_progress)?.visibility = View.VISIBLE
                presenter.fetchSmsCount(findViewById<EditText>(R.id.et_notification_text)!!.text.toString(), "TYPE_CUSTOM_NOTIFICATION")
                findViewById<EditText>(R.id.et_notification_text)!!.addTextChangedListener(textWatcher)
            } else {
                findViewById<TextView>(R.id.sms_unit_info_tv)?.visibility = View.GONE
                findViewById<DonutProgress>(R.id.donut_progress)?.visibility = View.GONE
                findViewById<EditText>(R.id.et_notification_text)!!.removeTextChangedListener(textWatcher)
            }
        }

       // Set after the listener is attached, so a stored default of true also shows the counter
       // and starts tracking the text. An edit keeps the value that prefill set.
       if (!isEdit) {
           cb_send_sms_homework_old.isChecked = presenter.getDataManager().getSendSmsDefault().isTrue()
       }

    }

    /**
     * Each recipient list is added to the intent only when non-null, and the group flags are
     * cleared here. Result 112 sets the flags again from the lists that come back.
     */
    private fun openRecipientsScreen() {
        // Recipients of an existing notification can't be changed, so only a toast is shown.
        if (!isEdit) {
            val intent = Intent(this, NotificationRecipientsActivity::class.java)
            intent.putExtra("PARAM_ALL_COURSES_SELECTED", allCoursesSelected)
            intent.putExtra("PARAM_ALL_BATCHES_SELECTED", allBatchesSelected)

            selectedBatches?.let {
                batchesSelected = false
                intent.putExtra("PARAM_SELECTED_BATCHES_ARRAY", it)
            }
            selectedCourses?.let {
                coursesSelected = false
                intent.putExtra("PARAM_SELECTED_COURSES_ARRAY", it)
            }

            if (appDownloadsRecipient != null) {
                appDownloadsSelected = false
                intent.putExtra("PARAM_APP_DOWNLOADS_OBJECT", appDownloadsRecipient)
            }

            unselectedBatches?.let {
                intent.putExtra("PARAM_UNSELECTED_BATCHES_ARRAY", it)
            }

            unselectedCourses?.let {
                intent.putExtra("PARAM_UNSELECTED_COURSES_ARRAY", it)
            }

            // The recipients screen replies as request 112.
            startActivityForResult(intent, 112)
        } else
            Toast.makeText(this, getString(R.string.you_cant_edit_this), Toast.LENGTH_SHORT).show()
    }

    private fun openFilePicker() {
        // Limits the picker to one photo without camera capture. The 233 branch of
        // onActivityResult reads a SELECTED_PHOTOS result.
        FilePickerBuilder.instance
                .setMaxCount(1)
                .setActivityTheme(R.style.FilePickerTheme)
                .enableCameraSupport(false)
                .sortDocumentsBy(SortingTypes.NAME)
                .pickPhoto(this)
    }

    /**
     * Copies a server NotificationData into the form for editing. It runs before bindListeners, so
     * setting the switch and checkbox here fires no listener. For that reason it also sets the
     * button text, the row visibility and the text watcher itself.
     */
    @SuppressLint("SetTextI18n")
    private fun prefillFromNotification(intent: Intent) {
        val data: NotificationData? = intent.getParcelableExtra("PARAM_NOTIFICATION_DATA")
        // Kept for the edit API call and for the upload service's PARAM_ID.
        notificationId = data?.get_id()
        recipientsAdapter?.setSelectable(false)
        // onCreate has already checked that the extra is non-null, so this assertion only
        // smart-casts data for the rest of the method.
        data!!

        // The title field shows the label that StringUtils derives from the type, not the raw
        // type. buildRequestJson sends that label back as notificationType.
        if (!TextUtils.isEmpty(data.getType())) {
            findViewById<EditText>(R.id.et_notification_title)!!.setText(StringUtils.
            getNotificationTypeLabel(this, data.getType()))
        }

        // Only a sendSMS value of 1 turns SMS on. Null or any other number leaves it off.
        if (data.getSendSMS() != null && data.getSendSMS()!!.toInt() == 1) {
            findViewById<CheckBox>(R.id.cb_send_sms_homework_old)!!.isChecked = true
            findViewById<TextView>(R.id.sms_unit_info_tv)?.visibility = View.VISIBLE
            findViewById<DonutProgress>(R.id.donut_progress)?.visibility = View.VISIBLE
            findViewById<EditText>(R.id.et_notification_text)!!.addTextChangedListener(textWatcher)
        }

        if (!TextUtils.isEmpty(data.getMessage())) {
            findViewById<EditText>(R.id.et_notification_text)!!.setText(data.getMessage())
            var message = data.getMessage()
            var length = message!!.length
        }
        if (!TextUtils.isEmpty(data.getDeeplinkForEdit())) {
            // deeplinkForEdit holds the JSON that buildRequestJson writes from landingModel, so it
            // parses back into a LandingModel. The name of paramOne is preferred for display; the
            // model's own name is used only when paramOne is null.
            val model = Gson().fromJson(data.getDeeplinkForEdit(), LandingModel::class.java)
            model?.run {
                landingModel = this
                if (this.paramOne != null) {
                    if (!TextUtils.isEmpty(this.paramOne?.getName())) {
                        findViewById<TextView>(R.id.tvLanding)!!.text = this.paramOne?.getName()
                        findViewById<TextView>(R.id.tvChangeLanding)!!.visibility = View.VISIBLE
                    }
                } else if (!TextUtils.isEmpty(this.name)) {
                    findViewById<TextView>(R.id.tvLanding)!!.text = this.name
                    findViewById<TextView>(R.id.tvChangeLanding)!!.visibility = View.VISIBLE
                }
            }
        }

        // A non-empty scheduledAt means the notification was scheduled. It is parsed with the same
        // pattern that buildRequestJson writes.
        if (!TextUtils.isEmpty(data.getScheduledAt())) {
            sw_later_schedule.isChecked = true
            b_done.text = getString(R.string.schedule)
            ll_schedule_later.visibility = View.VISIBLE
            println("Scheduled at time received from server: ${data.getScheduledAt()}")
            scheduleCalendar?.time = StringUtils.parseDate(data.getScheduledAt(),
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            println("Scheduled at time received from server to IST: ${scheduleCalendar?.time}")
            scheduleCalendar?.let {
                val calDateTime = it.time
                tv_data_time_schedule?.text = DateUtils2.formatDateTime(calDateTime.time)
            }
        }

        // The image stays a remote URL, but imageFromUrl is left false, so submitNotification
        // still goes through AttachmentUploadService. Removing the image clears both the name and
        // the URL.
        if (data.getImageUrl().isNotNullOrEmpty()) {
            imageUrl = data.getImageUrl().toString()
            layout_image_atttach.visibility = View.VISIBLE
            ImageUtils.loadImage(layout_image_atttach.findViewById<ImageView>(R.id.iv_attachment), data.getImageUrl()
                    , R.drawable.course_placeholder)
            imageName = data.getImageName()
            layout_image_atttach.findViewById<ImageView>(R.id.iv_download_attachment)!!.visibility = View.GONE
            layout_image_atttach.findViewById<ProgressBar>(R.id.pb_downloading)!!.visibility = View.GONE
            // Without a name the label is made INVISIBLE rather than GONE, so it keeps its space
            // in the layout.
            if (!TextUtils.isEmpty(data.getImageName())) {
                layout_image_atttach.findViewById<TextView>(R.id.tv_attachment)!!.visibility = View.VISIBLE
                layout_image_atttach.findViewById<TextView>(R.id.tv_attachment)!!.text = data.getImageName()
            } else
                layout_image_atttach.findViewById<TextView>(R.id.tv_attachment)!!.visibility = View.INVISIBLE

            layout_image_atttach.findViewById<ImageView>(R.id.iv_attachment_type)!!.setImageResource(R.drawable.ic_image_black)
            layout_image_atttach.findViewById<ImageView>(R.id.iv_remove_attachment)!!.setOnClickListener {
                layout_image_atttach.visibility = View.GONE
                imageName = ""
                imageUrl = ""
            }
        }

        // Recipients arrive as one comma-joined string and are split at each comma into chips.
        // recipientLabels stays empty, which is why onRecipientRemoved returns early in edit mode.
        if (!TextUtils.isEmpty(data.getRecipients())) {
            val recipients = data.getRecipients()
            val splitRecipients = recipients!!.split(",")
            recipientsAdapter?.updateItems(ArrayList(splitRecipients))
        }
    }

    /**
     * Clears focus and hides the keyboard before the date picker opens.
     */
    private fun clearInputFocus() {
        et_notification_text.clearFocus()
        et_notification_title.clearFocus()
        hideKeyboard()
    }

    /**
     * Item 1 goes to the permission check and the device photo picker, and item 0 to the in-app
     * web library. Any other id does nothing.
     */
    override fun onBottomSheetItemSelected(item: MyBottomSheetDTO, tag: String?) {
        when (item.id) {
            1 ->
                checkPermissionsAndPick(clickFrom)
            0 ->
                openWebviewDeeplink(clickFrom)
        }
    }

    /**
     * Does nothing at all if scheduleCalendar is null. A URL image is sent straight through the
     * presenter. Every other case, including a request with no image, goes to
     * AttachmentUploadService and then closes the screen.
     */
    private fun submitNotification(apiTag: String) {
        scheduleCalendar?.let {
            // With scheduling on, a time the presenter reports as already past shows a toast and
            // stops before anything is sent.
            if (sw_later_schedule.isChecked) {
                if (presenter.isBeforeCurrentTime(it)) {
                    showToast(getString(R.string.notification_time_should_after_current_time))
                    return
                }
            }

            if (imageFromUrl) {
                saveNotification()
            } else {
                val serviceIntent = Intent(this, AttachmentUploadService::class.java)
                val paramBundle = Bundle()
                // A photo path is attached only when one was picked, so the service can also
                // receive a bundle without PARAM_PHOTOS.
                if (!TextUtils.isEmpty(imageName)) {
                    val photosArray = ArrayList<String>()
                    imageName?.apply {
                        photosArray.add(this)
                    }
                    paramBundle.putStringArrayList("PARAM_PHOTOS", photosArray)
                }
                if (isEdit) {
                    paramBundle.putString("PARAM_ID", notificationId)
                }
                paramBundle.putString("PARAM_NOTIF_TITLE", getString(R.string.sending_notification))
                paramBundle.putString("PARAM_API_TAG", apiTag)
                // The service gets the fully built request body, the same JSON that the direct
                // route sends.
                paramBundle.putString("PARAM_JSON_OBJECT", buildRequestJson())
                serviceIntent.putExtra("PARAM_BUNDLE", paramBundle)
                startService(serviceIntent)
                showToastRes(R.string.sending_notification_check_notification_for_details)
                val props = HashMap<String, Any>()
                props["tutor_id"] = presenter.getDataManager().getUserId()
                props["screen_name"] = "notification"
                AnalyticsTracker.trackEvent("send_notification_click", props, this)
                // RESULT_OK is set before onBackPressed, which for a deep-linked launch opens
                // login instead of returning.
                setResult(Activity.RESULT_OK)
                onBackPressed()
            }

            (applicationContext as ValmeraApplication).chatStore.run {
                this.send(AddAddressViewModel())
            }
        }
    }

    /**
     * Opens the picker only when both storage and camera permissions are held. Otherwise it
     * requests the list that presenter.getPermissions returns, under code 346, and the picker is
     * not opened in this call.
     */
    private fun checkPermissionsAndPick(clickFromValue: String) {
        val props = HashMap<String, Any>().apply {
            put("isEdit", isEdit)
            put("clickFrom", clickFromValue)
        }
        if ((hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) && hasPermission(Manifest.permission.CAMERA))) {
            props["cameraPermission"] = true
            openFilePicker()
        } else {
            props["cameraPermission"] = false
            val permissionList = presenter.getPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
            requestPermissionsDeprecated(346, *permissionList)
        }
    }

    /**
     * Builds a webview deep link for the current user's type through DeeplinkNavigator, and a null
     * intent does nothing. A chosen image comes back as request 236.
     */
    private fun openWebviewDeeplink(clickFromValue: String) {
        val landingModel = DeeplinkModel()
        landingModel.screen = "UTIL_WEBVIEW"
        landingModel.paramOne = "http://library.platform.example/?token={hash}"
        val intent = DeeplinkNavigator.buildIntent(this, landingModel, presenter.getCurrentUser()
                .getType())
        intent?.let {
            startActivityForResult(intent, 236)
        }
    }

    /**
     * Only a new notification can drop a chip. The chip text decides which group is cleared: text
     * containing Course(s) or Batch(s), ignoring case, clears that group, and anything else is
     * taken as the app-downloads chip. For example, if the batch_s string reads Batch(s), labels
     * ["3 Batch(s)", X] with position 0 clear the batches and leave [X].
     */
    override fun onRecipientRemoved(position: Int) {
        // An empty list means there is nothing to remove, as in edit mode, where chips are not
        // stored here.
        if (recipientLabels.size < 1)
            return
        if (!isEdit) {
            if (recipientLabels[position].contains("Course(s)", true)) {
                coursesSelected = false
                selectedCourses?.clear()
                recipientLabels.removeAt(position)
                recipientsAdapter?.updateItems(recipientLabels)
            } else if (recipientLabels[position].contains("Batch(s)", true)) {
                batchesSelected = false
                selectedBatches?.clear()
                recipientLabels.removeAt(position)
                recipientsAdapter?.updateItems(recipientLabels)
            } else {
                appDownloadsSelected = false
                appDownloadsRecipient = null
                recipientLabels.removeAt(position)
                recipientsAdapter?.updateItems(recipientLabels)
            }
        }
    }

    /**
     * Opens at the calendar's current hour and minute. The chosen values overwrite only those two
     * fields, and the label is refreshed from the whole calendar.
     */
    private fun showTimePicker() {
        val timePickerFragment = TimePickerFragment()
        scheduleCalendar?.let {
            timePickerFragment.setTime(it[Calendar.HOUR_OF_DAY], it[Calendar.MINUTE], false)
        }
        timePickerFragment.setOnTimeSetListener { hourOfDay, minute ->
            scheduleCalendar?.set(Calendar.HOUR_OF_DAY, hourOfDay)
            scheduleCalendar?.set(Calendar.MINUTE, minute)
            scheduleCalendar?.let {
                val calDateTime = it.time
                tv_data_time_schedule?.text = DateUtils2.formatDateTime(calDateTime.time)
            }
        }
        timePickerFragment.show(supportFragmentManager, TimePickerFragment.TAG)
    }

    /**
     * Only URL-image submissions reach here. An edit sends notificationId and sets RESULT_OK
     * immediately. Neither branch closes the screen; onSuccess does that through onBackPressed.
     */
    private fun saveNotification() {
        if (isEdit) {
            presenter.editNotification(buildRequestJson(), notificationId)
            setResult(Activity.RESULT_OK)
        } else {
            presenter.createNotification(buildRequestJson())
        }
    }

    /**
     * Each request code writes a different part of the shared state: 101 the landing model, 236 a
     * remote image, 112 the recipient selection, 233 a local photo. Every branch ignores a
     * cancelled result or null data, so the previous state stays as it was.
     */
    @Suppress("NestedBlockDepth")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            101 ->
                if (data != null && resultCode == Activity.RESULT_OK) {
                    val totalNoti = data.getIntExtra("TOTAL_NOTIFICATION_COUNT", 0)
                    val model = data.getParcelableExtra<LandingModel>("param_landing_model")

                    model?.let {
                        this.landingModel = it

                        // Same display rule as prefill: the paramOne name wins over the model's
                        // own name.
                        if (it.paramOne != null) {
                            if (!TextUtils.isEmpty(it.paramOne?.getName())) {
                                findViewById<TextView>(R.id.tvLanding)!!.text = it.paramOne?.getName()
                                findViewById<TextView>(R.id.tvChangeLanding)!!.visibility = View.VISIBLE
                            }
                        } else if (!TextUtils.isEmpty(it.name)) {
                            findViewById<TextView>(R.id.tvLanding)!!.text = it.name
                            findViewById<TextView>(R.id.tvChangeLanding)!!.visibility = View.VISIBLE
                        }
                    }
                }
            236 ->
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val bundle = data.getBundleExtra("data")
                    val imgUrl = bundle?.getString("imgUrl")
                    val imgTitle = bundle?.getString("imgTitle")
                    // Only URLs starting with https are accepted, and anything else leaves the
                    // form unchanged. A web image is marked as the correct resolution without
                    // being measured.
                    if (imgUrl?.startsWith("https") == true) {
                        layout_image_atttach.visibility = View.VISIBLE
                        layout_image_atttach.findViewById<ImageView>(R.id.iv_download_attachment)!!.visibility = View.GONE
                        ll_image_resolution_incorrect.visibility = View.GONE
                        ll_image_resolution_correct.visibility = View.VISIBLE
                        imgUrl.trim().apply {
                            imageUrl = this
                        }
                        if (null != imgTitle) {
                            imgTitle.trim().apply {
                                imageName = this
                            }
                        } else
                            imageName = null
                        // Switches submission to the direct presenter route.
                        imageFromUrl = true
                        Glide.with(baseContext).load(imageUrl.toString()).into(layout_image_atttach.findViewById<ImageView>(R.id.iv_attachment)!!)
                        layout_image_atttach.findViewById<ProgressBar>(R.id.pb_downloading)!!.visibility = View.GONE
                        layout_image_atttach.findViewById<TextView>(R.id.tv_attachment)!!.text = imageName
                        layout_image_atttach.findViewById<ImageView>(R.id.iv_attachment_type)!!.setImageResource(R.drawable.ic_image_black)
                        layout_image_atttach.findViewById<ImageView>(R.id.iv_remove_attachment)!!.setOnClickListener {
                            layout_image_atttach.visibility = View.GONE
                            ll_image_resolution_correct.visibility = View.GONE
                            imageName = ""
                            imageUrl = ""
                            imageFromUrl = false
                        }
                        // scrollToBottom
                        scroll_layout.post { scroll_layout.fullScroll(View.FOCUS_DOWN) }
                    }
                }
            112 ->
                if (data != null && resultCode == Activity.RESULT_OK) {
                    // The chip list is rebuilt from scratch on each return, so repeated visits
                    // never stack old labels. For example, 3 batches, no courses and an
                    // app-downloads entry named D give ["3 " + batch_s, "D"].
                    recipientLabels = ArrayList()
                    appDownloadsRecipient = data.getParcelableExtra("PARAM_APP_DOWNLOADS_OBJECT")
                    selectedBatches = data.getParcelableArrayListExtra("PARAM_SELECTED_BATCHES_ARRAY")
                    selectedCourses = data.getParcelableArrayListExtra("PARAM_SELECTED_COURSES_ARRAY")
                    unselectedBatches = data.getParcelableArrayListExtra("PARAM_UNSELECTED_BATCHES_ARRAY")
                    unselectedCourses = data.getParcelableArrayListExtra("PARAM_UNSELECTED_COURSES_ARRAY")
                    allCoursesSelected = data.getIntExtra("PARAM_ALL_COURSES_SELECTED", -1)
                    allBatchesSelected = data.getIntExtra("PARAM_ALL_BATCHES_SELECTED", -1)

                    // Each label joins the list size with a localized suffix, and
                    // onRecipientRemoved later matches on that text.
                    if (selectedBatches != null && selectedBatches!!.size > 0) {
                        batchesSelected = true
                        recipientLabels.add(selectedBatches!!.size.toString() + " " + getString(R.string.batch_s))
                    }

                    if (selectedCourses != null && selectedCourses!!.size > 0) {
                        coursesSelected = true
                        recipientLabels.add(selectedCourses!!.size.toString() + " " + getString(R.string.course_s))
                    }

                    // An app-downloads entry without a name is not counted as selected.
                    if (appDownloadsRecipient != null && appDownloadsRecipient?.getName() != null) {
                        appDownloadsSelected = true
                        appDownloadsRecipient?.getName()?.apply { recipientLabels.add(this) }
                    }
                    // If no group came back, the chips are cleared and the user is asked to pick
                    // one.
                    if (!appDownloadsSelected && !batchesSelected && !coursesSelected) {
                        recipientsAdapter?.clearItems()
                        showMessageSnackbar(getString(R.string.select_atleast_one_recipient))
                    } else {
                        recipientsAdapter?.updateItems(recipientLabels)
                    }
                }
            233 -> {
                if (data != null && resultCode == Activity.RESULT_OK) {
                    // With the picker limited to one photo, the loop sets imageName once; if more
                    // paths arrive, the last one wins.
                    if (data.getParcelableArrayListExtra<Uri?>("SELECTED_PHOTOS") != null) {
                        val photosArray = data.getParcelableArrayListExtra<Uri?>("SELECTED_PHOTOS")
                        if (photosArray != null && photosArray.size > 0) {
                            photosArray.forEach {
                                imageName = FileUtils.getPathFromUri(this, it.toString())
                            }
                            // A local photo replaces any URL image and switches submission back to
                            // the upload service.
                            imageFromUrl = false
                            imageUrl = ""
                            layout_image_atttach.visibility = View.VISIBLE
                            layout_image_atttach.findViewById<ImageView>(R.id.iv_download_attachment)!!.visibility = View.GONE
                            ImageUtils.loadLocalImage(layout_image_atttach.findViewById<ImageView>(R.id.iv_attachment), imageName)
                            layout_image_atttach.findViewById<ProgressBar>(R.id.pb_downloading)!!.visibility = View.GONE
                            val file = File(imageName)
                            val options = BitmapFactory.Options()
                            // The photo is decoded only to read its width and height for the
                            // resolution check.
                            val bm = BitmapFactory.decodeFile(file.absolutePath, options)
                            val height = bm.height
                            val width = bm.width
                            val resolution = getImageResolutionStatus(width, height)
                            if (resolution == 2) {
                                ll_image_resolution_correct.visibility = View.VISIBLE
                                ll_image_resolution_incorrect.visibility = View.GONE
                            } else {
                                ll_image_resolution_correct.visibility = View.GONE
                                ll_image_resolution_incorrect.visibility = View.VISIBLE
                            }
                            imageName?.apply { layout_image_atttach.findViewById<TextView>(R.id.tv_attachment)!!.text = fileNameFromPath(this) }
                            layout_image_atttach.findViewById<ImageView>(R.id.iv_attachment_type)!!.setImageResource(R.drawable.ic_image_black)
                            layout_image_atttach.findViewById<ImageView>(R.id.iv_remove_attachment)!!.setOnClickListener {
                                ll_image_resolution_incorrect.visibility = View.GONE
                                ll_image_resolution_correct.visibility = View.GONE
                                layout_image_atttach.visibility = View.GONE
                                // Removing the photo here clears only imageName, because imageUrl
                                // was already emptied when the photo was picked.
                                imageName = ""
                            }
                            // scrollToBottom
                            scroll_layout.post { scroll_layout.fullScroll(View.FOCUS_DOWN) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Integer division runs before toFloat, so the ratio is truncated and roundToInt only sees
     * whole numbers: 1200x600 gives 2, 1920x1080 gives 1, and 800x1200 gives 0. The caller treats
     * only 2 as the correct resolution.
     */
    private fun getImageResolutionStatus(width: Int, height: Int): Int =
            (width / height).toFloat().roundToInt()

    /**
     * For a logged-in deep-link launch, the first back press opens login and finishes, and
     * clearing the flag makes any repeat call behave normally. The toolbar up button, submission
     * and onSuccess all come through here.
     */
    override fun onBackPressed() {
        if (loginRequiredOnBack) {
            startActivity(Intent(this, LoginLandingActivity::class.java))
            finish()
            loginRequiredOnBack = false
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Stops the debounce subscription so that no count request reaches the presenter after the
        // screen is gone.
        searchDisposable?.run { if (!isDisposed) searchDisposable?.dispose() }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The date picker starts on the calendar's date and cannot go before today. Setting a date
     * writes year, month and day, then opens the time picker, so the label updates only once a
     * time is chosen.
     */
    fun onSelectDateTimeClicked() {
        clearInputFocus()
        val datePickerFragment = DatePickerFragment()
        scheduleCalendar?.let {
            datePickerFragment.setDate(it[Calendar.YEAR], it[Calendar.MONTH], it[Calendar.DAY_OF_MONTH])
        }
        datePickerFragment.setMinDate(Calendar.getInstance().timeInMillis)
        datePickerFragment.setOnDateSetListener { year, month, dayOfMonth ->
            scheduleCalendar?.set(Calendar.YEAR, year)
            scheduleCalendar?.set(Calendar.MONTH, month)
            scheduleCalendar?.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            showTimePicker()
        }
        datePickerFragment.show(supportFragmentManager, DatePickerFragment.TAG)
    }

    /**
     * Presenter success callback. It closes through onBackPressed, so a deep-link launch still
     * ends at login.
     */
    override fun onSuccess() {
        onBackPressed()
    }

    /**
     * Checks run in order and stop at the first failure. First, the title must be at least 3
     * characters, with spaces counted because nothing is trimmed. Next, a recipient group must be
     * active or the screen must be in edit mode; without either, nothing is shown. Last, tvLanding
     * must show a landing screen.
     */
    private fun validateAndSubmit() {
        if (TextUtils.isEmpty(et_notification_title.text) || et_notification_title.text.toString().length <= 2)
            showMessageSnackbar(getString(R.string.enter_title_min_3_char))
        else if (appDownloadsSelected || batchesSelected || coursesSelected || isEdit) {
            // The chosen tag is passed through to the upload service as PARAM_API_TAG.
            if (!TextUtils.isEmpty(tvLanding.text)) {
                if (isEdit)
                    submitNotification("API_CREATE_EDIT_NEW_NOTIFICATION")
                else
                    submitNotification("API_CREATE_NEW_NOTIFICATION")
            } else
                showMessageSnackbar(getString(R.string.select_landing_screen))
        }
    }

    /**
     * Null responses are ignored. The ring shows the server's length and percentage only while the
     * message is non-blank.
     */
    override fun onSmsCountLoaded(data: SmsCountDetailModel?) {
        data?.let { response ->
            val text = findViewById<EditText>(R.id.et_notification_text)!!.text
            if (!text.isNullOrBlank()) {
                findViewById<DonutProgress>(R.id.donut_progress)!!.let {
                    it.text = response.smsLength.toString()
                    it.progress = response.smsPercentage.toFloat()
                }
            }
            if (smsInfoDialog == null) {
                response.infoMessageList?.run {
                    if (isNotEmpty()) {
                        smsInfoDialog = SmsInfoDialog.newInstance(response.infoMessageList)
                    }
                }
            }
        }
    }

    /**
     * Keeps what follows the last slash. With no slash, lastIndexOf gives -1 and the whole string
     * is kept; for example, a/b/c.jpg gives c.jpg.
     */
    private fun fileNameFromPath(attachment: String) =
            attachment.substring(attachment.lastIndexOf("/") + 1)

    /**
     * Serializes the form into the request body used by both submission routes. Recipient fields
     * are written only for a new notification. The unselected id arrays are written whenever their
     * list is non-null, even when the list is empty.
     */
    private fun buildRequestJson(): String {
        val json = JsonObject().apply {
            addProperty("notificationText", et_notification_text.text.toString())
            addProperty("notificationType", et_notification_title.text.toString())
            if (!isEdit) {
                // joinToString separates the chips with a comma and a space.
                addProperty("recipients", recipientLabels.joinToString())
                if (coursesSelected) {
                    val courseIdArray = JsonArray()
                    // coursesSelected is set only when selectedCourses was non-empty, and
                    // onRecipientRemoved clears the flag together with the list.
                    selectedCourses!!.forEach { recipientModel ->
                        courseIdArray.add(recipientModel.value)
                    }
                    add("courseIdArr", courseIdArray)
                }
                // -1 is the "not returned" default from result 112, so only values the recipients
                // screen actually sent are forwarded.
                if (allCoursesSelected != -1)
                    addProperty("allCourses", allCoursesSelected)
                if (batchesSelected) {
                    val batchesIdArray = JsonArray()
                    selectedBatches!!.forEach { recipientModel ->
                        batchesIdArray.add(recipientModel.value)
                    }
                    add("batchIdArr", batchesIdArray)
                }
                if (allBatchesSelected != -1)
                    addProperty("allBatches", allBatchesSelected)

                if (appDownloadsSelected)
                    addProperty("appDownloads", appDownloadsRecipient?.value)

                if(unselectedBatches!=null){
                    val batchesIdArray = JsonArray()
                    unselectedBatches!!.forEach{recipientModel ->
                        batchesIdArray.add(recipientModel.value)
                    }
                    add("unselectedBatchIdArr", batchesIdArray)
                }

                if(unselectedCourses!=null){
                    val coursesIdArray = JsonArray()
                    unselectedCourses!!.forEach{recipientModel ->
                        coursesIdArray.add(recipientModel.value)
                    }
                    add("unselectCourseIdArr", coursesIdArray)
                }

            }
            // Written in both modes, so an edit can parse it back in prefillFromNotification.
            addProperty("deeplinkForEdit", Gson().toJson(landingModel))
            if (sw_later_schedule.isChecked) {
                scheduleCalendar?.let {
                    // The schedule is read back from the label text, not from scheduleCalendar's
                    // fields. It is converted from the display pattern built from DATE_FORMAT and
                    // TIME_FORMAT into the pattern that prefill parses. The switch and the pickers
                    // update the label and the calendar together.
                    val schedule = tv_data_time_schedule.text.toString()
                    val outPattern = String.format(getString(R.string.comma_separated_full_date_time),
                            DateUtils2.DATE_FORMAT, DateUtils2.TIME_FORMAT)
                    val utcDateTime = DateUtils2.convertFormat(schedule,
                            outPattern, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    addProperty("scheduledAt", utcDateTime)
                }
            } else
                addProperty("scheduledAt", "")
            // Sends 1 or 0, the same encoding that prefill checks for.
            addProperty("sendSMS", if (cb_send_sms_homework_old.isChecked) 1 else 0)
            // Empty image fields are left out rather than sent blank.
            if (!TextUtils.isEmpty(imageUrl))
                addProperty("imageUrl", imageUrl)
            if (!TextUtils.isEmpty(imageName))
                addProperty("imageName", imageName)
        }
        return Gson().toJson(json)
    }
    /**
     * Shows a remote banner for a deep link or an extra and records it as a URL image, so
     * submission goes straight to the presenter. The file name shown and sent is the URL's last
     * path part; for example, a URL ending in /img/a.png gives a.png, and any query string is
     * kept. Resolution is marked correct without measuring, and removal clears all three image
     * fields. The parameter shadows the imageUrl field, hence the this. prefixes.
     */
    private fun setImageFromUrl(imageUrl: String) {
        layout_image_atttach.visibility = View.VISIBLE
        layout_image_atttach.findViewById<ImageView>(R.id.iv_download_attachment)!!.visibility = View.GONE
        ll_image_resolution_incorrect.visibility = View.GONE
        ll_image_resolution_correct.visibility = View.VISIBLE

        val imageName = fileNameFromPath(imageUrl)
        this.imageUrl = imageUrl
        this.imageName = imageName
        this.imageFromUrl = true

        Glide.with(baseContext).load(imageUrl).into(layout_image_atttach.findViewById<ImageView>(R.id.iv_attachment)!!)
        layout_image_atttach.findViewById<ProgressBar>(R.id.pb_downloading)!!.visibility = View.GONE
        layout_image_atttach.findViewById<TextView>(R.id.tv_attachment)!!.text = imageName
        layout_image_atttach.findViewById<ImageView>(R.id.iv_attachment_type)!!.setImageResource(R.drawable.ic_image_black)
        layout_image_atttach.findViewById<ImageView>(R.id.iv_remove_attachment)!!.setOnClickListener {
            layout_image_atttach.visibility = View.GONE
            ll_image_resolution_correct.visibility = View.GONE
            this.imageName = ""
            this.imageUrl = ""
            this.imageFromUrl = false
        }
        // scrollToBottom
        scroll_layout.post { scroll_layout.fullScroll(View.FOCUS_DOWN) }
    }
}
