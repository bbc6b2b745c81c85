/*
 * Stateless singleton entry supplying only a string-resource title to settings lists.
 */
package fr.lantabex.pulsar.securpass.ui.settings.adapters

import fr.lantabex.pulsar.securpass.R

internal object ChangeSecurPassPinEntry : SecurPassSettingsEntry {
    override val title: Int = R.string.Y3
}
