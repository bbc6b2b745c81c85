/*
 * Customer states; UNDEFINED carries an empty code.
 */
package fr.lantabex.pulsar.sdk.utils.analytics.tealium

enum class CustomerStatus(val code: String) {
    AUTHENTICATED("authentifie"),
    IDENTIFIED("identifie"),
    UNDEFINED("")
}
