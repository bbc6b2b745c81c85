/*
 * Maps a backend direct-debit item into a flat, nullable domain record and answers simple status
 * questions about it. The secondary constructor reads the item's identification and identity
 * blocks and parses its dates with the ISO formatter. It builds the nested creditor, mandate and
 * consent types only when those blocks are present. The two predicates look only at statusType, so
 * they can be called on any instance.
 */
package fr.lantabex.pulsar.directdebit.domain.model

import fr.lantabex.pulsar.accountssdk.domain.model.IncomeDebitingStatusType
import fr.lantabex.pulsar.comm.bapi.model.debiting.IncomeDebitingItemBapi
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.date.parseDate
import java.time.LocalDate

data class DirectDebit(
    val directDebitId: String?,
    val label: String?,
    val dueDate: LocalDate?,
    val amount: String?,
    val amountWithoutSpace: String?,
    val statusType: IncomeDebitingStatusType?,
    val incomeDebitingStatusLabel: String?,
    val incomeDebitingCancelDetail: String?,
    val updateStatusDate: LocalDate?,
    val cancelOriginLabel: String?,
    val cancelReason: String?,
    val cancelDate: LocalDate?,
    val transactionReference: String?,
    val accountId: String?,
    val topForbiddenAccount: Boolean?,
    val creditor: Creditor?,
    val firstDirectDebitIndicator: Boolean?,
    val mandateInformation: MandateInformation?,
    val recurrence: SequenceType,
    val actionMandateInformation: ConsentmentMandateInformation?
) {
    /**
     * Any missing block becomes null through safe calls, except the status label, cancel origin
     * label and cancel reason: orEmpty turns those into empty strings, so they are never null when
     * built here. A missing status code reaches IncomeDebitingStatusType.fromCode as an empty
     * string, while SequenceType.fromCode receives null. amount holds formatted text, while
     * amountWithoutSpace is the raw value's toString.
     */
    constructor(dto: IncomeDebitingItemBapi) : this(
        directDebitId = dto.identification?.incomeDebitingId?.id,
        label = dto.identity?.label,
        dueDate = dto.identity?.dueDate?.parseDate(DateFormatter.isoDate),
        amount = Amount.fromDtoOrNull(dto.identity?.amount)?.formatted(),
        amountWithoutSpace = dto.identity?.amount?.value?.toString(),
        statusType =
        IncomeDebitingStatusType.fromCode(dto.identity?.incomeDebitingStatusType?.code.orEmpty()),
        incomeDebitingStatusLabel = dto.identity?.incomeDebitingStatusType?.label.orEmpty(),
        incomeDebitingCancelDetail = dto.identity?.incomeDebitingCancelDetail,
        updateStatusDate = dto.identity?.updateStatusDate?.parseDate(DateFormatter.isoDate),
        cancelOriginLabel = dto.identity?.cancelOriginType?.label.orEmpty(),
        cancelReason = dto.identity?.cancelReason.orEmpty(),
        cancelDate = dto.identity?.cancelDate?.parseDate(DateFormatter.isoDate),
        transactionReference = dto.identity?.transactionReference,
        accountId = dto.identity?.accountId?.value,
        topForbiddenAccount = dto.identity?.topForbiddenAccount,
        creditor = dto.identity?.creditor?.let { Creditor(it) },
        firstDirectDebitIndicator = dto.identity?.firstDirectDebitIndicator,
        mandateInformation = dto.identity?.mandateInformation?.let { MandateInformation(it) },
        recurrence = SequenceType.fromCode(dto.identity?.sequenceType?.code),
        actionMandateInformation =
        dto.identity?.consentmentInformations?.let { ConsentmentMandateInformation(it) }
    )

    /**
     * A null statusType makes both this and isCanceledOrRefused return false.
     */
    fun isImputedOrUpcoming(): Boolean =
        statusType == IncomeDebitingStatusType.IMPUTED || statusType == IncomeDebitingStatusType.UPCOMING

    fun isCanceledOrRefused(): Boolean =
        statusType == IncomeDebitingStatusType.CANCELED || statusType == IncomeDebitingStatusType.REFUSED
}
