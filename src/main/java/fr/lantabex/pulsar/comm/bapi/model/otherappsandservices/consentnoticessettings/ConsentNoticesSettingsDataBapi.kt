/*
 * Carries a single "data" JSON value as a raw string, null when the property is absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.otherappsandservices.consentnoticessettings

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class ConsentNoticesSettingsDataBapi @JsonCreator constructor(

    @JsonProperty("data")
    val data: String? = null

)
