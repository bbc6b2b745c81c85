package fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * l'identifiant de l'adhésion résiliée
 *
 * @property europeanPaymentMembershipId l'identifiant de l'adhésion résiliée
 */
class EPMDeactivationCharacteristicBapi @JsonCreator constructor(
	@JsonProperty("europeanPaymentMembershipId") val europeanPaymentMembershipId: String? = null
)
