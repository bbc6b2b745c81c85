/*
 * State for the history download screen: Loading, with isAction defaulting to false, or Result,
 * carrying the rows to display and whether validation is enabled.
 */
package fr.lantabex.pulsar.accounts.ui.product.account.historydownload

import fr.lantabex.pulsar.accounts.ui.product.account.historydownload.adapter.DownloadHistoryRow
import fr.lantabex.pulsar.sdk.ui.mvi.State

internal sealed interface HistoryDownloadState : State {
    data class Loading(
        val isAction: Boolean = false
    ) : HistoryDownloadState

    data class Result(
        val rows: List<DownloadHistoryRow>,
        val isValidateEnabled: Boolean
    ) : HistoryDownloadState
}
