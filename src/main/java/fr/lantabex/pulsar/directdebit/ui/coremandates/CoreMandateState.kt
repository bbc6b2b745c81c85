/*
 * Models the core mandates screen as either Loading or ShowContent, which carries the entries plus
 * next-page and toaster flags.
 */
package fr.lantabex.pulsar.directdebit.ui.coremandates

import fr.lantabex.pulsar.sdk.ui.mvi.State

interface CoreMandateState : State {
    data object Loading : CoreMandateState
    data class ShowContent(
        val coreMandatesEntries: List<CoreMandatesEntry>,
        val shouldShowNextPage: Boolean,
        val shouldDisplayToaster: Boolean,
    ) : CoreMandateState
}
