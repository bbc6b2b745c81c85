/*
 * Lists the insurances module's feature flags, each tied to the configuration path that sets it.
 */
package fr.lantabex.pulsar.insurancessdk.configuration

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

enum class InsurancesSdkFeatures(override val paramKey: String?): ConfigurationKey {
    /**
     * Display insurer contact feature key
     */
    DISPLAY_CONTACT_INSURER("Insurance/DisplayContactInsurer")
}
