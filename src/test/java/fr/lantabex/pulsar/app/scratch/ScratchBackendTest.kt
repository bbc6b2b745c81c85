package fr.lantabex.pulsar.app.scratch

import backend.LocalBackend
import fr.lantabex.pulsar.comm.bapi.routes.getAllRoutes
import fr.lantabex.pulsar.comm.ria.routes.allRouteUrls
import fr.lantabex.pulsar.comm.waitingroom.WaitingRoomApi
import fr.lantabex.pulsar.sdk.PulsarSDK
import fr.lantabex.pulsar.sdk.authentication.configuration.authenticationModule
import fr.lantabex.pulsar.sdk.authentication.configuration.authenticationModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.KameleoonConfig
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.WaitingRoomConfig
import fr.lantabex.pulsar.sdk.configuration.dsl.pulsarConfig
import fr.lantabex.pulsar.sdk.configuration.general.getGeneralConfiguration
import fr.lantabex.pulsar.sdk.domain.digitalparameter.DigitalParameterManager
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.ui.controller.provider.InformationProvider
import fr.lantabex.pulsar.sdk.utils.webview.PulsarCookieWrapper
import fr.lantabex.pulsar.comm.waitingroom.getRoutePaths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.core.component.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ScratchBackendTest {
    @After fun stop() { stopKoin() }

    @Test
    fun digitalParameters() {
        val backend = LocalBackend.start(0)
        val base = backend.baseUrl()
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
            addModule(getGeneralConfiguration())
            addModule(fr.lantabex.pulsar.sdk.configuration.digitalparameters.getConfiguration())
            addModule(authenticationModuleConfiguration)
        }
        PulsarSDK.start(app, conf, false, PulsarCookieWrapper(app), false)
        PulsarSDK.loadPulsarFeatures(authenticationModule + module {
            single<InformationProvider> { object : InformationProvider {
                override val providerId = "1"; override val providerName = ""; override val providerDescription = ""
                override val providerUrl = ""; override val providerLabel = ""; override val isProviderEnabled = false
                override val isProviderAvailable = false; override val isProviderVerified = true } }
            single { fr.lantabex.pulsar.sdk.ui.utils.hash.HashComputer(fr.lantabex.pulsar.comm.utils.base64.AndroidBase64Encoder) }
            single { fr.lantabex.pulsar.sdk.utils.RandomManager() }
            single { fr.lantabex.pulsar.sdk.ui.controller.AndroidUserPreferencesWrapper(app) }
            single<fr.lantabex.pulsar.sdk.datasource.trusteddevice.TerminalIdProvider> { object : fr.lantabex.pulsar.sdk.datasource.trusteddevice.TerminalIdProvider { override val terminalId = "term1" } }
        })
        PulsarSDK.setCacheCallback(object : fr.lantabex.pulsar.comm.cache.CacheCallBack { override fun onResourceCached(key: fr.lantabex.pulsar.comm.cache.CachedResourceKey) {} })
        PulsarSDK.get<DigitalParameterManager>().loadConfiguration().blockingAwait()
        println("BANKS " + conf.banks + " KAM " + conf.environment.externalConfig.kameleoonConfig.serverUrl + " RS " + conf.environment.bpceConfig.urlResourceServer)
        println("WR " + PulsarSDK.get<WaitingRoomApi>().checkServiceAvailability("dev1").blockingGet() + " " + backend.devices())
        println("REQ " + backend.requests())
        assertEquals(2, conf.banks.size)
        backend.stop()
    }
}
