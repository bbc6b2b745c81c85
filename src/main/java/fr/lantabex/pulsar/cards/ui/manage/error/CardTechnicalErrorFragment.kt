/*
 * Shows a technical-error message whose text depends on whether a message was passed in. The two
 * factories differ only in the arguments they set: newInstanceWithMessage stores the message under
 * one key. onViewCreated checks for that key to choose between a fixed title with the caller's
 * message and a stock title and content pair. Neither case shows an action button.
 */
package fr.lantabex.pulsar.cards.ui.manage.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardGenericMessageFragmentBinding
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

internal class CardTechnicalErrorFragment : Fragment() {

    private val binding: CardGenericMessageFragmentBinding by createViewBindingDelegate(
        CardGenericMessageFragmentBinding::bind
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.H, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The choice depends on the key being present, not on its value. So an empty message still
        // takes the first branch and leaves the content line blank.
        val (title, content) = when (arguments?.containsKey(KEY_ERROR_MESSAGE).orFalse()) {
            true -> {
                val string = getString(R.string.x6)
                // orEmpty turns a null stored value into an empty string, so no "null" text is
                // shown.
                val message = arguments?.getString(KEY_ERROR_MESSAGE).orEmpty()
                Pair(string, message)
            }
            else -> {
                Pair(getString(R.string.y6), getString(R.string.w6))
            }
        }

        // Both actions are hidden, so this screen offers nothing to tap.
        binding.apply {
            image.setImageResource(R.drawable.c)
            this.title.text = title
            this.content.text = content
            primaryAction.isVisible = false
            secondaryAction.isVisible = false
        }
    }

    companion object {
        private const val KEY_ERROR_MESSAGE = "ERROR_MESSAGE"

        fun newInstanceWithMessage(message: String): CardTechnicalErrorFragment {
            return CardTechnicalErrorFragment().apply {
                arguments = bundleOf(KEY_ERROR_MESSAGE to message)
            }
        }

        /**
         * Sets no arguments, so onViewCreated uses the stock title and content.
         */
        fun newInstance(): CardTechnicalErrorFragment = CardTechnicalErrorFragment()
    }
}
