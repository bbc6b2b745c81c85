/*
 * Transaction categories for filtering, each with a display label and the list of codes it covers;
 * some categories span two codes.
 */
package fr.lantabex.pulsar.accounts.domain.repository.helper.model

import androidx.annotation.StringRes
import fr.lantabex.pulsar.accounts.R

enum class TransactionType(@StringRes val label: Int, val codes: List<String>) {
    CARD(R.string.z3, listOf("04")),
    CHECK(R.string.B3, listOf("05", "06")),
    TRANSFER(R.string.G3, listOf("07", "08")),
    CASH(R.string.A3, listOf("09", "10")),
    DEBIT(R.string.D3, listOf("01", "02")),
    FEES(R.string.E3, listOf("20")),
    CREDIT(R.string.C3, listOf("30")),
    LCR(R.string.F3, listOf("11", "12"))
}
