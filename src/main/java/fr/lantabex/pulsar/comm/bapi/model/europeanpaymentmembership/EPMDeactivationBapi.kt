package fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Résultat de l'opération de résiliation
 *
 * @property characteristics le résultat de l'opération de résiliation
 */
class EPMDeactivationBapi @JsonCreator constructor(
	@JsonProperty("characteristics") val characteristics: EPMDeactivationCharacteristicBapi? = null
)
