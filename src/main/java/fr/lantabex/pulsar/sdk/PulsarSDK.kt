/*
 * Boots a Koin dependency container and then lets the host app add modules and register listeners
 * into it. start must run first: it chooses a certificate checking strategy, installs a global
 * RxJava error handler, starts Koin with the scheduler and common modules, and clears cookies on a
 * background thread. The other public methods either load extra Koin modules or fetch bound
 * singletons through get() and hand them the app's objects, so each binding they fetch must
 * already be loaded. compositeDisposable holds the session-clearing subscriptions started when a
 * session times out.
 */
package fr.lantabex.pulsar.sdk

import android.app.Activity
import android.app.Application
import fr.lantabex.pulsar.comm.bapi.cookie.CookieContract
import fr.lantabex.pulsar.comm.cache.CacheCallBack
import fr.lantabex.pulsar.comm.ssl.CertificateSignatures
import fr.lantabex.pulsar.comm.ssl.SslErrorProceedHandler
import fr.lantabex.pulsar.comm.ssl.SslPinningManager
import fr.lantabex.pulsar.comm.utils.base64.AndroidBase64Encoder
import fr.lantabex.pulsar.sdk.authentication.datasource.AuthenticationRegister
import fr.lantabex.pulsar.sdk.authentication.datasource.RemoveUserRegister
import fr.lantabex.pulsar.sdk.authentication.datasource.SessionManager
import fr.lantabex.pulsar.sdk.authentication.datasource.callbacks.AuthenticationCallback
import fr.lantabex.pulsar.sdk.authentication.datasource.callbacks.RemoveUserCallback
import fr.lantabex.pulsar.sdk.authentication.ui.LoginAuthentProvider
import fr.lantabex.pulsar.sdk.configuration.createAuthenticationProviderModule
import fr.lantabex.pulsar.sdk.configuration.createCacheCallbackModule
import fr.lantabex.pulsar.sdk.configuration.createCommonInjectionModule
import fr.lantabex.pulsar.sdk.configuration.createMessagingServiceModule
import fr.lantabex.pulsar.sdk.configuration.createNavigationModule
import fr.lantabex.pulsar.sdk.configuration.createSchedulerModule
import fr.lantabex.pulsar.sdk.configuration.createSessionModule
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.datasource.LegacySsoProvider
import fr.lantabex.pulsar.sdk.datasource.cookieconsent.CookieConsentCallback
import fr.lantabex.pulsar.sdk.datasource.cookieconsent.CookieConsentManager
import fr.lantabex.pulsar.sdk.datasource.keepalive.OnSessionTimeOutListener
import fr.lantabex.pulsar.sdk.datasource.push.PushMessageReceiver
import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.domain.interstitial.NotificationHandler
import fr.lantabex.pulsar.sdk.ui.controller.navigation.AppNavigationProvider
import fr.lantabex.pulsar.sdk.ui.deeplink.DeepLinkTutorialStepManager
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationContract
import fr.lantabex.pulsar.sdk.ui.onboarding.FeatureOnboarding
import fr.lantabex.pulsar.sdk.ui.onboarding.OnBoardingStepManager
import fr.lantabex.pulsar.sdk.ui.tutorial.Tutorial
import fr.lantabex.pulsar.sdk.utils.notification.NotificationReceiverProvider
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.security.KeyStore
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidContext
import org.koin.android.logger.AndroidLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import timber.log.Timber

object PulsarSDK : KoinComponent {

    @JvmStatic
    val compositeDisposable = CompositeDisposable()

    /**
     * Resolved from Koin on every access rather than cached, so it reflects the current
     * SessionManager binding and fails if none is loaded.
     */
    internal val sessionManager: SessionManager
        get() {
            return get()
        }

    /** Use to add external security interceptors **/
    fun start(
        application: Application,
        conf: PulsarConfiguration,
        isSslPinningActive: Boolean,
        cookieManager: CookieContract,
        isDebug: Boolean,
        vararg interceptors: Interceptor
    ) {
        // The same flag drives both this choice and SslErrorProceedHandler below, keeping the two
        // consistent.
        val sslPinner: SslPinningManager = if (isSslPinningActive) {
            CertificateSignatures(AndroidBase64Encoder)
        } else {
            // Without pinning, certificates and hosts are checked as the platform does by default
            val platformTrustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                .apply { init(null as KeyStore?) }.trustManagers.filterIsInstance<X509TrustManager>().first()
            // The trust factory is initialised with a null KeyStore, which loads the system
            // default trust store; first() throws if it yields no X509TrustManager. The anonymous
            // object declares nothing itself, so delegation to the platform trust manager and the
            // default hostname verifier supplies every member it has.
            object : SslPinningManager, X509TrustManager by platformTrustManager,
                HostnameVerifier by HttpsURLConnection.getDefaultHostnameVerifier() {}
        }
        val sslErrorsHandler = SslErrorProceedHandler(isSslPinningActive)

        //Use only to catch orphan error
        RxJavaPlugins.setErrorHandler {
            // Catches errors RxJava cannot hand to any subscriber and only logs them, so they no
            // longer reach the thread's uncaught exception handler; the empty subscribe in the
            // timeout listener relies on this.
            Timber.e(it, "Uncaught error : $it")
        }

        // Koin can be started once per process, so a second call to start fails here.
        startKoin {
            androidContext(application)
            // Only these two modules load at start; every later init or register method adds its
            // own module or uses bindings from these and from loaded features.
            modules(
                createSchedulerModule(), createCommonInjectionModule(
                    conf = conf,
                    sslPinner = sslPinner,
                    cookieManager = cookieManager,
                    sslPinningErrorHandler = sslErrorsHandler,
                    interceptors = *interceptors
                )
            )
            // Koin's own logging is attached only in debug builds.
            if (isDebug) logger(AndroidLogger())
        }
        // Cookie clearing runs on a separate thread, so it may still be in progress when start
        // returns.
        Thread(Runnable { resetCookieManager(cookieManager) }).start()
    }

