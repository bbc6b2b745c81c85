/*
 * Shows the confirmation step of card blocking. The presenter is injected through Koin and puts
 * the chosen reason into the title through showReason. The two buttons send the user's answer back
 * to the presenter. The fragment keeps no state of its own besides the view binding.
 */
package fr.lantabex.pulsar.cards.ui.blocking.blocking.confirm

import android.os.Bundle
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardBlockingConfirmFragmentBinding
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

/**
 * This fragment asks for confirmation to block the card.
 */
class CardBlockingConfirmFragment :
        MvpFragment<CardBlockingConfirmContract.View, CardBlockingConfirmContract.Presenter>(R.layout.card_blocking_confirm_fragment),
        CardBlockingConfirmContract.View {

    companion object {
        fun newInstance() = CardBlockingConfirmFragment()
    }

    override val presenter by inject<CardBlockingConfirmContract.Presenter>()

    /**
     * Takes a string resource id for the reason label, formats it into the title string and passes
     * the result through toSpanned, so it can only run once the view and its binding exist.
     */
    override fun showReason(resId: Int) {
        binding.titleText.text = getString(R.string.card_blocking_confirm_title, getString(resId)).toSpanned()
    }

    private val binding by createViewBindingDelegate(CardBlockingConfirmFragmentBinding::bind)

    /** Framework **/

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Animations
            dock.animateCardElevation(scrollView)

            // Click listeners
            confirmButton.setOnClickListener { presenter.confirmBlocking() }
            cancelButton.setOnClickListener { presenter.cancelBlocking() }
        }
    }
}
