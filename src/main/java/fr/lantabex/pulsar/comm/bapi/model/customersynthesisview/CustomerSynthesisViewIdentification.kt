/*
 * Jackson fills this holder from the identification object; its single optional
 * customerSynthesisViewId key becomes an IdBapi or stays null when absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.customersynthesisview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi

data class CustomerSynthesisViewIdentification @JsonCreator constructor(
    @JsonProperty("customerSynthesisViewId")
    val customerSynthesisViewId: IdBapi? = null
)
