/*
 * MVI state for the checkbook order summary: ShowContent holds the order, a default CheckbookOrder
 * when omitted, and a loader defaulting to LoadingSaveHide.
 */
package fr.lantabex.pulsar.checkbook.ui.summary

import fr.lantabex.pulsar.checkbook.domain.model.CheckbookOrder
import fr.lantabex.pulsar.sdk.ui.mvi.State

interface CheckbookOrderSummaryState : State {

    data class ShowContent(val order: CheckbookOrder = CheckbookOrder(),
                           val loader: CheckbookOrderSummaryLoader = CheckbookOrderSummaryLoader.LoadingSaveHide)
        : CheckbookOrderSummaryState {

    }
}
