/*
 * Reads the pending tray counter from the API and asks the API to invalidate pending information.
 */
package fr.lantabex.pulsar.contact.domain.repository

import fr.lantabex.pulsar.comm.bapi.services.pendingtray.PendingTrayApi
import fr.lantabex.pulsar.contact.domain.model.pendinginformation.PendingInformation

import io.reactivex.rxjava3.core.Single

class ContactPendingTrayRepository(private val pendingTrayApi: PendingTrayApi) {

    fun getPendingInformation(): Single<PendingInformation> =
        pendingTrayApi.getPendingInformation().map {
            // Only the first counter is read; a missing valuation, characteristics or counters
            // list gives a PendingInformation with a null counter instead of an error.
            PendingInformation(it.valuation?.characteristics?.counters?.get(0)?.counter)
        }

    fun clearPendingTray() {
        pendingTrayApi.invalidatePendingInformation()
    }
}
