/*
 * Lets the user recommend a course to chosen recipients with a title, a message and an SMS
 * checkbox. onCreate sets the layout and toolbar, injects and attaches the presenter, then
 * initViews reads the extras written by createIntent and wires the listeners. Recipients are
 * picked on a separate screen started with request code 169, and its result fills the adapter. The
 * Done button checks recipients, title and message before handing them to
 * presenter.sendRecommendation, and the presenter reports failures through onRecommendError.
 */
package co.valmera.app.ui.common.videostore.recommendCourse

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.MenuItem
import android.widget.CompoundButton
import androidx.recyclerview.widget.LinearLayoutManager
import co.valmera.app.R
import co.valmera.app.data.model.videostore.recommendCourse.RecommendUser
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.videostore.recommendCourse.selectReceipt.RecommendReceiptActivity
import kotlinx.android.synthetic.main.activity_recommend_course.*
import recommend.MvpPresenter
import recommend.MvpView
import recommend.RecipientAdapter
import javax.inject.Inject

class RecommendCourseActivity : BaseActivity(), RecipientAdapter.Listener, MvpView {

    @Inject
    lateinit var presenter: MvpPresenter<MvpView>
    /**
     * Nothing in this class reassigns it, so an empty message puts the donut back to 0.
     */
    private var progressValue : Int = 0
    /**
     * Stays -1 when the intent has no EXTRA_COURSE_ID, since that is the default passed to
     * getIntExtra.
     */
    var courseId = -1
    var recipientAdapter : RecipientAdapter? = null
    var recommendTitle : String? = null
    var recommendMessage : String? = null

    companion object {
        /**
         * The extra keys must match the ones initViews reads. The recommend title and message may
         * be null, and initViews then leaves the fields blank.
         */
        fun createIntent(context: Context, courseId : Int, title: String, recommendTitle: String?, recommendMessage: String?) : Intent {
            return Intent(context, RecommendCourseActivity::class.java)
                .putExtra("EXTRA_COURSE_ID", courseId)
                .putExtra("EXTRA_TITLE", title)
                .putExtra("EXTRA_RECOMMEND_TITLE", recommendTitle)
                .putExtra("EXTRA_RECOMMEND_MESSAGE", recommendMessage)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recommend_course)
        setupToolbar()
        // Injection comes before initViews so the presenter is already set when the wired
        // listeners reach it.
        setupPresenter()
        initViews()
    }

    private fun setupPresenter() {
        // When activityComponent is null, injection is skipped and presenter stays uninitialized,
        // which the isInitialized check in onDestroy allows for.
        activityComponent?.inject(this)
        presenter.onAttach(this)
    }

    override fun onBackRequested() {
        onBackPressed()
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.label_recommend_course)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun initViews() {
        setupToolbar()
        courseId = intent.getIntExtra("EXTRA_COURSE_ID",-1)
        recommendTitle = intent.getStringExtra("EXTRA_RECOMMEND_TITLE")
        recommendMessage = intent.getStringExtra("EXTRA_RECOMMEND_MESSAGE")
        // TextUtils.isEmpty is true for both null and "", so a missing extra leaves the field
        // untouched.
        if(!TextUtils.isEmpty(recommendTitle)) et_recommend_title.setText(recommendTitle)
        if(!TextUtils.isEmpty(recommendMessage)) {
            et_recommend_text.setText(recommendMessage)
            // The text watcher is only added further down, so this setText does not fire it and
            // the counter has to be updated here.
            recommendMessage?.let { updateCharCount(it) }
        }
        // Starts with an empty list. Recipients arrive only through onActivityResult.
        recipientAdapter = RecipientAdapter(this, ArrayList(), true, this)
        rv_recipients.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv_recipients.adapter = recipientAdapter
        et_recommend_text.movementMethod = ScrollingMovementMethod()
        iv_add_recipient.setOnClickListener { onAddRecipientClick() }
        et_recommend_text.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                updateCharCount(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
        cb_send_sms.setOnCheckedChangeListener { buttonView, isChecked -> onSendSmsCheckedChanged(buttonView, isChecked) }
        b_done.setOnClickListener { onDoneClick() }

    }

    private fun onSendSmsCheckedChanged(button: CompoundButton, checked : Boolean) = Unit

    /**
     * For example, a 150-character message shows "150" on a 200 maximum with progress 150. At 201
     * or more a snackbar appears and the donut keeps its last value.
     */
    private fun updateCharCount(s: String) {
        if(TextUtils.isEmpty(s)) {
            donut_progress.progress = progressValue.toFloat()
            donut_progress.text = "0"
        } else {
            val limit = s.length
            if (limit < 201) {
                donut_progress.text = "$limit"
                donut_progress.max = 200
                donut_progress.progress = s.length.toFloat()
            } else {
                showMessageSnackbar(getString(R.string.max_char_limit_reached))
            }
        }
    }

    private fun onAddRecipientClick() {
        recipientAdapter?.getRecipients()?.let { recipients ->
            RecommendReceiptActivity.createIntent(this, courseId, getString(R.string.select_recipients), 1, recipients)?.let {
                // 169 must match the request code checked in onActivityResult.
                startActivityForResult(it, 169)
            }
        }
    }

    /**
     * Checks run in order (recipients, then title, then message), and the first failure shows its
     * snackbar. Nothing happens while recipientAdapter is null.
     */
    private fun onDoneClick() {
        recipientAdapter?.getRecipients()?.let { recipients ->
            if (recipients.size > 0) {
                if (et_recommend_title.text.toString().length > 0) {
                    if (et_recommend_text.text.toString().length > 0) {
                        presenter.sendRecommendation(courseId, et_recommend_title.text.toString(),
                            et_recommend_text.text.toString(), cb_send_sms.isChecked, recipients)
                    } else {
                        showMessageSnackbar(getString(R.string.please_input_text))
                    }
                } else {
                    showMessageSnackbar(getString(R.string.please_input_title))
                }
            } else {
                showMessageSnackbar(getString(R.string.please_select_atleast_one_recipient))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 169 && resultCode == Activity.RESULT_OK && data != null ) {
            // A missing extra casts to null, which falls through to the snackbar below.
            val selectedItems = data.getSerializableExtra("extra_selected_items") as ArrayList<RecommendUser>?
            if(selectedItems != null && selectedItems.isNotEmpty()) {
                // An empty or missing selection keeps the previous recipients and only shows the
                // prompt.
                recipientAdapter?.setSelectedRecipients(selectedItems)
            } else {
                showMessageSnackbar(getString(R.string.please_select_atleast_one_recipient))
            }
        }
    }

    override fun onDestroy() {
        // Guards against a presenter that was never injected.
        if (::presenter.isInitialized) presenter.onDetach()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in setupToolbar arrives with this id.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The error is shown first, then the screen closes.
     */
    override fun onRecommendError(errorMessage : String) {
        showMessageSnackbar(errorMessage)
        onBackPressed()
    }

}
