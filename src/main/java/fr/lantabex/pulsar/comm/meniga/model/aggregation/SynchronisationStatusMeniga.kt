/*
 * Holds a synchronisation status decoded from JSON; every field is nullable, so a key that is
 * absent leaves its field null.
 */
package fr.lantabex.pulsar.comm.meniga.model.aggregation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Jackson builds instances through this constructor, matching each parameter to the JSON key named
 * in its JsonProperty.
 */
data class SynchronisationStatusMeniga @JsonCreator constructor(
    @param:JsonProperty("isSyncDone") val isSyncDone: Boolean?,
    @param:JsonProperty("syncSessionStartTime") val syncSessionStartTime: String?,
    @param:JsonProperty("realmSyncResponses") val realmSyncResponses: List<RealmSynchronisationStatusMeniga>?
)
