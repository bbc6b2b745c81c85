/*
 * Defines the contract between the subscription management screen and its presenter. The presenter
 * supplies the page list, badge count and tab visibility, and it receives reload requests and tab
 * selections in return.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.main

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.subscriptionmanagement.ui.main.adapter.SubscriptionManagementViewPagerItem

interface SubscriptionManagementContract {

    interface View : BaseView<Presenter> {

        fun setupViewPager(items: List<SubscriptionManagementViewPagerItem>)
        fun refreshMyRequests()
        fun openComingSoon()
        fun setTabBadge(size: Int)
        fun onRequestsChanged()
        fun hideTabLayout()
    }

    interface Presenter : BasePresenter<View> {

        /**
         * forceLoad defaults to false; onResume relies on this default.
         */
        fun reloadMyRequestsAndCounter(forceLoad: Boolean = false)
        /**
         * true only while the my requests page is the selected page.
         */
        fun setMyRequestsTabSelected(isMyRequestsTabSelected: Boolean)
        fun onItemSelected(item: SubscriptionManagementViewPagerItem)
    }
}
