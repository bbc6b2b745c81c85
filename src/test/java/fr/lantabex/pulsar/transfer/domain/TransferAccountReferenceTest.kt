package fr.lantabex.pulsar.transfer.domain

import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.domain.usecase.TransferCreationUseCase
import fr.lantabex.pulsar.transfer.domain.repository.TransferRepository
import fr.lantabex.pulsar.transfer.domain.repository.TransferV3Repository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.mockito.Mockito.mock

/**
 * The creation form builds its transfer labels from the accounts' reference label (the owner label),
 * and shows labels and dates only once both accounts are chosen.
 */
class TransferAccountReferenceTest {

    @Test
    fun referenceLabelIsTheOwnerLabel() {
        val account = TransferAccount(id = "1-2", labelName = "Compte courant", ownerLabelName = "M. Martin")
        assertTrue(account.hasReference)
        assertEquals("M. Martin", account.referenceLabel)
    }

    @Test
    fun noOwnerLabelMeansNoReference() {
        val account = TransferAccount(id = "1-2", labelName = "Compte courant")
        assertFalse(account.hasReference)
        assertEquals("", account.referenceLabel)
    }

    @Test
    fun formNeedsBothAccounts() {
        val useCase = TransferCreationUseCase(mock(TransferRepository::class.java), mock(TransferV3Repository::class.java))
        useCase.setDebitAccount(TransferAccount(id = "1-2"))
        assertFalse(useCase.hasBothAccounts())
        useCase.setCreditAccount(TransferAccount(id = "3-4"))
        assertTrue(useCase.hasBothAccounts())
    }
}
