/*
 * Implements the memberless NfcState around an NfcManager that may be null.
 */
package fr.lantabex.pulsar.cards.datasource

import android.nfc.NfcManager

class AndroidNfcState(
    private val nfcManager: NfcManager?,
) : NfcState
