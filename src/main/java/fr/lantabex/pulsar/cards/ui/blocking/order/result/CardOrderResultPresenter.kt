/*
 * Chooses and loads the result to show on the card order screen from the process type given to
 * startProcess. The blocking process only fetches the blocking date and shows shipment conditions.
 * Any other type orders through the use case and reports success or failure. Each outcome also
 * records the card-unlock-pending flag and an analytics tag. Confirmation is forwarded to the use
 * case's next step.
 */
package fr.lantabex.pulsar.cards.ui.blocking.order.result

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.domain.usecase.card.CardBlockingUseCase
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.error.getErrorKey
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import timber.log.Timber

internal class CardOrderResultPresenter(
        scheduler: SchedulerProvider,
        private val tagManager: TagManager,
        private val useCase: CardBlockingUseCase
) : AbstractPresenter<CardOrderResultContract.View>(scheduler), CardOrderResultContract.Presenter {

    /**
     * Stays empty until startProcess runs; an empty or unrecognised value falls into the ordering
     * branch.
     */
    private var processType: String = ""

    override fun startProcess(processType: String) {
        view.showLoading()

        this.processType = processType
        loadOrderResult()
    }

    private fun loadOrderResult() {
        // Only the exact value "PROCESS_BLOCKING" skips ordering.
        when (processType) {
            "PROCESS_BLOCKING" -> showAutomaticOrderResult()
            else -> orderCardAndShowResult()
        }
    }

    private fun orderCardAndShowResult() {
        // On success, unlock-pending is set true, and the secret-code label depends on
        // isSubmitted. On error, it is set false, the error is logged, and the error tag carries
        // its error key.
        useCase.runCardInteraction()
            .handleSubscription(
                onSuccess = {
                    useCase.setCardUnlockPending(true)

                    view.showOrderSuccess(
                        if (useCase.isSubmitted()) {
                            R.string.r0
                        } else {
                            R.string.q0
                        }
                    )

                    tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_opposition_recommandecarte_succescommande")
                },
                onError = {
                    Timber.e(it)

                    useCase.setCardUnlockPending(false)
                    view.showOrderFailure()

                    tagManager.tag(
                        "moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_opposition_erreur",
                        "typeErreur" to it.getErrorKey()
                    )
                }
            )
    }

    private fun showAutomaticOrderResult() {
        // Chosen from isSubmittedByOwner before the date request, so both callbacks use the same
        // label.
        val descriptionRes =
            if (useCase.isSubmittedByOwner()) {
                R.string.x0
            } else {
                R.string.w0
            }

        // A failed date request still shows shipment conditions, with a null date, rather than an
        // error.
        useCase.getBlockingDate()
            .handleSubscription(
                onSuccess = {
                    view.showShipmentConditions(it, descriptionRes)
                },
                onError = {
                    view.showShipmentConditions(null, descriptionRes)
                })
    }

    override fun onResultConfirmed() {
        // requestNextStep runs in both cases; navigating to the cards happens first only when
        // coming from doubt removal.
        if (useCase.isFromDoubtRemoval()) {
            view.navigateToCards()
        }

        useCase.requestNextStep()
    }
}
