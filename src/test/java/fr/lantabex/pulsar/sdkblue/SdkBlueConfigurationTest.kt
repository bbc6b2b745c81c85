package fr.lantabex.pulsar.sdkblue

import com.fasterxml.jackson.databind.ObjectMapper
import fr.lantabex.pulsar.comm.HeaderBuilder
import fr.lantabex.pulsar.sdk.configuration.EnvironmentConfiguration
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.WaitingRoomConfig
import fr.lantabex.pulsar.sdk.configuration.dsl.buildEnvConfiguration
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.domain.repository.digitalparameter.Bank
import fr.lantabex.pulsar.sdkblue.configuration.CyberFeatures
import fr.lantabex.pulsar.sdkblue.configuration.LegacyConfigurationHelper
import fr.lantabex.pulsar.sdkblue.configuration.MapiRouteResolver
import fr.lantabex.pulsar.sdkblue.configuration.MapiRoutes
import fr.lantabex.pulsar.sdkblue.configuration.WapiRoutes
import fr.lantabex.pulsar.sdkblue.configuration.buildTokenUrl
import fr.lantabex.pulsar.sdkblue.configuration.cookieSettings
import fr.lantabex.pulsar.sdkblue.configuration.defaultWapiRoutes
import fr.lantabex.pulsar.sdkblue.datasource.wapi.WapiDataSource
import io.reactivex.rxjava3.core.Observable
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

class SdkBlueConfigurationTest {

    private fun environment(host: String = "https://auth.example.test"): EnvironmentConfiguration {
        val env = buildEnvConfiguration {
            configureBpce {
                setBasePath("/bapi")
                listOf<(String) -> Unit>(::setAuthServer, ::setResourceServer, ::setFileResourcesServer, ::setWebServer,
                    ::setAnonymousAuthServer, ::setAnonymousResourceServer, ::setEdeServer, ::setCmsServer)
                    .forEach { it("https://bapi.example.test") }
            }
            configureExternal { setWaitingRoom(WaitingRoomConfig("https://queue.example.test")) }
            configureCyber {
                setAsTokenUrl("/as/2.0/tokens")
                setWapiBaseUrl("/wapi/2.0")
                setWapiEnvPrefix("/env")
            }
        }
        return env.copy(cyberConfig = env.cyberConfig.copy(host = host))
    }

    private fun configuration(
        env: EnvironmentConfiguration,
        modules: List<ModuleConfiguration> = emptyList(),
        user: UserParameters = UserParameters(),
        banks: List<Bank> = emptyList()
    ): PulsarConfiguration {
        var current = env
        return Proxy.newProxyInstance(
            PulsarConfiguration::class.java.classLoader,
            arrayOf(PulsarConfiguration::class.java)
        ) { _, method, args ->
            when (method.name) {
                "getEnvironment" -> current
                "setEnvironment" -> { current = args[0] as EnvironmentConfiguration; null }
                "getModules" -> modules
                "getUserParameters" -> user
                "getBanks" -> banks
                else -> throw UnsupportedOperationException(method.name)
            }
        } as PulsarConfiguration
    }

    private fun bank(code: String, authUrl: String) =
        Bank(code, null, code, code, "$authUrl/anonymous", authUrl, null, null, false, null, null, null)

    @Test
    fun tokenUrlJoinsCyberHostAndTokenPath() {
        assertEquals("https://auth.example.test/as/2.0/tokens", configuration(environment()).buildTokenUrl())
    }

    @Test
    fun defaultWapiRoutesResolveWithArguments() {
        val env = environment().apply { updateRoutes(defaultWapiRoutes) }
        assertEquals("/codes/abc", env.resolve(WapiRoutes.CODES, "abc"))
    }

    @Test
    fun legacyHelperTakesCyberHostsFromUserBank() {
        val conf = configuration(
            environment(), user = UserParameters(bankCode = "222"),
            banks = listOf(bank("111", "https://one.test"), bank("222", "https://two.test"))
        )
        LegacyConfigurationHelper(conf).apply()
        assertEquals("https://two.test", conf.environment.cyberConfig.host)
        assertEquals("https://two.test/anonymous", conf.environment.cyberConfig.anonymousHost)
    }

    @Test
    fun cookieDomainIsCyberHostName() {
        assertEquals("auth.example.test", environment().cookieSettings.domain)
    }

    @Test
    fun wapiUrlCarriesEnvPrefixUnlessDeprecated() {
        val headers = object : HeaderBuilder {
            override fun request(uri: String, method: fr.lantabex.pulsar.comm.HttpMethod) = Observable.empty<Pair<String, String>>()
        }
        val active = WapiDataSource(OkHttpClient(), ObjectMapper(), headers, configuration(environment()))
        assertEquals("https://auth.example.test/env/wapi/2.0/codes", active.baseUrlFor("codes"))
        val deprecated = WapiDataSource(
            OkHttpClient(), ObjectMapper(), headers,
            configuration(environment(), listOf(ModuleConfiguration("t", featureMap = mapOf(CyberFeatures.WAPI_DEPRECATION to true))))
        )
        assertEquals("https://bapi.example.test/wapi/2.0/codes", deprecated.baseUrlFor("codes"))
    }

    @Test
    fun mapiRoutesResolveToTheirPaths() {
        assertEquals("/mon-agence/contact", MapiRouteResolver.resolve(MapiRoutes.CONTACT))
    }
}
