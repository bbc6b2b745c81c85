package fr.lantabex.pulsar.accounts.ui.product.card

import fr.lantabex.pulsar.accounts.R

/**
 * View pager items for [CardDetailsActivity].
 */
enum class CardDetailsViewPagerItem(val title: Int) {
    /**
     * Tab order comes from the presenter's list, not from declaration order.
     */
    TRANSACTIONS(R.string.i6),
    MANAGE_CARD(R.string.k6),
}
