/*
 * Presenter for the card fraud-signal screen, which reads the card id, the fraud-centre
 * information and the blocking setting from the shared use case and tells the view what to show.
 * start picks the fraud-details content based on the keep-limited-card feature, then shows the
 * phone and message when both are present. onViewReady hides the opposition button when blocking
 * is unavailable. loadFraudInfo submits a confirmed-alert-without-opposition decision. On success
 * it records the card as an alert card and opens card management; on error it shows the keep-card
 * error state.
 */
package fr.lantabex.pulsar.cards.ui.fraudalert.signal

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.configuration.CardFeatures
import fr.lantabex.pulsar.cards.domain.model.fraudalert.FraudAlertDecisionType
import fr.lantabex.pulsar.cards.domain.usecase.CardDataProvider
import fr.lantabex.pulsar.cards.domain.usecase.fraudalert.CardFraudAlertUseCase
import fr.lantabex.pulsar.cards.ui.controller.CardPreferencesWrapper
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class CardFraudSignalPresenter(
    scheduler: SchedulerProvider,
    private val configuration: PulsarConfiguration,
    private val useCase: CardFraudAlertUseCase,
    private val cardDataProvider: CardDataProvider,
    private val tagManager: TagManager,
    private val cardPreferencesWrapper: CardPreferencesWrapper
) : AbstractPresenter<CardFraudSignalContract.View>(scheduler), CardFraudSignalContract.Presenter {

    override fun loadFraudInfo() {
        // The card is looked up before submitting so the success callback can use it; if no card
        // matches, the preference is skipped but navigation still happens.
        val eligibleCard = cardDataProvider.getCardById(useCase.cardId)
        useCase.submitDecision(FraudAlertDecisionType.CONFIRMED_ALERT_WITHOUT_OPPOSITION).handleSubscription(
            onSuccess = {
                if (eligibleCard != null) {
                    cardPreferencesWrapper.addAlertCard(eligibleCard.cardId)
                }
                view.goToCardManage()
            },
            onError = { view.displayWithKeepCardOnError() }
        )
    }

    override fun onOppositionRequested() {
        tagManager.tag("moyensdepaiement_application_Clickevent_moyensdepaiement_leveededoute_modaleconfirmationlimitation")
    }

    override fun blockCard() {
        // Does nothing when the use case has no card id.
        useCase.cardId?.let {
            view.openBlocking(it)
        }
    }

    fun showFraudCenterInfo() {
        // Both fields must be non-null and non-empty; for example a present phone with an empty
        // message shows nothing.
        if (!useCase.fraudCenterInformation?.phone.isNullOrEmpty() &&
            !useCase.fraudCenterInformation?.message.isNullOrEmpty()) {
            useCase.fraudCenterInformation?.let {
                view.showPhoneAndMessage(it.phone, it.message)
            }
        }
    }

    override fun onViewReady() {
        // The button is hidden only when the blocking feature is off and online blocking is not
        // explicitly true; a null blocking setting counts as unavailable.
        if (!configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_BLOCKING) &&
            useCase.blockingSetting?.isOnlineBlockingAvailable != true) {
            view.hideOppositionButton()
        }
    }

    override fun start() {
        // This branch passes the message as-is, possibly null, while the other branch substitutes
        // a default resource when the message is null. An empty but non-null message is still used
        // as text.
        if (configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_KEEP_LIMITED_CARD)) {
            view.showFraudDetails(R.string.card_fraud_detection_details_message,
                R.string.card_fraud_detection_alert_title,
                useCase.fraudCenterInformation?.message)
        } else {
            view.showFraudCenterInfo(
                R.string.card_fraud_detection_alert_title,
                useCase.fraudCenterInformation?.message?.fromText()
                    ?: R.string.card_fraud_detection_details_message_default_content.fromResources()
            )
        }

        // Runs after either branch, so the phone and message are shown on top of the details
        // content.
        showFraudCenterInfo()
    }
}
