/*
 * Stateless singleton settings entry providing only a title string resource.
 */
package fr.lantabex.pulsar.securpass.ui.settings.adapters

import fr.lantabex.pulsar.securpass.R

internal object ForgottenSecurPassPinEntry : SecurPassSettingsEntry {
    override val title = R.string.e4
}
