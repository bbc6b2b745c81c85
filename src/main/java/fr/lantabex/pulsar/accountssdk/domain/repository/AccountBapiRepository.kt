/*
 * Turns the account API's RIB download preparation response into the download link, emitted as a
 * single string.
 */
package fr.lantabex.pulsar.accountssdk.domain.repository

import fr.lantabex.pulsar.comm.bapi.services.account.AccountApi
import fr.lantabex.pulsar.comm.extension.kotlin.requireNonNullField
import io.reactivex.rxjava3.core.Single

class AccountBapiRepository(apiFacade: AccountApi) {

    private val api = apiFacade

    fun prepareRibDownload(accountId: String, entityCode: String): Single<String> = api.prepareRibDownload(accountId, entityCode).map {
        val documentOperation = it.prepareRibDownload
        // A null at any step of this chain leaves requireNonNullField with null, labelled rib url.
        documentOperation?.characteristics?.ribLink?.href.requireNonNullField("rib url")
    }
}
