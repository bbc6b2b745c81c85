/*
 * Wraps an UpcomingTransaction as a value object whose equality covers all five fields, including
 * the private category. equals and hashCode use the same fields, so instances that are equal also
 * share a hash code and can serve as set elements or map keys.
 */
package fr.lantabex.pulsar.accounts.domain.usecase

import fr.lantabex.pulsar.accountssdk.domain.model.Category
import fr.lantabex.pulsar.accountssdk.domain.model.UpcomingTransaction
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

import java.time.LocalDate

/**
 * Non-null view of an UpcomingTransaction: id, amount and date go through requireNotNull, while
 * label and category may stay null.
 */
class ValidUpcomingTransaction(
    val id: Int,
    val label: String?,
    val amount: Amount,
    val date: LocalDate,
    private val category: Category?
) {
    /**
     * Throws IllegalArgumentException at the first null among id, amount and date, in that order,
     * so a caller mapping a list aborts on the first incomplete item.
     */
    constructor(upcomingTransaction: UpcomingTransaction) : this(
        requireNotNull(upcomingTransaction.id).toInt(),
        upcomingTransaction.label,
        requireNotNull(upcomingTransaction.amount),
        requireNotNull(upcomingTransaction.date),
        upcomingTransaction.category
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValidUpcomingTransaction) return false

        if (id != other.id) return false
        if (label != other.label) return false
        if (amount != other.amount) return false
        if (date != other.date) return false
        if (category != other.category) return false

        return true
    }

    /**
     * A null label or category contributes 0; if every field except an id of 1 hashed to 0, the
     * result would be 1·31⁴ = 923521.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + amount.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + (category?.hashCode() ?: 0)
        return result
    }

    /**
     * Includes the private category, so it shows in logs even though callers cannot read it.
     */
    override fun toString(): String {
        return "ValidUpcomingTransaction(id=$id, label=$label, amount=$amount, date=$date, category=$category)"
    }
}
