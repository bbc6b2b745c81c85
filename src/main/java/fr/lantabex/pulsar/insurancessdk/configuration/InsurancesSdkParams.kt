package fr.lantabex.pulsar.insurancessdk.configuration

import fr.lantabex.pulsar.sdk.configuration.TechnicalKey

/**
 * Entries here are registered in the module's technicalKeys list.
 */
enum class InsurancesSdkParams(override val paramKey: String?) : TechnicalKey {
    /**
     * Url key for insurance contact call
     */
    SDK_INSURANCE_CONTACT_URL_KEY("urlKeys/insuranceContactUrlKey")
}
