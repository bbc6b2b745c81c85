/*
 * Non-cancelable dialog that tells the user an enrolment is pending. newInstance stores an
 * activation date and a message in the fragment arguments. onViewCreated fills a generic message
 * layout from them, hides the secondary button and wires the primary one to finish the host
 * activity. The title shows the date only when one was supplied and is non-empty.
 */
package fr.lantabex.pulsar.cards.ui.secretinformation.disclaimer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardGenericMessageFragmentBinding
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.android.finishWithResult

class CardSecurPassDisclaimerDialogFragment : AppCompatDialogFragment() {

    companion object {

        /**
         * Argument keys, written by newInstance and read back by onViewCreated and
         * activationTitle.
         */
        private const val ACTIVATION_DATE = "ACTIVATION_DATE"
        private const val DISCLAIMER_MESSAGE = "DISCLAIMER_MESSAGE"

        fun newInstance(activationDate: String, disclaimerMessage: String): CardSecurPassDisclaimerDialogFragment {
            return CardSecurPassDisclaimerDialogFragment().apply {
                // Values go in arguments, not fields, so they survive when the framework recreates
                // the fragment.
                arguments = bundleOf(
                    ACTIVATION_DATE to activationDate,
                    DISCLAIMER_MESSAGE to disclaimerMessage
                )
            }
        }

    }

    private val bindingDelegate = createViewBindingDelegate(CardGenericMessageFragmentBinding::bind)
    private val binding by bindingDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, fr.lantabex.pulsar.sdk.R.style.DialogTheme)
        // Back press and outside taps can't dismiss it, so the close button is the only way out.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.card_generic_message_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            icon.setImageResource(R.drawable.card_securpass_disclaimer_icon)
            title.text = activationTitle
            message.text = arguments?.getString(DISCLAIMER_MESSAGE)
            primaryAction.text = getString(R.string.card_securpass_disclaimer_close)
            primaryAction.visibility = View.VISIBLE
            secondaryAction.visibility = View.GONE
            primaryAction.setOnClickListener {
                // Ends the whole host activity, not just the dialog, and does nothing if the
                // fragment is already detached.
                activity?.finishWithResult()
            }
        }
    }

    private val activationTitle: String
        get() {
            val activationDateText = arguments?.getString(ACTIVATION_DATE)
            // A missing or empty date, such as "", gives the plain title; otherwise the date text
            // is formatted into the dated title string.
            return if (activationDateText.isNullOrEmpty()) {
                getString(R.string.card_securpass_disclaimer_title)
            } else {
                getString(R.string.card_securpass_disclaimer_title_with_date, arguments?.getString(ACTIVATION_DATE))
            }
        }
}
