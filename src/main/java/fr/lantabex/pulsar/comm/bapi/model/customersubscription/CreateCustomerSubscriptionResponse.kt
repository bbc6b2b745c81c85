package fr.lantabex.pulsar.comm.bapi.model.customersubscription

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Objet de réponse de création d'un abonnement client dans BAPI
 *
 * @param customerSubscriptionId   Identifiant de l'abonnement
 * @param customerSubscriptionUser Information de création de la personne
 * @param offerType                Type d'offre
 * @param subscribeType            Type d'abonnement
 * @param subscriber               Id de l'abonné
 */
data class CreateCustomerSubscriptionResponse @JsonCreator constructor(
    @JsonProperty("customerSubscriptionId")
    val customerSubscriptionId: IdBapi? = null,
    @JsonProperty("customerSubscriptionUser")
    val customerSubscriptionUser: CreateCustomerSubscriptionUser? = null,
    @JsonProperty("offerType")
    val offerType: ShortTypologyBapi? = null,
    @JsonProperty("subscribeType")
    val subscribeType: ShortTypologyBapi? = null,
    @JsonProperty("subscriber")
    val subscriber: CreateCustomerSubscriptionSubscriber? = null
)
