/*
 * Top of the add-account payload: one optional characteristics object, which holds the membership
 * id and account informations.
 */
package fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

class EPMAddAccountBapi @JsonCreator constructor(
    @param:JsonProperty("characteristics")
    @get:JsonProperty("characteristics")
    val characteristics: EPMAddAccountCharacteristicBapi? = null
)
