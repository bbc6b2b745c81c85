/*
 * Wraps the Meniga aggregation API and turns its response objects into the app's domain models:
 * authentication results, linked sources, banks, terms, accounts and cards. Most methods return an
 * Rx Single or Completable built by mapping one API call. The six authentication-style calls share
 * the mapResponse extension to build an AggregationAuthenticationResponse. The repository also
 * holds two pieces of mutable state: a cached realm user id, set by authorizeAccounts on success
 * or by setRealmUserId, and an account-added flag, set by createAccount on success or by
 * setAccountAdded.
 */
package fr.lantabex.pulsar.accounts.domain.repository

import fr.lantabex.pulsar.comm.meniga.model.aggregation.AuthenticateParameterMeniga
import fr.lantabex.pulsar.accounts.domain.model.AggregationAuthenticationResponse
import fr.lantabex.pulsar.accounts.domain.model.AggregationField
import fr.lantabex.pulsar.accounts.domain.model.AggregationProduct
import fr.lantabex.pulsar.accounts.domain.model.AggregationSource
import fr.lantabex.pulsar.accounts.domain.model.AggregationSynchronizationStatus
import fr.lantabex.pulsar.accountssdk.domain.model.AggregationErrorCode
import fr.lantabex.pulsar.accountssdk.domain.model.Bank
import fr.lantabex.pulsar.accountssdk.domain.model.TermsAndCondition
import fr.lantabex.pulsar.comm.extension.kotlin.requireNonNullField
import fr.lantabex.pulsar.comm.meniga.AccountBusinessTypeCode
import fr.lantabex.pulsar.comm.meniga.AccountFamilyType
import fr.lantabex.pulsar.comm.meniga.model.KeyValueMeniga
import fr.lantabex.pulsar.comm.meniga.model.aggregation.AuthorizeAccountInfosMeniga
import fr.lantabex.pulsar.comm.meniga.model.aggregation.AuthenticateRealmResponseRootMeniga
import fr.lantabex.pulsar.comm.meniga.services.AggregationApi
import fr.lantabex.pulsar.sdk.domain.mapper.ObjectMapperWrapper
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Repository for the aggregation Meniga service.
 */
