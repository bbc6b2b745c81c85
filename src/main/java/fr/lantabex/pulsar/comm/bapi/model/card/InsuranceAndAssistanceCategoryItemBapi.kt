/*
 * Holds one entry whose title, subTitle, details and formattedDetails are separate optional
 * strings, each read and written under the same JSON key. Enabled is a nullable Boolean, so null
 * must be handled apart from true and false, and a missing key yields null.
 */
package fr.lantabex.pulsar.comm.bapi.model.card

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class InsuranceAndAssistanceCategoryItemBapi @JsonCreator constructor(
    @param:JsonProperty("title") @get:JsonProperty("title")
    val title: String? = null,
    @param:JsonProperty("subTitle") @get:JsonProperty("subTitle")
    val subTitle: String? = null,
    @param:JsonProperty("details") @get:JsonProperty("details")
    val details: String? = null,
    @param:JsonProperty("formattedDetails") @get:JsonProperty("formattedDetails")
    val formattedDetails: String? = null,
    @param:JsonProperty("enabled") @get:JsonProperty("enabled")
    val enabled: Boolean? = null,
)
