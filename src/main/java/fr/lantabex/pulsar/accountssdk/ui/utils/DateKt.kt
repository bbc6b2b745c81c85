/*
 * Builds date labels as string factories. Dates close to today get a fixed string resource, and
 * other dates get a formatted month label. relativeDateLabel checks isToday, isTomorrow and
 * isInTwoDays, while transactionDateLabel checks isToday, isYesterday and isTwoDaysAgo. Both fall
 * back to formatDateLabel.
 */
package fr.lantabex.pulsar.accountssdk.ui.utils

import fr.lantabex.pulsar.accountssdk.R
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.capitalizeFirst
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * The branches are tested in order, so the first match wins; the fallback here never includes the
 * year.
 */
fun relativeDateLabel(dateManager: DateManager, date: LocalDate): StringFactory =
    when {
        dateManager.isToday(date) -> fromResources(R.string.Today)
        dateManager.isTomorrow(date) -> fromResources(R.string.Tomorrow)
        dateManager.isInTwoDays(date) -> fromResources(R.string.ticket_support)
        else -> formatDateLabel(date, false)
    }

fun transactionDateLabel(dateManager: DateManager, date: LocalDate): StringFactory =
    when {
        dateManager.isToday(date) -> fromResources(R.string.Today)
        dateManager.isYesterday(date) -> fromResources(R.string.Yesterday)
        // Only this fallback can add the year, and it does so when isDifferentYear returns true
        // for the date.
        dateManager.isTwoDaysAgo(date) -> fromResources(R.string.compteur_ip)
        else -> formatDateLabel(date, dateManager.isDifferentYear(date))
    }

private fun formatDateLabel(date: LocalDate, includeYear: Boolean): StringFactory {
    val formatter: DateTimeFormatter = if (includeYear)
        DateFormatter.longMonthYear
    else
        DateFormatter.longMonth
    // The formatted text gets its first letter capitalized and is then wrapped as a plain-text
    // factory, not a resource.
    return formatter.format(date)
        .capitalizeFirst()
        .fromText()
}
