/*
 * Shows the disclaimer screen and sends an analytics page-load tag once the view exists. The
 * accept button forwards its click to the injected presenter, which decides what comes next. The
 * view binding is built over the view inflated from the layout passed to the MvpFragment
 * constructor.
 */
package fr.lantabex.pulsar.cards.ui.blocking.disclaimerdigital

import android.os.Bundle
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardBlockingDisclaimerDigitalFragmentBinding
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

class CardBlockingDisclaimerDigitalFragment : MvpFragment<CardBlockingDisclaimerDigitalContract.View, CardBlockingDisclaimerDigitalContract.Presenter>(R.layout.card_blocking_disclaimer_digital_fragment), CardBlockingDisclaimerDigitalContract.View {

    // region Properties

    override val presenter by inject<CardBlockingDisclaimerDigitalContract.Presenter>()

    private val binding by createViewBindingDelegate(CardBlockingDisclaimerDigitalFragmentBinding::bind)

    // endregion

    // region Fragment lifecycle

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on each view creation, so a recreated view sends the tag again.
        tagManager.tag(
            "moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_opposition_recommandecarte_infocodecb"
        )
        // No blocking is done here; the presenter only asks the blocking use case for the next
        // step.
        binding.acceptButton.setOnClickListener { presenter.confirmBlocking() }
        binding.blockingDisclaimerDigitalContainer.animateCardElevation(binding.blockingDisclaimerDigitalScrollView)
    }

    // endregion

    companion object {

        /**
         * Takes no arguments, so the screen needs no state from its caller.
         */
        fun newInstance() = CardBlockingDisclaimerDigitalFragment()
    }
}
