/*
 * Presentation model for one core mandate's detail screen, built from a Mandate domain object
 * together with an account label, a relation context and a flag. The secondary constructor turns
 * nullable fields into false or empty strings, formats dates for display and derives the status
 * and manage status from the mandate's indicators. Every property has a default, so calling the
 * primary constructor with no arguments gives a blank placeholder instance.
 */
package fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail

import fr.lantabex.pulsar.comm.meniga.model.account.AccountRelationContext
import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.domain.model.CategoryType
import fr.lantabex.pulsar.directdebit.domain.model.CoreMandateIndicatorListType
import fr.lantabex.pulsar.directdebit.domain.model.CoreMandateManageStatus
import fr.lantabex.pulsar.directdebit.domain.model.CoreMandateStatusType
import fr.lantabex.pulsar.directdebit.domain.model.Indicator
import fr.lantabex.pulsar.directdebit.domain.model.LimitedStatusPeriodicity
import fr.lantabex.pulsar.directdebit.domain.model.Mandate
import fr.lantabex.pulsar.directdebit.domain.model.SequenceType
import fr.lantabex.pulsar.sdk.utils.date.formatMonth
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty

/**
 * UI Model for a core mandate's detail
 */
data class CoreMandateDetailUIModel(
    val recurrenceIndicator: Boolean = false,
    val creditor: String = "",
    val bankingClient: StringFactory = empty(),
    val isAccountPro: Boolean = false,
    val sepaCreditorIdentifier: String = "",
    val creditorCountry: String = "",
    val signatureDate: String = "",
    val categoryType: CategoryType = CategoryType.UNKNOWN,
    val recurrence: SequenceType = SequenceType.UNKNOWN,
    val uniqueMandateReference: String = "",
    val statusType: CoreMandateStatusType = CoreMandateStatusType.AUTHORIZED,
    val manageStatus: CoreMandateManageStatus = CoreMandateManageStatus.UNKNOW,
    val oppositionCreationDate: String = "",
    val oppositionEndingDate: String = "",
    val limitedPeriodicity: LimitedStatusPeriodicity =
        LimitedStatusPeriodicity.UNDETERMINED,
    val limitedMaximumAmount: String? = null,
    val limitedMaximumNumber: Int = 1,
    val indicatorListType: CoreMandateIndicatorListType = CoreMandateIndicatorListType.WHITE
) {

    /**
     * Null booleans become false and null strings become empty, so limitedMaximumAmount is the
     * only property left nullable. isAccountPro is true only when the relation context code equals
     * PRO's code; a null context gives false. The list type is looked up by dto.listType.code and
     * feeds statusType, manageStatus and indicatorListType. manageStatus passes resolveStatus a
     * second fromIndicators result, built from the same arguments as statusType, plus the raw
     * indicators and the opposition type. The opposition dates go through formatDateOrEmpty, so
     * null or empty input gives an empty string.
     */
    constructor(
        dto: Mandate,
        accountLabel: StringFactory,
        relationContext: AccountRelationContext?,
        isNewWhiteListMention: Boolean
    ) : this(
        recurrenceIndicator = dto.recurrenceIndicator.orFalse(),
        creditor = dto.creditor.orEmpty(),
        bankingClient = accountLabel,
        isAccountPro = relationContext?.code == AccountRelationContext.PRO.code,
        sepaCreditorIdentifier = dto.sepaCreditorIdentifier.orEmpty(),
        creditorCountry = dto.creditorCountryLabel.orEmpty(),
        signatureDate = dto.signatureDate?.formatMonth().orEmpty(),
        categoryType = dto.categoryType,
        recurrence = dto.recurrence,
        uniqueMandateReference = dto.uniqueMandateReference.orEmpty(),
        statusType = CoreMandateStatusType.fromIndicators(
            CoreMandateIndicatorListType.findByCode(dto.listType.code),
            dto.mandateLimitIndicator.orFalse(),
            dto.mandateListIndicator.orFalse(),
            dto.mandateOppositionIndicator.orFalse(),
            dto.presenceListIndicator.orFalse()
        ),
        manageStatus = CoreMandateManageStatus.resolveStatus(
            CoreMandateStatusType.fromIndicators(
                CoreMandateIndicatorListType.findByCode(dto.listType.code),
                dto.mandateLimitIndicator.orFalse(),
                dto.mandateListIndicator.orFalse(),
                dto.mandateOppositionIndicator.orFalse(),
                dto.presenceListIndicator.orFalse(),
            ),
            dto.presenceListIndicator.orFalse(),
            dto.mandateListIndicator.orFalse(),
            CoreMandateIndicatorListType.findByCode(dto.listType.code),
            dto.mandateLimitIndicator.orFalse(),
            dto.mandateOppositionIndicator.orFalse(),
            dto.mandateOppositionType
        ),
        oppositionCreationDate = dto.oppositionCreationDate.formatDateOrEmpty(),
        oppositionEndingDate = dto.oppositionEndingDate.formatDateOrEmpty(),
        limitedPeriodicity = dto.limitedPeriodicity,
        limitedMaximumAmount = dto.limitedMaximumAmount,
        limitedMaximumNumber = dto.limitedMaximumNumber,
        indicatorListType = CoreMandateIndicatorListType.findByCode(dto.listType.code)
    )

    /**
     * Resource id for the recurrence heading: one string when recurrence is RECURRENT, and the
     * other for every other sequence type, UNKNOWN included.
     */
    val recurrenceTitleRes: Int
        get() = if (recurrence == SequenceType.RECURRENT) R.string.r0 else R.string.q0
}
