/*
 * Groups three quick-balance calls behind one internal class: refreshing the offline token,
 * clearing and fetching offline balances, and loading eligible accounts. Both fetches return a
 * Single of synthesis views taken from nested response fields. The balance fetch errors when those
 * fields are absent, while the eligibility fetch substitutes an empty list.
 */
package fr.lantabex.pulsar.quickbalancesdk.domain.repository

import fr.lantabex.pulsar.comm.bapi.model.contract.AugmentedSynthesisViewBapi
import fr.lantabex.pulsar.comm.bapi.services.account.OfflineAccountApi
import fr.lantabex.pulsar.comm.bapi.services.contract.ContractApi
import fr.lantabex.pulsar.sdk.authentication.datasource.OfflineTokenProvider
import fr.lantabex.pulsar.sdk.domain.model.login.AccountIdEntity

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

internal class EasyBalanceRepository(
    private val offlineTokenProvider: OfflineTokenProvider,
    private val contractApi: ContractApi,
    private val offlineAccountApi: OfflineAccountApi
) {
    /**
     * Hands back the provider's Completable unchanged, so no refresh happens until a caller
     * subscribes.
     */
    fun refreshOfflineToken(): Completable = offlineTokenProvider.refreshToken()
    fun clearOfflineAccounts() {
        offlineAccountApi.clearEasyBalances()
    }

    /**
     * Each AccountIdEntity is converted with toIdBapi before the call, keeping the input order.
     */
    fun getAugmentedEasyBalance(
        accountIds: List<AccountIdEntity>,
        pfmIndicator: Boolean
    ): Single<List<AugmentedSynthesisViewBapi>> =
        offlineAccountApi.getAugmentedEasyBalance(
            accountIds = accountIds.map { it.toIdBapi() },
            pfmIndicator = pfmIndicator
        )
            .map {
                // A null at any of the three nested levels makes the Single fail with this message
                // instead of emitting an empty list.
                it.searchAccountEasyBalance?.characteristics?.accountSynthesis
                    ?: throw Throwable("Erreur Solde rapide V2")
            }

    /**
     * A null items field becomes an empty list, so callers see no eligible accounts rather than an
     * error.
     */
    fun getAugmentedEasyBalanceEligibleAccounts(shouldLoadAdvancedBanking: Boolean): Single<List<AugmentedSynthesisViewBapi>> =
        contractApi.getAdvancedEasyBalanceEligibility(shouldLoadAdvancedBanking)
            .map { it.items ?: emptyList() }
}
