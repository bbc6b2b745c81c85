/*
 * Presenter contract shared by transaction history screens: a base presenter with pagination, plus
 * callbacks for showing and dismissing a contract promo banner.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.augmented

import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.pagination.Pagination

interface TransactionHistoryBasePresenter<V> : BasePresenter<V>, Pagination {

    fun onPromoDisplayed()

    fun closePromoBanner(promo: Promo.Contract)
}
