/*
 * Collects the missing half of a user's sign-up details, a name plus either an email or a mobile,
 * validates them and submits them through SignUpViewModel. onCreate reads the intent extras and
 * finishes at once if a required one is missing. Then setupViewModel observes the sign-up state
 * and setupViews sets visibility by loginType and signUpInfoType, wires listeners and prefills
 * fields from userDetails or the TrueProfile. Continue either submits straight away or opens
 * LoginBottomSheetActivity for OTP, whose result comes back through onActivityResult with otpToken
 * and sessionId before submitSignUp runs. A SUCCESS state from the view model either asks for OTP
 * again or hands off to navigateAfterSignUp, which replaces the task and records analytics.
 */
package co.valmera.app.ui.common.signup

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.Html
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.signups.CountryResponse
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.ResourceStatus
import co.valmera.app.ui.common.loginV2.LoginBottomSheetActivity
import co.valmera.app.ui.common.loginV2.LoginLandingActivity
import co.valmera.app.ui.common.splash.KSplashActivity
import co.valmera.app.ui.student.home.StudentHomeActivity
import co.valmera.app.ui.tutor.home.HomeActivity
import co.valmera.app.utils.AppConstants
import com.truecaller.android.sdk.TrueProfile
import d9.isNotEmpty
import d9.isNullOrZero
import d9.isStartedByGuest
import d9.isValidMobile
import d9.shake
import d9.toVisibility
import databinding.ActivitySignupV2Binding
import execution.ExecutionMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lg.ApiManagerFactory
import lg.DeeplinkNavigator
import m8.SignUpViewModel
import country.CountryPickerDialog
import analytics.AnalyticsTracker
import registration.RequestExecutor
import u4.ActionEvent
import java.util.Locale

/**
 * Registers itself as the CountryPickerListener of the dialog opened from binding.tvCountryCode,
 * so every pick lands in onCountrySelected.
 */
class SignUpActivityV2 : BaseActivity(), CountryPickerDialog.CountryPickerListener {

    /**
     * Picking a country clears binding.etMobile and drops the isLoginTypeZero shortcut, so the next
     * submit can go through OTP verification.
     */
    override fun onCountrySelected(countryResponse: CountryResponse) {
        isLoginTypeZero = false
        binding.etMobile.setText("")
        selectedCountry = countryResponse
        // The ISO is shown here without a "+", while setupViews writes it with one. The continue
        // handler strips "+" from both sides before comparing, so either form matches.
        binding.tvCountryCode.setText(countryResponse.countryISO)
    }


    private lateinit var binding: ActivitySignupV2Binding
    private lateinit var viewModel: SignUpViewModel

    /**
     * Going by submitSignUp, 0 means mobileOrEmail holds the mobile and the form collects an
     * email. 1 means mobileOrEmail holds the email and the form collects a mobile.
     */
    private var loginType = 0
    /**
     * sessionId and otpToken go with every sign-up request. They are filled from the launch extras
     * only when both are present, or from the OTP screen's result. Otherwise they stay 0 and "".
     */
    private var sessionId: Long = 0
    private var otpToken = ""
    private var mobileOrEmail: String? = null
    private var userDetails: UserBaseModel? = null
    private var countryCodeParam: String? = null
    private var countries: ArrayList<CountryResponse>? = null
    private var nameSetByTutor = false
    /**
     * Set in onCreate when loginType is 0. While it is true, a mobile that passes validation is
     * submitted without OTP even if verification is required. onCountrySelected clears it.
     */
    private var isLoginTypeZero = false
    /**
     * mobileVisible and emailVisible start true and are cleared only by signUpInfoType in
     * setupViews. They decide which fields the validation and updateContinueButton require.
     */
    private var mobileVisible = true
    private var emailVisible = true
    private var isMobileVerificationRequired = AppConstants.YesNo.NO.value
    var selectedCountry: CountryResponse? = null
    private var startedByGuest =AppConstants.YesNo.NO.value
    private var parentLoginAvailable: Boolean = false
    /**
     * signUpInfoType and secondaryVisible become -1 when their extras are absent, and -1 matches
     * no branch in setupViews, so the layout's defaults then stand.
     */
    private var signUpInfoType : Int? = null
    private var secondaryVisible : Int? = null
    private var whatsappId: String? = null
    private var trueProfile: TrueProfile ? = null
    lateinit var fingerprinterProvider: ApiManagerFactory
    lateinit var fingerprinter: RequestExecutor

