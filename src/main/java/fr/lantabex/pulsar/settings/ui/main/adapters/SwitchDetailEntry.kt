package fr.lantabex.pulsar.settings.ui.main.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * configured is a var, so a switch toggle updates this entry in place.
 */
data class SwitchDetailEntry(
        val available: Boolean,
        var configured: Boolean,
        val title: StringFactory,
        val subtitle: StringFactory,
        val type: ActionType
) : SettingMenuEntry
