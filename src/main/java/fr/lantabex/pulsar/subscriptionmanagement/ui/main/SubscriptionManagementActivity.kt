/*
 * Hosts a tabbed pager of subscription management pages whose list comes from the presenter
 * through setupViewPager. The presenter is injected with the notification flag read from the
 * intent. It drives the view through the contract methods, and page selections flow back to it as
 * onItemSelected and setMyRequestsTabSelected calls. The activity keeps a reference to the my
 * requests fragment, captured on creation or on attach, and forwards refresh and requests-changed
 * events to it. The my requests tab is remembered for badge counts, and the pager jumps to my
 * requests when opened from a notification, a deep link or a navigation key.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.main

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.configuration.subscriptionaccess.SubscriptionAccessFeatures
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.deeplink.DeepLink
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.databinding.SubscriptionManagementActivityBinding
import fr.lantabex.pulsar.subscriptionmanagement.ui.main.adapter.SubscriptionManagementViewPagerItem
import fr.lantabex.pulsar.subscriptionmanagement.ui.main.fragment.myrequests.MyRequestsFragment
import fr.lantabex.pulsar.subscriptionmanagement.ui.main.fragment.myrequests.MyRequestsFragmentCallback
import fr.lantabex.pulsar.subscriptionmanagement.ui.main.fragment.offers.categories.OffersCategoriesFragment
import fr.lantabex.pulsar.ui.utils.setBadgeNumber
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class SubscriptionManagementActivity :
    MvpActivity<SubscriptionManagementContract.View, SubscriptionManagementContract.Presenter>(),
    SubscriptionManagementContract.View,
    SubscriptionManagementCallback {

    /**
     * Resolved by Koin on first access, so the intent is read for fromNotification at that moment.
     */
    override val presenter: SubscriptionManagementContract.Presenter by inject {
        parametersOf(fromNotification)
    }
    override val containerId: Int = R.id.i0
    override val isNavigationEnabled: Boolean = true

    /**
     * Created on first access, which is the setContentView call in initContent2.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SubscriptionManagementActivityBinding.inflate(layoutInflater)
    }

    /**
     * orEmpty turns a missing extras bundle or a null lookup into an empty string, which is then
     * handed to the pager adapter.
     */
    private val myRequestId by lazy {
        intent?.extras?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("MY_REQUEST_ID", String::class.java)
            } else {
                it["MY_REQUEST_ID"] as? String
            }
        }.orEmpty()
    }

    /**
     * Falls back to false when there are no extras or the lookup yields null.
     */
    private val fromNotification by lazy {
        intent?.extras?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("IS_FROM_NOTIFICATION", Boolean::class.javaObjectType)
            } else {
                it["IS_FROM_NOTIFICATION"] as? Boolean
            }
        } ?: false
    }

    /**
     * Set by the mediator when it configures the MY_REQUESTS tab; stays null if that item is
     * absent, which makes setTabBadge do nothing.
     */
    private var myRequestsTab: TabLayout.Tab? = null
    private var offersPosition = 0

    /**
     * Null until a MyRequestsFragment is created or attached; until then, refresh and
     * requests-changed calls are dropped.
     */
    private var myRequestsCallback: MyRequestsFragmentCallback? = null
    /**
     * Kept so onDestroy can unregister the same instance.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    init {
        // Also catches a MyRequestsFragment that the pager restores without calling createFragment.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is MyRequestsFragment) myRequestsCallback = fragment
        }
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(true, false)
    }

    /**
     * Reloads with forceLoad false every time the activity comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        presenter.reloadMyRequestsAndCounter()
    }

    override fun setupViewPager(items: List<SubscriptionManagementViewPagerItem>) {
        // indexOf gives -1 when OFFERS is not in the list; showOffersTab later uses this value.
        offersPosition = items.indexOf(SubscriptionManagementViewPagerItem.OFFERS)
        binding.viewPager.adapter = ViewPagerAdapter(this, items, myRequestId, fromNotification)
        TabLayoutMediator(binding.tabLayoutSubscriptionManagementMain, binding.viewPager) { tab, position ->
            val item = items[position]
            tab.setText(item.title)
            if (item == SubscriptionManagementViewPagerItem.MY_REQUESTS) myRequestsTab = tab

            // Runs for each tab as the mediator configures it, so a notification launch moves the
            // pager to the my requests page.
            if (fromNotification) binding.viewPager.currentItem =
                items.indexOf(SubscriptionManagementViewPagerItem.MY_REQUESTS)
        }.attach()

        // Keeps every page alive, so the MyRequestsFragment is created early and
        // myRequestsCallback gets set. ViewPager2 refuses 0 (the notification path may have no tab).
        binding.viewPager.offscreenPageLimit = items.size.coerceAtLeast(1)

        // With items [OFFERS, MY_REQUESTS], selecting position 0 reports OFFERS and clears the
        // flag, while selecting position 1 only sets the flag to true.
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (items[position] != SubscriptionManagementViewPagerItem.MY_REQUESTS) {
                    presenter.onItemSelected(items[position])
                    presenter.setMyRequestsTabSelected(false)
                }

                if (items[position] == SubscriptionManagementViewPagerItem.MY_REQUESTS) {
                    presenter.setMyRequestsTabSelected(true)
                }
            }
        }
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback!!)

        // Both the feature flag and a deep link or navigation key asking for my requests are
        // needed to preselect that page.
        if (this
                .pulsarConfiguration
                .isFeatureEnabled(SubscriptionAccessFeatures.MY_REQUESTS_MAIN) &&
            shouldShowMyRequests()
            ) {
            binding.viewPager.currentItem = items.indexOf(
                SubscriptionManagementViewPagerItem.MY_REQUESTS
            )
        }
    }

    // True when opened through the my requests deep link tab or navigation key.
    private fun shouldShowMyRequests(): Boolean {
        return DeepLink.getParameter(intent, "tab") ==
            DeepLink.ACCOUNT_MY_REQUEST_HUB.parameters?.getOrNull(0)?.second ||
            getNavigationKeyFromIntent() === NavigationKey.MY_REQUEST_SUBSCRIPTION_MANAGEMENT
    }

    /**
     * Bridges the page-facing callback to the presenter, passing forceLoad through explicitly.
     */
    override fun reloadMyRequests(forceLoad: Boolean) {
        presenter.reloadMyRequestsAndCounter(forceLoad)
    }

    override fun refreshMyRequests() {
        myRequestsCallback?.resetToDefaultLanding()
    }

    /**
     * finish takes this activity off the back stack after the coming soon screen is opened.
     */
    override fun openComingSoon() {
        this
            .pulsarConfiguration
            .navigateTo(this, NavigationKey.COMING_SOON)
        finish()
    }

    /**
     * size is the count shown on the my requests tab badge.
     */
    override fun setTabBadge(size: Int) {
        myRequestsTab?.setBadgeNumber(size)
    }

    override fun showOffersTab() {
        binding.viewPager.currentItem = offersPosition
    }

    /**
     * GONE also removes the tab bar's space from the layout.
     */
    override fun hideTabLayout() {
        binding.tabLayoutSubscriptionManagementMain.visibility = View.GONE
    }

    override fun onRequestsChanged() {
        myRequestsCallback?.onRequestsChanged()
    }

    /**
     * The back press takes the same path as the close action.
     */
    override fun handleBackPressed() {
        handleCloseAction()
    }

    /**
     * The binding already exists at this point because setContentView used it.
     */
    override fun onDestroy() {
        super.onDestroy()
        pageChangeCallback?.let {
            binding.viewPager.unregisterOnPageChangeCallback(it)
        }
    }

    inner class ViewPagerAdapter(
        fragmentActivity: FragmentActivity,
        private val items: List<SubscriptionManagementViewPagerItem>,
        private val requestId: String,
        private val isFromNotification: Boolean
    ) : FragmentStateAdapter(fragmentActivity) {

        /**
         * Passed to every page so a lone page knows it is shown without siblings.
         */
        private var isSingleItem = items.size == 1

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * MY_REQUESTS gets the request id and notification flag; any other item becomes an offers
         * categories page for that item.
         */
        override fun createFragment(position: Int): Fragment {
            return when (items[position]) {
                SubscriptionManagementViewPagerItem.MY_REQUESTS -> MyRequestsFragment.newInstance(
                    isSingleItem, requestId, isFromNotification
                ).also {
                    // Keeps a reference to the most recently created MyRequestsFragment as the
                    // target for refresh and requests-changed calls.
                    myRequestsCallback = it
                }
                else -> OffersCategoriesFragment.newInstance(isSingleItem, items[position])
            }
        }
    }

    companion object
}
