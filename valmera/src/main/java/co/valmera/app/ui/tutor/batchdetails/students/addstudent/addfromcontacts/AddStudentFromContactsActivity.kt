/*
 * Lets the user pick phone contacts and add them as students, faculty, or enquiry or payment
 * caretakers, then returns the added people to the caller. onCreate reads intent extras to set the
 * role flags and batch code, configures the view model, shows the contact picker fragment and
 * observes two LiveData streams. Selected contacts are kept and sent to the view model call for
 * the role. A successful add finishes with a result list. An error model opens a dialog that
 * either opens an error list screen or hands resolved errors back to the view model.
 */
package co.valmera.app.ui.tutor.batchdetails.students.addstudent.addfromcontacts

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import co.valmera.app.R
import co.valmera.app.data.model.base.StudentBaseModel
import co.valmera.app.data.model.contact.ContactModel
import co.valmera.app.data.model.student.ContactErrorModel
import co.valmera.app.data.model.student.StudentErrorModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.ResourceStatus
import co.valmera.app.ui.tutor.batchdetails.students.bau.StudentErrorListInfoActivity
import co.valmera.app.utils.StringUtils
import e5.ActivityAddStudentFromContactsBinding
import j8.SelectContactsFragment
import lg.DeeplinkNavigator
import s5.Resource
import wc.AddContactViewModel
import yc.ContactErrorsDialogFragment

