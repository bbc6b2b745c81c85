/*
 * Holds the state of one card fraud alert flow and loads it through RxJava Completables that write
 * their results into its fields as side effects. loadOldestFraudAlert fetches the in-alert record
 * for a card, applies it through updateFromFraudAlert (alert id, operations, card id,
 * confirmation), then chains loadCard with the stored cardId. Later calls such as loadCard,
 * loadBlockingSetting and submitDecision read cardId and alertId, so they depend on an alert
 * having been applied first. Fraud center information is either looked up by bank code or set
 * directly.
 */
package fr.lantabex.pulsar.cards.domain.usecase.fraudalert

import fr.lantabex.pulsar.cards.configuration.CardFeatures
import fr.lantabex.pulsar.cards.domain.model.blocking.BlockingSettingEntity
import fr.lantabex.pulsar.cards.domain.model.card.CardEntity
import fr.lantabex.pulsar.cards.domain.model.fraudalert.CardFraudAlertEntity
import fr.lantabex.pulsar.cards.domain.model.fraudalert.CardFraudAlertOperationEntity
import fr.lantabex.pulsar.cards.domain.model.fraudalert.CardFraudCenterInformationEntity
import fr.lantabex.pulsar.cards.domain.model.fraudalert.FraudAlertDecisionType
import fr.lantabex.pulsar.cards.domain.repository.card.CardRepository
import fr.lantabex.pulsar.cards.domain.repository.fraudalert.FraudAlertRepository
import fr.lantabex.pulsar.cards.domain.usecase.CardDataProvider
import fr.lantabex.pulsar.cards.ui.model.card.UserFunctionServiceCode
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.model.card.CardStatusCode
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orTrue

import io.reactivex.rxjava3.core.Completable

internal class CardFraudAlertUseCase(
    private val fraudAlertRepository: FraudAlertRepository,
    private val cardRepository: CardRepository,
    private val cardDataProvider: CardDataProvider,
    private val configuration: PulsarConfiguration
) {

    var fraudCenterInformation: CardFraudCenterInformationEntity? = null
        private set
    var cardId: String? = null
        private set
    private var alertId: String? = null
    var operations: List<CardFraudAlertOperationEntity> = listOf()
        private set
    var card: CardEntity? = null
        private set
    private var confirmed: Boolean = false
    var blockingSetting: BlockingSettingEntity? = null

    private val cardIds = mutableListOf<String>()

    fun addCardId(cardId: String) {
        cardIds.add(cardId)
    }

    /**
     * find oldest Card Fraud Alert for passed Card
     */
    fun loadOldestFraudAlert(alertCardId: String): Completable {
        return fraudAlertRepository
            .getFraudAlert(alertCardId, CardStatusCode.IN_ALERT.code)
            .doOnSuccess { entity ->
                updateFromFraudAlert(entity)
                // Runs after updateFromFraudAlert, so the requested id overrides the card id
                // carried by the entity, and the chained loadCard uses it.
                cardId = alertCardId
            }
            .flatMapCompletable { loadCard() }
    }

    /**
     * With no cardId stored, the card is requested with an empty id; invalidate is passed
     * unchanged to the repository.
     */
    fun loadCard(invalidate: Boolean = false): Completable = cardRepository
        .getCard(cardId.orEmpty(), invalidate)
        .doOnSuccess { card = it }
        .ignoreElement()

    /**
     * load Fraud Center information and select the given bank
     */
    fun loadFraudCenterInformation(bankCode: String): Completable {
        return fraudAlertRepository
            .getFraudsCentersInfos()
            .doOnSuccess {
                // first throws NoSuchElementException when no entry matches bankCode, and RxJava
                // turns that into an error of the returned Completable.
                fraudCenterInformation = it.first { info -> info.bankCode == bankCode }
            }
            .ignoreElement()
    }

    fun updateFromFraudAlert(cardFraudAlertEntity: CardFraudAlertEntity?) {
        // A null entity leaves every field as it was.
        cardFraudAlertEntity?.let { it ->
            alertId = it.cardFraudAlertId
            operations = it.operations
            // find card Id
            cardId = it.cardId
            // check if the alert was confirmed or not
            confirmed = it.statusCode == CONFIRMED_CODE
        }
    }

    /**
     * determine if one alert has been confirmed or not
     */
    fun isConfirmed(): Boolean = confirmed

    /**
     * get the pending operations of the card
     */
    fun getPendingOperations(): List<CardFraudAlertOperationEntity> = operations.filter { !it.acceptanceIndicator }

    /**
     * check if the use case has a card id and an alert id
     */
    fun hasAlertIds(): Boolean = !cardId.isNullOrEmpty() && !alertId.isNullOrEmpty()

    fun isFunctionAvailable(function: UserFunctionServiceCode): Boolean {
        val enableFeature = configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_USER_FUNCTION)
        // When the provider returns no function or a null availability, orTrue reports the
        // function as available.
        return cardDataProvider
            .getUserFunction(enableFeature, function)
            ?.availability.orTrue()
    }

    fun loadBlockingSetting(): Completable? {
        // Returns null instead of a Completable when no cardId is set, so callers must check for
        // null before subscribing.
        return cardId?.let {
            cardRepository.getBlockingSetting(it).doOnSuccess { blockingSetting ->
                this.blockingSetting = blockingSetting
            }.ignoreElement()
        }
    }

    fun setFraudCenterInfo(infoFraudCenter: CardFraudCenterInformationEntity) {
        this.fraudCenterInformation = infoFraudCenter
    }

    fun submitDecision(fraudAlertDecisionTypeCode: FraudAlertDecisionType): Completable {
        // Missing ids are sent as empty strings; the bank code comes from the user parameters, not
        // from fraudCenterInformation.
        return fraudAlertRepository.postDoubtRemoval(
            configuration.userParameters.bankCode,
            alertId.orEmpty(),
            cardId.orEmpty(),
            fraudAlertDecisionTypeCode.code
        ).ignoreElement()
    }

    companion object {
        private const val CONFIRMED_CODE = "03"
    }
}
