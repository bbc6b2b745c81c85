/*
 * Shows an account's transaction history as one list with sticky headers, driven by an MVP
 * presenter. newInstance packs the input, the PFM flag and an optional contract promo into
 * arguments; these are read lazily into `input` and into the Koin parameters that build the
 * presenter, along with a pagination size from configuration. The presenter pushes row models
 * through displayTransactions, which turns each row variant into its own item adapter and wires
 * its clicks back to presenter methods, while the list's onLoadNextPage callback asks for further
 * pages. Navigation methods open other screens, and an OK result from the filter screen triggers a
 * refresh.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.augmented

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.configuration.AccountsFeatures
import fr.lantabex.pulsar.accounts.databinding.TransactionHistoryBinding
import fr.lantabex.pulsar.accounts.domain.usecase.carousel.AccountsCarouselSource
import fr.lantabex.pulsar.accounts.ui.common.CommonShimmeringAdapter
import fr.lantabex.pulsar.accounts.ui.common.CommonTransactionAdapter
import fr.lantabex.pulsar.accounts.ui.controller.AccountNavigationHelper
import fr.lantabex.pulsar.accounts.ui.product.globaloperation.GlobalCardPaymentInput
import fr.lantabex.pulsar.accounts.ui.product.history.adapter.TransactionContractPromoAdapter
import fr.lantabex.pulsar.accounts.ui.product.history.adapter.TransactionDateHeaderAdapter
import fr.lantabex.pulsar.accounts.ui.product.history.adapter.TransactionHistoryAugmentedRow
import fr.lantabex.pulsar.accounts.ui.product.history.adapter.TransactionIncurHeaderAdapter
import fr.lantabex.pulsar.accounts.ui.product.history.adapter.TransactionNoItemAdapter
import fr.lantabex.pulsar.accounts.ui.product.history.adapter.TransactionOutOfSyncMessageAdapter
import fr.lantabex.pulsar.accounts.ui.product.history.adapter.TransactionSearchFilterAdapter
import fr.lantabex.pulsar.accounts.ui.product.history.filter.FilterParameters
import fr.lantabex.pulsar.accounts.ui.product.history.filter.TransactionFilterActivity
import fr.lantabex.pulsar.accounts.ui.search.SearchTransactionInput
import fr.lantabex.pulsar.accounts.ui.unavailable.UnavailableFragment
import fr.lantabex.pulsar.accountssdk.configuration.AccountsSdkParams
import fr.lantabex.pulsar.accountssdk.ui.utils.showInfoDialog
import fr.lantabex.pulsar.accountssdk.utils.Optional
import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.sdk.configuration.getTechnicalInt
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.controller.navigation.DeepLinkNavigationProvider
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragment
import fr.lantabex.pulsar.sdk.utils.haptic.HapticView
import fr.lantabex.pulsar.ui.adapters.PaginationLoaderItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.StickyGenericAdapter
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.showChoicesResDialog
import fr.lantabex.pulsar.ui.utils.showSingleResButtonDialog
import fr.lantabex.pulsar.ui.widget.StickyHeaderItemDecoration
import org.koin.android.ext.android.inject
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

/**
 * HapticView is implemented by forwarding each vibrate call to the `hapticView` instance rather
 * than by Kotlin interface delegation.
 */
