/*
 * Wraps the purchase folder API in Rx Singles and turns its raw replies into
 * PurchaseProposalActionView models, either one by id or a whole list.
 */
package fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.repository

import fr.lantabex.pulsar.comm.bapi.services.purchaseFolder.PurchaseFolderApi
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.PurchaseProposalActionView

import io.reactivex.rxjava3.core.Single

class SubscriptionPurchaseFolderRepository(private val apiFacade: PurchaseFolderApi) {

    fun getPurchaseProposalsActionViewById(myRequestId: String): Single<PurchaseProposalActionView> =
        apiFacade.getPurchaseProposalsActionViewById(myRequestId)
            .map { PurchaseProposalActionView(it) }
            .doFinally { apiFacade.clearPurchaseProposalsActionViews() }

    fun getPurchaseProposalsActionViews(forceLoad: Boolean): Single<List<PurchaseProposalActionView>> =
        apiFacade.getPurchaseProposalsActionViews(forceLoad)
            .map { response -> response.items.map { PurchaseProposalActionView(it) } }
}
