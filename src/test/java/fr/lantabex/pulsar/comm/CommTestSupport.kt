package fr.lantabex.pulsar.comm

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import io.reactivex.rxjava3.core.Observable
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockWebServer

/** A HAL resource with one field, parsed the way the data sources parse every response. */
class LabelHal @JsonCreator constructor(@JsonProperty("label") val label: String?) : HalResource() {
    fun link(key: String) = getLinkOrNull(key)
}

/** Sends one fixed header, so tests can see the builder's headers reach the request. */
object FixedHeaderBuilder : HeaderBuilder {
    override fun request(uri: String, method: HttpMethod): Observable<*> = Observable.just("X-Test" to method.name)
}

fun testObjectMapper(): ObjectMapper =
    ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

fun bapiDataSource(baseUrl: String, contextRoot: String = "/bapi") = BAPIDataSource(
    urlResourceServer = { baseUrl },
    contextRoot = { contextRoot },
    httpClient = OkHttpClient(),
    objectMapper = testObjectMapper(),
    headerBuilder = FixedHeaderBuilder
)

fun MockWebServer.baseUrl() = url("/").toString()
