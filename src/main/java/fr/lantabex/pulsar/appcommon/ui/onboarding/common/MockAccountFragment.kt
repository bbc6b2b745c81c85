/*
 * Fills the synthesis account layout with hard-coded sample rows instead of loaded data. On view
 * creation it sets up the recycler view and turns off pull-to-refresh. It then builds the rows
 * with createSampleRows, maps each row to an item adapter with createRowAdapter and passes that
 * list to a single GenericRecyclerViewAdapter. createSampleRows and isFilterEnabled are open, so a
 * subclass can change the rows or which search row adapter is used.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.common

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.SynthesisAccountFragmentBinding
import fr.lantabex.pulsar.accounts.ui.synthesis.account.SynthesisAccountItemDecoration
import fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter.AccountAdapter
import fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter.AccountNoAccountAdapter
import fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter.AccountSectionAdapter
import fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter.AggregationEntryPointAdapter
import fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter.CardAdapter
import fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter.SearchAdapter
import fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter.TipSectionAdapter
import fr.lantabex.pulsar.accounts.ui.synthesis.model.AccountSynthesisRow
import fr.lantabex.pulsar.accountssdk.ui.model.AccountColoredAmount
import fr.lantabex.pulsar.appcommon.ui.onboarding.applicationtutorial.SearchFilterAdapter
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal open class MockAccountFragment : Fragment(R.layout.S0) {

    private val binding by createViewBindingDelegate(SynthesisAccountFragmentBinding::bind)
    /**
     * Created once per fragment instance; onViewCreated attaches it to the recycler view and fills
     * it with one ItemAdapter per row.
     */
    private val adapter = GenericRecyclerViewAdapter<Any>()
    private val filterEnabled = true

    /**
     * Read only when a Search row is mapped: true selects SearchFilterAdapter, false selects
     * SearchAdapter with an empty callback.
     */
    open fun isFilterEnabled() = filterEnabled

    open fun createSampleRows(): List<AccountSynthesisRow> {
        val searchRow = AccountSynthesisRow.Search

        val accountData = listOf(
            Triple("Compte individuel", "M. EXEMPLE", Amount(2540.17)),
            Triple("Compte joint", "M. ET MME EXEMPLE", Amount(6643.74)),
            Triple("Livret A", "M. EXEMPLE", Amount(17922.21))
        )
        // There is one title per group of two accounts, so at most four accounts fit; a fifth
        // would make mapIndexed read index 2 and throw IndexOutOfBoundsException.
        val sectionTitles = listOf("Comptes courants", "Epargne disponible")

        val accountRows: List<AccountSynthesisRow.Account> = accountData.map { data ->
            AccountSynthesisRow.Account(
                id = "id",
                label = data.first.fromText(),
                owner = data.second,
                reference = "reference",
                balance = AccountColoredAmount(
                    amount = data.third,
                    colorAttr = if (data.third.isPositive) R.attr.b else R.attr.a
                ),
                upcomingAmount = null,
                bank = null,
                casdenPoints = null,
                syncError = null,
                cellLoader = false,
                upcomingLabel = fromResources(R.string.v6)
            )
        }

        // Accounts are grouped two by two, each group under its own section title
        val rowsWithSectionTitle: List<List<AccountSynthesisRow>> =
            accountRows.chunked(2).mapIndexed { index, rows ->
                listOf(AccountSynthesisRow.Section(sectionTitles[index].fromText())) + rows
            }

        // With the three sample accounts, chunked(2) gives [[Compte individuel, Compte joint],
        // [Livret A]], so six rows are returned: Search, Comptes courants, Compte individuel,
        // Compte joint, Epargne disponible, Livret A.
        return listOf(searchRow) + rowsWithSectionTitle.flatten()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.accountsRecyclerView) {
            setHasFixedSize(false)
            addItemDecoration(SynthesisAccountItemDecoration(requireContext()))
            // Qualified with the fragment because inside with(...) a bare adapter would resolve to
            // the RecyclerView's own adapter property.
            adapter = this@MockAccountFragment.adapter
        }
        // The rows are fixed, so pull-to-refresh has nothing to reload.
        binding.swipeRefreshLayout.isEnabled = false

        val data = createSampleRows()
        val adapters = data.map(::createRowAdapter)
        this.adapter.updateItems(adapters)
    }

    /**
     * Click callbacks are empty lambdas, so taps do nothing. Any row type not listed falls back to
     * a no-account adapter built from AccountSynthesisRow.NoAccount, not from the row itself.
     */
    private fun createRowAdapter(row: AccountSynthesisRow): ItemAdapter<*> = when (row) {
        is AccountSynthesisRow.Account -> AccountAdapter(row)
        is AccountSynthesisRow.Card -> CardAdapter(row)
        is AccountSynthesisRow.Section -> AccountSectionAdapter(row) {}
        is AccountSynthesisRow.AggregationEntryPoint -> AggregationEntryPointAdapter(row)
        is AccountSynthesisRow.TipSection -> TipSectionAdapter(
            row,
            onTipClicked = {}
        )
        is AccountSynthesisRow.Search -> {
            if (isFilterEnabled())
                SearchFilterAdapter(row)
            else
                SearchAdapter(row) {}
        }
        else -> AccountNoAccountAdapter(AccountSynthesisRow.NoAccount)
    }
}
