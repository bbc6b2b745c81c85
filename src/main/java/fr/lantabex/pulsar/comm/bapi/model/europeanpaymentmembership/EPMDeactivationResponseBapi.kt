package fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.account.LinksBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

/**
 * Réponse à la résiliation d'une adhésion
 *
 * @property deactivate les [EPMDeactivationBapi] associés
 * @property deactivateLinks les [LinksBapi] associés
 */
class EPMDeactivationResponseBapi @JsonCreator constructor(
	@JsonProperty("deactivate") val deactivate: EPMDeactivationBapi? = null,
	@JsonProperty("deactivateLinks") val deactivateLinks: LinksBapi? = null
) : HalInteractionResource()
