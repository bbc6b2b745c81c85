package fr.lantabex.pulsar.settings.ui.main.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * Single-line row; available also decides whether clicks are handled.
 */
data class LabelEntry(
        val available: Boolean,
        val title: StringFactory,
        val type: ActionType
) : SettingMenuEntry
