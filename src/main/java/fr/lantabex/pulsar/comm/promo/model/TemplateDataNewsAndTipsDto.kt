/*
 * Carries one news-and-tips entry between JSON and Kotlin code as an immutable Jackson DTO.
 * Jackson builds it through the annotated constructor, reading each value from the key named on
 * its parameter, and the matching getter annotation writes the same keys back when it is
 * serialized. Every property is nullable, so JSON that omits a key or sets it to null still maps.
 */
package fr.lantabex.pulsar.comm.promo.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Kotlin names differ from the JSON keys. For example, "position_APP" fills position,
 * "campaign_type" fills ciblage, and "nouveaute_app_internal_url" holds a Boolean bound to
 * isInternal, not a URL string.
 */
data class TemplateDataNewsAndTipsDto @JsonCreator constructor(
    @JsonProperty("priority") @get:JsonProperty("priority") val priority: Int?,
    @JsonProperty("position_APP") @get:JsonProperty("position_APP") val position: String?,
    @JsonProperty("nouveaute_app_title") @get:JsonProperty("nouveaute_app_title") val title: String?,
    @JsonProperty("nouveaute_app_picto") @get:JsonProperty("nouveaute_app_picto") val picto: String?,
    @JsonProperty("nouveaute_app_image") @get:JsonProperty("nouveaute_app_image") val image: String?,
    @JsonProperty("nouveaute_app_description") @get:JsonProperty("nouveaute_app_description")val description: String?,
    @JsonProperty("nouveaute_app_cta") @get:JsonProperty("nouveaute_app_cta") val cta: String?,
    @JsonProperty("nouveaute_app_webview_title") @get:JsonProperty("nouveaute_app_webview_title") val webViewTitle: String?,
    @JsonProperty("nouveaute_app_url") @get:JsonProperty("nouveaute_app_url") val url: String?,
    @JsonProperty("nouveaute_app_deeplink") @get:JsonProperty("nouveaute_app_deeplink") val deeplink: String?,
    @JsonProperty("nouveaute_app_internal_url") @get:JsonProperty("nouveaute_app_internal_url") val isInternal: Boolean?,
    @JsonProperty("campaign_type") @get:JsonProperty("campaign_type") val ciblage: String?,
    @JsonProperty("category") @get:JsonProperty("category") val category: List<String>?,
    @JsonProperty("product_code") @get:JsonProperty("product_code") val productCode: String?
)
