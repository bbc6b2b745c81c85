/*
 * Holds the content of one offer card: texts, web and mobile product links, picto, image source,
 * tag and mobile display flags. Each parameter carries both a constructor and a getter
 * JsonProperty, so it is read from JSON and written back under the same name.
 */
package fr.lantabex.pulsar.comm.ria.model.subscriptionmanagement.ria

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every parameter defaults to null except displayOnMobile, which Kotlin callers must always pass,
 * even as null.
 */
class OfferCommonRia @JsonCreator constructor(

    @JsonProperty("title")
    @get:JsonProperty("title")
    val title: String? = null,

    @JsonProperty("text")
    @get:JsonProperty("text")
    val text: String? = null,

    @JsonProperty("linkToProductMobile")
    @get:JsonProperty("linkToProductMobile")
    val linkToProductMobile: String? = null,

    @JsonProperty("linkToProduct")
    @get:JsonProperty("linkToProduct")
    val linkToProduct: String? = null,

    @JsonProperty("headerMobile")
    @get:JsonProperty("headerMobile")
    val headerMobile: Boolean? = null,

    @JsonProperty("picto")
    @get:JsonProperty("picto")
    val picto: String? = null,

    @JsonProperty("displayOnMobile")
    @get:JsonProperty("displayOnMobile")
    val displayOnMobile: Boolean?,

    @JsonProperty("imageSrc")
    @get:JsonProperty("imageSrc")
    val imageSrc: String? = null,

    @JsonProperty("tag")
    @get:JsonProperty("tag")
    val tag: String? = null
)
