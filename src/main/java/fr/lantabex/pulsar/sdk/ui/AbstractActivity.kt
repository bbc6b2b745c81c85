package fr.lantabex.pulsar.sdk.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.annotation.MenuRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.datasource.ecr.OverlayProtector
import fr.lantabex.pulsar.sdk.datasource.keepalive.KeepAliveEvent
import fr.lantabex.pulsar.sdk.datasource.keepalive.KeepAliveManager
import fr.lantabex.pulsar.sdk.datasource.keepalive.KeepAliveState
import fr.lantabex.pulsar.sdk.datasource.keepalive.OnSessionTimeOutListener
import fr.lantabex.pulsar.sdk.ui.controller.AndroidUserPreferencesWrapper
import fr.lantabex.pulsar.sdk.ui.controller.isModalActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.AuthenticationParameters
import fr.lantabex.pulsar.sdk.ui.controller.navigation.SecurPassNavigationProvider
import fr.lantabex.pulsar.sdk.ui.controller.navigation.UserLoginInfo
import fr.lantabex.pulsar.sdk.ui.controller.navigation.navigateToAuthent
import fr.lantabex.pulsar.sdk.ui.controller.navigation.openLoginDefault
import fr.lantabex.pulsar.sdk.ui.controller.provider.InformationProvider
import fr.lantabex.pulsar.sdk.ui.deeplink.DeepLink
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationContract
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters
import fr.lantabex.pulsar.sdk.ui.securpass.SecurPassOutbandCache
import fr.lantabex.pulsar.sdk.ui.stepup.SensitiveOperationView
import fr.lantabex.pulsar.sdk.ui.stepup.StepUpContract
import fr.lantabex.pulsar.sdk.ui.stepup.StepUpResult
import fr.lantabex.pulsar.sdk.ui.utils.permissions.PermissionDelegate
import fr.lantabex.pulsar.sdk.ui.utils.permissions.PermissionRequest
import fr.lantabex.pulsar.sdk.ui.utils.theme.ThemeHelper
import fr.lantabex.pulsar.sdk.utils.ProbeManager
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.analytics.performance.ApplicationPerformanceManager
import fr.lantabex.pulsar.sdk.utils.extension.android.clearSecure
import fr.lantabex.pulsar.sdk.utils.extension.android.finishWithoutResult
import fr.lantabex.pulsar.sdk.utils.extension.android.setSecure
import fr.lantabex.pulsar.sdk.utils.extension.rx.plusAssign
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Abstract Activity class to share some behaviors across all Activities of PULSAR.
 *
 * It handles global behaviors such as Keep Alive mechanism and global navigation bindings.
 *
 * **WARNING**: This class should only be used by PULSAR modules.
 */
@Suppress("TooManyFunctions")
abstract class AbstractActivity : AppCompatActivity(), BaseError, SensitiveOperationView {

    /**
     * Id of the container in which the navigation menu is inflated.
     */
    open val containerId: Int = R.id.container

    /**
     * Whether the navigation bindings are enabled.
     * Default is false.
     */
    open val isNavigationEnabled = false

    /**
     * When false, close and back on a task root open the login rather than finishing.
     */
    open val isLoginMandatory = false

    /**
     * Session frame reported to the performance manager when the activity starts. Default is null.
     */
    open val sessionFrame: SessionFrameName? = null

    /**
     * Resource id of the menu to inflate in the toolbar. Default is null, meaning no menu inflation.
     */
    @MenuRes
    open val menuResId: Int? = null

    val tagManager by inject<TagManager>()
    private val navigationContract by inject<NavigationContract>()
    private val keepAliveManager by inject<KeepAliveManager>()
    private val informationProvider by inject<InformationProvider>()
    private val disposables = CompositeDisposable()
    val pulsarConfiguration by inject<PulsarConfiguration>()
    private val securPassNavigationProvider by inject<SecurPassNavigationProvider>()
    private val securPassOutbandCache by inject<SecurPassOutbandCache>()
    private val overlayProtector by inject<OverlayProtector>()
    protected val themeHelper by inject<ThemeHelper>()
    private val userPreferences by inject<AndroidUserPreferencesWrapper>()
    private val performanceManager by inject<ApplicationPerformanceManager>()

    // State
    private var stepUpCompleted = false
    private var isCloseButtonVisible = true

    /**
     * The delegates are built on first use. errorDelegate resolves OnSessionTimeOutListener only
     * at that point.
     */
    @Suppress("LateinitUsage")
    private val permissionDelegate by lazy { PermissionDelegate(this) }
    @Suppress("LateinitUsage")
    private val errorDelegate by lazy { BaseErrorDelegate(this, tagManager, get<OnSessionTimeOutListener>()) }

