/*
 * Gates entry behind the waiting room check and returns a Completable. The Completable completes
 * to let the user through or fails with WaitingRoomException to block them.
 */
package fr.lantabex.pulsar.login.domain.repository

import fr.lantabex.pulsar.comm.errors.WaitingRoomException
import fr.lantabex.pulsar.comm.waitingroom.WaitingRoomApi
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.datasource.trusteddevice.TerminalIdProvider
import io.reactivex.rxjava3.core.Completable
import timber.log.Timber

class WaitingRoomRepository(
    private val apiFacade: WaitingRoomApi,
    private val terminalIdProvider: TerminalIdProvider,
    private val config: PulsarConfiguration
) {

    fun checkServiceAvailability(): Completable {
        // When the WAITING_ROOM feature is disabled, no request is made and the result completes
        // at once.
        return if (config.isFeatureEnabled(GeneralFeatures.WAITING_ROOM)) {
            // The server is queried with this device's terminal id. A true answer turns into an
            // error, and a false answer completes normally.
            apiFacade.checkServiceAvailability(terminalIdProvider.terminalId)
                .flatMapCompletable { isInWaitingRoom ->
                    if (isInWaitingRoom) {
                        Timber.d("Waiting room enabled: blocking user")
                        Completable.error(WaitingRoomException())
                    } else {
                        Timber.d("Waiting room disabled: letting user through")
                        Completable.complete()
                    }
                }
        } else {
            Completable.complete()
        }
    }
}
