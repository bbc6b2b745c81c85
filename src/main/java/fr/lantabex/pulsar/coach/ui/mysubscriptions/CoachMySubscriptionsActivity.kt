/*
 * Shows the user's subscriptions as a list whose content is driven by an injected presenter.
 * setupContent inflates the layout, tells the presenter whether this is a fresh start, and wires
 * the list adapter and date paging. The presenter then calls showLoading and
 * updateLoadingProgress, followed by either showSubscriptions or showEmptyState. Those two methods
 * swap the visible views only once the loader's end animation finishes. onResume records a page
 * load and notifies the presenter, and openMerchant routes to a merchant's subscription detail.
 */
package fr.lantabex.pulsar.coach.ui.mysubscriptions

import android.os.Bundle
import androidx.core.view.isVisible
import org.koin.android.ext.android.inject
import unnamed.AbstractContentActivity
import unnamed.CoachActivityMySubscriptionsBinding
import unnamed.CoachMySubscriptionViewModel
import unnamed.CoachMySubscriptionsPresenter
import unnamed.CoachMySubscriptionsView
import unnamed.DatePagingBinder
import unnamed.DslAdapter
import unnamed.DslItem
import unnamed.UriRouter
import unnamed.setupLinearLayoutManager

class CoachMySubscriptionsActivity :
    AbstractContentActivity<CoachMySubscriptionsView, CoachMySubscriptionsPresenter>(),
    CoachMySubscriptionsView {

    private val presenter: CoachMySubscriptionsPresenter by inject()
    /**
     * With LazyThreadSafetyMode.NONE the binding must only be touched from the main thread; its
     * first access is the setContentView call in setupContent.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CoachActivityMySubscriptionsBinding.inflate(layoutInflater)
    }
    private val screenName = "comptes_application_Pageload_affichagepopinperiodeanalysemesabonnements"
    private val subscriptionsAdapter = DslAdapter<CoachMySubscriptionViewModel>()

    override fun getScreenName(): String = screenName

    override fun getPresenter(): CoachMySubscriptionsPresenter = presenter

    override fun setupContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        setupToolbar(true, true)
        // savedInstanceState is null only on a first creation, so the presenter receives false
        // when the activity is recreated from saved state.
        presenter.onViewCreated(savedInstanceState == null)
        binding.subscriptionsRecyclerView.apply {
            setHasFixedSize(false)
            adapter = subscriptionsAdapter
            setupLinearLayoutManager(1)
        }
        setDatePaging(DatePagingBinder(binding.mySubscriptionsDatesPaging, getDatePagingListener()))
    }

    override fun updateLoadingProgress(current: Int, total: Int) {
        binding.subscriptionsLoader.updateProgress(current, total)
    }

    override fun showLoading() {
        // Both the empty message and the list are hidden, so only the loader remains visible while
        // loading.
        binding.noSubscriptions.isVisible = false
        binding.subscriptionsRecyclerView.isVisible = false
        binding.subscriptionsLoader.showLoadingAnimation()
    }

    override fun showSubscriptions(subscriptions: List<DslItem<out CoachMySubscriptionViewModel>>) {
        // The adapter is filled before the end animation starts, so the list already holds its
        // items when it is made visible.
        subscriptionsAdapter.update(subscriptions)
        // Visibility changes run in the completion callback, so the loader animation finishes
        // before the list or empty state appears.
        binding.subscriptionsLoader.endLoadingAnimation({
            binding.noSubscriptions.isVisible = false
            binding.subscriptionsRecyclerView.isVisible = true
        })
    }

    override fun showEmptyState() {
        binding.subscriptionsLoader.endLoadingAnimation({
            binding.noSubscriptions.isVisible = true
            binding.subscriptionsRecyclerView.isVisible = false
        })
    }

    override fun openMerchant(merchantId: String) {
        UriRouter.openSubscriptionDetail(this, merchantId)
    }

    override fun onResume() {
        super.onResume()
        getPageTracker().trackPageLoad()
        presenter.onResume()
    }
}
