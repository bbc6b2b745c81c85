package fr.lantabex.pulsar.settings.ui.main.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * Last row of the legal section: the application version text.
 */
data class VersionEntry(
        val version: StringFactory
) : SettingMenuEntry
