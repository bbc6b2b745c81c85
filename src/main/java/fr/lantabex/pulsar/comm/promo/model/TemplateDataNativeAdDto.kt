package fr.lantabex.pulsar.comm.promo.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Représentation d'une promotion (publicité)
 */
data class TemplateDataNativeAdDto @JsonCreator constructor(
    @param:JsonProperty("priority") @get:JsonProperty("priority") val priority: Int?,
    @param:JsonProperty("category") @get:JsonProperty("category") val category: List<String>?,
    @param:JsonProperty("product_code") @get:JsonProperty("product_code") val productCode: String?,
    @param:JsonProperty("native_ad_description") @get:JsonProperty("native_ad_description") val adDescription: String?,
    @param:JsonProperty("native_ad_title") @get:JsonProperty("native_ad_title") val title: String?,
    @param:JsonProperty("native_ad_cta") @get:JsonProperty("native_ad_cta") val action: String?,
    @param:JsonProperty("native_ad_url_desktop") @get:JsonProperty("native_ad_url_desktop") val url: String?,
    @param:JsonProperty("native_ad_url_internal_BPCE") @get:JsonProperty("native_ad_url_internal_BPCE") val isInternal: Boolean?,
    @param:JsonProperty("native_ad_webview_title_internal_BPCE") @get:JsonProperty("native_ad_webview_title_internal_BPCE") val webViewTitle: String?,
    @param:JsonProperty("native_ad_url_deeplink") @get:JsonProperty("native_ad_url_deeplink") val deeplink: String?,
    @param:JsonProperty("native_ad_legal") @get:JsonProperty("native_ad_legal") val legal: String?,
    @param:JsonProperty("native_ad_position_app") @get:JsonProperty("native_ad_position_app") val position: List<String>?,
    @param:JsonProperty("displayCapping") @get:JsonProperty("displayCapping") val displayCapping: Int?,
    @param:JsonProperty("clickCapping") @get:JsonProperty("clickCapping") val clickCapping: Int?,
    @param:JsonProperty("native_ad_distribution") @get:JsonProperty("native_ad_distribution") val ciblage: String?,
    @param:JsonProperty("segmentMobile") @get:JsonProperty("segmentMobile") val mobileSegment: String?,
    @param:JsonProperty("capping_frequency_type") @get:JsonProperty("capping_frequency_type") val cappingFrequencyType: String?,
    @param:JsonProperty("capping_frequency_duration") @get:JsonProperty("capping_frequency_duration") val cappingFrequencyDuration: Long?,
    @param:JsonProperty("capping_frequency_start") @get:JsonProperty("capping_frequency_start") val cappingFrequencyStart: String?,
    @param:JsonProperty("native_ad_legal_footer") @get:JsonProperty("native_ad_legal_footer") val legalFooter: String?
)
