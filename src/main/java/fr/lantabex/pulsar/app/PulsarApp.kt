/*
 * Boots the Pulsar application process: onCreate builds an environment configuration, runs variant
 * setup, then starts the PulsarSDK singleton and loads every feature's Koin modules before
 * anything else is resolved from Koin. initPulsar wires logging, SDK start, the module list, cache
 * and session callbacks, authentication and lifecycle callbacks, navigation, onboarding steps,
 * interstitial handlers, risk assessment and push receivers. It ends by starting a background load
 * of cached remote configuration. One BottomNavigationManager is shared between the authentication
 * callbacks and the navigation setup. Once initPulsar returns, onCreate stops the start-up display
 * timer, installs an SSL provider and applies the stored night mode.
 */
package fr.lantabex.pulsar.app

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import fr.lantabex.pulsar.accounts.configuration.accountsModule
import fr.lantabex.pulsar.accounts.domain.callback.AccountAuthenticationCallBack
import fr.lantabex.pulsar.accounts.domain.provider.AccountProvider
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.SynthesisHelper
import fr.lantabex.pulsar.accountssdk.configuration.accountsSdkModule
import fr.lantabex.pulsar.app.configuration.DpaNavigationConfiguration
import fr.lantabex.pulsar.app.configuration.EnvConfiguration
import fr.lantabex.pulsar.app.configuration.VariantInit
import fr.lantabex.pulsar.app.configuration.pulsarCommonAppModule
import fr.lantabex.pulsar.app.configuration.createInterceptors
import fr.lantabex.pulsar.app.configuration.envInjectionModule
import fr.lantabex.pulsar.app.configuration.injectionModules
import fr.lantabex.pulsar.app.configuration.getPulsarAppModule
import fr.lantabex.pulsar.app.ui.controller.PulsarLoginAuthentProvider
import fr.lantabex.pulsar.appcommon.configuration.appCommonModule
import fr.lantabex.pulsar.appcommon.configuration.initLogging
import fr.lantabex.pulsar.appcommon.ui.controller.NavigationAggregator
import fr.lantabex.pulsar.appcommon.ui.navigation.BottomNavigationManager
import fr.lantabex.pulsar.appcommon.ui.navigation.NavigationAuthenticationCallback
import fr.lantabex.pulsar.appcommon.ui.onboarding.applicationtutorial.ApplicationTutorial
import fr.lantabex.pulsar.appcommon.ui.onboarding.coachnotifications.CoachNotificationsApplicationTutorial
import fr.lantabex.pulsar.appcommon.ui.onboarding.directdebit.DirectDebitApplicationTutorial
import fr.lantabex.pulsar.appcommon.ui.onboarding.epi.WeroApplicationTutorial
import fr.lantabex.pulsar.appcommon.ui.onboarding.greencoach.GreenCoachApplicationTutorial
import fr.lantabex.pulsar.appcommon.ui.onboarding.newsandtips.NewsAndTipsTutorial
import fr.lantabex.pulsar.appcommon.ui.onboarding.quickbalance.QuickBalanceTutorial
import fr.lantabex.pulsar.appcommon.ui.onboarding.upcomingoperations.UpcomingTransactionsTutorial
import fr.lantabex.pulsar.appcommon.ui.onSessionTimeOut
import fr.lantabex.pulsar.appcommon.utils.analytics.performance.PulsarPerformanceManager
import fr.lantabex.pulsar.cards.configuration.cardInjectionModule
import fr.lantabex.pulsar.cards.domain.onboarding.steps.CardOnBoardingUseCase
import fr.lantabex.pulsar.cards.domain.onboarding.steps.ECBOnBoarding
import fr.lantabex.pulsar.cards.domain.usecase.CardAuthenticationCallBack
import fr.lantabex.pulsar.cards.provider.CardProvider
import fr.lantabex.pulsar.checkbook.configuration.checkbookModule
import fr.lantabex.pulsar.coach.configuration.coachInjectionModule
import fr.lantabex.pulsar.comm.cache.CacheCallBack
import fr.lantabex.pulsar.comm.cache.CachedResourceKey
import fr.lantabex.pulsar.comm.extension.rx.runInBackground
import fr.lantabex.pulsar.configuration.platformModule
import fr.lantabex.pulsar.contact.configuration.contactInjectionModule
import fr.lantabex.pulsar.contact.domain.usecase.ContactNavigationBadgeProvider
import fr.lantabex.pulsar.dev.log.LoggingTree
import fr.lantabex.pulsar.directdebit.configuration.directDebitInjectionModule
import fr.lantabex.pulsar.docupload.configuration.docUploadModule
import fr.lantabex.pulsar.greencoach.configuration.getGreenCoachModule
import fr.lantabex.pulsar.insurancessdk.configuration.insurancesSdkModule
import fr.lantabex.pulsar.login.configuration.loginModule
import fr.lantabex.pulsar.login.domain.callback.NotificationAuthenticationCallback
import fr.lantabex.pulsar.login.domain.callback.OfflineAccessAuthenticationCallback
import fr.lantabex.pulsar.login.domain.login.MaintenanceNoticeManager
import fr.lantabex.pulsar.login.domain.onboarding.steps.IncentiveOptInOnBoarding
import fr.lantabex.pulsar.login.domain.onboarding.steps.InterstitialOnBoarding
import fr.lantabex.pulsar.login.domain.onboarding.steps.NewsOnBoarding
import fr.lantabex.pulsar.login.domain.onboarding.steps.SecurPassOnBoarding
import fr.lantabex.pulsar.login.ui.onboarding.DpwForProtectedUsersUseCase
import fr.lantabex.pulsar.profile.configuration.profileInjectionModule
import fr.lantabex.pulsar.profile.ui.interstitial.agsle.AgsleInterstitialHandler
import fr.lantabex.pulsar.profile.ui.interstitial.lep.LepInterstitialHandler
import fr.lantabex.pulsar.profile.ui.interstitial.migrationcyberei.CyberEiMigrationHandler
import fr.lantabex.pulsar.profile.ui.interstitial.migrationcyberei.CyberEiSignatureHandler
import fr.lantabex.pulsar.profile.ui.interstitial.migrationcyberei.MandatoryCyberEiMigrationHandler
import fr.lantabex.pulsar.profile.ui.interstitial.optin.OptInInterstitialHandler
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.PublicFunctionInterstitialHandler
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.StudentInterstitialHandler
import fr.lantabex.pulsar.profile.ui.interstitial.residencytax.ResidencyTaxInterstitialHandler
import fr.lantabex.pulsar.profile.ui.interstitial.residencytaxminor.ResidencyTaxMinorInterstitialHandler
import fr.lantabex.pulsar.profile.ui.interstitial.review.v1.ReviewInterstitialHandler as V1ReviewInterstitialHandler
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.ReviewEIInterstitialHandler
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.ReviewInterstitialHandler as V2ReviewInterstitialHandler
import fr.lantabex.pulsar.profile.ui.interstitial.rgpd.ConsentRgpdPaymentInterstitialHandler
import fr.lantabex.pulsar.profile.ui.interstitial.rgpd.ConsentRgpdReceiptsInterstitialHandler
import fr.lantabex.pulsar.profile.ui.interstitial.taxnotice.TaxNoticeInterstitialHandler
import fr.lantabex.pulsar.profilesdk.configuration.profileSdkInjectionModule
import fr.lantabex.pulsar.profilesdk.ui.interstitial.emailmobile.EmailMobileInterstitialHandler
import fr.lantabex.pulsar.promo.configuration.promoInjectionModule
import fr.lantabex.pulsar.promo.domain.usecase.PromoUseCase
import fr.lantabex.pulsar.quickbalancesdk.configuration.quickBalanceModule
import fr.lantabex.pulsar.risk.configuration.riskInjectionModule
import fr.lantabex.pulsar.risk.domain.logMessage
import fr.lantabex.pulsar.risk.domain.logThrowableMessage
import fr.lantabex.pulsar.risk.domain.model.InitFlag
import fr.lantabex.pulsar.risk.domain.usecase.RiskAssessmentUseCase
import fr.lantabex.pulsar.risk.domain.usecase.RiskAuthenticationCallback
import fr.lantabex.pulsar.sdk.PulsarSDK
import fr.lantabex.pulsar.sdk.authentication.configuration.authenticationModule
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.datasource.keepalive.KeepAliveManager
import fr.lantabex.pulsar.sdk.datasource.keepalive.SessionAwareDelegate
import fr.lantabex.pulsar.sdk.dispatcher.EventDispatcher
import fr.lantabex.pulsar.sdk.domain.digitalparameter.DigitalParameterManager
import fr.lantabex.pulsar.sdk.platform.SslProviderInstaller
import fr.lantabex.pulsar.sdk.ui.controller.navigation.DeepLinkHandler
import fr.lantabex.pulsar.sdk.ui.controller.navigation.LogoutManager
import fr.lantabex.pulsar.sdk.ui.lifecycle.AirshipScreenRecorder
import fr.lantabex.pulsar.sdk.ui.lifecycle.PulsarActivityProvider
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationBadgeManager
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationContract
import fr.lantabex.pulsar.sdk.ui.utils.theme.ThemeHelper
import fr.lantabex.pulsar.sdk.utils.LoggingTreeDelegate
import fr.lantabex.pulsar.sdk.utils.analytics.performance.ApplicationPerformanceManager
import fr.lantabex.pulsar.sdk.utils.analytics.performance.TimerKey
import fr.lantabex.pulsar.sdk.utils.discreetmode.DiscreetModeManager
import fr.lantabex.pulsar.sdk.utils.discreetmode.DiscreetModeUseCase
import fr.lantabex.pulsar.sdk.utils.extension.rx.addSubscription
import fr.lantabex.pulsar.sdk.utils.lifecycle.PulsarActivityCallback
import fr.lantabex.pulsar.sdk.utils.lifecycle.PulsarActivityLifeCycleCallbacks
import fr.lantabex.pulsar.sdk.utils.lifecycle.PulsarApplicationLifeCycleCallback
import fr.lantabex.pulsar.sdk.utils.notification.NotificationReceiverProvider
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.sdk.utils.update.AppVersionDao
import fr.lantabex.pulsar.sdk.utils.update.UpdateNotifier
import fr.lantabex.pulsar.sdk.utils.webview.PulsarCookieWrapper
import fr.lantabex.pulsar.securpass.configuration.securPassInjectionModule
import fr.lantabex.pulsar.securpass.data.notification.PulsarSecurPassPushReceiver
import fr.lantabex.pulsar.securpass.domain.usecase.SecurPassAuthenticationCallback
import fr.lantabex.pulsar.securpass.ui.lifecycle.SecurPassApplicationCallback
import fr.lantabex.pulsar.settings.configuration.settingsInjectionModule
import fr.lantabex.pulsar.sponsorship.configuration.sponsorshipModule
import fr.lantabex.pulsar.subscription.configuration.subscriptionInjectionModule
import fr.lantabex.pulsar.subscriptionmanagement.configuration.subscriptionManagementModule
import fr.lantabex.pulsar.transfer.configuration.transferInjectionModule
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.android.ext.android.get
import org.koin.core.component.get
import timber.log.Timber

