/*
 * Jackson builds this MenigaResource from a JSON object whose "data" array lists account info; a
 * missing or null "data" leaves the list null.
 */
package fr.lantabex.pulsar.comm.meniga.model.aggregation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

/**
 * List of AggregationAccountInfoMeniga.
 *
 * Object representing a list of AggregationAccountInfoMeniga final resource to consume.
 *
 */
data class AggregationAccountInfoRootMeniga @JsonCreator constructor(
        @JsonProperty("data") val data: List<AggregationAccountInfoMeniga>?
) : MenigaResource {
    /**
     * Const values are inlined at use sites and seen from Java as static fields of the outer
     * class.
     */
    companion object {
        // Constants
        const val CATEGORY_CARD = "CARD"
        const val CATEGORY_ACCOUNT = "ACCOUNT"
        const val CURRENCY = "accountcurrency"
        const val SUB_CATEGORY = "accountSubcategory"
        const val REFERENCE = "cardReference"
    }
}
