/*
 * Hosts the two-tab auth pager and routes every sign-in outcome to the right screen.
 * SignInPresenterImpl is created in onCreate and answers through the SignInView methods here,
 * which either forward errors to the current pager page, show dialogs through the host
 * BaseActivity, or open VerifyCodeDialogFragment. Facebook results reach onSuccess via the
 * callbackManager, which fetches the email and passes it to the presenter. Google and SMS-consent
 * results come back through launchers registered at construction. Before a verification dialog
 * opens, an SMS consent receiver is registered so a received code can prefill it; leaving always
 * goes through navigateToHostActivity.
 */
package com.ixravel.auth.views

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentResults
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager

import app.AppHelper
import app.auth.SignInPresenter
import app.auth.SignInPresenterImpl
import app.auth.SignInView
import app.auth.AuthPagerAdapter
import app.auth2.AuthFragmentArgs
import app.cache.AppCache
import app.cache.AuthState
import app.cache.LanguageManager
import api.ApiLocale
import databinding.FragmentAuthBinding
import ext.applyType

import auth.phone.SmsRetrieverReceiver

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.LoggingBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.firebase.installations.FirebaseInstallations
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import com.daimajia.androidanimations.library.Techniques
import com.foodbasics.hamburgini.R
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixravel.base.BaseActivity
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import com.ixravel.verification.views.VerifyCodeDialogFragment

import base.BaseFragment



import org.json.JSONException
import org.json.JSONObject

import java.util.HashMap
import java.util.Locale

/**
 * Every dialog, logging and animation helper casts the activity to BaseActivity, so this fragment
 * must be hosted by a BaseActivity subclass.
 */
class AuthFragment : BaseFragment(), SignInView, FacebookCallback<LoginResult>, SignInFragment.Listener {

    private lateinit var binding: FragmentAuthBinding
    /**
     * Assigned in onCreate, and can be replaced through setPresenter; both launcher callbacks
     * dereference it, so results must not arrive before onCreate.
     */
    private lateinit var authPresenter: SignInPresenter
    private var pagerAdapter: AuthPagerAdapter? = null
    private var googleSignInClient: GoogleSignInClient? = null
    private var verifyCodeDialog: VerifyCodeDialogFragment? = null
    private var smsReceiver: SmsRetrieverReceiver? = null
    private val authViewModel by navArgs<AuthFragmentArgs>()
    /**
     * Seeded from the signIn nav argument in onCreate and consumed once by setupViews, which then
     * sets it to false.
     */
    private var showLoginTab = true
    /**
     * Registered with LoginManager in onViewCreated, so Facebook login results come back to
     * onSuccess, onCancel and onError here.
     */
    private var callbackManager = CallbackManager.Factory.create()
    private var googleSignInLauncher: ActivityResultLauncher<Intent>?
    private var smsConsentLauncher: ActivityResultLauncher<Intent>?

    override fun setupTranslations() {
    }

    override fun setupFonts() {
    }

    /**
     * Activity-result launchers have to be registered before the fragment is created, so both are
     * set up in the initializer; each forwards resultCode and data to the presenter.
     */
    init {
        googleSignInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            authPresenter.onGoogleResult(
                result.resultCode,
                result.data
            )
        }

