package fr.lantabex.pulsar.cards

import fr.lantabex.pulsar.cards.datasource.AndroidNfcState
import fr.lantabex.pulsar.cards.datasource.NfcState
import org.junit.Assert.assertTrue
import org.junit.Test

class AndroidNfcStateTest {

    @Test
    fun `the NFC state is built even when the device has no NFC manager`() {
        val state: NfcState = AndroidNfcState(null)

        assertTrue(state is AndroidNfcState)
    }
}
