/*
 * Base contract for settings entries: each exposes an Int string-resource title.
 */
package fr.lantabex.pulsar.securpass.ui.settings.adapters

interface SecurPassSettingsEntry {
    val title: Int
}
