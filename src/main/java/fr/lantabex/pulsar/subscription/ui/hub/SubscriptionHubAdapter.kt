/*
 * Maps each hub category to the fragment shown on its pager page, one page per list entry, in list
 * order.
 */
package fr.lantabex.pulsar.subscription.ui.hub

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import fr.lantabex.pulsar.sdk.ui.comingsoon.ComingSoonFragment
import fr.lantabex.pulsar.subscription.ui.credits.SubscriptionCreditsFragment
import fr.lantabex.pulsar.subscription.ui.subscription.SubscriptionInsurancesFragment
import org.koin.core.component.KoinComponent

class SubscriptionHubAdapter(
        private val categories: List<SubscriptionHubCategory>,
        activity: FragmentActivity
) : FragmentStateAdapter(activity), KoinComponent {

    override fun getItemCount() = categories.size

    /**
     * The credits fragment is told whether it is the only category, so a list holding just CREDITS
     * passes true. Savings shows a placeholder fragment.
     */
    override fun createFragment(position: Int): Fragment = when (categories[position]) {
        SubscriptionHubCategory.CREDITS -> SubscriptionCreditsFragment.newInstance(categories.size == 1)
        SubscriptionHubCategory.INSURANCES -> SubscriptionInsurancesFragment.newInstance()
        SubscriptionHubCategory.SAVINGS -> ComingSoonFragment()
    }
}
