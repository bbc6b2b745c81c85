/*
 * Defines what a direct debit filter screen can show: an error, a loading phase, a bare toggle for
 * its buttons, or the filter entries to draw.
 */
package fr.lantabex.pulsar.directdebit.ui.common.filter

import fr.lantabex.pulsar.directdebit.ui.common.DirectDebitBaseEntry
import fr.lantabex.pulsar.sdk.ui.mvi.State

internal sealed interface DirectDebitCommonFilterState : State {

    data object Error : DirectDebitCommonFilterState

    @JvmInline
    value class EnableButtons(val enable: Boolean) : DirectDebitCommonFilterState

    data object Loading : DirectDebitCommonFilterState

    /**
     * Unlike EnableButtons, this carries the button flag together with the entries and an onLoad
     * flag.
     */
    data class ShowContent(
        val entries: List<DirectDebitBaseEntry>,
        val enable: Boolean,
        val onLoad: Boolean
    ) : DirectDebitCommonFilterState

}
