package fr.lantabex.pulsar.settings.ui.main.adapters

/**
 * Marker type shared by all settings row models; it declares no members. Sealed, so the
 * settings screen maps each row type to its adapter.
 */
sealed interface SettingMenuEntry
