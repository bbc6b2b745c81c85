/*
 * Startup screen that installs the splash screen, turns Crashlytics collection on or off from the
 * configured feature flag, then calls presenter.init() and lets the presenter drive the flow
 * through the view callbacks below. Those callbacks show update, OS-deprecation and error
 * messages, or route the user onward. Routing in navigateToHome reads the launching intent: an
 * action containing ".a2a" opens Samsung enrollment, a data URL is sorted by its path into a web
 * view or deep-link navigation, and anything else opens the default login. The activity finishes
 * after routing. When deep-link navigation fails, the user sees a toast, and the login screen
 * opens if they are not authenticated.
 */
package fr.lantabex.pulsar.login.ui.startup

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.google.firebase.crashlytics.FirebaseCrashlytics
import fr.lantabex.pulsar.comm.errors.WaitingRoomException
import fr.lantabex.pulsar.comm.extension.android.makeToastFromRes
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.configuration.LoginParams
import fr.lantabex.pulsar.login.configuration.findLoginModule
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.platform.StoreProvider
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.DeepLinkNavigationProvider
import fr.lantabex.pulsar.sdk.ui.controller.navigation.openLoginDefault
import fr.lantabex.pulsar.sdk.ui.controller.navigation.startWebViewWithUniversalLink
import fr.lantabex.pulsar.sdk.ui.controller.provider.InformationProvider
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters
import fr.lantabex.pulsar.sdk.ui.startup.StartUpLongClickController
import fr.lantabex.pulsar.sdk.utils.extension.android.openUrl
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.url.UrlParser
import org.koin.android.ext.android.inject
import timber.log.Timber

