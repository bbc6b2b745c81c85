/*
 * Holds the ordered item list that the customize fragment renders, one row per item.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.customize

import fr.lantabex.pulsar.accounts.ui.synthesis.customize.adapter.SynthesisCustomizeItem
import fr.lantabex.pulsar.sdk.ui.mvi.State

@JvmInline
value class SynthesisCustomizeState(
    val items: List<SynthesisCustomizeItem>
) : State
