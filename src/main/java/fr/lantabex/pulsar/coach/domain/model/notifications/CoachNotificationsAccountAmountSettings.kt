/*
 * Holds one balance alert setting: an optional type and amount, plus the account ids it covers,
 * which default to an empty list.
 */
package fr.lantabex.pulsar.coach.domain.model.notifications

import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationAccountAmountTypeEnum

data class CoachNotificationsAccountAmountSettings(
    val type: CoachNotificationAccountAmountTypeEnum? = null,
    val amount: Int? = null,
    var accountList: MutableList<Int> = mutableListOf<Int>()
)
