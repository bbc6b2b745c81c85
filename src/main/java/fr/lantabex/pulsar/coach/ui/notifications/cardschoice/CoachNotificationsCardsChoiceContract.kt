package fr.lantabex.pulsar.coach.ui.notifications.cardschoice

import fr.lantabex.pulsar.coach.ui.notifications.cardschoice.adapters.CoachNotificationsCardsChoiceMenuEntry
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

/**
 * Definition of all the behaviours for the instance of the feature notifications card choice.
 */
internal interface CoachNotificationsCardsChoiceContract {

    /**
     * Interface managing all the behaviours for the view class of the notifications card choice.
     */
    interface View : BaseView<Presenter> {

        /**
         * Shows or hides the warning message.
         * @param isVisible true if the warning must be displayed, false otherwise.
         */
        fun showWarning(isVisible: Boolean)

        /**
         * Enable the button of persistence.
         * @param isEnabled true if the persistence must be enabled, false otherwise.
         */
        fun setSaveEnabled(isEnabled: Boolean)

        /**
         * Display the given list of cards in a recycler view.
         * @param list the list of cards to display.
         */
        fun showCards(list: List<CoachNotificationsCardsChoiceMenuEntry>)

        /**
         * Hides the loader and displays the update error, with a retry.
         */
        fun hideLoaderUpdateError()

        /**
         * Displays a loader while fetching the data.
         */
        fun showLoader()

        /**
         * Hides the loader.
         */
        fun hideLoader()

        /**
         * Displays the loader while the card choice is saved.
         */
        fun showSaveLoading()

        /**
         * Hides the loader and displays the error layout.
         */
        fun hideLoaderWithError()

        /**
         * Hides the loader after a successful update.
         */
        fun hideLoaderUpdateSuccess()
    }

    /**
     * Interface managing all the behaviours for the presenter class of the notifications card choice.
     */
    interface Presenter : BasePresenter<View> {
        /**
         * Called when the user clicked on the "save" button to perform the persistence of the new card choice.
         */
        fun onSaveClicked()

        /**
         * Called when the user clicked on a card to check it.
         * @param cardId id of checked card.
         */
        fun onCardChecked(cardId: String)
    }
}
