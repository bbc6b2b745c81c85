/*
 * Drives the confirmation step through CardBlockingUseCase. On start it reads the chosen blocking
 * reason, shows its label and sends a page-load tag. Confirm and cancel only ask the use case to
 * move to the next or the previous step.
 */
package fr.lantabex.pulsar.cards.ui.blocking.blocking.confirm

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.domain.model.card.CardBlockingReasonType
import fr.lantabex.pulsar.cards.domain.usecase.card.CardBlockingUseCase
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

/**
 * This presenter implements all actions and View mutations.
 */
internal class CardBlockingConfirmPresenter(
        scheduler: SchedulerProvider,
        private val useCase: CardBlockingUseCase,
        private val tagManager: TagManager
) : AbstractPresenter<CardBlockingConfirmContract.View>(scheduler), CardBlockingConfirmContract.Presenter {

    /** CardBlockingConfirmContract **/

    override fun confirmBlocking() {
        useCase.requestNextStep()
    }

    override fun cancelBlocking() {
        useCase.requestPreviousStep()
    }

    /** Framework **/

    override fun start() {
        super.start()

        // Each branch shows a label and yields the value to tag. NOT_RECEIVED reuses the loss text
        // and tag value, and any other type shows nothing and tags an empty value.
        val actionType = when (useCase.getBlockingReasonType()) {
            CardBlockingReasonType.THEFT -> {
                view.showReason(R.string.card_blocking_reason_theft)
                "vol"
            }
            CardBlockingReasonType.FRAUD -> {
                view.showReason(R.string.card_blocking_reason_fraud)
                "operations frauduleuse"
            }
            CardBlockingReasonType.LOSS, CardBlockingReasonType.NOT_RECEIVED -> {
                view.showReason(R.string.card_blocking_reason_loss)
                "perte"
            }
            else -> ""
        }
        // Sent on every start call, after the view update, with typeOpposition set to the value
        // picked above.
        tagManager.tag(
            "moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_opposition_recap",
            "typeOpposition" to actionType
        )
    }
}
