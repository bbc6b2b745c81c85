/*
 * Displays an account's transaction history as a list with sticky headers, acting as the view side
 * of a presenter contract. The arguments bundle carries the account core id and an optional
 * contract promo, and the injected presenter reads them lazily on first access and receives them
 * as Koin parameters. The presenter pushes rows through showTransactions, and each row becomes an
 * item adapter whose callbacks send search text, filter taps, transaction clicks, promo actions
 * and paging requests back to the presenter. The presenter is started on every resume, not only
 * the first, and the list is wired to paging in onViewCreated.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.classic

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.TransactionHistoryBinding
import fr.lantabex.pulsar.accounts.ui.common.CommonShimmeringAdapter
import fr.lantabex.pulsar.accounts.ui.controller.AccountNavigationHelper
import fr.lantabex.pulsar.accounts.ui.product.history.adapter.TransactionContractPromoAdapter
import fr.lantabex.pulsar.accounts.ui.product.history.adapter.TransactionDateHeaderAdapter
import fr.lantabex.pulsar.accounts.ui.product.history.adapter.TransactionDateIntervalAdapter
import fr.lantabex.pulsar.accounts.ui.product.history.adapter.TransactionHistoryClassicRow
import fr.lantabex.pulsar.accounts.ui.product.history.adapter.TransactionLoadMoreAdapter
import fr.lantabex.pulsar.accounts.ui.product.history.adapter.TransactionNoItemAdapter
import fr.lantabex.pulsar.accounts.ui.product.history.adapter.TransactionOperationSearchAdapter
import fr.lantabex.pulsar.accounts.ui.product.history.adapter.TransactionTransactionLightAdapter
import fr.lantabex.pulsar.accounts.ui.product.history.classic.detailoperation.TransactionDetailOperationInput
import fr.lantabex.pulsar.accounts.ui.unavailable.UnavailableFragment
import fr.lantabex.pulsar.accountssdk.utils.Optional
import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.controller.navigation.DeepLinkNavigationProvider
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragment
import fr.lantabex.pulsar.ui.adapters.PaginationLoaderItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.disableChangeAnimations
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.StickyGenericAdapter
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.showChoicesResDialog
import fr.lantabex.pulsar.ui.utils.showSingleChoiceDialogWithTitle
import fr.lantabex.pulsar.ui.utils.showSingleResButtonDialog
import fr.lantabex.pulsar.ui.widget.StickyHeaderItemDecoration
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class TransactionHistoryClassicFragment : MvpFragment<TransactionHistoryClassicContract.View, TransactionHistoryClassicContract.Presenter>(R.layout.i1), TransactionHistoryClassicContract.View {

    companion object {
        /**
         * The keys written here are the same ones the presenter injection reads back, so renaming
         * one side breaks the other; a null promo is stored as a null entry.
         */
        fun newInstance(accountCoreId: String, contractPromo: Promo.Contract?): TransactionHistoryClassicFragment {
            return TransactionHistoryClassicFragment().apply {
                arguments = bundleOf(
                    "KEY_ACCOUNT_CORE_ID" to accountCoreId,
                    "EXTRA_CONTRACT_PROMO" to contractPromo
                )
            }
        }
    }

    private val binding by createViewBindingDelegate(TransactionHistoryBinding::bind)

    private val navigationProvider: DeepLinkNavigationProvider by inject()

    /**
     * Runs only when the presenter is first used, after arguments are set; a missing core id
     * throws IllegalStateException instead of building a presenter with no account.
     */
    override val presenter: TransactionHistoryClassicContract.Presenter by inject {
        val accountCoreId = arguments?.getString("KEY_ACCOUNT_CORE_ID") ?: throw IllegalStateException("Core id is missing")
        // The typed getParcelable overload only exists from API 33
        val contractPromo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("EXTRA_CONTRACT_PROMO", Promo.Contract::class.java)
        } else {
            // The safe cast yields null rather than throwing when the stored value is absent or is
            // another Parcelable type, so both branches give a nullable promo for the Optional.
            arguments?.getParcelable<Parcelable>("EXTRA_CONTRACT_PROMO") as? Promo.Contract
        }
        parametersOf(
            accountCoreId,
            Optional(contractPromo)
        )
    }

    /**
     * Held as a fragment field, so the same instance is reattached as the list adapter and passed
     * to the sticky header decoration each time the view is created.
     */
    private val adapter = StickyGenericAdapter<Any>(listOf(R.layout.l1, R.layout.r1), false)

    override fun showOperationDetail(transactionDetailOperationInput: TransactionDetailOperationInput) {
        AccountNavigationHelper.openTransactionDetailOperation(requireActivity(), transactionDetailOperationInput)
    }

    override fun showFilters(filters: List<TransactionHistoryClassicFilter>, currentFilter: TransactionHistoryClassicFilter) {
        // Labels and filters share one order, so the chosen index maps straight back to its
        // filter; if currentFilter is not in the list, indexOf gives -1.
        showSingleChoiceDialogWithTitle(requireContext(), labels = filters.map { getString(it.resource) }, selectedIndex = filters.indexOf(currentFilter)) { chosenIndex ->
            presenter.onFilterSelected(filters[chosenIndex])
        }.show()
    }

    override fun showTransactions(rows: List<TransactionHistoryClassicRow>) {
        // Each update rebuilds an item adapter for every row, so every call replaces the whole
        // list with the new rows and their presenter callbacks.
        adapter.updateItems(rows.map { createAdapter(it) })
    }

    override fun showUnavailableScreen() {
        // The list is hidden and the unavailable screen is put into container E1; nothing in this
        // class makes the list visible again.
        binding.recyclerView.visibility = View.GONE
        replaceFragment(
            R.id.E1,
            UnavailableFragment.newInstance(
                primaryText = getString(R.string.g7),
                secondaryText = getString(R.string.f7)
            )
        )
    }

    override fun showLoadMoreError() {
        showSingleResButtonDialog(requireContext(), title = null, message = R.string.j6).show()
    }

    override fun onResume() {
        super.onResume()
        // Because start runs on every resume, coming back from the operation detail screen starts
        // the presenter again.
        presenter.start()

        tagManager.tag("comptes_application_Pageload_historique")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.run {
            setHasFixedSize(false)
            adapter = this@TransactionHistoryClassicFragment.adapter
            addItemDecoration(StickyHeaderItemDecoration(this@TransactionHistoryClassicFragment.adapter))
            disableChangeAnimations()

            // Scrolling triggers the automatic load. The LoadMore row calls loadNextPage with
            // forceLoad = true instead.
            onLoadNextPage = {
                presenter.loadNextPage()
            }
        }
    }

    /**
     * The when is exhaustive over the row types, so adding a row type requires a branch here;
     * interactive rows get lambdas that call the presenter, and the promo row also receives the
     * activity, configuration and deep link navigation provider.
     */
    private fun createAdapter(row: TransactionHistoryClassicRow): ItemAdapter<*> {
        return when (row) {
            is TransactionHistoryClassicRow.DateHeader -> TransactionDateHeaderAdapter(row)
            is TransactionHistoryClassicRow.OperationSearch -> TransactionOperationSearchAdapter(
                row,
                { presenter.onSearchChanged(it) },
                { presenter.filterClicked() }
            )
            is TransactionHistoryClassicRow.TransactionLight -> TransactionTransactionLightAdapter(row) { transaction ->
                presenter.onTransactionClicked(transaction)
            }
            is TransactionHistoryClassicRow.NoItem -> TransactionNoItemAdapter(row)
            is TransactionHistoryClassicRow.DateInterval -> TransactionDateIntervalAdapter(row)
            is TransactionHistoryClassicRow.Loader -> PaginationLoaderItemAdapter(row)
            is TransactionHistoryClassicRow.Shimmering -> CommonShimmeringAdapter(row)
            is TransactionHistoryClassicRow.OverdraftAlert -> TransactionContractPromoAdapter(
                row,
                requireActivity(),
                pulsarConfiguration,
                navigationProvider,
                { presenter.onPromoDisplayed() },
                { promo -> onPromoOptionsClicked(promo) }
            )
            is TransactionHistoryClassicRow.LoadMore -> TransactionLoadMoreAdapter(
                row
            ) { presenter.loadNextPage(forceLoad = true) }
        }
    }

    /**
     * Only the bottom choice has an action, which asks the presenter to close this promo's banner
     * and then dismisses the dialog; the top choice has only a title.
     */
    private fun onPromoOptionsClicked(promo: Promo.Contract) {
        showChoicesResDialog(
            requireContext(),
            title = R.string.F5,
            buttons = DialogButtons.Choices(
                topTitle = getString(R.string.E5),
                bottomTitle = getString(R.string.D5),
                bottomAction = {
                    presenter.closePromoBanner(promo)
                    dismiss()
                }
            )
        ).show()
    }
}
