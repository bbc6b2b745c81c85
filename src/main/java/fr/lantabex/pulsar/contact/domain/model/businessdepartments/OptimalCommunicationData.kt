/*
 * Carries nullable phone number, call pricing text and email strings.
 */
package fr.lantabex.pulsar.contact.domain.model.businessdepartments

data class OptimalCommunicationData(
    val phoneNumber: String?,
    val callPricing: String?,
    val email: String?,
)
