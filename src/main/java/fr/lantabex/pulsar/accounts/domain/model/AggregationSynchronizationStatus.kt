/*
 * Gives the overall synchronization state together with one status per realm.
 */
package fr.lantabex.pulsar.accounts.domain.model

import fr.lantabex.pulsar.comm.extension.kotlin.requireNonNullField
import fr.lantabex.pulsar.comm.meniga.model.aggregation.SynchronisationStatusResponseMeniga

data class AggregationSynchronizationStatus(
    val isSyncDone: Boolean,
    val realms: List<AggregationRealmSynchronizationStatus>
) {
    /**
     * Both values are read from dto.data, so a missing data block sends null into
     * requireNonNullField. Each realm entry is then converted with the realm status constructor,
     * keeping list order.
     */
    constructor(
        dto: SynchronisationStatusResponseMeniga
    ) : this(
        isSyncDone = dto.data?.isSyncDone.requireNonNullField("isSyncDone"),
        realms = dto.data?.realmSyncResponses.requireNonNullField("realmSyncResponses")
            .map {
                AggregationRealmSynchronizationStatus(it)
            }
    )
}
