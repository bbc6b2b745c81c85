package fr.lantabex.pulsar.transfer

import fr.lantabex.pulsar.transfer.ui.formatter.iban.IbanFormatter
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class IbanRulesTest {

    // Beneficiary rule: a payee IBAN needs the right length for its country and a correct mod-97 checksum.
    @Test
    fun payeeIbanChecksumAndLength() {
        val formatter = IbanFormatter()
        assertTrue(formatter.isValidIban("FR7630006000011234567890189"))
        assertFalse(formatter.isValidIban("FR7630006000011234567890188"))
        assertFalse(formatter.isValidIban("FR76300060000112345678901"))
    }

    // Only the listed countries are accepted when a list is given.
    @Test
    fun payeeIbanCountry() {
        assertFalse(IbanFormatter().isValidIban("DE89370400440532013000", listOf("FR")))
        assertTrue(IbanFormatter().isValidIban("DE89370400440532013000"))
    }

    // A listed country is accepted whatever the case of the IBAN typed.
    @Test
    fun payeeIbanCountryInLowercase() {
        assertTrue(IbanFormatter().isValidIban("fr7630006000011234567890189", listOf("FR")))
    }
}