        // SMS Retriever Consent Launcher
        smsConsentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            authPresenter.onSmsConsentResult(
                result.resultCode,
                result.data
            )
        }
    }

    companion object {

        // Index of the first tab.
        const val DEFAULT_TAB_INDEX = 0

        /**
         * Packs the history, account, elvetro and checkout nav arguments into one bundle for
         * FragmentResults.b, then pops this destination. Only navigateToHostActivity calls it,
         * when the host is MainActivity or NavigationActivity.
         */
        fun navigateToHomeFlow(fragment: AuthFragment) {
            FragmentResults.b(
                fragment,
                bundleOf(
                    "history" to fragment.authViewModel.history,
                    "account" to fragment.authViewModel.account,
                    "elvetro" to fragment.authViewModel.elvetro,
                    "checkout" to fragment.authViewModel.checkout
                )
            )
            NavHostFragment.findNavController(fragment).popBackStack()
        }
    }

    override fun setPresenter(presenter: SignInPresenter) {
        this.authPresenter = presenter
    }

    /**
     * The adapter is attached before setupWithViewPager, so the tabs are built from the adapter's
     * pages.
     */
    override fun setupViews() {

        animateSpringView(Techniques.SlideInUp, 250, binding.tabLayout, 8)

        // Setup an ViewPagerAdapter
        pagerAdapter = AuthPagerAdapter(childFragmentManager)
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // signIn=true selects index 0; signIn=false selects index 1.
        binding.viewPager.currentItem = if (!showLoginTab) DEFAULT_TAB_INDEX + 1 else DEFAULT_TAB_INDEX
        // Cleared after first use, so any later setupViews call selects index 1 whatever the
        // original argument.
        showLoginTab = false

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Each page selection asks the adapter to refresh its pages.
                pagerAdapter!!.notifyDataSetChanged()
            }
        })

        binding.close.setOnClickListener { navigateToHostActivity() }
    }

    /**
     * First registers a FragmentResults.c listener; when it fires, it calls FragmentResults.a and
     * leaves the auth flow only if AuthState reports a logged-in user.
     */
    override fun onSignInCancelled() {
        FragmentResults.c(this) { resultKey, bundle ->
            FragmentResults.a(this@AuthFragment)
            if (AuthState.instance.isLoggedIn()) navigateToHostActivity()
        }
        val navController = NavHostFragment.findNavController(this@AuthFragment)
        val authFromCheckout = authViewModel.checkout
        // The guest action is looked up on the current destination, and its target must also exist
        // in the enclosing graph before navigating.
        val graph = navController.currentDestination
        val destination = graph?.getAction(R.id.action_auth_to_guest)
        val destinationId = destination?.destinationId ?: 0
        // Uses the destination itself when it is a NavGraph, otherwise its parent graph.
        val localGraph = (graph as? NavGraph) ?: graph?.parent
        // A missing action gives a null destination, and an id of 0 counts as absent; either case
        // skips the navigation and leaves the user here.
        val isDestinationInGraph = destination != null && destinationId != 0 && (localGraph?.findNode(destinationId) != null)
        if (isDestinationInGraph) {
            val args = bundleOf(
                "checkout" to authFromCheckout,
            )
            navController.navigate(R.id.action_auth_to_guest, args, null)
        }
    }

    /**
     * status is used as a language code. For "ar" the event attribute becomes "AR", the resources
     * locale is set to it and the API locale follows isEnglish. The session is then cleared and
     * AuthActivity restarts in place of the current activity.
     */
    override fun onGuestError(status: String) {
        showLoadingDialog()

        val attributes = HashMap<String?, String?>()
        LanguageManager.getInstance().setLanguage(status)
        attributes["ChangeLanguage"] = status.uppercase(Locale.getDefault())
        logEvent("ChangeLanguage", attributes, "", 0.0)

        LanguageManager.getInstance().applyLanguage(context)

        // A fresh Configuration carries only the new locale into updateConfiguration.
        val config = Configuration()
        config.locale = Locale(status)
        resources.updateConfiguration(config, resources.displayMetrics)
        ApiLocale.INSTANCE.setLocale(if (LanguageManager.getInstance().isEnglish()) "en-us" else "ar-sa")

        authPresenter.clearSession()
        activity?.apply {
            this@AuthFragment.startActivity(Intent(this, AuthActivity::class.java))
            this.finish()
        }
    }

    /**
     * The presenter is created here, before any view exists, so onViewCreated can call start on
     * it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        authPresenter = SignInPresenterImpl(this)
        showLoginTab = authViewModel.signIn
        FacebookSdk.setIsDebugEnabled(true)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAuthBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Dialogs are dismissed before presenter.start so that nothing left over from a previous view
     * stays on screen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Ensure there is no dialogs on load
        dismissDialogs()

        binding.tabLayout.setBackgroundResource(R.color.page_background_color)

        authPresenter.start()

        // FACEBOOK
        LoginManager.getInstance().registerCallback(callbackManager, this)

        // GOOGLE
        activity?.apply {
            // An ID token is requested for the server client ID taken from AppHelper, together
            // with the email; onLoginComplete needs the resulting client.
            val builder = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            builder.requestIdToken(AppHelper.getServerClientId(this))
            builder.requestEmail()
            val gso = builder.build()
            googleSignInClient = GoogleSignIn.getClient(this, gso)
        }
    }

    override fun showAlertDialog(title: String, message: String) {
        // The title argument is not passed on; the host always receives an empty title.
        activity?.apply { (this as BaseActivity).showAlertDialog("", message) }
    }

    override fun dismissDialogs() {
        activity?.apply { (this as BaseActivity).dismissDialogs() }
    }

    override fun showLoadingDialog() {
        activity?.apply { (this as BaseActivity).showLoadingDialog() }
    }

    override fun logEvent(eventName: String?, attributes: HashMap<String?, String?>?, methodKey: String?, value: Double) {
        // Forwards the event name and attributes; methodKey and value are replaced by "" and 0.0.
        activity?.apply { (this as BaseActivity).logEventAttributesMetric(eventName, attributes, "", 0.0) }
    }

    override fun logEventAttributesMetric(eventName: String?, attributes: HashMap<String?, String?>?, methodKey: String?, value: Double) {
        // Ignores the given event name and always logs under "Login".
        activity?.apply { (this as BaseActivity).logEventAttributesMetric("Login", attributes, "", 0.0) }
    }

    fun showToast(message: String) {
        dismissDialogs()
        activity?.apply { Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
    }

    /**
     * Runs on Facebook cancellation, and also from loginResultCallback when no email came back;
     * the message is looked up by key from AppCache.
     */
    override fun onCancel() {
        dismissDialogs()
        var facebookError = AppCache.getInstance().translate("facebook_error")
        showToast(facebookError)
    }

    /*
    |--------------------------------------------------------------------------
    | Callbacks from Child Fragments
    |--------------------------------------------------------------------------
    */
    override fun showInfo(message: String) {
        showAlertDialog("", message)
    }

    /**
     * The SMS receiver is started before the dialog is shown, so a code that arrives while the
     * dialog is open can be passed to it.
     */
    override fun showSignInResult(guest: Boolean, customerId: String, email: String, password: String, phoneNumber: String) {

        dismissDialogs()

        startSmsRetrieval()

        val args = Bundle().apply {
            putBoolean("guest", guest)
            putBoolean("order_history", false)
            putBoolean("cart", false)
            putBoolean("order_type", false)
            putBoolean("favorite_home", false)
            putBoolean("favorite_menu_item", false)
            putString("customer_id", customerId)
            putString("email", email)
            putString("password", password)
            putString("phone_number", phoneNumber)
        }

        verifyCodeDialog = VerifyCodeDialogFragment()
        verifyCodeDialog?.arguments = args
        verifyCodeDialog?.show(childFragmentManager, "VerifyCodeDialogFragment")

        // A phone-verification event is logged only when the presenter has a non-empty
        // registration method.
        if (authPresenter.registrationMethod.isNotEmpty()) sendPhoneVerificationCode(authPresenter.registrationMethod)
    }

    override fun showEmailError(error: String) {

        // Errors go to whichever page the pager currently shows; other page types ignore them.
        val view = pagerAdapter?.getItem(binding.viewPager.currentItem) as BaseFragment

        when (view) {
            is SignInFragment -> {
                view.showEmailError(error)
            }
            is RegisterFragment -> {
                view.showEmailError(error)
            }
        }

        // An empty error leaves any loading dialog open; a non-empty one dismisses it.
        if (error.isNotEmpty()) dismissDialogs()
    }

    override fun showPhoneError(error: String) {
        showAlertDialog("", error)
    }

    override fun showPasswordError(error: String) {
        val view = pagerAdapter!!.getItem(binding.viewPager.currentItem) as BaseFragment
        if (view is RegisterFragment) {
            view.showPasswordError(error)
        }
        if (error.isNotEmpty()) dismissDialogs()
    }

    override fun animateSpringView(technique: Techniques, duration: Long, view: View, repeatCount: Int) {
        // repeatCount is ignored; the host always receives 8.
        activity?.apply { (this as BaseActivity).animateSpringView(technique, duration, view, 8) }
    }

    override fun showWarning(error: String) {

        val view = pagerAdapter!!.getItem(binding.viewPager.currentItem) as BaseFragment
        if (view is RegisterFragment) {
            view.showWarning(error)
        } else if (view is SignInFragment) {
            view.showWarning(error)
        }
        if (error.isNotEmpty()) dismissDialogs()
    }

    override fun showCodeError(error: String) {
        (pagerAdapter!!.getItem(binding.viewPager.currentItem) as SignInView).showCodeError(error)
        if (error.isNotEmpty()) dismissDialogs()
    }

    override fun onError(e: FacebookException) {
        dismissDialogs()
        showToast(e.message!!)
    }

    override fun startPhoneVerification(username: String, password: String, token: Int) {
        showLoadingDialog()
        authPresenter.sendVerification(username, password, token)
    }

    /**
     * Only RegisterFragment receives the link; a SignInFragment page gets nothing.
     */
    override fun openLink(error: String) {
        val view = pagerAdapter!!.getItem(binding.viewPager.currentItem) as BaseFragment
        if (view is SignInFragment) {
            view as SignInFragment
        } else if (view is RegisterFragment) {
            view.openLink(error)
        }
        if (error.isNotEmpty()) dismissDialogs()
    }

    /**
     * Closes the verification dialog, clears the cached sign-in username and leaves the auth flow.
     */
    override fun hideProgress() {
        verifyCodeDialog?.dismiss()
        AppCache.getInstance().signinUsername = ""
        dismissDialogs()
        navigateToHostActivity()
    }

    /*
    |--------------------------------------------------------------------------
    | Google + FB auth
    |--------------------------------------------------------------------------
    */
    override fun onLoginComplete() {
        showLoadingDialog()
        val googleSignInClient = googleSignInClient!!
        googleSignInClient.signOut()

        showLoadingDialog()
        val googleSignInIntent = googleSignInClient.signInIntent
        googleSignInLauncher!!.launch(googleSignInIntent)
    }

    /**
     * Asks the Graph API for the email field only, keeping the Facebook user id for the callback.
     */
    override fun onSuccess(loginResult: LoginResult) {
        val accessToken = loginResult.accessToken
        val userId = accessToken.userId
        val request = GraphRequest.newMeRequest(accessToken) { `object`, _ -> loginResultCallback(`object`, userId) }
        val parameters = Bundle()
        parameters.putString("fields", "email")
        request.parameters = parameters
        request.executeAsync()
    }

    /**
     * A null response becomes "" and goes to onCancel. A response without "email" throws
     * JSONException and returns silently, so any loading dialog stays open.
     */
    private fun loginResultCallback(`object`: JSONObject?, userId: String) {
        val email: String
        email = try {
            `object`?.getString("email") ?: ""
        } catch (e: JSONException) {
            return
        }
        if (email != "") {
            authPresenter.sendEmailForFacebookToApi(email, userId)
        } else {
            onCancel()
        }
    }

    // Registers the receiver for the SMS user consent and starts listening for the code
    fun startSmsRetrieval() {

        if (smsReceiver != null) activity?.apply { unregisterReceiver(smsReceiver) }
        smsReceiver = SmsRetrieverReceiver().apply {
            listener = (object : SmsRetrieverReceiver.SmsRetrieverListener {
                override fun onConsentReceived(intent: Intent) {
                    try {
                        // OPEN THE DIALOG TO CALL GOOGLE API
                        smsConsentLauncher?.launch(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }

                override fun onTimeout() {
                }
            })
        }

        activity?.apply {
            // registerReceiver
            val intentFilter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
            registerReceiver(smsReceiver, intentFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null)

            // startSmsUserConsent
            val client = SmsRetriever.getClient(this)
            val task = client.startSmsUserConsent(null)

            // Listen for success or failure
            task.addOnSuccessListener { aVoid: Void? -> }
            task.addOnFailureListener { }
        }
    }

    /**
     * Repeats the receiver setup of startSmsRetrieval inline, then opens the verification dialog
     * as a non-guest with an empty phone number.
     */
    override fun saveSession(customerId: String, email: String, password: String) {

        dismissDialogs()

        if (smsReceiver != null) activity?.apply { unregisterReceiver(smsReceiver) }
        smsReceiver = SmsRetrieverReceiver().apply {
            listener = (object : SmsRetrieverReceiver.SmsRetrieverListener {
                override fun onConsentReceived(intent: Intent) {
                    try {
                        // OPEN THE DIALOG TO CALL GOOGLE API
                        smsConsentLauncher?.launch(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }

                override fun onTimeout() {
                }
            })
        }

        activity?.apply {
            // registerReceiver
            val intentFilter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
            registerReceiver(smsReceiver, intentFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null)

            // startSmsUserConsent
            val client = SmsRetriever.getClient(this)
            val task = client.startSmsUserConsent(null)

            // Listen for success or failure
            task.addOnSuccessListener { aVoid: Void? -> }
            task.addOnFailureListener { }
        }

        val args = Bundle().apply {
            putBoolean("guest", false)
            putBoolean("order_history", false)
            putBoolean("cart", false)
            putBoolean("order_type", false)
            putBoolean("favorite_home", false)
            putBoolean("favorite_menu_item", false)
            putString("customer_id", customerId)
            putString("email", email)
            putString("password", password)
            putString("phone_number", "")
        }

        verifyCodeDialog = VerifyCodeDialogFragment()
        verifyCodeDialog?.arguments = args
        verifyCodeDialog?.show(childFragmentManager, "VerifyCodeDialogFragment")

        if (authPresenter.registrationMethod.isNotEmpty()) sendPhoneVerificationCode(authPresenter.registrationMethod)
    }

    /**
     * Unregisters the receiver and drops both launchers so their callbacks no longer reach this
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (smsReceiver != null) activity?.apply { unregisterReceiver(smsReceiver) }
        smsConsentLauncher = null
        googleSignInLauncher = null
    }

    /**
     * Tries the three host types in turn through applyType: the two main hosts return a result and
     * pop, while AuthActivity is finished.
     */
    fun navigateToHostActivity() {

        activity.applyType<MainActivity> { navigateToHomeFlow(this@AuthFragment) }
        activity.applyType<NavigationActivity> { navigateToHomeFlow(this@AuthFragment) }
        activity.applyType<AuthActivity> { it.finish() }
    }

    /**
     * Logs sign_in with the given id, or with the stored customer's id when the argument is null
     * or empty; it does not navigate.
     */
    override fun navigateHome(customerId: String?) {

        requireContext().apply {
            val bundle = bundleOf(Pair("customer_id", if (customerId.isNullOrEmpty()) AuthState.instance.getCustomer().id else customerId))
            FirebaseAnalytics.getInstance(this).logEvent("sign_in", bundle)
        }
    }

    /**
     * The event is logged once the Firebase installation-id task completes, whether it succeeds or
     * fails; number must be non-null, and callers pass the presenter's non-empty
     * registrationMethod.
     */
    private fun sendPhoneVerificationCode(
        number: String?
    )  {
        val context = requireContext()
        val dialCode = number!!
        val instance = FirebaseInstallations.getInstance()
        instance.id.addOnCompleteListener { FirebaseAnalytics.getInstance(context).logEvent("phone_verification_request", Bundle().apply { putString("dial_code", dialCode) }) }
    }

    // The register page's form (RegisterFragment), the end of a sign-in its pages report, and a
    // code read from a shared SMS.
    fun register(fullName: String, phone: String, email: String, password: String, countryIndex: Int) {
        showLoadingDialog()
        authPresenter.register(fullName, phone, email, password, countryIndex)
    }

    /**
     * Delegates to hideProgress, so hiding the loading state also closes the verification dialog
     * and leaves the auth flow.
     */
    override fun hideLoading() = hideProgress()

    override fun onSmsCodeReceived(code: String) {
        // The code is ignored when no verification dialog has been created.
        verifyCodeDialog?.prefillOtp(code)
    }
}
