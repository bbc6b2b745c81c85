/*
 * Derives contact details from an optional agency and advisor: the agency's phone number and an
 * email that prefers the advisor's.
 */
package fr.lantabex.pulsar.contact.domain.model

import fr.lantabex.pulsar.contact.domain.model.advisor.Advisor
import fr.lantabex.pulsar.contact.domain.model.agency.Agency

data class AgencyDetails(val agency: Agency? = null, val advisor: Advisor? = null) {

    val phoneNumber: String? get() = buildCommunication()?.phoneNumber

    /**
     * Returns null when the agency is absent or its id is null or empty.
     */
    private fun buildCommunication(): PhoneNumberCommunication? =
        agency?.id
            ?.takeIf { !it.isNullOrEmpty() }
            ?.let {
                PhoneNumberCommunication(
                    agency.phoneNumber,
                    agency.callPricing,
                    agency.phoneNumberCode
                )
            }

    /**
     * An advisor's email is used even when empty; the agency mail is used only when there is no
     * advisor.
     */
    val contactEmail: String? get() = advisor?.email ?: agency?.mail
}
