/*
 * The only menu state, holding the rows to display; until the first load, the view model holds
 * Empty.
 */
package fr.lantabex.pulsar.digitalbox.ui.menu

import fr.lantabex.pulsar.digitalbox.ui.menu.adapters.DigitalBoxMenuRow
import fr.lantabex.pulsar.sdk.ui.mvi.State

internal sealed interface DigitalBoxMenuState : State {

    @JvmInline
    value class ShowContent(val menuRows: List<DigitalBoxMenuRow>) : DigitalBoxMenuState
}
