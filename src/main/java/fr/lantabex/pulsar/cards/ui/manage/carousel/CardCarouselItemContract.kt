/*
 * A view-presenter contract for one carousel page. The view displays a card. The presenter reports
 * which card is selected, builds the card title as a StringFactory and decides validity from the
 * expiration date and status.
 */
package fr.lantabex.pulsar.cards.ui.manage.carousel

import fr.lantabex.pulsar.cards.ui.model.card.CardUiModel
import fr.lantabex.pulsar.sdk.domain.model.card.CardStatusCode
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import java.time.LocalDate

internal interface CardCarouselItemContract {

    interface View : BaseView<Presenter> {
        fun showCard(card: CardUiModel)
    }

    interface Presenter : BasePresenter<View> {
        /**
         * The card id may be null, so implementations must handle a selection that has no id.
         */
        fun onCardSelected(cardId: String?)
        fun getCardTitle(card: CardUiModel): StringFactory
        /**
         * The expiration date may be null, while the status is always given.
         */
        fun isCardValid(expirationDate: LocalDate?, status: CardStatusCode): Boolean
    }
}
