/*
 * Holds one direct debit mandate in a domain shape, filled from one of two remote API objects: a
 * list item or a detail response. Each secondary constructor walks its DTO with safe calls and
 * forwards the values to the primary constructor, so a null DTO or a missing branch yields null
 * fields rather than an exception. Date strings go through parseDate with the ISO date formatter,
 * and the payment type goes through SequenceType.fromCode. Only the detail path wraps
 * allowedSelfCare into CompanyMandateActions. isFranceOrMonaco reads only creditorSepaId, so it
 * behaves the same whichever constructor built the object.
 */
package fr.lantabex.pulsar.directdebit.domain.model

import fr.lantabex.pulsar.comm.bapi.model.mandate.consentment.ConsentmentDetailItemResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.mandate.consentment.ConsentmentItemBapi
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.date.parseDate
import fr.lantabex.pulsar.ui.widget.country.CountryEnum
import java.time.LocalDate

/**
 * Although status is nullable, both secondary constructors always pass a CodeLabel, with an empty
 * code and label when the DTO has no status.
 */
data class CompanyMandate(
        val id: CompanyMandateIdentifier,
        val creditorLabel: String?,
        val creditorCountryLabel: String?,
        val creditorSepaId: String?,
        val debtorAccountNumber: String?,
        val uniqueMandateReference: String?,
        val signatureDate: LocalDate?,
        val validationDate: LocalDate?,
        val updateDate: LocalDate?,
        val status: CodeLabel?,
        val paymentType: SequenceType,
        val allowedActions: CompanyMandateActions?) {

    /**
     * Tests the creditor SEPA id prefix against the France and Monaco country codes; a null id is
     * replaced by an empty string before the checks, so the call does not throw on a missing id.
     */
    fun isFranceOrMonaco(): Boolean =
            creditorSepaId?.lowercase().orEmpty().run {
                // The id has already been lowercased, so "FR12ABC" is compared as "fr12abc"
                // against each isoCode as it stands.
                startsWith(CountryEnum.FRANCE.isoCode) || startsWith(CountryEnum.MONACO.isoCode)
            }

    // Built from a consentment list item, without allowed actions
    constructor(dto: ConsentmentItemBapi?) : this(
            id = CompanyMandateIdentifier(
                    entityCode = dto?.identification?.consentmentId?.entityCode,
                    id = dto?.identification?.consentmentId?.id),
            creditorLabel = dto?.identity?.creditor?.creditorLabel,
            creditorCountryLabel = dto?.identity?.creditor?.creditorCountryType?.label,
            creditorSepaId = dto?.identity?.creditor?.sepaCreditorIdentifier,
            debtorAccountNumber = dto?.identity?.debtor?.iban?.value,
            uniqueMandateReference = dto?.identity?.uniqueMandateReference,
            signatureDate = dto?.identity?.signatureDate?.parseDate(DateFormatter.isoDate),
            validationDate = dto?.identity?.validationDate?.parseDate(DateFormatter.isoDate),
            updateDate = dto?.identity?.lastUpdateDate?.parseDate(DateFormatter.isoDate),
            status = CodeLabel(dto?.identity?.status?.code.orEmpty(), dto?.identity?.status?.label.orEmpty()),
            paymentType = SequenceType.fromCode(dto?.identity?.paymentType?.code),
            allowedActions = null
    )

    // Built from a consentment detail response, including allowed actions
    constructor(dto: ConsentmentDetailItemResponseBapi?) : this(
            id = CompanyMandateIdentifier(
                    entityCode = dto?.consentment?.identification?.consentmentId?.entityCode,
                    id = dto?.consentment?.identification?.consentmentId?.id),
            creditorLabel = dto?.consentment?.characteristics?.creditor?.creditorLabel,
            creditorCountryLabel = dto?.consentment?.characteristics?.creditor?.creditorCountryType?.label,
            creditorSepaId = dto?.consentment?.characteristics?.creditor?.sepaCreditorIdentifier,
            debtorAccountNumber = dto?.consentment?.characteristics?.debtor?.iban?.value,
            uniqueMandateReference = dto?.consentment?.characteristics?.uniqueMandateReference,
            signatureDate = dto?.consentment?.characteristics?.signatureDate?.parseDate(DateFormatter.isoDate),
            validationDate = dto?.consentment?.characteristics?.validationDate?.parseDate(DateFormatter.isoDate),
            updateDate = dto?.consentment?.characteristics?.lastUpdateDate?.parseDate(DateFormatter.isoDate),
            status = CodeLabel(
                    code = dto?.consentment?.characteristics?.status?.code.orEmpty(),
                    label = dto?.consentment?.characteristics?.status?.label.orEmpty()
            ),
            paymentType = SequenceType.fromCode(dto?.consentment?.characteristics?.paymentType?.code),
            CompanyMandateActions(dto?.consentment?.characteristics?.allowedSelfCare)
    )
}
