package fr.lantabex.pulsar.comm

import com.fasterxml.jackson.core.type.TypeReference
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class HalResponseMappingTest {

    private val server = MockWebServer()
    private val type = object : TypeReference<LabelHal>() {}

    @After
    fun tearDown() = server.shutdown()

    private fun hal(code: Int, body: String) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/hal+json").setBody(body)

    @Test
    fun `a 200 body is parsed into the requested type, with its HAL links and the COMPLETE status`() {
        server.enqueue(hal(200, """{"label":"main","_links":{"self":{"href":"/a/1"},"next":[{"href":"/a/2"}]}}"""))

        val resource = bapiDataSource(server.baseUrl()).getResource("/a", type)
            .timeout(10, TimeUnit.SECONDS).blockingGet()

        assertEquals("main", resource.label)
        assertEquals("/a/1", resource.link("self"))
        assertEquals("/a/2", resource.link("next"))
        assertEquals(ResponseStatus.COMPLETE, resource.restStatus)
    }

    @Test
    fun `a 206 body is parsed and marked PARTIAL`() {
        server.enqueue(hal(206, """{"label":"part"}"""))

        val resource = bapiDataSource(server.baseUrl()).postResource("/a", type, mapOf("q" to 1))
            .timeout(10, TimeUnit.SECONDS).blockingGet()

        assertEquals(ResponseStatus.PARTIAL, resource.restStatus)
        assertEquals("""{"q":1}""", server.takeRequest().body.readUtf8())
    }

    @Test
    fun `a 204 emits nothing, so a Single fails and a Completable completes`() {
        server.enqueue(MockResponse().setResponseCode(204))
        server.enqueue(MockResponse().setResponseCode(204))
        val dataSource = bapiDataSource(server.baseUrl())

        dataSource.getResource("/a", type).test().awaitDone(10, TimeUnit.SECONDS)
            .assertError(NoSuchElementException::class.java)
        dataSource.deleteResource("/a").test().awaitDone(10, TimeUnit.SECONDS).assertComplete()
    }
}
