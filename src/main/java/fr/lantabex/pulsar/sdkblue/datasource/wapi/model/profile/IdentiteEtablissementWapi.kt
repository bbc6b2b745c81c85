/*
 * Carries one optional enseigne string in JSON handled by Jackson; an absent key leaves it null.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.profile

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class IdentiteEtablissementWapi @JsonCreator constructor(
    @get:JsonProperty("enseigne") @JsonProperty("enseigne") val enseigne: String? = null,
)
