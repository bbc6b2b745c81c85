/*
 * Screen state for the order summary: the order shown and the loader, both with defaults.
 */
package fr.lantabex.pulsar.checkbook.ui.summary

import fr.lantabex.pulsar.checkbook.domain.model.CheckbookOrder
import fr.lantabex.pulsar.sdk.ui.mvi.State

internal data class ShowContent(
    val order: CheckbookOrder = CheckbookOrder(),
    val loader: CheckbookOrderSummaryLoader = CheckbookOrderSummaryLoader.LoadingSaveHide
) : State
