/*
 * Wraps the aggregation API in a repository that turns its response objects into the SDK's domain
 * models and hands back Rx Singles and Completables. Several authentication-style calls return the
 * same root response shape, and all of them go through mapResponse. Account listing parses loose
 * key/value parameters into typed accounts and cards, and authorizeAccounts writes those same
 * products back as key/value parameters. Two mutable properties record side effects: realmUserId
 * after accounts are authorized, and updatedManually after an account update. Nothing runs until
 * the caller subscribes.
 */
package fr.lantabex.pulsar.accountssdk.domain.repository

import fr.lantabex.pulsar.accountssdk.domain.model.AggregationAuthenticationResponse
import fr.lantabex.pulsar.accountssdk.domain.model.AggregationErrorCode
import fr.lantabex.pulsar.accountssdk.domain.model.AggregationField
import fr.lantabex.pulsar.accountssdk.domain.model.AggregationProduct
import fr.lantabex.pulsar.accountssdk.domain.model.AggregationSource
import fr.lantabex.pulsar.accountssdk.domain.model.AggregationSynchronizationStatus
import fr.lantabex.pulsar.accountssdk.domain.model.Bank
import fr.lantabex.pulsar.accountssdk.domain.model.TermsAndCondition
import fr.lantabex.pulsar.comm.extension.kotlin.requireNonNullField
import fr.lantabex.pulsar.comm.meniga.AccountBusinessTypeCode
import fr.lantabex.pulsar.comm.meniga.AccountFamilyType
import fr.lantabex.pulsar.comm.meniga.model.KeyValueMeniga
import fr.lantabex.pulsar.comm.meniga.model.aggregation.AuthenticateRealmResponseRootMeniga
import fr.lantabex.pulsar.comm.meniga.model.aggregation.AuthorizeAccountInfosMeniga
import fr.lantabex.pulsar.comm.meniga.services.AggregationApi
import fr.lantabex.pulsar.sdk.domain.mapper.ObjectMapperWrapper
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Holds no cache; besides the two public flags, every call goes straight to apiFacade.
 */
