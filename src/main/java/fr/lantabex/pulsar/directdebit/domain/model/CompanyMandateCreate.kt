/*
 * Holds the values entered for a new company direct-debit mandate and turns them into the nested
 * request object that initiates a consentment. toConsentmentInitiate copies each field into the
 * creditor, debitor, payment type or top-level characteristics block.
 */
package fr.lantabex.pulsar.directdebit.domain.model

import fr.lantabex.pulsar.comm.bapi.model.AccountRefBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.debiting.CreditorBapi
import fr.lantabex.pulsar.comm.bapi.model.mandate.MandateDebitorBapi
import fr.lantabex.pulsar.comm.bapi.model.mandate.create.ConsentmentInitiateBapi
import fr.lantabex.pulsar.comm.bapi.model.mandate.create.ConsentmentInitiateCharacteristicsBapi

data class CompanyMandateCreate(
    val creditorLabel: String,
    val sepaCreditor: String,
    val iban: String,
    val paymentTypeCode: String,
    val paymentTypeLabel: String,
    val signatureDate: String,
    val uniqueMandateReference: String
) {

    /**
     * Every field is passed through unchanged, with no validation or trimming. The only added
     * value is the IBAN account type, which is always the B2B code from CategoryType.
     */
    fun toConsentmentInitiate(): ConsentmentInitiateBapi =
        ConsentmentInitiateBapi(
            characteristics = ConsentmentInitiateCharacteristicsBapi(
                creditor = CreditorBapi(
                    creditorLabel = creditorLabel,
                    sepaCreditorIdentifier = sepaCreditor
                ),
                debitor = MandateDebitorBapi(
                    iban = AccountRefBapi(
                        type = CategoryType.B2B.code,
                        value = iban
                    )
                ),
                paymentType = ShortTypologyBapi(
                    code = paymentTypeCode,
                    label = paymentTypeLabel,
                ),
                signatureDate = signatureDate,
                uniqueMandateReference = uniqueMandateReference
            )
        )
}
