/*
 * Shows a message screen in one of two variants, picked by a boolean flag. newInstance stores the
 * flag in the arguments bundle, and onViewCreated reads it back and hides both action buttons
 * before filling the image and the texts. In the variant where the flag is false, the primary
 * button is shown again, and tapping it navigates through the injected configuration.
 */
package fr.lantabex.pulsar.cards.ui.manage.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardGenericMessageFragmentBinding
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import org.koin.android.ext.android.inject

internal class CardNoCardFragment : Fragment() {

    /**
     * Binds the generic message layout's views. It is read only in onViewCreated, after
     * onCreateView has inflated that layout.
     */
    private val binding: CardGenericMessageFragmentBinding by createViewBindingDelegate(
        CardGenericMessageFragmentBinding::bind
    )

    /**
     * Koin's inject resolves lazily, so the configuration is fetched only when the primary button
     * is first tapped.
     */
    private val configuration by inject<PulsarConfiguration>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.H, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both buttons start hidden so that the branch below alone decides what shows. Only the
        // false-flag branch turns the primary button back on.
        binding.primaryAction.isVisible = false
        binding.secondaryAction.isVisible = false

        // Null arguments and a missing key both compare unequal to true. So a fragment built
        // without newInstance shows the second variant.
        when (arguments?.getBoolean(KEY_IS_NOT_AUTHORIZED) == true) {
            true -> {
                binding.image.setImageResource(R.drawable.A)
                binding.title.text = getString(R.string.b3)
                binding.content.text = getString(R.string.a3)
            }
            else -> {
                // Replaces the image size from the shared layout with wrap-content in both
                // directions, for this variant only.
                binding.image.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                binding.image.setImageResource(R.drawable.o)
                binding.title.text = getString(R.string.X2)
                binding.content.text = getString(R.string.W2)

                binding.primaryAction.apply {
                    text = getString(R.string.f1)
                    isVisible = true
                    setOnClickListener {
                        // requireActivity throws if the fragment is no longer attached when the
                        // click arrives.
                        configuration.navigateTo(requireActivity(), NavigationKey.CONTACT_MAIN)
                    }
                }
            }
        }
    }

    companion object {
        private const val KEY_IS_NOT_AUTHORIZED = "IS_NOT_AUTHORIZED"

        /**
         * The flag travels in the arguments bundle, so it survives the system recreating the
         * fragment.
         */
        fun newInstance(isNotAuthorized: Boolean): CardNoCardFragment = CardNoCardFragment().apply {
            arguments = bundleOf(KEY_IS_NOT_AUTHORIZED to isNotAuthorized)
        }
    }
}
