/*
 * Shows one card for the user to confirm. When the view is created, the fragment passes the
 * encoded card string from its arguments to the injected presenter and wires the verify button to
 * it. The presenter then calls back into showLoader, showCard, the two image methods and close.
 * showCard reveals the card layout only after the loader finishes hiding, and close finishes the
 * hosting activity.
 */
package fr.lantabex.pulsar.cards.ui.samsung.verification

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardSamsungVerificationFragmentBinding
import fr.lantabex.pulsar.cards.ui.model.card.CardUiModel
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

/**
 * The Fragment view displaying a card for Samsung flow.
 */
internal class CardSamsungVerificationFragment :
    MvpFragment<CardSamsungVerificationContract.View, CardSamsungVerificationContract.Presenter>(
        R.layout.card_samsung_verification_fragment
    ),
    CardSamsungVerificationContract.View {

    override val presenter: CardSamsungVerificationContract.Presenter by inject()

    private val binding by createViewBindingDelegate(CardSamsungVerificationFragmentBinding::bind)

    override fun showCard(card: CardUiModel) {
        // Details, banner and default image are applied only in the hide callback, so the card
        // appears after the loader is gone.
        this.binding.samsungLoader.hide {
            updateCardDetails(card)
            updateCardBanner(card)
            // A bitmap set through showCardImage before this callback runs is overwritten here by
            // the default image.
            showDefaultCardImage()
        }
    }

    private fun updateCardBanner(card: CardUiModel) {
        this.binding.carouselItem.cardItemBanner.isVisible = false
        // The card's opacity comes from its status, even though the banner stays hidden.
        this.binding.carouselItem.cardItemImage.alpha = card.cardStatus.alphaCard
    }

    private fun updateCardDetails(card: CardUiModel) {
        this.binding.dock.isVisible = true
        this.binding.samsungEnrollmentTitle.isVisible = true
        this.binding.samsungEnrollmentDescription.isVisible = true
        this.binding.carouselItem.root.isVisible = true
        setTextIfVisible(
            card.holder.holderName,
            this.binding.carouselItem.cardItemHolder
        )
        setTextIfVisible(
            card.holder.holderCompanyName,
            this.binding.carouselItem.cardItemCompany
        )
        // Only the last nine characters are shown. A shorter pan is shown whole, and an empty one
        // leaves the view untouched.
        setTextIfVisible(card.pan.takeLast(9), this.binding.carouselItem.cardItemPan)

        // The date is shown only when the raw expirationDate is non-empty and its formatted form
        // also resolves to non-empty text.
        setTextIfVisible(
            card.formattedExpirationDate.resolveString(requireContext()),
            this.binding.carouselItem.cardItemExpirationDate,
            card.expirationDate.isNotEmpty()
        )
    }

    /**
     * Only ever sets text and makes the view visible. It never clears or hides it, so when the
     * text is empty or the condition is false, the view keeps its previous state.
     */
    private fun setTextIfVisible(text: String, textView: TextView, extraCondition: Boolean = true) {
        if (extraCondition && text.isNotEmpty()) {
            textView.text = text
            textView.isVisible = true
        }
    }

    override fun showDefaultCardImage() {
        binding.carouselItem.cardItemImage.setImageResource(R.drawable.default_card)
    }

    override fun close() {
        activity?.finish()
    }

    override fun showCardImage(bitmap: Bitmap) {
        binding.carouselItem.cardItemImage.setImageBitmap(bitmap)
    }

    override fun showLoader() {
        this.binding.samsungLoader.show()
    }

    /**
     * A success callback is routed to the presenter's back handling instead of closing the screen
     * here.
     */
    override fun onSuccess() {
        presenter.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dock.animateCardElevation(binding.scrollView)
        // A missing argument or a stored null becomes an empty string, so the presenter always
        // receives a non-null value.
        presenter.onExtraTextReceived(arguments?.getString(EXTRA_TEXT) ?: "")
        binding.verifyButton.setOnClickListener { presenter.onConfirmClicked() }
    }

    companion object {
        private const val EXTRA_TEXT = "EXTRA_TEXT"
        /**
         * A null extraText is stored as is and turned into an empty string when it is read in
         * onViewCreated.
         */
        fun newInstance(extraText: String?): CardSamsungVerificationFragment {
            val fragment = CardSamsungVerificationFragment()
            fragment.arguments = bundleOf(
                EXTRA_TEXT to extraText
            )

            return fragment
        }
    }
}