internal class TransactionHistoryFragment :
    MvpFragment<TransactionHistoryContract.View, TransactionHistoryContract.Presenter>(R.layout.transaction_history),
    TransactionHistoryContract.View,
    HapticView {

    companion object {

        /**
         * These keys are shared between newInstance and the readers of `input` and `presenter`, so
         * both sides must use the same constant.
         */
        private const val KEY_TRANSACTION_HISTORY_INPUT = "KEY_TRANSACTION_HISTORY_INPUT"
        private const val KEY_PFM_SYNCHRONIZED = "KEY_PFM_SYNCHRONIZED"
        private const val EXTRA_CONTRACT_PROMO = "EXTRA_CONTRACT_PROMO"

        /**
         * A null promo is still stored under its key, and the presenter setup then reads it back
         * as null and wraps it in an empty Optional.
         */
        fun newInstance(
            transactionsHistoryInput: TransactionsHistoryInput,
            isPfmSynchronized: Boolean,
            promo: Promo.Contract? = null
        ): TransactionHistoryFragment {
            return TransactionHistoryFragment().apply {
                arguments = bundleOf(
                    KEY_TRANSACTION_HISTORY_INPUT to transactionsHistoryInput,
                    KEY_PFM_SYNCHRONIZED to isPfmSynchronized,
                    EXTRA_CONTRACT_PROMO to promo
                )
            }
        }
    }

    /**
     * This is resolved from the global Koin context when the fragment object is constructed, so
     * Koin must already be started before newInstance is called.
     */
    private val hapticView: HapticView = GlobalContext.get().get()
    private val binding: TransactionHistoryBinding by createViewBindingDelegate(TransactionHistoryBinding::bind)
    /**
     * On API 33 and above the typed getParcelable is used; below that, an untyped get plus a safe
     * cast gives null for a wrong type. Missing arguments or a missing or mistyped value throw
     * IllegalStateException on first access.
     */
    private val input: TransactionsHistoryInput by lazy {
        val value = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(KEY_TRANSACTION_HISTORY_INPUT, TransactionsHistoryInput::class.java)
            } else {
                it.get(KEY_TRANSACTION_HISTORY_INPUT) as? TransactionsHistoryInput
            }
        }
        value ?: error("Missing intent parameter for key: $KEY_TRANSACTION_HISTORY_INPUT")
    }
    private val deepLinkNavigationProvider: DeepLinkNavigationProvider by inject()

    /**
     * The launcher is registered as a field initializer because the Activity Result API requires
     * registration before the fragment is started. Any result other than RESULT_OK, such as a
     * cancel, leaves the list unchanged.
     */
    private val filterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            presenter.onRefresh()
        }
    }

    /**
     * This block runs when the presenter is first resolved. The parameters are positional, so
     * their order here is the order the presenter's Koin definition receives.
     */
    override val presenter: TransactionHistoryContract.Presenter by inject {
        val isPfmSynchronizedIntent =
            arguments?.getBoolean(KEY_PFM_SYNCHRONIZED) ?: error("Missing pfm synchronization value")
        val promo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(EXTRA_CONTRACT_PROMO, Promo.Contract::class.java)
        } else {
            // The safe cast yields null when the stored parcelable is not a Promo.Contract, which
            // produces the same empty Optional as no promo.
            arguments?.getParcelable<Parcelable>(EXTRA_CONTRACT_PROMO) as? Promo.Contract
        }
        parametersOf(
            input,
            isPfmSynchronizedIntent,
            Optional(promo),
            pulsarConfiguration.getTechnicalInt(
                AccountsSdkParams.AUGMENTED_PAGINATION_SIZE,
                25
            )
        )
    }
    /**
     * This is assigned in onViewCreated; displayTransactions or onTransactionFlagged running
     * before that would throw UninitializedPropertyAccessException.
     */
    private lateinit var transactionsAdapter: StickyGenericAdapter<TransactionHistoryAugmentedRow>

    private fun onPromoOptionsClicked(promo: Promo.Contract) {
        val titleTopChoice = getString(R.string.contractPromoTopChoice)
        val titleBottomChoice = getString(R.string.contractPromoBottomChoice)

        // Only the bottom choice has an action here: it asks the presenter to close this promo's
        // banner and then dismisses the dialog.
        showChoicesResDialog(
            requireContext(),
            title = null,
            message = R.string.contractPromoText,
            buttons = DialogButtons.Choices(
                topTitle = titleTopChoice,
                bottomTitle = titleBottomChoice,
                bottomAction = {
                    presenter.closePromoBanner(promo)
                    dismiss()
                }
            )
        ).show()
    }

    /**
     * Only Transaction rows are bound with this callback in displayTransactions, which is why the
     * cast on the model holds.
     */
    private fun onTransactionFlagged(adapter: CommonTransactionAdapter<*>) {
        vibrateClick()
        val row = adapter.model as TransactionHistoryAugmentedRow.Transaction
        // The presenter receives the transaction as it was before the toggle.
        presenter.onTransactionDetailsClicked(row.transaction)
        // The flag is flipped locally without waiting for the presenter, for example isFlagged
        // false becomes true. The replacement adapter keeps the same click wiring, and every item
        // whose model equals the old row is swapped for it.
        val updatedItem = row.transaction.copy(isFlagged = row.transaction.isFlagged.not())
        transactionsAdapter.replaceItemsMatching(
            CommonTransactionAdapter(
                model = row.copy(
                    transaction = updatedItem
                ),
                onSelection = presenter::onTransactionClicked,
                onFlag = this::onTransactionFlagged
            )
        ) { it.model == adapter.model }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the return from the filter, search or carousel
        // screens.
        presenter.onViewResumed()
    }

    /**
     * Setup comes before the super call, so transactionsAdapter is already initialized when the
     * base implementation runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        transactionsAdapter = StickyGenericAdapter(
            stickyItems = listOf(
                R.layout.transaction_date_header,
                R.layout.transaction_incur_header
            )
        )
        binding.recyclerView.apply {
            // Fixed size is off because pagination and refreshes change the item count.
            setHasFixedSize(false)
            adapter = transactionsAdapter
            addItemDecoration(StickyHeaderItemDecoration(transactionsAdapter))
            onLoadNextPage = {
                presenter.loadNextPage()
            }
        }

        super.onViewCreated(view, savedInstanceState)
    }

    override fun vibrateAlert() = hapticView.vibrateAlert()
    override fun vibrateClick() = hapticView.vibrateClick()
    override fun vibrateRepeated() = hapticView.vibrateRepeated()

    override fun displayTransactions(
        rows: List<TransactionHistoryAugmentedRow>,
        shouldScrollToTop: Boolean
    ) {
        // The whole list is replaced on each call. This `when` is an expression, so every row type
        // needs its own branch mapping it to an item adapter.
        transactionsAdapter.updateItems(rows.map { transactionHistoryRow ->
            when (transactionHistoryRow) {
                is TransactionHistoryAugmentedRow.Loader -> PaginationLoaderItemAdapter(
                    model = transactionHistoryRow
                )

                is TransactionHistoryAugmentedRow.Shimmering -> CommonShimmeringAdapter(
                    model = transactionHistoryRow
                )

                is TransactionHistoryAugmentedRow.SearchFilter -> TransactionSearchFilterAdapter(
                    model = transactionHistoryRow,
                    onSearch = presenter::onSearchRequested,
                    onFilter = this::openFilter
                )

                is TransactionHistoryAugmentedRow.DateHeader -> TransactionDateHeaderAdapter(
                    model = transactionHistoryRow
                )

                is TransactionHistoryAugmentedRow.Transaction -> CommonTransactionAdapter(
                    model = transactionHistoryRow,
                    onSelection = presenter::onTransactionClicked,
                    onFlag = this::onTransactionFlagged
                )

                is TransactionHistoryAugmentedRow.IncurHeader -> TransactionIncurHeaderAdapter(
                    model = transactionHistoryRow
                )

                is TransactionHistoryAugmentedRow.OutOfSyncMessage -> TransactionOutOfSyncMessageAdapter(
                    model = transactionHistoryRow
                )

                is TransactionHistoryAugmentedRow.NoItem -> TransactionNoItemAdapter(
                    model = transactionHistoryRow
                )

                is TransactionHistoryAugmentedRow.ContractPromo -> TransactionContractPromoAdapter(
                    model = transactionHistoryRow,
                    activity = requireActivity(),
                    configuration = pulsarConfiguration,
                    deepLinkNavigationProvider,
                    onPromoClicked = presenter::onPromoDisplayed,
                    onOptionsClicked = this::onPromoOptionsClicked
                )

            }
        })

        // Scrolling happens after updateItems so that position 0 is the first row of the new list.
        if (shouldScrollToTop) {
            binding.recyclerView.scrollToPosition(0)
        }
    }

    override fun showUnavailableScreen() {
        // The list is hidden and UnavailableFragment is placed into unavailableContainer in its
        // place.
        binding.recyclerView.visibility = View.GONE
        replaceFragment(
            frameId = R.id.unavailableContainer,
            fragment = UnavailableFragment.newInstance(
                primaryText = requireContext().getString(R.string.unavailableTitle),
                secondaryText = requireContext().getString(R.string.unavailableText)
            )
        )
    }

    override fun scrollToTransaction(
        transactionId: Int,
        alreadyLoadedCount: Int,
        totalCount: Int,
        source: AccountsCarouselSource
    ) {
        // No scrolling happens in this fragment: the transaction id and both counts are passed to
        // the carousel screen opened on the host activity.
        AccountNavigationHelper.openAccountTransactionsCarousel(
            activity = requireActivity(),
            transactionId = transactionId,
            alreadyLoadedCount = alreadyLoadedCount,
            transactionTotalCount = totalCount,
            source = source
        )
    }

    override fun openSearch(searchTransactionInput: SearchTransactionInput) {
        // The search screen receives the input built by the presenter along with the current
        // configuration.
        AccountNavigationHelper.openSearchTransaction(
            activity = requireActivity(),
            searchTransactionInput = searchTransactionInput,
            configuration = pulsarConfiguration
        )
    }

    override fun openGlobalCardPayment(input: GlobalCardPaymentInput) {
        // The payment input is forwarded unchanged to the global card payment screen.
        AccountNavigationHelper.openGlobalCardPayment(
            activity = requireActivity(),
            globalCardPaymentInput = input
        )
    }

    override fun showDatedTransactionsInfo() {
        // The dialog's content is supplied entirely by showInfoDialog from the given context.
        showInfoDialog(requireContext())
    }

    override fun showTransactionNumberLimitError() {
        // This dialog has no title and only a single button.
        showSingleResButtonDialog(
            requireContext(),
            title = null,
            message = R.string.transactionNumberLimitError
        ).show()
    }

    private fun openFilter() {
        // Both flags for the filter screen come from feature switches, and the account type flags
        // are derived from `input` at launch time.
        val intent = Intent(requireActivity(), TransactionFilterActivity::class.java).apply {
            // The key is a literal here and has to match the one TransactionFilterActivity reads.
            putExtra(
                "EXTRA_FILTER_PARAMETERS",
                FilterParameters(
                    isAdvancedSearch = pulsarConfiguration.isFeatureEnabled(AccountsFeatures.ADVANCED_SEARCH),
                    shouldSuggestTags = pulsarConfiguration.isFeatureEnabled(AccountsFeatures.TRANSACTION_FILTER_TAG),
                    isProAccount = input.isProAccount(),
                    isCardRelated = input.isNotAccount(),
                )
            )
        }
        // Launching through filterLauncher is what triggers presenter.onRefresh when the filter
        // screen returns RESULT_OK.
        filterLauncher.launch(intent)
    }
}