    /**
     * Inserts a header entry, holding the upper-cased first letter, before each run of countries
     * whose names share a first letter, ignoring case. For example [Albania, Algeria, Brazil]
     * becomes [header A, Albania, Algeria, header B, Brazil]. Each letter is compared only with
     * the previous entry, so an unsorted list gets repeated headers. A null input yields an empty
     * list, and a null or empty countryname throws.
     */
    private fun buildCountryList(response: ArrayList<CountryResponse>?): ArrayList<CountryResponse> {
        val updatedList = ArrayList<CountryResponse>()
        response?.forEachIndexed { index, countryResponse ->
            if (index == 0) {
                val model = CountryResponse()
                model.apply {
                    countryname = countryResponse.countryname!![0].toString().uppercase(Locale.getDefault())
                    isHeader = true
                }
                updatedList.add(model)
                updatedList.add(countryResponse)
            } else {
                if (countryResponse.countryname!![0].toString()
                        .lowercase(Locale.getDefault()) == response[index - 1].countryname!![0].toString()
                        .lowercase(Locale.getDefault())
                ) {
                    updatedList.add(countryResponse)
                } else {
                    val model = CountryResponse()
                    model.apply {
                        countryname = countryResponse.countryname!![0].toString().uppercase(Locale.getDefault())
                        isHeader = true
                    }
                    updatedList.add(model)
                    updatedList.add(countryResponse)
                }
            }
        }
        return updatedList
    }

    /**
     * Returns the first entry, header rows included, whose courtryCode equals countryCodeParam
     * ignoring case. Returns null when countries is null or empty or nothing matches.
     */
    private fun findSelectedCountry(): CountryResponse? {
        val filteredList = if (countries.isNullOrEmpty()) null else countries
        filteredList?.forEach { element ->
            if (element.courtryCode.equals(countryCodeParam, true)) {
                return element
            }
        }
        return null
    }

    /**
     * The button is enabled only when the name is non-blank and the field that this loginType
     * collects is non-blank. That field is ignored if it is hidden: with loginType 1 and
     * mobileVisible false, only the name counts. The three text watchers call this after every
     * edit.
     */
    private fun updateContinueButton() {
        val nameEmpty = binding.etName.text.isNullOrBlank()
        val emailEmpty = loginType == 0 && emailVisible && binding.etEmail.text.isNullOrBlank()
        val mobileEmpty = loginType == 1 && mobileVisible && binding.etMobile.text.isNullOrBlank()
        binding.bContinue.isEnabled = !(nameEmpty || emailEmpty || mobileEmpty)
    }

    /**
     * One value comes from the visible field and the other from mobileOrEmail, which the !! relies
     * on being non-null. onCreate finishes when that extra is missing, so it is set here.
     */
    private fun submitSignUp() {
        val name = binding.etName.text.toString().trim()
        val email: String
        val mobile: String
        if (loginType == 0) {
            email = binding.etEmail.text.toString().trim()
            mobile = mobileOrEmail!!
        } else {
            mobile = binding.etMobile.text.toString().trim()
            email = mobileOrEmail!!
        }
        // Keeps the ISO with "+", spaces and commas removed, so "+ 44" becomes "44". Falls back to
        // "91" when no country is selected or its countryISO is empty.
        val cCode = if (!selectedCountry?.countryISO.isNullOrEmpty())
            selectedCountry?.countryISO!!.trim().replace("+", "").replace(" ", "").replace(",", "")
        else
            "91"
        // A non-zero type already on userDetails always wins. Only when it is null or zero does
        // the binding.cbParent checkbox choose between PARENT and STUDENT.
        val userType =
            if (!isNullOrZero(userDetails?.type)) userDetails?.type
            else if (binding.cbParent.isChecked) AppConstants.UserType2.PARENT.value
            else AppConstants.UserType2.STUDENT.value

        // The request is sent from the execute callback with its result, on Dispatchers.IO. Its
        // outcome reaches the UI only through getSignUpState, which is observed in setupViewModel,
        // never through a return value here.
        fingerprinter.execute(ExecutionMode.STABLE) { fpResult ->
            CoroutineScope(Dispatchers.IO).launch {
                viewModel.performSignUp(
                    name,
                    cCode,
                    mobile,
                    email,
                    userType,
                    otpToken,
                    sessionId,
                    trueProfile,
                    whatsappId,
                    fpResult
                )
            }
        }
    }


