/*
 * Lets callers observe intraday operations for a view filter as an Observable whose element type
 * is unspecified.
 */
package fr.lantabex.pulsar.accountssdk.ui.synthesis.helper

import fr.lantabex.pulsar.accountssdk.domain.model.synthesisview.ViewFilter
import io.reactivex.rxjava3.core.Observable

interface IntradayHelper {
    fun observeOperations(filter: ViewFilter): Observable<*>
}
