package fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail

import fr.lantabex.pulsar.directdebit.domain.model.CoreMandateStatusType
import fr.lantabex.pulsar.sdk.ui.mvi.State

/**
 * Core mandate detail states
 *
 * Hold the state for Core mandate detail
 */
internal sealed interface CoreMandateDetailState : State {

    /**
     * Loading
     */
    data object Loading : CoreMandateDetailState

    /**
     * Display detail
     *
     * Detail of core mandate tracked
     */
    data class DisplayDetail(
        val entries: List<CoreMandateDetailEntry>,
        val statusType: CoreMandateStatusType
    ) :
        CoreMandateDetailState

    /**
     * Display blocked dialog
     */
    data object DisplayBlockedDialog : CoreMandateDetailState

    /**
     * Display reactivated dialog
     */
    @JvmInline
    value class DisplayReactivatedDialog(
        val creationDate: String
    ) :
        CoreMandateDetailState
}
