package fr.lantabex.pulsar.comm.promo.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * TemplateDataNews is the data structure describing a customer news.
 */
data class TemplateDataNewsDto @JsonCreator constructor(
    @JsonProperty("priority")
    @get:JsonProperty("priority")
    val priority: Int?,
    @JsonProperty("position_app")
    @get:JsonProperty("position_app")
    val position: String?,
    @JsonProperty("page_de_news_APP_title_popin")
    @get:JsonProperty("page_de_news_APP_title_popin")
    val titlePopin: String?,
    @JsonProperty("page_de_news_APP_title")
    @get:JsonProperty("page_de_news_APP_title")
    val title: String?,
    @JsonProperty("page_de_news_APP_text")
    @get:JsonProperty("page_de_news_APP_text")
    val text: String?,
    @JsonProperty("page_de_news_APP_bouton_1")
    @get:JsonProperty("page_de_news_APP_bouton_1")
    val primaryButton: String?,
    @JsonProperty("page_de_news_APP_url")
    @get:JsonProperty("page_de_news_APP_url")
    val url: String?,
    @JsonProperty("page_de_news_APP_url_internal")
    @get:JsonProperty("page_de_news_APP_url_internal")
    val isInternal: Boolean?,
    @JsonProperty("page_de_news_APP_webview_title_internal_BPCE")
    @get:JsonProperty("page_de_news_APP_webview_title_internal_BPCE")
    val webViewTitle: String?,
    @JsonProperty("page_de_news_APP_bouton_2")
    @get:JsonProperty("page_de_news_APP_bouton_2")
    val secondaryButton: String?,
    @JsonProperty("displayCapping")
    @get:JsonProperty("displayCapping")
    val capping: Int?,
    @JsonProperty("page_de_news_APP_image")
    @get:JsonProperty("page_de_news_APP_image")
    val image: String?,
    @JsonProperty("page_de_news_APP_deeplink")
    @get:JsonProperty("page_de_news_APP_deeplink")
    val deepLinkId: String?,
    @JsonProperty("capping_frequency_type")
    @get:JsonProperty("capping_frequency_type")
    val cappingFrequencyType: String?,
    @JsonProperty("capping_frequency_start")
    @get:JsonProperty("capping_frequency_start")
    val cappingFrequencyStart: String?,
    @JsonProperty("capping_frequency_duration")
    @get:JsonProperty("capping_frequency_duration")
    val cappingFrequencyDuration: Long?,
    @JsonProperty("campaign_type")
    @get:JsonProperty("campaign_type")
    val ciblage: String?,
    @JsonProperty("category")
    @get:JsonProperty("category")
    val category: List<String>?,
    @JsonProperty("product_code")
    @get:JsonProperty("product_code")
    val productCode: String?)
