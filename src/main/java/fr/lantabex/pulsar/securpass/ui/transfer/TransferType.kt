/*
 * Pairs each transfer flavour with string resource ids for its title, description and confirmation
 * text.
 */
package fr.lantabex.pulsar.securpass.ui.transfer

import androidx.annotation.StringRes
import fr.lantabex.pulsar.securpass.R

enum class TransferType(@StringRes val title: Int, @StringRes val description: Int, @StringRes val confirm: Int) {
    TRANSFER(R.string.E4, R.string.D4, R.string.C4),
    REINSTALL(R.string.O3, R.string.N3, R.string.M3)
}
