/*
 * Intraday snapshot holding two balance amounts, one operations summary for each of the recorded,
 * processed and estimated groups, and a last update time.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.intraday

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import java.time.LocalDateTime

data class IntradayDomainSynthesis(
    val accountingDateAmount: Amount,
    val valueDateAmount: Amount,
    val recordedOperationsSummary: IntradayOperationsSummary,
    val processedOperationsSummary: IntradayOperationsSummary,
    val estimatedOperationsSummary: IntradayOperationsSummary,
    val lastUpdate: LocalDateTime
)
