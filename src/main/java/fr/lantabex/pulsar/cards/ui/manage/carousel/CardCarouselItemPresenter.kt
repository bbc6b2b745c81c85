/*
 * Looks up a card by id for a carousel item and pushes it to the view as a UI model. It also
 * answers the view's questions about which banner title to show and whether the status label
 * applies.
 */
package fr.lantabex.pulsar.cards.ui.manage.carousel

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.domain.usecase.CardDataProvider
import fr.lantabex.pulsar.cards.ui.model.card.CardUiModel
import fr.lantabex.pulsar.cards.ui.model.card.toCardUi
import fr.lantabex.pulsar.sdk.domain.model.card.CardFormType
import fr.lantabex.pulsar.sdk.domain.model.card.CardStatusCode
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import java.time.LocalDate

internal class CardCarouselItemPresenter(
    scheduler: SchedulerProvider,
    private val cardDataProvider: CardDataProvider,
    private val dateManager: DateManager
) : AbstractPresenter<CardCarouselItemContract.View>(scheduler), CardCarouselItemContract.Presenter {

    override fun getCardTitle(card: CardUiModel): StringFactory {
        // Loan cards get a fixed label in place of the status label, so their banner never shows
        // the status text.
        return if (card.digitalCard.formType == CardFormType.LOAN_CARD) {
            R.string.card_carousel_item_loan_card_label.fromResources()
        } else {
            card.cardStatus.statusLabel
        }
    }

    /**
     * A null date, such as an unparseable expiration, yields false. Otherwise the result is
     * the opposite of what isExpiredMonth returns.
     */
    fun isDateValid(date: LocalDate?): Boolean =
        date?.let { !dateManager.isExpiredMonth(it) }.orFalse()

    /**
     * Both conditions must hold: a card in a month that has not expired is still not valid when
     * its status has extendedEnabled false.
     */
    override fun isCardValid(date: LocalDate?, statusCode: CardStatusCode): Boolean =
        isDateValid(date) && statusCode.extendedEnabled

    override fun onCardSelected(cardId: String?) {
        val card = cardDataProvider.getCardById(cardId)
        // When the provider returns no card, the view is never called and keeps its current state.
        if (card != null) {
            view.showCard(card.toCardUi())
        }
    }
}
