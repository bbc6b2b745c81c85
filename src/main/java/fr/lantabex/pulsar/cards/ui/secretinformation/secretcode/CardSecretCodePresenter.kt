/*
 * Fetches a card's secret code through the use case, caches it, and pushes it to the view.
 * Toggling reuses the cached code instead of fetching it again. After an aborted sensitive
 * operation, the presenter reads the SecurPass status. It reloads the code only when the user is
 * enrolled and active, and otherwise leaves the screen, including when the status call fails.
 */
package fr.lantabex.pulsar.cards.ui.secretinformation.secretcode

import fr.lantabex.pulsar.cards.domain.usecase.secret.CardSecretInformationUseCase
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassRepository
import fr.lantabex.pulsar.sdk.authentication.securpass.log.addLogPrefix
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import timber.log.Timber

internal class CardSecretCodePresenter(
    scheduler: SchedulerProvider,
    private val useCase: CardSecretInformationUseCase,
    private val securPassRepository: SecurPassRepository,
    private val tagManager: TagManager
) : AbstractPresenter<CardSecretCodeContract.View>(scheduler), CardSecretCodeContract.Presenter {

    /**
     * Holds the code from the last successful load; a failed load leaves it unchanged.
     */
    private var secretCode = ""

    override fun loadSecretCode(cardId: String) {
        // On success the code is cached, tagged for analytics, and shown; on error it is logged
        // and a generic error is shown.
        useCase.getSecretCodeInformation(cardId).handleSubscription(
            onSuccess = {
                Timber.i("Secret code information visualisation success".addLogPrefix())
                secretCode = it
                tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_visualisationcodepin")
                view.showSecretCode(secretCode)
            },
            onError = { error ->
                Timber.e(
                    error,
                    "Error on getting secret code information ${error.message}".addLogPrefix()
                )
                view.showGenericError(error)
            })
    }

    /**
     * isCodeShown is the current state, so this toggles: true hides, and false shows the cached code
     * again.
     */
    override fun toggleCodeVisibility(isCodeShown: Boolean) {
        // True means the code is on screen, so it gets hidden; false shows the cached code and
        // restarts the view's countdown.
        if (isCodeShown) {
            view.hideSecretCode()
        } else {
            view.showSecretCode(secretCode)
        }
    }

    override fun abortSensitiveOperation(cardId: String) {
        // Shows the loader while the enrollment status is fetched.
        view.showLoading()
        securPassRepository.getFullStatus().handleSubscription(
            onSuccess = {
                if (it.isUserEnrolledActive) {
                    // An active enrollment allows the code to be fetched again for the same card.
                    loadSecretCode(cardId)
                } else {
                    // The view finishes the activity and also runs its back handling.
                    view.navigateBack()
                    view.close()
                }
            },
            onError = {
                view.navigateBack()
                view.close()
            })
    }

}
