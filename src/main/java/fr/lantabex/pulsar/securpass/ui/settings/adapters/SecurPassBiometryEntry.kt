/*
 * Data entry whose configured flag its switch adapter mutates in place; the subtitle has a default
 * resource.
 */
package fr.lantabex.pulsar.securpass.ui.settings.adapters

import fr.lantabex.pulsar.securpass.R

internal data class SecurPassBiometryEntry(
    private val available: Boolean,
    var configured: Boolean,
    val subtitle: Int = R.string.a4
) : SecurPassSettingsEntry {
    override val title = R.string.W3
}
