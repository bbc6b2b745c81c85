/*
 * Starts the offers category detail screen or the offers search screen from any Activity. The
 * current offers tab is passed as an extra so the opened screen receives it.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.controller

import android.app.Activity
import android.content.Intent

import fr.lantabex.pulsar.subscriptionmanagement.ui.main.adapter.SubscriptionManagementViewPagerItem
import fr.lantabex.pulsar.subscriptionmanagement.ui.offers.detail.OffersDetailCategoryActivity
import fr.lantabex.pulsar.subscriptionmanagement.ui.offers.search.OffersSearchActivity

/**
 * Opens the detail category page associated to the [deepLinkItem] in the given [Activity].
 */
internal fun Activity.openOffersDetailCategory(
    subscriptionManagementViewPagerItem: SubscriptionManagementViewPagerItem,
    deepLinkItem: String?,
) {
    val intent = Intent(this, OffersDetailCategoryActivity::class.java).apply {
        // Extras are stored under literal string keys, so whatever reads them needs these exact
        // strings.
        putExtra("SUBSCRIPTION_MANAGEMENT_VIEW_PAGER_ARGUMENT_KEY", subscriptionManagementViewPagerItem)
        // A null deepLinkItem is still put, as a null String extra.
        putExtra("SUBSCRIPTION_MANAGEMENT_DEEP_LINK_ITEM", deepLinkItem)
    }
    // The null second argument means no launch options bundle is given.
    startActivity(intent, null)
}

/**
 * Opens the search offers page in the given [Activity].
 */
internal fun Activity.openOffersSearch(subscriptionManagementViewPagerItem: SubscriptionManagementViewPagerItem) {
    val intent = Intent(this, OffersSearchActivity::class.java).apply {
        // Search receives only the tab and no deep link item.
        putExtra("SUBSCRIPTION_MANAGEMENT_VIEW_PAGER_ARGUMENT_KEY", subscriptionManagementViewPagerItem)
    }
    startActivity(intent, null)
}
