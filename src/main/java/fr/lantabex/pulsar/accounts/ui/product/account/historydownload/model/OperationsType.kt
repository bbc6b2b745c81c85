/*
 * Operation filter option that pairs a StringFactory label with a value and a code, either of
 * which may be null.
 */
package fr.lantabex.pulsar.accounts.ui.product.account.historydownload.model

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class OperationsType(
    val label: StringFactory,
    override val value: String?,
    override val code: String?
) : TypeItem
