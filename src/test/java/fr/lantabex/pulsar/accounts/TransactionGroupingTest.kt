package fr.lantabex.pulsar.accounts

import fr.lantabex.pulsar.accounts.domain.repository.helper.TransactionRepositoryHelper
import fr.lantabex.pulsar.accountssdk.domain.model.TransactionType
import org.junit.Assert.assertEquals
import org.junit.Test

class TransactionGroupingTest {

    private val helper = TransactionRepositoryHelper()

    @Test
    fun `a card payment is grouped by the sign of its amount`() {
        assertEquals(TransactionType.PaiementCBCashOut, helper.findTransactionType(4, null, -12.0))
        assertEquals(TransactionType.PaiementCBCashIn, helper.findTransactionType(4, null, 12.0))
    }

    @Test
    fun `an unknown subtype falls back on the first type of the same code and sign`() {
        assertEquals(TransactionType.VirementEmisInterne, helper.findTransactionType(1, "XYZ", -3.0))
    }

    @Test
    fun `an unknown code is grouped with the others`() {
        assertEquals(TransactionType.Autres, helper.findTransactionType(99, null, 1.0))
    }
}
