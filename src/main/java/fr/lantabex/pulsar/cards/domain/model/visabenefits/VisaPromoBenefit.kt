package fr.lantabex.pulsar.cards.domain.model.visabenefits

/**
 * One partner offer of a promotional benefit: its text, its visual and the link it opens.
 */
data class VisaPromoBenefit(
    val description: String,
    val visual: String,
    val link: String
)
