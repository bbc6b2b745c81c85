/*
 * Holds a phone number with its optional call pricing text and number code, all of which may be
 * null.
 */
package fr.lantabex.pulsar.contact.domain.model

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class PhoneNumberCommunication(
    val phoneNumber: String?,
    val callPricing: StringFactory?,
    val phoneNumberCode: String?
)