internal class StartUpActivity :
    MvpActivity<StartUpContract.View, StartUpContract.Presenter>(),
    StartUpContract.View {

    companion object {}

    override val presenter: StartUpContract.Presenter by inject()

    private val informationProvider: InformationProvider by inject()
    private val longClickController: StartUpLongClickController by inject()
    private val deepLinkNavigationProvider: DeepLinkNavigationProvider by inject()

    private val storeProvider: StoreProvider by inject()
    private val urlParser: UrlParser by inject()

    private var deepLinkHandled = false

    // Paths that are opened in a web view instead of being handled as deep links
    private fun isWhitelistedPath(path: String) = path in listOf(
        getString(R.string.webview_allowed_path_1),
        getString(R.string.webview_allowed_path_2),
        getString(R.string.webview_allowed_path_3)
    )

    /**
     * A URL whose path matches deeplink_redirect_path and has a non-empty paramDPA navigates to
     * the paramDPA value as a deep link. With paramDPA missing or empty, the whole URL opens in a
     * web view instead. If parsing returns null, the path is null, so neither of the first two
     * branches matches and the raw URL goes to deep-link navigation.
     */
    private fun handleWebUrl(url: String) {
        val uri = urlParser.parseUrl(url)
        val path = uri?.encodedPath

        when {
            path == getString(R.string.deeplink_redirect_path) -> {
                val paramDPA = urlParser.getQueryParamOf(uri, "paramDPA")

                if (paramDPA.isNullOrEmpty()) {
                    startWebViewWithUniversalLink(pulsarConfiguration, url, isUniversalLink = true)
                } else {
                    deeplinkNavigationDefault(paramDPA)
                }
            }

            path != null && isWhitelistedPath(path) ->
                startWebViewWithUniversalLink(pulsarConfiguration, url, isUniversalLink = true)

            else -> deeplinkNavigationDefault(url)
        }
    }

    /**
     * The trailing lambda passed to the provider runs navigateToLoginIfNeeded, so a failed deep
     * link ends on the error toast plus login for unauthenticated users.
     */
    private fun deeplinkNavigationDefault(data: String) = deepLinkNavigationProvider.navigateToDeepLink(
        pulsarConf = pulsarConfiguration,
        activity = this,
        deepLink = data
    ) {
        navigateToLoginIfNeeded()
    }

    /**
     * The text extra from the launching intent is passed on, as an empty string when absent.
     * FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to the enrollment screen,
     * so a caller expecting a result gets it from there.
     */
    private fun openSamsungEnrollment() {
        pulsarConfiguration.navigateTo(
            this,
            NavigationKey.CARDS_SAMSUNG_ENROLLMENT,
            NavigationParameters(
                flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT,
                bundle = bundleOf(Intent.EXTRA_TEXT to intent.getStringExtra(Intent.EXTRA_TEXT).orEmpty())
            )
        )
    }

    private fun openStore() {
        storeProvider.openStorePage(this, packageName)
    }

    /**
     * The toast is shown every time; the login screen opens only when the user is not
     * authenticated.
     */
    private fun navigateToLoginIfNeeded() {
        makeToastFromRes(R.string.deeplink_navigation_error)
        if (!pulsarConfiguration.userParameters.authenticated) {
            openLoginDefault()
        }
    }

    private fun handleLongClick() = longClickController.handleLongClick(this)

    /**
     * The analytics key depends on whether the update is mandatory, so the two dialog variants are
     * counted separately.
     */
    private fun trackUpdateAvailable(isMandatory: Boolean) {
        tagManager.tag(
            tagKey = if (isMandatory) {
                "connexion_aide:nouvelleversiondisponibleobligatoire__affichageaide:nouvelleversiondisponibleobligatoire"
            } else {
                "connexion_aide:nouvelleversiondisponible__affichageaide:nouvelleversiondisponible"
            }
        )
    }

    /**
     * Mandatory updates get no secondary action, which leaves only the store button. Optional ones
     * let the user skip and continue to navigateToHome, ignoring the dialog argument.
     */
    private fun setSecondaryAction(isMandatory: Boolean) = if (isMandatory) {
        null
    } else {
        ({ _: AppCompatDialogFragment -> navigateToHome() })
    }

    /**
     * The long-click on the root view is delegated to the injected controller. Crashlytics
     * collection is set before presenter.init(), so the flag applies to everything the startup
     * flow does afterwards.
     */
    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_start_up)
        findViewById<View>(R.id.start_up_root)?.setOnLongClickListener { handleLongClick() }
        val isCrashlyticsEnabled = pulsarConfiguration.isFeatureEnabled(GeneralFeatures.CRASHLYTICS)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(isCrashlyticsEnabled)

        presenter.init()
    }

    override fun displayUpdate(
        title: StringFactory,
        message: StringFactory,
        secondaryActionTitle: StringFactory?,
        isMandatory: Boolean
    ) {
        // The primary button tags the click, then opens the store page for this app's own package
        // name.
        showGenericMessage(
            messageOptions = MessageOptions(
                title = title,
                message = message,
                illustration = R.drawable.ic_app_update
            ),
            actionOptions = ActionOptions(
                primaryAction = {
                    tagManager.tag("connexion_aide:nouvelleversiondisponible__clicaide:nouvelleversiondisponible")
                    openStore()
                },
                primaryActionName = fromResources(R.string.update_action),
                secondaryAction = setSecondaryAction(isMandatory),
                secondaryActionName = secondaryActionTitle
            )
        )
        // The display tag is sent after the message is requested, using the same mandatory flag
        // that decided the secondary action.
        trackUpdateAvailable(isMandatory)
    }

    override fun showBlockingVersionDialog(primaryAction: () -> Unit, secondaryAction: () -> Unit) {
        BlockVersionDialogFragment.show(this, primaryAction, secondaryAction)
    }

    override fun openDpwForProtectedUsers() {
        // The URL comes from the login module's technical parameter. finishAffinity then closes
        // every activity of this task, so the user does not return into the app.
        val param = pulsarConfiguration.findLoginModule().formatTechnicalParam(LoginParams.DPW_FOR_PROTECTED_USERS)
        openUrl(param)

        finishAffinity()
    }

    override fun navigateToHome() {
        Timber.d("DeepLink Received | intent = ${intent.data}")
        val table = intent.dataString
        val action = intent.action

        // The ".a2a" action is checked before the data URL, so an intent carrying both goes to
        // enrollment.
        when {
            action?.contains(".a2a") == true -> openSamsungEnrollment()
            table != null -> handleWebUrl(table)
            else -> openLoginDefault()
        }

        // Finishing right after starting the next screen keeps the startup screen off the back
        // stack. The same animation is used for both enter and exit.
        finish()
        overridePendingTransition(R.anim.start_up_transition, R.anim.start_up_transition)
    }

    override fun exitApp() {
        // Opens the system update settings and closes all of this task's activities, leaving the
        // app entirely.
        startActivity(Intent(Settings.ACTION_SYSTEM_UPDATE_SETTINGS))
        finishAffinity()
    }

    /**
     * Keep-alive follows deepLinkHandled, which starts as false.
     */
    override val isKeepAliveEnabled: Boolean get() = deepLinkHandled

    override fun onCreate(savedInstanceState: Bundle?) {
        // AndroidX requires installSplashScreen before super.onCreate for the splash theme to be
        // handled correctly.
        installSplashScreen()
        super.onCreate(savedInstanceState)
    }

    override fun showError(error: Throwable, retryAction: () -> Unit) {
        showGenericError(
            error = error,
            retryAction = {
                if (informationProvider.isProviderVerified) {
                    // Runs only when the provider is verified: the presenter's retry runs and the
                    // dialog is dismissed. Otherwise the button skips the failing step and routes
                    // onward through navigateToHome.
                    retryAction()
                    it.dismiss()
                } else {
                    navigateToHome()
                }
            },
            retryActionName = if (informationProvider.isProviderVerified) {
                fromResources(R.string.retry)
            } else {
                fromResources(R.string.error_action_ok)
            }
        )
    }

    override fun showInitError() {
        // The init failure is presented as a WaitingRoomException, and its only button closes this
        // activity without routing anywhere.
        showGenericError(
            error = WaitingRoomException(),
            retryAction = { finish() },
            retryActionName = fromResources(R.string.error_action_ok)
        )
    }

    override fun showOptionalUpdate(continueAction: () -> Unit, minSupportedOs: String) {
        // The message is formatted with minSupportedOs, so the user sees the lowest OS version
        // still supported.
        val messageOptions = MessageOptions(
            title = fromResources(R.string.os_deprecation_title),
            message = fromText(getString(R.string.os_deprecation_message, minSupportedOs)),
            illustration = R.drawable.ic_os_deprecation
        )
        // Unlike displayUpdate, there is no store or secondary action; the single button runs the
        // presenter's continueAction.
        showGenericMessage(
            messageOptions = messageOptions,
            actionOptions = ActionOptions(
                primaryAction = { continueAction() },
                primaryActionName = fromResources(R.string.os_deprecation_continue)
            )
        )
    }
}
