package fr.lantabex.pulsar.sdk.datasource

import fr.lantabex.pulsar.comm.HeaderBuilder
import fr.lantabex.pulsar.comm.HttpMethod
import io.reactivex.rxjava3.core.Observable

/**
 * Adds BPCE already registered headers and adds the "accept-language" header
 */
class MenigaHeaderBuilder(private val headerBuilder: HeaderBuilder) :
    HeaderBuilder {

    /**
     * Adds the following headers :
     * - Bpce HeaderBuilder Headers
     * - "accept-language" header with the value "fr-FR"
     */
    override fun request(uri: String, method: HttpMethod): Observable<Pair<String, String>> =
        Observable.concat(
            headerBuilder.request(uri, method).map {
                @Suppress("UNCHECKED_CAST")
                it as Pair<String, String>
            },
            Observable.just(Pair("accept-language", "fr-FR"))
        )
}
