/*
 * Menu entry holding an identification and an optional history; a null history hides the history
 * rows.
 */
package fr.lantabex.pulsar.settings.ui.main.adapters

data class IdentificationEntry(
    val identification: String?,
    val identificationHistory: String? = null,
) : SettingMenuEntry
