/*
 * Shows the last enrollment step. A loader runs while the presenter loads the confirmation data.
 * displayCard then switches the loader to a success message, adds a card tile below it and reveals
 * the confirm button. Confirm taps go to the presenter, whose close call finishes the hosting
 * activity. onSuccess asks for the confirmation again.
 */
package fr.lantabex.pulsar.cards.ui.samsung.confirmation

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardPaymentMethodItemTileBinding
import fr.lantabex.pulsar.cards.databinding.CardSamsungConfirmationFragmentBinding
import fr.lantabex.pulsar.cards.ui.model.card.CardUiModel
import fr.lantabex.pulsar.cards.ui.samsung.confirmation.CardSamsungConfirmationContract.Presenter
import fr.lantabex.pulsar.cards.ui.samsung.confirmation.CardSamsungConfirmationContract.View
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import org.koin.android.ext.android.inject

internal class CardSamsungConfirmationFragment : MvpFragment<View, Presenter>(R.layout.card_samsung_confirmation_fragment), View {

    override val presenter: Presenter by inject()

    private val binding by createViewBindingDelegate(CardSamsungConfirmationFragmentBinding::bind)

    /**
     * Loads the confirmation again through the same presenter call that onViewCreated uses.
     */
    override fun onSuccess() {
        presenter.loadConfirmation()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loader is shown before the load starts, so the screen has content until displayCard
        // replaces it.
        binding.samsungLoader.showLoadRes()
        presenter.loadConfirmation()
        // The button is only made visible in displayCard, once a card has been shown.
        binding.confirmAction.setOnClickListener { presenter.onConfirmAction() }
    }

    override fun displayCard(card: CardUiModel) {
        // The tile and button are added in the callback, after the success message is on screen.
        binding.samsungLoader.showSuccessRes(R.string.card_samsung_confirmation_title, R.string.card_samsung_confirmation_message) {
            addCardView(card)
            binding.confirmAction.isVisible = true
        }
    }

    private fun addCardView(card: CardUiModel) {
        // The tile is inflated without a parent and added to the loader before the ConstraintSet
        // clones it, so the clone includes the tile.
        val cardView = CardPaymentMethodItemTileBinding.inflate(layoutInflater)
        binding.samsungLoader.addView(cardView.root)

        cardView.root.isVisible = true
        cardView.titleText.setText(card.productLabel)
        cardView.valueText.text = card.holder.holderName
        cardView.badgeText.text = card.lastPanNumbers()
        // The tile's status indicator stays hidden on this screen.
        cardView.cardStatus.isVisible = false

        // The same margin is used for the top, left and right constraints below.
        val dP16 = resources.getDimensionPixelSize(R.dimen.card_tile_margin)
        // Places the card tile below the loader message, stretched between the loader's sides
        ConstraintSet().apply {
            clone(binding.samsungLoader)
            connect(cardView.root.id, ConstraintSet.TOP, binding.samsungLoader.findViewById<android.view.View>(R.id.loader_message)!!.id, ConstraintSet.BOTTOM, dP16)
            connect(cardView.root.id, ConstraintSet.LEFT, binding.samsungLoader.id, ConstraintSet.LEFT, dP16)
            connect(cardView.root.id, ConstraintSet.RIGHT, binding.samsungLoader.id, ConstraintSet.RIGHT, dP16)
            constrainWidth(cardView.root.id, ConstraintSet.MATCH_CONSTRAINT)
            applyTo(binding.samsungLoader)
        }
    }

    override fun close() {
        // Does nothing if the fragment is detached; it finishes the host activity without setting
        // a result itself.
        activity?.finish()
    }

    companion object {
        fun newInstance(): CardSamsungConfirmationFragment = CardSamsungConfirmationFragment()
    }
}
