/*
 * Wraps GeoBlockingBapi entries under the geoBlockingDatas key. The list is a var and stays null
 * when the key is absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.carouselview.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class GeoBlockingDatasBapi @JsonCreator constructor(
        @JsonProperty("geoBlockingDatas") @get:JsonProperty("geoBlockingDatas") var geoBlockingDatas: List<GeoBlockingBapi>? = null
    )
