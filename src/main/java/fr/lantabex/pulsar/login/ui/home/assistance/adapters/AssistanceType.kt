/*
 * Closed set of actions an assistance entry can trigger. Objects stand for actions needing no
 * data, and data classes stand for actions carrying a URL, or a title value plus a URL.
 */
package fr.lantabex.pulsar.login.ui.home.assistance.adapters

import androidx.compose.runtime.internal.StabilityInferred

sealed interface AssistanceType {
    @StabilityInferred(parameters = 0)
    data object Faq : AssistanceType

    @StabilityInferred(parameters = 0)
    data object AgenciesCashMash : AssistanceType

    @StabilityInferred(parameters = 0)
    data object ModeDebug : AssistanceType

    @StabilityInferred(parameters = 0)
    data object GPRD : AssistanceType

    @StabilityInferred(parameters = 0)
    data class UsefulNumbers(val url: String) : AssistanceType

    @StabilityInferred(parameters = 0)
    data class SecurityAccountOperation(val title: Int, val url: String) : AssistanceType

    @StabilityInferred(parameters = 0)
    data object MakeSuggestion : AssistanceType

    @StabilityInferred(parameters = 0)
    data object ReportBug : AssistanceType

    /**
     * None means no action, so a non-null AssistanceType can still mean there is nothing to do.
     */
    @StabilityInferred(parameters = 0)
    data object None : AssistanceType
}
