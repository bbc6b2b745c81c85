/*
 * Loads an account's income debitings filtered by a status code and converts them to
 * IncomeDebiting models through one shared mapper. The two public methods call different API
 * endpoints and treat a null item list differently, and the second also filters items by account.
 */
package fr.lantabex.pulsar.accountssdk.domain.repository

import fr.lantabex.pulsar.accountssdk.domain.model.IncomeDebiting
import fr.lantabex.pulsar.accountssdk.domain.model.IncomeDebitingStatusType
import fr.lantabex.pulsar.comm.bapi.model.debiting.IncomeDebitingItemBapi
import fr.lantabex.pulsar.comm.bapi.services.debiting.DebitingApi
import fr.lantabex.pulsar.comm.extension.kotlin.requireNonNullField
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import io.reactivex.rxjava3.core.Single

internal class DebitingRepository(
    private val apiFacade: DebitingApi,
) {
    /**
     * Calls the getIncomeDebitingsByAccount endpoint; a null items list throws at !!, which the
     * Single emits as an error.
     */
    fun getIncomeDebitings(
        accountId: String,
        statusType: IncomeDebitingStatusType,
    ): Single<List<IncomeDebiting>> = apiFacade
        .getIncomeDebitingsByAccount(accountId, statusType.code)
        .map { incomeDebitingsBapi -> incomeDebitingsBapi.items!!.toIncomeDebitings() }

    /**
     * Keeps items whose account id is a substring of accountId, e.g. "12" is kept for "FR12"; an
     * item without an account id becomes "" and is always kept.
     */
    fun getIncomeDebitingsByAccount(
        accountId: String,
        statusType: IncomeDebitingStatusType,
    ): Single<List<IncomeDebiting>> = apiFacade
        .getIncomeDebitingsByType(accountId, statusType.code)
        .map { incomeDebitingsSearchByAccount ->
            incomeDebitingsSearchByAccount
                .items
                ?.filter { accountId.contains(it.identity?.accountId?.value.orEmpty()) }
                .toIncomeDebitings()
        }

    /**
     * A null list maps to an empty list, and a missing status code is passed to fromCode as an
     * empty string.
     */
    private fun List<IncomeDebitingItemBapi>?.toIncomeDebitings(): List<IncomeDebiting> =
        this?.map { incomeDebitingBapi ->
            val incomeDebitingIdentityBapi = incomeDebitingBapi.identity
                .requireNonNullField("incomeDebitingBapi.identity")
            IncomeDebiting(
                label = incomeDebitingIdentityBapi.label,
                dueDate = incomeDebitingIdentityBapi.dueDate,
                amount = Amount.fromDtoOrNull(incomeDebitingIdentityBapi.amount),
                statusType = IncomeDebitingStatusType.fromCode(
                    incomeDebitingIdentityBapi.incomeDebitingStatusType?.code.orEmpty()
                ),
            )
        } ?: emptyList()
}
