/*
 * Shows one merchant's subscription details: an icon, amount and title on top, and a paginated
 * transaction history below. The presenter drives the screen by calling the View methods, and each
 * method only toggles visibility or fills widgets in the shared binding. The list follows a fixed
 * loading cycle: hideList starts the shimmer placeholder, then showPaginationItems, showEmptyState
 * or displayPaginationError stops it. Every list update replaces the single adapter's whole
 * content, rebuilt from presenter rows by createAdapter.
 */
package fr.lantabex.pulsar.coach.ui.subscriptions.details

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import fr.lantabex.pulsar.accounts.ui.common.CommonTransactionAdapter
import fr.lantabex.pulsar.accountssdk.configuration.AccountsSdkParams
import fr.lantabex.pulsar.accountssdk.ui.utils.showInfoDialog
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.databinding.SubscriptionsDetailsActivityBinding
import fr.lantabex.pulsar.coach.domain.usecase.carousel.CoachCarouselSource
import fr.lantabex.pulsar.coach.ui.controller.openTransactionsCarousel
import fr.lantabex.pulsar.coach.ui.subscriptions.details.adapter.SubscriptionsDetailsErrorAdapter
import fr.lantabex.pulsar.coach.ui.subscriptions.details.adapter.SubscriptionsDetailsHeaderAdapter
import fr.lantabex.pulsar.coach.ui.subscriptions.details.adapter.SubscriptionsDetailsRow
import fr.lantabex.pulsar.sdk.configuration.getTechnicalInt
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.pagination.PaginationRow
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.adapters.PaginationLoaderItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.StickyGenericAdapter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import kotlin.LazyThreadSafetyMode

