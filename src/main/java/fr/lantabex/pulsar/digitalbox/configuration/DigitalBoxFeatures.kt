/*
 * Lists the digital box feature keys, each paired with its configuration parameter path.
 */
package fr.lantabex.pulsar.digitalbox.configuration

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

enum class DigitalBoxFeatures(override val paramKey: String?) : ConfigurationKey {
    DIGITAL_BOX("DocumentsB2B/DigitalBox"),
    ACCOUNTS_RIB_IBAN("Account/DisplayRibIban");
}
