/*
 * Defines the two row kinds of the configuration list. Because the interface is sealed, a when
 * over entries can cover both. Each kind also fills in a shared ui adapter data contract.
 */
package fr.lantabex.pulsar.transfer.ui.epiconfiguration.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.adapters.LabelAdapterData
import fr.lantabex.pulsar.ui.adapters.MarginItem
import fr.lantabex.pulsar.ui.adapters.SwitchAdapterData

sealed interface EpiConfigurationEntry {

    /**
     * Default enabled state and margin mean only title and actionType must be passed, as start()
     * does.
     */
    data class LabelItem(
        override val title: StringFactory,
        override val isEnabled: Boolean = true,
        val actionType: ActionType,
        override val margin: MarginItem = MarginItem()
    ) : EpiConfigurationEntry, LabelAdapterData

    /**
     * Has no defaults, so every flag must be given explicitly.
     */
    data class SwitchItem(
        override val isChecked: Boolean,
        override val text: StringFactory,
        override val isEnabled: Boolean
    ) : EpiConfigurationEntry, SwitchAdapterData
}
