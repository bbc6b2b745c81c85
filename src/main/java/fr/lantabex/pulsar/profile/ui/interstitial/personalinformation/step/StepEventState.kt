/*
 * Screen states for the step list: Loading has no data, ShowContent carries the entries to render,
 * and Toasting holds one flag.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.step

import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.step.adapter.StepEntry
import fr.lantabex.pulsar.sdk.ui.mvi.State

sealed class StepEventState : State {
    data object Loading : StepEventState()
    data class ShowContent(val entries: List<StepEntry>) : StepEventState()
    /**
     * Toasting() with no argument means a non-error toast.
     */
    data class Toasting(val isError: Boolean = false) : StepEventState()
}
