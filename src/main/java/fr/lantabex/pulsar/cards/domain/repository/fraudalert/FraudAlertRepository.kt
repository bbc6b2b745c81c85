package fr.lantabex.pulsar.cards.domain.repository.fraudalert

import fr.lantabex.pulsar.cards.domain.model.fraudalert.CardFraudAlertEntity
import fr.lantabex.pulsar.cards.domain.model.fraudalert.CardFraudCenterInformationEntity
import fr.lantabex.pulsar.cards.domain.model.fraudalert.DoubtRemovalRegistrationEntity
import fr.lantabex.pulsar.cards.domain.model.fraudalert.toCardFraudCenterInformationEntity
import fr.lantabex.pulsar.cards.domain.model.fraudalert.toDoubtRemovalRegistrationEntity
import fr.lantabex.pulsar.comm.bapi.services.cardfraudalert.CardFraudAlertApi
import fr.lantabex.pulsar.comm.ria.services.CardRiaApi
import io.reactivex.rxjava3.core.Single

/**
 * Fraud repository in charge of card fraud service call
 *
 * @param fraudAlertApi Fraud Alert Bapi API
 * @param fraudCenterApi Fraud center information API
 */
class FraudAlertRepository(
        private val fraudAlertApi: CardFraudAlertApi,
        private val fraudCenterApi: CardRiaApi) {

    /**
     * Invalidate the fraud alert cache
     *
     */
    private fun invalidateFraudAlertCache() {
        fraudAlertApi.invalidateCache()
    }

    /**
     * Compute fraud alert from the BAPI fraud alert info
     *
     * @param cardId
     * @param statusTypeCode
     * @return Single<CardFraudAlertEntity>
     */
    fun getFraudAlert(cardId: String, statusTypeCode: String): Single<CardFraudAlertEntity> {
        // Each API result is wrapped through the CardFraudAlertEntity constructor; errors from the
        // API pass through unchanged.
        return fraudAlertApi.getCardFraudAlert(cardId, statusTypeCode)
            .map(::CardFraudAlertEntity)
    }

    /**
     * Convert the fraud center information list to an entity list of fraud centers in a Single
     *
     */
    fun getFraudsCentersInfos(): Single<List<CardFraudCenterInformationEntity>> {
        // A null listFraudCenterInfo throws inside map, so the Single fails with a
        // NullPointerException rather than emitting an empty list.
        return fraudCenterApi.getFraudCentersPhones()
            .map { fraudCenterList -> fraudCenterList.listFraudCenterInfo!!.map { info -> info.toCardFraudCenterInformationEntity() } }
    }

    /**
     * Get the oldest card fraud alert entity in a Single
     *
     * @return Single<CardFraudAlertEntity>
     */
    fun getOldestFraudAlert(): Single<CardFraudAlertEntity> {
        return fraudAlertApi.getOldestCardFraudAlert()
            .map(::CardFraudAlertEntity)
    }

    /**
     * Post the doubt removal and invalidate the fraud alert cache
     *
     * @param entityCode
     * @param cardFraudAlertId
     * @param cardId
     * @param fraudAlertDecisionTypeCode
     */
    fun postDoubtRemoval(entityCode: String, cardFraudAlertId: String,
                         cardId: String,
                         fraudAlertDecisionTypeCode: String): Single<DoubtRemovalRegistrationEntity> {
        // doFinally runs on success, error and disposal alike, so the cached fraud alerts are
        // always dropped after a registration attempt and the next read fetches fresh data.
        return fraudAlertApi
            .postDoubtRemoval(entityCode, cardFraudAlertId, cardId, fraudAlertDecisionTypeCode)
            .map { it.toDoubtRemovalRegistrationEntity() }
            .doFinally(this::invalidateFraudAlertCache)
    }

}
