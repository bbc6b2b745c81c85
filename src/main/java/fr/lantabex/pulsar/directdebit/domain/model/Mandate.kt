/*
 * Mandate holds one direct-debit mandate and is built from either of two remote shapes: a mandate
 * list item or consent initiation characteristics. Each secondary constructor reads nested
 * nullable fields through safe calls and passes them to the primary constructor, so a null dto
 * still yields a Mandate. The list-item mapping fills the indicator, opposition, limit and list
 * fields. The consent mapping sets only identity fields and leaves the rest at their defaults.
 */
package fr.lantabex.pulsar.directdebit.domain.model

import fr.lantabex.pulsar.comm.bapi.model.mandate.create.ConsentmentInitiateCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.mandate.MandateItemBapi
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.CurrencySymbol
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.date.parseDate
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import java.time.LocalDate

/**
 * Opposition dates stay as raw strings, while signatureDate is parsed into a LocalDate.
 * recurrenceIndicator defaults to null rather than false, so a consent-built mandate can be told
 * apart from a list item whose indicator was resolved.
 */
data class Mandate(
    val identification: String?,
    val creditor: String?,
    val recurrence: SequenceType,
    val uniqueMandateReference: String?,
    val sepaCreditorIdentifier: String?,
    val creditorCountryLabel: String?,
    val signatureDate: LocalDate?,
    val categoryType: CategoryType,
    val accountNumber: String?,
    val recurrenceIndicator: Boolean? = null,
    val mandateOppositionIndicator: Boolean = false,
    val mandateOppositionType: MandateOppositionType = MandateOppositionType.UNKWOWN,
    val mandateListIndicator: Boolean = false,
    val presenceListIndicator: Boolean = false,
    val mandateLimitIndicator: Boolean = false,
    val oppositionCreationDate: String? = null,
    val oppositionEndingDate: String? = null,
    val limitedPeriodicity: LimitedStatusPeriodicity = LimitedStatusPeriodicity.UNDETERMINED,
    val limitedMaximumAmount: String? = null,
    val limitedMaximumNumber: Int = 1,
    val listType: CoreMandateIndicatorListType = CoreMandateIndicatorListType.UNKNOWN
) {
    /**
     * When a field is missing, accountNumber and the opposition dates become an empty string
     * through orEmpty rather than null. The enum lookups likewise receive an empty code, except
     * SequenceType.fromCode, which is given the possibly null code directly.
     */
    constructor(dto: MandateItemBapi?) : this(
        identification = dto?.identification?.mandateId?.id,
        creditor = dto?.identity?.creditor?.creditorLabel,
        recurrence = SequenceType.fromCode(dto?.identity?.paymentType?.code),
        uniqueMandateReference = dto?.identity?.uniqueMandateReference,
        sepaCreditorIdentifier = dto?.identity?.creditor?.sepaCreditorIdentifier,
        creditorCountryLabel = dto?.identity?.creditor?.creditorCountryType?.label,
        signatureDate = dto?.identity?.signatureDate?.parseDate(DateFormatter.isoDate),
        categoryType = CategoryType.fromCode(dto?.identity?.categoryType?.code.orEmpty()),
        accountNumber = dto?.identity?.debitor?.iban?.value.orEmpty(),
        recurrenceIndicator = dto?.identity?.recurrenceIndicator.orFalse(),
        mandateOppositionIndicator = dto?.identity?.mandateOppositionIndicator.orFalse(),
        mandateOppositionType = MandateOppositionType.fromCode(
            code = dto?.identity?.oppositionCharacteristic?.mandateOppositionType?.code.orEmpty()
        ),
        mandateListIndicator = dto?.identity?.mandateListIndicator.orFalse(),
        presenceListIndicator = dto?.identity?.presenceListIndicator.orFalse(),
        mandateLimitIndicator = dto?.identity?.mandateLimitIndicator.orFalse(),
        oppositionCreationDate = dto?.identity?.oppositionCharacteristic?.creationDate.orEmpty(),
        oppositionEndingDate = dto?.identity?.oppositionCharacteristic?.endingDate.orEmpty(),
        limitedPeriodicity = LimitedStatusPeriodicity.fromCode(
            dto?.identity?.limitCharacteristic?.periodicity?.code.orEmpty()
        ),
        limitedMaximumAmount = dto?.identity?.limitCharacteristic?.maximumAmount?.value?.let {
            // This runs only when maximumAmount.value is non-null, and in that case dto is also
            // non-null. The value is read again from dto rather than taken from the let parameter.
            // The currency code passes through CurrencySymbol.findByCode, and the amount is
            // formatted without a negative sign.
            Amount(
                amount = dto.identity?.limitCharacteristic?.maximumAmount?.value.orZero(),
                currency = CurrencySymbol.findByCode(dto.identity?.limitCharacteristic?.maximumAmount?.currencyCode).code
            ).formatted(addNegativeSign = false)
        },
        listType = CoreMandateIndicatorListType.findByCode(dto?.identity?.listCharacteristic?.listType?.code.orEmpty()),
        limitedMaximumNumber = dto?.identity?.limitCharacteristic?.maximumNumber.orZero()
    )

    /**
     * categoryType is fixed to UNKNOWN and accountNumber can stay null here. Every field from
     * recurrenceIndicator onward keeps its constructor default: for example, limitedMaximumNumber
     * stays 1 and mandateOppositionType stays UNKWOWN.
     */
    constructor(dto: ConsentmentInitiateCharacteristicsBapi?) : this(
        identification = dto?.consentmentId?.id,
        creditor = dto?.creditor?.creditorLabel,
        recurrence = SequenceType.fromCode(dto?.paymentType?.code),
        uniqueMandateReference = dto?.uniqueMandateReference,
        sepaCreditorIdentifier = dto?.creditor?.sepaCreditorIdentifier,
        creditorCountryLabel = dto?.creditor?.creditorCountryType?.label,
        signatureDate = dto?.signatureDate?.parseDate(DateFormatter.isoDate),
        categoryType = CategoryType.UNKNOWN,
        accountNumber = dto?.debitor?.iban?.value,
    )
}
