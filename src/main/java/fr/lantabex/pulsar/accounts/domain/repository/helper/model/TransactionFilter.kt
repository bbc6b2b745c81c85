/*
 * Parcelable transaction filter whose amount getters turn the chosen operation into query bounds.
 */
package fr.lantabex.pulsar.accounts.domain.repository.helper.model

import android.os.Parcelable
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransactionFilter(
    val accountType: AccountType = AccountType.PRIVATE,
    val operation: Operation = Operation(),
    val transactionTypes: List<TransactionType> = emptyList(),
    val dateRange: Pair<LocalDate?, LocalDate?> = null to null,
    val flag: Flag = Flag.ALL,
    val tags: List<String> = emptyList()
) : Parcelable {

    /**
     * With no usable min, CREDIT yields "0" and other types null; for example, CREDIT with min "-"
     * gives "0".
     */
    val minAmount: String?
        get() = operation.amounts.sanitizedMin ?: "0".takeIf { operation.type == OperationType.CREDIT }
    /**
     * Likewise, DEBIT with no usable max yields "0".
     */
    val maxAmount: String?
        get() = operation.amounts.sanitizedMax ?: "0".takeIf { operation.type == OperationType.DEBIT }

    /**
     * True for DEBIT or CREDIT.
     */
    fun hasOperationType() = operation.type != OperationType.ALL
}
