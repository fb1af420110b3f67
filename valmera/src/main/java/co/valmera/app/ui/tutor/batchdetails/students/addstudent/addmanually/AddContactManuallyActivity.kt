/*
 * Runs a screen where the user types one contact's name, mobile and email, checks the input, and
 * hands it to AddContactViewModel, either as a new contact or as an update to an existing student.
 * onCreate reads the batch code and add type from the intent, then sets up the view model, shows
 * the fields the organization asks for, and subscribes to two LiveData streams. The Done menu item
 * starts submission. A successful add returns the entered contacts to the caller, while an error
 * payload opens ContactErrorsDialogFragment, whose callbacks this activity implements and answers
 * using the stored error model.
 */
package co.valmera.app.ui.tutor.batchdetails.students.addstudent.addmanually

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import co.valmera.app.R
import co.valmera.app.data.model.base.StudentBaseModel
import co.valmera.app.data.model.contact.ContactModel
import co.valmera.app.data.model.student.ContactErrorModel
import co.valmera.app.data.model.student.StudentErrorModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.ResourceStatus
import co.valmera.app.ui.tutor.batchdetails.students.bau.StudentErrorListInfoActivity
import co.valmera.app.utils.AppConstants
import d9.ViewUtils
import e5.AddContactManuallyBinding
import lg.DeeplinkNavigator
import s5.Resource
import wc.AddContactViewModel
import yc.ContactErrorsDialogFragment

class AddContactManuallyActivity : BaseActivity(), ContactErrorsDialogFragment.ContactErrorsListener {

    private lateinit var viewModel: AddContactViewModel
    private lateinit var binding: AddContactManuallyBinding

