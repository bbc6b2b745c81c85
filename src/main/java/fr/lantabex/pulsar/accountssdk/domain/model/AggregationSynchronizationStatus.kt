package fr.lantabex.pulsar.accountssdk.domain.model

import fr.lantabex.pulsar.comm.extension.kotlin.requireField
import fr.lantabex.pulsar.comm.meniga.model.aggregation.SynchronisationStatusResponseMeniga

data class AggregationSynchronizationStatus(
    val isSyncDone: Boolean,
    val realms: List<AggregationRealmSynchronizationStatus>,
) {
    /**
     * A null data block and a missing field both reach requireField as null, so both are treated
     * alike.
     */
    constructor(dto: SynchronisationStatusResponseMeniga) : this(
        isSyncDone = dto.data?.isSyncDone.requireField("isSyncDone"),
        realms = dto.data?.realmSyncResponses
            .requireField("realmSyncResponses")
            .map(::AggregationRealmSynchronizationStatus),
    )
}
