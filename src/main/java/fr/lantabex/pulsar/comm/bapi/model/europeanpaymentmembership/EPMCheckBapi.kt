package fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Réponse à la consultation de l'adhésion EPM
 *
 * @property europeanPaymentMembership le [EPMEuropeanPaymentMembershipBapi]
 */
data class EPMCheckBapi @JsonCreator constructor(
	@JsonProperty("europeanPaymentMembership") val europeanPaymentMembership: EPMEuropeanPaymentMembershipBapi? = null
) : HalResource()
