package fr.lantabex.pulsar.comm.bapi.model.customersubscription

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * @param createCustomerSubscription Données de l'abonnement créé
 */
class CreateCustomerSubscriptionResponseBapi @JsonCreator constructor(
    @JsonProperty("createCustomerSubscription")
    val createCustomerSubscription: CreateCustomerSubscription? = null
) : HalSingleResource()
