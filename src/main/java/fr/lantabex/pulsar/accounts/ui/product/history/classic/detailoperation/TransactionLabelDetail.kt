/*
 * Adapts one title and detail row to LabelDetailAdapterData: subtitle, icon and isEnabled forward
 * detail, iconRes and enabled, so a row built with defaults has no icon and is enabled.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.classic.detailoperation

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.adapters.LabelDetailAdapterData

data class TransactionLabelDetail(
    override val title: StringFactory,
    val detail: StringFactory,
    val iconRes: Int? = null,
    val enabled: Boolean = true
) : LabelDetailAdapterData {

    override val subtitle: StringFactory
        get() = detail

    override val icon: Int?
        get() = iconRes

    override val isEnabled: Boolean
        get() = enabled
}
