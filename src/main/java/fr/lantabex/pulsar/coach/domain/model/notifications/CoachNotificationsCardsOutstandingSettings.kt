/*
 * Holds an amount and a frequency for outstanding card notifications, defaulting to 100 and ONCE
 * when no values are given.
 */
package fr.lantabex.pulsar.coach.domain.model.notifications

import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationOutstandingFrequencyEnum

data class CoachNotificationsCardsOutstandingSettings(
    val amount: Int = 100,
    val frequency: CoachNotificationOutstandingFrequencyEnum = CoachNotificationOutstandingFrequencyEnum.ONCE
)
