/*
 * Ties each direct-debit type to a view id. fromId looks a type up by id and returns HISTORY when
 * no id matches.
 */
package fr.lantabex.pulsar.directdebit.ui.main.transactions

import androidx.annotation.IdRes
import fr.lantabex.pulsar.directdebit.R

enum class DirectDebitTypeEnum(val id: Int) {
    HISTORY(R.id.X),
    REJECTED(R.id.Y)
    ;

    companion object {
        fun fromId(@IdRes position: Int): DirectDebitTypeEnum {
            return values().firstOrNull { it.id == position } ?: HISTORY
        }
    }
}
