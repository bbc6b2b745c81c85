/*
 * There are two states: Loading, which carries no data, and DisplayHomeLoanDetail, which holds the
 * timeline tiles, optional information, the button model, tag parameters and the flag for waiting
 * on a cosignatory.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail

import fr.lantabex.pulsar.sdk.ui.mvi.State

sealed interface MyRequestsHomeLoanDetailState : State {
    data object Loading : MyRequestsHomeLoanDetailState

    data class DisplayHomeLoanDetail(
        val timelines: List<TimelineUIModel>,
        val information: HomeLoanInformationUIModel?,
        val completedStatesButton: CompletedStatesButtonUIModel,
        val myRequestsDetailTagParameters: MyRequestsDetailTagParameters,
        val isWaitingForCosignatory: Boolean,
    ) : MyRequestsHomeLoanDetailState
}
