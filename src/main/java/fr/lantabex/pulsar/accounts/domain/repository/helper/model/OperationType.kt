/*
 * Direction of an operation for filtering: any, debits only, or credits only.
 */
package fr.lantabex.pulsar.accounts.domain.repository.helper.model

import androidx.annotation.StringRes
import fr.lantabex.pulsar.accounts.R

enum class OperationType(@StringRes val label: Int) {
    ALL(R.string.w3),
    DEBIT(R.string.y3),
    CREDIT(R.string.x3)
}
