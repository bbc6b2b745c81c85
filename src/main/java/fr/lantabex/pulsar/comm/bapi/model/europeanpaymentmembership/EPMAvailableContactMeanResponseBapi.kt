package fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.account.LinksBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Réponse BAPI de consultation des moyens de contacts éligibles pour une adhésion
 *
 * @property availableContactMean liste des moyens de contacts éligibles
 * @property availableContactMeanLinks liens associés aux opérations possibles
 */
class EPMAvailableContactMeanResponseBapi @JsonCreator constructor(
	@JsonProperty("availableContactMean") val availableContactMean: EPMContactMeanCharacteristicBapi? = null,
	@JsonProperty("availableContactMeanLinks") val availableContactMeanLinks: LinksBapi? = null
) : HalResource()