    /**
     * The transparent window background lets the inflated layout's own shape show. btnUnderStood
     * is the only way out besides cancelling, and the !! throws if the layout lacks that id.
     */
    private fun showParentLoginInfo() {
        val view = layoutInflater.inflate(R.layout.dialog_parent_login_info, null)
        val dialog = AlertDialog.Builder(this).apply {
            setView(view)
            setCancelable(true)
        }.create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        view.findViewById<AppCompatButton>(R.id.btnUnderStood)!!.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * paramTwo carries the value to verify: the typed mobile for loginType 1, the typed email for
     * loginType 0 when email is visible, and "" otherwise. The request code 1354 must match the
     * check in onActivityResult.
     */
    private fun openOtpLogin() {
        val deeplinkModel = DeeplinkModel()
        deeplinkModel.screen = "UTIL_LOGIN_REGISTRATION"
        deeplinkModel.paramOne = "verification_only"
        deeplinkModel.paramTwo = (
            when {
                loginType == 1 -> binding.etMobile.text?.toString()
                loginType == 0 && emailVisible -> binding.etEmail.text?.toString()
                else -> ""
            }
        )
        val intent = Intent(this, LoginBottomSheetActivity::class.java)
        intent.putExtra("DEEPLINK_MODEL", deeplinkModel)
        startActivityForResult(intent, 1354)
    }

    /**
     * Only an OK result for 1354 continues. Missing extras leave otpToken as "" and sessionId as
     * 0, and submitSignUp still runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1354 && resultCode == Activity.RESULT_OK) {
            otpToken = data?.getStringExtra("param_otp_token") ?: ""
            sessionId = data?.getLongExtra("param_session_id", 0L) ?: 0L
            submitSignUp()
        }
    }

    override fun onBackPressed() {
        // A guest start relaunches the splash screen as a fresh task. Otherwise mobileOrEmail goes
        // back to the caller as param_email_num with RESULT_OK.
        if (isStartedByGuest(startedByGuest)) {
            startActivity(Intent(this, KSplashActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
            finish()
        } else {
            val intent = Intent().apply { putExtra("param_email_num", mobileOrEmail) }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignupV2Binding.inflate(layoutInflater).also { setContentView(it.root) }

        intent?.apply {
            // All three extras are required. If any is missing, onCreate returns before
            // setupViewModel and setupViews, so no listener or view model is set up.
            if (getStringExtra("param_mobile_number_or_email") == null ||
                getParcelableExtra<UserBaseModel>("param_details") == null ||
                getStringExtra("param_country_code") == null
            ) {
                finish()
                return
            }
            if (getParcelableExtra<TrueProfile>("param_truecaller_profile") !=null){
                trueProfile = getParcelableExtra("param_truecaller_profile")
            }
            // The token and session are adopted only together: the token must be non-null and the
            // session id non-zero.
            if (getStringExtra("param_otp_token") != null && getLongExtra("param_session_id", 0L) != 0L) {
                sessionId = getLongExtra("param_session_id", 0L)
                otpToken = getStringExtra("param_otp_token") ?: ""
            }
            mobileOrEmail = getStringExtra("param_mobile_number_or_email")
            loginType = getIntExtra("param_login_type", 0)
            if (loginType == 0) isLoginTypeZero = true
            userDetails = getParcelableExtra("param_details")
            // The guard above already ensured this extra is non-null, so the "" fallback is not
            // reached here.
            countryCodeParam = getStringExtra("param_country_code") ?: ""
            isMobileVerificationRequired =
                getIntExtra("param_is_mobile_verification_required", AppConstants.YesNo.NO.value)
            getIntExtra("param_is_retry_via_call_enabled", AppConstants.YesNo.YES.value)
            // countries stays null when the extra is absent, and the picker is then given an empty
            // list.
            if (getParcelableArrayListExtra<CountryResponse>("param_country") != null) {
                countries =  buildCountryList(getParcelableArrayListExtra("param_country"))
            }
            startedByGuest = getIntExtra("param_startedby_guest", AppConstants.YesNo.NO.value)

            getIntExtra("param_is_email_required", AppConstants.YesNo.NO.value)

            // This is true only when the extra equals YES, so the default NO and any other value
            // hide the parent option.
            parentLoginAvailable = getIntExtra("param_parent_login_available", AppConstants.YesNo.NO.value) == AppConstants.YesNo.YES.value
            signUpInfoType = getIntExtra("param_sign_up_info_type", -1)
            secondaryVisible = getIntExtra("param_is_secondary_visible", -1)
            whatsappId = getStringExtra("param_whatsapp_id")
        }

        setupViewModel()
        setupViews()
    }

    /**
     * Does nothing when userDetails is null. A name already on userDetails locks etName: it is
     * made non-focusable, gets TYPE_NULL input and a gray style. Tapping it shows the tutor
     * snackbar only once, tracked by nameSetByTutor. Otherwise the name is taken from the
     * TrueProfile as "first last" with the cursor at the end.
     */
    private fun prefillFields() {
        userDetails?.let { user ->
            if (!TextUtils.isEmpty(user.name)) {
                binding.etName.setText(user.name)
                binding.llName.setBackgroundResource(
                    R.drawable.shape_rectangle_filled_gray_outline_gray_r6
                )
                binding.etName.apply {
                    isFocusable = false
                    inputType = InputType.TYPE_NULL
                    setTextColor(ContextCompat.getColor(this@SignUpActivityV2, R.color.colorSecondaryText))
                    setOnClickListener {
                        if (!nameSetByTutor) {
                            showSnackbar(getString(R.string.name_has_been_set_by_your_tutor), true)
                            nameSetByTutor = true
                        }
                    }
                }
            }
                else {
                trueProfile?.let { profile ->
                    val firstName=   profile.firstName
                    val lastName=    profile.lastName
                    binding.etName.setText("$firstName $lastName")
                    binding.etName.setSelection(binding.etName.length())
                }
                binding.etName.isEnabled = true
                binding.etName.setTextColor(ContextCompat.getColor(this@SignUpActivityV2, R.color.black))
            }
            // Only values longer than 10 characters lose a prefix, tested in order "0", "91",
            // "+91". For example, "91" followed by ten digits leaves the ten digits. A value
            // starting with "+91" matches neither earlier test and reaches the third branch.
            if (loginType == 1 && !TextUtils.isEmpty(user.mobile)) {
                var mobile = user.mobile!!
                if (mobile.length > 10) {
                    mobile = when {
                        mobile.startsWith("0") -> mobile.substring(1)
                        mobile.startsWith("91") -> mobile.substring(2)
                        mobile.startsWith("+91") -> mobile.substring(3)
                        else -> mobile
                    }
                }

                binding.etMobile.apply {
                    setText(mobile)
                    setBackgroundResource(R.drawable.shape_rectangle_filled_gray_outline_gray_r6)
                    isFocusable = false
                    inputType = InputType.TYPE_NULL
                }
            }

            // An email already on userDetails is locked only when loginType is 0. In every other
            // case, a non-empty TrueProfile email is filled in and stays editable.
            if (loginType == 0 && !TextUtils.isEmpty(user.email)) {
                binding.etEmail.apply {
                    setText(user.email)
                    isFocusable = false
                    inputType = InputType.TYPE_NULL
                    setBackgroundResource(R.drawable.shape_rectangle_filled_gray_outline_gray_r6)
                }
            }
            else //fill the email
            {
                trueProfile?.let {profile ->
                   if( isNotEmpty(profile.email)){
                    binding.etEmail.setText(trueProfile?.email)
                   }
                }
            }
        }
    }

    private fun setupViewModel() {
        // Injection runs before ViewModelProvider is called with appMessenger as its factory.
        getComponent()?.inject(this)
        viewModel = ViewModelProvider(this, appMessenger).get(SignUpViewModel::class.java)

        // The progress bar shows only while LOADING, and the button is disabled then. On SUCCESS,
        // OPEN_OTP reopens OTP verification. OPEN_HOME first passes any stored deeplink to
        // DeeplinkNavigator and then calls navigateAfterSignUp. Both SUCCESS and ERROR re-enable
        // the button.
        viewModel.getSignUpState().observe(this) { result ->
            binding.progressBar.visibility = (result.status == ResourceStatus.LOADING).toVisibility()
            when (result.status) {
                ResourceStatus.LOADING -> binding.bContinue.isEnabled = false
                ResourceStatus.SUCCESS -> {
                    if (result.data == SignUpAction.OPEN_OTP) openOtpLogin()
                    else if (result.data == SignUpAction.OPEN_HOME) {
                        viewModel.repository().getDeeplink()?.let {
                            DeeplinkNavigator.handleDeeplink(this, it)
                        }
                        navigateAfterSignUp()
                    }
                    binding.bContinue.isEnabled = true
                }
                ResourceStatus.ERROR -> binding.bContinue.isEnabled = true
                else -> {}
            }
        }

        // fingerprinter is assigned only here. submitSignUp depends on it, so it cannot run before
        // setupViewModel has finished.
        fingerprinterProvider = ApiManagerFactory(ValmeraApplication.appContext)
        fingerprinter = fingerprinterProvider.getFingerprinter(3)

    }

    private fun setupViews() {
        // 0 hides email and 1 hides mobile; any other value keeps both visible.
        when (signUpInfoType) {
            0 -> emailVisible  = false
            1 -> mobileVisible = false
        }
        val orgSettings = viewModel.repository().getOrgSettings()
        orgSettings?.data?.countryISO?.let { binding.tvCountryCode.setText("+$it") }

        binding.ivBack.setOnClickListener { onBackPressed() }

        // The parent option appears only when it is available and the user has no type yet. This
        // matches submitSignUp, where cbParent is read only when the type is null or zero.
        val shouldShow = parentLoginAvailable && isNullOrZero(userDetails?.type)
        binding.llParentLogin.setVisibility(if (shouldShow) View.VISIBLE else View.GONE)

        // With loginType 0 the mobile row is hidden. When email is hidden too, secondaryVisible 0
        // or 1 decides the email row. With loginType 1 the email row is hidden, and
        // secondaryVisible decides the mobile row only when mobileVisible is false.
        when (loginType) {
            0 -> {
                binding.llMobile.visibility = View.GONE
                if (emailVisible) {
                    binding.tvTitle.text = getString(R.string.almost_done)
                    binding.tvSubtitle.text = getString(R.string.enter_name_and_email_address)
                    binding.llEmail.setVisibility(View.VISIBLE)
                }
                else {
                    binding.tvTitle.text = getString(R.string.may_we_know_your_name)
                    binding.tvSubtitle.text = getString(R.string.please_enter_your_name)
                    if (secondaryVisible == 0)
                        binding.llEmail.setVisibility(View.GONE)
                    else if (secondaryVisible == 1)
                        binding.llEmail.setVisibility(View.VISIBLE)
                }
            }
            1 -> {
                binding.tvTitle.text = getString(R.string.almost_done)
                binding.tvSubtitle.text = getString(R.string.enter_name_and_mobile_number)
                binding.llEmail.setVisibility(View.GONE)
                if (mobileVisible ) binding.llMobile.setVisibility(View.VISIBLE)
                else {
                    if (secondaryVisible == 1)
                        binding.llMobile.setVisibility(View.VISIBLE)
                    else if (secondaryVisible == 0)
                        binding.llMobile.setVisibility(View.GONE)

                }
            }
        }

        // regex is null when the org settings carry no mobileRegex, and it is passed to
        // isValidMobile as it is.
        val regex = orgSettings?.data?.mobileRegex?.let { Regex(it) }
        val countryISO = orgSettings?.data?.countryISO
        // For loginType 0 the shown value is "+<countryISO>-<mobileOrEmail>", so ISO "91" gives
        // "+91-" followed by the mobile. For loginType 1 it is the email as given. The font tag is
        // rendered through Html.fromHtml below, using the flag variant on API 24 and above.
        val loginInfo = "<font color='#000000'>${
            if (loginType == 0) "+$countryISO-$mobileOrEmail" else mobileOrEmail
        }</font>"

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.tvLoginInfo.text = Html.fromHtml(
                getString(R.string.you_are_logging_in_using, loginInfo),
                Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            binding.tvLoginInfo.text = Html.fromHtml(getString(R.string.you_are_logging_in_using, loginInfo))
        }

        binding.cbParent.setOnCheckedChangeListener { _, isChecked ->
            binding.tvParentInfo.setVisibility(if (isChecked) View.VISIBLE else View.GONE)
        }

        binding.ivParentInfo.setOnClickListener { showParentLoginInfo() }

        // Checks run in order: the name first, then for loginType 0 an empty email and then its
        // format via viewModel.isValidEmail, or for loginType 1 an empty mobile. The first failure
        // shows its error, shakes it and stops.
        binding.bContinue.setOnClickListener {
            if (TextUtils.isEmpty(binding.etName.text.toString())) {
                binding.tvNameError.text = getString(R.string.fill_this_too)
                binding.tvNameError.setVisibility(View.VISIBLE)
                binding.tvNameError.shake()
                return@setOnClickListener
            }

            // Email validation (only if email field is visible)
            if (loginType == 0 && emailVisible) {
                if (TextUtils.isEmpty(binding.etEmail.text.toString())) {
                    binding.tvEmailError.text = getString(R.string.enter_valid_email)
                    binding.tvEmailError.setVisibility(View.VISIBLE)
                    binding.tvEmailError.shake()
                    return@setOnClickListener
                }
                if (!TextUtils.isEmpty(binding.etEmail.text.toString()) &&
                    !viewModel.isValidEmail(binding.etEmail.text.toString().trim())
                ) {
                    binding.tvEmailError.text = getString(R.string.enter_valid_email)
                    binding.tvEmailError.setVisibility(View.VISIBLE)
                    binding.tvEmailError.shake()
                    return@setOnClickListener
                }
            }
            // Mobile validation (only if mobile field is visible)
            else if (loginType == 1 && mobileVisible && TextUtils.isEmpty(binding.etMobile.text.toString())) {
                binding.tvMobileError.text = getString(R.string.enter_valid_mobile)
                binding.tvMobileError.setVisibility(View.VISIBLE)
                binding.tvMobileError.shake()
                return@setOnClickListener
            }

            val orgCountryCode = countryISO?.replace("+", "")
            val selectedCountryCode = binding.tvCountryCode.text.toString().replace("+", "")

            // The mobile check runs only when binding.etMobile has text and the org country code equals
            // the one shown in binding.tvCountryCode, both compared without "+". With any other country, or an
            // empty binding.etMobile, the regex check is skipped and the form is submitted directly.
            if (!TextUtils.isEmpty(binding.etMobile.text.toString()) && orgCountryCode == selectedCountryCode) {
                // For loginType 0 the value validated is mobileOrEmail, not etMobile, even though
                // the gate above tests that etMobile is non-empty. After a pass, isLoginTypeZero
                // submits directly, required verification opens OTP, and otherwise the form is
                // submitted.
                if (isValidMobile(if (loginType == 0) mobileOrEmail else binding.etMobile.text.toString(), regex)) {
                    if (isLoginTypeZero) submitSignUp()
                    else if (isMobileVerificationRequired == AppConstants.YesNo.YES.value) openOtpLogin()
                    else submitSignUp()
                } else {
                    binding.tvMobileError.text = getString(R.string.invalid_mobile_info)
                    binding.tvMobileError.setVisibility(View.VISIBLE)
                    binding.tvMobileError.shake()
                }
            } else {
                submitSignUp()
            }
        }
        // The button starts disabled, and only the text watchers enable it again through
        // updateContinueButton.
        binding.bContinue.isEnabled = false

        // selectedCountry may be null here, and the picker then marks no country. It is set only
        // by findSelectedCountry or by a previous pick.
        binding.tvCountryCode.setOnClickListener { v ->
            CountryPickerDialog(
                this@SignUpActivityV2,
                selectedCountry,
                countries ?: ArrayList(),
                this
            ).apply {
                setUp()
                show()
            }
        }
        // The watchers must be added before prefillFields runs below. Its setText calls then fire
        // afterTextChanged, so a fully prefilled form enables the button.
        binding.etName.addTextChangedListener(NameTextWatcher(binding, this@SignUpActivityV2))

        binding.etEmail.addTextChangedListener(EmailTextWatcher(binding, this@SignUpActivityV2))

        binding.etMobile.addTextChangedListener(MobileTextWatcher(binding, this@SignUpActivityV2))

        // selectedCountry is resolved from countryCodeParam before the fields are prefilled.
        selectedCountry = findSelectedCountry()
        prefillFields()
    }

