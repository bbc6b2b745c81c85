package fr.lantabex.pulsar.accountssdk.domain.model

import fr.lantabex.pulsar.comm.extension.kotlin.requireField
import fr.lantabex.pulsar.comm.meniga.model.aggregation.RealmSynchronisationStatusMeniga

/**
 * Domain model that represents what comes in Meniga DTO:
 * - RealmSynchronisationStatusMeniga
 */
data class AggregationRealmSynchronizationStatus(
    val realmCredentialsId: Int,
    val realmCredentialsDisplayName: String,
    val syncError: AggregationErrorCode?,
    val syncErrorMessage: String?,
    val isSyncDone: Boolean,
    val lastSyncTime: String?
) {
    /**
     * The id, display name and isSyncDone go through requireField and are non-null here, while the
     * rest stay nullable. An unknown syncErrorCode gives a null syncError, and syncErrorMessage is
     * kept as received.
     */
    constructor(dto: RealmSynchronisationStatusMeniga) : this(
        realmCredentialsId = requireField(dto.realmCredentialsId, "realmCredentialsId"),
        realmCredentialsDisplayName = requireField(dto.realmCredentialsDisplayName, "realmCredentialsDisplayName"),
        syncError = AggregationErrorCode.fromCode(dto.syncErrorCode),
        syncErrorMessage = dto.syncErrorMessage,
        isSyncDone = requireField(dto.isSyncDone, "isSyncDone"),
        lastSyncTime = dto.lastSyncTime
    )

}
