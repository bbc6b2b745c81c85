/*
 * Wipes local SecurPass state in one call: repository caches, stored enrolment, then the
 * out-of-band cache. The calls are plain and sequential, so an exception from one skips the rest.
 */
package fr.lantabex.pulsar.securpass.domain.repository

import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassRepository
import fr.lantabex.pulsar.sdk.ui.securpass.SecurPassOutbandCache

class SecurPassCleanStateHelper(
    private val securPassStateRepository: SecurPassStateRepository,
    private val securPassRepository: SecurPassRepository,
    private val securPassOutbandCache: SecurPassOutbandCache,
) {

    fun clearSecurPassState() {
        securPassRepository.clearCaches()
        securPassStateRepository.clearEnrolment()
        securPassOutbandCache.clear()
    }
}
