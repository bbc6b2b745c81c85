/*
 * Changes the stored friendly name only when the new value differs, then pushes metadata through
 * the SDK. updateFriendlyName compares the new value against the repository's current name. On a
 * change, one Rx chain loads the saved status, takes its SecurPass id, asks the DAO for the
 * keyring URL, saves the name and sends metadata to that URL. An error at any step ends the
 * returned Completable with that error.
 */
package fr.lantabex.pulsar.securpass.domain.usecase.friendlyname

import fr.lantabex.pulsar.sdk.authentication.securpass.dao.SecurPassDao
import fr.lantabex.pulsar.sdk.authentication.securpass.dao.url
import fr.lantabex.pulsar.securpass.data.sdk.SecurPassSDK
import fr.lantabex.pulsar.securpass.domain.repository.SecurPassFriendlyNameRepository
import fr.lantabex.pulsar.securpass.domain.repository.SecurPassStateRepository
import io.reactivex.rxjava3.core.Completable

class UpdateFriendlyNameUseCase internal constructor(
    private val securPassFriendlyNameRepository: SecurPassFriendlyNameRepository,
    private val securPassSDK: SecurPassSDK,
    private val securPassStateRepository: SecurPassStateRepository,
    private val securPassDao: SecurPassDao
) {

    fun getCurrentFriendlyName(): String = securPassFriendlyNameRepository.getFriendlyName()

    fun updateFriendlyName(updateFriendlyName: String): Completable {
        val currentFriendlyName = getCurrentFriendlyName()
        // The comparison is exact and case-sensitive. An equal name returns an already-completed
        // Completable, so no lookup, save or metadata send happens.
        return if (updateFriendlyName != currentFriendlyName) {
            updateFriendlyNameAndSendMetadata(updateFriendlyName)
        } else {
            Completable.complete()
        }
    }

    /**
     * The keyring URL is resolved from the stored SecurPass id before the name is saved, so a
     * failed lookup leaves the stored name untouched; sendMetadata runs only after the save
     * succeeds.
     */
    private fun updateFriendlyNameAndSendMetadata(friendlyName: String): Completable =
        securPassStateRepository.loadStatus()
            .map { it.getSecurPassId() }
            .flatMap { securPassDao.getKeyringUrl(it) }
            .map { it.url }
            .flatMapCompletable { url ->
                securPassFriendlyNameRepository.saveFriendlyName(friendlyName)
                    .andThen(securPassSDK.sendMetadata(url))
            }
}
