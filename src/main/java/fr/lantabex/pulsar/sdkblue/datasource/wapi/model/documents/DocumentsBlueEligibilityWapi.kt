/*
 * Jackson-built set of three nullable Boolean flags on a HalResource, each bound to its own JSON
 * key.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.documents

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalResource

data class DocumentsBlueEligibilityWapi
/**
 * Each flag stays null rather than false when its key is missing, so callers must tell absent from
 * false.
 */
@JsonCreator constructor(
    @JsonProperty(TOP_ELIGIBLE) var topEligible: Boolean? = null,
    @JsonProperty(TOP_ABONNE) var topAbonne: Boolean? = null,
    @JsonProperty(TOP_EMAIL) var topEmail: Boolean? = null
) : HalResource() {
  private companion object {
    const val TOP_ELIGIBLE = "topEligible"
    const val TOP_ABONNE = "topAbonne"
    const val TOP_EMAIL = "topEmail"
  }
}
