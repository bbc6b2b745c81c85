/*
 * Lists the tabs the subscription management pager can show, each paired with a string resource
 * for its title.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.main.adapter

import androidx.annotation.StringRes
import fr.lantabex.pulsar.subscriptionmanagement.R

enum class SubscriptionManagementViewPagerItem(@StringRes val title: Int) {
    OFFERS(R.string.offers_menu_title),
    OFFERS_PART(R.string.offers_part_menu_title),
    OFFERS_PRO(R.string.offers_pro_menu_title),
    MY_REQUESTS(R.string.my_requests_menu_title)
}
