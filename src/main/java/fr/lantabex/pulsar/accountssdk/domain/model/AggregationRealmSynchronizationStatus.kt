package fr.lantabex.pulsar.accountssdk.domain.model

import fr.lantabex.pulsar.comm.extension.kotlin.requireNonNullField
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
     * The id, display name and isSyncDone go through requireNonNullField and are non-null here, while the
     * rest stay nullable. An unknown syncErrorCode gives a null syncError, and syncErrorMessage is
     * kept as received.
     */
    constructor(dto: RealmSynchronisationStatusMeniga) : this(
        realmCredentialsId = dto.realmCredentialsId.requireNonNullField("realmCredentialsId"),
        realmCredentialsDisplayName = dto.realmCredentialsDisplayName.requireNonNullField("realmCredentialsDisplayName"),
        syncError = AggregationErrorCode.fromCode(dto.syncErrorCode),
        syncErrorMessage = dto.syncErrorMessage,
        isSyncDone = dto.isSyncDone.requireNonNullField("isSyncDone"),
        lastSyncTime = dto.lastSyncTime
    )

}