/**
 * Turns off the static-analysis rule named ForbiddenComment for the whole class; it has no effect
 * at run time.
 */
@Suppress("ForbiddenComment")
class PulsarApp : Application() {

    /**
     * Holds the risk-assessment subscription made in initRiskAssessment, keeping it reachable for
     * as long as the Application object lives.
     */
    private val disposables = CompositeDisposable()

    /**
     * Configures [ApplicationPerformanceManager] and stops its display start-up timer
     */
    private fun stopDisplayTimer() {
        // PulsarSDK is a singleton object, the same one initPulsar started, so its get resolves
        // from the modules already loaded there.
        val pulsarSdk = PulsarSDK
        val performanceManager = pulsarSdk.get<ApplicationPerformanceManager>()
        // configure runs before stopTimer, in that order; the two false flags are passed as given,
        // and their meaning lies in ApplicationPerformanceManager.
        performanceManager.configure(false, false)
        // Called from onCreate after initPulsar, so the DISPLAY_START_UP span cannot end before
        // all SDK start-up work has finished.
        performanceManager.stopTimer(TimerKey.DISPLAY_START_UP)
    }

    /**
     * Set interstitials
     */
    private fun registerInterstitials(pulsarSdk: PulsarSDK) {
        // Each step is resolved from Koin, so each step type must be defined in one of the modules
        // loaded in initPulsar, or the get call fails during start-up. Steps reach the SDK in the
        // argument order written here.
        pulsarSdk.registerOnboardingSteps( // Ordered onboarding steps
            pulsarSdk.get<SecurPassOnBoarding>(),
            pulsarSdk.get<DpwForProtectedUsersUseCase>(),
            pulsarSdk.get<ApplicationTutorial>(),
            pulsarSdk.get<QuickBalanceTutorial>(),
            pulsarSdk.get<InterstitialOnBoarding>(),
            pulsarSdk.get<CardOnBoardingUseCase>(),
            pulsarSdk.get<ECBOnBoarding>(),
            pulsarSdk.get<CoachNotificationsApplicationTutorial>(),
            pulsarSdk.get<UpcomingTransactionsTutorial>(),
            pulsarSdk.get<NewsAndTipsTutorial>(),
            pulsarSdk.get<GreenCoachApplicationTutorial>(),
            pulsarSdk.get<WeroApplicationTutorial>(),
            pulsarSdk.get<IncentiveOptInOnBoarding>(),
            pulsarSdk.get<NewsOnBoarding>(),
            pulsarSdk.get<DirectDebitApplicationTutorial>()
        )

        // Unlike the onboarding steps, these handlers are built with their constructors, not
        // resolved from Koin. The four email and mobile handlers are nested classes of
        // EmailMobileInterstitialHandler. The two ReviewInterstitialHandler classes come from the
        // v1 and v2 packages and are told apart only by their import aliases.
        pulsarSdk.registerNotificationHandlers(
            EmailMobileInterstitialHandler.EmailUpdateHandler(),
            EmailMobileInterstitialHandler.EmailCreateHandler(),
            EmailMobileInterstitialHandler.MobileCreateHandler(),
            EmailMobileInterstitialHandler.MobileUpdateHandler(),
            ResidencyTaxInterstitialHandler(),
            TaxNoticeInterstitialHandler(),
            ResidencyTaxMinorInterstitialHandler(),
            LepInterstitialHandler(),
            ConsentRgpdPaymentInterstitialHandler(),
            ConsentRgpdReceiptsInterstitialHandler(),
            V1ReviewInterstitialHandler(),
            V2ReviewInterstitialHandler(),
            ReviewEIInterstitialHandler(),
            AgsleInterstitialHandler(),
            OptInInterstitialHandler(),
            StudentInterstitialHandler(),
            PublicFunctionInterstitialHandler(),
            CyberEiMigrationHandler(),
            MandatoryCyberEiMigrationHandler(),
            CyberEiSignatureHandler()
        )
    }

