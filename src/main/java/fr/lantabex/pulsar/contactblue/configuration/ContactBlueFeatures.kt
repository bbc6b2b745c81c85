package fr.lantabex.pulsar.contactblue.configuration

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

enum class ContactBlueFeatures(private val paramKey: String?) : ConfigurationKey {
    /**
     * getKey exposes this constructor string as the entry's configuration key.
     */
    NEW_CONTACT_FORM_BLUE("Contact/NewContactFormBlue");

    override fun getKey(): String? = paramKey
}
