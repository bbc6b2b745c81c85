/*
 * Fetches bank switch folders from the API and turns each response item into a domain
 * BankSwitchFolder.
 */
package fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.repository

import fr.lantabex.pulsar.comm.bapi.services.bankswitchfolder.BankSwitchFolderApi
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.bankswitchfolder.BankSwitchFolder
import io.reactivex.rxjava3.core.Single

class SubscriptionBankSwitchFolderRepository(private val apiFacade: BankSwitchFolderApi) {

    /**
     * Maps the items list one to one and keeps its order. An empty list gives an empty result, and
     * API errors pass through the Single.
     */
    fun getBankSwitchFolders(): Single<List<BankSwitchFolder>> {
        return apiFacade.getBankSwitchFolders().map { it.items.map { bankSwitchFolderResponse -> BankSwitchFolder(bankSwitchFolderResponse) } }

    }

}