    /**
     * Performs the whole SDK set-up in a fixed order: logging, start, module loading, then every
     * step that resolves dependencies. It returns the Disposable of the cached configuration load
     * started on the last line.
     */
    private fun initPulsar(envConf: EnvConfiguration): Disposable {
        val pulsarSdk = PulsarSDK
        // initLogging returns a Koin module that becomes the first term of the module sum passed
        // to loadPulsarFeatures below.
        val injectionModule = initLogging(this, envConf.pulsarConfiguration) {
            // Timber forwards log calls only to planted trees, so this LoggingTree, built from the
            // same configuration, is what receives the app's Timber output.
            Timber.plant(LoggingTree(envConf.pulsarConfiguration, LoggingTreeDelegate(it)))
        }
        // start runs before loadPulsarFeatures. The spread operator turns the array returned by
        // createInterceptors into separate vararg arguments, so any number of interceptors can be
        // passed.
        pulsarSdk.start(
            this,
            envConf.pulsarConfiguration,
            envConf.isActive,
            PulsarCookieWrapper(this),
            false,
            *createInterceptors(this, envConf.pulsarConfiguration, "bp", "24070502")
        )
        // Koin modules combine with plus into one list, so every feature is loaded in this single
        // call. Every later get in this class, on pulsarSdk or on the Application, needs its
        // definition to be in one of these modules. envInjectionModule, getPulsarAppModule and
        // getGreenCoachModule are functions called to build their module; the rest are values.
        pulsarSdk.loadPulsarFeatures(
            injectionModule +
                authenticationModule +
                loginModule +
                transferInjectionModule +
                securPassInjectionModule +
                cardInjectionModule +
                accountsModule +
                accountsSdkModule +
                quickBalanceModule +
                contactInjectionModule +
                settingsInjectionModule +
                envInjectionModule() +
                appCommonModule +
                getPulsarAppModule() +
                pulsarCommonAppModule +
                profileInjectionModule +
                profileSdkInjectionModule +
                promoInjectionModule +
                riskInjectionModule +
                coachInjectionModule +
                insurancesSdkModule +
                injectionModules +
                subscriptionInjectionModule +
                subscriptionManagementModule +
                platformModule +
                getGreenCoachModule() +
                directDebitInjectionModule +
                checkbookModule +
                docUploadModule +
                sponsorshipModule
        )
        // The callback only logs. Invalidated resources trigger no other action here.
        pulsarSdk.setCacheCallback(object : CacheCallBack {
            // Invoked with the key of each cached resource the SDK invalidates.
            override fun onResourceInvalidated(key: CachedResourceKey) {
                Timber.i("onCacheInvalidate on $key")
            }
        })

        // Init login authent provider
        pulsarSdk.setLoginAuthentProvider(PulsarLoginAuthentProvider())

        // Init keep alive session timeout handling
        pulsarSdk.initKeepAliveEventListener(::onSessionTimeOut)

        // Init digital parameters
        pulsarSdk.get<DigitalParameterManager>()
            .addParsers(
                pulsarSdk.get<MaintenanceNoticeManager>(),
                pulsarSdk.get<PulsarPerformanceManager>()
            )

        // Init Callbacks and notifications and navigation
        val bottomNavigation = BottomNavigationManager(
            pulsarSdk.get<SchedulerProvider>(),
            DpaNavigationConfiguration(envConf.pulsarConfiguration),
            NavigationBadgeManager(pulsarSdk.get<ContactNavigationBadgeProvider>().observeBadges()),
            pulsarSdk.get<LogoutManager>()
        )
        // The same BottomNavigationManager goes to both calls: here it is wrapped in
        // NavigationAuthenticationCallback to follow authentication events, and next it is passed
        // as the NavigationContract.
        registerAuthenticationCallbacks(pulsarSdk, bottomNavigation)
        // registerNavigation declares a NavigationContract parameter, so BottomNavigationManager
        // has to implement that contract for this call to compile.
        registerNavigation(pulsarSdk, bottomNavigation)
        // Runs after the authentication callbacks and navigation are registered, and after all
        // modules are loaded, because every onboarding step is a Koin lookup.
        registerInterstitials(pulsarSdk)
        // Unlike its neighbours, risk assessment resolves through the Application's own Koin get
        // rather than pulsarSdk.get, and it subscribes straight away.
        initRiskAssessment()

        // Both receivers are resolved from Koin; the SDK receives the notification receiver
        // provider and the SecurPass push receiver together.
        pulsarSdk.registerPushReceivers(
            pulsarSdk.get<NotificationReceiverProvider>(),
            pulsarSdk.get<PulsarSecurPassPushReceiver>()
        )
        // Runs after the push receivers are registered, so they are already in place when
        // notification and cookie consent is set up.
        pulsarSdk.initNotificationAndCookieConsent()

        // Update notifier
        UpdateNotifier(pulsarSdk.get<AppVersionDao>())
            .notifyIfUpdated()

        // Remote configuration
        return pulsarSdk.get<DigitalParameterManager>()
            .loadCachedConfiguration()
            .runInBackground(pulsarSdk.get<SchedulerProvider>().ioScheduler())
    }

