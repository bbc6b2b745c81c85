package fr.lantabex.pulsar.contactblue.configuration

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

enum class ContactBlueFeatures(override val paramKey: String?) : ConfigurationKey {
    /**
     * paramKey is this constructor string, as the entry's configuration key.
     */
    NEW_CONTACT_FORM_BLUE("Contact/NewContactFormBlue");
}
