/*
 * Lists the four screen states. Only the contracts state carries data: a nullable list and a
 * partial flag.
 */
package fr.lantabex.pulsar.transfer.ui.lifeInsurance

import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.transfer.domain.model.LifeInsuranceItemEntity

sealed interface TransferLifeInsuranceState : State {

    data object Loading : TransferLifeInsuranceState

    /**
     * When isPartial is true, the activity shows a dialog in addition to rendering the contracts.
     */
    data class WithLifeInsuranceContractState(
        val contracts: List<LifeInsuranceItemEntity>?,
        val isPartial: Boolean,
    ) : TransferLifeInsuranceState

    data object WithoutLifeInsuranceContractState : TransferLifeInsuranceState

    data object BapiOnError : TransferLifeInsuranceState

}