    /**
     * Initializes risk assessment with only the NO_SERVICE flag, then runs sessionCreation.
     * Because of andThen, sessionCreation is subscribed only after initialize completes; if
     * initialize fails, sessionCreation never runs and the error lambda logs the throwable.
     */
    private fun initRiskAssessment() {
        // Both lookups use the Application-scoped Koin get, which reads the same global container
        // that loadPulsarFeatures filled.
        val riskAssessmentUseCase = get<RiskAssessmentUseCase>()
        val schedulerProvider = get<SchedulerProvider>()

        // addSubscription stores the Disposable in disposables, so the subscription stays held by
        // this Application.
        disposables.addSubscription(
            riskAssessmentUseCase.initialize(setOf(InitFlag.NO_SERVICE))
                .andThen(riskAssessmentUseCase.sessionCreation)
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe(
                    { logMessage("Initialize OK") },
                    { logThrowableMessage(it, "Initialize fail") }
                )
        )
    }

    /**
     * The context is passed on to SslProviderInstaller, which decides through installIfNeeded
     * whether an install is done at all.
     */
    private fun installSslProvider(context: Context) {
        get<SslProviderInstaller>()
            .installIfNeeded(context)
    }

    /**
     * Joins the application-level and activity-level callback lists into one
     * PulsarActivityLifeCycleCallbacks. That single object then receives both per-activity events
     * and whole-process lifecycle events.
     */
    private fun registerLifecycleCallbacks(
        applicationCallbacks: List<PulsarApplicationLifeCycleCallback>,
        activityCallback: List<PulsarActivityCallback>
    ) {

        // Both lists go into one object, so a callback that appears in both lists, such as
        // SessionAwareDelegate, is reached through that one dispatcher.
        val activityCallbacks =
            PulsarActivityLifeCycleCallbacks(applicationCallbacks, activityCallback)

        // Registers for per-activity create, start, resume, pause, stop and destroy events on
        // every activity in this process.
        registerActivityLifecycleCallbacks(activityCallbacks)
        // Also observes ProcessLifecycleOwner, which reports when the whole app moves to the
        // foreground or background. addObserver must be called on the main thread, which holds
        // here because onCreate runs there.
        ProcessLifecycleOwner.get().lifecycle.addObserver(activityCallbacks)
    }

