/*
 * Supplies a fixed set of request headers, ignoring the URI and method, and emits each as a
 * name-value pair, including the shared cache-control and caller-id headers.
 */
package fr.lantabex.pulsar.sdkblue.datasource

import fr.lantabex.pulsar.comm.HeaderBuilder
import fr.lantabex.pulsar.comm.HttpMethod
import io.reactivex.rxjava3.core.Observable

internal class AnonymousMapiHeaderBuilder : HeaderBuilder {

    override fun request(uri: String, method: HttpMethod): Observable<Pair<String, String>> {
        return Observable.fromIterable(listOf(
                "Accept" to "*/*",
                "Accept-Language" to "en;q=1",
                "Content-Type" to "application/json; charset=utf-8",
                cacheControlHeader,
                apiCallerIdHeader
        ))
    }
}