class AddStudentFromContactsActivity : BaseActivity(), SelectContactsFragment.OnContactSelectListener,
    ContactErrorsDialogFragment.ContactErrorsListener {
    /**
     * Assigned in onCreate before initViewModel and observeViewModel read it.
     */
    private lateinit var viewModel: AddContactViewModel
    /**
     * Set in onCreate and cleared in onDestroy; reading binding outside that window throws.
     */
    private var _binding: ActivityAddStudentFromContactsBinding? = null
    /**
     * Role flags are set once in onCreate; isFaculty is only read from the intent when neither
     * caretaker extra is present.
     */
    private var isFaculty = false
    private var isEnquiryCaretaker = false
    private var isPaymentCaretaker = false
    /**
     * Stays null for both caretaker flows and when a course id extra is given.
     */
    private var batchCode: String? = null
    /**
     * Kept so finishWithStudents can fall back to, or filter, the user's own selection.
     */
    private var contacts: ArrayList<ContactModel>? = null
    /**
     * Holds the last error model shown, so onViewErrorsClicked can pass its list, header and
     * footer on.
     */
    private var errorModel: StudentErrorModel? = null

    companion object {

    }

    /**
     * An ERROR result only hides progress, so the user stays on the picker and can choose again.
     */
    private fun handleContactsResult(resource: Resource<ArrayList<StudentBaseModel>>) {
        when (resource.status) {
            ResourceStatus.LOADING -> showProgress()
            ResourceStatus.SUCCESS -> {
                hideProgress()
                finishWithStudents(resource.data)
            }
            ResourceStatus.ERROR -> hideProgress()
            else -> { /* No OP */}
        }
    }

    /**
     * Only a SUCCESS carrying data opens the dialog; this activity is its listener, so its
     * callbacks land in onViewErrorsClicked and onErrorsResolved.
     */
    private fun handleErrorResult(resource: Resource<StudentErrorModel>) {
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                hideProgress()
                resource.data?.let {
                    errorModel = it
                    val dialogFragment = ContactErrorsDialogFragment.create(it, batchCode).apply {
                        setListener(this@AddStudentFromContactsActivity)
                    }
                    dialogFragment.show(supportFragmentManager, ContactErrorsDialogFragment::class.java.name)
                }
            }
            else -> { /* No OP */
            }
        }
    }

    /**
     * Checks run in a fixed order: payment caretaker, enquiry caretaker, faculty (to a course when
     * param_course_id is present), and otherwise students.
     */
    override fun onContactsSelected(selectedContacts: ArrayList<ContactModel>) {
        contacts = selectedContacts
        if (isPaymentCaretaker)
            viewModel.addPaymentCaretakers(selectedContacts)
        else if (isEnquiryCaretaker)
            viewModel.addEnquiryCaretakers(selectedContacts)
        else if (isFaculty) {
            if (intent.hasExtra("param_course_id"))
                viewModel.addFacultiesToCourse(selectedContacts, intent.getIntExtra("param_course_id", -1), 1)
            else
                viewModel.addFaculties(selectedContacts, 1)
        } else
            viewModel.addStudents(selectedContacts, 1)
    }

    /**
     * A non-empty list returns the selected contacts left over after matches are removed; a null
     * or empty list returns every selected contact. Example: with 3 contacts selected and one
     * returned student matching one contact's number, the result holds the other 2.
     */
    fun finishWithStudents(list: ArrayList<StudentBaseModel>?) {
        val resultIntent = Intent()
        if (list != null && list.size > 0)
            resultIntent.putParcelableArrayListExtra("param_added_students", removeDuplicateContacts(list))
        else
            resultIntent.putParcelableArrayListExtra("param_added_students", contactsAsStudents())
        resultIntent.putParcelableArrayListExtra("PARAM_ADDED_NAME_ID", viewModel.getAddedNameIds())
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    val binding: ActivityAddStudentFromContactsBinding
        get() = _binding!!

    /**
     * Builds a new list on each call from the current contacts; it is empty when contacts is null.
     */
    fun contactsAsStudents(): ArrayList<StudentBaseModel> {
        val list = ArrayList<StudentBaseModel>()
        contacts?.forEach {
            list.add(StudentBaseModel(it))
        }
        return list
    }

    // Drops contacts whose normalized number matches an added student; numbers shorter than 10 digits are not compared
    fun removeDuplicateContacts(list: ArrayList<StudentBaseModel>): ArrayList<StudentBaseModel> {
        // Matches are collected first and removed after both loops finish, so neither list is
        // changed while it is being iterated.
        val duplicateList = ArrayList<ContactModel>()
        contacts!!.forEach { contactItem ->
            list.forEach { studentBaseModel ->
                val mobileNumber = contactItem.mobile?.replace(Regex(" "), "")?.replace(Regex("-"), "")?.trim()

                if (mobileNumber.isNullOrEmpty() || mobileNumber.length >= 10) {
                    // The number is prefixed with the device's country code and must equal the
                    // student's mobile exactly.
                    if (StringUtils.getMobileWithCountryCode(mobileNumber, StringUtils.getCountryCode(this)) == studentBaseModel.mobile)
                        duplicateList.add(contactItem)
                }
            }
        }

        // Changes contacts in place, so the contactsAsStudents call below sees the reduced list.
        contacts?.removeAll(duplicateList)

        return contactsAsStudents()
    }

    fun initViewModel() {
        component.inject(this)
        // Falls back to an empty ISO when organization details or their countryISO are null.
        val countryISO = viewModel.getOrganizationDetails()?.countryISO ?: ""
        viewModel.setCountryISO(countryISO)
        viewModel.setBatchCode(batchCode)
    }

    fun observeViewModel() {
        // Both observers are bound to this activity's lifecycle.
        viewModel.getAddStudentsLiveData().observe(this) { handleContactsResult(it) }
        viewModel.getStudentErrorLiveData().observe(this) { handleErrorResult(it) }
    }

    fun setupToolbar() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_close_cross)
        binding.toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white))
        setSupportActionBar(binding.toolbar)
        // Either caretaker flag takes precedence over the faculty title.
        if (isEnquiryCaretaker || isPaymentCaretaker)
            supportActionBar?.setTitle(R.string.add_caretaker)
        else
            if (isFaculty)
                supportActionBar?.setTitle(R.string.add_faculty)
            else
                supportActionBar?.setTitle(R.string.add_student)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun setupFragment() {
        setupToolbar()
        val ft = supportFragmentManager.beginTransaction()
        // The transaction is added to the back stack, but onBackPressed finishes the activity
        // instead of popping it.
        ft.replace(R.id.frame_layout, SelectContactsFragment.newInstance(false), "SelectContactsFragment").addToBackStack("SelectContactsFragment")
        ft.commit()
    }

    override fun onHelpAndSupportClicked() {
        // Does nothing when organization details or their deeplink are null.
        viewModel.getOrganizationDetails()?.let {
            val deeplink = it.helpAndSupport?.deeplink
            if (deeplink != null) {
                DeeplinkNavigator.openDeeplink(this, deeplink)
            }
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 3250 is the request code used by onViewErrorsClicked. On OK this activity returns its
        // own launch intent, not a student list.
        if (requestCode == 3250 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityAddStudentFromContactsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this, appMessenger)[AddContactViewModel::class.java]
        // Only the presence of these extras is checked, not their values; the enquiry extra wins
        // over the payment extra.
        if (intent.hasExtra("PARAM_ADD_ENQUIRY_CARETAKER_FROM_CONTACTS"))
            isEnquiryCaretaker = true
        else if (intent.hasExtra("PARAM_ADD_PAYMENT_CARETAKER_FROM_CONTACTS"))
            isPaymentCaretaker = true
        else {
            if (intent.hasExtra("param_course_id"))
                intent.getIntExtra("param_course_id", -1)
            else {
                // When the batch code is missing, a toast is shown and the activity finishes, and
                // the return leaves onCreate before the view model is set up.
                checkNotNull(intent.getStringExtra("PARAM_BATCH_CODE")) {
                    showToastRes(R.string.error)
                    finish()
                    return
                }
                batchCode = intent.getStringExtra("PARAM_BATCH_CODE")
                intent.getIntExtra("PARAM_BATCH_ID", -1)
            }
            if (intent.hasExtra("PARAM_ADD_FACULTY"))
                isFaculty = true
        }
        // Setup must come before observing so the view model already has its country ISO and batch
        // code.
        initViewModel()
        setupFragment()
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar close icon finishes the activity without setting a result.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewErrorsClicked() {
        val i = Intent(this, StudentErrorListInfoActivity::class.java)
        // If no error model has arrived yet, these extras are null.
        i.putParcelableArrayListExtra("extra_param_error_list", errorModel?.errorList)
        i.putExtra("extra_param_header", errorModel?.header)
        i.putExtra("extra_param_footer", errorModel?.footer)
        i.putExtra("extra_param_batch_code", batchCode)
        startActivityForResult(i, 3250)
    }

    override fun onErrorsResolved(errorList: ArrayList<ContactErrorModel>) {
        // Passes the corrected entries back to the view model for another attempt.
        viewModel.processContactErrors(errorList)
    }
}
