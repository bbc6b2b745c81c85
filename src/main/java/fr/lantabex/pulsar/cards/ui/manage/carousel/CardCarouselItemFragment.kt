/*
 * Shows one card in the carousel: its visual, holder and company names, last PAN digits,
 * expiration date, status banner and an accessibility description. newInstance puts the card id
 * and a loading flag in the arguments. onViewCreated applies that flag to the shimmer and card
 * views, then passes the id to the presenter, which calls showCard back when it finds the card.
 * showCard runs four binders over the shared view binding, and updateCard later rebinds only the
 * status banner.
 */
package fr.lantabex.pulsar.cards.ui.manage.carousel

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardManageCarouselItemBinding
import fr.lantabex.pulsar.cards.ui.model.card.CardUiModel
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.ui.utils.image.ImageLoader
import fr.lantabex.pulsar.sdk.utils.date.parseDateOrNull
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.sdk.utils.url.CardVisualHelper
import fr.lantabex.pulsar.ui.utils.getThemeColor
import fr.lantabex.pulsar.ui.utils.loadDrawable
import org.koin.android.ext.android.inject

internal class CardCarouselItemFragment :
    MvpFragment<CardCarouselItemContract.View, CardCarouselItemContract.Presenter>(R.layout.card_manage_carousel_item),
    CardCarouselItemContract.View {

    override val presenter: CardCarouselItemContract.Presenter by inject()

    private val binding: CardManageCarouselItemBinding by createViewBindingDelegate(CardManageCarouselItemBinding::bind)

    private val imageLoader: ImageLoader by inject()
    private val cardVisualHelper: CardVisualHelper by inject()

    companion object {
        fun newInstance(cardId: String, showLoading: Boolean): CardCarouselItemFragment =
            CardCarouselItemFragment().apply {
                // getCardId and showLoadingIfNecessary read these two keys back; renaming a key on
                // one side only makes the card id null or the loading flag false.
                arguments = bundleOf("KEY_CARD_ID" to cardId, "KEY_LOADING" to showLoading)
            }
    }

    private fun loadCardImage(binding: CardManageCarouselItemBinding, card: CardUiModel) {
        // The dark visual is shown without a shadow
        binding.cardItemImageShadow.visibility = if (card.visualName != "ecb.dark") {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The placeholder drawable comes from the context, so the request gets a null placeholder
        // when the fragment has no context.
        val request = imageLoader
            .fromUrl(cardVisualHelper.getVisualUrl(card.visualName))
            .withPlaceholder(context?.loadDrawable(R.drawable.card_visual_placeholder))
        request.into(binding.cardItemImage)
    }

    private fun describeCard(binding: CardManageCarouselItemBinding, card: CardUiModel) {
        // An empty PAN is treated as a card with no details and gets the generic description
        // instead of the formatted one.
        if (card.pan.isNotEmpty()) {
            binding.container.contentDescription = getString(
                R.string.card_carousel_item_content_description,
                card.lastPanNumbers(),
                card.cardStatus.statusLabel.resolveString(requireContext()),
                card.holder.holderName,
                card.expirationYear
            )
        } else {
            binding.container.contentDescription = getString(R.string.card_carousel_item_empty_content_description)
        }
    }

    private fun bindStatusBanner(binding: CardManageCarouselItemBinding, card: CardUiModel) {
        val cardStatus = card.cardStatus
        if (cardStatus.displayBanner) {
            // A displayed banner replaces the shadow, whatever loadCardImage set for the visual.
            binding.cardItemImageShadow.visibility = View.GONE
            binding.cardItemBanner.run {
                visibility = View.VISIBLE
                text = presenter.getCardTitle(card).resolveString(requireContext())
                setTextColor(context.getThemeColor(cardStatus.textColor))
            }
        } else {
            binding.cardItemBanner.visibility = View.GONE
        }
        binding.statusText.run {
            // The status label shows only when the expiration date parses, its month has not
            // expired and the status code is extendedEnabled; an unparseable date becomes null and
            // hides the label.
            visibility = if (presenter.isCardValid(
                    card.expirationDate.parseDateOrNull(),
                    card.cardStatus.statusCode
                )
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
            text = getString(R.string.card_carousel_item_status_label)
        }
        // The status fades the card visual through its alpha, whether or not a banner is shown.
        binding.cardItemImage.alpha = card.cardStatus.alphaCard
    }

    private fun bindCardDetails(binding: CardManageCarouselItemBinding, card: CardUiModel) {
        setTextIfPresent(card.holder.holderName, binding.cardItemHolder, true)
        setTextIfPresent(card.holder.holderCompanyName, binding.cardItemCompany, true)
        setTextIfPresent(card.lastPanNumbers(), binding.cardItemPan, true)
        setTextIfPresent(
            card.formattedExpirationDate.resolveString(requireContext()),
            binding.cardItemExpirationDate,
            card.expirationDate.isNotEmpty()
        )
    }

    /**
     * This only ever reveals a view. Empty text or a false condition leaves the view with its
     * current text and visibility, so rebinding with empty text never clears or hides what an
     * earlier call set.
     */
    private fun setTextIfPresent(text: String, textView: TextView, extraCondition: Boolean = true) {
        if (extraCondition && text.isNotEmpty()) {
            textView.text = text
            textView.visibility = View.VISIBLE
        }
    }

    private fun showLoadingIfNecessary(binding: CardManageCarouselItemBinding) {
        val isLoading = arguments?.getBoolean("KEY_LOADING").orFalse()
        // While loading, the shadow, image and banner are all hidden so that only the shimmer
        // shows.
        binding.cardItemImageShadow.visibility = if (!isLoading) View.VISIBLE else View.GONE
        binding.cardItemImage.visibility = if (!isLoading) View.VISIBLE else View.GONE
        binding.cardItemBanner.visibility = if (!isLoading) View.VISIBLE else View.GONE
        if (isLoading) {
            binding.shimmeringLayout.startShimmer()
        } else {
            binding.shimmeringLayout.stop()
        }
    }

    override fun showCard(card: CardUiModel) {
        // Order matters: bindStatusBanner may hide the shadow that loadCardImage has just made
        // visible, so swapping the two calls would leave a shadow under a banner.
        loadCardImage(binding, card)
        bindCardDetails(binding, card)
        bindStatusBanner(binding, card)
        describeCard(binding, card)
    }

    fun getCardId(): String? {
        return arguments?.getString("KEY_CARD_ID")
    }

    fun updateCard(updatedCard: CardUiModel) {
        // Only the status banner is rebound, through the block passed to stop; the image, details
        // and description keep the values from the last showCard.
        binding.shimmeringLayout.stop {
            bindStatusBanner(binding, updatedCard)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The loading state is applied first. If the presenter finds no card for the id, nothing
        // else is bound and the views stay as this call left them.
        showLoadingIfNecessary(binding)
        presenter.onCardSelected(getCardId())
    }
}
