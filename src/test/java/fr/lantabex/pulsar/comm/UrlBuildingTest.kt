package fr.lantabex.pulsar.comm

import com.fasterxml.jackson.core.type.TypeReference
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class UrlBuildingTest {

    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `a relative route gets the context root and is resolved against the base URL`() {
        val dataSource = bapiDataSource("https://bank.example/", "/bapi")

        assertEquals("https://bank.example/bapi/account/v1/accounts", dataSource.baseUrlFor("/account/v1/accounts"))
        assertEquals("https://bank.example/bapi/accounts", dataSource.baseUrlFor("accounts"))
    }

    @Test
    fun `a route that already holds the context root, or an absolute URL, is left as it is`() {
        val dataSource = bapiDataSource("https://bank.example/", "/bapi")

        assertEquals("https://bank.example/bapi/card/v1/cards", dataSource.baseUrlFor("/bapi/card/v1/cards"))
        assertEquals("https://other.example/x", dataSource.baseUrlFor("https://other.example/x"))
    }

    @Test
    fun `query params are appended as given, already encoded`() {
        val url = bapiDataSource("https://bank.example/").buildUrl(
            "/person/v1/persons",
            listOf("userId" to "currentUser", "name" to "a%20b")
        )

        assertEquals("https://bank.example/bapi/person/v1/persons?userId=currentUser&name=a%20b", url.toString())
    }

    @Test
    fun `a call reaches the server under the context root with the builder's headers`() {
        server.enqueue(MockResponse().setBody("""{"label":"ok"}""").setHeader("Content-Type", "application/hal+json"))
        val dataSource = bapiDataSource(server.baseUrl(), "/bapi")

        dataSource.getResource(
            "/account/v1/accounts", object : TypeReference<LabelHal>() {},
            listOf("pageSize" to "10"), listOf("X-Extra" to "1")
        ).timeout(10, TimeUnit.SECONDS).blockingGet()

        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/bapi/account/v1/accounts?pageSize=10", request.path)
        assertEquals("GET", request.headers["X-Test"])
        assertEquals("1", request.headers["X-Extra"])
        assertEquals("application/hal+json,application/json", request.headers["Accept"])
    }
}
