/*
 * Maps one consent-notice settings item, an identification block plus an identity block, to and
 * from JSON.
 */
package fr.lantabex.pulsar.comm.bapi.model.otherappsandservices.consentnoticessettings

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Short JSON keys bind to longer property names in both directions, and any absent key leaves its
 * property null.
 */
data class ConsentNoticesSettingsItemBapi @JsonCreator constructor(
    @JsonProperty("identification")
    @get:JsonProperty("identification")
    val businessDepartmentIdentification: ConsentNoticesSettingsIdentificationBapi? = null,
    @JsonProperty("identity")
    @get:JsonProperty("identity")
    val businessDepartmentIdentity: ConsentNoticesSettingsIdentityBapi? = null,
)
