/*
 * Sign-in screen fragment that serves as the SignInView for a SignInPresenterImpl, which it
 * creates in onCreate and starts in onViewCreated once the view is inflated and loginOption has
 * been read from the cached concept. The host activity, or failing that the parent fragment, must
 * implement Listener; it receives loading, dialog, analytics, animation, session and result calls.
 * Depending on loginOption, the screen shows either a username field or a phone field with a
 * dial-code spinner that limits the number's length. Social buttons follow the concept's
 * socialLoginOption string, and the typed username is written to AppCache on pause while the user
 * is not logged in.
 */
package com.ixravel.auth.views

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.constraintlayout.widget.ConstraintLayout
import app.auth.SignInPresenter
import app.auth.SignInPresenterImpl
import app.auth.SignInView
import app.auth2.AuthClickListener
import app.auth2.CountryAdapter
import app.auth2.MultiEditorActionListener
import app.auth2.PasswordVisibilityClickListener
import base.AnimatableHost
import base.BaseFragment
import base.DialogHost
import base.LoadingHost
import base.MetricsHost
import app.bindings.AuthBinding
import app.cache.AppCache
import app.cache.AuthState
import app.cache.LanguageManager
import cache.formatPhoneNumber
import com.daimajia.androidanimations.library.Techniques
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixravel.solosdk.api.models.objects.AllowedCountries
import com.ixravel.solosdk.api.models.objects.LoginOption

class SignInFragment : BaseFragment(), SignInView {

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Assigned in onAttach and cleared in onDestroy; the many listener!! calls throw if they run
     * outside that window.
     */
    @JvmField var listener: Listener? = null
    lateinit var binding: AuthBinding
    /**
     * Built in onCreate and replaceable through setPresenter; each forgot-password dialog is
     * handed this same instance.
     */
    @JvmField var presenter: SignInPresenter? = null
    /**
     * With retainInstance set, this stays false for the rest of the instance's life, so the
     * entrance animation plays once per instance.
     */
    @JvmField var firstResume = true
    /**
     * Holds the most recently opened dialog so showPhoneError can dismiss it and showInfo can
     * reset its message.
     */
    @JvmField var forgotPasswordDialog: ForgotPasswordDialogFragment? = null

    /**
     * Set in onViewCreated; onResume, setupViews and setupTranslations read it and throw if they
     * run before that. Any value other than EMAIL selects the phone field.
     */
    lateinit var loginOption: LoginOption
    @JvmField var loginEnabled = true

    val allowedCountries = ArrayList<AllowedCountries>()
    @JvmField var dialCode = ""
    /**
     * -1 means no country chosen yet; setupViews moves it to 0 when at least one country is
     * allowed.
     */
    @JvmField var selectedCountryIndex = -1

    interface Listener : DialogHost, LoadingHost, MetricsHost, AnimatableHost {
        fun onSignInCancelled()
        fun onGuestError(error: String)
        fun startPhoneVerification(phoneNumber: String, dialCode: String, countryIndex: Int)
        fun showSignInResult(
            registered: Boolean,
            customerId: String,
            email: String,
            password: String,
            phoneNumber: String
        )

        fun onLoginComplete()
        fun saveSession(customerId: String, username: String, password: String)
        fun showInfo(translationKey: String)
    }

    // region Lifecycle

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context that implements Listener wins over the parent fragment; if neither does,
        // listener stays null.
        listener = if (context is Listener) context else parentFragment as? Listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the fields across configuration changes, so dialCode, selectedCountryIndex and
        // firstResume survive while the view is inflated again.
        retainInstance = true
        presenter = SignInPresenterImpl(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AuthBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before presenter.start() so any view callback reached from start finds it
        // initialized.
        loginOption = AppCache.getInstance().concept.loginOption
        presenter!!.start()
    }

