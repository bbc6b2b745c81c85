/*
 * Implements IntradayHelper with an Observable that completes at once without emitting anything,
 * whatever filter is passed.
 */
package fr.lantabex.pulsar.accountssdk.ui.synthesis.helper

import fr.lantabex.pulsar.accountssdk.domain.model.synthesisview.ViewFilter
import io.reactivex.rxjava3.core.Observable

class NoOpIntradayHelper : IntradayHelper {

    override fun observeOperations(filter: ViewFilter): Observable<*> {
        return Observable.empty<Any>()
    }
}
