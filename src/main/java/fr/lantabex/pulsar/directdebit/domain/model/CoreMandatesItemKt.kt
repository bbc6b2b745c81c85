/*
 * Extension helpers that turn a mixed list of mandate items into display sections. Each sorter
 * keeps only one category and orders it by creditor label with its own tie-break.
 * buildSectionedEntries then turns a sorted list into a header followed by one row per item.
 */
@file:JvmName("CoreMandatesItemKt")

package fr.lantabex.pulsar.directdebit.domain.model

import fr.lantabex.pulsar.directdebit.ui.coremandates.CoreMandatesEntry
import fr.lantabex.pulsar.directdebit.ui.coremandates.CoreMandatesEnum
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

fun List<CoreMandatesItem>.sortedLastCollected(): List<CoreMandatesItem> =
    filter { it.type == CoreMandatesEnum.LastCoreMandatesCollected }
        .sortedWith { o1, o2 ->
            val compareByLabel = compareBy<CoreMandatesItem> { it.creditorLabel }.compare(o1, o2)
            // When labels are equal, items fall back to ascending status priority, and
            // compareValues places a null status before any non-null one.
            if (compareByLabel == 0) compareValues(
                o1.incomeDebitingStatusType?.priority,
                o2.incomeDebitingStatusType?.priority
            )
            else compareByLabel
        }

fun List<CoreMandatesItem>.sortedLatest(): List<CoreMandatesItem> =
    filter { it.type == CoreMandatesEnum.LatestCoreMandate }
        .sortedWith { o1, o2 ->
            val compareByLabel = compareBy<CoreMandatesItem> { it.creditorLabel }.compare(o1, o2)
            // The arguments are swapped so that, within one creditor, the greater activity date
            // comes first.
            if (compareByLabel == 0) compareValues(o2.activity.date, o1.activity.date)
            else compareByLabel
        }

fun List<CoreMandatesItem>.sortedWithoutActivities(): List<CoreMandatesItem> =
    filter { it.type == CoreMandatesEnum.CoreMandatesWithoutActivities }
        .sortedBy { it.creditorLabel }

fun List<CoreMandatesItem>.buildSectionedEntries(
    title: StringFactory,
    description: StringFactory? = null
): List<CoreMandatesEntry> {
    val newList = mutableListOf<CoreMandatesEntry>()
    // An empty list produces no section header at all, while two items give three entries with the
    // header first.
    if (isNotEmpty()) {
        newList.add(CoreMandatesEntry.CoreMandateSection(title, description))
        forEach {
            newList.add(CoreMandatesEntry.CoreMandateOperation(it))
        }
    }
    return newList
}
