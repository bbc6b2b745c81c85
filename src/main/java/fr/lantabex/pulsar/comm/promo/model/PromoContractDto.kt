/*
 * Jackson model for one contract-type promo entry, where every field may be null.
 */
package fr.lantabex.pulsar.comm.promo.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Mirrors PromoClientDto except that promoData holds TemplateDataContractDto.
 */
data class PromoContractDto @JsonCreator constructor(
    @JsonProperty("id")
    val id: Int?,
    @JsonProperty("name")
    val name: String?,
    @JsonProperty("dateStatusModified")
    val date: String?,
    @JsonProperty("templateData")
    val promoData: TemplateDataContractDto?,
    @JsonProperty("CRM_BPCE")
    val crmBpce: String?,
    @JsonProperty("segment")
    val segment: PromoSegmentDto?
)
