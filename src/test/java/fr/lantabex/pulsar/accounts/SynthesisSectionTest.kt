package fr.lantabex.pulsar.accounts

import fr.lantabex.pulsar.accounts.ui.synthesis.model.AccountSection
import fr.lantabex.pulsar.accounts.ui.synthesis.model.flattenAccounts
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SynthesisSectionTest {

    @Test
    fun `a section built with a header shows that header`() {
        val header = "Companies".fromText()
        val section = AccountSection(header, emptyList())
        assertEquals(header, section.getHeader())
        assertTrue(section.accounts.isEmpty())
    }

    @Test
    fun `empty groups flatten to no account`() {
        assertTrue(listOf(emptyList<Nothing>(), emptyList()).flattenAccounts().isEmpty())
    }
}
