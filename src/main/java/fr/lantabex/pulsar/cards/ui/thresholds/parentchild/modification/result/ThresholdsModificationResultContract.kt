/*
 * Defines how the screen that saves a card's new permanent limit profile talks to its presenter;
 * the flag passed to showSuccess tells the view whether to offer the alert and notification step.
 */
package fr.lantabex.pulsar.cards.ui.thresholds.parentchild.modification.result

import fr.lantabex.pulsar.cards.ui.model.card.ModificationLimitProfile
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

internal interface ThresholdsModificationResultContract {

    interface Presenter : BasePresenter<View> {
        fun modifyThresholds(cardId: String, newPermanentProfile: ModificationLimitProfile)
    }

    interface View : BaseView<Presenter> {
        fun showSuccess(navigateToAlertAndNotification: Boolean)
        fun showError()
    }
}
