package fr.lantabex.pulsar.contactblue.configuration

import fr.lantabex.pulsar.sdk.configuration.TechnicalKey

/**
 * Params needed on the module configuration for Blue users
 */
enum class ContactBlueParams(override val paramKey: String?) : TechnicalKey {
    /** URL key of the new contact form */
    NEW_CONTACT_FORM_BLUE_URL_KEY("urlKeys/newContactFormBlueUrlKey")
    /**
     * Needed because the enum declares members after its constants.
     */
    ;
}
