/*
 * Defines the view and presenter pair for choosing new card thresholds. The presenter loads
 * thresholds for a card and reacts to each selected entry and to confirmation. The view receives
 * the resulting entry lists to display.
 */
package fr.lantabex.pulsar.cards.ui.thresholds.parentchild.modification.selection

import fr.lantabex.pulsar.cards.ui.thresholds.increase.ThresholdsIncreaseEntry
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

/**
 * Thresholds modification contract.
 *
 */
interface ThresholdsModificationSelectionContract {
    interface View : BaseView<Presenter> {
        fun updateThresholdAdapter(
            profileLevelEntries: List<ThresholdsIncreaseEntry>,
            isDerogatoryThresholds: Boolean,
            canConfirmNewThresholds: Boolean
        )

        fun setUpThresholdAdapter(
            profileLevelEntries: ArrayList<ThresholdsIncreaseEntry>,
            isCompanionCard: Boolean
        )
    }

    interface Presenter : BasePresenter<View> {
        /**
         * Called with the tapped entry and with whether the card's current thresholds are
         * derogatory.
         */
        fun selectThreshold(
            newEntry: ThresholdsIncreaseEntry,
            hasDerogatoryThresholds: Boolean
        )

        fun onConfirm()

        fun loadThresholds(cardId: String, isCompanionCard: Boolean)
    }
}
