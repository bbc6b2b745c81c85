/*
 * Renders the card blocking disclaimer screen and forwards its button clicks to the injected
 * presenter. The presenter calls back the View methods to hide groups of views, set the locking
 * button text or open dialogs. On view creation the fragment tags the page load, links the dock's
 * elevation to the scroll view and wires the five buttons. Both dialogs resolve a StringFactory
 * against the current context before showing, and each confirm button runs its action and then
 * dismisses.
 */
package fr.lantabex.pulsar.cards.ui.blocking.disclaimer

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardBlockingDisclaimerFragmentBinding
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.android.dialPhone
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.showMajorMinorTextDialog
import fr.lantabex.pulsar.ui.utils.showSingleResButtonDialog
import org.koin.android.ext.android.inject

class CardBlockingDisclaimerFragment : MvpFragment<CardBlockingDisclaimerContract.View, CardBlockingDisclaimerContract.Presenter>(R.layout.e),
    CardBlockingDisclaimerContract.View {

    companion object {

        /**
         * Instantiate a fragment of type [CardBlockingDisclaimerFragment]
         * @return an instance of [CardBlockingDisclaimerFragment]
         */
        fun newInstance() = CardBlockingDisclaimerFragment()
    }

    private val binding: CardBlockingDisclaimerFragmentBinding by createViewBindingDelegate(CardBlockingDisclaimerFragmentBinding::bind)

    override val presenter: CardBlockingDisclaimerContract.Presenter by inject()

    /**
     * Show option details
     */
    private fun showMoreInfoDialog() {
        // Handled locally: the more-info dialog never reaches the presenter.
        showSingleResButtonDialog(requireContext(), R.string.X, R.string.W).show()
    }

    /**
     * @see CardBlockingDisclaimerContract.View.setButtonText
     * @param buttonText text to display on primary button
     */
    override fun setButtonText(@StringRes buttonText: Int) {
        // Receives a string resource id, not text; the presenter chooses between two ids depending
        // on whether the card is owned.
        binding.blockingDisclaimerLocking.text = getString(buttonText)
    }

    /**
     * @see CardBlockingDisclaimerContract.View.showPhoneOnlyLayout
     */
    override fun showPhoneOnlyLayout() {
        // Hides both secondary entries (online blocking and phone) and shows the primary phone
        // button, so calling becomes the only blocking path; the primary button calls the same
        // presenter method as the secondary phone one.
        binding.blockingDisclaimerOnlineBlocking.visibility = View.GONE
        binding.blockingDisclaimerPhone.visibility = View.GONE
        binding.blockingDisclaimerPhonePrimary.visibility = View.VISIBLE
    }

    /**
     * @see CardBlockingDisclaimerContract.View.showPhoneDialog
     * @param phoneNumberFactory the phone number
     */
    override fun showPhoneDialog(phoneNumberFactory: StringFactory) {
        // The number is resolved once and reused in the message and the dial action, so the
        // displayed and dialled numbers are the same string.
        requireContext().let { context: Context ->
            val phoneNumber = phoneNumberFactory.resolveString(context)
            showMajorMinorTextDialog(
                context,
                getString(R.string.U),
                getString(R.string.R, phoneNumber),
                DialogButtons.MajorMinor(
                    getString(R.string.Q),
                    {
                        // Uses a fresh requireContext(), which throws if the fragment is no longer
                        // attached when the button is pressed.
                        requireContext().dialPhone(phoneNumber)
                        dismiss()
                    },
                    getString(R.string.M4),
                    { dismiss() }
                )
            ).show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so a recreated view tags the page load again.
        tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_opposition_accueil")

        binding.apply {
            dock.animateCardElevation(scrollView)

            blockingDisclaimerOnlineBlocking.setOnClickListener {
                presenter.blockOnline()
            }
            // Both phone buttons route to the same presenter call; which one the user sees depends
            // on whether showPhoneOnlyLayout was called.
            blockingDisclaimerPhone.setOnClickListener {
                presenter.showPhoneBlocking()
            }
            blockingDisclaimerPhonePrimary.setOnClickListener {
                presenter.showPhoneBlocking()
            }
            blockingDisclaimerLocking.setOnClickListener {
                presenter.onLockingClicked()
            }
            blockingDisclaimerMoreInfo.setOnClickListener {
                showMoreInfoDialog()
            }
        }
    }

    override fun showMessageLayout() {
        binding.apply {
            // Hides only the locking-related views and shows the message, leaving the blocking
            // options untouched; the presenter calls this when the card is locked, the user lacks
            // the LOCKING function or the feature is off.
            blockingDisclaimerInfoBox.visibility = View.GONE
            blockingDisclaimerMoreInfo.visibility = View.GONE
            blockingDisclaimerLocking.visibility = View.GONE
            blockingDisclaimerMessage.visibility = View.VISIBLE
        }
    }

    /**
     * The title is a string resource id resolved here, while the message is a factory resolved
     * against the current context; confirm runs the action before dismissing, cancel only
     * dismisses.
     */
    override fun showActionWarning(title: Int, message: StringFactory, actionToPerform: () -> Unit) {
        requireContext().let { context ->
            showMajorMinorTextDialog(
                context,
                getString(title),
                message.resolveString(context),
                DialogButtons.MajorMinor(
                    getString(R.string.G4),
                    {
                        actionToPerform()
                        dismiss()
                    },
                    getString(R.string.M4),
                    { dismiss() }
                )
            ).show()
        }
    }
}
