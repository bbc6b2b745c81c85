package fr.lantabex.pulsar.comm.promo.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Promo DTO.
 */
data class PromoDto @JsonCreator constructor(
        @JsonProperty("native_ad_app") @get:JsonProperty("native_ad_app") val nativeAd: List<PromoNativeAdDto>?,
        @JsonProperty("page_de_news_app") @get:JsonProperty("page_de_news_app") val news: List<PromoNewsDto>?,
        @JsonProperty("nouveaute_app") @get:JsonProperty("nouveaute_app") val newsAndTips: List<PromoNewsAndTipsDto>?,
        @JsonProperty("client_app") @get:JsonProperty("client_app") val clients: List<PromoClientDto>?,
        @JsonProperty("contrat_app") @get:JsonProperty("contrat_app") val contracts: List<PromoContractDto>?
) : HalResource()