internal class SubscriptionsDetailsActivity :
    MvpActivity<SubscriptionsDetailsContract.View, SubscriptionsDetailsContract.Presenter>(),
    SubscriptionsDetailsContract.View {

    /**
     * Inflated on first access without synchronization, so it is meant for the main thread;
     * initContent2 sets its root as the content view, and every view method writes into this same
     * instance.
     */
    private val binding: SubscriptionsDetailsActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        SubscriptionsDetailsActivityBinding.inflate(layoutInflater)
    }

    // Merchant id read from the launching intent's extras; required
    private val merchantId: String by lazy {
        val key = "COACH_SUBSCRIPTION_DETAIL_MERCHANT_ID"
        val extras = intent?.extras
        // Missing extras give null, which reaches the throw below; from API 33 the typed lookup is
        // used, while older versions cast the raw value and get null when it is not a String.
        val value: String? = when {
            extras == null -> null
            Build.VERSION.SDK_INT >= 33 -> extras.getParcelable(key, String::class.java)
            else -> extras.get(key) as? String
        }
        value ?: throw IllegalStateException("Missing intent parameter for key: $key")
    }

    /**
     * Koin builds the presenter with the merchant id and the page size from the technical
     * configuration, with 25 passed as the default for AUGMENTED_PAGINATION_SIZE; resolving it
     * reads merchantId, so a missing extra throws at this point.
     */
    override val presenter: SubscriptionsDetailsContract.Presenter by inject {
        parametersOf(merchantId, pulsarConfiguration.getTechnicalInt(AccountsSdkParams.AUGMENTED_PAGINATION_SIZE, 25))
    }

    /**
     * One adapter for the activity's lifetime; every update hands it a complete new list instead
     * of appending to the current one.
     */
    private val adapter: StickyGenericAdapter<ItemAdapter<*>> = StickyGenericAdapter()

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = true)
        // Sets the result to canceled at the start, so a caller waiting for a result gets
        // RESULT_CANCELED unless it is set again later.
        setResult(RESULT_CANCELED, intent)
        binding.transactionHistory.recyclerView.apply {
            isNestedScrollingEnabled = false
            // The list's own size may change as pages arrive, so it is not declared fixed.
            setHasFixedSize(false)
            adapter = this@SubscriptionsDetailsActivity.adapter
        }
    }

    override fun showInfo() {
        showInfoDialog(this)
    }

    override fun showIcon(bitmap: Bitmap) {
        binding.detailsIcon.apply {
            visibility = View.VISIBLE
            setImageBitmap(bitmap)
        }
    }

    override fun showAmount(amount: StringFactory) {
        binding.detailsTitle.visibility = View.VISIBLE
        binding.detailsPrimaryText.visibility = View.VISIBLE
        binding.detailsAmount.visibility = View.VISIBLE
        binding.detailsAmount.text = amount.resolveString(this)
    }

    override fun showIconResource(icon: Int) {
        binding.detailsIcon.apply {
            visibility = View.VISIBLE
            setImageResource(icon)
        }
    }

    override fun showTitle(title: String) {
        supportActionBar?.title = title
    }

    override fun showTransactionsCarousel(
        transactionId: Int,
        alreadyLoadedCount: Int,
        totalCount: Int,
        source: CoachCarouselSource
    ) {
        openTransactionsCarousel(this, transactionId, alreadyLoadedCount, totalCount, source)
    }

    override fun hideList() {
        // Loading state: the list is hidden and the shimmer runs until one of the list methods
        // below stops it.
        binding.transactionHistory.recyclerView.visibility = View.GONE
        binding.transactionHistory.shimmerBinding.container.startShimmer()
    }

    private fun createAdapter(item: SubscriptionsDetailsRow): ItemAdapter<*> {
        // Chooses the item adapter from the row's type; taps on transaction rows are forwarded to
        // the presenter's onTransactionClicked.
        return when (item) {
            is SubscriptionsDetailsRow.Header -> {
                SubscriptionsDetailsHeaderAdapter(item)
            }

            is SubscriptionsDetailsRow.Loader -> {
                PaginationLoaderItemAdapter(item)
            }

            is SubscriptionsDetailsRow.Transaction -> {
                CommonTransactionAdapter(item, presenter::onTransactionClicked)
            }

            is SubscriptionsDetailsRow.Error -> {
                SubscriptionsDetailsErrorAdapter(item)
            }
        }
    }

    override fun showEmptyState() {
        // The list is hidden only inside the stop block, once the shimmer has stopped.
        binding.transactionHistory.shimmerBinding.container.stop(
            block = {
                binding.transactionHistory.recyclerView.visibility = View.GONE
            }
        )
    }

    override fun displayPaginationError(throwable: Throwable?) {
        binding.transactionHistory.shimmerBinding.container.stop(
            block = {
                adapter.updateItems(
                    listOf(
                        SubscriptionsDetailsHeaderAdapter(SubscriptionsDetailsRow.Header),
                        SubscriptionsDetailsErrorAdapter(SubscriptionsDetailsRow.Error)
                    )
                )
                binding.transactionHistory.recyclerView.visibility = View.VISIBLE
            }
        )
    }

    override fun showPaginationItems(
        items: List<Any>,
        shouldHideGlobalLoader: Boolean
    ) {
        // Every item must be a SubscriptionsDetailsRow, or the cast throws; for example, rows
        // [Header, Transaction, Transaction, Loader] become four adapters in the same order.
        adapter.updateItems(items.map { createAdapter(it as SubscriptionsDetailsRow) })
        binding.transactionHistory.recyclerView.visibility = View.VISIBLE
        binding.transactionHistory.shimmerBinding.container.stop(
            block = {
                if (shouldHideGlobalLoader) {
                    animateList()
                }
            }
        )
    }

    private fun animateList() {
        binding.transactionHistory.recyclerView.apply {
            layoutAnimation = AnimationUtils.loadLayoutAnimation(this@SubscriptionsDetailsActivity, R.anim.list_layout_animation)
            scheduleLayoutAnimation()
        }
    }

    override fun showNoSubscription() {
        // With no subscription, the title is hidden and the secondary text is shown instead.
        binding.detailsTitle.visibility = View.GONE
        binding.detailsSecondaryText.visibility = View.VISIBLE
    }
}
