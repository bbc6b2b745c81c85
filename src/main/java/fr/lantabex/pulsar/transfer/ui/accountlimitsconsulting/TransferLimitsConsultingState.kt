/*
 * Models the screen's two states: Loading while the limits are fetched, then WithLimits carrying
 * the entities, which are rendered in list order.
 */
package fr.lantabex.pulsar.transfer.ui.accountlimitsconsulting

import fr.lantabex.pulsar.sdk.domain.model.ProgressAndOngoingEntity
import fr.lantabex.pulsar.sdk.ui.mvi.State

internal sealed class TransferLimitsConsultingState : State {
    data object Loading : TransferLimitsConsultingState()

    data class WithLimits(val thresholdAndOngoingEntities: List<ProgressAndOngoingEntity>) : TransferLimitsConsultingState()
}