    /**
     * Registers login and logout callbacks, the remove-user callback and the lifecycle callbacks.
     * RiskAuthenticationCallback and DiscreetModeManager are resolved both as authentication
     * callbacks and as application callbacks; whether each lookup gives the same instance depends
     * on how its Koin definition is declared.
     */
    private fun registerAuthenticationCallbacks(
        pulsarSdk: PulsarSDK,
        bottomNavigation: BottomNavigationManager
    ) {
        // Each callback but the last is resolved from Koin. The last is built on the spot around
        // the shared bottomNavigation, so navigation state follows authentication events.
        pulsarSdk.registerAuthenticationCallbacks(
            pulsarSdk.get<NotificationAuthenticationCallback>(),
            pulsarSdk.get<AccountAuthenticationCallBack>(),
            pulsarSdk.get<DiscreetModeManager>(),
            pulsarSdk.get<DiscreetModeUseCase>(),
            pulsarSdk.get<CardAuthenticationCallBack>(),
            pulsarSdk.get<SecurPassAuthenticationCallback>(),
            pulsarSdk.get<OfflineAccessAuthenticationCallback>(),
            pulsarSdk.get<RiskAuthenticationCallback>(),
            pulsarSdk.get<PulsarPerformanceManager>(),
            pulsarSdk.get<PromoUseCase>(),
            NavigationAuthenticationCallback(bottomNavigation)
        )

        // NotificationAuthenticationCallback is resolved again here, so it is registered both as
        // an authentication callback and as a remove-user callback.
        pulsarSdk.registerRemoveUserCallbacks(pulsarSdk.get<NotificationAuthenticationCallback>())

        // lifecycleCallbacks
        registerLifecycleCallbacks(
            applicationCallbacks = listOf(
                pulsarSdk.get<SecurPassApplicationCallback>(),
                pulsarSdk.get<SessionAwareDelegate>(),
                pulsarSdk.get<RiskAuthenticationCallback>(),
                pulsarSdk.get<DiscreetModeManager>()
            ),
            activityCallback = listOf(
                pulsarSdk.get<PulsarActivityProvider>(),
                pulsarSdk.get<SessionAwareDelegate>(),
                pulsarSdk.get<KeepAliveManager>(),
                pulsarSdk.get<AirshipScreenRecorder>()
            )
        )
    }

