/*
 * Exposes the e-card backend as reactive calls built on the router and data source, and keeps the
 * inherited cache in step with them. Reads of contract and card lists are cached under keys. Calls
 * that change state clear those keys only after they succeed, so a later read fetches again.
 * Subscription and deletion clear only the contracts key, initiation clears every key that is an
 * ECardKey, and reading neither caches nor clears anything. Posted responses are unwrapped from
 * their envelope, with an empty default object when the field is null.
 */
package fr.lantabex.pulsar.comm.bapi.services.ecard

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.ecard.ECardBapi
import fr.lantabex.pulsar.comm.bapi.model.ecard.ECardCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.ecard.ECardContractBapi
import fr.lantabex.pulsar.comm.bapi.model.ecard.ECardContractIdBapi
import fr.lantabex.pulsar.comm.bapi.model.ecard.ECardContractIdentityCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.ecard.ECardContractResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.ecard.ECardContractSubscriptionBapi
import fr.lantabex.pulsar.comm.bapi.model.ecard.ECardInitiateBapi
import fr.lantabex.pulsar.comm.bapi.model.ecard.ECardInitiateCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.ecard.ECardInitiateResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.ecard.ECardReadingBapi
import fr.lantabex.pulsar.comm.bapi.model.ecard.ECardReadingCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.ecard.ECardReadingResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.bapi.resources.HalResourceList
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class ECardApi internal constructor(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: BAPIDataSource
) : ApiFacade<HalResource>(
    cacheManager,
    router,
    dataSource
) {
    companion object

    /**
     * Fetches the user's contract list with no parameters and caches it under the single
     * E_CARD_CONTRACTS key, which subscription and deletion both clear.
     */
    fun getContractsByUser(): Single<HalResourceList<out ECardContractBapi>> {
        val routes = ECardRoutes.CONTRACTS
        val params = emptyList<Pair<String, String>>()
        val single = dataSource.getResource(
            router.resolve(routes),
            object : TypeReference<HalResourceList<out ECardContractBapi>>() {},
            params,
            emptyList()
        )
        Timber.d("Get resource for uri $routes with params $params. Return type is ${object : TypeReference<HalResourceList<out ECardContractBapi>>() {}.type}")
        return single.andCache(ECardResourceKey.E_CARD_CONTRACTS)
    }

    /**
     * Only enrollmentId is always sent. With depthHistory 3 and filterStatus null, the params are
     * enrollmentId and depthHistory "3". The cache key joins all three values with '|', so a null
     * becomes the text null: E1, null, ACTIVE gives E1|null|ACTIVE. Each filter combination is
     * therefore cached on its own.
     */
    fun getECards(
        enrollmentId: String,
        depthHistory: Int?,
        filterStatus: String?
    ): Single<HalResourceList<out ECardBapi>> {
        val routes = ECardRoutes.E_CARDS
        // Optional filters are only sent when set
        val params = listOfNotNull(
            "enrollmentId" to enrollmentId,
            depthHistory?.let { "depthHistory" to it.toString() },
            filterStatus?.let { "filterStatus" to it }
        )
        val single = dataSource.getResource(
            router.resolve(routes),
            object : TypeReference<HalResourceList<out ECardBapi>>() {},
            params,
            emptyList()
        )
        Timber.d("Get resource for uri $routes with params $params. Return type is ${object : TypeReference<HalResourceList<out ECardBapi>>() {}.type}")
        // The cache key is built from enrollmentId and the optional filters.
        return single.andCache(ECardItemKey("$enrollmentId|$depthHistory|$filterStatus"))
    }

    /**
     * Posts the card id as identity characteristics, reads the response as
     * ECardContractResponseBapi and reduces it to its eCardContract field.
     */
    fun eCardSubscription(cardId: String): Single<ECardContractSubscriptionBapi> {
        return dataSource.postResource(
            router.resolve(ECardRoutes.SUBSCRIPTION),
            object : TypeReference<ECardContractResponseBapi>() {},
            ECardContractSubscriptionBapi(characteristics = ECardContractIdentityCharacteristicsBapi(cardId)),
            emptyList(),
            emptyList()
        ).map {
            // A null contract in the response yields an empty ECardContractSubscriptionBapi
            // instead of an error.
            it.eCardContract ?: ECardContractSubscriptionBapi()
        }.doOnSuccess {
            // Runs only on success, so a failed subscription leaves the cached contract list in
            // place.
            invalidateCache(ECardResourceKey.E_CARD_CONTRACTS)
        }
    }

    /**
     * Deletes through the inherited deleteResource with the contract id; the contracts cache is
     * cleared only once the deletion completes.
     */
    fun deleteContract(eCardContractId: String): Completable {
        return deleteResource(ECardRoutes.DELETE_CONTRACTS, eCardContractId).doOnComplete {
            invalidateCache(ECardResourceKey.E_CARD_CONTRACTS)
        }
    }

    /**
     * The first and second values of the eCardContractId pair fill ECardContractIdBapi in that
     * order. enrollmentIndicator decides which optional field is sent: true sends enrollmentId and
     * drops the expiration date, and false sends cardExpirationDate and drops enrollmentId. cardId
     * is sent either way, even if it is null.
     */
    fun eCardsInitiate(
        eCardContractId: Pair<String, String>,
        enrollmentIndicator: Boolean,
        publicDynamicKey: String,
        eCardCharacteristics: ECardCharacteristicsBapi,
        enrollmentId: String?,
        cardId: String?,
        cardExpirationDate: String?
    ): Single<ECardInitiateBapi> {
        return dataSource.postResource(
            router.resolve(ECardRoutes.INITIATE),
            object : TypeReference<ECardInitiateResponseBapi>() {},
            ECardInitiateBapi(
                ECardInitiateCharacteristicsBapi(
                    eCardContractId = ECardContractIdBapi(eCardContractId.first, eCardContractId.second),
                    enrollmentId = if (enrollmentIndicator) enrollmentId else null,
                    cardId = cardId,
                    enrollmentIndicator = enrollmentIndicator,
                    expirationDate = if (!enrollmentIndicator) cardExpirationDate else null,
                    rsaPemPublicKey = publicDynamicKey,
                    eCardCharacteristics = eCardCharacteristics
                )
            ),
            emptyList(),
            emptyList()
        ).map {
            // A null initiate field maps to an empty ECardInitiateBapi.
            it.initiate ?: ECardInitiateBapi()
        }.doOnSuccess {
            // The predicate form clears every cached entry whose key is an ECardKey, which is
            // wider than the single contracts key cleared elsewhere.
            invalidateCache { it is ECardKey }
        }
    }

    /**
     * Posts the reading request with the caller's public key and ids, and unwraps the reading
     * field with an empty default when it is null.
     */
    fun eCardsReading(
        enrollmentId: String,
        eCardId: String,
        cardId: String,
        publicDynamicKey: String
    ): Single<ECardReadingBapi> {
        return dataSource.postResource(
            router.resolve(ECardRoutes.READING),
            object : TypeReference<ECardReadingResponseBapi>() {},
            ECardReadingBapi(
                ECardReadingCharacteristicsBapi(
                    enrollmentId = enrollmentId,
                    eCardId = eCardId,
                    cardId = cardId,
                    rsaPemPublicKey = publicDynamicKey
                )
            ),
            emptyList(),
            emptyList()
        ).map {
            it.reading ?: ECardReadingBapi()
        }
    }
}