    /**
     * A student triggers the APP_LAUNCH and new_user_registered events and then opens
     * StudentHomeActivity. Otherwise LoginLandingActivity opens when shouldShowLoginLanding is
     * true, and HomeActivity in all remaining cases. The target replaces the whole task.
     */
    private fun navigateAfterSignUp() {
        val intent = when {
            viewModel.isStudent() -> {
                viewModel.trackActionEvent(ActionEvent.APP_LAUNCH.eventId, null, null, null, null)
                AnalyticsTracker.trackEvent(
                    this@SignUpActivityV2,
                    "new_user_registered",
                    null
                )
                Intent(this, StudentHomeActivity::class.java)
            }

            viewModel.shouldShowLoginLanding() -> Intent(
                this,
                LoginLandingActivity::class.java
            )

            else -> Intent(this, HomeActivity::class.java)
        }.apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Inside apply, intent resolves to this activity's launch intent, so an
            // OPEN_TRIAL_CLASS_REQUEST parcelable it carries is forwarded to the next screen.
            if (intent.hasExtra("OPEN_TRIAL_CLASS_REQUEST")) {
                val model: Parcelable? =
                    intent.getParcelableExtra("OPEN_TRIAL_CLASS_REQUEST")
                putExtra("OPEN_TRIAL_CLASS_REQUEST", model)
            }
        }

