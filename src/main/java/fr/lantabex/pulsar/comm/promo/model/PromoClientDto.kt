/*
 * Jackson model for one client-type promo entry, where every field may be null.
 */
package fr.lantabex.pulsar.comm.promo.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * "dateStatusModified" maps to date and "templateData" to promoData; absent keys become null.
 */
data class PromoClientDto @JsonCreator constructor(
    @JsonProperty("id")
    val id: Int?,
    @JsonProperty("name")
    val name: String?,
    @JsonProperty("dateStatusModified")
    val date: String?,
    @JsonProperty("templateData")
    val promoData: TemplateDataClientDto?,
    @JsonProperty("CRM_BPCE")
    val crmBpce: String?,
    @JsonProperty("segment")
    val segment: PromoSegmentDto?
)
