/*
 * Defines the MVP contract between the card choice screen and its presenter. The presenter
 * receives card checks by id, save requests and load requests with an optional forced check value.
 * The view exposes loading, the card list, the warning, save enabling and the outcome of updates.
 */
package fr.lantabex.pulsar.coach.ui.notifications.cardsfornoneuroineeechoice

import fr.lantabex.pulsar.coach.ui.notifications.cardsfornoneuroineeechoice.adapters.CoachNotificationsCardsForNonEuroInEEEChoiceMenuEntry
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

internal interface CoachNotificationsCardsForNonEuroInEEEChoiceContract {
    interface Presenter : BasePresenter<View> {
        fun onCardChecked(cardId: String)

        fun save()

        /**
         * A null value means no forced check state. True or false forces that state on the loaded
         * cards.
         */
        fun loadCards(checkedForcedValue: Boolean?)
    }

    interface View : BaseView<Presenter> {
        fun setWarningVisible(isVisible: Boolean)

        fun setSaveEnabled(isEnabled: Boolean)

        fun showCards(list: List<CoachNotificationsCardsForNonEuroInEEEChoiceMenuEntry>)

        /**
         * The default of false shows the full update error rather than the partial one.
         */
        fun displayUpdateError(isPartialError: Boolean = false)

        fun displayUpdateSuccess()
        fun displayError()
        fun showLoading()
        fun hideLoading()
        fun showEmptyMessage()

        /**
         * Shows the update loader while the card choices are saved.
         */
        fun showSaveLoading()
    }
}
