package fr.lantabex.pulsar.cards.ui.digitalcard

import androidx.annotation.StringRes
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

/**
 * The "Digital Card" display contract.
 */
interface DigitalCardDisplayContract {

    /**
     * Implemented by DigitalCardDisplayActivity. The screen starts blurred, and the presenter
     * decides when values are unblurred, shown or replaced by placeholders, and whether copy is
     * offered.
     */
    interface View : BaseView<Presenter> {

        /**
         * Sets the visibility of the copy button.
         *
         * @param isVisible `true` if the copy button is visible.
         */
        fun setCopyButtonVisible(isVisible: Boolean)

        /**
         * Reveal the action card.
         */
        fun showActionArea()

        /**
         * Configures the card header section.
         *
         * @param cardName the name displayed in the card header section.
         * @param isECard `true` if eCard, `false` otherwise.
         * @param title the card title.
         * @param descriptionLabel the card description.
         */
        fun setCardHeader(cardName: String, isECard: Boolean, @StringRes title: Int, @StringRes descriptionLabel: Int)

        /**
         * Sets the content visibility. The action card sensible values must be marked as blurred if there
         * are not ready yet to be displayed.
         *
         * @param isBlured marks the sensible values as blurred.
         * @param isCopyEnabled enables the copy button.
         */
        fun setBlurred(isBlured: Boolean, isCopyEnabled: Boolean)

        /**
         * Displays the card values to the user.
         *
         * @param pan the card number.
         * @param expirationDate the card expiration date.
         * @param cvv the card cryptogram.
         */
        fun showCardValues(pan: String, expirationDate: String, cvv: String)

        /**
         * Sets the clipboard value with the current card number and opens a confirmation toast.
         */
        fun copyCardNumber()

        /**
         * Shows the card values as placeholders.
         */
        fun showPlaceholderValues()
    }

    /**
     * The view calls initialize before its first loadDigitalCard. Only that first load carries the
     * eCard data block, and later reloads use the null default. The view calls onTimeout once its
     * 60 s countdown, started on unblur, finishes. It calls onCopyClicked from the copy button and
     * buildCopyData with the displayed card number.
     */
    interface Presenter : BasePresenter<View> {

        /**
         * Initializes the presenter.
         */
        fun initialize()

        /**
         * Loads the digital card.
         *
         * @param eCardDataBlock opaque data used to retrieve the digital card.
         */
        fun loadDigitalCard(eCardDataBlock: String? = null)

        /**
         * Handles the copy button click.
         */
        fun onCopyClicked()

        /**
         * Handles the countdown timeout.
         */
        fun onTimeout()

        /**
         * Builds the copied data from the displayed card number.
         *
         * @return the copied data.
         */
        fun buildCopyData(formattedPAN: String): String
    }
}
