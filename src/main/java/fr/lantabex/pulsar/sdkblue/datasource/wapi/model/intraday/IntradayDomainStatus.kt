/*
 * Coarse intraday status that expands, through toData, into the set of IntradayOperationStatus
 * values it covers.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.intraday

import fr.lantabex.pulsar.accountssdk.ui.synthesis.helper.IntradayOperationStatus

enum class IntradayDomainStatus {
    RECORDED,
    IN_PROGRESS,
    ESTIMATED;

    fun toData(): Set<IntradayOperationStatus> {
        return when (this) {
            RECORDED -> setOf(IntradayOperationStatus.C)
            // IN_PROGRESS is the only status covering two values. The when is an exhaustive
            // expression, so adding an enum constant requires a branch here.
            IN_PROGRESS -> setOf(IntradayOperationStatus.T, IntradayOperationStatus.S_T)
            ESTIMATED -> setOf(IntradayOperationStatus.P)
        }
    }
}
