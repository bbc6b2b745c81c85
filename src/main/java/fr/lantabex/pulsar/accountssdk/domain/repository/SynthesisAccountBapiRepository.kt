/*
 * Loads the user's accounts from the contract and account APIs and turns the raw responses into
 * domain models through the two helpers. Each getter builds a new Single every time it is read.
 * The debiting view first loads hashed user data to get a formatted id, then queries accounts with
 * that id. The accounts list picks its source by whether the accounts collection is cached, and
 * both sources end in the same filter.
 */
package fr.lantabex.pulsar.accountssdk.domain.repository

import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.accountssdk.domain.model.AccountForDebitingView
import fr.lantabex.pulsar.accountssdk.domain.repository.helper.AccountForDebitingViewRepositoryHelper
import fr.lantabex.pulsar.accountssdk.domain.repository.helper.SynthesisRepositoryHelper
import fr.lantabex.pulsar.comm.bapi.services.account.AccountApi
import fr.lantabex.pulsar.comm.bapi.services.contract.ContractApi
import fr.lantabex.pulsar.comm.bapi.services.user.AuthenticatedUserApi
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.meniga.cache.AccountsCollectionKey
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.UserInfo
import fr.lantabex.pulsar.sdk.domain.model.shouldLoadAdvancedBanking
import fr.lantabex.pulsar.sdk.domain.model.toHashUserDataAuthenticated
import fr.lantabex.pulsar.sdk.ui.utils.hash.HashComputer

import io.reactivex.rxjava3.core.Single

class SynthesisAccountBapiRepository(
    private val contractApi: ContractApi,
    private val accountApi: AccountApi,
    private val userApi: AuthenticatedUserApi,
    private val helper: SynthesisRepositoryHelper,
    private val helperDebitingView: AccountForDebitingViewRepositoryHelper,
    private val configuration: PulsarConfiguration,
    private val hashComputer: HashComputer,
    private val cacheManager: CacheManager
) {

    /**
     * Keeps only current accounts that are not aggregated; an empty input gives an empty result.
     */
    private fun selectDebitableAccounts(list: List<Account>) =
            list.filter { it.isCurrentAccount && !it.isAggregated }

    val synthesisAccounts: Single<List<Account>>
        get() {
            // An empty list is passed as the first argument, with the advanced banking flag taken
            // from configuration.
            return contractApi.getAccountsRaw(
                emptyList(),
                configuration.shouldLoadAdvancedBanking()
            )
                .map(helper::toAccounts)
        }

    val accountsForDebitingView: Single<List<AccountForDebitingView>>
        get() {
            // The user parameters are hashed before the load, and the result is wrapped in
            // UserInfo so its formatId can key the account query.
            return userApi.loadUserData(configuration.userParameters.toHashUserDataAuthenticated(hashComputer))
                .map(::UserInfo)
                .flatMap {
                    accountApi.getAccountsForDebitingView(it.formatId())
                        .map(helperDebitingView::toAccountsForDebiting)
                }
        }

    /**
     * @return current accounts that are not aggregated, taken from the synthesis when the accounts list is cached
     */
    val accountsList: Single<List<Account>>
        get() {
            // When cached, the full synthesis is read and then filtered; otherwise only the
            // checking account call is made and converted with the same helper.
            return if (cacheManager.isCached(AccountsCollectionKey.ACCOUNTS_LIST)) {
                synthesisAccounts.map {
                    selectDebitableAccounts(it)
                }
            } else {
                contractApi.getCheckingAccount().map {
                    selectDebitableAccounts(helper.toAccounts(it))
                }
            }
        }
}
