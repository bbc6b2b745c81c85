/*
 * Lets the user pick why the card is blocked from three radio buttons, and passes the choice to
 * the presenter only when the submit button is pressed. Checking any option enables that button. A
 * page-load tag is sent each time the view is created.
 */
package fr.lantabex.pulsar.cards.ui.blocking.blocking.reason

import android.os.Bundle
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardBlockingReasonFragmentBinding
import fr.lantabex.pulsar.cards.domain.model.card.CardBlockingReasonType
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

/**
 * This fragment allows the user to choose the reason of the card blocking.
 */
class CardBlockingReasonFragment :
        MvpFragment<CardBlockingReasonContract.View, CardBlockingReasonContract.Presenter>(R.layout.card_blocking_reason_fragment),
        CardBlockingReasonContract.View {

    companion object {
        fun newInstance() = CardBlockingReasonFragment()
    }

    override val presenter by inject<CardBlockingReasonContract.Presenter>()

    private val binding by createViewBindingDelegate(CardBlockingReasonFragmentBinding::bind)

    /** Framework **/

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Animations
            dock.animateCardElevation(scrollView)

            // Click listeners
            reasonGroup.setOnCheckedChangeListener { _, _ -> submitButton.isEnabled = true }
            // Maps the checked button to a reason: the first is THEFT, the second LOSS and the
            // third FRAUD. With nothing checked the group reports -1, no branch matches and
            // nothing is sent. NOT_RECEIVED cannot be picked on this screen.
            submitButton.setOnClickListener {
                when (reasonGroup.checkedRadioButtonId) {
                    firstRadioButton.id -> presenter.selectReason(CardBlockingReasonType.THEFT)
                    secondRadioButton.id -> presenter.selectReason(CardBlockingReasonType.LOSS)
                    thirdRadioButton.id -> presenter.selectReason(CardBlockingReasonType.FRAUD)
                }
            }
        }

        // Placed after the listener setup, so it runs on every view creation, including after the
        // view is recreated.
        tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_opposition_motif"
        )
    }
}
