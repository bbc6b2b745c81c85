package fr.lantabex.pulsar.requestblue

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import fr.lantabex.pulsar.comm.HeaderBuilder
import fr.lantabex.pulsar.comm.HttpMethod
import fr.lantabex.pulsar.comm.cache.InMemoryCacheManager
import fr.lantabex.pulsar.comm.utils.date.Clocks
import fr.lantabex.pulsar.requestblue.configuration.RequestsBlueFeatures
import fr.lantabex.pulsar.requestblue.configuration.findRequestsBlueConfiguration
import fr.lantabex.pulsar.requestblue.configuration.requestBlueModuleConfiguration
import fr.lantabex.pulsar.requestblue.domain.models.DematDocument
import fr.lantabex.pulsar.requestblue.domain.repositories.RequestsBlueUploadDocumentsRepository
import fr.lantabex.pulsar.sdk.configuration.EnvironmentConfiguration
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.WaitingRoomConfig
import fr.lantabex.pulsar.sdk.configuration.dsl.buildEnvConfiguration
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdkblue.configuration.defaultWapiRoutes
import fr.lantabex.pulsar.sdkblue.datasource.wapi.WapiDataSource
import fr.lantabex.pulsar.sdkblue.datasource.wapi.api.UploadDocumentsWapiFacade
import io.reactivex.rxjava3.core.Observable
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import java.lang.reflect.Proxy

/**
 * The upload-documents list maps each pending demat onto DematDocument's fields and drops the transmitted ones.
 */
class RequestsBlueUploadDocumentsRepositoryTest {

    private val server = MockWebServer()

    @Before
    fun start() = server.start()

    @After
    fun stop() = server.shutdown()

    private fun environment(host: String): EnvironmentConfiguration {
        val env = buildEnvConfiguration {
            configureBpce {
                setBasePath("/bapi")
                listOf<(String) -> Unit>(::setAuthServer, ::setResourceServer, ::setFileResourcesServer, ::setWebServer,
                    ::setAnonymousAuthServer, ::setAnonymousResourceServer, ::setEdeServer, ::setCmsServer)
                    .forEach { it(host) }
            }
            configureExternal { setWaitingRoom(WaitingRoomConfig(host)) }
            configureCyber {
                setAsTokenUrl("/as/2.0/tokens")
                setWapiBaseUrl("/wapi/2.0")
                setWapiEnvPrefix("/env")
            }
        }
        return env.copy(cyberConfig = env.cyberConfig.copy(host = host)).apply { updateRoutes(defaultWapiRoutes) }
    }

    private fun configuration(env: EnvironmentConfiguration, modules: List<ModuleConfiguration>): PulsarConfiguration =
        Proxy.newProxyInstance(PulsarConfiguration::class.java.classLoader, arrayOf(PulsarConfiguration::class.java)) { _, method, _ ->
            when (method.name) {
                "getEnvironment" -> env
                "getModules" -> modules
                "getUserParameters" -> UserParameters()
                "getBanks" -> emptyList<Any>()
                else -> throw UnsupportedOperationException(method.name)
            }
        } as PulsarConfiguration

    private fun demat(status: String, type: String, family: String, folder: String, folderId: String) = """
        {"typeDocument":{"code":"T","label":"$type"},"familleDocumentAttendu":{"code":"F","label":"$family"},
         "statut":{"code":"$status","label":"s"},"libelleDossierDemandeDocument":"$folder",
         "idDossierDemande":{"codeBanque":"111","identifiant":"$folderId"}}
    """

    @Test
    fun pendingDematsBecomeDematDocumentsAndTransmittedOnesAreDropped() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"_embedded":{"content":[${demat("NT", "Payslip", "Income", "Loan file", "F1")},${demat("T", "Old", "Done", "Closed", "F2")}]}}"""
        ))
        val env = environment(server.url("/").toString().trimEnd('/'))
        val conf = configuration(env, listOf(requestBlueModuleConfiguration))
        val headers = object : HeaderBuilder {
            override fun request(uri: String, method: HttpMethod) = Observable.empty<Pair<String, String>>()
        }
        val mapper = ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        val facade = UploadDocumentsWapiFacade(InMemoryCacheManager(null, Clocks()), env, WapiDataSource(OkHttpClient(), mapper, headers, conf))

        val documents = RequestsBlueUploadDocumentsRepository(facade, conf).getUploadDocuments().blockingGet()

        assertEquals(listOf(DematDocument("Payslip", "Income", "Loan file", "F1")), documents)
        assertEquals("/env/wapi/2.0/abonnes/current/demandes-document", server.takeRequest().path)
    }

    @Test
    fun moduleIsFoundByItsNameAndFeaturesByTheirKeys() {
        val conf = configuration(environment("https://h.test"), listOf(ModuleConfiguration("other"), requestBlueModuleConfiguration))
        val module = conf.findRequestsBlueConfiguration()
        assertSame(requestBlueModuleConfiguration, module)
        module.setFeatureStatus(RequestsBlueFeatures.SIGNATURES, true)
        try {
            assertEquals(listOf(RequestsBlueFeatures.SIGNATURES), module.getActiveFeatures<RequestsBlueFeatures>())
        } finally {
            module.setFeatureStatus(RequestsBlueFeatures.SIGNATURES, false)
        }
    }
}