    /**
     * This defaults to true, which makes onResume clear the secure flag on every resume.
     * Subclasses that set it to false keep the flag unless debug mode or a probe user applies.
     */
    protected open val isProbeOnResume = true

    private val probeManager by inject<ProbeManager>()

    // Receives the result of the authentication flow.
    private val authenticationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleAuthenticationResult(result)
    }

    /**
     * Result launchers must be registered while the activity is being constructed, before it is
     * created. This also resolves pulsarConfiguration at construction time.
     */
    override val stepUpLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(StepUpContract(pulsarConfiguration)) { result ->
            handleStepUpReturn(result)
        }

    /**
     * This is registered recursively in onCreate, so nested fragments also reach it. Each call
     * clears the secure flag again while a probe user is detected.
     */
    private val fragmentLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            super.onFragmentResumed(fm, f)
            if (isProbeRunning()) {
                this@AbstractActivity.clearSecure()
            }
        }
    }

    /**
     * True only for the last activity in its task when login is not mandatory. Finishing it would
     * empty the task, so close and back open the default login instead.
     */
    private fun isRootTaskNeedingLogin() =
        isTaskRoot && !isLoginMandatory

    /**
     * Returning false skips both the REBOOT listener and the login check in onCreate.
     */
    open val isKeepAliveEnabled: Boolean
        get() = true

    /**
     * Debug mode is read from user preferences on each call, so a change applies at the next
     * resume.
     */
    private fun isDebugMode() = userPreferences.getBoolean("IS_MODE_DEBUG")

    private fun isProbeRunning(): Boolean {
        return probeManager.isProbeUser()
    }
    /**
     * Finishes this activity when the keep-alive state is REBOOT. The subscription is held in
     * disposables, which are handled in onDestroy.
     */
    private fun listenToKam() {
        if (isKeepAliveEnabled) {
            disposables += keepAliveManager.state
                .filter { it == KeepAliveState.REBOOT }
                .first(KeepAliveState.REBOOT)
                .subscribe(
                    {
                        Timber.d("Application restarted. Finishing activity $this")
                        finish()
                    },
                    Timber::e
                )
        }
    }

    // region Life cycle

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // Each lifecycle override reports to the instrumentation runtime before calling super. New
        // overrides should keep this order.
        InstrumentationCallbacks.g(this, savedInstanceState)
        super.onCreate(savedInstanceState)

        listenToKam()

        // While keep-alive is on and the user is not authenticated, initContent is not called
        // here. The content is created only later, by onLoginSuccess. On a fresh start the
        // authentication screen is launched for a result. After recreation (savedInstanceState is
        // not null), the default login is opened instead.
        if (isKeepAliveEnabled && !pulsarConfiguration.userParameters.authenticated) {
            if (savedInstanceState == null) {
                val userLoginInfo = UserLoginInfo(pulsarConfiguration.userParameters.userId)
                val intent = intent
                startAuthentication(userLoginInfo, fromDeepLink = DeepLink.isDeepLink(intent), fromUniversalLink = getIntent().getBooleanExtra(
                    "EXTRA_FROM_UNIVERSAL_LINK", false))
            } else {
                openLoginDefault()
            }
        } else {
            initContent(savedInstanceState)
        }

        // Every back press reaches handleBackPressed through this callback, which is tied to this
        // activity's lifecycle.
        onBackPressedDispatcher.addCallback(this) {
            handleBackPressed()
        }

        // Passing true also covers child fragment managers. This is unregistered in onDestroy.
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true)
    }

    @CallSuper
    override fun onStart() {
        InstrumentationCallbacks.o(this)
        super.onStart()

        // The secure flag is set again on start and on pause, while onResume may clear it.
        if (informationProvider.isProviderVerified) {
            this.setSecure()
        }

        // Notify performance manager
        sessionFrame?.let { performanceManager.setSessionFrame(it) }

        if (isNavigationEnabled) {
            navigationContract.inflateMenu(this, containerId)
        }
    }

    @CallSuper
    override fun onPause() {
        InstrumentationCallbacks.j(this)
        super.onPause()

        if (informationProvider.isProviderVerified) {
            this.setSecure()
        }

        // Unbind navigation menu if needed
        if (isNavigationEnabled) {
            navigationContract.unbindNavigation(this)
        }
    }

    @CallSuper
    override fun onResume() {
        InstrumentationCallbacks.m(this)
        super.onResume()

        if (isProbeOnResume || isDebugMode() || isProbeRunning()) {
            this.clearSecure()
        }

        // Bind navigation menu if needed
        if (isNavigationEnabled) {
            navigationContract.bindNavigation(this)
        }

        // Check if an out of band is available and navigate to the out of band screen if needed
        if (isSecurPassOutbandEnabled() && securPassOutbandCache.isAvailable) {
            // This is checked on every resume and only when a subclass enables it. The new-task
            // and clear-top flags reuse an existing out-of-band screen rather than stacking a
            // copy.
            pulsarConfiguration.navigateTo(
                this,
                NavigationKey.SECURPASS_OUTBAND,
                NavigationParameters(flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
        }
    }

    override fun onDestroy() {
        InstrumentationCallbacks.h(this)
        super.onDestroy()

        disposables.dispose()

        supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks)

        // The flag is set by handleStepUpReturn. It is reset before onDismiss so a later
        // destruction does not reopen Secur'Pass again.
        if (stepUpCompleted) {
            stepUpCompleted = false // Reset here for next step up
            onDismiss()
        }
    }

    /**
     * The overlay protector runs each time the window loses focus, never when focus returns.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (!hasFocus) {
            overlayProtector.protect(this)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        InstrumentationCallbacks.f(this, newConfig)
        super.onConfigurationChanged(newConfig)
    }

    override fun onRestart() {
        InstrumentationCallbacks.l(this)
        super.onRestart()
    }

    override fun onStop() {
        InstrumentationCallbacks.r(this)
        super.onStop()
    }

    // endregion

    // region Navigation

    override fun setContentView(layoutResID: Int) {
        if (isNavigationEnabled) {
            // With navigation enabled, the layout is wrapped by the navigation contract before it
            // is set.
            super.setContentView(navigationContract.inflateLayout(this, layoutResID))
        } else {
            super.setContentView(layoutResID)
        }
    }

    override fun setContentView(view: View?) {
        // A view that already has a parent is ignored, and no content is set.
        if (view != null && view.parent == null) {
            if (isNavigationEnabled) {
                super.setContentView(navigationContract.decorateView(this, view))
            } else {
                super.setContentView(view)
            }
        }
    }

    /**
     * Creates the content of this activity.
     */
    internal abstract fun initContent(savedInstanceState: Bundle?)

    // endregion

    // region Menu

    /**
     * @see Activity.onCreateOptionsMenu
     */
    @CallSuper
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // When a menu resource is set, the menu is always shown and super is skipped.
        return menuResId?.let {
            menuInflater.inflate(it, menu)
            menu.findItem(R.id.action_close)?.isVisible = isCloseButtonVisible
            true
        } ?: super.onCreateOptionsMenu(menu)
    }

    /**
     * Shows or hides the close item of the toolbar menu.
     */
    fun showCloseButton(visible: Boolean) {
        isCloseButtonVisible = visible
        invalidateOptionsMenu()
    }

    /**
     * @see Activity.onOptionsItemSelected
     */
    @CallSuper
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_close -> handleCloseAction()
            android.R.id.home -> handleUpAction()
            else -> super.onOptionsItemSelected(item)
        }
    }

    // endregion

    // region Navigation

    fun initNavigationBar(showHome: Boolean = false, showTitle: Boolean = true) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val bar = supportActionBar
        bar?.apply {
            setDisplayHomeAsUpEnabled(showHome)
            setDisplayShowTitleEnabled(showTitle)
            if (showHome) {
                setHomeAsUpIndicator(R.drawable.ic_navigation_up)
            }
        }
    }

    /**
     * Sets up the screen's toolbar (inside its collapsing app bar) as the action bar, with the up arrow.
     */
    fun setCollapsingToolbar() {
        initNavigationBar(showHome = true)
    }

    /**
     * Hides the action bar.
     */
    fun hideToolbar() {
        supportActionBar?.hide()
    }

    /**
     * Sets up the toolbar with its close item shown; [displayHome] also shows the up arrow.
     */
    fun enableCloseIcon(displayHome: Boolean = true) {
        initNavigationBar(showHome = displayHome)
        showCloseButton(true)
    }

    /**
     * Lays the content out behind the system bars when [edgeToEdgeEnabled], padding the content
     * by the bars' insets so nothing is hidden. [mustUseLightStatusBarText] asks for light status
     * bar icons (for a dark header); otherwise they are dark.
     */
    fun configureWindow(edgeToEdgeEnabled: Boolean = true, mustUseLightStatusBarText: Boolean = false) {
        WindowCompat.setDecorFitsSystemWindows(window, !edgeToEdgeEnabled)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = !mustUseLightStatusBarText
        val content = findViewById<View>(android.R.id.content) ?: return
        if (edgeToEdgeEnabled) {
            ViewCompat.setOnApplyWindowInsetsListener(content) { view, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
                view.updatePadding(left = bars.left, top = bars.top, right = bars.right, bottom = bars.bottom)
                WindowInsetsCompat.CONSUMED
            }
        } else {
            ViewCompat.setOnApplyWindowInsetsListener(content, null)
            content.updatePadding(0, 0, 0, 0)
        }
        ViewCompat.requestApplyInsets(content)
    }

    open fun handleCloseAction(): Boolean {
        if (isRootTaskNeedingLogin()) {
            openLoginDefault()
        } else {
            // Modal activities end without setting a result. Others end with a plain finish.
            if (intent.isModalActivity) {
                finishWithoutResult()
            } else {
                finish()
            }
        }
        // Always consumes the item, whichever branch ran.
        return true
    }

    open fun handleUpAction(): Boolean {
        // This goes through the back dispatcher, so the up action follows handleBackPressed.
        onBackPressed()
        return true
    }

    /**
     * Overrides this method to modify the default back pressed behaviour
     */
    open fun handleBackPressed() {
        // A modal activity always finishes without a result, even when navigation is enabled or it
        // is the task root.
        if (intent.isModalActivity) {
            finishWithoutResult()
        } else {
            if (isNavigationEnabled) {
                // With navigation enabled, the back action is handed to the navigation contract
                // and this activity does not finish here.
                navigationContract.releaseNavigation(this)
            } else if (isRootTaskNeedingLogin()) {
                openLoginDefault()
            } else {
                finish()
            }
        }
    }

    protected open fun navigateToLogin() {
        openLoginDefault()
    }

    /**
     * Called when the login succeeded: creates the content and sets up the navigation.
     */
    protected open fun onLoginSuccess() {
        // The saved state is always null here, because the content was never created in onCreate
        // while login was pending.
        initContent(null)
        navigationContract.setupNavigation(this)
    }

    // endregion

    // region Secur'Pass

    open fun isSecurPassOutbandEnabled() = false

    // endregion

    // region Step Up

    /**
     * This callback is invoked when the user cancelled the step up flow. Note that this might not
     * be the correct answer for all screens that implement this interface, and you should
     * override this function in that case.
     */
    override fun onCanceled() = finish()

    /** A screen that starts a step-up overrides these to go on once it succeeds or is aborted. */
    override fun onSuccess() = noOp()

    override fun onAborted() = noOp()

    /**
     * This callback is invoked when the Secur'Pass out-of-band flow is dismissed.
     */
    override fun onDismiss() {
        securPassNavigationProvider.openSecurPass(this)
    }

    /**
     * Display a message when StepUp journey fails. By default, it offers a button to close the activity.
     *
     * Overrides this method to customize.
     *
     * @param title       Title of the message
     * @param message     Message
     * @param illustration Illustration of the message
     * @param screenTitle Title of the screen
     */
    override fun displayStepUpError(
        title: StringFactory,
        message: StringFactory,
        @DrawableRes illustration: Int?,
        screenTitle: StringFactory?
    ) {
        showGenericMessage(
            MessageOptions(
                screenTitle = screenTitle,
                title = title,
                message = message,
                illustration = illustration
            ),
            ActionOptions(
                primaryActionName = R.string.step_up_error_action.fromResources(),
                primaryAction = { closeStepUpError() }
            )
        )
    }

    /**
     * Called when the close button of the error screen is clicked.
     */
    open fun closeStepUpError() = finish()

    // endregion

    override fun showGenericMessage(messageOptions: MessageOptions, actionOptions: ActionOptions) {
        errorDelegate.showGenericMessage(messageOptions, actionOptions)
    }

    override fun showGenericError(
        error: Throwable,
        screenTitle: StringFactory?,
        message: StringFactory?,
        retryAction: ((AppCompatDialogFragment) -> Unit)?,
        retryActionName: StringFactory?
    ) {
        errorDelegate.showGenericError(error, screenTitle, message, retryAction, retryActionName)
    }

    // region Implementation

    /**
     * Records user touches for the keep alive mechanism.
     */
    @CallSuper
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // The touch is recorded before super, so it counts even if a view consumes the event.
        InstrumentationCallbacks.a(this, event)
        event.recordUserTouch()
        return super.dispatchTouchEvent(event)
    }

    private fun MotionEvent.recordUserTouch() {
        // Only ACTION_UP counts, giving one keep-alive event per tap. Moves and downs are not
        // recorded.
        if (MotionEvent.ACTION_UP == this.action) {
            Timber.d("User event")
            keepAliveManager.emitUserEvent(KeepAliveEvent.USER_TOUCH)
        }
    }

    /**
     * Start the Login activity with parameters provided
     *
     * @param userInfo The login information of the user.
     * @param canResetPassword True to have the reset password option available on the login
     * screen.
     *
     */
    @Suppress("BooleanParameter")
    fun startAuthentication(
        userInfo: UserLoginInfo,
        canResetPassword: Boolean = true,
        onboardingStep: String? = null,
        fromDeepLink: Boolean = false,
        fromUniversalLink: Boolean = false,
    ) {
        val intent = navigateToAuthent(
            AuthenticationParameters(
                userInfo = userInfo,
                canResetPassword = canResetPassword,
                onboardingStep = onboardingStep,
                fromDeepLink = fromDeepLink,
                fromUniversalLink = fromUniversalLink
            )
        )
        // The outcome arrives through authenticationLauncher and is handled by handleLoginResult.
        authenticationLauncher.launch(intent)
    }

    /**
     * Requests permissions.
     *
     * @param init Builds a permission request
     * @return A PermissionRequest
     */
    fun withPermissions(
        vararg permissions: String,
        init: PermissionRequest.() -> Unit
    ): PermissionRequest {
        // init runs before the request is sent, so every callback must be set inside it. The
        // returned request has already been sent.
        val request = PermissionRequest(permissions).apply(init)
        request.request(permissionDelegate)
        return request
    }

    /**
     * Asks for a permission.
     *
     * @param permissions the permissions to ask
     * @param mandatory whether the permission is mandatory or not
     *
     * @see PermissionRequest
     */
    fun askForPermission(permissions: Array<String>, mandatory: Boolean) {
        withPermissions(*permissions) {
            // An optional permission gets an empty rejection handler. A mandatory one keeps the
            // request's default handling.
            if (!mandatory) {
                onRejection {
                    // Nothing to do for now
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request code and grant results are forwarded to the delegate.
        permissionDelegate.onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Receives the result of the step up flow.
     */
    private fun handleStepUpReturn(result: StepUpResult) {
        // The flag is set before the subclass handles the result, so onDestroy sees it even if the
        // handler finishes this activity.
        stepUpCompleted = true
        onStepUpResult(result)
    }

    /**
     * Forwards the authentication result to [handleLoginResult].
     */
    private fun handleAuthenticationResult(result: ActivityResult) {
        handleLoginResult(result.resultCode, result.data)
    }

    protected open fun handleLoginResult(resultCode: Int, data: Intent?) {
        when (resultCode) {
            RESULT_OK -> onLoginSuccess()
            // Result code 2 carries an optional title, message and illustration in extras, each
            // falling back to a default. An illustration of 0, or a missing data intent, yields
            // null.
            2 -> {
                val title = data
                    ?.getStringExtra("AUTHENTICATION_LOGIN_ERROR_TITLE")
                    ?.fromText()
                    ?: R.string.login_error_default_title.fromResources()
                val message = data?.getStringExtra("AUTHENTICATION_LOGIN_ERROR_MESSAGE")
                    ?.fromText()
                    ?: R.string.login_error_default_message.fromResources()
                val illustration = data?.getIntExtra(
                    "AUTHENTICATION_LOGIN_ERROR_ILLUSTRATION",
                    0
                )
                // This reuses the step-up error screen, whose default action finishes this
                // activity.
                displayStepUpError(title, message, illustration.takeIf { it != 0 }, null)
            }
            // Code 3 and RESULT_CANCELED both reopen the login. Any other result code is ignored.
            3 -> navigateToLogin()
            RESULT_CANCELED -> navigateToLogin()
        }
    }

    /**
     * Get the NavigationKey from the intent.
     *
     * @return the navigation key or null if unknown.
     */
    protected fun getNavigationKeyFromIntent(): NavigationKey? {
        // The extra is an index into NavigationKey.entries, so reordering the enum changes which
        // key an index maps to. A missing extra (-1) or an index at or past the entry count gives
        // null. For example, with 5 entries an index of 5 returns null.
        val position = this.intent.getIntExtra("EXTRA_NAVIGATION_KEY", -1)
        return if (position < 0 || position >= NavigationKey.entries.size) {
            null
        } else {
            NavigationKey.entries[position]
        }
    }

    // endregion
}
