/*
 * Reads a revolving credit situation by id from the API and reduces it to a fundable flag and an
 * optional available amount. refresh only delegates cache invalidation to the API.
 */
package fr.lantabex.pulsar.accountssdk.domain.repository

import fr.lantabex.pulsar.comm.bapi.services.revolvingcredit.RevolvingCreditApi
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

import io.reactivex.rxjava3.core.Single

internal class RevolvingCreditBapiRepository(private val apiFacade: RevolvingCreditApi) {

    fun getRevolvingCreditSituation(id: String): Single<RevolvingCreditSituation> {
        return apiFacade.getRevolvingCreditSituation(id).map { bapi ->
            val isFundable = bapi.situation?.fundable?.fundableIndicator.orFalse()
            val amount = Amount.fromDtoOrNull(bapi.situation?.amount)
            RevolvingCreditSituation(isFundable, amount)
        }
    }

    fun refresh() {
        apiFacade.invalidateApiCache()
    }
}
