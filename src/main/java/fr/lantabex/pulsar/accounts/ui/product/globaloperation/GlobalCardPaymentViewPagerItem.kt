/*
 * Lists the card payment pager tabs, each carrying its title string resource.
 */
package fr.lantabex.pulsar.accounts.ui.product.globaloperation

import fr.lantabex.pulsar.accounts.R

enum class GlobalCardPaymentViewPagerItem(val title: Int) {
    TRANSACTIONS(R.string.i6),
    MANAGE_CARD(R.string.k6)
}
