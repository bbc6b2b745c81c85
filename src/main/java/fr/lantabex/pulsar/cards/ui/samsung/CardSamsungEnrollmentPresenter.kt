/*
 * Drives the enrollment activity. On start it subscribes to the use case's action stream and maps
 * each SamsungAction to a view step; any action it does not match shows a generic message. Both
 * ways out log out first and then either cancel the screen or return the approved result.
 */
package fr.lantabex.pulsar.cards.ui.samsung

import fr.lantabex.pulsar.cards.domain.model.samsung.SamsungAction
import fr.lantabex.pulsar.cards.domain.usecase.samsung.CardSamsungEnrollmentUseCase
import fr.lantabex.pulsar.sdk.authentication.datasource.SessionManager
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class CardSamsungEnrollmentPresenter(
    scheduler: SchedulerProvider,
    private val useCase: CardSamsungEnrollmentUseCase,
    private val sessionManager: SessionManager
) : AbstractPresenter<CardSamsungEnrollmentContract.View>(scheduler), CardSamsungEnrollmentContract.Presenter {

    override fun start() {
        super.start()
        // Every action emitted after start is routed to the view, so one flow can pass through
        // several steps.
        useCase.actionSubject.handleSubscription(
            { action ->
                when (action) {
                    SamsungAction.SecurPassDisclaimer -> view.showDisclaimer()
                    is SamsungAction.SecurPassDisclaimerOnValidation -> view.showActivationDialog(action.activationDate)
                    SamsungAction.Confirmation -> view.showConfirmation()
                    // Result shows no screen of its own: it logs out and then hands the approved
                    // result back through the view.
                    SamsungAction.Result -> logoutBeforeReturnResultToSamsung()
                    else -> view.showGenericMessage()
                }
            }
        )
    }

    // Logout errors are ignored so the screen always closes
    override fun logoutBeforeCancel() {
        (sessionManager.logout().onErrorComplete()).handleSubscription(
            { view.closeScreen() }
        )
    }

    // Logout errors are ignored so the approved result is always returned
    private fun logoutBeforeReturnResultToSamsung() {
        (sessionManager.logout().onErrorComplete()).handleSubscription(
            { view.returnApprovedResult() }
        )
    }
}
