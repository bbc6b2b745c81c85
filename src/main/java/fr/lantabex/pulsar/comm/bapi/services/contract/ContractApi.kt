/*
 * Reads contract synthesis views from the BAPI data source, always on the SYNTHESIS route,
 * narrowing each request with a "productFamilyPFM" query value and, for account lists, optional
 * "userPfmRef" and "pfmCharacteristicsIndicator" values. Each result is stored in the shared cache
 * through andCache, under either AccountsCollectionKey.ACCOUNTS_LIST or a ContractResourceKey. The
 * account-list methods all pass through requestAccounts. The updateCacheAfter… and
 * updateCacheForPfmExclusion methods fetch the unfiltered list, edit it in memory to reflect a
 * change already made elsewhere, and write it back to ACCOUNTS_LIST, exposing only completion as a
 * Completable.
 */
package fr.lantabex.pulsar.comm.bapi.services.contract

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.contract.AugmentedSynthesisViewsBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.extension.kotlin.mapIf
import fr.lantabex.pulsar.comm.meniga.AccountFamilyType
import fr.lantabex.pulsar.comm.meniga.cache.AccountsCollectionKey
import fr.lantabex.pulsar.comm.meniga.cache.TransactionsRelatedCacheKey
import fr.lantabex.pulsar.comm.meniga.cache.invalidateCoachCache
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class ContractApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: BAPIDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    /**
     * Each filter is a query parameter name paired with one family code, passed as-is in the
     * params list sent to getResource.
     */
    private val insurancesFilter =
        "productFamilyPFM" to AccountFamilyType.ASSURANCE.code

    private val checkingAccountFilter =
        "productFamilyPFM" to AccountFamilyType.COMPTE_COURANT.code

    private val fundingsFilter =
        "productFamilyPFM" to AccountFamilyType.FINANCEMENTS.code

    /**
     * Joins the listed family codes with commas into a single query value; ASSURANCE is not in
     * this list, so insurance contracts come only from getInsurancesNoLife.
     */
    private val allFamiliesFilter = "productFamilyPFM" to listOf(
        AccountFamilyType.COMPTE_COURANT,
        AccountFamilyType.COMPTE_EN_DEVISE,
        AccountFamilyType.CREDIT_RENOUVELABLE,
        AccountFamilyType.EPARGNE_DISPONIBLE,
        AccountFamilyType.PLACEMENT_FINANCIER,
        AccountFamilyType.CREDIT,
        AccountFamilyType.AUTRES,
        AccountFamilyType.FINANCEMENTS
    ).joinToString(",") { it.code }

    /**
     * Holds the same pair as checkingAccountFilter, but getAdvancedEasyBalanceEligibility sends it
     * with the advanced-banking indicator and caches under a separate key.
     */
    private val easyBalanceFilter =
        "productFamilyPFM" to AccountFamilyType.COMPTE_COURANT.code


    // region private factory

    /**
     * Requests the account synthesis, restricted to the given user PFM references when there are any.
     */
    private fun requestAccounts(
        userPfmRefs: List<String> = emptyList(),
        shouldLoadAdvancedBanking: Boolean,
    ): Single<AugmentedSynthesisViewsBapi> {
        val route = ContractRoutes.SYNTHESIS
        // takeUnless yields null for an empty ref list, so listOfNotNull drops the userPfmRef pair
        // and the request covers every user PFM reference; refs ["12", "34"] instead add
        // userPfmRef=12,34.
        val params = listOfNotNull(
            allFamiliesFilter,
            buildUserPfmRefsFilter(userPfmRefs).takeUnless { userPfmRefs.isEmpty() },
            "pfmCharacteristicsIndicator" to shouldLoadAdvancedBanking.toString()
        )
        val single = dataSource.getResource(
            router.resolve(route),
            object : TypeReference<AugmentedSynthesisViewsBapi>() {},
            params,
            emptyList()
        )
        // Logs the route constant, the parameter pairs and the deserialization type built from a
        // second TypeReference.
        Timber.d(
            "Get resource for uri $route with params $params. Return type is " +
                object : TypeReference<AugmentedSynthesisViewsBapi>() {}.type
        )
        return single
    }

    /**
     * Example: ["12", "34"] becomes the pair userPfmRef to "12,34".
     */
    private fun buildUserPfmRefsFilter(userPfmRefs: List<String>): Pair<String, String> =
        "userPfmRef" to userPfmRefs.joinToString(separator = ",")

    ////////////////////////////////
    // Public services
    ////////////////////////////////

    fun fetchAndCacheSyncedAccounts(userPfmRefs: List<String>): Completable {
        // Sends two requests, the full list and the subset for the given refs, and merges them
        // once both succeed; the full-list call also passes through getAccountsRaw's own
        // ACCOUNTS_LIST caching before the merged list is cached again.
        return Single.zip(
            getAccountsRaw(
                userPfmRefs = emptyList(),
                shouldLoadAdvancedBanking = true
            ),
            getAccountsRaw(
                userPfmRefs = userPfmRefs,
                shouldLoadAdvancedBanking = true
            )
        ) { resourceProfile, syncedResourceProfile ->
            val syncedPfmRefs = syncedResourceProfile.items?.map { it.identity?.userPfmRef }.orEmpty()

            // Keeps internal accounts and accounts whose userPfmRef was not returned by the synced
            // request, then appends the synced items. Example: full X(internal), Y(ref 7), Z(ref
            // 9) with synced Y' gives X, Z, Y'. If the full list's items are null, the result
            // stays null.
            resourceProfile.copy(
                items = resourceProfile.items
                    ?.filter { it.identity?.internalIndicator == true || !syncedPfmRefs.contains(it.identity?.userPfmRef) }
                    ?.plus(syncedResourceProfile.items.orEmpty())
            )
        }.andCache(AccountsCollectionKey.ACCOUNTS_LIST, true)
            .ignoreElement()
    }

    /**
     * Requests without any userPfmRef filter and caches the result under ACCOUNTS_LIST.
     */
    fun getAccounts(shouldLoadAdvancedBanking: Boolean): Single<AugmentedSynthesisViewsBapi> {
        return requestAccounts(
            shouldLoadAdvancedBanking = shouldLoadAdvancedBanking
        ).andCache(AccountsCollectionKey.ACCOUNTS_LIST, true)
    }

    fun getAccountsRaw(
        userPfmRefs: List<String>,
        shouldLoadAdvancedBanking: Boolean
    ): Single<AugmentedSynthesisViewsBapi> {
        // The block that caches under ACCOUNTS_LIST is given the predicate userPfmRefs.isEmpty(),
        // so a request filtered by refs is never written over the cached full list.
        return requestAccounts(
            userPfmRefs = userPfmRefs,
            shouldLoadAdvancedBanking = shouldLoadAdvancedBanking
        ).mapIf(predicate = userPfmRefs.isEmpty()) {
            it.andCache(AccountsCollectionKey.ACCOUNTS_LIST)
        }
    }

    /**
     * Narrows the request to the checking-account family and caches under
     * CONTRACT_EASYBALANCE_ELIGIBILITY, separate from the account list.
     */
    fun getAdvancedEasyBalanceEligibility(shouldLoadAdvancedBanking: Boolean): Single<AugmentedSynthesisViewsBapi> {
        val route = ContractRoutes.SYNTHESIS
        val params = listOf(
            easyBalanceFilter,
            "pfmCharacteristicsIndicator" to shouldLoadAdvancedBanking.toString()
        )
        val single = dataSource.getResource(
            router.resolve(route),
            object : TypeReference<AugmentedSynthesisViewsBapi>() {},
            params,
            emptyList()
        )
        Timber.d(
            "Get resource for uri $route with params $params. Return type is " +
                object : TypeReference<AugmentedSynthesisViewsBapi>() {}.type
        )
        return single.andCache(ContractResourceKey.CONTRACT_EASYBALANCE_ELIGIBILITY)
    }

    fun getCheckingAccount(): Single<AugmentedSynthesisViewsBapi> {
        val route = ContractRoutes.SYNTHESIS
        // Sends only the family filter, with no pfmCharacteristicsIndicator parameter.
        val params = listOf(checkingAccountFilter)
        val single = dataSource.getResource(
            router.resolve(route),
            object : TypeReference<AugmentedSynthesisViewsBapi>() {},
            params,
            emptyList()
        )
        Timber.d(
            "Get resource for uri $route with params $params. Return type is " +
                object : TypeReference<AugmentedSynthesisViewsBapi>() {}.type
        )
        return single.andCache(ContractResourceKey.CURRENT_ACCOUNT)
    }

    fun getInsurancesNoLife(): Single<AugmentedSynthesisViewsBapi> {
        val route = ContractRoutes.SYNTHESIS
        // Uses the ASSURANCE family code and caches under CONTRACT_INSURANCES_NO_LIFE.
        val params = listOf(insurancesFilter)
        val single = dataSource.getResource(
            router.resolve(route),
            object : TypeReference<AugmentedSynthesisViewsBapi>() {},
            params,
            emptyList()
        )
        Timber.d(
            "Get resource for uri $route with params $params. Return type is " +
                object : TypeReference<AugmentedSynthesisViewsBapi>() {}.type
        )
        return single.andCache(ContractResourceKey.CONTRACT_INSURANCES_NO_LIFE)
    }

    fun invalidateTransactionsRelatedCache() {
        // Drops every cache entry whose key is a TransactionsRelatedCacheKey, then clears the
        // coach cache.
        cacheManager.invalidateCache { it is TransactionsRelatedCacheKey }
        cacheManager.invalidateCoachCache()
    }

    fun updateCacheAfterDeletingExternalAccount(accountIdentifier: String): Completable {
        // Refetches the unfiltered list, which getAccountsRaw also caches, then removes the
        // deleted account and caches the edited list.
        return getAccountsRaw(
            userPfmRefs = emptyList(),
            shouldLoadAdvancedBanking = true
        ).map {
            it.copy(
                items = it.items
                    ?.filter { account -> account.identification?.contractId?.id != accountIdentifier }
            )
        }.andCache(AccountsCollectionKey.ACCOUNTS_LIST, true)
            .ignoreElement()
    }

    /**
     * The numeric ref is compared as text, so 42 removes accounts whose userPfmRef is "42";
     * accounts with a null identity are kept.
     */
    fun updateCacheAfterDeletingExternalBank(userPfmRef: Int): Completable {
        return getAccountsRaw(
            userPfmRefs = emptyList(),
            shouldLoadAdvancedBanking = true
        ).map {
            it.copy(
                items = it.items
                    ?.filter { account ->
                        account.identity?.userPfmRef != userPfmRef.toString()
                    }
            )
        }.andCache(AccountsCollectionKey.ACCOUNTS_LIST, true)
            .ignoreElement()
    }

    fun updateCacheAfterUpdatingExternalAccount(
        accountIdentifier: String,
        label: String,
        owner: String
    ): Completable {
        return getAccountsRaw(
            userPfmRefs = emptyList(),
            shouldLoadAdvancedBanking = true
        ).map {
            it.copy(
                items = it.items?.map { account ->
                    if (account.identification?.contractId?.id == accountIdentifier) {
                        account.copy(identity = account.identity?.createUpdatedAccount(label, owner))
                    } else {
                        account
                    }
                }
            )
        }.andCache(AccountsCollectionKey.ACCOUNTS_LIST, true)
            .ignoreElement()
    }

    fun updateCacheAfterUpdatingExternalCard(
        cardIdentifier: String,
        label: String,
        owner: String
    ): Completable {
        return getAccountsRaw(
            userPfmRefs = emptyList(),
            shouldLoadAdvancedBanking = true
        ).map {
            it.copy(
                items = it.items?.map { account ->
                    if (account.identity?.augmentedCards?.any { card -> card.cardId?.id == cardIdentifier } == true) {
                        account.copy(
                            identity = account.identity.createUpdatedAccount(
                                account.identity.augmentedCards.map { card ->
                                    if (card.cardId?.id == cardIdentifier) {
                                        // Only the matching card's holder and product label
                                        // change; the other cards on that account keep their
                                        // fields.
                                        card.copy(cardHolder = owner, cardProductLabel = label)
                                    } else {
                                        card
                                    }
                                }
                            )
                        )
                    } else {
                        account
                    }
                }
            )
        }.andCache(AccountsCollectionKey.ACCOUNTS_LIST, true)
            .ignoreElement()
    }

    fun updateCacheForPfmExclusion(accountIdentifiers: List<String>, areDisabled: Boolean): Completable {
        return getAccountsRaw(
            userPfmRefs = emptyList(),
            shouldLoadAdvancedBanking = true
        ).map {
            it.copy(
                items = it.items?.map { account ->
                    if (accountIdentifiers.contains(account.identification?.contractPfmId.toString())) {
                        // Sets the exclusion flag to areDisabled on every listed account; accounts
                        // with a null identity keep a null identity.
                        account.copy(identity = account.identity?.copy(pfmExcludedIndicator = areDisabled))
                    } else {
                        account
                    }
                }
            )
        }.andCache(AccountsCollectionKey.ACCOUNTS_LIST, true)
            .ignoreElement()
    }

    // endregion

    companion object
}
