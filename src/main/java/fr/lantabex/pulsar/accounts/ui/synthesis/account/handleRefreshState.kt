/*
 * Maps each refresh state to a PullToRefresh effect and sends it; only PENDING enables the
 * control, while SUCCESS and RETRY disable it with different status strings.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.RefreshState

private suspend fun SynthesisAccountViewModel.handleRefreshState(refreshState: RefreshState) {
    // The when is an expression feeding also, so every RefreshState value needs a branch.
    when (refreshState) {
        RefreshState.PENDING -> SynthesisAccountEffect.PullToRefresh(
            enable = true,
            statusString = R.string.D4
        )
        RefreshState.SUCCESS -> SynthesisAccountEffect.PullToRefresh(
            enable = false,
            statusString = R.string.E4
        )
        RefreshState.RETRY -> SynthesisAccountEffect.PullToRefresh(
            enable = false,
            statusString = R.string.C4
        )
    }.also { sendEffect(it) }
}
