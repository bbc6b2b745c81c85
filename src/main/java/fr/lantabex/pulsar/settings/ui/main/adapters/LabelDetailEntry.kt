/*
 * Row model with a label, a description, an enabled flag and the ActionType the click callback
 * receives.
 */
package fr.lantabex.pulsar.settings.ui.main.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class LabelDetailEntry(
        val isActionEnabled: Boolean,
        val label: StringFactory,
        val description: StringFactory,
        val actionType: ActionType
) : SettingMenuEntry