    private fun resetCookieManager(cookieManager: CookieContract): CookieContract {
        cookieManager.removeAllCookies(null)
        return cookieManager
    }

    /** Used to customise logout/log management when a timeout occurs **/
    fun initKeepAliveEventListener(
        onLogout: (Activity, PulsarConfiguration) -> Unit
    ) {
        // The listener is bound through a Koin module, so the session code obtains it by injection
        // rather than from PulsarSDK.
        loadKoinModules(createSessionModule(
            object : OnSessionTimeOutListener {
                // Starts clearing the session, then immediately calls onLogout; the logout
                // callback does not wait for clearAll to finish.
                override fun onSessionTimeOut(activity: Activity) {
                    // observeOn moves only the empty downstream handler to the io scheduler; where
                    // clearAll's own work runs is decided inside clearAll. Errors have no consumer
                    // here and end in the global handler set in start.
                    compositeDisposable.add(
                        sessionManager.clearAll()
                            .observeOn(
                                get<SchedulerProvider>().ioScheduler
                            ).subscribe { }
                    )

                    // The configuration passed back is the one bound in Koin, i.e. the conf given
                    // to start.
                    onLogout.invoke(
                        activity,
                        get<PulsarConfiguration>())
                }
            }
        ))
    }

    /** Used to instantiate notification provider **/
    fun initNotificationAndCookieConsent() {
        Timber.d("Init notification provider")
        // Both lookups need their bindings loaded beforehand, so call this after start and after
        // the features that provide them.
        get<NotificationReceiverProvider>().init()

        get<CookieConsentManager>().setConsentCallback(
            get<CookieConsentCallback>()
        )

    }

    /** Used to instantiate all the extra push message receiver **/
    fun registerPushReceivers(vararg receivers: PushMessageReceiver) {
        // The vararg is copied into a list and bound in a new messaging module.
        loadKoinModules(
            createMessagingServiceModule(receivers.toList())
        )
    }

    /** Used to add auth providers to Authenticator module, used to integrate proprietary auth modules **/
    fun setLoginAuthentProvider(loginAuthentProvider: LoginAuthentProvider) {
        // Binds the app's provider so the authentication module can resolve it from Koin.
        loadKoinModules(createAuthenticationProviderModule(loginAuthentProvider))
    }

    fun setCacheCallback(cacheCallBack: CacheCallBack) {
        // Binds the cache callback into Koin.
        loadKoinModules(createCacheCallbackModule(cacheCallBack))
    }

    /** Used by SDK to call external NavPage when navigation occurs between two Pulsar features **/
    fun initNavigation(
        navigationContract: NavigationContract,
        navigationProvider: AppNavigationProvider
    ) {
        // Both navigation objects are bound together in a single module.
        loadKoinModules(createNavigationModule(navigationContract, navigationProvider))
    }

    /** Used to instantiate Pulsar features, called on the App creation level **/
    fun loadPulsarFeatures(pulsarFeatures: List<Module>) {
        // Features arrive as ready-made Koin modules, so each feature decides its own bindings.
        loadKoinModules(pulsarFeatures)
    }

    /** Used to listen to all auth events **/
    fun registerAuthenticationCallbacks(vararg callbacks: AuthenticationCallback) {
        // The SSO provider is set before the callbacks; both come from the same
        // AuthenticationRegister instance.
        val authenticationRegister = get<AuthenticationRegister>()
        authenticationRegister.setSsoProvider(
            get<LegacySsoProvider>()
        )
        authenticationRegister.setCallbacks(callbacks.toList())
    }

    /** Used to register notification handlers to the interstitial manager **/
    fun registerNotificationHandlers(vararg handlers: NotificationHandler) {
        // Handlers are registered one at a time in argument order.
        get<InterstitialManager>().let { interstitialManager ->
            handlers.forEach {
                interstitialManager.registerHandler(it)
            }
        }
    }

    /** Used to step manager to the OnBoarding manager **/
    fun registerOnboardingSteps(vararg steps: FeatureOnboarding) {
        // Every step goes to the onboarding manager; only tutorials are also sent to the deep-link
        // manager below.
        get<OnBoardingStepManager>().registerSteps(steps.toList())

        get<DeepLinkTutorialStepManager>().addSteps(
            steps.mapNotNull {
                // mapNotNull drops non-tutorials: for steps A (a Tutorial) and B (not), onboarding
                // gets [A, B] and the deep-link manager gets [A].
                if (it is Tutorial<*>) {
                    it
                } else {
                    null
                }
            }
        )
    }

    /** Used to register callbacks on end remove user flow **/
    fun registerRemoveUserCallbacks(vararg callbacks: RemoveUserCallback) {
        // All callbacks are passed in one list call.
        get<RemoveUserRegister>().setCallbacks(callbacks.toList())
    }
}
