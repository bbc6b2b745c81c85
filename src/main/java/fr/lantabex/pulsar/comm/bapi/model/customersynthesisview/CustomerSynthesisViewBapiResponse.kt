/*
 * Wraps the deserialized customerSynthesisView body as a HalResource subclass, so the response
 * also carries whatever HalResource declares.
 */
package fr.lantabex.pulsar.comm.bapi.model.customersynthesisview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalResource

data class CustomerSynthesisViewBapiResponse @JsonCreator constructor(
    @JsonProperty("customerSynthesisView")
    val customerSynthesisView: CustomerSynthesisView?
): HalResource()
