package fr.lantabex.pulsar.comm.meniga.services

import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.services.contract.ContractApi
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.extension.kotlin.requireNonNullField
import fr.lantabex.pulsar.comm.meniga.MenigaDataSource
import fr.lantabex.pulsar.comm.meniga.MenigaRoutes
import fr.lantabex.pulsar.comm.meniga.QueryParams
import fr.lantabex.pulsar.comm.meniga.cache.AccountsCollectionKey
import fr.lantabex.pulsar.comm.meniga.cache.AggregationBankInfo
import fr.lantabex.pulsar.comm.meniga.cache.AggregationDsp2Fields
import fr.lantabex.pulsar.comm.meniga.cache.AggregationNonDsp2Fields
import fr.lantabex.pulsar.comm.meniga.model.aggregation.AggregationAccountInfoRootMeniga
import fr.lantabex.pulsar.comm.meniga.model.aggregation.AggregationSourcesMeniga
import fr.lantabex.pulsar.comm.meniga.model.aggregation.AuthenticateParameterMeniga
import fr.lantabex.pulsar.comm.meniga.model.aggregation.AuthenticateRealmRequestMeniga
import fr.lantabex.pulsar.comm.meniga.model.aggregation.AuthenticateRealmResponseRootMeniga
import fr.lantabex.pulsar.comm.meniga.model.aggregation.BiJWKRootMeniga
import fr.lantabex.pulsar.comm.meniga.model.aggregation.SynchronisationStatusResponseMeniga
import fr.lantabex.pulsar.comm.meniga.model.aggregation.TermsAndConditionResponseRootMeniga
import fr.lantabex.pulsar.comm.meniga.model.aggregation.UpdateAccountMeniga
import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Hit the webservices related to the accounts aggregation service
 */
