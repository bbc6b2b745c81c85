/*
 * Wraps the home loan API as Rx Singles. The days-before-signing count and the loan folder are
 * mapped into domain models, while offer receipt acknowledgement is passed straight through.
 * Errors reach subscribers through each Single.
 */
package fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.repository

import fr.lantabex.pulsar.comm.bapi.services.homeloan.HomeLoanApi
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.CalculateDaysBeforeSigning
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.HomeLoanFolder
import io.reactivex.rxjava3.core.Single

class SubscriptionHomeLoanRepository(private val apiFacade: HomeLoanApi) {

    /**
     * forceLoad is forwarded to the API, and only the response's calculateDayBeforeSigning field
     * reaches the domain model.
     */
    fun getCalculateDayBeforeSigning(entityCode: String, id: String, forceLoad: Boolean): Single<CalculateDaysBeforeSigning> {
        return apiFacade.calculateDayBeforeSigning(entityCode, id, forceLoad).map {
            CalculateDaysBeforeSigning(it.calculateDayBeforeSigning)
        }
    }

    /**
     * Takes a full folder URL rather than an entity code and id. The response's homeLoanFolderBapi
     * field is wrapped in HomeLoanFolder.
     */
    fun getHomeLoanFolder(homeLoanFoldersUrl: String, forceLoad: Boolean): Single<HomeLoanFolder> {
        return apiFacade.getHomeLoanFolders(homeLoanFoldersUrl, forceLoad).map {
            HomeLoanFolder(it.homeLoanFolderBapi)
        }
    }

    /**
     * Returns the API result of acknowledgeReceiptOffer unmapped.
     */
    fun acknowledgeReceiptOffer(entityCode: String, id: String) = apiFacade.acknowledgeReceiptOffer(entityCode, id)

}
