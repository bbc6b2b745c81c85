/*
 * Holds the synchronization state of one realm credential, built from its transfer object.
 */
package fr.lantabex.pulsar.accounts.domain.model

import fr.lantabex.pulsar.accountssdk.domain.model.AggregationErrorCode
import fr.lantabex.pulsar.comm.extension.kotlin.requireNonNullField
import fr.lantabex.pulsar.comm.meniga.model.aggregation.RealmSynchronisationStatusMeniga

/**
 * Each instance covers a single credential, and isSyncDone applies only to that realm.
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
     * Id, display name and done flag pass through requireNonNullField, which must yield non-null
     * values to fill the non-null properties. The error code is mapped by
     * AggregationErrorCode.fromCode, while the message and last sync time are copied unchanged.
     */
    constructor(
        dto: RealmSynchronisationStatusMeniga
    ) : this(
        realmCredentialsId = dto.realmCredentialsId.requireNonNullField("realmCredentialsId"),
        realmCredentialsDisplayName = dto.realmCredentialsDisplayName.requireNonNullField("realmCredentialsDisplayName"),
        syncError = AggregationErrorCode.fromCode(dto.syncErrorCode),
        syncErrorMessage = dto.syncErrorMessage,
        isSyncDone = dto.isSyncDone.requireNonNullField("isSyncDone"),
        lastSyncTime = dto.lastSyncTime
    )
}
