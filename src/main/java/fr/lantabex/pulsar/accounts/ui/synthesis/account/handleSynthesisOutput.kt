/*
 * Displays a built synthesis, or the no-account state when its total account count is zero.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account

import fr.lantabex.pulsar.accounts.ui.synthesis.helper.SynthesisOutput
import fr.lantabex.pulsar.accountssdk.domain.model.synthesisview.SynthesisViewFilter

private suspend fun SynthesisAccountViewModel.handleSynthesisOutput(
    triple: Triple<SynthesisOutput, Boolean?, SynthesisViewFilter?>
) {
    val (synthesisOutput, toScrollTop, filter) = triple
    if (synthesisOutput.allAccountCount == 0) {
        handleNoAccountDisplay(toScrollTop!!)
    } else {
        // The filter must be non-null here; pull-to-refresh setup runs only after the synthesis is
        // shown.
        handleDisplaySynthesis(synthesisOutput, filter!!)

        triggerPullToRefreshSetup()
    }
}
