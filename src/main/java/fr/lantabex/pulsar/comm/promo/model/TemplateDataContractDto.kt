package fr.lantabex.pulsar.comm.promo.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Contrats de la promotion
 */
data class TemplateDataContractDto @JsonCreator constructor(

    // gestion d'affichage sur portail
    @JsonProperty("priority") @get:JsonProperty("priority") val priority: Int?,
    @JsonProperty("position") @get:JsonProperty("position") val positions: List<String>?,

    // controles d'affichage
    @JsonProperty("data_control_amount") @get:JsonProperty("data_control_amount") val dataControlAmount: String?,
    @JsonProperty("data_control_operator") @get:JsonProperty("data_control_operator") val dataControlOperator: String?,

    // ends gestion affichage portail

    @JsonProperty("description") @get:JsonProperty("description") val description: String?,
    @JsonProperty("legal_notice") @get:JsonProperty("legal_notice") val legalNotice: String?,
    @JsonProperty("legal_notice_footer") @get:JsonProperty("legal_notice_footer") val legalNoticeFooter: String?,
    @JsonProperty("legal_notice_footer_cta_href") @get:JsonProperty("legal_notice_footer_cta_href") val legalNoticeFooterCtaHref: String?,
    @JsonProperty("legal_notice_footer_cta_name") @get:JsonProperty("legal_notice_footer_cta_name") val legalNoticeFooterCtaName: String?,
    @JsonProperty("tile_title") @get:JsonProperty("tile_title") val tileTitle: String?,
    @JsonProperty("title_tag") @get:JsonProperty("title_tag") val tileTag: String?,

    // lien de la promo
    @JsonProperty("contrat_id") @get:JsonProperty("contrat_id") val contractId: String?,
    @JsonProperty("contrat_crm") @get:JsonProperty("contrat_crm") val contractCRM: String?,
    @JsonProperty("url_web") @get:JsonProperty("url_web") val url: String?,
    @JsonProperty("url_internal_BPCE") @get:JsonProperty("url_internal_BPCE") val isInternal: Boolean?,
    @JsonProperty("url_deeplink") @get:JsonProperty("url_deeplink") val deeplink: String?,
    @JsonProperty("webview_title") @get:JsonProperty("webview_title") val webViewTitle: String?,


    // Statistiques

    @JsonProperty("capping_display") @get:JsonProperty("capping_display") val displayCapping: Int?,
    @JsonProperty("capping_click") @get:JsonProperty("capping_click") val clickCapping: Int?,

    @JsonProperty("statistic_product_code") @get:JsonProperty("statistic_product_code") val productCode: String?, // code produit que partage la promo
    @JsonProperty("statistic_category") @get:JsonProperty("statistic_category") val category: List<String>?, // categorie produit que partage la promo
    @JsonProperty("statistic_campaign") @get:JsonProperty("statistic_campaign") val ciblage: String?,

    @JsonProperty("capping_reset_type") @get:JsonProperty("capping_reset_type") val cappingResetType: String?, // type de reset
    @JsonProperty("capping_reset_start") @get:JsonProperty("capping_reset_start") val cappingResetStart: String?, // debut de période de reset
    @JsonProperty("capping_reset_duration") @get:JsonProperty("capping_reset_duration") val cappingResetDuration: Long? // durée de la période de reset
)
