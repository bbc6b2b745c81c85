/*
 * Holds one chart point's line data together with the amount and date it represents.
 */
package fr.lantabex.pulsar.coach.ui.tracking

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.ui.chart.line.LineData
import java.time.LocalDate

data class TrackPoint(
    val lineData: LineData,
    val amount: Amount,
    val date: LocalDate
)
