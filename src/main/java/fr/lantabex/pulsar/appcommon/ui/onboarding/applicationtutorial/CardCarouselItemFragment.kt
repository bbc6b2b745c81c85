/*
 * Shows one card in a carousel page, filled from a CardUiModel. onViewCreated makes the card image
 * and its shadow visible and hides the banner. bindCard then puts the logo in place of the card
 * image and fills in the holder, last PAN numbers and expiry date. It also hides the company and
 * banner, dims the image by card status, and sets an accessibility description.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.applicationtutorial

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardManageCarouselItemBinding
import fr.lantabex.pulsar.cards.ui.model.card.CardUiModel
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString

internal class CardCarouselItemFragment : Fragment(R.layout.card_manage_carousel_item) {

    /**
     * bind takes a View, so binding works only while the fragment's view exists, and bindCard must
     * run after onViewCreated.
     */
    private val binding by createViewBindingDelegate(CardManageCarouselItemBinding::bind)

    private fun bindDescription(card: CardUiModel) = with(card) {
        // With an empty pan, the content description is left as it was rather than cleared.
        if (pan.isNotEmpty()) {
            binding.container.contentDescription = getString(
                R.string.a_cards_card_item_description_not_visible,
                lastPanNumbers(),
                cardStatus.statusLabel.resolveString(requireContext()),
                holder.holderName,
                expirationYear
            )
        }
    }

    private fun bindBanner(card: CardUiModel) = with(binding) {
        cardItemBanner.visibility = View.GONE
        // The image alpha follows the card status, while the banner stays hidden whatever the
        // status.
        cardItemImage.alpha = card.cardStatus.alphaCard
    }

    private fun bindCardDetails(card: CardUiModel) = with(binding) {
        setTextAndShow(card.holder.holderName, cardItemHolder)
        cardItemCompany.visibility = View.GONE
        setTextAndShow(card.lastPanNumbers(), cardItemPan)
        setTextAndShow(card.expirationDate, cardItemExpirationDate)
    }

    private fun setTextAndShow(text: String, textView: TextView) {
        textView.text = text
        textView.visibility = View.VISIBLE
    }

    fun bindCard(card: CardUiModel) {
        binding.cardItemImage.setImageResource(R.drawable.ic_pulsar_logo)
        bindCardDetails(card)
        bindBanner(card)
        bindDescription(card)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.cardItemImageShadow.visibility = View.VISIBLE
        binding.cardItemImage.visibility = View.VISIBLE
        binding.cardItemBanner.visibility = View.GONE
    }

    companion object {
        fun newInstance(): CardCarouselItemFragment = CardCarouselItemFragment()
    }
}
