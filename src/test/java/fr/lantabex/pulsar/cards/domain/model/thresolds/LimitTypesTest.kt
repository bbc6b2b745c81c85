package fr.lantabex.pulsar.cards.domain.model.thresolds

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LimitTypesTest {

    @Test
    fun `a companion card leaves out every withdrawal limit and keeps the payment ones`() {
        LimitTypes.entries.filter { it.isWithdrawal }.forEach {
            assertTrue(it.name, LimitTypes.isExcludedForCompanionCard(it.code))
        }
        listOf(LimitTypes.GLOBAL_PAYMENT, LimitTypes.NATIONAL_PAYMENT, LimitTypes.INTERNATIONAL_PAYMENT).forEach {
            assertFalse(it.name, LimitTypes.isExcludedForCompanionCard(it.code))
        }
    }

    @Test
    fun `an unknown code counts as a payment, so a companion card keeps it`() {
        assertFalse(LimitTypes.isExcludedForCompanionCard("XYZ"))
        assertEquals(LimitTypes.UNKNOWN, LimitTypes.fromCode("XYZ"))
    }
}
