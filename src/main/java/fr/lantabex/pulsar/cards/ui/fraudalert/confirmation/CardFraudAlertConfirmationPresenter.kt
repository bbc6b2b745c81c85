/*
 * Reloads the card through the use case, maps it to a UI model and passes it to the view together
 * with the number of pending operations. The view sends that count back to updateOperationCount,
 * which decides whether the info box is shown. Close and action clicks are forwarded straight to
 * view navigation.
 */
package fr.lantabex.pulsar.cards.ui.fraudalert.confirmation

import fr.lantabex.pulsar.cards.domain.usecase.fraudalert.CardFraudAlertUseCase
import fr.lantabex.pulsar.cards.ui.model.card.toCardUi
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class CardFraudAlertConfirmationPresenter(
    scheduler: SchedulerProvider,
    private val cardFraudAlertUseCase: CardFraudAlertUseCase
) : AbstractPresenter<CardFraudAlertConfirmationContract.View>(scheduler), CardFraudAlertConfirmationContract.Presenter {

    override fun updateOperationCount(fraudAlertOperationCount: Int) {
        // Any count other than zero shows the box, for example 2 gives showOperationInfo(2).
        if (fraudAlertOperationCount != 0) {
            view.showOperationInfo(fraudAlertOperationCount)
        } else {
            view.hideInfoBox()
        }
    }

    /**
     * Success can still pass a null card when the use case holds none, and the view treats that
     * like an error.
     */
    override fun loadCardInfo() {
        // invalidate = true asks the use case to reload the card. Errors still report the
        // pending-operation count, so the info box matches whatever the use case holds.
        cardFraudAlertUseCase.loadCard(invalidate = true).handleSubscription(
            onSuccess = {
                view.showCardInfo(
                    card = cardFraudAlertUseCase.card?.toCardUi(),
                    fraudAlertOperationCount = cardFraudAlertUseCase.getPendingOperations().size
                )
            },
            onError = {
                view.showCardInfo(
                    card = null,
                    fraudAlertOperationCount = cardFraudAlertUseCase.getPendingOperations().size
                )
            }
        )
    }

    override fun onCloseClicked() {
        view.closeScreen()
    }

    override fun onActionClicked() {
        view.openOperationsDetails()
    }
}
