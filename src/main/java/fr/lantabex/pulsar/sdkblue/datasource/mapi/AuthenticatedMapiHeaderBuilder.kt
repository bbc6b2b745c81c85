/*
 * Wraps another HeaderBuilder: withHeaders appends two headers to its headers for the same URI and
 * method, a fixed gateway-group flag and a NameId naming the connection or user.
 */
package fr.lantabex.pulsar.sdkblue.datasource.mapi

import fr.lantabex.pulsar.comm.HeaderBuilder
import fr.lantabex.pulsar.comm.HttpMethod
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toUpperFrench
import io.reactivex.rxjava3.core.Observable

class AuthenticatedMapiHeaderBuilder(
        private val conf: PulsarConfiguration,
        private val rpHeaders: HeaderBuilder
) : HeaderBuilder {

    /**
     * Re-read on each request; connectionId wins, and userId is the fallback.
     */
    private val connectionOrUserId: String
        get() = (conf.userParameters.connectionId ?: conf.userParameters.userId)
                .toUpperFrench()

    @Suppress("UNCHECKED_CAST")
    override fun request(uri: String, method: HttpMethod): Observable<*> {
        // The cast lets withHeaders treat the items as header pairs.
        return (rpHeaders.request(uri, method) as Observable<Pair<*, *>>)
                .withHeaders("PULSAR.Login.GwGroup" to "1",
                        "NameId" to connectionOrUserId)
    }
}
