/*
 * Builds a flat, nullable transaction record from either of two search DTO shapes. It reads the
 * same identity fields from each through safe-call chains and parses the dates as ISO dates. The
 * record serves as a page item keyed by its id.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

import fr.lantabex.pulsar.comm.bapi.model.transaction.TransactionsSearchItemBapi
import fr.lantabex.pulsar.comm.bapi.model.transactionprd.TransactionPrdBapi
import fr.lantabex.pulsar.comm.extension.kotlin.requireNonNullField
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.date.parseDate
import fr.lantabex.pulsar.sdk.utils.pagination.Paginable

import java.time.LocalDate

data class TransactionLight(
    val id: String?,
    val label: String?,
    val tradeDate: LocalDate?,
    val postingDate: LocalDate?,
    val dueDate: LocalDate?,
    val amount: Amount?,
    val reference: String?,
    val label2: String?,
    val label3: String?
) : Paginable<String?> {

    /**
     * The pagination key is the transaction id. Both constructors pass the id through
     * requireNonNullField, while every other field may end up null.
     */
    override val key: String?
        get() = id

    /**
     * The DTO's value date becomes dueDate. A missing identity block leaves every field it feeds
     * null.
     */
    constructor(dto: TransactionsSearchItemBapi) : this(
        id = dto.identification?.transactionId?.id.requireNonNullField("transaction id"),
        label = dto.identity?.label1,
        tradeDate = dto.identity?.tradeDate?.parseDate(DateFormatter.isoDate),
        postingDate = dto.identity?.postingDate?.parseDate(DateFormatter.isoDate),
        dueDate = dto.identity?.valueDate?.parseDate(DateFormatter.isoDate),
        amount = Amount.fromDtoOrNull(dto.identity?.balance),
        reference = dto.identity?.transactionReference,
        label2 = dto.identity?.label2,
        label3 = dto.identity?.label3
    )

    /**
     * Same mapping as above, except that label2 and label3 are read from the characteristics block
     * of the product identity.
     */
    constructor(dto: TransactionPrdBapi) : this(
        id = dto.transactionPrdIdentification?.transactionPrdId?.id.requireNonNullField("transaction id"),
        label = dto.transactionPrdIdentity?.label1,
        tradeDate = dto.transactionPrdIdentity?.tradeDate?.parseDate(DateFormatter.isoDate),
        postingDate = dto.transactionPrdIdentity?.postingDate?.parseDate(DateFormatter.isoDate),
        dueDate = dto.transactionPrdIdentity?.valueDate?.parseDate(DateFormatter.isoDate),
        amount = Amount.fromDtoOrNull(dto.transactionPrdIdentity?.balance),
        reference = dto.transactionPrdIdentity?.transactionReference,
        label2 = dto.transactionPrdIdentity?.characteristics?.label2,
        label3 = dto.transactionPrdIdentity?.characteristics?.label3
    )
}