internal class AggregationMenigaRepository(
    private val apiFacade: AggregationApi,
    private val objectMapper: ObjectMapperWrapper
) {
    /**
     * Becomes true only when an updateAccount Completable completes, and nothing here sets it back
     * to false.
     */
    var updatedManually = false

    /**
     * Stays null until an authorizeAccounts call completes; a failed authorization leaves the
     * previous value.
     */
    var realmUserId: Int? = null

    /**
     * This is the shared conversion for authenticateRealm, authenticateWithSession,
     * getAuthenticationFields, getBankDescription, getSomeStatus and authenticateWithUrl. The
     * response's data goes through requireNonNullField before any field is read. fields stays null
     * rather than empty when requiredParameters is null.
     */
    private fun mapResponse(authenticateRealmCall: Single<AuthenticateRealmResponseRootMeniga>): Single<AggregationAuthenticationResponse> {
        return authenticateRealmCall.map { response ->
            val data = response.data.requireNonNullField("data")
            AggregationAuthenticationResponse(
                authenticationDone = data.authenticationDone,
                realmUserId = data.realmUserId,
                errorCode = AggregationErrorCode.of(data.errorMessageCode),
                fields = data.requiredParameters?.map { AggregationField(it) },
                userIdentifier = data.userIdentifier
            )
        }
    }

    fun authenticateRealm(realmUserId: Int, credentials: List<KeyValueMeniga>): Single<AggregationAuthenticationResponse> =
        mapResponse(apiFacade.authenticateRealm(realmUserId, credentials))

    fun acceptTerms(termsId: Int): Completable =
        apiFacade.acceptTerms(termsId)

    fun authenticateWithSession(
        credentials: List<KeyValueMeniga>,
        userIdentifier: String?,
        sessionToken: String?
    ): Single<AggregationAuthenticationResponse> =
        mapResponse(
            apiFacade.authenticateWithSession(
                params = credentials,
                userId = userIdentifier,
                sessionToken = sessionToken
            )
        )

    /**
     * A null sources list becomes an empty list, so callers cannot tell a missing list from an
     * empty one.
     */
    fun checkSources(realmUserId: Int?): Single<List<AggregationSource>> =
        apiFacade.checkSources(realmUserId)
            .map { dto -> dto.sources?.map { AggregationSource.of(it) } ?: emptyList() }

    fun removeAccount(realmUserId: Int, accountIdentifier: String): Completable =
        apiFacade.removeAccount(realmUserId, accountIdentifier)

    fun deleteUser(realmUserId: Int): Completable =
        apiFacade.deleteUser(realmUserId)

    fun getAccounts(realmUserId: Int?): Single<List<AggregationProduct>> =
        apiFacade.getAccounts(realmUserId)
            .map { response ->
                response.data.requireNonNullField("AggregationAccountInfoRootMeniga data").map {
                    // Parameter keys are matched exactly and with case, for example
                    // accountSubcategory but accountcurrency. When a key appears twice, the first
                    // entry wins.
                    val subCategory =
                        it.accountParameters?.firstOrNull { it.key == "accountSubcategory" }?.value
                    val currency = it.accountParameters?.firstOrNull { it.key == "accountcurrency" }?.value
                    // A missing accountExists counts as false.
                    val exists = (it.accountExists ?: false)
                    // This check runs before the subcategory decides whether the entry is kept, so
                    // even an entry that would be dropped must carry an identifier.
                    val identifier = it.accountIdentifier.requireNonNullField("accountIdentifier")


                    // Only ACCOUNT and CARD subcategories become products; every other value,
                    // including a missing one, maps to null and is removed by filterNotNull. For
                    // example, entries tagged ACCOUNT, SAVINGS and CARD yield two products. A
                    // card's fifth positional argument is passed as null.
                    when (subCategory) {
                        "ACCOUNT" -> AggregationProduct.AggregationAccount(
                            identifier = identifier,
                            label = it.name,
                            exists = exists,
                            type = it.accountTypeId,
                            familyType = AccountFamilyType.of(
                                it.accountParameters?.firstOrNull { it.key == "productFamilyCode" }?.value
                            ),
                            businessTypeCode = AccountBusinessTypeCode.of(
                                it.accountParameters?.firstOrNull { it.key == "privateBusinessTypeCode" }?.value
                            ),
                            balance = Amount.fromDoubleOrNull(
                                it.accountBalance,
                                currency
                            )
                        )
                        "CARD" -> AggregationProduct.AggregationCard(
                            identifier = identifier,
                            label = it.name,
                            exists = exists,
                            type = it.accountTypeId,
                            null,
                            accountId = (it.accountParameters?.firstOrNull { it.key == "cardReference" }?.value)
                        )
                        else -> null
                    }
                }.filterNotNull()
            }

    /**
     * If data or encryption is missing, the exception thrown inside map reaches the subscriber as
     * the Single's error. Otherwise the encryption object is converted through objectMapper.
     */
    fun getAggregationPublicKey(): Single<String> = apiFacade.getAggregationPublicKey().map {
        return@map it.data?.encryption?.let { encryption ->
            objectMapper.toObject(encryption)
        } ?: throw IllegalStateException("Aggregation public key is missing")
    }

    fun getAuthenticationFields(bankId: Int) = mapResponse(apiFacade.getAuthenticationFields(bankId))

    fun getBanks(): Single<List<Bank>> =
        apiFacade.getBanks()
            .map {
                // The bank list comes from the dropdown values of the first required parameter,
                // destructured as code then label. A missing parameter list or empty dropdown
                // gives an empty list.
                it.data
                    .requireNonNullField("AuthenticateRealmResponseRootMeniga data")
                    .requiredParameters
                    ?.firstOrNull()
                    ?.parseDropDownValues()
                    ?.map { (code, label) -> Bank(code, label) }
                    ?: emptyList()
            }

    fun getBankDescription(bankId: Int): Single<AggregationAuthenticationResponse> =
        mapResponse(apiFacade.getBankDescription(bankId))

    /**
     * Shares mapResponse, so its result has the same shape as an authentication response.
     */
    fun getSomeStatus(realmUserId: Int): Single<AggregationAuthenticationResponse> =
        mapResponse(apiFacade.getSomeStatus(realmUserId))

    /**
     * Each emitted status response is wrapped one-to-one in the domain type.
     */
    fun getSynchronizationStatus(ignoreCache: Boolean) =
        apiFacade.getSynchronizationStatus(ignoreCache)
            .map { AggregationSynchronizationStatus(it) }

    fun getTerms(): Single<List<TermsAndCondition>> =
        apiFacade.getTerms()
            .map { it.data.requireNonNullField("TermsAndConditionResponseRootMeniga data").map(::TermsAndCondition) }

    /**
     * Only calls the API; realmUserId and updatedManually keep their current values.
     */
    fun resetAggregation(): Completable = apiFacade.reset()

    /**
     * Keys written here differ from those read in getAccounts: businessProfile is written where
     * privateBusinessTypeCode was read, and cardAccountId where cardReference was read.
     */
    fun authorizeAccounts(realmUserId: Int, products: List<AggregationProduct>): Completable = apiFacade
        .selectAccounts(
            realmUserId = realmUserId,
            account = products.map {
                // An account's parameter list always has two slots, and each is null when its
                // familyType or businessTypeCode is absent. The when has no else branch, so a new
                // AggregationProduct subtype needs a branch here before this compiles.
                AuthorizeAccountInfosMeniga(
                    parameters = when (it) {
                        is AggregationProduct.AggregationAccount -> listOf(
                            it.familyType?.let { familyType ->
                                KeyValueMeniga(
                                    "productFamilyCode",
                                    familyType.code
                                )
                            },
                            it.businessTypeCode?.let { businessTypeCode ->
                                KeyValueMeniga(
                                    "businessProfile",
                                    businessTypeCode.code
                                )
                            }
                        )
                        is AggregationProduct.AggregationCard -> listOf(
                            KeyValueMeniga(
                                "cardAccountId",
                                it.accountId
                            )
                        )
                    },
                    accountName = it.label,
                    accountNumber = it.identifier,
                    accountType = it.type
                )
            }
        )
        .doOnComplete { this.realmUserId = realmUserId }

    /**
     * Uses the same response mapping as the other authentication calls.
     */
    fun authenticateWithUrl(url: String) = mapResponse(apiFacade.authenticateWithUrl(url))

    fun updateAccount(
        identifier: String,
        realmUserId: Int,
        label: String,
        owner: String,
        isCard: Boolean
    ): Completable {
        // The flag is set on each subscription that completes; errors leave it unchanged.
        return apiFacade.updateAccount(identifier, realmUserId, label, owner, isCard)
            .doOnComplete { updatedManually = true }
    }
}
