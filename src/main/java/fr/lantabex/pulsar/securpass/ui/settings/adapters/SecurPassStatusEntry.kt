package fr.lantabex.pulsar.securpass.ui.settings.adapters

import fr.lantabex.pulsar.securpass.R

/**
 * Settings row showing the enrolment status, the text of which is given by the caller.
 */
internal data class SecurPassStatusEntry(override val status: Int) : SecurPassDetailEntry {
    override val title: Int = R.string.securpass_settings_status_title
}
