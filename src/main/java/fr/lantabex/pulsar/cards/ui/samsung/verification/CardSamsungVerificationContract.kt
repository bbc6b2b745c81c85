/*
 * Defines the screen for verifying a card received as encoded text. The view forwards the encoded
 * card, confirm and back events to the presenter. The presenter then drives the loader, the card
 * details, the card image and closing.
 */
package fr.lantabex.pulsar.cards.ui.samsung.verification

import android.graphics.Bitmap
import fr.lantabex.pulsar.cards.ui.model.card.CardUiModel
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

internal interface CardSamsungVerificationContract {
    interface Presenter : BasePresenter<View> {
        fun onConfirmClicked()
        fun onBackPressed()
        /**
         * Receives the raw text argument, which is empty when none was supplied.
         */
        fun onExtraTextReceived(encodedCard: String)
    }

    interface View : BaseView<Presenter> {
        fun showCard(card: CardUiModel)
        fun showCardImage(bitmap: Bitmap)
        fun showDefaultCardImage()
        fun showLoader()
        fun close()
    }
}
