/*
 * Shows a card subscription screen from a view model's state stream. While loading it shows a
 * loader message; once info arrives it hides the loader, fills a list with one adapter per row,
 * and tells a UI handler which action to offer. The arguments decide whether that handler is the
 * hosting activity or the parent fragment, so the fragment must be built through newInstance.
 */
package fr.lantabex.pulsar.cards.ui.ecb.subscription

import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardSubscriptionEcbFragmentBinding
import fr.lantabex.pulsar.cards.ui.ecb.subscription.adapter.CardSubscriptionIneligibilityECBAdapter
import fr.lantabex.pulsar.cards.ui.ecb.subscription.adapter.CardSubscriptionInfoECBAdapter
import fr.lantabex.pulsar.cards.ui.ecb.subscription.adapter.CardSubscriptionInfoECBRow
import fr.lantabex.pulsar.cards.ui.ecb.subscription.adapter.CardSubscriptionPriceECBAdapter
import fr.lantabex.pulsar.sdk.ui.mvi.MviFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.ui.recyclerview.addIncludedLayoutDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class CardSubscriptionECBFragment : MviFragment() {
    private val viewModel: CardSubscriptionECBViewModel by viewModel()
    private val binding by createViewBindingDelegate(CardSubscriptionEcbFragmentBinding::bind)

    // Read from the fragment arguments; a missing value is an error
    private val isParentActivity: Boolean by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(IS_PARENT_ACTIVITY, Boolean::class.javaObjectType)
            } else {
                it.get(IS_PARENT_ACTIVITY) as? Boolean
            }
        } ?: throw IllegalStateException("Missing intent parameter for key: $IS_PARENT_ACTIVITY")
    }

    companion object {
        private const val IS_PARENT_ACTIVITY = "IS_PARENT_ACTIVITY"

        /**
         * Sets the argument that isParentActivity needs, since that property has no default and
         * throws without it.
         */
        fun newInstance(isParentActivity: Boolean) = CardSubscriptionECBFragment().apply {
            arguments = bundleOf(IS_PARENT_ACTIVITY to isParentActivity)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        with(viewModel) {
            // Loading and InfoECB are the only state types, so every emitted state either shows
            // the loader text or hides it and renders, with renderInfo running in the hide
            // callback.
            observeStates(this) { state ->
                when (state) {
                    is CardSubscriptionECBState.Loading ->
                        binding.ecbSubscriptionLoader.showLoadRes(R.string.card_subscription_ecb_loading)
                    is CardSubscriptionECBState.InfoECB -> binding.ecbSubscriptionLoader.hide {
                        renderInfo(state)
                    }
                }
            }

            // Requested only after the state observer is registered in the same block.
            loadEligibilities()
        }

        return inflater.inflate(R.layout.card_subscription_ecb_fragment, container, false)
    }

    private fun renderInfo(model: CardSubscriptionECBState.InfoECB) {
        with(binding) {
            // The when has no else branch, so each of the three row kinds maps to its own adapter
            // and the list keeps the rows' order.
            val list =
                model.models.map {
                    when (it) {
                        is CardSubscriptionInfoECBRow.Section -> CardSubscriptionInfoECBAdapter(it)
                        is CardSubscriptionInfoECBRow.InfoECB -> CardSubscriptionPriceECBAdapter(it)
                        is CardSubscriptionInfoECBRow.InfoIneligibility -> CardSubscriptionIneligibilityECBAdapter(it)
                    }
                }

            recyclerView.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>(list)
                addIncludedLayoutDivider(R.layout.card_subscription_ecb_divider)
            }

            // The UI handler is either the hosting activity or the parent fragment
            (if (isParentActivity) {
                activity
            } else {
                parentFragment
            } as? FragmentUIHandlerInterface)?.let {
                with(it) {
                    // Eligibility wins over any message: isEligible false with non-null
                    // messageOptions shows the message, while false with null messageOptions falls
                    // back to the contact action.
                    when {
                        model.isEligible -> showEligibleAction()
                        model.messageOptions != null -> showMessage(model.messageOptions)
                        else -> showContactAction()
                    }
                }
            }
        }
    }
}
