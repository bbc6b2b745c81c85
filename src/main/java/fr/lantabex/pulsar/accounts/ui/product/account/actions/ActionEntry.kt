/*
 * Describes one row of the account actions list: the action it triggers, the id handed on, and
 * label display data, enabled by default and falling back to a default MarginItem.
 */
package fr.lantabex.pulsar.accounts.ui.product.account.actions

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.adapters.LabelAdapterData
import fr.lantabex.pulsar.ui.adapters.MarginItem

data class ActionEntry(
    val action: ActionType,
    val id: String,
    override val title: StringFactory,
    override val isEnabled: Boolean = true,
    val containerMargin: MarginItem? = null
) : LabelAdapterData {

    override val margin get() = containerMargin ?: MarginItem()
}
