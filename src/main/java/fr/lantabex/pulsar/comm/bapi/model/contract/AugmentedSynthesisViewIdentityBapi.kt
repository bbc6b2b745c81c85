/*
 * Holds one contract's identity, amounts and indicators as an immutable value mapped to JSON.
 * Jackson builds it through the annotated constructor and writes it back out through the annotated
 * getters, so reading and writing use the same keys. Every property is nullable, so null is a
 * legal value for each field. Amounts, typologies, ids and cards are kept in their own model
 * types. The two createUpdatedAccount overloads build changed instances with copy instead of
 * mutating, so anyone holding the original still sees the old values.
 */
package fr.lantabex.pulsar.comm.bapi.model.contract

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Each property states its JSON key twice: once on the constructor parameter for reading and once
 * on the getter for writing. A few keys differ from the Kotlin name: the key pfmBankCode is held
 * in uuid, productFamilyPFM in productFamily and subProductFamilyPFM in subProductFamily. Renaming
 * a property therefore leaves the wire format unchanged, but editing a key changes it. Three
 * indicators have defaults of true, true and false, which apply when Kotlin code calls the
 * constructor without them.
 */
data class AugmentedSynthesisViewIdentityBapi @JsonCreator constructor(
        @JsonProperty("customerReference") @get:JsonProperty("customerReference") val customerReference: String?,
        @JsonProperty("status") @get:JsonProperty("status") val status: ShortTypologyBapi?,
        @JsonProperty("statusDate") @get:JsonProperty("statusDate") val statusDate: String?,
        @JsonProperty("balance") @get:JsonProperty("balance") val balance: AmountBapi?,
        @JsonProperty("upcomingTransactionsTotalAmount") @get:JsonProperty("upcomingTransactionsTotalAmount") val upcomingTransactionsTotalAmount: AmountBapi?,
        @JsonProperty("contractLabel") @get:JsonProperty("contractLabel") val contractLabel: String?,
        @JsonProperty("contractLabelOrigine") @get:JsonProperty("contractLabelOrigine") val contractLabelOrigine: String?,
        @JsonProperty("bankingClientId") @get:JsonProperty("bankingClientId") val bankingClientId: IdBapi?,
        @JsonProperty("bankingClientLabel") @get:JsonProperty("bankingClientLabel") val bankingClientLabel: String?,
        @JsonProperty("holderIndicator") @get:JsonProperty("holderIndicator") val holderIndicator: Boolean?,
        @JsonProperty("productLabel") @get:JsonProperty("productLabel") val productLabel: String?,
        @JsonProperty("bankingInstitutionLabel") @get:JsonProperty("bankingInstitutionLabel") val bankingInstitutionLabel: String?,
        @JsonProperty("aggregationDate") @get:JsonProperty("aggregationDate") val aggregationDate: String?,
        @JsonProperty("pfmExcludedIndicator") @get:JsonProperty("pfmExcludedIndicator") val pfmExcludedIndicator: Boolean?,
        @JsonProperty("internalIndicator") @get:JsonProperty("internalIndicator") val internalIndicator: Boolean?,
        @JsonProperty("relationContext") @get:JsonProperty("relationContext") val relationContext: ShortTypologyBapi?,
        @JsonProperty("entityCode") @get:JsonProperty("entityCode") val entityCode: String?,
        @JsonProperty("outstandingCardsTotalAmount") @get:JsonProperty("outstandingCardsTotalAmount") val outstandingCardsTotalAmount: AmountBapi?,
        @JsonProperty("augmentedCards") @get:JsonProperty("augmentedCards") val augmentedCards: List<AugmentedCardBapi>?,
        @JsonProperty("bic") @get:JsonProperty("bic") val bic: String?,
        @JsonProperty("pfmBankCode") @get:JsonProperty("pfmBankCode") val uuid: String?,
        @JsonProperty("productFamilyPFM") @get:JsonProperty("productFamilyPFM") val productFamily: ShortTypologyBapi?,
        @JsonProperty("subProductFamilyPFM") @get:JsonProperty("subProductFamilyPFM") val subProductFamily: ShortTypologyBapi?,
        @JsonProperty("authorizedOverdraft") @get:JsonProperty("authorizedOverdraft") val authorizedOverdraft: AmountBapi?,
        @JsonProperty("subscriptionDate") @get:JsonProperty("subscriptionDate") val subscriptionDate: String?,
        @JsonProperty("userPfmRef") @get:JsonProperty("userPfmRef") val userPfmRef: String?,
        @JsonProperty("producerContractId") @get:JsonProperty("producerContractId") val producerContractId: String?,
        @JsonProperty("pfmSynchronizationIndicator") @get:JsonProperty("pfmSynchronizationIndicator") val pfmSynchronizationIndicator: Boolean? = true,
        @JsonProperty("pfmCharacteristicsIndicator") @get:JsonProperty("pfmCharacteristicsIndicator") val pfmCharacteristicsIndicator: Boolean? = true,
        @JsonProperty("routingIndicator") @get:JsonProperty("routingIndicator") val routingIndicator: Boolean? = false,
        @JsonProperty("effectiveDate") @get:JsonProperty("effectiveDate") val effectiveDate: String?,
        @JsonProperty("siren") @get:JsonProperty("siren") val siren: String?,
        @JsonProperty("siret") @get:JsonProperty("siret") val siret: String?,
        @JsonProperty("tradingName") @get:JsonProperty("tradingName") val tradingName: String?
        ) {

        // Returns a copy with only the contract label and the banking client label replaced. Every
        // other property, including the cards list reference, is carried over unchanged, and the
        // receiver is left as it was.
        fun createUpdatedAccount(newLabel: String, newOwner: String): AugmentedSynthesisViewIdentityBapi {
                return copy(contractLabel = newLabel, bankingClientLabel = newOwner)
        }

        // Replaces only the card list. The given list is stored by reference, so later changes to
        // a mutable list passed in show through the new instance.
        fun createUpdatedAccount(cards: List<AugmentedCardBapi>): AugmentedSynthesisViewIdentityBapi {
                return copy(augmentedCards = cards)
        }
}
