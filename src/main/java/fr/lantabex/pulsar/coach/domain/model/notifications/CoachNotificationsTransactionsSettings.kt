/*
 * Holds one user-defined transaction alert, read from or written to the settings.
 */
package fr.lantabex.pulsar.coach.domain.model.notifications

import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationTransactionsIncomeEnum
import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationTransactionsTypeEnum

/**
 * Every field has a default, so this can be built with no arguments.
 */
data class CoachNotificationsTransactionsSettings(
    val name: String? = null,
    val amount: Int? = null,
    val income: CoachNotificationTransactionsIncomeEnum? = null,
    val typeList: MutableList<CoachNotificationTransactionsTypeEnum> = mutableListOf()
)
