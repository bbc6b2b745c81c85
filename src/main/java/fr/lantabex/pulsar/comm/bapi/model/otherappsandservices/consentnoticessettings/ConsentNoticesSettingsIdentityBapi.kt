/*
 * Describes a consent notice setting's identity, bound from JSON: the partner business application
 * name and its list of purposes, both nullable.
 */
package fr.lantabex.pulsar.comm.bapi.model.otherappsandservices.consentnoticessettings

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class ConsentNoticesSettingsIdentityBapi @JsonCreator constructor(

    @JsonProperty("businessApplicationPartenaire")
    val businessApplicationPartenaire: String? = null,

    @JsonProperty("purposes")
    val purposes: List<ConsentNoticesSettingsPurposesBapi>? = null

)
