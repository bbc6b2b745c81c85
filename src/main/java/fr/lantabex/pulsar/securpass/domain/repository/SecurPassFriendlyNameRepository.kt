/*
 * Reads and saves the device's friendly name through the SDK: reading returns getTerminalId, and
 * saving calls registerTerminal with the new name.
 */
package fr.lantabex.pulsar.securpass.domain.repository

import fr.lantabex.pulsar.securpass.data.sdk.SecurPassSDK
import io.reactivex.rxjava3.core.Completable

class SecurPassFriendlyNameRepository internal constructor(private val securPassSdk: SecurPassSDK) {

    fun getFriendlyName(): String = securPassSdk.getTerminalId()

    fun saveFriendlyName(friendlyName: String): Completable =
        securPassSdk.registerTerminal(friendlyName)
}
