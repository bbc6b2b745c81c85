package fr.lantabex.pulsar.comm

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.bapi.error.BAPIException
import fr.lantabex.pulsar.comm.errors.GatewayException
import fr.lantabex.pulsar.comm.errors.HTMLErrorPageException
import fr.lantabex.pulsar.comm.errors.HttpException
import fr.lantabex.pulsar.comm.ria.RIADataSource
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ResponseErrorHandlingTest {

    private val server = MockWebServer()
    private val type = object : TypeReference<LabelHal>() {}

    @After
    fun tearDown() = server.shutdown()

    private fun errorOf(dataSource: AbstractRestDataSource<*>): Throwable? {
        var error: Throwable? = null
        dataSource.getResource("/a", type).timeout(10, TimeUnit.SECONDS).blockingSubscribe({}, { error = it })
        return error
    }

    @Test
    fun `a JSON error body becomes a BAPIException carrying the status and the errors`() {
        server.enqueue(MockResponse().setResponseCode(400).setHeader("Content-Type", "application/json")
            .setBody("""{"errors":[{"code":"E42","message":"bad input"}]}"""))

        val error = errorOf(bapiDataSource(server.baseUrl())) as BAPIException

        assertEquals(400, error.statusCode)
        assertEquals("E42", error.codeError)
    }

    @Test
    fun `a non JSON error body gives a BAPIException with the status and no parsed errors`() {
        server.enqueue(MockResponse().setResponseCode(500).setHeader("Content-Type", "text/plain").setBody("down"))

        val error = errorOf(bapiDataSource(server.baseUrl())) as BAPIException

        assertEquals(500, error.statusCode)
        assertTrue(error.errors!!.isEmpty())
    }

    @Test
    fun `a 403 with a gateway code and a 503 page get their own exceptions`() {
        server.enqueue(MockResponse().setResponseCode(403).setBody("""{"code":"G1","title":"blocked"}"""))
        server.enqueue(MockResponse().setResponseCode(503).setHeader("Page_Erreur", "maintenance").setBody("<html/>"))
        val dataSource = bapiDataSource(server.baseUrl())

        assertEquals("blocked", (errorOf(dataSource) as GatewayException).message)
        assertEquals("maintenance", (errorOf(dataSource) as HTMLErrorPageException).pageError)
    }

    @Test
    fun `a 403 with a plain text body gives an HttpException with the status`() {
        server.enqueue(MockResponse().setResponseCode(403).setHeader("Content-Type", "text/plain").setBody("Forbidden"))

        val error = errorOf(bapiDataSource(server.baseUrl())) as HttpException

        assertEquals(403, error.httpStatus)
    }

    @Test
    fun `the generic handler reports any HTTP error under its API name`() {
        server.enqueue(MockResponse().setResponseCode(404))
        val dataSource = RIADataSource(OkHttpClient(), testObjectMapper(), FixedHeaderBuilder, "Offers", { server.baseUrl() })

        val error = errorOf(dataSource)

        assertEquals("An error occurred with Offers API", error?.message)
    }

    @Test
    fun `a connection failure reaches the subscriber as the IO error`() {
        val dataSource = bapiDataSource(server.baseUrl())
        server.shutdown()

        assertTrue(errorOf(dataSource) is java.io.IOException)
    }
}
