package fr.lantabex.pulsar.settings.ui.main.adapters

/**
 * Marker type shared by all settings row models; it declares no members.
 */
interface SettingMenuEntry
