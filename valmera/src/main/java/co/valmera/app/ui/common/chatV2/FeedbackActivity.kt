/*
 * Drives a customer feedback flow. On creation it asks FeedbackViewModel for feedback; the first
 * successful result opens a CustomerFeedbackBottomSheet, and later results update that same sheet.
 * Answers and group-join choices from the sheet go back to the view model. Its submit result opens
 * a non-cancellable thank-you dialog that closes the activity and follows an optional deeplink.
 * feedbackSheet is the shared state: progress calls and sheet dismissal do nothing until it
 * exists, and a failed feedback load ends the activity.
 */
package co.valmera.app.ui.common.chatV2

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import co.valmera.app.R
import co.valmera.app.data.model.chatV2.CategoryResponseModel
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.feedback.CustomerFeedbackModel
import co.valmera.app.data.model.feedback.CustomerFeedbackResponseModel
import co.valmera.app.data.model.feedback.Option
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.ResourceStatus
import d9.ViewUtils
import e6.CustomerFeedbackBottomSheet
import e6.FeedbackViewModel
import dialogs.ConfirmDialog
import h6.ChatView
import lg.DeeplinkNavigator
import s5.Resource

class FeedbackActivity : BaseActivity(), CustomerFeedbackBottomSheet.Listener,
    ChatView {

    private var feedbackSheet: CustomerFeedbackBottomSheet? = null
    /**
     * Assigned in setupViewModel; it must be set before any other method touches it, which is why
     * onCreate calls setupViewModel first.
     */
    lateinit var viewModel: FeedbackViewModel

    //region LIFECYCLE METHODS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_categories)
        setupViewModel()
        // Runs after setupViewModel, so the lateinit model exists and its observers are already
        // registered when the request starts.
        viewModel.fetchFeedback()
    }

    //endregion

    //region Private Methods

    private fun observeViewModel() {

        viewModel.feedbackResult().observe(this) { resource ->
            onFeedbackLoaded(resource)
        }

        viewModel.submitResult().observe(this) { resource ->
            onSubmitResult(resource)
        }
    }

    /**
     * Maps the feedback LiveData states onto the sheet; with no sheet yet, LOADING shows nothing.
     */
    private fun onFeedbackLoaded(resource: Resource<*>) {
        when (resource.status) {
            ResourceStatus.LOADING -> feedbackSheet?.showProgress()
            ResourceStatus.SUCCESS -> {
                (resource.data as CustomerFeedbackResponseModel?)?.customerFeedbackModel?.let {
                    // While feedbackSheet is null the safe call yields null, so the elvis branch
                    // creates and shows the sheet; once it exists, later models replace its
                    // content instead.
                    feedbackSheet?.setFeedbackModel(it) ?: showFeedbackSheet(it)
                    feedbackSheet?.hideProgress()
                }
            }
            // A load failure hides the spinner and closes the activity.
            ResourceStatus.ERROR -> {
                feedbackSheet?.hideProgress()
                finish()
            }
            else -> {}
        }
    }

    private fun onSubmitResult(resource: Resource<*>) {
        when (resource.status) {
            ResourceStatus.LOADING -> {
                feedbackSheet?.showProgress()
            }
            ResourceStatus.SUCCESS -> {
                showSuccessDialog(viewModel.successMessage(), viewModel.successDeeplink())
                feedbackSheet?.hideProgress()
            }
            ResourceStatus.ERROR -> {
                // Clears the loading flag that onGroupJoinResult set before joining; the sheet
                // stays open.
                viewModel.setLoading(false)
                feedbackSheet?.hideProgress()
            }
            else -> {}
        }
    }

    private fun showFeedbackSheet(feedbackModel: CustomerFeedbackModel) {
        // Stores the feedback id on the model before showing the sheet whose answers
        // onAnswerSelected forwards.
        viewModel.setFeedbackId(feedbackModel.id)
        this.feedbackSheet = CustomerFeedbackBottomSheet.newInstance(feedbackModel).apply {
            setSheetCancellable(true)
            setListener(this@FeedbackActivity)
            // The activity becomes the sheet's listener, so onAnswerSelected, onGroupJoinResult
            // and onCloseRequested below are driven by this sheet.
            show(supportFragmentManager, "CustomerFeedbackBottomSheet")
        }
    }

    //endregion

    //region CustomerFeedbackBottomSheet.Listener

    override fun onAnswerSelected(questionId: Int, answerSet: HashSet<Option>) {
        viewModel.submitAnswer(questionId, answerSet)
    }

    override fun onGroupJoinResult(message: String?, groupId: String?,
                                   deeplinkModel: DeeplinkModel?
    ) {
        // With a group id, the model is marked loading and asked to join, and the deeplink is
        // stored so onSubmitResult can pass it to showSuccessDialog through successDeeplink().
        // Without one, feedback is fetched again with the message, and onFeedbackLoaded updates
        // the open sheet.
        if (ViewUtils.hasValue(groupId))
            viewModel.apply {
                setLoading(true)
                setGroupId(groupId)
                joinGroup()
                setSuccessDeeplink(deeplinkModel)
            }
        else
            viewModel.fetchFeedback(message)
    }

    override fun onCloseRequested() {
        // While a submission is pending, the close request is ignored and the activity stays open.
        if (!viewModel.hasPendingSubmit()) finish()
    }

    //endregion

    //region ChatView

    override fun onCategoryResponse(categoryResponse: CategoryResponseModel.CategoryResponse?) {
        // Not used for FeedbackActivity
    }

    override fun showSuccessDialog(message: String?, deeplinkModel: DeeplinkModel?) {
        // Dismisses the sheet first so only the dialog remains; the flag reset matches the ERROR
        // branch of onSubmitResult.
        feedbackSheet?.dismiss()
        viewModel.setLoading(false)
        val title = getString(R.string.thankyou_with_comma) + viewModel.currentCategory().name + "!"
        // TextUtils.isEmpty is true for null as well, so the !! branch only runs with non-empty
        // text; empty or null text falls back to the default community message.
        val msg = if (TextUtils.isEmpty(message))
            getString(R.string.we_will_add_you_community_gp) else message!!

        val dialog = ConfirmDialog(
            context = this,
            requestCode = 3,
            imageResId = R.drawable.ic_publish_dialog,
            titleText = title,
            subTitle = msg,
            btnPositiveText = getString(R.string.okay),
            isCancellable = false,
            showNegativeButton = false,
            listener = object : ConfirmDialog.ConfirmDialogListener {
                override fun onConfirm(requestCode: Int) {
                    // The dialog cannot be cancelled and has no negative button, so this is its
                    // only exit. The activity finishes, then the deeplink, if any, is opened with
                    // the current category's type.
                    finish()
                    deeplinkModel?.apply {
                        DeeplinkNavigator.navigate(this@FeedbackActivity, this,
                            viewModel.currentCategory().type)
                    }
                }

                override fun onCancel(requestCode: Int) {}
            }
        )
        dialog.show()
    }

    /**
     * Both progress methods forward to the sheet and do nothing before it is shown.
     */
    override fun showProgress() {
        feedbackSheet?.showProgress()
    }

    override fun hideProgress() {
        feedbackSheet?.hideProgress()
    }

    //endregion

    //region Private Methods

    private fun setupViewModel() {
        // Injection runs before viewModelFactory is used, and observers are attached with this
        // activity as lifecycle owner.
        component.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[FeedbackViewModel::class.java]
        observeViewModel()
    }

    //endregion

}
