/*
 * Carries an agency's optional free-text local information, bound from the JSON property of the
 * same name.
 */
package fr.lantabex.pulsar.comm.bapi.model.agency

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class AgencyOtherInformationBapi @JsonCreator constructor(
    @JsonProperty("localInformation") val localInformation: String? = null
)
