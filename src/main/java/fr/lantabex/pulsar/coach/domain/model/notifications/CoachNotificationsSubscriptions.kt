/*
 * Pairs a notification channel with its subscription and whether it can change.
 */
package fr.lantabex.pulsar.coach.domain.model.notifications

data class CoachNotificationsSubscriptions(val channel: String, val isSubscribed: Boolean, val canUpdateSubscription: Boolean)
