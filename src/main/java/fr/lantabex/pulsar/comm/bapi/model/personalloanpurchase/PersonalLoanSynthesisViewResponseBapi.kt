/*
 * Wraps a synthesis view under JSON key "personalLoanSynthesisView", which differs from the
 * property name; an absent key leaves it null.
 */
package fr.lantabex.pulsar.comm.bapi.model.personalloanpurchase

import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

data class PersonalLoanSynthesisViewResponseBapi(@param:JsonProperty("personalLoanSynthesisView") @get:JsonProperty("personalLoanSynthesisView") val personalLoanSynthesisViewBapi: PersonalLoanSynthesisViewBapi? = null) : HalSingleResource()
