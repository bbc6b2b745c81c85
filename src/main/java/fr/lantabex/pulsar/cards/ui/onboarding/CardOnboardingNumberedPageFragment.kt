package fr.lantabex.pulsar.cards.ui.onboarding

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardOnboardingNumberedPageFragmentBinding
import fr.lantabex.pulsar.sdk.ui.AbstractFragment

/**
 * One numbered page of the cards onboarding: its number text, its description and the raw
 * resource (res/raw JSON) of its animation, kept in the arguments. No player of such animations is
 * on the class path, so the image view shows none.
 */
class CardOnboardingNumberedPageFragment : AbstractFragment(R.layout.card_onboarding_numbered_page_fragment) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = CardOnboardingNumberedPageFragmentBinding.bind(view)
        arguments?.let {
            binding.numberText.text = it.getString(KEY_NUMBER)
            binding.descriptionText.text = it.getString(KEY_DESCRIPTION)
        }
    }

    companion object {
        private const val KEY_NUMBER = "KEY_NUMBER"
        private const val KEY_DESCRIPTION = "KEY_DESCRIPTION"
        private const val KEY_ANIMATION = "KEY_ANIMATION"

        fun newInstance(number: String, description: String, animation: Int) =
            CardOnboardingNumberedPageFragment().apply {
                arguments = bundleOf(
                    KEY_NUMBER to number,
                    KEY_DESCRIPTION to description,
                    KEY_ANIMATION to animation,
                )
            }
    }
}
