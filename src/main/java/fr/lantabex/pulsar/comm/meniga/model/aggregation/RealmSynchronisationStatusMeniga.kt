/*
 * Holds one synchronisation status record that Jackson builds from JSON keys of the same names,
 * with every property nullable.
 */
package fr.lantabex.pulsar.comm.meniga.model.aggregation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * lastSyncTime is kept as the raw string, and nothing here parses it into a date.
 */
data class RealmSynchronisationStatusMeniga @JsonCreator constructor(
    @JsonProperty("realmCredentialsId") val realmCredentialsId: Int?,
    @JsonProperty("realmCredentialsDisplayName") val realmCredentialsDisplayName: String?,
    @JsonProperty("syncErrorCode") val syncErrorCode: String?,
    @JsonProperty("syncErrorMessage") val syncErrorMessage: String?,
    @JsonProperty("isSyncDone") val isSyncDone: Boolean?,
    @JsonProperty("lastSyncTime") val lastSyncTime: String?
)
