/*
 * Loads the account synthesis from the contract API and answers lookups on it. fetchSynthesis
 * fetches raw accounts, records their contract type, pushes the response status into the shared
 * configuration and converts the accounts through the helper. Each lookup method then picks one
 * account or card from that list. Pro status checks build on those lookups, and the cache-updating
 * calls mark the repository refreshed when they complete.
 */
package fr.lantabex.pulsar.accounts.domain.repository

import fr.lantabex.pulsar.accounts.configuration.isClassicViewEnabled
import fr.lantabex.pulsar.accounts.configuration.isProTransactionEnabled
import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.accountssdk.domain.model.Card
import fr.lantabex.pulsar.accountssdk.domain.repository.helper.SynthesisRepositoryHelper
import fr.lantabex.pulsar.comm.ResponseStatus
import fr.lantabex.pulsar.comm.bapi.services.contract.ContractApi
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.shouldLoadAdvancedBanking
import fr.lantabex.pulsar.sdk.domain.model.updateSynthesisParameters
import fr.lantabex.pulsar.sdk.domain.model.accounts.ContractType
import fr.lantabex.pulsar.sdk.domain.model.accounts.getAccountsContractTypeFromBapi

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class SynthesisBapiRepository(private val contractApi: ContractApi,
                              private val helper: SynthesisRepositoryHelper,
                              private val configuration: PulsarConfiguration) {

    /**
     * Set to true when refreshAccount or refreshPfm completes, or directly through setRefreshed.
     */
    private var refreshed: Boolean = false
    /**
     * Stays NONE until the first successful fetchSynthesis, then holds the type derived from the
     * latest response; isRefusedByEstablishment does not update it.
     */
    var contractType: ContractType = ContractType.NONE
        private set

    fun fetchSynthesis(userPfmRefs: List<String> = emptyList(),
                       forceLoad: Boolean = false): Single<List<Account>> = when {
        // A forced load calls getAccounts and ignores userPfmRefs; only the non-forced path passes
        // the refs to getAccountsRaw.
        forceLoad -> contractApi.getAccounts(configuration.shouldLoadAdvancedBanking())

        else -> contractApi.getAccountsRaw(userPfmRefs, configuration.shouldLoadAdvancedBanking())
    }
            .doOnSuccess {
                // Runs before the mapping, so contractType and the synthesis parameters are
                // updated from the raw response on every success, even when a caller only wants
                // one account.
                contractType = getAccountsContractTypeFromBapi(it)
                configuration.updateSynthesisParameters(
                        it.restStatus,
                        configuration.isClassicViewEnabled,
                        contractType)
            }
            .map { helper.toAccounts(it) }

    fun synchronizeUserPfmRefs(userPfmRefs: List<String>): Completable =
            contractApi.fetchAndCacheSyncedAccounts(userPfmRefs)

    /**
     * Matches the id against the account id, the account pfmId or any card's pfmId; first throws
     * NoSuchElementException when nothing matches, which reaches subscribers as an error rather
     * than a null.
     */
    fun getAccount(id: String): Single<Account> = fetchSynthesis()
            .map { accounts -> accounts.first { account -> account.id == id || account.pfmId == id || account.cards.any { card -> card.pfmId == id } } }

    fun getAccountFromCardId(cardId: String): Single<Account> = fetchSynthesis()
            .map { accounts -> accounts.first { account -> account.cards.any { card -> card.cardId == cardId || card.pfmId == cardId } } }

    fun getAccountFromCoreId(id: String): Single<Account> = fetchSynthesis()
            .map { accounts -> accounts.first { account -> account.uniqueId == id } }

    /**
     * Flattens cards across all accounts in order, so if two accounts hold a card with the same
     * id, the card under the earlier account is returned.
     */
    fun getCard(id: String): Single<Card> = fetchSynthesis()
            .map { accounts -> accounts.flatMap { account -> account.cards }.first { card -> card.pfmId == id || card.cardId == id } }

    fun clearCache() {
        contractApi.invalidateTransactionsRelatedCache()
    }

    // Resolves the id as a card first, then as an account if that fails
    fun getAccountWithFallback(pfmId: String) =
            isProCard(pfmId)
                    .onErrorResumeNext {
                        // Reached only when the card lookup errors, for example when no card
                        // matches; isProAccount itself never errors because it maps failures to
                        // false.
                        isProAccount(pfmId)
                    }

    fun isProAccount(accountPfmId: String?): Single<Boolean> = when {
        // A null id, an empty id or the pro transaction flag being off all give false without any
        // network call.
        accountPfmId.isNullOrEmpty() || !configuration.isProTransactionEnabled -> Single.just(false)

        else -> getAccount(accountPfmId).map { it.isPro }.onErrorReturn { false }
    }

    /**
     * A missing card errors here rather than giving false, which is what lets
     * getAccountWithFallback retry the id as an account.
     */
    fun isProCard(cardPfmId: String): Single<Boolean> = getAccountFromCardId(cardPfmId).flatMap { isProAccount(it.pfmId) }

    fun isRefusedByEstablishment(): Single<Boolean> =
            contractApi.getAccountsRaw(emptyList(), configuration.shouldLoadAdvancedBanking()).map {
                when {
                    // Only a PARTIAL response is inspected: the first message code decides, so
                    // true comes only when that code maps to REFUSED_BY_ESTABLISHMENT, and every
                    // other status gives false.
                    it.restStatus == ResponseStatus.PARTIAL -> {
                        val responseBanCode = it.messageResponse?.messages?.firstOrNull()?.code
                        val contractType = ContractType.getFromCode(responseBanCode)
                        contractType == ContractType.REFUSED_BY_ESTABLISHMENT
                    }

                    else -> false
                }
            }

    fun setRefreshed(refreshed: Boolean) {
        this.refreshed = refreshed
    }

    /**
     * Marks refreshed only after the cache update completes; on error the flag keeps its previous
     * value.
     */
    fun refreshAccount(accountIdentifier: String): Completable =
        contractApi.updateCacheAfterDeletingExternalAccount(accountIdentifier)
            .doOnComplete { refreshed = true }

    /**
     * Fetches the accounts of these aggregated users again and caches them.
     */
    fun synchronizeUserPfm(userPfmRefs: List<Int>): Completable =
        contractApi.fetchAndCacheSyncedAccounts(userPfmRefs.map(Int::toString))

    /**
     * Same pattern as refreshAccount: refreshed becomes true only on completion of the bank cache
     * update.
     */
    fun refreshPfm(userPfmRef: Int): Completable =
        contractApi.updateCacheAfterDeletingExternalBank(userPfmRef)
            .doOnComplete { refreshed = true }
}
