/*
 * Lists the filter choices, each with a string resource label, and decides by the sign of the
 * amount whether a transaction passes.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.classic

import androidx.annotation.StringRes
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accountssdk.domain.model.TransactionLight
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

enum class TransactionHistoryClassicFilter(@StringRes val resource: Int) {
    ALL(R.string.l7),
    DEBIT(R.string.n7),
    CREDIT(R.string.m7);

    fun matches(transaction: TransactionLight): Boolean = when (this) {
        ALL -> true
        // A missing amount is handed to orFalse rather than being tested for its sign.
        DEBIT -> transaction.amount?.isNegative.orFalse()
        CREDIT -> transaction.amount?.isPositive.orFalse()
    }
}