    /**
     * Gives the SDK its navigation contract and aggregator, then registers data providers on the
     * event dispatcher.
     */
    private fun registerNavigation(
        pulsarSdk: PulsarSDK,
        navigationContract: NavigationContract
    ) {
        // NavigationAggregator is built from the resolved PulsarConfiguration and DeepLinkHandler,
        // and it is passed next to the BottomNavigationManager received as navigationContract.
        pulsarSdk.initNavigation(
            navigationContract,
            NavigationAggregator(
                pulsarSdk.get<PulsarConfiguration>(),
                pulsarSdk.get<DeepLinkHandler>()
            )
        )
        // apply makes both registerProviders calls act on the one EventDispatcher resolved here.
        pulsarSdk.get<EventDispatcher>().apply {
            // AccountProvider needs SynthesisHelper and PulsarConfiguration from Koin, while
            // CardProvider on the next line is built with no arguments.
            registerProviders(
                AccountProvider(
                    pulsarSdk.get<SynthesisHelper>(),
                    pulsarSdk.get<PulsarConfiguration>()
                )
            )
            registerProviders(CardProvider())
        }
    }

    /**
     * Reads the stored theme mode and makes it the app-wide default night mode.
     */
    private fun applyTheme() {
        // The value goes to setDefaultNightMode unchanged, so ThemeHelper must return one of the
        // AppCompatDelegate MODE_NIGHT constants.
        val themeMode = get<ThemeHelper>().readThemeMode()

        // Set in Application.onCreate, before any activity exists, so the first activity already
        // starts in the chosen mode and none has to be recreated.
        AppCompatDelegate.setDefaultNightMode(themeMode)
    }

    /**
     * Start-up order matters here: configuration, variant set-up, SDK and modules, then timer, SSL
     * provider and theme, all on the main thread.
     */
    override fun onCreate() {
        // Calls Application.onCreate first, before any start-up work of this class.
        super.onCreate()

        // One EnvConfiguration, built from applicationContext, feeds both VariantInit and
        // initPulsar, so both see the same pulsarConfiguration.
        val envConf = EnvConfiguration(applicationContext)

        // Runs before initPulsar and before any module is loaded, with the same configuration the
        // SDK is later started with.
        VariantInit.initialize(this, envConf.pulsarConfiguration)

        // Must run before stopDisplayTimer, installSslProvider and applyTheme, because each of
        // them resolves its dependency through Koin. Those lookups only succeed once
        // loadPulsarFeatures has loaded the modules.
        initPulsar(envConf)

        // Stops the DISPLAY_START_UP timer as the first step after initPulsar.
        stopDisplayTimer()

        // Passes this Application as the Context, so the install is tied to the application
        // context rather than to an activity.
        installSslProvider(this)

        // Runs last in onCreate, but still before any activity is created.
        applyTheme()
    }
}
