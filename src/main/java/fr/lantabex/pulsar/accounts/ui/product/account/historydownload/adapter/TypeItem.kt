/*
 * Contract for items that expose a string resource id and a display label.
 */
package fr.lantabex.pulsar.accounts.ui.product.account.historydownload.adapter

interface TypeItem {
    val labelRes: Int
    val label: String
}
