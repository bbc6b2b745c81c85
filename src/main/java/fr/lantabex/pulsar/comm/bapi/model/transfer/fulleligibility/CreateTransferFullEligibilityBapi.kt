/*
 * Holds a transfer's details as a Jackson-bound object: creditor and debtor, frequency and
 * transfer typologies, amount, and the unique-transfer and standing-transfer blocks. Each field is
 * read and written under the same JSON key.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer.fulleligibility

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.DebtorCreditorBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.StandingTransferBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.UniqueTransferBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Jackson builds instances through this constructor, matching each JSON key to the parameter with
 * that name. Every parameter defaults to null, so an absent key leaves that field null rather than
 * failing.
 */
data class CreateTransferFullEligibilityBapi @JsonCreator constructor(
  @get:JsonProperty("creditor")
  @param:JsonProperty("creditor")
  val creditor: DebtorCreditorBapi? = null,
  @get:JsonProperty("debtor")
  @param:JsonProperty("debtor")
  val debtor: DebtorCreditorBapi? = null,
  @get:JsonProperty("frequencyType")
  @param:JsonProperty("frequencyType")
  val frequencyType: ShortTypologyBapi? = null,
  @get:JsonProperty("amount")
  @param:JsonProperty("amount")
  val amount: AmountBapi? = null,
  @get:JsonProperty("transferType")
  @param:JsonProperty("transferType")
  val transferType: ShortTypologyBapi? = null,
  @get:JsonProperty("uniqueTransfer")
  @param:JsonProperty("uniqueTransfer")
  val uniqueTransfer: UniqueTransferBapi? = null,
  @get:JsonProperty("standingTransfer")
  @param:JsonProperty("standingTransfer")
  val standingTransfer: StandingTransferBapi? = null,
) : HalSingleResource()
