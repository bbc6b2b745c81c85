/*
 * Row model for a label-only setting, holding its text, enabled flag and ActionType.
 */
package fr.lantabex.pulsar.settings.ui.main.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class LabelEntry(
        val isActionEnabled: Boolean,
        val label: StringFactory,
        val actionType: ActionType
) : SettingMenuEntry
