/*
 * Presents the e-card before the first subscription as a fixed three-row list: an info row, a
 * subscription ad row and an unsubscribe button. buildAdapter turns each row model into its item
 * adapter and wires that row's tap to a navigation call on the injected CardManageUseCase.
 * onViewCreated builds the row list and attaches it to the recycler view.
 */
package fr.lantabex.pulsar.cards.ui.ecb.firstcreation

import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardFirstCreationEcbFragmentBinding
import fr.lantabex.pulsar.cards.domain.usecase.card.CardManageUseCase
import fr.lantabex.pulsar.cards.ui.ecb.firstcreation.adapter.CardFirstCreationECBRow
import fr.lantabex.pulsar.cards.ui.ecb.firstcreation.adapter.CardFirstCreationECBRow.ECBCreationInfo
import fr.lantabex.pulsar.cards.ui.ecb.firstcreation.adapter.CardFirstCreationECBRow.ECBUnsubscriptionButton
import fr.lantabex.pulsar.cards.ui.ecb.firstcreation.adapter.CardFirstCreationECBRow.SubscriptionNativeAd
import fr.lantabex.pulsar.cards.ui.ecb.firstcreation.adapter.ECBAddFirstCreationFirstItemAdapter
import fr.lantabex.pulsar.cards.ui.manage.list.adapter.CardManageListECBSubscriptionAdapter
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.ui.adapters.TertiaryButtonAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import org.koin.android.ext.android.inject

/**
 * Écran de présentation de l'e-carte à l'utilisateur avant la première souscription.
 */
class CardFirstCreationECBFragment : Fragment(R.layout.v) {

    companion object {

        /**
         * Takes no arguments, so the fragment needs nothing in its arguments bundle.
         */
        fun newInstance(): CardFirstCreationECBFragment {
            return CardFirstCreationECBFragment()
        }
    }

    private val binding by createViewBindingDelegate(CardFirstCreationEcbFragmentBinding::bind)
    /**
     * Koin lazy injection; the use case is resolved on first access, which here is the first row
     * tap.
     */
    private val cardManageUseCase by inject<CardManageUseCase>()

    /* Recycler view */

    private fun buildAdapter(models: List<CardFirstCreationECBRow>) =
        GenericRecyclerViewAdapter<ItemAdapter<*>>(
            models.map { model: CardFirstCreationECBRow ->
                when (model) {
                    is ECBCreationInfo -> ECBAddFirstCreationFirstItemAdapter(model) {
                        // Tapping the info row starts e-card creation.
                        cardManageUseCase.navigateToECBCreation()
                    }

                    is SubscriptionNativeAd -> {
                        CardManageListECBSubscriptionAdapter(model) {
                            // Tapping the ad row goes to subscription.
                            cardManageUseCase.navigateToECBSubscribe()
                        }
                    }

                    is ECBUnsubscriptionButton -> TertiaryButtonAdapter(model) {
                        // The when has no else branch and is used as a value, so every row type
                        // must be matched; a new row type needs a branch here.
                        cardManageUseCase.navigateToECBUnsubscribe()
                    }
                }
            }
        )

    /* Overridden */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // List order is display order. ECBCreationInfo is used without constructor arguments,
        // while the ad row takes three string resources and the button takes a label resolved from
        // resources.
        val model = listOf(
            ECBCreationInfo,
            SubscriptionNativeAd(
                R.string.u1,
                R.string.t1,
                R.string.s1
            ),
            ECBUnsubscriptionButton(fromResources(R.string.v1))
        )

        /* Set layout manager and adapter */

        with(binding.recyclerView) {
            // A plain vertical linear layout manager, attached before the adapter.
            layoutManager = LinearLayoutManager(activity)
            // A new adapter is built each time the view is created, so rows are never reused
            // across view recreations.
            adapter = buildAdapter(model)
        }
    }
}
