/*
 * Holds title and description string resource ids for the warning section row.
 */
package fr.lantabex.pulsar.coach.ui.notifications.common.adapters

internal interface TitleWarningItemData {
    val title: Int

    val description: Int
}
