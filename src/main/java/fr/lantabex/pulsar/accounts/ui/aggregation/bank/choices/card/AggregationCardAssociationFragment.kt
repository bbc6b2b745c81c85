/*
 * Displays one card of the association flow and forwards user actions to an injected presenter.
 * The index given to newInstance travels in the arguments bundle and goes to loadCard once the
 * view exists. The presenter then pushes rows, the button label, the enabled state and the
 * blocking state back through the View methods. Each row list replaces the whole recycler content,
 * and each row type gets its own item adapter.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.card

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AggregationCardAssociationFragmentBinding
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.adapter.AggregationAccountAdapter
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.adapter.AggregationAccountRow
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.adapter.AggregationCardTileAdapter
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.adapter.AggregationChoicesTitleAdapter
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.adapter.AggregationHintTextAdapter
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.card.AggregationCardAssociationContract.Presenter
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.card.AggregationCardAssociationContract.View
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import org.koin.android.ext.android.inject

class AggregationCardAssociationFragment : MvpFragment<View, Presenter>(R.layout.aggregation_card_association_fragment),
    View {

    override val presenter: Presenter by inject()
    private val binding by createViewBindingDelegate(AggregationCardAssociationFragmentBinding::bind)
    /**
     * Created with the fragment and attached to the recycler in onViewCreated, so rows pushed
     * later always land in this one instance.
     */
    private val adapter = GenericRecyclerViewAdapter<Any>()

    /**
     * The presenter's message becomes the validate button's label, not a separate text view.
     */
    override fun showMessage(text: StringFactory) {
        binding.validateButton.text = text.resolveString(requireContext())
    }

    /**
     * The blocking message and the show-accounts button appear together, while the validate button
     * takes the opposite state, so only one of the two actions is offered.
     */
    override fun showBlockingMessage(visible: Boolean) {
        binding.blockingMessage.isVisible = visible
        binding.showAccountsButton.isVisible = visible
        binding.validateButton.isVisible = visible.not()
    }

    override fun setValidateEnabled(enabled: Boolean) {
        binding.validateButton.isEnabled = enabled
    }

    override fun showRows(items: List<AggregationAccountRow>) {
        adapter.replaceAllItems(items.map { createItemAdapter(it) })
    }

    /**
     * Account rows get the presenter's selection callback, so toggling one reports back through
     * onAccountSelectionChanged. Any other row subtype throws IllegalStateException.
     */
    private fun createItemAdapter(row: AggregationAccountRow): ItemAdapter<*> = when (row) {
        is AggregationAccountRow.Account -> AggregationAccountAdapter(
            row,
            presenter::onAccountSelectionChanged,
            true
        )
        is AggregationAccountRow.Card -> AggregationCardTileAdapter(row)
        is AggregationAccountRow.Title -> AggregationChoicesTitleAdapter(row)
        is AggregationAccountRow.HintText -> AggregationHintTextAdapter(row)
        else -> error("Unknown product")
    }

    /**
     * Bundle.getInt already gives 0 for a missing key; the safe call adds the case where there are
     * no arguments at all.
     */
    private fun getCardIndex() =
        arguments?.getInt(KEY_CARD_INDEX).orZero()

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addDivider(3, false)
        binding.validateButton.setOnClickListener { presenter.validate() }
        binding.showAccountsButton.setOnClickListener { presenter.showAccounts() }
        // Runs after the adapter and listeners are in place, since loading pushes rows and button
        // state straight into the view.
        presenter.loadCard(getCardIndex())
    }

    companion object {

        private const val KEY_CARD_INDEX = "CARD_INDEX"

        fun newInstance(index: Int): AggregationCardAssociationFragment = AggregationCardAssociationFragment()
            .apply {
                // Kept in the arguments so the index is still there when the framework recreates
                // the fragment.
                arguments = bundleOf(KEY_CARD_INDEX to index)
            }

    }
}
