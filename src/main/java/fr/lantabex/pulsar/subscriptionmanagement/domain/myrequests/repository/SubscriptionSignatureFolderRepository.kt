/*
 * Exposes the signature folder API as Rx Singles, mapping replies to domain models: an
 * availability check, the offer documents behind a fetch id, and a download link for one of them.
 */
package fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.repository

import fr.lantabex.pulsar.comm.bapi.services.signaturefolder.SignatureFolderApi
import fr.lantabex.pulsar.comm.extension.kotlin.requireNonNullField
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.CheckOffer
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.CheckAvailabilitySmallMonitor

import io.reactivex.rxjava3.core.Single

class SubscriptionSignatureFolderRepository(private val apiFacade: SignatureFolderApi) {

    fun getAvailabilitySmallMonitor(signatureFolderId: String): Single<CheckAvailabilitySmallMonitor> =
        apiFacade.getAvailabilitySmallMonitor(signatureFolderId)
            .map { CheckAvailabilitySmallMonitor(it) }

    fun getCheckOffers(fetchDocumentsId: String): Single<List<CheckOffer>> =
        apiFacade.getCheckOffers(fetchDocumentsId)
            .map { documentsResponseBapi -> documentsResponseBapi.documents.map { CheckOffer(it) } }

    fun prepareOfferDownload(fetchDocumentsId: String, documentId: String): Single<String> =
        apiFacade.prepareDownload(fetchDocumentsId, documentId)
            .map {
                // A null at any step of this chain reaches requireNonNullField with the "document
                // url" label. Otherwise the Single emits the href string.
                it.prepareDownloadSignatureFolder?.characteristics?.downloadUri?.href
                    .requireNonNullField("document url")
            }
}
