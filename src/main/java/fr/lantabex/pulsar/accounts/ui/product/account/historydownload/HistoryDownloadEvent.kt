package fr.lantabex.pulsar.accounts.ui.product.account.historydownload

import fr.lantabex.pulsar.sdk.ui.mvi.Effect
import java.io.File

/**
 * One-off events of the history download screen.
 */
internal sealed interface HistoryDownloadEvent : Effect {

    /**
     * The export is on disk; the screen offers to share it.
     */
    data class OnDownloadSucceeded(val file: File) : HistoryDownloadEvent
}
