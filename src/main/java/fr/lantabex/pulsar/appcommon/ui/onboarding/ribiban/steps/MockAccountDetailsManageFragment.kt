/*
 * Shows a static mock of an account's manage tab as a recycler list of four action labels built
 * from string resources. The adapter is created along with the fragment. When the view is created,
 * the adapter is attached to the list and then filled, with each ManageLabel wrapped in a
 * LabelItemAdapter.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.ribiban.steps

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.TransactionHistoryBinding
import fr.lantabex.pulsar.accounts.ui.product.account.actions.ActionType
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.ui.adapters.LabelAdapterData
import fr.lantabex.pulsar.ui.adapters.LabelItemAdapter
import fr.lantabex.pulsar.ui.adapters.MarginItem
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter

class MockAccountDetailsManageFragment : Fragment(R.layout.i1) {

    private val binding: TransactionHistoryBinding by createViewBindingDelegate(TransactionHistoryBinding::bind)

    /**
     * Because it lives as long as the fragment, this one adapter is reattached and refilled on
     * every view recreation.
     */
    private val adapter = GenericRecyclerViewAdapter<Any>()

    /**
     * List order is display order; actionType is stored on each label but never read in this
     * class.
     */
    private fun createLabels(): List<ManageLabel> = listOf(
        ManageLabel(
            title = fromResources(R.string.d6),
            actionType = ActionType.RIB_IBAN
        ),
        ManageLabel(
            title = fromResources(R.string.a6),
            actionType = ActionType.DIRECT_DEBIT
        ),
        ManageLabel(
            title = fromResources(R.string.f6),
            actionType = ActionType.TRANSFER_FROM
        ),
        ManageLabel(
            title = fromResources(R.string.g6),
            actionType = ActionType.TRANSFER_TO
        )
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            recyclerView.apply {
                setHasFixedSize(false)
                // The qualified reference is required because inside apply the bare name adapter
                // resolves to the RecyclerView's own adapter property.
                adapter = this@MockAccountDetailsManageFragment.adapter
            }
        }

        // The labels are rebuilt on each view creation, so the list always shows the same four
        // entries in the same order.
        adapter.updateItems(createLabels().map(::LabelItemAdapter))
    }

    /**
     * Model of a manage tab label item
     */
    data class ManageLabel(
        override val title: StringFactory,
        val actionType: ActionType,
        override val isEnabled: Boolean = true,
        override val margin: MarginItem = MarginItem()
    ) : LabelAdapterData
}
