/*
 * Two account kinds a filter can target, each carrying a string-resource label.
 */
package fr.lantabex.pulsar.accounts.domain.repository.helper.model

import androidx.annotation.StringRes
import fr.lantabex.pulsar.accounts.R

enum class AccountType(@StringRes val label: Int) {
    PRIVATE(R.string.p3),
    PROFESSIONAL(R.string.q3)
}
