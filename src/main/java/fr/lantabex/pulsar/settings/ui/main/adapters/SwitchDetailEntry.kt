package fr.lantabex.pulsar.settings.ui.main.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * isChecked is a var, so a switch toggle updates this entry in place.
 */
data class SwitchDetailEntry(
        val isActionEnabled: Boolean,
        var isChecked: Boolean,
        val label: StringFactory,
        val description: StringFactory,
        val actionType: ActionType
) : SettingMenuEntry
