/*
 * Pairs the confirmation view, which shows the enrolled card or closes, with a presenter that
 * loads the confirmation data and handles the confirm tap.
 */
package fr.lantabex.pulsar.cards.ui.samsung.confirmation

import fr.lantabex.pulsar.cards.ui.model.card.CardUiModel
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

internal interface CardSamsungConfirmationContract {

    interface View : BaseView<Presenter> {

        fun displayCard(card: CardUiModel)

        fun close()
    }

    interface Presenter : BasePresenter<View> {

        fun loadConfirmation()

        fun onConfirmAction()
    }
}
