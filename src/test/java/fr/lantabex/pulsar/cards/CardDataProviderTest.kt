package fr.lantabex.pulsar.cards

import fr.lantabex.pulsar.cards.domain.model.card.CardEntity
import fr.lantabex.pulsar.cards.domain.usecase.CardDataProvider
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

class CardDataProviderTest {

    private val provider = CardDataProvider(DateManager { LocalDate.of(2024, 1, 1) })

    @Test
    fun `the displayed card ids follow the cards selected for display, and the current card is the first of them`() {
        provider.setCards(listOf(CardEntity(cardId = "1"), CardEntity(cardId = "2")))

        provider.selectCards("2")

        assertEquals(listOf("2"), provider.displayedCardIds)
        assertEquals("2", provider.currentCard.cardId)
        assertEquals("2", provider.getCardById("2")?.cardId)
    }
}
