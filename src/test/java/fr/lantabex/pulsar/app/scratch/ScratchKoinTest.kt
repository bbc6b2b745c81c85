package fr.lantabex.pulsar.app.scratch

import fr.lantabex.pulsar.comm.bapi.routes.getAllRoutes
import fr.lantabex.pulsar.comm.ria.routes.allRouteUrls
import fr.lantabex.pulsar.sdk.PulsarSDK
import fr.lantabex.pulsar.sdk.authentication.configuration.authenticationModule
import fr.lantabex.pulsar.sdk.authentication.configuration.authenticationModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.KameleoonConfig
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.WaitingRoomConfig
import fr.lantabex.pulsar.sdk.configuration.dsl.pulsarConfig
import fr.lantabex.pulsar.sdk.configuration.general.getGeneralConfiguration
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.ui.controller.provider.InformationProvider
import fr.lantabex.pulsar.sdk.utils.webview.PulsarCookieWrapper
import fr.lantabex.pulsar.comm.waitingroom.getRoutePaths
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.core.component.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ScratchKoinTest {
    @After fun stop() { stopKoin() }

    private inline fun <reified T : Any> tryGet(name: String = T::class.java.simpleName) {
        try { PulsarSDK.get<T>(); println("KOIN OK $name") } catch (e: Throwable) {
            var c: Throwable? = e; var last = e; while (c != null) { last = c; c = c.cause }
            println("KOIN FAIL $name: ${last.javaClass.simpleName}: ${last.message?.take(300)}")
        }
    }

    @Test
    fun resolve() {
        val base = "http://localhost:1"
        val app = RuntimeEnvironment.getApplication()
        val conf: PulsarConfiguration = pulsarConfig {
            setUserParameters(UserParameters())
            configureEnvironment {
                configureBpce {
                    setBasePath("/bapi")
                    setAuthServer(base); setResourceServer(base); setFileResourcesServer(base); setWebServer(base)
                    setAnonymousAuthServer(base); setAnonymousResourceServer(base); setEdeServer(base); setCmsServer(base)
                }
                configureExternal { setKameleoon(KameleoonConfig()); setWaitingRoom(WaitingRoomConfig(serverUrl = base)) }
                setCustomProperties(getAllRoutes() + allRouteUrls + getRoutePaths())
            }
            configureAuthentication {
                setSsoPrefix("/x/"); setRedirectUrl("containerApp://BAPIStepUpSuccess"); setClientId("c")
                setAnonymousClientId("a"); setOfflineClientId("o"); setIcgCertificate("i"); setBapiCertificate("b"); setEstablishment("00000")
            }
            listOf(getGeneralConfiguration(), fr.lantabex.pulsar.sdk.configuration.digitalparameters.getConfiguration(), authenticationModuleConfiguration,
                fr.lantabex.pulsar.contact.configuration.getModuleConfiguration(), fr.lantabex.pulsar.quickbalancesdk.configuration.getConfiguration(),
                fr.lantabex.pulsar.profile.configuration.getProfileModule(), fr.lantabex.pulsar.profilesdk.configuration.getProfileSdkConfiguration(),
                fr.lantabex.pulsar.promo.configuration.getConfiguration, fr.lantabex.pulsar.risk.configuration.getModuleConfiguration(),
                fr.lantabex.pulsar.securpass.configuration.getModuleConfiguration(), fr.lantabex.pulsar.subscription.configuration.getConfiguration(),
                fr.lantabex.pulsar.checkbook.configuration.getModuleConfiguration(), fr.lantabex.pulsar.docupload.configuration.getModuleConfiguration(),
                fr.lantabex.pulsar.sponsorship.configuration.getModuleConfiguration()).forEach { addModule(it) }
        }
        PulsarSDK.start(app, conf, false, PulsarCookieWrapper(app), false)
        PulsarSDK.loadPulsarFeatures(authenticationModule + fr.lantabex.pulsar.securpass.configuration.securPassInjectionModule +
            fr.lantabex.pulsar.quickbalancesdk.configuration.quickBalanceModule + fr.lantabex.pulsar.contact.configuration.contactInjectionModule +
            fr.lantabex.pulsar.profilesdk.configuration.profileSdkInjectionModule + fr.lantabex.pulsar.promo.configuration.promoInjectionModule +
            fr.lantabex.pulsar.risk.configuration.riskInjectionModule + fr.lantabex.pulsar.subscription.configuration.subscriptionInjectionModule +
            fr.lantabex.pulsar.configuration.platformModule + fr.lantabex.pulsar.checkbook.configuration.checkbookModule +
            fr.lantabex.pulsar.docupload.configuration.docUploadModule + fr.lantabex.pulsar.sponsorship.configuration.sponsorshipModule + module {
            single<InformationProvider> { object : InformationProvider {
                override val providerId = "1"; override val providerName = ""; override val providerDescription = ""
                override val providerUrl = ""; override val providerLabel = ""; override val isProviderEnabled = false
                override val isProviderAvailable = false; override val isProviderVerified = true } }
            single { fr.lantabex.pulsar.sdk.ui.utils.hash.HashComputer(fr.lantabex.pulsar.comm.utils.base64.AndroidBase64Encoder) }
            single { fr.lantabex.pulsar.sdk.utils.RandomManager() }
            single { fr.lantabex.pulsar.sdk.ui.controller.AndroidUserPreferencesWrapper(app) }
            factory<String>(fr.lantabex.pulsar.sdk.configuration.platformName) { "ANDROID" }
            single<fr.lantabex.pulsar.sdk.datasource.trusteddevice.TerminalIdProvider> { object : fr.lantabex.pulsar.sdk.datasource.trusteddevice.TerminalIdProvider { override val terminalId = "term1" } }
        })
        PulsarSDK.setCacheCallback(object : fr.lantabex.pulsar.comm.cache.CacheCallBack { override fun onResourceCached(key: fr.lantabex.pulsar.comm.cache.CachedResourceKey) {} })
        tryGet<fr.lantabex.pulsar.sdk.domain.digitalparameter.DigitalParameterManager>()
        tryGet<fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider>()
        tryGet<fr.lantabex.pulsar.contact.domain.usecase.ContactNavigationBadgeProvider>()
        tryGet<fr.lantabex.pulsar.sdk.ui.controller.navigation.LogoutManager>()
        tryGet<fr.lantabex.pulsar.sdk.utils.notification.NotificationReceiverProvider>()
        tryGet<fr.lantabex.pulsar.securpass.data.notification.PulsarSecurPassPushReceiver>()
        tryGet<fr.lantabex.pulsar.sdk.utils.update.AppVersionDao>()
        tryGet<fr.lantabex.pulsar.risk.domain.usecase.RiskAssessmentUseCase>()
        tryGet<fr.lantabex.pulsar.sdk.platform.SslProviderInstaller>()
        tryGet<fr.lantabex.pulsar.sdk.utils.discreetmode.DiscreetModeManager>()
        tryGet<fr.lantabex.pulsar.sdk.utils.discreetmode.DiscreetModeUseCase>()
        tryGet<fr.lantabex.pulsar.securpass.domain.usecase.SecurPassAuthenticationCallback>()
        tryGet<fr.lantabex.pulsar.risk.domain.usecase.RiskAuthenticationCallback>()
        tryGet<fr.lantabex.pulsar.promo.domain.usecase.PromoUseCase>()
        tryGet<fr.lantabex.pulsar.securpass.ui.lifecycle.SecurPassApplicationCallback>()
        tryGet<fr.lantabex.pulsar.sdk.datasource.keepalive.SessionAwareDelegate>()
        tryGet<fr.lantabex.pulsar.sdk.ui.lifecycle.PulsarActivityProvider>()
        tryGet<fr.lantabex.pulsar.sdk.datasource.keepalive.KeepAliveManager>()
        tryGet<fr.lantabex.pulsar.sdk.ui.lifecycle.AirshipScreenRecorder>()
        tryGet<fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration>()
        tryGet<fr.lantabex.pulsar.sdk.ui.controller.navigation.DeepLinkHandler>()
        tryGet<fr.lantabex.pulsar.sdk.dispatcher.EventDispatcher>()
        tryGet<fr.lantabex.pulsar.sdk.ui.utils.theme.ThemeHelper>()
        tryGet<fr.lantabex.pulsar.sdk.domain.dao.LoginUserSharedPref>()
        tryGet<fr.lantabex.pulsar.comm.cache.DiskCacheManager>()
        tryGet<fr.lantabex.pulsar.sdk.utils.analytics.TagManager>()
        tryGet<fr.lantabex.pulsar.sdk.platform.StoreProvider>()
        tryGet<fr.lantabex.pulsar.sdk.utils.url.UrlParser>()
        tryGet<fr.lantabex.pulsar.sdk.utils.notification.NotificationProvider>()
        try { PulsarSDK.initKeepAliveEventListener { _, _ -> }; println("KOIN OK keepalive") } catch (e: Throwable) { println("KOIN FAIL keepalive $e") }
    }
}
