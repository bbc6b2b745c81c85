/*
 * Loads an account's transfer limits and converts each one into a ProgressAndOngoingEntity.
 */
package fr.lantabex.pulsar.transfer.domain.repository

import fr.lantabex.pulsar.comm.bapi.services.transfer.TransferApi
import fr.lantabex.pulsar.sdk.domain.model.ProgressAndOngoingEntity
import fr.lantabex.pulsar.sdk.domain.model.toThresholdAndOngoingEntity
import io.reactivex.rxjava3.core.Single

class TransferAccountLimitsRepository(private val transferApi: TransferApi) {

    fun getTransferAccountLimits(accountId: String): Single<List<ProgressAndOngoingEntity>> =
        transferApi.getTransferLimits(accountId)
            .map {
                // A response with no limit block or no limits list gives an empty list instead of
                // an error.
                it.limitBapi?.limits?.map { limit -> limit.toThresholdAndOngoingEntity() } ?: emptyList()
            }
}
