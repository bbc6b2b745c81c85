/*
 * Runs the card block through the blocking use case and sends the outcome to the view. On success,
 * it records the block as confirmed. If the flow came from doubt removal, it also submits a
 * confirmed-with-opposition fraud decision and shows the fraud-alert success; otherwise it shows
 * plain success. On error, it logs the error, shows it with its key and records the block as
 * unconfirmed.
 */
package fr.lantabex.pulsar.cards.ui.blocking.blocking.result

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.domain.model.fraudalert.FraudAlertDecisionType
import fr.lantabex.pulsar.cards.domain.usecase.card.CardBlockingUseCase
import fr.lantabex.pulsar.cards.domain.usecase.fraudalert.CardFraudAlertUseCase
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.error.getErrorKey
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import timber.log.Timber

internal class CardBlockingResultPresenter(
    scheduler: SchedulerProvider,
    private val blockingUseCase: CardBlockingUseCase,
    private val fraudAlertUseCase: CardFraudAlertUseCase
) : AbstractPresenter<CardBlockingResultContract.View>(scheduler), CardBlockingResultContract.Presenter {

    // region Presenter ---------------------------------------------
    override val cardLabel: StringFactory
        get() = fromResources(R.string.V)

    /**
     * Calls the use case to block the card and shows the result
     */
    override fun blockCard() {
        blockingUseCase.blockCard().handleSubscription(
            onSuccess = {
                blockingUseCase.setBlockingConfirmed(true)
                when {
                    blockingUseCase.isFromDoubtRemoval() -> {
                        confirmFraudAlert()
                        // The view is told right away. No callback on the fraud decision
                        // submission gates this call.
                        view.showSuccessFraudAlert()
                    }
                    else -> {
                        view.showSuccess()
                    }
                }
            },
            onError = {
                Timber.e(it)
                view.showError(it.getErrorKey())

                blockingUseCase.setBlockingConfirmed(false)
            })
    }

    /**
     * Asks the use case for the next step
     */
    override fun unlockCard() {
        blockingUseCase.requestNextStep()
    }

    /**
     * Passes the card id to the fraud alert use case and
     * calls the submitDecision() use case requesting a fraud confirmation
     */
    override fun confirmFraudAlert() {
        // The card id has to be handed to the fraud alert use case first, because submitDecision
        // takes only the decision type.
        fraudAlertUseCase.addCardId(blockingUseCase.getCardId())
        fraudAlertUseCase.submitDecision(FraudAlertDecisionType.CONFIRMED_ALERT_WITH_OPPOSITION).handleSubscription()
    }


    // endregion
}
