package fr.lantabex.pulsar.comm.bapi.model.customersubscription

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdentifierBapi

/**
 * @param mail                 Mail de l'utilisateur
 * @param physicalPersonId     Identifiant de la personne physique
 * @param subscriptionUserId   Identifiant de l'utilisateur
 */
data class CreateCustomerSubscriptionUser @JsonCreator constructor(
    @JsonProperty("mail")
    val mail: String? = null,
    @JsonProperty("physicalPersonId")
    val physicalPersonId: IdentifierBapi? = null,
    @JsonProperty("subscriptionUserId")
    val subscriptionUserId: IdentifierBapi? = null
)
