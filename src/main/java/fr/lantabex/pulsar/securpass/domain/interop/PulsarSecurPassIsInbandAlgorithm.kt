package fr.lantabex.pulsar.securpass.domain.interop

import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassInbandStatus
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassInbandStatus.INBAND
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassInbandStatus.OTHER
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassIsInbandAlgorithm
import fr.lantabex.pulsar.sdk.authentication.securpass.dao.SecurPassDao
import fr.lantabex.pulsar.sdk.authentication.securpass.log.addLogPrefix
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.securpass.configuration.isForceCheckStatus
import fr.lantabex.pulsar.securpass.data.sdk.SecurPassSDK
import fr.lantabex.pulsar.securpass.domain.repository.SecurPassStateRepository

import io.reactivex.rxjava3.core.Single

import timber.log.Timber

/**
 * isInband never fails: errors from keyrings, the DAO or the status load are logged and become
 * OTHER. Locked keyrings are skipped, and no keyrings at all gives false, so the status branches
 * decide.
 */
internal class PulsarSecurPassIsInbandAlgorithm(
    private val securPassSDK: SecurPassSDK,
    private val securPassDao: SecurPassDao,
    val config: PulsarConfiguration,
    private val securPassStateRepository: SecurPassStateRepository,
) : SecurPassIsInbandAlgorithm {

    private var keyringId = ""

    /**
     * Check if securpass has keyring matching the current logged user
     * @param forceCheckStatus we check if user has state in securpass server to check if his securpass was not deleted
     */
    override fun isInband(forceCheckStatus: Boolean): Single<SecurPassInbandStatus> = securPassSDK.retrieveAllKeyringsForState()
        .filter { it.isLocked.not() }
        .map { it.id }
        .flatMap {
            // Overwritten for each unlocked keyring, so once the stream is exhausted it holds the
            // last one checked. The enrolled branch below uses the status's keyring id instead.
            keyringId = it
            securPassDao.doesKeyringMatchUser(keyringId, config.userParameters)
        }
        .contains(true)
        .flatMap { hasKeyringForCurrentUser ->
            when {
                // state inband securpass in the current process
                // no action required
                hasKeyringForCurrentUser -> Single.just(INBAND)

                // In some cases, we will have to check state of securpass in backend to prevent deleted securpass
                // It is usefull for some case of update cases
                forceCheckStatus -> securPassStateRepository.loadStatus()
                    .map { status ->
                        when {
                            // state of securpass user is activated
                            // we have now to create matching between keyring and user
                            // further isInband checks (after restart of app) won't have to use forceCheck
                            status.isUserEnrolledLocallyActive() -> {
                                // The entry is written inside map, so the write finishes before
                                // INBAND is emitted. It links the keyring the status found enrolled
                                // locally to the current user id and bank code.
                                securPassDao.updateKeyringEntry(status.getSecurPassId(), config.userParameters.userId, config.userParameters.bankCode, MutableSet<String>::add)
                                INBAND
                            }
                            // no keyring but user disabled from securpass or securpass does not exist anymore
                            // try to create a new securpass
                            else -> OTHER
                        }
                    }

                // securpass we don't have keyring for the current user and we don't have to check state of user in bascules
                // try to create securpass if possible
                else -> Single.just(OTHER)
            }
        }
        .doOnError { error -> Timber.e(error, "isInBand : error while retrieving keyrings".addLogPrefix()) }
        .onErrorReturnItem(OTHER)

    /**
     * Read from the configuration at each call rather than cached.
     */
    override fun isForceCheckRequired() = config.isForceCheckStatus
}
