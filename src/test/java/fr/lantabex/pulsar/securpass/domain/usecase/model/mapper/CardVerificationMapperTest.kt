package fr.lantabex.pulsar.securpass.domain.usecase.model.mapper

import fr.lantabex.pulsar.securpass.domain.usecase.model.CardVerification
import org.junit.Assert.assertEquals
import org.junit.Test

class CardVerificationMapperTest {

    private fun card(mask: String) = CardVerification("HOLDER", "12/27", mask, "0123456789abcdef", "V1", "")

    @Test
    fun typedDigitsFillTheMaskSlotsInOrder() {
        assertEquals("1234876543215678", applyPanMask("1234________5678", "87654321"))
    }

    @Test
    fun cardNumberIsGroupedByFour() {
        assertEquals("1234 ____ ____ 5678", card("1234________5678").formatCardNumber().primaryAccountNumberMask)
    }
}
