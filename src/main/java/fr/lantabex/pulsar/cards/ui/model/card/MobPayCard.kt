/*
 * Describes a payment card for display, with mutable enrolment and eligibility flags and a private
 * expiration date.
 */
package fr.lantabex.pulsar.cards.ui.model.card

data class MobPayCard(
    val id: String,
    val visualName: String,
    val pan: String,
    private val expirationDate: String,
    val holder: String,
    val productLabel: String,
    var isEnrolled: Boolean,
    var isEligible: Boolean
)
