/*
 * Three-way flag filter: all transactions, flagged only, or unflagged only, each labeled.
 */
package fr.lantabex.pulsar.accounts.domain.repository.helper.model

import androidx.annotation.StringRes
import fr.lantabex.pulsar.accounts.R

enum class Flag(@StringRes val label: Int) {
    ALL(R.string.s3),
    FLAGGED(R.string.t3),
    NOT_FLAGGED(R.string.u3)
}