    override fun onPause() {
        super.onPause()
        if (!AuthState.instance.isLoggedIn()) {
            // Whichever field is visible is saved, so phone logins store the phone text and email
            // logins the username text.
            val input =
                if (binding.usernameContainer.visibility == View.VISIBLE) binding.username else binding.phoneNumber
            AppCache.getInstance().setSigninUsername(input.text.toString())
        }
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false

            binding.usernameLabel.visibility = View.VISIBLE
            if (loginOption != LoginOption.EMAIL) {
                binding.phoneNumberContainer.visibility = View.VISIBLE
                binding.usernameContainer.visibility = View.GONE
            } else {
                binding.usernameContainer.visibility = View.VISIBLE
                binding.phoneNumberContainer.visibility = View.GONE
            }

            listener!!.apply {
                // Every element uses the same last argument and technique; the rising delays
                // stagger them from top to bottom: label 300, field 350, password 400 and 450,
                // sign-in 500, forgot 550, divider 600, guest 650, Google 700, language 800.
                val h = 8
                val t = Techniques.SlideInUp
                animateSpringView(t, 300, binding.usernameLabel, h)
                animateSpringView(
                    t,
                    350,
                    if (loginOption != LoginOption.EMAIL) binding.phoneNumberContainer else binding.usernameContainer,
                    h
                )
                animateSpringView(t, 400, binding.passwordLabel, h)
                animateSpringView(t, 450, binding.passwordContainer, h)
                animateSpringView(t, 500, binding.signIn, h)
                animateSpringView(t, 550, binding.forgotPassword, h)
                animateSpringView(t, 800, (binding.language.languageContainer as ConstraintLayout), h)

                val option = AppCache.getInstance().concept.socialLoginOption
                // An empty option or exactly "apple" hides the divider and both buttons. Otherwise
                // each button animates only if its token appears, so "google" animates the divider
                // and Google and hides guest.
                if (option.isNotEmpty() && option != "apple") {
                    animateSpringView(t, 600, binding.or, h)
                    if (option.contains("solo-guest")) animateSpringView(
                        t,
                        650,
                        binding.guest,
                        h
                    ) else binding.guest.visibility = View.GONE
                    if (option.contains("google")) animateSpringView(
                        t,
                        700,
                        binding.google,
                        h
                    ) else binding.google.visibility = View.GONE
                } else {
                    binding.or.visibility = View.GONE
                    binding.google.visibility = View.GONE
                    binding.guest.visibility = View.GONE
                }
            }
        }
    }

    override fun onDestroy() {
        listener = null
        super.onDestroy()
    }

    // endregion

    // region SignInView

    override fun setPresenter(presenter: SignInPresenter) {
        this.presenter = presenter
    }

    override fun setupViews() {
        // Matches the whole string: "" hides all three views, "apple" hides only the divider, and
        // any other value shows the divider plus each button whose token it contains. Views not
        // set here keep their layout visibility.
        when (val socialLoginOption = AppCache.getInstance().concept.socialLoginOption) {
            "" -> {
                binding.or.visibility = View.GONE
                binding.google.visibility = View.GONE
                binding.guest.visibility = View.GONE
            }

            "apple" -> {
                binding.or.visibility = View.GONE
                if (socialLoginOption.contains("solo-guest")) binding.guest.visibility =
                    View.VISIBLE
                if (socialLoginOption.contains("google")) binding.google.visibility =
                    View.VISIBLE
            }

            else -> {
                binding.or.visibility = View.VISIBLE
                if (socialLoginOption.contains("solo-guest")) binding.guest.visibility =
                    View.VISIBLE
                if (socialLoginOption.contains("google")) binding.google.visibility =
                    View.VISIBLE
            }
        }

        if (loginOption != LoginOption.EMAIL) {
            binding.phoneNumberContainer.visibility = View.VISIBLE
            binding.usernameContainer.visibility = View.GONE
            // The saved username is restored into whichever field is shown.
            binding.phoneNumber.setText(
                AppCache.getInstance().sharedPreferences.getString("SigninUsername", "")
            )
        } else {
            binding.usernameContainer.visibility = View.VISIBLE
            binding.phoneNumberContainer.visibility = View.GONE
            binding.username.setText(
                AppCache.getInstance().sharedPreferences.getString("SigninUsername", "")
            )
        }

        // A single dialing code cannot be changed, so the prefix is shown as plain text
        if (AppCache.getInstance().concept.allowedCountries.size == 1) {
            binding.phoneNumberPrefix.background = null
            binding.phoneNumberPrefix.isEnabled = false
        }

        // Cleared first, so the adapter's list holds one copy of the concept's countries each
        // time setupViews runs on this retained instance.
        allowedCountries.clear()
        allowedCountries.addAll(AppCache.getInstance().concept.allowedCountries)

        // Only filled while still empty, so a code the user picked earlier on this retained
        // instance is kept.
        if (dialCode.isEmpty() && allowedCountries.isNotEmpty())
            // Only read when the concept has at least one allowed country; an empty list leaves
            // dialCode empty.
            dialCode = allowedCountries[0].dialCode

        if (selectedCountryIndex == -1 && allowedCountries.isNotEmpty())
            selectedCountryIndex = 0

        binding.phoneNumberPrefix.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View,
                position: Int,
                id: Long
            ) {
                // Positions index allowedCountries, the same list the adapter was given, so they
                // line up.
                dialCode = allowedCountries[position].dialCode
                selectedCountryIndex = position
                // The limit is 13 minus the dial code's digits. For example, "+44" leaves "44",
                // giving 11 characters. LengthFilter counts every character in the field,
                // including any that formatPhoneNumber inserts.
                binding.phoneNumber.filters = arrayOf(InputFilter.LengthFilter(13 - dialCode.replace("+", "").length))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        val adapter = CountryAdapter(requireContext(), allowedCountries)

        binding.phoneNumberPrefix.adapter = adapter

        // Starts from the default or retained dialCode; an empty dialCode allows 13 characters.
        binding.phoneNumber.filters = arrayOf(
            InputFilter.LengthFilter(
                13 - dialCode.replace("+", "").length
            )
        )

        val phoneTextWatcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // Reformat the number without re-triggering this watcher
                binding.phoneNumber.removeTextChangedListener(this)
                binding.phoneNumber.setText(binding.phoneNumber.text.toString().formatPhoneNumber())
                // The caret goes to the end using the length of the field's current text, so it
                // tracks the reformatted text.
                binding.phoneNumber.setSelection(binding.phoneNumber.text.length)
                binding.phoneNumber.addTextChangedListener(this)
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        }

        val passwordTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // Same detach, set, reattach pattern as the phone watcher. The text is set to
                // itself and the caret goes to the end, using the edited text's length, which
                // matches because the content is unchanged.
                binding.password.removeTextChangedListener(this)
                binding.password.setText(binding.password.text.toString())
                binding.password.setSelection(editable.length)
                binding.password.addTextChangedListener(this)
            }

            // The container and the visibility toggle are shown only while the password is
            // non-empty.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                binding.linearLayout2.visibility = if (charSequence.isNotEmpty()) View.VISIBLE else View.GONE
                binding.ivHidePassword.visibility = if (charSequence.isEmpty()) View.GONE else View.VISIBLE
            }
        }

        binding.phoneNumber.addTextChangedListener(phoneTextWatcher)
        binding.password.addTextChangedListener(passwordTextWatcher)

        // The editor action, the toggle, sign-in, guest and Google each get a listener object
        // holding this fragment and an index. Sign-in and Google share AuthClickListener (0 and
        // 1), and the toggle and guest share PasswordVisibilityClickListener (0 and 1).
        binding.password.setOnEditorActionListener(
            MultiEditorActionListener(
                this,
                0
            )
        )

        binding.ivHidePassword.setOnClickListener(
            PasswordVisibilityClickListener(
                this,
                0
            )
        )

        binding.signIn.setOnClickListener(
            AuthClickListener(
                this,
                0
            )
        )

        binding.forgotPassword.setOnClickListener { _ ->
            listener?.analyticsEvent(
                "Sign In",
                "Action",
                "Forgot Password",
                1.0
            )
            // Each tap builds a new dialog that shares this presenter, and the field is
            // overwritten with it.
            val dialog = ForgotPasswordDialogFragment()
            dialog.presenter = presenter
            forgotPasswordDialog = dialog
            dialog.show(childFragmentManager, "ForgotPasswordDialogFragment")
        }
        binding.guest.setOnClickListener(
            PasswordVisibilityClickListener(
                this,
                1
            )
        )
        binding.google.setOnClickListener(
            AuthClickListener(
                this,
                1
            )
        )
        // Position 1 marks the alternate language, matching the check in the position listener
        // below.
        binding.language.quinary.setPosition(if (LanguageManager.getInstance().isAlternateLanguage()) 1 else 0, true)
        binding.language.quinary.setOnPositionChangedListener { _ ->
            binding.language.quinary.apply {
                listener?.analyticsEvent(
                    "Sign In",
                    "Setting",
                    "Change Language",
                    1.0
                )
                // Inside apply, position is the switch's own property, so 1 selects the concept's
                // secondary language.
                setLanguage(position == 1)
            }
        }

        binding.username.requestFocus()
    }

    /**
     * Delegates to the host and throws if the fragment is detached.
     */
    override fun hideProgress() = listener!!.hideLoading()

    override fun showUsernameError(error: String) {
        // An empty string hides the phone number error view; any other text is shown there.
        if (error.isEmpty()) binding.phoneNumberError.visibility = View.GONE
        else {
            binding.phoneNumberError.text = error
            binding.phoneNumberError.visibility = View.VISIBLE
        }
    }

    override fun showPasswordError(error: String) {
    }

    override fun showEmailError(error: String) {
        // Non-empty text goes into the password error view and also closes the host's dialogs.
        if (error.isEmpty()) binding.passwordError.visibility = View.GONE
        else {
            binding.passwordError.text = error
            binding.passwordError.visibility = View.VISIBLE
            listener!!.dismissDialogs()
        }
    }

    override fun showPhoneError(success: String) {
        // Closes any open forgot-password dialog and the host's dialogs before showing the message
        // in an alert whose first argument is empty.
        forgotPasswordDialog?.dismiss()

        listener!!.apply {
            dismissDialogs()
            showAlertDialog(
                "", success
            )
        }
    }

    override fun showCodeError(error: String) {
        if (error.isEmpty()) {
            // The binding check lets this run before onCreateView has inflated the layout. In that
            // case only dismissDialogs has an effect.
            if (::binding.isInitialized) binding.usernameError.visibility = View.GONE
        } else {
            if (::binding.isInitialized) {
                binding.usernameError.text = error
                binding.usernameError.visibility = View.VISIBLE
            }
            listener!!.dismissDialogs()
        }
    }

    override fun openLink(error: String) {
    }

    override fun setupFonts() {

    }

    override fun setupTranslations() {
        // The label follows loginOption: EMAIL gets the username text, and every other option gets
        // the phone text.
        when (loginOption) {
            LoginOption.EMAIL -> {
                binding.usernameLabel.text =
                    AppCache.getInstance().getTranslation("username_caps", "USERNAME")
            }

            else -> {
                binding.usernameLabel.text =
                    AppCache.getInstance().getTranslation("phone_number", "PHONE NUMBER")
            }
        }

        // Hints are lowercased and then capitalized, so "ENTER PHONE NUMBER" becomes "Enter phone
        // number".
        binding.phoneNumber.hint = AppCache.getInstance()
            .getTranslation(
                "enter_phone_number_caps",
                "ENTER PHONE NUMBER"
            )
            .lowercase()
            .replaceFirstChar { it.titlecase() }


        binding.username.hint = AppCache.getInstance()
            .getTranslation(
                "enter_mobile_or_email_address",
                "enter_mobile_or_email_address"
            )
            .lowercase()
            .replaceFirstChar { it.titlecase() }

        binding.phoneNumberLabel.setText(AppCache.getInstance().getTranslation("phone_number"))
        binding.passwordLabel.setText(AppCache.getInstance().getTranslation("password"))

        binding.password.hint = AppCache.getInstance()
            .getTranslation(
                "please_type_your_password_here",
                "Please type your password here"
            )
            .lowercase()
            .replaceFirstChar { it.titlecase() }

        binding.signIn.setText(AppCache.getInstance().getTranslation("sign_in"))

        binding.forgotPassword.setText(AppCache.getInstance().getTranslation("forgot_password"))
        binding.or.setText(AppCache.getInstance().getTranslation("or"))

        binding.guest.setText(AppCache.getInstance().getTranslation("sign_in_as_guest", "SIGN IN AS GUEST"))
        binding.tvGoogle.setText(AppCache.getInstance().getTranslation("sign_in_with_google", "Sign in with Google"))
    }

    override fun showInfo(error: String) {
        // Resets the open dialog's info with an empty string before passing the message to the
        // host.
        forgotPasswordDialog?.showInfo("")
        listener!!.showInfo(error)
    }

    override fun showSignInResult(
        successful: Boolean,
        customerId: String,
        email: String,
        password: String,
        phoneNumber: String
    ) {
        listener!!.showSignInResult(successful, customerId, email, password, phoneNumber)
    }

    override fun navigateHome(customerId: String?) {
        requireContext().let {
            // A null or empty argument falls back to the id of AuthState's current customer.
            val uid = if (customerId.isNullOrEmpty()) AuthState.instance.currentCustomer().id else customerId
            // Only logs a Firebase "sign_in" event carrying customer_id; no screen change happens
            // here.
            FirebaseAnalytics.getInstance(it).logEvent("sign_in", Bundle().apply {
                putString("customer_id", uid)
            })
        }
    }

    override fun saveSession(customerId: String, email: String, password: String) {
        listener!!.saveSession(customerId, email, password)
    }

    override fun logEvent(
        name: String?,
        attributes: HashMap<String, String>?,
        label: String?,
        value: Double
    ) {
        // Only the attributes are passed through. The name, label and value arguments are replaced
        // by "Login", "" and 0.0.
        listener!!.logEventAttributesMetric("Login", attributes, "", 0.0)
    }

    // endregion

    // The language switch: position 1 is the concept's second language, 0 its first.
    private fun setLanguage(alternate: Boolean) {
        val concept = AppCache.getInstance().concept
        // Null becomes "", and the first two characters are lowercased, so "en-US" gives "en". The
        // host is called only when the code is non-empty and differs from LanguageManager's
        // current language.
        val code = (if (alternate) concept.secondaryLanguage else concept.primaryLanguage).orEmpty().take(2).lowercase()
        if (code.isNotEmpty() && code != LanguageManager.getInstance().getLanguage()) listener?.onGuestError(code)
    }
}
