/*
 * Models the body of a transfer eligibility request: a creditor, a debtor, a frequency type, an
 * amount and a list of transfer types. Every field is optional and keeps the same JSON name when
 * read and written.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer.eligibility

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Every parameter defaults to null, so JSON that leaves out any property still binds. The class
 * extends HalSingleResource.
 */
data class CreateTransferEligibilityBapi @JsonCreator constructor(
    @JsonProperty("creditor") @get:JsonProperty("creditor") val creditor: CreditorEligibilityBapi? = null,
    @JsonProperty("debtor") @get:JsonProperty("debtor") val debtor: DebtorEligibilityBapi? = null,
    @JsonProperty("frequencyType") @get:JsonProperty("frequencyType") val frequencyType: ShortTypologyBapi? = null,
    @JsonProperty("amount") @get:JsonProperty("amount") val amount: AmountBapi? = null,
    @JsonProperty("transferTypes") @get:JsonProperty("transferTypes") val transferTypes: List<ShortTypologyBapi>? = null
) : HalSingleResource()
