/*
 * Shows the credits list in a RecyclerView and routes clicks through the presenter. The header
 * flag travels from the fragment arguments into the presenter's injection parameters.
 * onViewCreated attaches the adapter and divider, then asks the presenter to load. The presenter
 * calls back displayCredits, which turns each entry into an item or header adapter.
 */
package fr.lantabex.pulsar.subscription.ui.credits

import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.subscription.R
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.subscription.databinding.SubscriptionCreditsFragmentBinding
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class SubscriptionCreditsFragment :
    MvpFragment<SubscriptionCreditsContract.View, SubscriptionCreditsContract.Presenter>(
        R.layout.subscription_credits_fragment
    ),
    SubscriptionCreditsContract.View {

    /**
     * Resolved lazily on first use. A fragment built without newInstance has no arguments, so the
     * injected parameter is null rather than false.
     */
    override val presenter: SubscriptionCreditsContract.Presenter by inject {
        parametersOf(arguments?.getBoolean("extra_header_visibility"))
    }

    private val binding by createViewBindingDelegate(SubscriptionCreditsFragmentBinding::bind)

    /**
     * Created once for each fragment instance; displayCredits replaces its whole content rather
     * than adding to it.
     */
    private val adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()

    override fun displayCredits(items: List<SubscriptionCreditEntry>) {
        val adapters = items.map {
            // No else branch is needed because the entry type is sealed; a new subtype makes this
            // fail to compile until it is handled.
            when (it) {
                is SubscriptionCreditItemEntry ->
                    SubscriptionCreditsAdapter(it, presenter::onItemClick)
                is SubscriptionCreditHeaderEntry ->
                    SubscriptionSCreditSectionAdapter(it)
            }
        }
        adapter.replaceAllItems(adapters)
    }

    override fun navigateToDetail(navigationKey: NavigationKey) {
        pulsarConfiguration.navigateTo(requireActivity(), navigationKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addDivider()
        // loadCredits calls displayCredits synchronously, which fills the adapter that was just
        // attached.
        presenter.loadCredits()
    }

    companion object {
        /**
         * The argument key must match the one read in the presenter injection above.
         */
        fun newInstance(headerVisible: Boolean) = SubscriptionCreditsFragment().apply {
            arguments = Bundle().apply {
                putBoolean("extra_header_visibility", headerVisible)
            }
        }
    }
}
