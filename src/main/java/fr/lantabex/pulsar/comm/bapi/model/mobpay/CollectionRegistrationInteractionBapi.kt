package fr.lantabex.pulsar.comm.bapi.model.mobpay

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

/**
 * Collection of interaction registration object.
 */
data class CollectionRegistrationInteractionBapi @JsonCreator constructor (

        /**
         * Registration informations.
         */
        @JsonProperty("characteristics")
        val characteristics: List<RegistrationInteractionBapi>?

) : HalInteractionResource ()
