/*
 * Maps a JSON body's items array to a list of IncomeDebitingsSearchByAccountItemBapi on a
 * HalResource subclass; the list itself may be null.
 */
package fr.lantabex.pulsar.comm.bapi.model.debiting

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

class IncomeDebitingsSearchByAccountBapi @JsonCreator constructor(
    @JsonProperty("items")
    val items: List<IncomeDebitingsSearchByAccountItemBapi>?
) : HalResource()
