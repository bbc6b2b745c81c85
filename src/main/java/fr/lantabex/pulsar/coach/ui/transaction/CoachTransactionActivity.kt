/*
 * Shows a paginated list of transactions with sticky section headers, for one source: a category,
 * income or expenses. The source is read lazily from the launching intent and passed, together
 * with a page size, to the presenter that Koin injects. The presenter drives the screen through
 * the contract callbacks; showPaginationItems turns each row into an item adapter, while the empty
 * and error callbacks swap the list for other content. initContent2 must run before any item
 * callback, because it creates the lateinit adapter. onResume asks the presenter to refresh every
 * time the screen comes back to the foreground.
 */
package fr.lantabex.pulsar.coach.ui.transaction

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import fr.lantabex.pulsar.accounts.ui.common.CommonTransactionAdapter
import fr.lantabex.pulsar.accounts.ui.controller.AccountNavigationHelper
import fr.lantabex.pulsar.accounts.ui.product.globaloperation.GlobalCardPaymentInput
import fr.lantabex.pulsar.accounts.ui.search.classic.adapter.SearchResultAdapter
import fr.lantabex.pulsar.accountssdk.configuration.AccountsSdkParams
import fr.lantabex.pulsar.accountssdk.ui.utils.showInfoDialog
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.databinding.CoachTransactionListBinding
import fr.lantabex.pulsar.coach.domain.usecase.carousel.CoachCarouselSource
import fr.lantabex.pulsar.coach.ui.controller.openTransactionsCarousel
import fr.lantabex.pulsar.coach.ui.transaction.adapter.CoachTransactionRow
import fr.lantabex.pulsar.coach.ui.transaction.adapter.CoachTransactionSectionAdapter
import fr.lantabex.pulsar.sdk.configuration.getTechnicalInt
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.pagination.PaginationRow
import fr.lantabex.pulsar.sdk.utils.haptic.HapticView
import fr.lantabex.pulsar.ui.adapters.PaginationLoaderItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.StickyGenericAdapter
import fr.lantabex.pulsar.ui.widget.StickyHeaderItemDecoration
import org.koin.android.ext.android.inject
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

