/*
 * Drives the fraud-alert list screen: it loads the oldest alert for a card, then the blocking
 * setting, and then either tells the view a decision was already made or shows a header followed
 * by one row per suspicious operation. Operations, alert ids, the card and the confirmed flag all
 * live in the shared CardFraudAlertUseCase, so rows and decisions read whatever it last loaded.
 * Rejecting the alert submits a not-confirmed decision and, on success, records the card in
 * preferences before moving to confirmation.
 */
package fr.lantabex.pulsar.cards.ui.fraudalert.list

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.domain.model.fraudalert.FraudAlertDecisionType
import fr.lantabex.pulsar.cards.domain.usecase.CardDataProvider
import fr.lantabex.pulsar.cards.domain.usecase.fraudalert.CardFraudAlertUseCase
import fr.lantabex.pulsar.cards.ui.controller.CardPreferencesWrapper
import fr.lantabex.pulsar.cards.ui.fraudalert.list.row.CardFraudAlertListRow
import fr.lantabex.pulsar.cards.ui.model.fraudalert.CardFraudAlertOperationHeader
import fr.lantabex.pulsar.cards.ui.model.fraudalert.toUi
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import timber.log.Timber

internal class CardFraudAlertListPresenter(
    scheduler: SchedulerProvider,
    private val fraudAlertUseCase: CardFraudAlertUseCase,
    private val cardDataProvider: CardDataProvider,
    private val cardPreferencesWrapper: CardPreferencesWrapper
) : AbstractPresenter<CardFraudAlertListContract.View>(scheduler),
    CardFraudAlertListContract.Presenter {

    /**
     * The header row always comes first, so an empty operation list still yields a single-row
     * list.
     */
    private fun buildRows(): List<CardFraudAlertListRow> {
        val rows = mutableListOf<CardFraudAlertListRow>()
        rows.add(CardFraudAlertListRow.Header(
            CardFraudAlertOperationHeader(
                R.string.i2,
                R.string.h2
            ))
        )
        // map is used only for its side effect of appending one Operation row per use-case
        // operation, in the use case's order; the list it returns is discarded.
        fraudAlertUseCase.operations.map { entity -> rows.add(CardFraudAlertListRow.Operation(entity.toUi())) }
        return rows
    }

    /**
     * Calls are chained: the blocking setting is fetched only after the oldest alert loads, and if
     * that first load fails the view goes to the detail screen with the use case's card instead.
     */
    private fun getFraudAlert(alertCardId: String) {
        fraudAlertUseCase.loadOldestFraudAlert(alertCardId).handleSubscription(
            {
                // Si la récupération des opérations suspectes réussit, on récupère le paramètre de blocage
                val blockingSettingCall = fraudAlertUseCase.loadBlockingSetting()
                // A null call means there is no blocking setting to fetch, so the decision state
                // is shown at once and the let below does nothing.
                if (blockingSettingCall == null) showDecisionState()
                blockingSettingCall
                    ?.let {
                        // Success and failure of the blocking-setting call both end in the
                        // decision state; a failure is only logged and never blocks the list.
                        it.handleSubscription({ showDecisionState() }, {
                            // we don't care
                            showDecisionState()
                            Timber.e(it)
                        })
                    }
            },
            {
                // Les opérations suspectes n'ont pas été retrouvées : on navigue la vue vers le détail
                view.navigateToDetail(fraudAlertUseCase.card)
            })
    }

    /**
     * Chooses between the two end states from the use case's confirmed flag: a confirmed alert
     * shows the already-decided message, otherwise the operation rows.
     */
    private fun showDecisionState() {
        if (fraudAlertUseCase.isConfirmed()) {
            view.showDecisionAlreadyMade()
        } else {
            view.showOperations(buildRows())
        }
    }

    override fun navigateBack() {
        view.navigateBack()
    }

    override fun loadOperations(cardId: String?) {
        // Every branch below replaces this loading message, with rows, the decided message or
        // navigation.
        view.showLoadingMessage()
        if (cardId != null) {
            getFraudAlert(cardId)
        } else {
            // With no card id nothing is fetched; the rows come from whatever the use case already
            // holds, as long as it has alert ids.
            if (fraudAlertUseCase.hasAlertIds()) {
                // Give current state
                view.showOperations(buildRows())
            } else {
                // Probleme : il n'y a pas d'alertIds présents
                view.navigateToDetail(null)
            }
        }
    }

    /**
     * Without alert ids there is nothing to submit, so the error is shown without any network
     * call.
     */
    override fun submitNotConfirmedDecision(cardId: String?) {
        if (fraudAlertUseCase.hasAlertIds()) {
            view.showLoadingMessage()
            fraudAlertUseCase.submitDecision(FraudAlertDecisionType.NOT_CONFIRMED_ALERT).handleSubscription({
                // A null cardId or an unknown card skips the preference update, but navigation to
                // confirmation still happens.
                cardDataProvider.getCardById(cardId)?.let { cardPreferencesWrapper.addAlertCard(it.cardId) }
                view.navigateToConfirmation()
            }, {
                Timber.e(Throwable(it))
                view.showUserDecisionError()
            })
        } else {
            // Probleme : il n'y a pas d'alertIds présents
            view.showUserDecisionError()
        }
    }

}
