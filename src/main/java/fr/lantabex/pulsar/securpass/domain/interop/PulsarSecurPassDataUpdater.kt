/*
 * Satisfies the SDK updater contract with a no-op that ignores any list passed in.
 */
package fr.lantabex.pulsar.securpass.domain.interop

import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassDataUpdater

internal class PulsarSecurPassDataUpdater : SecurPassDataUpdater {
    override fun updateUrlsAndKeyrings(urlsAndKeyrings: List<Any>) = Unit
}
