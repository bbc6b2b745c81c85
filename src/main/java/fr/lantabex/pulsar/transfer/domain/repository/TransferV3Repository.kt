/*
 * Checks whether a transfer is eligible under an operation mode: the mapper builds a request from
 * both, the transfer API sends it, and the same mapper turns the reply into a domain result.
 */
package fr.lantabex.pulsar.transfer.domain.repository

import fr.lantabex.pulsar.comm.bapi.services.transfer.TransferApi
import fr.lantabex.pulsar.transfer.domain.mapper.TransferMapperV3
import fr.lantabex.pulsar.transfer.domain.model.Transfer
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferOperationModeTypeEnum
import fr.lantabex.pulsar.transfer.domain.model.fulleligibility.TransferFullEligibilityResult
import io.reactivex.rxjava3.core.Single

class TransferV3Repository(
    private val apiFacade: TransferApi,
    private val transferMapper: TransferMapperV3
) {

    /**
     * The request is built as soon as this is called, before subscription; the reply mapping runs
     * only on success, so API errors reach subscribers unchanged.
     */
    fun checkTransferEligibility(
        transfer: Transfer,
        operationModeType: TransferOperationModeTypeEnum
    ): Single<TransferFullEligibilityResult> =
        apiFacade.requestEligibilityV3(
            transferMapper.createEligibilityRequest(
                transfer,
                operationModeType
            )
        )
            .map { transferMapper.toEligibilityResult(it) }
}