        startActivity(intent)

        // The user id, type and org id are read from the repository after the sign-up succeeded.
        AnalyticsTracker.identify(
            viewModel.repository().getUserId(),
            viewModel.repository().getUserType(),
            viewModel.repository().getOrgId(),
            this@SignUpActivityV2
        )

         // signup_source is TRUECALLER whenever a TrueProfile was received and DEFAULT otherwise.
         // The same map goes with both the signed_up and logged_in events.
         val signAttributes = HashMap<String, Any>().apply {
             if (trueProfile != null) {
                 put("signup_source",
                     AppConstants.SignupSource.TRUECALLER.value)
             } else {
                 put("signup_source",
                     AppConstants.SignupSource.DEFAULT.value)
             }
         }
        // Track Signed Up
        AnalyticsTracker.track(
            "signed_up", signAttributes, this@SignUpActivityV2
        )

        // Track Logged In
        AnalyticsTracker.track(
            "logged_in", signAttributes, this@SignUpActivityV2
        )
        // The next screen has already been started in a new cleared task, so finishing here leaves
        // nothing behind.
        finish()
    }

    // Hides the name error and re-evaluates the continue button
    private class NameTextWatcher(
        private val binding: ActivitySignupV2Binding,
        private val activity: SignUpActivityV2
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        /**
         * Any edit, including the setText calls in prefillFields, hides the error and recomputes
         * the button state.
         */
        override fun afterTextChanged(s: Editable?) {
            binding.tvNameError.visibility = View.GONE
            activity.updateContinueButton()
        }
    }

    // Hides the email error and re-evaluates the continue button
    private class EmailTextWatcher(
        private val binding: ActivitySignupV2Binding,
        private val activity: SignUpActivityV2
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            binding.tvEmailError.visibility = View.GONE
            activity.updateContinueButton()
        }
    }

    // Hides the mobile error and re-evaluates the continue button
    private class MobileTextWatcher(
        private val binding: ActivitySignupV2Binding,
        private val activity: SignUpActivityV2
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        /**
         * Changing country clears etMobile, which also lands here and disables the button until a
         * mobile is entered again for loginType 1.
         */
        override fun afterTextChanged(s: Editable?) {
            binding.tvMobileError.visibility = View.GONE
            activity.updateContinueButton()
        }
    }
}
