/*
 * Produces request headers as an Observable for a given URI and method; withHeaders appends fixed
 * pairs, which are emitted only after the source completes.
 */
package fr.lantabex.pulsar.comm

import fr.lantabex.pulsar.comm.extension.rx.toObservable
import io.reactivex.rxjava3.core.Observable

interface HeaderBuilder {
    fun request(uri : String, method: HttpMethod) : Observable<*>

    fun Observable<Pair<*,*>>.withHeaders(vararg headers: Pair<*,*>)  =  concatWith(headers.toList().toObservable())
}
