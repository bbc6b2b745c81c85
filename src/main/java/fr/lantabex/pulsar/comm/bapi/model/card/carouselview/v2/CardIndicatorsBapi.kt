/*
 * Collects the card's blocking and user-function indicators. As a data class, it compares by field
 * values.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.carouselview.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only eComBlocking is var, so it can be replaced after construction. The annotations pin its JSON
 * key, which a getter named getEComBlocking would otherwise map to ecomBlocking.
 */
data class CardIndicatorsBapi @JsonCreator constructor(
    @param:JsonProperty("eComBlocking") @get:JsonProperty("eComBlocking") var eComBlocking: ECommerceBlockingBapi? = null,
    @param:JsonProperty("geoBlockings") @get:JsonProperty("geoBlockings") val geoBlockings: GeoBlockingDatasBapi? = null,
    @param:JsonProperty("userFunctions") @get:JsonProperty("userFunctions") val userFunctions: UserFunctionListBapi? = null,
    @param:JsonProperty("cashWithdrawBlocking") @get:JsonProperty("cashWithdrawBlocking") val cashWithdrawBlocking: CashWithdrawBlockingBapi? = null
)
