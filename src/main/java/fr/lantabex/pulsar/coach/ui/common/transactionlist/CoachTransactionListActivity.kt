/*
 * Shows a paged list of transactions for a category, incomes or expenses source, driven by an MVP
 * presenter. initView inflates the layout, records a page view, sets the toolbar title from the
 * source and wires the RecyclerView, which starts in the loading state. The presenter is built
 * lazily from the dependency container with the source from the intent. It then calls back into
 * showTransactions, showEmptyState, showAlert and the other view methods. Reaching the end of the
 * list calls presenter.loadNextPage, and onResume notifies the presenter.
 */
package fr.lantabex.pulsar.coach.ui.common.transactionlist

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import fr.lantabex.pulsar.accounts.ui.common.adapter.item.TransactionItem
import fr.lantabex.pulsar.sdk.utils.extension.android.intentExtra
import unnamed.ActivityCoachTransactionListBinding
import unnamed.AdapterItem
import unnamed.AlertDialogs
import unnamed.AlertInput
import unnamed.BaseMvpActivity
import unnamed.CoachTransactionListItem
import unnamed.CoachTransactionListPresenter
import unnamed.CoachTransactionListSource
import unnamed.CoachTransactionListView
import unnamed.FooterItem
import unnamed.HeaderItem
import unnamed.ItemAdapter
import unnamed.ItemLayouts
import unnamed.KeyboardUtils
import unnamed.LayoutAnimations
import unnamed.ListItemModel
import unnamed.LoaderAnimations
import unnamed.LoaderItem
import unnamed.MessageDialogs
import unnamed.MessageSource
import unnamed.StickyHeaderItemDecoration
import unnamed.getDependencyContainer
import unnamed.parametersOf

internal class CoachTransactionListActivity :
    BaseMvpActivity<CoachTransactionListView, CoachTransactionListPresenter>(),
    CoachTransactionListView {

    /**
     * Built once on first use, when initView calls setContentView. NONE skips locking, so the
     * first access must happen on a single thread, here the UI thread.
     */
    private val binding: ActivityCoachTransactionListBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCoachTransactionListBinding.inflate(layoutInflater)
    }
    /**
     * Read from the intent extra under this key. The toolbar title, the analytics tag and the
     * presenter all depend on it, so the activity must be started with this extra.
     */
    private val source: CoachTransactionListSource by intentExtra("COACH_TRANSACTION_LIST_SOURCE_INTENT_EXTRA_TAG")
    override val presenter: CoachTransactionListPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The presenter receives the list source as its creation parameter
        getDependencyContainer()
            .get<CoachTransactionListPresenter>(CoachTransactionListPresenter::class, null) { parametersOf(source) }
    }
    /**
     * One instance is shared by the RecyclerView and the StickyHeaderItemDecoration, so both work
     * on the same item list.
     */
    private val adapter: ItemAdapter<Any> by lazy {
        ItemAdapter<Any>(listOf(ItemLayouts.transactionHeader), false)
    }

    /**
     * The content view must be set before any binding view is touched. initList shows the loader,
     * which stays visible until the presenter delivers items or an empty state.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        trackPageLoad()
        initToolbar()
        initList()
    }

    override fun showEmptyState() {
        // The visibility swap runs only after the loader has finished hiding.
        binding.loader.hideThen {
            binding.noSeries.visibility = View.VISIBLE
            binding.transactionsRecyclerView.visibility = View.GONE
        }
    }

    fun showLoading() {
        binding.transactionsRecyclerView.visibility = View.GONE
        binding.loader.show()
    }

    override fun hideLoader() {
        binding.loader.hide(LoaderAnimations.loaderExit, LoaderAnimations.contentEnter)
    }

    override fun showTransactions(
        items: List<ListItemModel>,
        shouldHideGlobalLoader: Boolean,
    ) {
        showItems(items, shouldHideGlobalLoader)
    }

    private fun showItems(
        items: List<ListItemModel>,
        shouldHideGlobalLoader: Boolean,
    ) {
        binding.loader.hideThen {
            adapter.updateItems(
                items.mapNotNull {
                    if (it is CoachTransactionListItem) {
                        createItemModel(it)
                    } else {
                        null
                    }
                },
            )
            binding.transactionsRecyclerView.visibility = View.VISIBLE
            // The next-page callback is registered again on every update, replacing the method
            // reference set in initList.
            binding.transactionsRecyclerView.setOnLoadNextPage {
                presenter.loadNextPage()
            }
            // Items animate in only when the caller passes shouldHideGlobalLoader, so other
            // updates appear without the entry animation.
            if (shouldHideGlobalLoader) {
                startLayoutAnimation()
            }
        }
    }

    private fun trackPageLoad() {
        // The analytics page tag is chosen by the subtype of the source.
        val tagRef = when (source) {
            is CoachTransactionListSource.Category -> "comptes_application_Pageload_detailsoperationscategories"
            is CoachTransactionListSource.Incomes -> "comptes_application_Pageload_entreesortieargent:entrees"
            is CoachTransactionListSource.Expenses -> "comptes_application_Pageload_entreesortieargent:sorties"
        }
        analytics().trackPage(tagRef)
    }

    private fun initToolbar() {
        binding.toolbar.setTitle(source.title).also {
            showBackButton(true, true)
        }
    }

    private fun initList() {
        showLoading()
        binding.transactionsRecyclerView.apply {
            setHasFixedSize(false)
            adapter = this@CoachTransactionListActivity.adapter
            addItemDecoration(StickyHeaderItemDecoration(this@CoachTransactionListActivity.adapter))
            setOnLoadNextPage(presenter::loadNextPage)
        }
    }

    private fun startLayoutAnimation() {
        // The animation is loaded first and then scheduled, so it plays on the list's next layout
        // pass.
        binding.transactionsRecyclerView.layoutAnimation =
            AnimationUtils.loadLayoutAnimation(this, LayoutAnimations.itemsEnter)
        binding.transactionsRecyclerView.scheduleLayoutAnimation()
    }

    /**
     * Each item variant maps to its row type. Transaction rows forward clicks to
     * presenter.onTransactionClicked.
     */
    private fun createItemModel(item: CoachTransactionListItem): AdapterItem<*> {
        return when (item) {
            is CoachTransactionListItem.Loader -> LoaderItem(item)
            is CoachTransactionListItem.Header -> HeaderItem(item.title)
            is CoachTransactionListItem.Transaction -> TransactionItem(
                item.transaction,
                presenter::onTransactionClicked,
            )
            is CoachTransactionListItem.Footer -> FooterItem(item.content)
        }
    }

    override fun showAlert(input: AlertInput) {
        AlertDialogs.Companion.show(this, input)
    }

    override fun showMessage(
        title: Int,
        description: Int,
        cta: Int,
        source: MessageSource,
    ) {
        MessageDialogs.show(this, title, description, cta, source)
    }

    override fun hideKeyboard() {
        KeyboardUtils.hide(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs after super.onResume on every resume, including the first one after initView.
        presenter.onViewResumed()
    }
}
