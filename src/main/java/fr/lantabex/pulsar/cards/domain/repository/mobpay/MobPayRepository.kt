package fr.lantabex.pulsar.cards.domain.repository.mobpay

import fr.lantabex.pulsar.cards.domain.model.mobpay.DigitalCardEntity
import fr.lantabex.pulsar.cards.domain.model.mobpay.EligibilityEntity
import fr.lantabex.pulsar.cards.domain.model.mobpay.toDigitalCardEntity
import fr.lantabex.pulsar.cards.domain.model.mobpay.toEligibilityEntity
import fr.lantabex.pulsar.comm.bapi.services.card.CardApi
import fr.lantabex.pulsar.comm.bapi.services.digitalserviceprovider.DigitalServiceProviderApi
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Mob pay repository in charge of card digitalisation service call
 *
 * @param cardApi Card bapi API
 * @param dspApi Digitalisation service bapi API
 * @param configuration Pulsar configuration and user parameters
 */
class MobPayRepository(
        private val cardApi: CardApi,
        private val dspApi: DigitalServiceProviderApi,
        private val configuration: PulsarConfiguration) {

    /**
     * Read from configuration on every access, so bankCode follows the current user parameters
     * rather than those at construction.
     */
    private val userParameters: UserParameters
        get() = configuration.userParameters

    /**
     * Get eligibility information for a list of card ids in a Single
     *
     * @param cardIds
     */
    fun getEligibility(cardIds: List<String>): Single<List<EligibilityEntity>> {
        // A null characteristics collection makes the Single fail with a NullPointerException.
        return cardApi.getProviderEligibility(cardIds)
            .map { it.characteristics!!.map { characteristic  -> characteristic.toEligibilityEntity()}}
    }

    /**
     * Get registered digital cards regarding ther digital provider in a Single
     *
     * @param cardId
     * @param providerId
     * @param invalidateCacheRequest
     */
    fun getDigitalCards(cardId: String, providerId: String, invalidateCacheRequest: Boolean): Single<List<DigitalCardEntity>> {
        // invalidateCacheRequest is passed straight to the API, letting callers force a fresh
        // list.
        return dspApi.getDigitalCards(cardId, providerId, invalidateCacheRequest)
            .map { it -> it.items.map { bapi ->  bapi.toDigitalCardEntity(cardId) } }
    }


    /**
     * Register cards for a digitalisation provider
     *
     * @param cardIds
     * @param providerId
     */
    fun registerCards(cardIds: List<String>, providerId: String): Single<List<DigitalCardEntity>> {
        // A null outer characteristics fails the Single; an item with null inner characteristics
        // becomes an empty DigitalCardEntity, so the result keeps one entry per returned item.
        return dspApi.registerCards(userParameters.bankCode, cardIds, providerId)
            .map { collection -> collection.characteristics!!.map { bapi -> bapi.characteristics?.toDigitalCardEntity() ?: DigitalCardEntity() }}
    }

    /**
     * Delete card token
     *
     * @param cardId
     * @param tokenReferenceId
     * @param tokenRequestorId
     */
    fun deleteToken(
            cardId: String,
            tokenReferenceId: String,
            tokenRequestorId: Long): Completable {
        return  dspApi.checkEnrolmentRequest(cardId, tokenReferenceId, tokenRequestorId )
    }

    /**
     * Remove card from digit ids
     *
     * @param cardId
     * @param digitalCardId
     * @param providerId
     */
    fun removeCard(cardId: String, digitalCardId: String, providerId: String): Single<DigitalCardEntity> {
        // cardId is not sent to the API but is attached to the mapped entity; null characteristics
        // yield an empty DigitalCardEntity instead of an error.
        return dspApi.removeCard(digitalCardId, providerId)
            .map { it -> it.characteristics?.toDigitalCardEntity(cardId)
                ?: DigitalCardEntity()}
    }
}
