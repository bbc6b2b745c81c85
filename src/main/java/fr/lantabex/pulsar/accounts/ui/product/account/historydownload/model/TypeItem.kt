/*
 * Contract for option items: a shown value and a code, both nullable.
 */
package fr.lantabex.pulsar.accounts.ui.product.account.historydownload.model

interface TypeItem {
    val value: String?
    val code: String?
}
