/*
 * Maps an e-card contract network response into a flat domain record of card, enrollment and
 * contract ids and the contract's indicator flags, with a check on whether the contract id is
 * usable.
 */
package fr.lantabex.pulsar.cards.domain.model.ecard

import fr.lantabex.pulsar.comm.bapi.model.ecard.ECardContractBapi
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

data class ECardContract(val cardId: String,
                         val enrollmentId: String,
                         val initiateECardIndicator: Boolean,
                         val getECardIndicator: Boolean,
                         val terminationIndicator: Boolean,
                         val entityCode: String,
                         val id: String,
                         val contractSignedIndicator: Boolean) {

  /**
   * Card and enrollment ids and all four indicators come from identity, while the entity code and
   * id come from identification. Missing strings become empty and the indicators go through
   * orFalse.
   */
  constructor(eCardContractBapi: ECardContractBapi): this(
          eCardContractBapi.identity?.characteristics?.cardId ?: "",
          eCardContractBapi.identity?.characteristics?.enrollmentId ?: "",
          eCardContractBapi.identity?.indicators?.initiateECardIndicator.orFalse(),
          eCardContractBapi.identity?.indicators?.getECardIndicator.orFalse(),
          eCardContractBapi.identity?.indicators?.terminationIndicator.orFalse(),
          eCardContractBapi.identification?.eCardContractId?.entityCode ?: "",
          eCardContractBapi.identification?.eCardContractId?.id ?: "",
          eCardContractBapi.identity?.indicators?.contractSignedIndicator.orFalse())

  /**
   * False when id is empty, as it is when identification or its contract id is missing from the
   * response, or when id is "0"; an id of "42" gives true.
   */
  val isContractIdValid: Boolean
    get() = id.isNotEmpty() && id != "0"

  companion object {}
}
