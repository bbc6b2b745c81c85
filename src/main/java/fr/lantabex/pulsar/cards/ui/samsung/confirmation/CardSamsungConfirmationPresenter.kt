/*
 * Enrolls a card through the use case and hands the result to the view, sending a success
 * analytics tag first. When enrollment fails, the view shows a generic error whose retry action
 * logs out and then closes the screen. Confirming afterwards hands control back to the use case
 * through showResult.
 */
package fr.lantabex.pulsar.cards.ui.samsung.confirmation

import androidx.compose.runtime.internal.StabilityInferred
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.domain.usecase.samsung.CardSamsungEnrollmentUseCase
import fr.lantabex.pulsar.sdk.authentication.datasource.SessionManager
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

@StabilityInferred(parameters = 0)
internal class CardSamsungConfirmationPresenter(
    scheduler: SchedulerProvider,
    private val tagManager: TagManager,
    private val useCase: CardSamsungEnrollmentUseCase,
    private val sessionManager: SessionManager
) : AbstractPresenter<CardSamsungConfirmationContract.View>(scheduler),
    CardSamsungConfirmationContract.Presenter {

    /**
     * A NoSuchElementException gets a specific string resource as its message. Every other error
     * passes a null message, leaving the view to choose its default text.
     */
    override fun loadConfirmation() {
        useCase.enrollCard().handleSubscription(
            onSuccess = { card ->
                tagManager.tag("moyensdepaiement_application_Clickevent_moyensdepaiement_inappverification_succesajout")
                view.displayCard(card)
            },
            onError = {
                val errorMsg = when (it) {
                    is NoSuchElementException -> R.string.r3.fromResources()
                    else -> null
                }
                view.showGenericError(it, message = errorMsg, retryAction = { logoutBeforeFinish() })
            }
        )
    }

    /**
     * onErrorComplete turns a failed logout into completion, so the view still closes when logout
     * fails.
     */
    fun logoutBeforeFinish() {
        sessionManager.logout()
            .onErrorComplete()
            .handleSubscription(onSuccess = { view.close() })
    }

    override fun onConfirmAction() {
        useCase.showResult()
    }
}
