/*
 * Settings entry adding a status string resource and an enabled flag that defaults to true.
 */
package fr.lantabex.pulsar.securpass.ui.settings.adapters

interface SecurPassDetailEntry : SecurPassSettingsEntry {
    val status: Int
    val enabled
        get() = true
}
