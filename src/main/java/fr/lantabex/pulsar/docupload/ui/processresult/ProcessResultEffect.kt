/*
 * Effects the process-result screen emits: a cancel carrying a retry flag, or a leave carrying the
 * chosen LeaveChoice, a status code and optional data.
 */
package fr.lantabex.pulsar.docupload.ui.processresult

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

internal sealed interface ProcessResultEffect : Effect {

    @JvmInline
    value class ProcessResultCancelEffect(val retry: Boolean) : ProcessResultEffect

    data class ProcessResultLeaveEffect(
        val choice: LeaveChoice,
        val status: Int,
        val data: Map<String, Any?>?
    ) : ProcessResultEffect
}
