/*
 * Shows a list of contact errors passed in through the launching intent, with an optional header
 * in which one phrase opens a help deeplink, and an optional footer button whose type decides
 * between opening help, sending the list for update, or going back. onCreate reads the extras,
 * hands the batch code to AddContactViewModel, fills the views, binds the list and then observes
 * the view model's live data. A success state returns RESULT_OK and finishes the screen, while
 * loading and error states only show or hide the progress indicator.
 */
package co.valmera.app.ui.tutor.batchdetails.students.bau

import adapters.ErrorListAdapter
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import co.valmera.app.R
import co.valmera.app.data.model.student.ContactErrorModel
import co.valmera.app.data.model.student.Footer
import co.valmera.app.data.model.student.Header
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.ResourceStatus
import databinding.ActivityIncorrectStudentsBinding
import lg.DeeplinkNavigator
import s5.Resource
import d9.ViewUtils
import wc.AddContactViewModel

class StudentErrorListInfoActivity : BaseActivity() {
    companion object {

    }

    private var errorList: ArrayList<ContactErrorModel>? = null
    private var header: Header? = null
    private var footer: Footer? = null
    private var batchCode: String? = null
    private var adapter: ErrorListAdapter? = null
    lateinit var binding: ActivityIncorrectStudentsBinding
    lateinit var viewModel: AddContactViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIncorrectStudentsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this, appMessenger)[AddContactViewModel::class.java]
        // The extras are read only when the error list extra is present. Without it, header,
        // footer and batch code stay null too, setBatchCode receives null, and the header, footer
        // and list are hidden or left without an adapter.
        intent?.getParcelableArrayListExtra<ContactErrorModel>("extra_param_error_list")?.let {
            errorList = intent.getParcelableArrayListExtra("extra_param_error_list")
            header = intent.getParcelableExtra("extra_param_header")
            footer = intent.getParcelableExtra("extra_param_footer")
            batchCode = intent.getStringExtra("extra_param_batch_code")
        }
        viewModel.setBatchCode(batchCode)
        populateViews()
        setupRecyclerView()
        observeViewModel()
    }

    private fun setClickListeners() {
        binding.footerButton.setOnClickListener { onFooterButtonClick(it) }
    }

    /**
     * Makes the first occurrence of text2 inside text1 tappable. For example, with text1 "Contact
     * support now" and text2 "support", indexOf gives 8 and the span covers indices 8 to 15. If
     * either text is null, the method returns and leaves the view untouched; if text1 does not
     * contain text2, text1 is shown plain.
     */
    private fun setupHeader() {
        val headerText = header?.text1 ?: return
        val clickableText = header?.text2 ?: return
        if (headerText.contains(clickableText)) {
            val spannableString = SpannableStringBuilder(headerText)
            val clickableStart = headerText.indexOf(clickableText)
            val clickableEnd = clickableStart + clickableText.length

            val clickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    // The deeplink is looked up at tap time and may be null here; it is passed to
                    // the navigator as it is, unlike the footer path, which skips navigation on
                    // null.
                    DeeplinkNavigator.navigate(
                        this@StudentErrorListInfoActivity,
                        viewModel.getOrganizationDetails()?.helpAndSupport?.deeplink
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                    ds.typeface = Typeface.DEFAULT_BOLD
                }
            }
            spannableString.setSpan(clickableSpan, clickableStart, clickableEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            binding.headerText.text = spannableString
            // Without LinkMovementMethod the ClickableSpan gets no taps, and the transparent
            // highlight stops the tapped phrase from being tinted on press.
            binding.headerText.highlightColor = Color.TRANSPARENT
            binding.headerText.movementMethod = LinkMovementMethod.getInstance()
        } else binding.headerText.text = headerText
    }

    /**
     * When errorList is null no adapter or layout manager is set, so the list stays empty.
     */
    private fun setupRecyclerView() {
        errorList?.let {
            adapter = ErrorListAdapter(it)
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            binding.recyclerView.adapter = adapter
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbar.setTitleTextColor(resources.getColor(R.color.white))
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(R.string.add_student)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun populateViews() {
        // The listener is attached even without a footer; the button is then hidden by the
        // visibility calls below.
        setClickListeners()
        setupToolbar()
        binding.headerText.visibility = ViewUtils.getVisibility(header != null)
        if (header != null)
            setupHeader()
        // The count comes from the list size, which is null when no list was passed.
        binding.errorCountText.text = getString(R.string.error_count, errorList?.size)
        binding.footerButton.visibility = ViewUtils.getVisibility(footer != null)
        binding.footerLayout.visibility = ViewUtils.getVisibility(footer != null)
        binding.footerText.visibility = ViewUtils.getVisibility(footer?.description != null)
        binding.footerText.text = footer?.description
        footer?.cta1?.text?.let { binding.footerButton.text = it }
        // The button keeps its layout text and colour unless cta1 supplies them; Color.parseColor
        // throws IllegalArgumentException for a string it cannot parse.
        footer?.cta1?.color?.let { binding.footerButton.setTextColor(Color.parseColor(it)) }
    }

    private fun onFooterButtonClick(view: View?) {
        // The type is matched as an exact string. A null footer, a null cta1 or any other type
        // falls through to back navigation. For "UPDATE", the result arrives later through the
        // live data handled in handleResult.
        when (footer?.cta1?.type) {
            "HELPANDSUPPORT" -> {
                viewModel.getOrganizationDetails()?.helpAndSupport?.deeplink?.let {
                    DeeplinkNavigator.navigate(this, it)
                }
            }
            "UPDATE" -> {
                errorList?.let { viewModel.updateErrorList(it) }
            }
            else -> onBackPressed()
        }
    }

    private fun observeViewModel() {
        viewModel.getLiveData().observe(this) { state ->
            handleResult(state)
        }
    }

    /**
     * On success the activity returns its own launching intent with RESULT_OK, so the caller gets
     * back the same extras it sent. Any status other than the three listed is ignored.
     */
    private fun handleResult(state: Resource<*>) {
        when (state.status) {
            ResourceStatus.SUCCESS -> {
                hideProgress()
                setResult(RESULT_OK, intent)
                finish()
            }
            ResourceStatus.ERROR -> hideProgress()
            ResourceStatus.LOADING -> showProgress()
            else -> {}
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
