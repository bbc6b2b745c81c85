/*
 * Shows the outcome of a card blocking request. On creation it puts the loader in its loading
 * state and asks the presenter to block the card. The presenter then calls one of the three show
 * methods. Each show method switches the loader to a success or error state, sets up the action
 * buttons in the loader's trailing block, and sends a page-load tag. Button clicks either go back
 * to the presenter for the next step or open a call confirmation dialog.
 */
package fr.lantabex.pulsar.cards.ui.blocking.blocking.result

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardGenericMessageFragmentBinding
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.cards.ui.utils.showCallConfirmDialog
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import org.koin.android.ext.android.inject

class CardBlockingResultFragment :
    MvpFragment<CardBlockingResultContract.View, CardBlockingResultContract.Presenter>(
        R.layout.H
    ), CardBlockingResultContract.View {

    // region field ----------------------------------------------------------
    private val binding by createViewBindingDelegate(CardGenericMessageFragmentBinding::bind)

    /**
     * Koin resolves the presenter lazily on first access. That first access happens in
     * onViewCreated, through blockCard.
     */
    override val presenter by inject<CardBlockingResultContract.Presenter>()


    // endregion

    // region View ------------------------------------------------------------

    override fun showSuccess() {
        with(binding) {
            // On success, the content is hidden and only the primary action remains, wired to
            // close.
            blockingOrderLoader.showSuccessRes(R.string.J0, R.string.H0) {
                content.isVisible = false
                primaryAction.isVisible = true
                primaryAction.text = getString(R.string.H4)
                primaryAction.setOnClickListener(::onCloseClick)
                secondaryAction.isVisible = false
            }
        }

        // showSuccessFraudAlert sends this same confirmation tag, so both success outcomes are
        // tracked under one page name.
        tagManager.tag(
            "moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_opposition_confirmation"
        )
    }

    override fun showError(tagError: String) {
        with(binding) {
            // The error state offers two buttons: primary opens the contact dialog, and secondary
            // cancels. Both lead away from this screen.
            blockingOrderLoader.showErrorRes(R.string.e0, R.string.c0) {
                content.isVisible = false
                primaryAction.isVisible = true
                primaryAction.text = getString(R.string.d0)
                primaryAction.setOnClickListener(::onContactClick)
                secondaryAction.isVisible = true
                secondaryAction.text = getString(R.string.J4)
                secondaryAction.setOnClickListener(::onCancelClick)
            }
        }

        tagManager.tag(
            "moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_opposition_erreur",
            "typeErreur" to tagError
        )
    }

    override fun showSuccessFraudAlert() {
        with(binding) {
            // This differs from showSuccess only in its second string resource. The buttons and
            // tag are the same.
            blockingOrderLoader.showSuccessRes(R.string.J0, R.string.I0) {
                content.isVisible = false
                primaryAction.isVisible = true
                primaryAction.text = getString(R.string.H4)
                primaryAction.setOnClickListener(::onCloseClick)
                secondaryAction.isVisible = false
            }
        }

        tagManager.tag(
            "moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_opposition_confirmation"
        )
    }


    private fun onContactClick(view: View) {
        // The presenter's cardLabel is resolved to text. It is used both as the number to call and
        // as the argument formatted into the dialog message.
        val number = presenter.cardLabel.resolveString(requireContext())
        requireContext().showCallConfirmDialog(
            number,
            getString(R.string.U),
            getString(R.string.R, number)
        )
    }

    private fun onCancelClick(view: View) {
        // Cancel and close both end in unlockCard, which only asks the blocking use case for the
        // next step.
        presenter.unlockCard()
    }

    private fun onCloseClick(view: View) {
        presenter.unlockCard()
    }

    /**
     * Calls confirmFraudAlert() on the presenter
     */
    override fun onSuccess() {
        presenter.confirmFraudAlert()
    }

    // endregion

    // region Fragment ---------------------------------------------------------

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //>Gets Confirmation Card Blocking

        binding.blockingOrderLoader.showLoadRes()
        // The loader is put into its loading state before blockCard starts. It stays there until
        // the presenter calls one of the show methods.
        presenter.blockCard()

    }

    companion object {
        fun newInstance(): CardBlockingResultFragment {
            return CardBlockingResultFragment()
        }
    }
    // endregion
}
