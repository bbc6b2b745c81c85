/*
 * Shows a fixed message screen for a card extra that is unavailable, with the title chosen by the
 * CardExtraType passed in the arguments. newInstance stores the type's int value under a private
 * key. extraType reads that value back on every access and falls back to ERROR's value only when
 * arguments is null. A bundle that lacks the key gives 0 from getInt instead. onViewCreated fills
 * the icon, texts and two buttons. The primary button opens the contact screen through the hosting
 * AbstractActivity, and the secondary button finishes the activity.
 */
package fr.lantabex.pulsar.cards.ui.insurance.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardGenericMessageFragmentBinding
import fr.lantabex.pulsar.cards.domain.model.card.CardExtraType
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.navigateToContactMain
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import org.koin.android.ext.android.inject

internal class CardNoExtraFragment : Fragment() {

    private val configuration: PulsarConfiguration by inject()

    private val bindingDelegate = createViewBindingDelegate(CardGenericMessageFragmentBinding::bind)

    private val binding by bindingDelegate

    private val extraType: CardExtraType
        get() = CardExtraType.fromValue(
            arguments?.getInt(
                EXTRA_TYPE_ARG_NAME
            ) ?: CardExtraType.ERROR.value
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.H, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {

            icon.setImageResource(R.drawable.D)
            when (extraType) {
                // Only BENEFITS gets string V2. Every other type, including the ERROR fallback,
                // uses Z2.
                CardExtraType.BENEFITS -> title.text = getString(R.string.V2)
                else -> title.text = getString(R.string.Z2)
            }

            // toSpanned reads back the title that the when set, so it must run after that choice.
            title.text = title.text.toString().toSpanned()
            message.text = getString(R.string.Y2)

            primaryAction.text = getString(R.string.E4)
            secondaryAction.text = getString(R.string.J4)

            primaryAction.visibility = View.VISIBLE
            secondaryAction.visibility = View.VISIBLE
            primaryAction.setOnClickListener(::onPrimaryActionClick)
            secondaryAction.setOnClickListener(::onSecondaryActionClick)
        }
    }

    private fun onPrimaryActionClick(view: View) {
        (requireActivity() as AbstractActivity).navigateToContactMain()
    }

    private fun onSecondaryActionClick(view: View) {
        // The safe call does nothing when the fragment is no longer attached.
        activity?.finish()
    }

    companion object {
        private const val EXTRA_TYPE_ARG_NAME: String = "CARD_INTENT_ARG_EXTRA_TYPE"

        fun newInstance(cardExtraType: CardExtraType): CardNoExtraFragment =
            CardNoExtraFragment().apply {
                arguments = bundleOf(
                    EXTRA_TYPE_ARG_NAME to cardExtraType.value
                )
            }
    }
}
