/*
 * Pairs the target membership's id with the account informations to add, both optional JSON
 * fields.
 */
package fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * Both properties are nullable, so readers must null-check each before use.
 */
class EPMAddAccountCharacteristicBapi @JsonCreator constructor(
    @param:JsonProperty("europeanPaymentMembershipId")
    @get:JsonProperty("europeanPaymentMembershipId")
    val europeanPaymentMembershipId : IdBapi? = null,
    @param:JsonProperty("informations")
    @get:JsonProperty("informations")
    val informations : EPMAddAccountInformationsBapi? = null
)
