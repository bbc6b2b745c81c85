package fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdentifierBapi

/**
 * Réponse BAPI de check d'une adhésion suite à une identification forte
 *
 * @property europeanPaymentMembershipId l'identifiant de l'adhésion
 */
data class EPMCheckIdentificationBapi @JsonCreator constructor(
	@JsonProperty("europeanPaymentMembershipId") val europeanPaymentMembershipId: IdentifierBapi? = null
)