class CoachTransactionActivity :
    MvpActivity<CoachTransactionContract.View, CoachTransactionContract.Presenter>(),
    CoachTransactionContract.View, HapticView by GlobalContext.get().get<HapticView>() {

    /**
     * Set only in initContent2; using it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var topCategoryAdapter: StickyGenericAdapter<ItemAdapter<*>>
    /**
     * NONE skips synchronisation, so this binding must only be touched from the main thread.
     */
    private val binding: CoachTransactionListBinding by lazy(LazyThreadSafetyMode.NONE) {
        CoachTransactionListBinding.inflate(layoutInflater)
    }

    // Reads the source from the launching intent extras; it is mandatory.
    @Suppress("DEPRECATION")
    private val source: CoachTransactionSource by lazy {
        val key = "COACH_TRANSACTION_LIST_SOURCE_INTENT_EXTRA_TAG"
        val extras = intent?.extras
        val value: CoachTransactionSource? = when {
            extras == null -> null
            // API 33 and above use the typed lookup; older versions fall back to the deprecated
            // untyped get with a safe cast, so a value of the wrong type becomes null.
            Build.VERSION.SDK_INT >= 33 -> extras.getParcelable(key, CoachTransactionSource::class.java)
            else -> extras.get(key) as? CoachTransactionSource
        }
        // Reached on the first access to source, which can be the toolbar title or the presenter
        // injection.
        value ?: throw IllegalStateException("Missing intent parameter for key: $key")
    }

    /**
     * The injection is lazy, so source and the page size are resolved on the first presenter
     * access. 25 is the fallback handed to getTechnicalInt for the page size.
     */
    override val presenter: CoachTransactionContract.Presenter by inject {
        parametersOf(
            source,
            pulsarConfiguration.getTechnicalInt(AccountsSdkParams.AUGMENTED_PAGINATION_SIZE, 25)
        )
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        trackPageLoad()
        binding.toolbar.title = source.title
        initNavigationBar(true, true)
        showLoader()

        topCategoryAdapter = StickyGenericAdapter(listOf(R.layout.Q), false)
        binding.paginatedRecyclerView.apply {
            setHasFixedSize(false)
            adapter = topCategoryAdapter
            addItemDecoration(StickyHeaderItemDecoration(topCategoryAdapter))

            // The first trigger passes forceLoad = false. actualShowItems later swaps this for a
            // call that uses the default arguments.
            onLoadNextPage = {
                presenter.loadNextPage(forceLoad = false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.refresh()
    }

    override fun showEmptyState() = binding.progressBar.hide {
        binding.titleText.visibility = View.VISIBLE
        binding.paginatedRecyclerView.visibility = View.GONE
    }

    private fun trackPageLoad() {
        // This when has no else, so it compiles only because these three cases cover every
        // subtype; a new subtype needs its own tag here.
        val tag = when (source) {
            is CoachTransactionSource.Category -> "comptes_application_Pageload_detailsoperationscategories"
            is CoachTransactionSource.Income -> "comptes_application_Pageload_entreesortieargent:entrees"
            is CoachTransactionSource.Expenses -> "comptes_application_Pageload_entreesortieargent:sorties"
        }
        tagManager.tag(tag)
    }

    /**
     * Updates the list optimistically: the presenter is told about the old model, then the row is
     * rebuilt locally with isFlagged inverted. For example, a row with isFlagged = false is
     * replaced by one with true. The new adapter gets the same callbacks, so that row can be
     * flagged again.
     */
    private fun onTransactionFlagged(adapter: CommonTransactionAdapter<*>) {
        vibrateClick()
        val oldModel = adapter.model as CoachTransactionRow.Transaction
        presenter.onTransactionFlagChanged(oldModel.transactionModel)
        // Items are matched by model equality against the tapped adapter's model, not by identity.
        topCategoryAdapter.replaceItemsMatching(
            CommonTransactionAdapter(
                model = oldModel.withTransaction(
                    oldModel.transactionModel.copy(
                        isFlagged = !oldModel.transactionModel.isFlagged
                    )
                ),
                onSelection = presenter::onTransactionClicked,
                onFlag = ::onTransactionFlagged
            )
        ) { it.model == adapter.model }
    }

    override fun showPaginationItems(items: List<Any>, shouldHideGlobalLoader: Boolean) =
        actualShowItems(items, shouldHideGlobalLoader)

    /**
     * The update runs as the block passed to progressBar.hide.
     */
    private fun actualShowItems(
        items: List<Any>,
        shouldHideGlobalLoader: Boolean
    ) = binding.progressBar.hide {
        topCategoryAdapter.updateItems(
            items
                .mapNotNull { it as? CoachTransactionRow }
                .map(::toAdapter)
        )
        binding.paginatedRecyclerView.visibility = View.VISIBLE
        binding.paginatedRecyclerView.onLoadNextPage = {
            presenter.loadNextPage()
        }
        // The layout animation plays only when the presenter asks for the global loader to be
        // hidden.
        if (shouldHideGlobalLoader) scheduleListAnimation()
    }

    override fun displayPaginationError(throwable: Throwable?) {
        binding.progressBar.showErrorRes(R.string.f, R.string.e)
    }

    override fun showCardPaymentInput(input: GlobalCardPaymentInput) {
        AccountNavigationHelper.openGlobalCardPayment(this, input)
    }

    /**
     * Not called by the adapter code; initContent2 calls it before the first page arrives.
     */
    fun showLoader() {
        binding.paginatedRecyclerView.visibility = View.GONE
        binding.progressBar.show()
    }

    override fun showUnavailable() = showInfoDialog(this)

    override fun showTransactionCarousel(
        transactionId: Int,
        alreadyLoadedCount: Int,
        totalCount: Int,
        source: CoachCarouselSource
    ) = openTransactionsCarousel(
        activity = this,
        transactionId = transactionId,
        alreadyLoadedCount = alreadyLoadedCount,
        transactionTotalCount = totalCount,
        source = source
    )

    private fun scheduleListAnimation() {
        binding.paginatedRecyclerView.layoutAnimation =
            AnimationUtils.loadLayoutAnimation(this, R.anim.a)
        binding.paginatedRecyclerView.scheduleLayoutAnimation()
    }

    /**
     * Exhaustive over the row types without an else, so every new row type needs an adapter
     * mapping here.
     */
    private fun toAdapter(model: CoachTransactionRow): ItemAdapter<*> = when (model) {
        is CoachTransactionRow.Loader -> PaginationLoaderItemAdapter(model)
        is CoachTransactionRow.Section -> CoachTransactionSectionAdapter(model)
        is CoachTransactionRow.Transaction -> CommonTransactionAdapter(
            model = model,
            onSelection = presenter::onTransactionClicked,
            onFlag = ::onTransactionFlagged
        )
        is CoachTransactionRow.Result -> SearchResultAdapter(model)
    }
}
