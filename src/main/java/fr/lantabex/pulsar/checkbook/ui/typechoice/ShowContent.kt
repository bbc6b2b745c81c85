/*
 * Screen state holding the rows to list and whether the contact advisor dock is shown.
 */
package fr.lantabex.pulsar.checkbook.ui.typechoice

import fr.lantabex.pulsar.checkbook.ui.typechoice.adapter.CheckbookEntry
import fr.lantabex.pulsar.sdk.ui.mvi.State

data class ShowContent(
    val entries: List<CheckbookEntry> = emptyList(),
    val shouldDisplayContactAdvisorDock: Boolean = false
) : State
