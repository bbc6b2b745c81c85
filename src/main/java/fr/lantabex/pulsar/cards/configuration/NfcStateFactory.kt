/*
 * Supplies the Koin definition for the NFC state, wrapping the system NFC manager obtained through
 * the Android context Koin was started with.
 */
package fr.lantabex.pulsar.cards.configuration

import android.nfc.NfcManager
import androidx.core.content.ContextCompat
import fr.lantabex.pulsar.cards.datasource.AndroidNfcState
import fr.lantabex.pulsar.cards.datasource.NfcState
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the NFC state from the system NFC manager.
 *
 */
internal object NfcStateFactory : (Scope, ParametersHolder) -> NfcState {
    /**
     * ContextCompat.getSystemService returns null when the service is unavailable, so
     * AndroidNfcState receives a nullable manager.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) = AndroidNfcState(ContextCompat.getSystemService(scope.androidContext(), NfcManager::class.java))
}
