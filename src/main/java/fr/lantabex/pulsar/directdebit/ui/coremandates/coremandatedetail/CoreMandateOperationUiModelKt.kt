/*
 * Splits operation lists into past and upcoming sets, each sorted by descending due-date string.
 */
package fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail

import fr.lantabex.pulsar.accountssdk.domain.model.IncomeDebitingStatusType

/**
 * Keeps the first three non-upcoming items in list order, and only then sorts them.
 */
internal fun List<CoreMandateOperationUiModel>.recentPastOperations() = this
    .filter { it.statusType != IncomeDebitingStatusType.UPCOMING }
    .take(3)
    .sortedByDescending { it.dueDate }

internal fun List<CoreMandateOperationUiModel>.upcomingOperations() = this
    .filter { it.statusType == IncomeDebitingStatusType.UPCOMING }
    .sortedByDescending { it.dueDate }
