/*
 * Holds one promotion template. Jackson reads it from JSON keys that differ from the Kotlin names,
 * mostly snake_case with a few camelCase keys, and writes it back under those same keys. Every
 * field is nullable, so a missing key simply leaves that value unset.
 */
package fr.lantabex.pulsar.comm.promo.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class TemplateDataDto @JsonCreator
constructor(@JsonProperty("priority") @get:JsonProperty("priority") val priority: Int?,
            @JsonProperty("category") @get:JsonProperty("category") val category: List<String>?,
            @JsonProperty("product_code") @get:JsonProperty("product_code") val productCode: String?,
            @JsonProperty("native_ad_description") @get:JsonProperty("native_ad_description") val adDescription: String?,
            @JsonProperty("native_ad_title") @get:JsonProperty("native_ad_title") val title: String?,
            @JsonProperty("native_ad_cta") @get:JsonProperty("native_ad_cta") val action: String?,
            @JsonProperty("native_ad_url_desktop") @get:JsonProperty("native_ad_url_desktop") val url: String?,
            @JsonProperty("native_ad_url_internal_BPCE") @get:JsonProperty("native_ad_url_internal_BPCE") val isInternal: Boolean?,
            @JsonProperty("native_ad_url_deeplink") @get:JsonProperty("native_ad_url_deeplink") val deeplink: String?,
            @JsonProperty("native_ad_legal") @get:JsonProperty("native_ad_legal") val legal: String?,
            @JsonProperty("native_ad_position_app") @get:JsonProperty("native_ad_position_app") val position: List<String>?,
            @JsonProperty("displayCapping") @get:JsonProperty("displayCapping") val displayCapping: Int?,
            @JsonProperty("clickCapping") @get:JsonProperty("clickCapping") val clickCapping: Int?,
            @JsonProperty("native_ad_distribution") @get:JsonProperty("native_ad_distribution") val ciblage: String?,
            @JsonProperty("segmentMobile") @get:JsonProperty("segmentMobile") val segmentMobile: String?)
