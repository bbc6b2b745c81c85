package fr.lantabex.pulsar.settings.ui.main.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * Section title row; each section that MenuBuilder builds starts with one.
 */
data class Header(
        val title: StringFactory
) : SettingMenuEntry
