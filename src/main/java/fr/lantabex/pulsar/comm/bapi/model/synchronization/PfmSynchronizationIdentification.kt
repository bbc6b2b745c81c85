/*
 * Wraps the id of a user's PFM synchronization as the identification block nested in
 * PfmSynchronizationBapi. The id is non-null, so a payload without it fails to deserialize.
 */
package fr.lantabex.pulsar.comm.bapi.model.synchronization

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi

class PfmSynchronizationIdentification @JsonCreator constructor(
        @JsonProperty("userPfmSynchronizationId")
        @get:JsonProperty("userPfmSynchronizationId")
        val userPfmSynchronizationId: IdBapi
)
