/*
 * Describes a date header row as a label resolved to text when bound.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.adapter

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

internal interface TransactionDateHeader {

    val label: StringFactory
}
