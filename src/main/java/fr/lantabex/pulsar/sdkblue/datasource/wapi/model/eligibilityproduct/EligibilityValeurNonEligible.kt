/*
 * Jackson model wrapping one optional string, read from and written under the key
 * valeurNonEligible, with null as its default.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.eligibilityproduct

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class EligibilityValeurNonEligible @JsonCreator constructor(
    @get:JsonProperty("valeurNonEligible") @JsonProperty("valeurNonEligible") val valeurNonEligible: String? = null,
) {

}
