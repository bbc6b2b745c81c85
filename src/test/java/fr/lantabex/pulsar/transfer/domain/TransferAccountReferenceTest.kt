package fr.lantabex.pulsar.transfer.domain

import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The creation form builds its transfer labels from the accounts' reference label, which is the
 * owner label when the account has one.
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
}
