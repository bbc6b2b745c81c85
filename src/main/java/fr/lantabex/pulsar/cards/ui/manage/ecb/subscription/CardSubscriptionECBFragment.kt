/*
 * Shows whether the user can subscribe to ECB and, if so, the subscription details. On view
 * creation the fragment subscribes to its view model's states, then asks it to check card
 * eligibility. A loading state shows the loader. An info state completes the loader and then fills
 * a list from the returned rows. A no-eligible-card state completes the loader and then passes the
 * error message on.
 */
package fr.lantabex.pulsar.cards.ui.manage.ecb.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardSubscriptionEcbFragmentBinding
import fr.lantabex.pulsar.cards.ui.manage.ecb.subscription.adapter.CardSubscriptionInfoECBAdapter
import fr.lantabex.pulsar.cards.ui.manage.ecb.subscription.adapter.CardSubscriptionInfoECBRow
import fr.lantabex.pulsar.cards.ui.manage.ecb.subscription.adapter.CardSubscriptionPriceECBAdapter
import fr.lantabex.pulsar.sdk.ui.mvi.MviFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.viewBindingLazy
import fr.lantabex.pulsar.ui.recyclerview.addDefaultDividerItemDecoration
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class CardSubscriptionECBFragment() : MviFragment() {

    companion object {
        fun newInstance(): CardSubscriptionECBFragment = CardSubscriptionECBFragment()
    }

    private val viewModel by viewModel<CardSubscriptionECBViewModel>()
    /**
     * Binds to the view that onCreateView inflates, not to a view it creates itself.
     */
    private val bindingDelegate = viewBindingLazy(CardSubscriptionEcbFragmentBinding::bind)
    private val binding by bindingDelegate

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Both result states go through complete before their content is handled, so the loader is
        // finished first.
        subscribe(viewModel) { state ->
            when (state) {
                is CardSubscriptionECBState.Loading ->
                    binding.ecbSubscriptionLoader.showLoader(R.string.ecb_subscription_loading)
                is CardSubscriptionECBState.InfoECB -> binding.ecbSubscriptionLoader.complete {
                    displayInformations(state.list)
                }
                is CardSubscriptionECBState.NoEligibleCard -> binding.ecbSubscriptionLoader.complete {
                    onErrorCompleted(state.errorMessage)
                }
            }
        }

        // Called after subscribe so the handler is already registered before the load produces any
        // state; this runs again on every view creation.
        viewModel.loadCardEligibility()

        return inflater.inflate(R.layout.card_subscription_ecb_fragment, container, false)
    }

    private fun displayInformations(models: List<CardSubscriptionInfoECBRow>) {
        with(binding.rvInfos) {
            // Each info state replaces the layout manager and adapter, so the list shows only the
            // latest rows.
            layoutManager = LinearLayoutManager(requireContext())
            // Section rows get the info adapter and InfoECBPrice rows get the price adapter. The
            // order of the models sets the order on screen.
            adapter = GenericRecyclerViewAdapter(models.map { item ->
                when (item) {
                    is CardSubscriptionInfoECBRow.Section -> CardSubscriptionInfoECBAdapter(item)
                    is CardSubscriptionInfoECBRow.InfoECBPrice -> CardSubscriptionPriceECBAdapter(item)
                }
            })

            addDefaultDividerItemDecoration(1)
        }
    }
}
