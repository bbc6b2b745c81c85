/*
 * Fetches card fraud alerts through the BAPI data source, caches them, and posts doubt-removal
 * decisions. Each getter resolves its route, asks getResource for a response typed by an anonymous
 * TypeReference, logs the call and wraps the Single with andCache under a fraud alert key. The
 * post builds a nested request body and, only when it succeeds, drops every cache entry whose key
 * implements CardFraudAlertKey, which covers both key types.
 */
package fr.lantabex.pulsar.comm.bapi.services.cardfraudalert

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.card.cardfraudalert.CardFraudAlertResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.card.cardfraudalert.DoubtRemovalRegistrationBapi
import fr.lantabex.pulsar.comm.bapi.model.card.cardfraudalert.DoubtRemovalRegistrationCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.card.cardfraudalert.DoubtRemovalRegistrationResponseContainerBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class CardFraudAlertApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: BAPIDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    /**
     * Cached under a key built from both arguments, so the same card with another status code gets
     * a separate entry.
     */
    fun getCardFraudAlert(cardId: String, statusTypeCode: String): Single<CardFraudAlertResponseBapi> {
        // The status is sent under the name "statusType", not the argument's name.
        val params = listOf("cardId" to cardId, "statusType" to statusTypeCode)
        val route = CardFraudAlertRoutes.CARD_FRAUD_ALERT_BY_CARD_ID
        val single = dataSource.getResource(router.resolve(route), object : TypeReference<CardFraudAlertResponseBapi>() {}, params, emptyList())
        // A second anonymous TypeReference is created here only so its type can be printed.
        Timber.d("Get resource for uri $route with params $params. Return type is ${object : TypeReference<CardFraudAlertResponseBapi>() {}.type}")
        return single
            .andCache(CardFraudAlertsResourceKey(cardId, statusTypeCode))
    }

    /**
     * Takes no parameters, so every call shares the one fixed enum key.
     */
    fun getOldestCardFraudAlert(): Single<CardFraudAlertResponseBapi> {
        val params = emptyList<Pair<String, String>>()
        val route = CardFraudAlertRoutes.CARD_FRAUD_ALERT_BY_OLDEST
        val single = dataSource.getResource(router.resolve(route), object : TypeReference<CardFraudAlertResponseBapi>() {}, params, emptyList())
        Timber.d("Get resource for uri $route with params $params. Return type is ${object : TypeReference<CardFraudAlertResponseBapi>() {}.type}")
        return single
        .andCache(CardFraudAlertResourceKey.CARD_FRAUD_ALERT_OLDEST)
    }

    /**
     * cardFraudAlertId is used twice: inside the body's IdBapi, and as the argument to the
     * templated doubt-removal route.
     */
    fun postDoubtRemoval(entityCode: String, cardFraudAlertId: String, cardId: String, fraudAlertDecisionTypeCode: String): Single<DoubtRemovalRegistrationResponseContainerBapi> {
        val body = DoubtRemovalRegistrationBapi(
            DoubtRemovalRegistrationCharacteristicsBapi(
                IdBapi(entityCode, cardFraudAlertId),
                ShortTypologyBapi(fraudAlertDecisionTypeCode),
            cardId))
        // doOnSuccess runs only on success, so a failed post leaves cached alerts in place.
        return dataSource.postResource(router.resolve(CardFraudAlertRoutes.DOUBT_REMOVAL_REGISTRATION, cardFraudAlertId), object : TypeReference<DoubtRemovalRegistrationResponseContainerBapi>(){}, body, emptyList(), emptyList())
            .doOnSuccess { invalidateAllCardFraudAlertCache() }
    }

    // Drops every cached card fraud alert resource
    private fun invalidateAllCardFraudAlertCache() {
        // Matching on the interface clears both the per-card keys and the oldest-alert key.
        invalidateCache { it is CardFraudAlertKey }
    }

    companion object
}
