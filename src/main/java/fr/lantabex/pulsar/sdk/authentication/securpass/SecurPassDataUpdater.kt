/*
 * Contract for applying an untyped list of URLs and keyrings.
 */
package fr.lantabex.pulsar.sdk.authentication.securpass

interface SecurPassDataUpdater {
    fun updateUrlsAndKeyrings(urlsAndKeyrings: List<Any>)
}
