package fr.lantabex.pulsar.comm.promo.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Promo news DTO.
 */
data class PromoNewsDto @JsonCreator constructor(
        @JsonProperty("id") @get:JsonProperty("id") val id: Int?,
        @JsonProperty("name") @get:JsonProperty("name") val name: String?,
        @JsonProperty("dateStatusModified") @get:JsonProperty("dateStatusModified") val date: String?,
        @JsonProperty("templateData") @get:JsonProperty("templateData") val promoData: TemplateDataNewsDto?,
        @JsonProperty("CRM_BPCE") @get:JsonProperty("CRM_BPCE") val crmBpce: String?,
        @JsonProperty("segment") @get:JsonProperty("segment") val segment: PromoSegmentDto?
)
