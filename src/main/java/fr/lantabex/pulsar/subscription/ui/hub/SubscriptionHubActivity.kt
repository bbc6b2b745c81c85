/*
 * Shows subscription categories as swipeable tabs. The injected presenter pushes a
 * SubscriptionHubModel into showCategories, which builds a pager adapter and binds a tab title to
 * each page. The tab strip is visible only when there are two or more categories. A back press
 * runs the close action.
 */
package fr.lantabex.pulsar.subscription.ui.hub

import android.os.Bundle
import androidx.core.view.isVisible
import com.google.android.material.tabs.TabLayoutMediator
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.subscription.R
import fr.lantabex.pulsar.subscription.databinding.SubscriptionHubActivityBinding
import kotlin.LazyThreadSafetyMode.NONE
import org.koin.android.ext.android.inject

class SubscriptionHubActivity : MvpActivity<SubscriptionHubContract.View, SubscriptionHubContract.Presenter>(),
    SubscriptionHubContract.View {

    override val presenter: SubscriptionHubContract.Presenter by inject()

    override val isNavigationEnabled: Boolean = true
    override val containerId: Int = R.id.subscription_hub_container
    /**
     * Inflated on first access, which happens in initContent2, without synchronization.
     */
    private val binding by lazy(NONE) { SubscriptionHubActivityBinding.inflate(layoutInflater) }
    private var tabMediator: TabLayoutMediator? = null

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(true, false)
    }

    override fun handleBackPressed() {
        handleCloseAction()
    }

    override fun showCategories(model: SubscriptionHubModel) {
        binding.tabLayout.isVisible = model.categories.size > 1
        // The previous mediator is detached before the adapter is replaced, so a repeated
        // showCategories call rebuilds the tabs against the new adapter instead of leaving two
        // mediators on one pager.
        tabMediator?.detach()
        binding.viewPager.adapter = SubscriptionHubAdapter(model.categories, this@SubscriptionHubActivity)
        tabMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position -> tab.setText(getString(model.categories[position].title)) }.also { it.attach() }
    }
}
