package fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

/**
 * Réponse aux moyens de contacts éligibles pour une opération d'adhésion
 *
 * @property characteristics les [EPMContactMeansBapi] associés
 */
class EPMContactMeanCharacteristicBapi @JsonCreator constructor(
	@JsonProperty("characteristics") val characteristics: EPMContactMeansBapi? = null
) : HalInteractionResource()
