package fr.lantabex.pulsar.accounts.ui.synthesis.account

import fr.lantabex.pulsar.accounts.ui.synthesis.model.AccountSynthesisRow
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.AccountSearchData
import fr.lantabex.pulsar.sdk.ui.mvi.State

/**
 * Immutable snapshot of the screen, so every change means a new instance. searchData is nullable
 * and may be absent.
 */
internal data class SynthesisAccountState(
    val rows: List<AccountSynthesisRow>,
    val searchData: AccountSearchData?,
    val isUpdate: Boolean,
    val isPullToRefreshEnabled: Boolean
) : State
