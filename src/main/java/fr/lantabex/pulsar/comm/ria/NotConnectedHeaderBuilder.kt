/*
 * Header builder for the not-connected case, whose request stream completes at once without
 * emitting anything.
 */
package fr.lantabex.pulsar.comm.ria

import fr.lantabex.pulsar.comm.HeaderBuilder
import fr.lantabex.pulsar.comm.HttpMethod

import io.reactivex.rxjava3.core.Observable

class NotConnectedHeaderBuilder : HeaderBuilder {
    override fun request(uri: String, method: HttpMethod): Observable<Any> =
            Observable.empty()
}
