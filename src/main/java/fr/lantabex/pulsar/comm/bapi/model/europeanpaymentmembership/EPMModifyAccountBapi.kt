/*
 * Holds a modify-account request: an account identification plus the enrollment type, payer and
 * payee details, all optional.
 */
package fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

/**
 * Modify Account Request Holder
 */
class EPMModifyAccountBapi
/**
 * This is a plain class rather than a data class, so no equals, copy or toString is generated. It
 * extends HalInteractionResource through that type's no-argument constructor.
 */
@JsonCreator constructor(
		@JsonProperty("identification")
		val identification: EPMAccountInformationsBapi? = null,
		@JsonProperty("enrollementType")
		val enrollementType: ShortTypologyBapi? = null,
		@JsonProperty("payerInformations")
		val payerInformations: EPMPayerInformationsBapi? = null,
		@JsonProperty("payeeInformations")
		val payeeInformations: EPMPayeeInformationsBapi? = null
) : HalInteractionResource()