class AggregationMenigaRepository(
    apiFacade: AggregationApi,
    private val objectMapper: ObjectMapperWrapper,
) {

    /**
     * Every network call in this class goes through this reference to the facade passed to the
     * constructor.
     */
    private val aggregationApi: AggregationApi = apiFacade

    /**
     * Cached realm user id, set once accounts are authorized or through [setRealmUserId].
     */
    private var realmUserId: Int? = null

    /**
     * Whether an account has been added.
     */
    private var isAccountAdded: Boolean = false

    /**
     * Shared by authenticateRealm, authenticateWithSession, getBankAuthentication, getBankDetails,
     * getRealmAuthentication and authenticateWithUrl. It turns the emitted root object into an
     * AggregationAuthenticationResponse, reading each of its fields from the data payload through
     * requireNonNullField("data").
     */
    private fun Single<AuthenticateRealmResponseRootMeniga>.mapResponse() =
        map {
            // When requiredParameters is null, the response gets null rather than an empty list.
            // Each parameter present is wrapped one-to-one in an AggregationField, keeping its
            // order. The error code is resolved from errorMessageCode through
            // AggregationErrorCode.fromCode.
            AggregationAuthenticationResponse(
                it.data.requireNonNullField(
                    "data"
                ).authenticationDone,
                it.data.requireNonNullField("data").realmUserId,
                AggregationErrorCode.fromCode(it.data.requireNonNullField("data").errorMessageCode),
                it.data.requireNonNullField(
                    "data"
                ).requiredParameters?.map { parameter ->
                    AggregationField(
                        parameter
                    )
                },
                it.data.requireNonNullField(
                    "data"
                ).userIdentifier
            )
        }

    /**
     * Authenticates to the realm using the provided credentials.
     */
    fun authenticateRealm(
        realmUserId: Int,
        credentials: List<KeyValueMeniga>
    ): Single<AggregationAuthenticationResponse> =
        aggregationApi.updateBankConnection(realmUserId, credentials.map { AuthenticateParameterMeniga(it.key, it.value) }).mapResponse()

    /**
     * Accepts the terms and conditions identified by [termsId].
     */
    fun acceptTerms(termsId: Int): Completable = aggregationApi.validateTerms(termsId)

    /**
     * Authenticates with a session token.
     */
    fun authenticateWithSession(
        credentials: List<KeyValueMeniga>,
        userIdentifier: String?,
        sessionToken: String?,
    ): Single<AggregationAuthenticationResponse> =
        aggregationApi.authenticateUser(credentials.map { AuthenticateParameterMeniga(it.key, it.value) }, userIdentifier, sessionToken).mapResponse()

    /**
     * Checks the sources linked in Meniga aggregation.
     */
    fun checkSources(realmUserId: Int?): Single<List<AggregationSource>> =
        aggregationApi.checkSources(realmUserId).map {
            // A response whose sources list is null gives an empty list, so subscribers never
            // receive null.
            it.sources?.map { source -> AggregationSource.fromDto(source) } ?: listOf()
        }

    /**
     * Deletes the account [accountIdentifier] of the given realm user.
     */
    fun deleteAccount(realmUserId: Int, accountIdentifier: String): Completable =
        aggregationApi.deleteAccount(realmUserId, accountIdentifier)

    /**
     * Delete the user specified by its [realmUserId]
     */
    fun deleteUser(realmUserId: Int): Completable = aggregationApi.deleteUser(realmUserId)

    /**
     * Retrieves accounts available for a given realm user id.
     */
    fun getAccounts(realmUserId: Int?): Single<List<AggregationProduct>> =
        aggregationApi.getAccounts(realmUserId).map { dto ->
            dto.data.requireNonNullField("AggregationAccountInfoRootMeniga data").mapNotNull {
                // Parameters are matched by exact key string, and only the first matching entry is
                // used. A missing key or a null parameter list gives a null value.
                val subCategory =
                    it.accountParameters?.firstOrNull { param -> param.key == "accountSubcategory" }?.value
                val currency =
                    it.accountParameters?.firstOrNull { param -> param.key == "accountcurrency" }?.value
                // A null accountExists is treated as not yet added.
                val isSynchronized = it.accountExists.orFalse()
                // This check runs before the subcategory test, so even an entry that will be
                // dropped as neither ACCOUNT nor CARD must carry an identifier.
                val identifier = it.accountIdentifier.requireNonNullField(
                    "accountIdentifier"
                )
                // Only the ACCOUNT and CARD subcategories become products. Any other value,
                // including a missing one, yields null, and mapNotNull drops it. For example,
                // entries tagged ACCOUNT, CARD and LOAN give a two-element list. Cards always get
                // a null pan and take their accountId from cardReference.
                when (subCategory) {
                    "ACCOUNT" -> AggregationProduct.AggregationAccount(
                        identifier = identifier,
                        label = it.name,
                        alreadyAdded = isSynchronized,
                        type = it.accountTypeId,
                        familyType = AccountFamilyType.fromCodeOrNull(it.accountParameters?.firstOrNull { param -> param.key == "productFamilyCode" }?.value.orEmpty()),
                        businessTypeCode = AccountBusinessTypeCode.fromTypeCode(it.accountParameters?.firstOrNull { param -> param.key == "privateBusinessTypeCode" }?.value.orEmpty()),
                        balance = Amount.fromDoubleOrNull(it.accountBalance, currency),
                    )
                    "CARD" -> AggregationProduct.AggregationCard(
                        identifier = identifier,
                        label = it.name,
                        alreadyAdded = isSynchronized,
                        type = it.accountTypeId,
                        pan = null,
                        accountId = it.accountParameters?.firstOrNull { payeeParam -> payeeParam.key == "cardReference" }?.value,
                    )
                    else -> null
                }
            }
        }

    /**
     * Retrieves the authentication response of the bank [bankId]
     */
    fun getBankAuthentication(bankId: Int): Single<AggregationAuthenticationResponse> =
        aggregationApi.getBankInfo(bankId).mapResponse()

    /**
     * Retrieves the list of banks
     */
    fun getBanks(): Single<List<Bank>> =
        aggregationApi.getBanks().map {
            // The bank list is read from the drop-down values of the first required parameter, and
            // each parsed triple becomes a Bank in the same order. If there are no required
            // parameters, the result is an empty list.
            val dropDown =
                it.data.requireNonNullField("AuthenticateRealmResponseRootMeniga data").requiredParameters?.firstOrNull()
            dropDown?.parseDropDownValues()
                ?.map { bank -> Bank(bank.first, bank.second, bank.third) } ?: listOf()
        }

    /**
     * Retrieves specific bank dsp2 details
     */
    fun getBankDetails(bankId: Int): Single<AggregationAuthenticationResponse> =
        aggregationApi.getDsp2Fields(bankId).mapResponse()

    /**
     * Returns aggregation realmUserId
     */
    fun getRealmUserId(): Int? = realmUserId

    /**
     * Retrieves a specific bank fields from a given realm user
     */
    fun getRealmAuthentication(realmUserId: Int): Single<AggregationAuthenticationResponse> =
        aggregationApi.getNonDsp2Fields(realmUserId).mapResponse()

    /**
     * Retrieves the aggregation public key, serialized as a string.
     */
    fun getPublicKey(): Single<String> =
        aggregationApi.getAggregationPublicKey().map {
            // The encryption object is serialized to a string through the object mapper. If data
            // or encryption is null, an IllegalStateException is thrown inside map, which the
            // Single emits as an error.
            it.data?.encryption
                ?.let { encryption ->
                    objectMapper.writeAsString(encryption)
                }
                ?: throw IllegalStateException("Aggregation public key is missing")
        }

    /**
     * Get sync status response
     */
    fun getSynchronizationStatus(
        ignoreCache: Boolean,
    ): Single<AggregationSynchronizationStatus> =
        aggregationApi.getSynchronizationStatus(ignoreCache)
            .map { AggregationSynchronizationStatus(it) }

    /**
     * Retrieve every t&c's
     */
    fun getTerms(): Single<List<TermsAndCondition>> =
        aggregationApi.getTerms().map {
            // Each terms entry in the payload is wrapped in a TermsAndCondition, keeping the
            // response order.
            it.data.requireNonNullField("TermsAndConditionResponseRootMeniga data").map { termsDto -> TermsAndCondition(
                termsDto
            ) }
        }

    /**
     * Resets aggregation steps
     */
    fun resetAggregation(): Completable = aggregationApi.postSynchronizationStatus()

    /**
     * Authorizes a collection of bank details identifiers by the user.
     */
    fun authorizeAccounts(
        realmUserId: Int,
        products: List<AggregationProduct>
    ): Completable =
        aggregationApi.authorizeAccounts(
            realmUserId,
            products.map {
                // An account sends between zero and two parameters, because family and business
                // codes that are null are left out. The business code is read from
                // privateBusinessTypeCode in getAccounts but sent here under the businessProfile
                // key. A card always sends exactly one cardAccountId entry, even when its
                // accountId is null.
                val parameters = when (it) {
                    is AggregationProduct.AggregationAccount -> {
                        listOfNotNull(
                            it.familyType?.let { familyType ->
                                KeyValueMeniga("productFamilyCode", familyType.code)
                            },
                            it.businessTypeCode?.let { businessTypeCode ->
                                KeyValueMeniga("businessProfile", businessTypeCode.parameterValue)
                            },
                        )
                    }
                    is AggregationProduct.AggregationCard -> listOf(
                        KeyValueMeniga(
                            "cardAccountId",
                            it.accountId
                        )
                    )
                }
                // The name, identifier and type carry over from the product unchanged, so products
                // from getAccounts can be passed straight back here.
                AuthorizeAccountInfosMeniga(
                    accountParameters = parameters,
                    name = it.label,
                    accountIdentifier = it.identifier,
                    accountTypeId = it.type
                )
            }
        ).doOnComplete {
            // The id is cached only when the authorization completes. An error or a disposal
            // before completion keeps the previous value. Note that this assignment targets the
            // property, not the parameter it shadows.
            this.realmUserId = realmUserId
        }

    /**
     * Authenticate with a specific callback url
     */
    fun authenticateWithUrl(
        url: String,
        realmUserIdentifier: Int?,
    ): Single<AggregationAuthenticationResponse> =
        (realmUserIdentifier?.let {
            // A non-null realm user identifier selects the identifier-aware endpoint. With null,
            // the plain callback call is used instead. Both results go through mapResponse.
            aggregationApi.sendCallbackUrlWithIdentifier(
                url,
                it
            )
        }
            ?: aggregationApi.sendCallbackUrl(url)).mapResponse()

    /**
     * Cache the following [realmUserId] to be reused in future calls
     */
    fun setRealmUserId(realmUserId: Int?) {
        // Passing null clears the cached id, so getRealmUserId returns null until the next set or
        // successful authorization.
        this.realmUserId = realmUserId
    }

    /**
     * Overrides the flag directly, for example to reset it to false. createAccount only ever sets
     * it to true.
     */
    fun setAccountAdded(accountAdded: Boolean) {
        isAccountAdded = accountAdded
    }

    /**
     * Forwards its arguments to updateAccount in the same order. The account-added flag becomes
     * true only once that call completes, so an error leaves it unchanged.
     */
    fun createAccount(
        identifier: String,
        realmUserId: Int,
        label: String,
        owner: String,
        isCard: Boolean
    ) = aggregationApi.updateAccount(identifier, realmUserId, label, owner, isCard)
        .doOnComplete {
            isAccountAdded = true
        }
}
