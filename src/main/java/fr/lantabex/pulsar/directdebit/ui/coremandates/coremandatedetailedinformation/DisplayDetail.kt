package fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetailedinformation

import fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetailedinformation.adapter.CoreMandateDetailEntry
import fr.lantabex.pulsar.sdk.ui.mvi.State

/**
 * The detailed information rows of the selected core mandate, in display order.
 */
internal data class DisplayDetail(val entries: List<CoreMandateDetailEntry>) : State
