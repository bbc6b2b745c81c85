/*
 * Holds one upcoming entry that Jackson reads from JSON through the annotated constructor, with
 * each JSON key mapped to the property of the same name.
 */
package fr.lantabex.pulsar.comm.meniga.model.upcoming

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

/**
 * Every property is nullable and defaults to null, so a missing key leaves that value null, and
 * date stays a raw String that is never parsed.
 */
data class UpcomingMeniga @JsonCreator constructor
(
	@JsonProperty("id") val id: Int? = null,
	@JsonProperty("text") val text: String? = null,
	@JsonProperty("amount") val amount: Double? = null,
	@JsonProperty("currencyCode") val currencyCode: String? = null,
	@JsonProperty("date") val date: String? = null,
	@JsonProperty("paymentStatus") val paymentStatus: String? = null,
	@JsonProperty("categoryId") val categoryId: Int? = null
) : MenigaResource
