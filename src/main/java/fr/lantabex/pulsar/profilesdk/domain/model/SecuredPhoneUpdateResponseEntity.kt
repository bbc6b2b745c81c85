/*
 * Holds the result of a secured phone update: a typed response, a label, and whether the call
 * status was accepted.
 */
package fr.lantabex.pulsar.profilesdk.domain.model

import fr.lantabex.pulsar.comm.ResponseStatus
import fr.lantabex.pulsar.comm.bapi.model.InteractionResponseBapi

data class SecuredPhoneUpdateResponseEntity(
	val response: SecuredPhoneUpdateEntityResponse,
	val label: String,
	val accepted: Boolean
) {
	/**
	 * Builds the entity from a raw interaction response that may be null, in which case an empty
	 * code and label are used; accepted is true only for ResponseStatus.ACCEPTED.
	 */
	constructor(
		securedPhoneResponseBapi: InteractionResponseBapi?,
		responseStatus: ResponseStatus
	) : this(
		SecuredPhoneUpdateEntityResponse.fromCode(securedPhoneResponseBapi?.code ?: ""),
		securedPhoneResponseBapi?.label ?: "",
		responseStatus == ResponseStatus.ACCEPTED
	)
}
