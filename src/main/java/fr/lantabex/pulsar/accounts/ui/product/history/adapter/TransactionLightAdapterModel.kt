/*
 * Rows carrying a light transaction model and whether its detail is enabled.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.adapter

import fr.lantabex.pulsar.accounts.ui.model.TransactionLightUIModel

internal interface TransactionLightAdapterModel {
    val transactionLightUIModel: TransactionLightUIModel
    val isDetailEnabled: Boolean
}
