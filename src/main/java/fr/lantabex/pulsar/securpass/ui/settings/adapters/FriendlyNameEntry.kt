package fr.lantabex.pulsar.securpass.ui.settings.adapters

import fr.lantabex.pulsar.securpass.R

/**
 * Settings row showing the name this device is known under.
 */
internal data class FriendlyNameEntry(val friendlyName: String) : SecurPassSettingsEntry {
    override val title: Int = R.string.securpass_settings_friendly_name_title
}
