/*
 * Holds one template's client data as it is read from and written to JSON by Jackson, with every
 * field nullable. The annotated constructor builds the object during deserialization, and the
 * annotated getters emit it again. Each property carries the same JSON name on its getter and on
 * its constructor parameter, so a value written out is read back under the same key. A key missing
 * from the input comes through as null.
 */
package fr.lantabex.pulsar.comm.promo.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Several Kotlin names differ from their JSON keys: "position" fills positions,
 * "statistic_campaign" fills ciblage, and "url_internal_BPCE" fills the Boolean isInternal.
 * Renaming a Kotlin property therefore leaves the JSON unchanged, while editing an annotation
 * string changes the wire key on both the read and write sides. Because this is a data class,
 * equality and hashCode compare every field, including the position and statistic_category lists.
 * The JSON number under capping_reset_duration is read into a Long, while priority and the two
 * capping counts are Int.
 */
data class TemplateDataClientDto @JsonCreator constructor(
    @get:JsonProperty(value = "priority")
    @param:JsonProperty("priority")
    val priority: Int?,

    @get:JsonProperty(value = "position")
    @param:JsonProperty("position")
    val positions: List<String>?,

    @get:JsonProperty(value = "statistic_category")
    @param:JsonProperty("statistic_category")
    val category: List<String>?,

    @get:JsonProperty(value = "statistic_campaign")
    @param:JsonProperty("statistic_campaign")
    val ciblage: String?,

    @get:JsonProperty(value = "statistic_product_code")
    @param:JsonProperty("statistic_product_code")
    val productCode: String?,

    @get:JsonProperty(value = "tile_title")
    @param:JsonProperty("tile_title")
    val titleTile: String?,

    @get:JsonProperty(value = "tile_picto")
    @param:JsonProperty("tile_picto")
    val pictoTile: String?,

    @get:JsonProperty(value = "popin_title")
    @param:JsonProperty("popin_title")
    val titlePopIn: String?,

    @get:JsonProperty(value = "campaign_title")
    @param:JsonProperty("campaign_title")
    val titleCampaign: String?,

    @get:JsonProperty(value = "description")
    @param:JsonProperty("description")
    val descriptionCampaign: String?,

    @get:JsonProperty(value = "illustration")
    @param:JsonProperty("illustration")
    val illustration: String?,

    @get:JsonProperty(value = "legal_notice")
    @param:JsonProperty("legal_notice")
    val legalNotice: String?,

    @get:JsonProperty(value = "cta_name")
    @param:JsonProperty("cta_name")
    val ctaName: String?,

    @get:JsonProperty(value = "url_internal_BPCE")
    @param:JsonProperty("url_internal_BPCE")
    val isInternal: Boolean?,

    @get:JsonProperty(value = "url_web")
    @param:JsonProperty("url_web")
    val url: String?,

    @get:JsonProperty(value = "webview_title")
    @param:JsonProperty("webview_title")
    val webViewTitle: String?,

    @get:JsonProperty(value = "url_deeplink")
    @param:JsonProperty("url_deeplink")
    val deeplink: String?,

    @get:JsonProperty(value = "capping_display")
    @param:JsonProperty("capping_display")
    val displayCapping: Int?,

    @get:JsonProperty(value = "capping_click")
    @param:JsonProperty("capping_click")
    val clickCapping: Int?,

    @get:JsonProperty(value = "capping_reset_type")
    @param:JsonProperty("capping_reset_type")
    val cappingResetType: String?,

    @get:JsonProperty(value = "capping_reset_start")
    @param:JsonProperty("capping_reset_start")
    val cappingResetStart: String?,

    @get:JsonProperty(value = "capping_reset_duration")
    @param:JsonProperty("capping_reset_duration")
    val cappingResetDuration: Long?,

    @get:JsonProperty(value = "legal_notice_footer")
    @param:JsonProperty("legal_notice_footer")
    val legalNoticeFooter: String?,

    @get:JsonProperty(value = "legal_notice_footer_cta_name")
    @param:JsonProperty("legal_notice_footer_cta_name")
    val legalNoticeFooterAction: String?,

    @get:JsonProperty(value = "legal_notice_footer_cta_href")
    @param:JsonProperty("legal_notice_footer_cta_href")
    val legalNoticeFooterUrl: String?
)
