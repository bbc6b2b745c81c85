package fr.lantabex.pulsar.accountssdk.domain.model

import fr.lantabex.pulsar.comm.extension.kotlin.requireNonNullField
import fr.lantabex.pulsar.comm.meniga.model.aggregation.SynchronisationStatusResponseMeniga

data class AggregationSynchronizationStatus(
    val isSyncDone: Boolean,
    val realms: List<AggregationRealmSynchronizationStatus>,
) {
    /**
     * A null data block and a missing field both reach requireNonNullField as null, so both are treated
     * alike.
     */
    constructor(dto: SynchronisationStatusResponseMeniga) : this(
        isSyncDone = dto.data?.isSyncDone.requireNonNullField("isSyncDone"),
        realms = dto.data?.realmSyncResponses
            .requireNonNullField("realmSyncResponses")
            .map(::AggregationRealmSynchronizationStatus),
    )
}