class AggregationApi(
        cacheManager: CacheManager,
        router: RouteResolver,
        dataSource: MenigaDataSource,
        private val contractApi: ContractApi
) : ApiFacade<MenigaResource>(
        cacheManager,
        router,
        dataSource
) {
    /*---------------------------------------------------------------------------------------------
     * PROPERTIES
     *-------------------------------------------------------------------------------------------*/

    private var sessionToken: String? = null

    /*---------------------------------------------------------------------------------------------
     * PRIVATE METHODS
     *-------------------------------------------------------------------------------------------*/

    /**
     * Specific method to store the session token of the response
     */
    private fun Single<AuthenticateRealmResponseRootMeniga>.storeSessionToken():
            Single<AuthenticateRealmResponseRootMeniga> {
        // Only successful emissions touch the token. An error leaves the previously stored value
        // in place.
        return doOnSuccess {
            // Every successful response replaces the stored token, even with null, and later realm
            // calls reuse it. If data is null, requireNonNullField throws inside doOnSuccess, so
            // the Single fails and the previous token stays.
            sessionToken = it.data.requireNonNullField("data").sessionToken
        }
    }

    /*---------------------------------------------------------------------------------------------
     * API CALLS
     *-------------------------------------------------------------------------------------------*/

    /**
     * Validates the conditions of service for the online bank
     * @param termsId the id of the terms
     */
    fun validateTerms(termsId: Int): Completable {
        // The terms id goes in the path and the body is an empty string.
        return postResourceWithoutResult(
                data = "",
                routeKey = MenigaRoutes.AGGREGATION_VALIDATE_TERMS,
                params = arrayOf(termsId),
                queryParams = listOf(QueryParams.userProfileParam)
        )
    }

    /**
     * Authenticate the user to an online bank and start the synchronisation
     * @param credentials the user's credentials
     * @param userIdentifier an optional user identifier sent by the client app
     * @param webSessionToken the optional token to identify the session
     */
    fun authenticateUser(credentials: List<AuthenticateParameterMeniga>,
                         userIdentifier: String?,
                         webSessionToken: String?): Single<AuthenticateRealmResponseRootMeniga> {
        // A token supplied by the client app takes precedence over the stored one. A missing user
        // identifier is sent as an empty string rather than null.
        return postResource<AuthenticateRealmResponseRootMeniga>(
                routeKey = MenigaRoutes.SYNC_REALMS,
                data = AuthenticateRealmRequestMeniga(
                        parameters = credentials,
                        saveDetails = true,
                        realmUserIdentifier = userIdentifier ?: "",
                        sessionToken = webSessionToken ?: sessionToken
                ),
                queryParams = listOf(QueryParams.userProfileParam)
        ).storeSessionToken()
    }

    /**
     * Get realm sources information
     * @param realmUserId the optional identifier of the realm user
     */
    fun checkSources(realmUserId: Int?): Single<AggregationSourcesMeniga> {
        // A null realmUserId becomes an empty path segment rather than failing.
        return getResource<AggregationSourcesMeniga>(
                routeKey = MenigaRoutes.SYNC_REALM_SOURCES,
                params = arrayOf(realmUserId?.toString() ?: ""),
                queryParams = listOf(QueryParams.userProfileParam)
        )
    }

    /**
     * Delete an account from Meniga's data base
     * @param accountIdentifier the identifier of the account
     * @param realmUserId the identifier of the realm user
     */
    fun deleteAccount(realmUserId: Int, accountIdentifier: String): Completable {
        // The account is identified in the path, while the realm user travels as the realmUserId
        // query parameter.
        return deleteResource(
                routeKey = MenigaRoutes.SYNC_ACCOUNT,
                params = arrayOf(accountIdentifier),
                queryParams = listOf(QueryParams.userProfileParam, "realmUserId" to realmUserId.toString())
        )
    }

    /**
     * Delete a user from Meniga's data base
     * @param realmUserId the identifier of the realm user
     */
    fun deleteUser(realmUserId: Int): Completable {
        // The realm user id is the only path parameter. No account is named, so the whole user is
        // targeted.
        return deleteResource(
                routeKey = MenigaRoutes.SYNC_USER,
                params = arrayOf(realmUserId),
                queryParams = listOf(QueryParams.userProfileParam)
        )
    }

    /**
     * Get realm accounts data
     * @param realmUserId the optional identifier of the realm user
     */
    fun getAccounts(realmUserId: Int?): Single<AggregationAccountInfoRootMeniga> {
        // As in checkSources, a null realmUserId is sent as an empty path segment.
        return getResource<AggregationAccountInfoRootMeniga>(
                routeKey = MenigaRoutes.SYNC_REALMS_ACCOUNTS,
                params = arrayOf(realmUserId?.toString() ?: ""),
                queryParams = listOf(QueryParams.userProfileParam)
        )
    }

    /**
     * Get the aggregation's public key
     */
    fun getAggregationPublicKey(): Single<BiJWKRootMeniga> {
        // The public key is cached under a single fixed key, so every caller shares the first
        // result obtained.
        return getResource<BiJWKRootMeniga>(
                routeKey = MenigaRoutes.SYNC_CONFIG,
                queryParams = listOf(QueryParams.userProfileParam)
        ).andCache(AccountsCollectionKey.SYNC_CONFIG)
    }

    /**
     * Get the credentials fields to connect the user to its online bank
     * @param idBank the id of the user's bank
     */
    fun getBankInfo(idBank: Int): Single<AuthenticateRealmResponseRootMeniga> {
        // storeSessionToken wraps the Single returned by andCache, so the token is taken from
        // whatever that Single emits. The result is cached per bank id, so two banks never share
        // an entry.
        return postResource<AuthenticateRealmResponseRootMeniga>(
                routeKey = MenigaRoutes.SYNC_REALMS,
                data = AuthenticateRealmRequestMeniga(
                        parameters = listOf(AuthenticateParameterMeniga("id_bank", idBank.toString())),
                        saveDetails = true,
                        realmUserIdentifier = null,
                        sessionToken = sessionToken
                ),
                queryParams = listOf(QueryParams.userProfileParam)
        ).andCache(AggregationBankInfo(idBank)).storeSessionToken()
    }

    /**
     * Get the list of available banks
     */
    fun getBanks(): Single<AuthenticateRealmResponseRootMeniga> {
        // The bank list is requested with an empty token, not the stored one, and without starting
        // a synchronisation. Its response token then overwrites the stored one for the calls that
        // follow.
        return postResource<AuthenticateRealmResponseRootMeniga>(
                routeKey = MenigaRoutes.SYNC_REALMS,
                data = AuthenticateRealmRequestMeniga(
                        parameters = emptyList<Nothing>(),
                        saveDetails = false,
                        realmUserIdentifier = "",
                        sessionToken = ""
                ),
                queryParams = listOf(
                        QueryParams.userProfileParam,
                        "include" to "bankId"
                )
        ).andCache(AccountsCollectionKey.SYNC_REALMS).storeSessionToken()
    }

    /**
     * Get the credentials fields to connect the user to its online bank for DSP2 authentication.
     * @param bankId the id of the user's bank.
     */
    fun getDsp2Fields(bankId: Int): Single<AuthenticateRealmResponseRootMeniga> {
        // Same realm call as getBankInfo, with source_name restricting it to DSP2 accounts. The
        // result is cached per bankId, separately from the AggregationBankInfo entry.
        return postResource<AuthenticateRealmResponseRootMeniga>(
                routeKey = MenigaRoutes.SYNC_REALMS,
                data = AuthenticateRealmRequestMeniga(
                        parameters = listOf(
                                AuthenticateParameterMeniga("id_bank", bankId.toString()),
                                AuthenticateParameterMeniga("source_name", "dsp2Accounts")
                        ),
                        saveDetails = true,
                        realmUserIdentifier = null,
                        sessionToken = sessionToken
                ),
                queryParams = listOf(QueryParams.userProfileParam)
        ).andCache(AggregationDsp2Fields(bankId)).storeSessionToken()
    }

    /**
     * Get the credentials fields to restore the connection between the user and its online bank
     * @param realmUserIdentifier the user identifier
     */
    fun getNonDsp2Fields(realmUserIdentifier: Int): Single<AuthenticateRealmResponseRootMeniga> {
        // The realm user is sent as the user identifier, for example 42 becomes "42". The result
        // is cached per identifier under the non-DSP2 key.
        return postResource<AuthenticateRealmResponseRootMeniga>(
                routeKey = MenigaRoutes.SYNC_REALMS,
                data = AuthenticateRealmRequestMeniga(
                        parameters = listOf(
                                AuthenticateParameterMeniga("source_name", "nonDsp2Accounts")
                        ),
                        saveDetails = true,
                        realmUserIdentifier = realmUserIdentifier.toString(),
                        sessionToken = sessionToken
                ),
                queryParams = listOf(QueryParams.userProfileParam)
        ).andCache(AggregationNonDsp2Fields(realmUserIdentifier)).storeSessionToken()
    }

    /**
     * Get the aggregation service status
     * @param ignoreCache true if wanting to force a real API call without checking the results
     *  stored in cache, false otherwise
     */
    fun getSynchronizationStatus(ignoreCache: Boolean): Single<SynchronisationStatusResponseMeniga> {
        // When ignoreCache is true the call goes to the server, and its result is still stored
        // under SYNC_STATUS for later calls.
        return getResource<SynchronisationStatusResponseMeniga>(
                routeKey = MenigaRoutes.SYNC,
                queryParams = listOf(QueryParams.userProfileParam)
        ).andCache(AccountsCollectionKey.SYNC_STATUS, ignoreCache)
    }

    /**
     * Get the terms and conditions of the aggregation service for the current user
     */
    fun getTerms(): Single<TermsAndConditionResponseRootMeniga> {
        return getResource<TermsAndConditionResponseRootMeniga>(
                routeKey = MenigaRoutes.AGGREGATION_TERMS,
                queryParams = listOf(QueryParams.userProfileParam)
        )
    }

    /**
     * Launch a synchronization
     */
    fun postSynchronizationStatus(): Completable {
        return postResourceWithoutResult(
                data = {},
                routeKey = MenigaRoutes.SYNC,
                params = emptyArray(),
                queryParams = listOf(QueryParams.userProfileParam)
        )
    }

    /**
     * Authorize the accounts to be part of the bank synchronization
     * @param realmUserId the user identifier
     * @param products the list of products to authorize
     */
    fun authorizeAccounts(realmUserId: Int, products: List<Any>): Completable {
        // The product list is sent as the body unchanged and the realm user id fills the path. An
        // empty list is still posted.
        return postResourceWithoutResult(
                data = products,
                routeKey = MenigaRoutes.SYNC_REALMS_ACCOUNTS_AUTHORIZE,
                params = arrayOf(realmUserId.toString()),
                queryParams = listOf(QueryParams.userProfileParam)
        )
    }

    /**
     * Notify the server that a callback was received
     * @param url the callback url
     */
    fun sendCallbackUrl(url: String): Single<AuthenticateRealmResponseRootMeniga> {
        // Unlike the other realm calls with results, this response is not cached, though its token
        // still replaces the stored one.
        return postResource<AuthenticateRealmResponseRootMeniga>(
                routeKey = MenigaRoutes.SYNC_REALMS,
                data = AuthenticateRealmRequestMeniga(
                        parameters = listOf(AuthenticateParameterMeniga("clientCallbackUrl", url)),
                        saveDetails = true,
                        realmUserIdentifier = null,
                        sessionToken = sessionToken
                ),
                queryParams = listOf(QueryParams.userProfileParam)
        ).storeSessionToken()
    }

    /**
     * Notify the server that a callback was received for a given user identifier
     * @param url the callback url of an online bank
     * @param realmUserIdentifier the user's identifier
     */
    fun sendCallbackUrlWithIdentifier(url: String, realmUserIdentifier: Int): Single<AuthenticateRealmResponseRootMeniga> {
        // The realm user id fills the path through params.
        return putResourceWithResult<AuthenticateRealmResponseRootMeniga>(
                data = AuthenticateRealmRequestMeniga(
                        parameters = listOf(AuthenticateParameterMeniga("clientCallbackUrl", url)),
                        saveDetails = true,
                        realmUserIdentifier = null,
                        sessionToken = sessionToken
                ),
                routeKey = MenigaRoutes.SYNC_REALM,
                params = arrayOf(realmUserIdentifier),
                queryParams = listOf(QueryParams.userProfileParam)
        ).storeSessionToken()
    }

    /**
     * Update account data (name, owner) in the aggregation's DB
     * @param identifier identifier of the account
     * @param realmUserId identifier of the realm user
     * @param label new readable external account name
     * @param owner new account owner
     * @param isCard true if it is an external card, false if it an external account
     */
    fun updateAccount(identifier: String, realmUserId: Int, label: String,
                      owner: String, isCard: Boolean): Completable {
        // Cards and accounts expect the owner under different credential names: holderName for a
        // card, ownerLabel for an account.
        return putResource(
                routeKey = MenigaRoutes.SYNC_ACCOUNT,
                data = UpdateAccountMeniga(
                        metadata = listOf(
                                AuthenticateParameterMeniga(
                                        name = if (isCard) {"holderName"} else {"ownerLabel"},
                                        value = owner
                            )
                        ),
                        name = label
                ),
                params = arrayOf(identifier),
                queryParams = listOf(QueryParams.userProfileParam, "realmUserId" to realmUserId.toString())
        ).andThen(
            if (isCard) {
                // The contract cache update is subscribed only after the PUT completes. If the PUT
                // fails, the cached card or account keeps its old label and owner.
                contractApi.updateCacheAfterUpdatingExternalCard(identifier, label, owner)
            } else {
                contractApi.updateCacheAfterUpdatingExternalAccount(identifier, label, owner)
            }
        )
    }

    /**
     * Update the bank credentials
     * @param realmUserId the id of the user to update
     * @param credentials the new credentials
     */
    fun updateBankConnection(realmUserId: Int,
                             credentials: List<AuthenticateParameterMeniga>): Single<AuthenticateRealmResponseRootMeniga> {
        // With no credentials the request carries a null session token. With credentials it reuses
        // the one stored by earlier realm calls.
        return putResourceWithResult<AuthenticateRealmResponseRootMeniga>(
                data = AuthenticateRealmRequestMeniga(
                        parameters = credentials,
                        saveDetails = true,
                        realmUserIdentifier = null,
                        sessionToken = if (credentials.isEmpty()) null else sessionToken
                ),
                routeKey = MenigaRoutes.SYNC_REALM,
                params = arrayOf(realmUserId),
                queryParams = listOf(QueryParams.userProfileParam)
        ).storeSessionToken()
    }

    companion object
}
