package fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

/**
 * Réponse BAPI d'adhésion EPM
 *
 * @property validate le résultat de l'adhésion
 */
data class EPMAdhesionResponseBapi @JsonCreator constructor(
	@JsonProperty("validate") val validate: EPMAdhesionBapi? = null
) : HalInteractionResource()
