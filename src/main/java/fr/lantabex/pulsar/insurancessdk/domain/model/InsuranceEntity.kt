/*
 * Builds an insurance contract model from an augmented synthesis view. It copies the identity
 * fields, parses the dates and classifies the contract through the Etna, Pega, insurance-type and
 * account-family enums. The Pega type is resolved twice: once for its own field and once to trim
 * the contract id.
 */
package fr.lantabex.pulsar.insurancessdk.domain.model

import fr.lantabex.pulsar.accountssdk.domain.model.AccountFamily
import fr.lantabex.pulsar.accountssdk.domain.model.AccountSubFamily
import fr.lantabex.pulsar.comm.bapi.model.contract.AugmentedSynthesisViewBapi
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import java.time.LocalDate

/**
 * Every field may be null except the classification enums, productLabel and siren, which the
 * secondary constructor always fills.
 */
data class InsuranceEntity(
    val bankingClientLabel: String?,
    val contractId: String?,
    val contractIdDisplayed: String?,
    val contractIdFormatted: String?,
    val contractLabel: String?,
    val contractOriginLabel: String?,

    val subscriptionDate: LocalDate?,
    val effectiveDate: LocalDate?,

    val insurerId: String?,

    val insuranceTypeEnum: InsuranceTypeEnum,
    val etnaTypeEnum: EtnaTypeEnum,
    val pegaTypeEnum: PegaTypeEnum,
    val family: AccountFamily,
    val subFamily: AccountSubFamily,

    val productLabel: String,

    val siren: String,
) {
    /**
     * Both dates are parsed with the ISO formatter, so malformed text makes LocalDate.parse throw.
     * productLabel and siren fall back to empty strings, while the other text fields stay null.
     * When no Pega suffix matches, only a trailing "ARD" is removed, whereas "12345ARD51D017"
     * gives "12345". insuranceTypeEnum and subFamily both read subProductFamily.
     */
    constructor(it: AugmentedSynthesisViewBapi) : this(
        bankingClientLabel = it.identity?.bankingClientLabel,
        contractId = it.identification?.contractId?.id,
        contractIdDisplayed = it.identification?.contractId?.id?.let { id -> "N° $id" },
        // Strips the "ARD" + Pega type code suffix from the contract id.
        contractIdFormatted =
            it.identification?.contractId?.id?.removeSuffix(
                "ARD${PegaTypeEnum.fromIdentification(it.identification).code}",
            ),
        contractLabel = it.identity?.contractLabel,
        contractOriginLabel = it.identity?.contractLabelOrigine,
        subscriptionDate =
            it.identity?.subscriptionDate?.let { date ->
                LocalDate.parse(date, DateFormatter.isoDate)
            },
        effectiveDate =
            it.identity?.effectiveDate?.let { date ->
                LocalDate.parse(date, DateFormatter.isoDate)
            },

        insurerId = it.identity?.producerContractId,

        insuranceTypeEnum =
            InsuranceTypeEnum.fromShortTypology(
                it.identity?.subProductFamily,
            ),
        etnaTypeEnum =
            EtnaTypeEnum.fromIdentification(
                it.identification,
            ),
        pegaTypeEnum =
            PegaTypeEnum.fromIdentification(
                it.identification,
            ),
        family = AccountFamily.fromShortTypology(it.identity?.productFamily),
        subFamily = AccountSubFamily.fromShortTypology(it.identity?.subProductFamily),

        productLabel = it.identity?.productLabel.orEmpty(),

        siren = it.identity?.siren.orEmpty(),
    )

    /**
     * Has no members; it lets extension functions be declared on InsuranceEntity.Companion.
     */
    companion object
}
