/*
 * Sets the subscribed state for the one channel named by the string.
 */
package fr.lantabex.pulsar.coach.domain.model.notifications

data class CoachChannelUpdate(
    val channel: String,
    val isSubscribed: Boolean
)
