/*
 * Fills a recycler view with a fixed, hard-coded list of transaction history rows, so the history
 * screen can be shown without real account data. onViewCreated attaches one generic adapter to the
 * binding's recycler view, builds the mock rows, and wraps each row in an item adapter chosen by
 * its row type. buildMockRows produces only DateHeader and Transaction rows, but createItemAdapter
 * maps every row kind, with click callbacks left as empty lambdas. The injected configuration and
 * the deep link provider are used only when a ContractPromo row is adapted.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.upcomingoperations

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.TransactionHistoryBinding
import fr.lantabex.pulsar.accounts.ui.common.CommonShimmeringAdapter
import fr.lantabex.pulsar.accounts.ui.common.CommonTransactionAdapter
import fr.lantabex.pulsar.accounts.ui.model.TransactionUIModel
import fr.lantabex.pulsar.accounts.ui.product.history.adapter.TransactionContractPromoAdapter
import fr.lantabex.pulsar.accounts.ui.product.history.adapter.TransactionDateHeaderAdapter
import fr.lantabex.pulsar.accounts.ui.product.history.adapter.TransactionHistoryAugmentedRow
import fr.lantabex.pulsar.accounts.ui.product.history.adapter.TransactionIncurHeaderAdapter
import fr.lantabex.pulsar.accounts.ui.product.history.adapter.TransactionNoItemAdapter
import fr.lantabex.pulsar.accounts.ui.product.history.adapter.TransactionOutOfSyncMessageAdapter
import fr.lantabex.pulsar.accounts.ui.product.history.adapter.TransactionSearchFilterAdapter
import fr.lantabex.pulsar.accountssdk.ui.model.AccountColoredAmount
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.controller.navigation.DeepLinkNavigationProvider
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.ui.adapters.PaginationLoaderItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

internal class MockTransactionsHistoryFragment : Fragment(R.layout.i1) {

    /**
     * Bound from the fragment's view through TransactionHistoryBinding::bind, so it is read only
     * from onViewCreated, once a view exists to bind.
     */
    private val binding: TransactionHistoryBinding by createViewBindingDelegate(TransactionHistoryBinding::bind)

    /**
     * Created with the fragment rather than with its view, so each onViewCreated reattaches this
     * same instance and hands it a freshly built list.
     */
    private val adapter = GenericRecyclerViewAdapter<Any>()

    /**
     * Resolved lazily by Koin on first access, which happens only inside the ContractPromo branch
     * of createItemAdapter.
     */
    private val configuration: PulsarConfiguration by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.recyclerView) {
            // False tells RecyclerView that content changes may change its size, so it lays itself
            // out again rather than assuming fixed bounds.
            setHasFixedSize(false)
            // The qualified this is required because inside with(recyclerView) a plain adapter
            // would name RecyclerView's own adapter property, making this a self-assignment.
            adapter = this@MockTransactionsHistoryFragment.adapter
        }

        val rows = buildMockRows()
        // Rows map one-to-one to item adapters, so the order of the list from buildMockRows is the
        // display order.
        adapter.updateItems(
            newItems = rows.map { createItemAdapter(it) }
        )
    }

    private fun createItemAdapter(row: TransactionHistoryAugmentedRow): ItemAdapter<*> {
        // Used as an expression with no else branch, this when must cover every row subtype or the
        // code does not compile, so a new row type forces a branch here. requireActivity throws if
        // the fragment is detached, which cannot happen during onViewCreated.
        return when (row) {
            is TransactionHistoryAugmentedRow.Loader -> PaginationLoaderItemAdapter(row)
            is TransactionHistoryAugmentedRow.Shimmering -> CommonShimmeringAdapter(row)
            is TransactionHistoryAugmentedRow.SearchFilter -> TransactionSearchFilterAdapter(row, {}, {})
            is TransactionHistoryAugmentedRow.DateHeader -> TransactionDateHeaderAdapter(row)
            is TransactionHistoryAugmentedRow.Transaction -> CommonTransactionAdapter(row, {}, {})
            is TransactionHistoryAugmentedRow.IncurHeader -> TransactionIncurHeaderAdapter(row)
            is TransactionHistoryAugmentedRow.OutOfSyncMessage -> TransactionOutOfSyncMessageAdapter(row)
            is TransactionHistoryAugmentedRow.NoItem -> TransactionNoItemAdapter(row)
            is TransactionHistoryAugmentedRow.ContractPromo -> TransactionContractPromoAdapter(
                model = row,
                activity = requireActivity(),
                configuration = configuration,
                deepLinkNavigationProvider = get<DeepLinkNavigationProvider>(),
                onPromoClicked = {},
                onOptionsClicked = {}
            )
        }
    }

    private fun buildMockRows(): List<TransactionHistoryAugmentedRow> {
        // Base model that every later transaction copies, overriding only the fields that differ,
        // so all rows share id 1 and the same accountId. The CARREFOUR copy keeps the base
        // dateAndDetails, and the EDF copy keeps the base iconId.
        val sampleTransaction = TransactionUIModel(
            id = 1,
            text = fromText("IKEA"),
            amount = AccountColoredAmount(Amount(-100.0), android.R.attr.textColorSecondary),
            dateAndDetails = fromText("15 mars 2023 - Paris"),
            iconId = R.drawable.e,
            isGlobalOperation = false,
            accountId = "accountId",
            cardId = null,
            instructionId = null,
            source = null,
            isFlagged = false,
            isFlagEnabled = true,
            stateLabel = null,
        )
        // Produces nine rows: three DateHeader rows, each followed by two Transaction rows.
        // Negative amounts use textColorSecondary, while the single positive amount of 50.0 uses
        // R.attr.b.
        return listOf(
            // Date section
            TransactionHistoryAugmentedRow.DateHeader(
                date = fromText("Aujourd'hui")
            ),
            // Transaction rows
            TransactionHistoryAugmentedRow.Transaction(sampleTransaction),
            TransactionHistoryAugmentedRow.Transaction(
                sampleTransaction.copy(
                    text = fromText("CARREFOUR"),
                    amount = AccountColoredAmount(Amount(-20.0), android.R.attr.textColorSecondary),
                    iconId = R.drawable.d,
                )
            ),
            // Another date section
            TransactionHistoryAugmentedRow.DateHeader(
                date = fromText("Hier")
            ),
            TransactionHistoryAugmentedRow.Transaction(
                sampleTransaction.copy(
                    text = fromText("EDF"),
                    amount = AccountColoredAmount(Amount(-250.0), android.R.attr.textColorSecondary),
                    dateAndDetails = fromText("14 mars 2023"),
                    isFlagged = true,
                )
            ),
            TransactionHistoryAugmentedRow.Transaction(
                sampleTransaction.copy(
                    text = fromText("REMBOURSEMENT"),
                    amount = AccountColoredAmount(Amount(50.0), R.attr.b),
                    dateAndDetails = fromText("14 mars 2023"),
                    iconId = R.drawable.f,
                    isFlagged = true,
                )
            ),
            // Another date section with more transfers
            TransactionHistoryAugmentedRow.DateHeader(
                date = fromText("Mars")
            ),
            TransactionHistoryAugmentedRow.Transaction(
                sampleTransaction.copy(
                    text = fromText("VIREMENT 1356"),
                    amount = AccountColoredAmount(Amount(-100.0), android.R.attr.textColorSecondary),
                    dateAndDetails = fromText("10 mars 2023"),
                    iconId = R.drawable.c,
                )
            ),
            TransactionHistoryAugmentedRow.Transaction(
                sampleTransaction.copy(
                    text = fromText("VIREMENT 2312"),
                    amount = AccountColoredAmount(Amount(-450.0), android.R.attr.textColorSecondary),
                    dateAndDetails = fromText("7 mars 2023"),
                    iconId = R.drawable.c,
                )
            ),
        )
    }
}
