/*
 * Builds the domain view of an e-card from one of two network models: a full e-card read response
 * or an e-card initiation response. Both secondary constructors flatten nested, nullable sections
 * into the flat primary constructor. They turn missing text fields into empty strings and tag the
 * result with the attached card id that the caller passes in.
 */
package fr.lantabex.pulsar.cards.domain.model.ecard

import fr.lantabex.pulsar.comm.bapi.model.ecard.ECardBapi
import fr.lantabex.pulsar.comm.bapi.model.ecard.ECardInitiateBapi
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero

/**
 * The limit amount, limit transactions number and available amount may be null, while the
 * available transactions number is a non-null Int. In both secondary constructors, attachedCardId
 * is copied from the caller's argument rather than read from the network model.
 */
data class ECard(val eCardId: String, val enrollmentId: String, val eCardLimitAmount: Double?, val eCardLimitTransactionsNumber: Int?,
                 val eCardLabel: String, val eCardStatus: String, val eCardMerchantName: String,
                 val eCardAvailableAmount: Double?, val eCardAvailableTransactionsNumber: Int,
                 val eCardCreationDate: String, val eCardLast4digits: String, val eCardExpirationDate: String,
                 val attachedCardId: String) {

  /**
   * Reads the ids from identification and everything else from identity. If either section is
   * absent, its text fields become empty strings and both amounts and the limit transactions
   * number stay null, whereas the available transactions number goes through orZero.
   */
  constructor(eCardBapi: ECardBapi, attachedCardId: String) :
    this(eCardBapi.identification?.eCardId ?: "",
        eCardBapi.identification?.enrollmentId ?: "",
        eCardBapi.identity?.eCardLimitAmount?.value,
        eCardBapi.identity?.eCardLimitTransactionsNumber,
        eCardBapi.identity?.eCardLabel ?: "",
        eCardBapi.identity?.eCardStatus ?: "",
        eCardBapi.identity?.eCardMerchantName ?: "",
        eCardBapi.identity?.eCardAvailableAmount?.value,
        eCardBapi.identity?.eCardAvailableTransactionsNumber.orZero(),
        eCardBapi.identity?.eCardCreationDate ?: "",
        eCardBapi.identity?.eCardLast4digits ?: "",
        eCardBapi.identity?.eCardExpirationDate ?: "",
        attachedCardId)

  // The initiation response has no status, merchant name, creation date or last digits:
  // the available amount and transactions number start at the limits.
  constructor(eCardInitiateBapi: ECardInitiateBapi, attachedCardId: String) :
    this(eCardInitiateBapi.characteristics?.eCardReferences?.eCardId ?: "",
        eCardInitiateBapi.characteristics?.enrollmentId ?: "",
        eCardInitiateBapi.characteristics?.eCardCharacteristics?.eCardLimitAmount?.value.orZero(),
        eCardInitiateBapi.characteristics?.eCardCharacteristics?.eCardLimitTransactionsNumber.orZero(),
        eCardInitiateBapi.characteristics?.eCardCharacteristics?.eCardLabel ?: "",
        "",
        "",
        eCardInitiateBapi.characteristics?.eCardCharacteristics?.eCardLimitAmount?.value.orZero(),
        eCardInitiateBapi.characteristics?.eCardCharacteristics?.eCardLimitTransactionsNumber.orZero(),
        "",
        "....",
        eCardInitiateBapi.characteristics?.eCardCharacteristics?.eCardExpirationDate ?: "",
        attachedCardId)
}
