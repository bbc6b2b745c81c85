/*
 * Shows a fixed core-mandates list with no data loading. When the view is created, it builds three
 * entries in order: a search/filter bar, a section header and one sample mandate operation. It
 * turns each entry into its row adapter and passes the rows to a generic RecyclerView adapter held
 * by the fragment. The sample mandate is a property set at construction, so it already exists when
 * onViewCreated runs. Each lifecycle override reports the fragment to InstrumentationCallbacks
 * before calling super.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.directdebit.steps

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import fr.lantabex.pulsar.accountssdk.domain.model.IncomeDebitingStatusType
import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.directdebit.databinding.DirectDebitTransactionsFragmentBinding
import fr.lantabex.pulsar.directdebit.domain.model.CoreMandateActivityItem
import fr.lantabex.pulsar.directdebit.domain.model.CoreMandateStatusType
import fr.lantabex.pulsar.directdebit.domain.model.CoreMandatesItem
import fr.lantabex.pulsar.directdebit.ui.coremandates.CoreMandatesEntry
import fr.lantabex.pulsar.directdebit.ui.coremandates.CoreMandatesEnum
import fr.lantabex.pulsar.directdebit.ui.coremandates.adapter.CoreMandateItemAdapter
import fr.lantabex.pulsar.directdebit.ui.coremandates.adapter.CoreMandateSectionAdapter
import fr.lantabex.pulsar.directdebit.ui.main.adapter.DirectDebitMainSearchFilterAdapter
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.CurrencySymbol
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.ui.adapters.EmptyListItemAdapter
import fr.lantabex.pulsar.ui.adapters.PaginationLoaderItemAdapter
import fr.lantabex.pulsar.ui.adapters.TitleItemAdapter
import fr.lantabex.pulsar.ui.adapters.UnavailableMessageAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class MockDirectDebitCoreMandatesFragment : Fragment(R.layout.h) {

    private val binding by createViewBindingDelegate(DirectDebitTransactionsFragmentBinding::bind)

    /**
     * The adapter belongs to the fragment, not the view, so a recreated view reuses it and
     * updateItems replaces its rows.
     */
    private val coreMandatesAdapter = GenericRecyclerViewAdapter<Any>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val coreMandatesList: RecyclerView = binding.recyclerViewDirectDebit
        // Passing false tells RecyclerView that its size may change with its content.
        coreMandatesList.setHasFixedSize(false)
        coreMandatesList.adapter = coreMandatesAdapter
        coreMandatesList.visibility = View.VISIBLE

        // Entries map one-to-one and in order, so the first row is the search/filter bar, then the
        // section header, then the mandate item.
        val items = buildEntries().map { transactionEntry ->
            createAdapter(transactionEntry)
        }

        coreMandatesAdapter.updateItems(items)
    }

    /**
     * Each entry subtype maps to one row adapter, and DisplayMore and Error both use
     * UnavailableMessageAdapter. The click callbacks are empty lambdas, so tapping a mandate or
     * using search or filter does nothing.
     */
    private fun createAdapter(item: CoreMandatesEntry): ItemAdapter<*> = when (item) {
        is CoreMandatesEntry.CoreMandateOperation -> CoreMandateItemAdapter(item) {}
        is CoreMandatesEntry.CoreMandateSection -> CoreMandateSectionAdapter(item)
        is CoreMandatesEntry.DisplayMore -> UnavailableMessageAdapter(item)
        is CoreMandatesEntry.EmptyList -> EmptyListItemAdapter(item)
        is CoreMandatesEntry.Error -> UnavailableMessageAdapter(item)
        is CoreMandatesEntry.Loader -> PaginationLoaderItemAdapter(item)
        is CoreMandatesEntry.SearchAndFilter -> DirectDebitMainSearchFilterAdapter(item, {}, {})
        is CoreMandatesEntry.SearchStatus -> TitleItemAdapter(item)
    }

    /**
     * Sample mandate: a debit of -11.56 EUR dated 2023-06-08 and flagged as a new mandate, with
     * UPCOMING debiting and LIMITED status.
     */
    private val coreMandatesItem = CoreMandatesItem(
        type = CoreMandatesEnum.LatestCoreMandate,
        activity = CoreMandateActivityItem(
            income = Amount(-11.56, CurrencySymbol.EUROS.code),
            date = "2023-06-08",
            newMandateIndicator = true
        ),
        creditorLabel = "DFO GARTU",
        uniqueMandateReference = "RUM COR575332 20230606 0900",
        incomeDebitingStatusType = IncomeDebitingStatusType.UPCOMING,
        accountId = "accountId",
        mandateId = "",
        status = CoreMandateStatusType.LIMITED
    )

    /**
     * The list order is the display order.
     */
    private fun buildEntries(): List<CoreMandatesEntry> {

        return listOf(
            CoreMandatesEntry.SearchAndFilter(),
            CoreMandatesEntry.CoreMandateSection(fromResources(R.string.s), fromResources(R.string.t)),
            CoreMandatesEntry.CoreMandateOperation(coreMandatesItem)
        )
    }

    /**
     * Each lifecycle override passes this fragment to an InstrumentationCallbacks hook before
     * running the superclass logic.
     */
    override fun onResume() {
        InstrumentationCallbacks.n(this)
        super.onResume()
    }

    override fun onPause() {
        InstrumentationCallbacks.k(this)
        super.onPause()
    }

    override fun onStart() {
        InstrumentationCallbacks.q(this)
        super.onStart()
    }

    override fun onStop() {
        InstrumentationCallbacks.t(this)
        super.onStop()
    }

}
