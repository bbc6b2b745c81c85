/*
 * Lists the module's three feature keys, each overriding ConfigurationKey's paramKey with a
 * slash-separated path.
 */
package fr.lantabex.pulsar.sdkcenet.configuration

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

enum class SdkCeNetFeatures(override val paramKey: String?) : ConfigurationKey {
    TRANSFER_SEPA_ORDER("Transfer/SEPAOrder"),
    TRANSFER_SEPA("Transfer/SEPA"),
    TRANSFER_INTERNAL("Transfer/AccountToAccount");
}
