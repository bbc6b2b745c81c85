/*
 * Wraps the digital service provider endpoints on top of ApiFacade. Each call builds a request
 * body from its arguments, resolves a route key through the router and sends it through the data
 * source. Reading digital cards goes through andCache, keyed by card and provider. Registration
 * and removal, once they succeed, drop every cached entry whose key is a MobPayKey. The enrolment
 * check is posted without reading any result back.
 */
package fr.lantabex.pulsar.comm.bapi.services.digitalserviceprovider

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.card.samsung.EnrolmentRequestBapi
import fr.lantabex.pulsar.comm.bapi.model.card.samsung.EnrolmentRequestInteractionBapi
import fr.lantabex.pulsar.comm.bapi.model.mobpay.CollectionRegistrationInteractionBapi
import fr.lantabex.pulsar.comm.bapi.model.mobpay.DigitalCardBapi
import fr.lantabex.pulsar.comm.bapi.model.mobpay.RegistrationBapi
import fr.lantabex.pulsar.comm.bapi.model.mobpay.RegistrationInteractionBapi
import fr.lantabex.pulsar.comm.bapi.model.mobpay.RemoveBapi
import fr.lantabex.pulsar.comm.bapi.model.mobpay.RemoveInteractionBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.bapi.resources.HalResourceList
import fr.lantabex.pulsar.comm.bapi.services.card.MobPayCardKey
import fr.lantabex.pulsar.comm.bapi.services.card.MobPayKey
import fr.lantabex.pulsar.comm.bapi.services.digitalserviceprovider.DigitalServiceProviderRoutes.DIGITALCARDS
import fr.lantabex.pulsar.comm.bapi.services.digitalserviceprovider.DigitalServiceProviderRoutes.DIGITALCARDS_ENROLMENTREQUESTCHECK
import fr.lantabex.pulsar.comm.bapi.services.digitalserviceprovider.DigitalServiceProviderRoutes.DIGITALCARDS_REGISTRATION
import fr.lantabex.pulsar.comm.bapi.services.digitalserviceprovider.DigitalServiceProviderRoutes.DIGITALCARDS_REMOVE
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

/**
 * Implementation of the DigitalServiceProvider API
 */
class DigitalServiceProviderApi(cacheManager: CacheManager, router: RouteResolver,
                                dataSource: BAPIDataSource) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    /**
     * The predicate checks only the key's type, so any key that is a MobPayKey (or a subtype) is
     * removed, whatever card or provider it was built from.
     */
    private fun invalidateAllMobPayCache() {
        invalidateCache { k -> k is MobPayKey }
    }

    /**
     * API call - Validation of a Customer’s Samsung Pay registration request.
     */
    fun checkEnrolmentRequest(cardId: String, tokenReferenceId: String, tokenRequestorId: Long): Completable {
        // EnrolmentRequestBapi takes its arguments in a different order from this method: token
        // reference, then token requestor id, then card id.
        val interactionInstance = EnrolmentRequestInteractionBapi(EnrolmentRequestBapi(tokenReferenceId, tokenRequestorId, cardId))
        // The Completable carries no response body, and unlike registration and removal this call
        // leaves the cache untouched.
        return postResourceWithoutResult(interactionInstance, DIGITALCARDS_ENROLMENTREQUESTCHECK)
    }

    /**
     * API call - Get the registered digital cards for a card and provider
     */
    fun getDigitalCards(cardId: String, providerId: String, invalidateCacheRequest: Boolean): Single<HalResourceList<DigitalCardBapi>> {
        // Both values go out as query-string parameters, and both are used in the cache key
        // below.
        val queryStringParameters = listOf<Pair<String, String>>("cardId" to cardId, "digitalProviderId" to providerId)
        // The anonymous TypeReference subclass keeps the full generic type
        // HalResourceList<DigitalCardBapi> for Jackson, which a plain class literal would lose to
        // erasure.
        val source: Single<HalResourceList<DigitalCardBapi>> = dataSource.getResource(router.resolve(DIGITALCARDS),
                object : TypeReference<HalResourceList<DigitalCardBapi>>() {},
                queryParams = queryStringParameters)
        // A second TypeReference is built only so its generic type can be printed; the log is
        // written when this method is called, not when a response arrives.
        Timber.d("Get resource for uri $DIGITALCARDS with params $queryStringParameters. Return type is ${object : TypeReference<HalResourceList<DigitalCardBapi>>() {}.type}")
        // Cached under the card id and the provider id together, so each provider has its own
        // cached list; invalidateCacheRequest is handed to andCache.
        return source.andCache(MobPayCardKey("$cardId|$providerId"), invalidateCacheRequest)
    }

    /**
     * API call - Register a list of digital cards (cb)
     */
    fun registerCards(bankCode: String, cardIds: List<String>, providerId: String): Single<CollectionRegistrationInteractionBapi> {
        // Builds one RegistrationInteractionBapi per card id, each with an empty IdBapi,
        // IdBapi(bankCode, providerId) and the card id, with the other fields null; for example,
        // cardIds ["a", "b"] yields two registrations sharing the same bank and provider ids, and
        // an empty list yields an empty collection that is still posted.
        val interactionInstance = CollectionRegistrationInteractionBapi(cardIds.map { cardId -> RegistrationInteractionBapi(RegistrationBapi(IdBapi(), IdBapi(bankCode, providerId), null, null, cardId, null)) })
        // doOnSuccess runs the cache invalidation only after a successful response; on error the
        // cached lists stay as they were.
        return dataSource.postResource(router.resolve(DIGITALCARDS_REGISTRATION),
                object : TypeReference<CollectionRegistrationInteractionBapi>() {},
                data = interactionInstance).doOnSuccess { invalidateAllMobPayCache() }
    }

    /**
     * API call - Remove a digital card
     */
    fun removeCard(digitalCardId: String, providerId: String): Single<RemoveInteractionBapi> {
        // Both ids are wrapped as IdBapi with an empty string as the first argument, and the two
        // remaining fields are null.
        val interactionInstance = RemoveInteractionBapi(RemoveBapi(IdBapi("", digitalCardId), IdBapi("", providerId), null, null))
        // As with registration, MobPay cache entries are cleared only when the removal succeeds.
        return dataSource.postResource(router.resolve(DIGITALCARDS_REMOVE),
                object : TypeReference<RemoveInteractionBapi>() {},
                data = interactionInstance).doOnSuccess { invalidateAllMobPayCache() }
    }
}