    private var batchCode: String? = null
    /**
     * Add type read from the intent: 4 adds new contacts, 5 changes the toolbar title to the
     * parent title, and any other value takes the update path in submitContact.
     */
    private var addType: Int = 0
    /**
     * Starts as the mobile-only default and is replaced in populateViews by the organization's
     * setting when one exists.
     */
    private var saveUserInfoType: Int = AppConstants.SaveUserInfoType.MOBILE.value
    /**
     * Holds only the contact from the latest valid submission; buildStudents reads it when an add
     * succeeds.
     */
    private var contacts: ArrayList<ContactModel>? = null
    /**
     * These two flags decide which fields are both shown and checked in submitContact.
     */
    private var isEmailEnabled: Boolean = false
    private var isMobileEnabled: Boolean = false
    /**
     * Kept from the error payload so that onViewErrorsClicked can forward its list, header and
     * footer.
     */
    private var studentErrorModel: StudentErrorModel? = null
    /**
     * Stays null when the organization has no mobile pattern, and is passed to
     * ViewUtils.isValidMobile either way.
     */
    private var mobileRegexValidator: Regex? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddContactManuallyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both extras are required, so later code can rely on batchCode being set. If one is
        // missing, the screen closes with a toast before the view model is created.
        if (intent == null || intent.getStringExtra("PARAM_BATCH_CODE") == null || !intent.hasExtra("param_add_type")) {
            showToast(getString(R.string.error))
            finish()
            return
        }
        batchCode = intent.getStringExtra("PARAM_BATCH_CODE")
        addType = intent.getIntExtra("param_add_type", 4)
        // Order matters: populateViews reads viewModel.organizationDetails, and observeViewModel
        // needs viewModel to be assigned.
        initViewModel()
        populateViews()
        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_single_option, menu)
        // Reuses a one-item menu and renames its single item to Done.
        menu?.findItem(R.id.option_1)?.setTitle(R.string.done)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            R.id.option_1 -> {
                submitContact()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun observeViewModel() {
        viewModel.addContactsResult.observe(this) { handleAddResult(it) }
        viewModel.studentErrorStatus.observe(this) { handleErrorResult(it) }
    }

    private fun initViewModel() {
        // Injection runs before appMessenger is passed as the ViewModel factory.
        component.inject(this)
        viewModel = ViewModelProvider(this, appMessenger).get(AddContactViewModel::class.java)
        // Falls back to an empty ISO when organization details or their country are absent.
        viewModel.setCountryISO(viewModel.organizationDetails?.countryISO ?: "")
        viewModel.batchCode = batchCode
    }

    private fun populateViews() {
        saveUserInfoType =
            viewModel.organizationDetails?.saveUserInfoType ?: AppConstants.SaveUserInfoType.MOBILE.value

        mobileRegexValidator = viewModel.organizationDetails?.mobileRegex?.let {
            Regex(it)
        }

        ViewUtils.setInternational(viewModel.organizationDetails?.isInternational)

        setupToolbar()

        // BOTH shows both fields, EMAIL hides mobile, and every other value, MOBILE included,
        // shows mobile only.
        saveUserInfoType.let {
            when (saveUserInfoType) {

                AppConstants.SaveUserInfoType.BOTH.value -> {
                    isEmailEnabled = true
                    isMobileEnabled = true
                    binding.llEnterDetails.llMobile.visibility = View.VISIBLE
                    binding.llEnterDetails.llEmail.visibility = View.VISIBLE
                }

                AppConstants.SaveUserInfoType.EMAIL.value -> {
                    isEmailEnabled = true
                    isMobileEnabled = false
                    binding.llEnterDetails.llEmail.visibility = View.VISIBLE
                    binding.llEnterDetails.llMobile.visibility = View.GONE
                }

                else -> {
                    isEmailEnabled = false
                    isMobileEnabled = true
                    binding.llEnterDetails.llMobile.visibility = View.VISIBLE
                    binding.llEnterDetails.llEmail.visibility = View.GONE
                }
            }
        }
    }

    private fun setupToolbar() {
        // The layout must contain R.id.toolbar, otherwise the non-null assertion throws.
        val toolbar: Toolbar = findViewById<Toolbar>(co.valmera.app.R.id.toolbar)!!
        toolbar.setNavigationIcon(R.drawable.ic_close_cross)
        setSupportActionBar(toolbar)

        // add type 5 adds a parent, everything else a student
        if (addType == 5) {
            supportActionBar?.setTitle(R.string.add_parent)
        } else {
            supportActionBar?.setTitle(R.string.add_student)
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun handleAddResult(resource: Resource<*>) {
        when (resource.status) {
            // Returns RESULT_OK with the contacts wrapped as StudentBaseModel under
            // "param_added_students", then closes.
            ResourceStatus.SUCCESS -> {
                hideProgress()
                val resultIntent = Intent()
                resultIntent.putParcelableArrayListExtra("param_added_students", buildStudents())
                setResult(RESULT_OK, resultIntent)
                finish()
            }

            // On error the screen stays open with the typed values, so the user can edit and
            // submit again.
            ResourceStatus.ERROR -> {
                hideProgress()
            }

            ResourceStatus.LOADING -> showProgress()

            else -> {}
        }
    }

    private fun handleErrorResult(response: Resource<*>) {
        when (response.status) {
            // Only a SUCCESS carrying a non-null StudentErrorModel opens the dialog. Other
            // statuses are ignored here.
            ResourceStatus.SUCCESS -> {
                hideProgress()
                val errorModel = response.data as StudentErrorModel?
                errorModel?.let {
                    this.studentErrorModel = errorModel
                    val dialog = ContactErrorsDialogFragment.create(it, batchCode)
                    dialog.setListener(this)
                    dialog.show(supportFragmentManager, ContactErrorsDialogFragment::class.java.name)
                }
            }

            else -> {}
        }
    }

    /**
     * Wraps each ContactModel in a StudentBaseModel. It returns an empty list when contacts is
     * still null.
     */
    private fun buildStudents(): ArrayList<StudentBaseModel> {
        val students = ArrayList<StudentBaseModel>()
        contacts?.let {
            for (student in it)
                students.add(StudentBaseModel(student))
        }

        return students
    }

    private fun submitContact() {
        hideKeyboard()
        // Checks run in a fixed order and the first failure stops the rest: all enabled fields
        // must be filled first, then the name length, then the formats. For example, the name "Al"
        // with an empty mobile on a mobile-only organization reports the missing number, not the
        // short name.
        if (binding.llEnterDetails.etName.text.isEmpty()) {
            showMessageSnackbar(getString(R.string.name_cannot_empty))
        } else if (isMobileEnabled && binding.llEnterDetails.etMobile.text.isEmpty()) {
            showMessageSnackbar(getString(R.string.mandatory_number))
        } else if (isEmailEnabled && binding.llEnterDetails.etEmail.text.isEmpty()) {
            showMessageRes(R.string.mandatory_email)
        } else if (binding.llEnterDetails.etName.text.length < 3) {
            showMessageRes(R.string.name_should_be_at_least_3_char)
        } else if (isMobileEnabled && !ViewUtils.isValidMobile(binding.llEnterDetails.etMobile.text.toString(), mobileRegexValidator)) {
            showMessageSnackbar(getString(R.string.enter_valid_mobile_numer))
        } else if (isEmailEnabled && !ViewUtils.isValidEmail(binding.llEnterDetails.etEmail.text.toString())) {
            showMessageSnackbar(getString(R.string.enter_valid_email_id))
        } else {
            // A new list is built on each valid submit, replacing any earlier contact.
            contacts = ArrayList()
            val student = ContactModel()
            student.name = binding.llEnterDetails.etName.text.toString()
            // Mobile and email are both copied whatever their visibility, so a hidden field adds
            // whatever text it holds.
            student.mobile = binding.llEnterDetails.etMobile.text.toString()
            student.email = binding.llEnterDetails.etEmail.text.toString()
            contacts?.add(student)

            // add type 4 adds new students, otherwise an existing student is updated
            if (addType == 4) contacts?.let {
                // Type 4 sends the one-item list to addContacts. Any other type calls
                // updateContact only when the intent carries a non-zero "param_student_id"; with 0
                // or no id, the submit sends nothing.
                viewModel.addContacts(it)
            }
            else if (intent.getIntExtra("param_student_id", 0) != 0) viewModel.updateContact(
                student,
                intent.getIntExtra("param_student_id", 0)
            )
        }
    }

    /**
     * Called from the errors dialog. Each extra is null when no error payload has arrived yet.
     */
    override fun onViewErrorsClicked() {
        val intent = Intent(this, StudentErrorListInfoActivity::class.java)
        intent.putParcelableArrayListExtra(
            "extra_param_error_list",
            studentErrorModel?.errorList
        )
        intent.putExtra(
            "extra_param_header",
            studentErrorModel?.header
        )
        intent.putExtra(
            "extra_param_footer",
            studentErrorModel?.footer
        )
        intent.putExtra(
            "extra_param_batch_code",
            batchCode
        )
        // Request code 3250 tags the result of this launch.
        startActivityForResult(intent, 3250)
    }

    override fun onErrorsResolved(errorList: ArrayList<ContactErrorModel>) {
        // Passes the list the dialog reports as resolved back to the view model.
        viewModel.resolveErrors(errorList)
    }

    override fun onHelpAndSupportClicked() {
        // Navigates only when the organization has a help deeplink configured; otherwise the tap
        // does nothing.
        if (viewModel.organizationDetails?.helpAndSupport?.deeplink != null) {
            DeeplinkNavigator.navigate(
                this,
                viewModel.organizationDetails?.helpAndSupport?.deeplink
            )
        }
    }
}
