/*
 * Models one bank account: the raw fields from the source data plus flags derived from them. The
 * derived properties are computed once, in the class body, when the object is built. They are
 * therefore not part of the data class's equals, hashCode or copy parameters, though copy
 * recomputes them from the new values. Most product flags combine the family and subFamily types
 * with isAggregated and isHolder, while uniqueId and pfmId satisfy the Identifiable contracts.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

import fr.lantabex.pulsar.comm.meniga.AccountFamilyType
import fr.lantabex.pulsar.comm.meniga.model.account.AccountRelationContext
import fr.lantabex.pulsar.sdk.domain.model.BankEnum
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import java.time.LocalDate

data class Account(
    val id: String,
    override val pfmId: String?,
    val contractLabel: String?,
    val originalContractLabel: String?,
    val productLabel: String?,
    val ownerName: String,
    val reference: String,
    val balance: Amount?,
    val entityCode: String,
    val bankName: StringFactory,
    val family: AccountFamily,
    val subFamily: AccountSubFamily,
    val cards: List<Card>,
    val iban: String,
    val bic: String?,
    val uuid: String?,
    val upcomingAmount: Amount?,
    val outstandingAmount: Amount?,
    val isAggregated: Boolean,
    val aggregationRealmId: Int?,
    val producerContractId: String?,
    val isHolder: Boolean,
    val isPfmExcluded: Boolean,
    val relationContext: AccountRelationContext,
    val isPfmSynchronized: Boolean,
    val authorizedOverdraft: Amount?,
    val subscriptionDate: LocalDate?,
    val status: AccountStatus,
    val routingEnabled: Boolean,
    val siren: String,
    val siret: String,
    val tradingName: String
) : Identifiable.Core, Identifiable.Pfm {

    /**
     * Joins entity code and id with a hyphen, so entityCode "13807" and id "42" give "13807-42",
     * which keeps equal ids from different entities distinct.
     */
    override val uniqueId: String = "$entityCode-$id"

    /**
     * A null uuid or bic is passed as an empty string.
     */
    val bank: BankEnum = BankEnum.getBankFromUuidOrBic(uuid.orEmpty(), bic.orEmpty())

    val isRevolvingCredit: Boolean =
        family.type == AccountFamilyType.CREDIT_RENOUVELABLE && !isAggregated

    val isForeignCurrency: Boolean =
        subFamily.type == AccountSubFamilyType.COMPTE_EN_DEVISE && !isAggregated

    /**
     * Only held, non-aggregated accounts count; the CIA variant below differs only by its
     * sub-family type.
     */
    val isLifeInsurance: Boolean =
        family.type == AccountFamilyType.PLACEMENT_FINANCIER &&
                    subFamily.type == AccountSubFamilyType.ASSURANCE_VIE &&
                    !isAggregated &&
                    isHolder

    val isLifeInsuranceCia: Boolean =
        family.type == AccountFamilyType.PLACEMENT_FINANCIER &&
                    subFamily.type == AccountSubFamilyType.ASSURANCE_VIE_CIA &&
                    !isAggregated &&
                    isHolder

    val isCurrentAccount: Boolean =
        family.type == AccountFamilyType.COMPTE_COURANT

    val isAvailableSavings: Boolean =
        family.type == AccountFamilyType.EPARGNE_DISPONIBLE

    val isPelSavings: Boolean =
        isAvailableSavings && subFamily.type == AccountSubFamilyType.PEL

    val isCurrentNotAggregated: Boolean =
        isCurrentAccount && !isAggregated

    val isCurrentOrSavings: Boolean =
        isCurrentAccount || isAvailableSavings

    val isPro: Boolean =
        relationContext == AccountRelationContext.PRO

    val isPrivate: Boolean =
        relationContext == AccountRelationContext.PRIVATE

    val hasLabel: Boolean =
        pfmId.isNullOrBlank()

    /**
     * True only for held accounts. A solidarity deposit always qualifies, while a passbook account
     * qualifies only when multipleCasden is false. For example, a held COMPTE_SUR_LIVRET_CASDEN
     * with multipleCasden true gives false.
     */
    fun isCasdenAccount(multipleCasden: Boolean): Boolean {
        return isHolder && (subFamily.type == AccountSubFamilyType.DEPOT_SOLIDARITE_CASDEN
                || (!multipleCasden && subFamily.type == AccountSubFamilyType.COMPTE_SUR_LIVRET_CASDEN))
    }
}
