/*
 * Fetches easy-balance data by delegating to an offline token provider and three remote APIs.
 * Account ids are converted with toIdBapi before each call, and nested response objects are
 * unwrapped into the lists or single items that callers consume. The class keeps no mutable state,
 * so its methods can be called in any order.
 */
package fr.lantabex.pulsar.login.domain.repository

import fr.lantabex.pulsar.comm.bapi.model.contract.AugmentedSynthesisViewBapi
import fr.lantabex.pulsar.comm.bapi.model.easybalance.EasyBalanceItemBapi
import fr.lantabex.pulsar.comm.bapi.services.account.AccountApi
import fr.lantabex.pulsar.comm.bapi.services.account.OfflineAccountApi
import fr.lantabex.pulsar.comm.bapi.services.contract.ContractApi
import fr.lantabex.pulsar.sdk.authentication.datasource.OfflineTokenProvider
import fr.lantabex.pulsar.sdk.domain.model.login.AccountIdEntity
import io.reactivex.rxjava3.core.Single

internal class EasyBalanceRepository(
    private val offlineTokenProvider: OfflineTokenProvider,
    private val accountApi: AccountApi,

    private val contractApi: ContractApi,
    private val offlineAccountApi: OfflineAccountApi
) {

    /**
     * Returns whatever the offline token provider's refresh yields, unchanged.
     */
    fun loadOfflineToken() =
        offlineTokenProvider.refreshToken()

    fun refreshOfflineAccounts() {
        offlineAccountApi.clearEasyBalances()
    }

    /**
     * Inside map, each !! throws if that level of the response is null, so the returned Single
     * fails with that error instead of emitting a list.
     */
    fun getAugmentedEasyBalance(accountIds: List<AccountIdEntity>, pfmIndicator: Boolean): Single<List<AugmentedSynthesisViewBapi>> {
        val accountIdBapis = accountIds.map(AccountIdEntity::toIdBapi)
        return offlineAccountApi.getAugmentedEasyBalance(accountIdBapis, pfmIndicator).map { it.searchAccountEasyBalance!!.characteristics!!.accountSynthesis!! }
    }

    /**
     * A response whose items are null emits an empty list instead.
     */
    fun getAugmentedEasyBalanceEligibleAccounts(shouldLoadAdvancedBanking: Boolean): Single<List<AugmentedSynthesisViewBapi>> =
        contractApi.getAdvancedEasyBalanceEligibility(shouldLoadAdvancedBanking).map { it.items ?: emptyList() }

    /**
     * Emits only the first easy-balance item's characteristics; an empty item list makes first()
     * throw NoSuchElementException, which fails the Single.
     */
    fun getLegacyEasyBalance(accountId: AccountIdEntity): Single<EasyBalanceItemBapi> {
        val accountIdBapi = accountId.toIdBapi()
        return offlineAccountApi.getLegacyEasyBalance(accountIdBapi).map { it.characteristics!!.easyBalanceItems!!.first().characteristics!! }
    }

    /**
     * Null characteristics and a null account list both end up as an empty list, through the safe
     * call and orEmpty.
     */
    fun getLegacyEligibleAccounts() =
        accountApi.getEasyBalanceAccountEligibility().map { it.characteristics?.easyBalanceAccount.orEmpty() }
}
