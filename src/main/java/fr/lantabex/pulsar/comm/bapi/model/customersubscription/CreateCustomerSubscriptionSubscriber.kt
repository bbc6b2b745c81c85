package fr.lantabex.pulsar.comm.bapi.model.customersubscription

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdentifierBapi

/**
 * @param personId Identifiant de la personne
 */
data class CreateCustomerSubscriptionSubscriber @JsonCreator constructor(
    @JsonProperty("personId")
    val personId: IdentifierBapi? = null
)
