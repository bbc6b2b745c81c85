/*
 * Holds the description and disclaimer text used as prospect conditions in VisaPromoBenefits.
 */
package fr.lantabex.pulsar.cards.domain.model.visabenefits

data class VisaPromoBenefitProspect(
    val description: String,
    val disclaimer: String,
)
