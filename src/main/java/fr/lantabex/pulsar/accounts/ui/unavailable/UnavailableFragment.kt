/*
 * Shows a placeholder screen with a primary text, a secondary text and an illustration, all taken
 * from the fragment arguments. newInstance packs the values into the bundle under the private
 * keys, and onViewCreated reads them back through the getters, so the fragment should be built
 * through newInstance.
 */
package fr.lantabex.pulsar.accounts.ui.unavailable

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.sdk.ui.AbstractFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.ui.databinding.UnavailableMessageLayoutBinding

internal class UnavailableFragment : AbstractFragment(R.layout.fragment_unavailable) {

    private val binding: UnavailableMessageLayoutBinding by createViewBindingDelegate(
        UnavailableMessageLayoutBinding::bind
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing bundle or key shows an empty text rather than null.
        binding.primaryTextView.text = primaryText.orEmpty()
        binding.secondaryTextView.text = secondaryText.orEmpty()
        // Null only when arguments is null; a bundle without the key yields the default drawable
        // from the getter.
        illustration?.let { binding.illustrationImage.setImageResource(it) }

    }

    private val primaryText
        get() = arguments?.getString(KEY_PRIMARY_TEXT)

    private val secondaryText
        get() = arguments?.getString(KEY_SECONDARY_TEXT)

    private val illustration
        get() = arguments?.getInt(KEY_ILLUSTRATION, R.drawable.ic_unavailable)

    companion object {

        private const val KEY_PRIMARY_TEXT = "KEY_PRIMARY_TEXT"
        private const val KEY_SECONDARY_TEXT = "KEY_SECONDARY_TEXT"
        private const val KEY_ILLUSTRATION = "KEY_ILLUSTRATION"

        // The default illustration matches the getter's fallback, so both paths show the same
        // image.
        fun newInstance(
            primaryText: String,
            secondaryText: String,
            @DrawableRes illustration: Int = R.drawable.ic_unavailable
        ): UnavailableFragment {
            return UnavailableFragment().apply {
                arguments = bundleOf(
                    KEY_PRIMARY_TEXT to primaryText,
                    KEY_SECONDARY_TEXT to secondaryText,
                    KEY_ILLUSTRATION to illustration
                )
            }
        }
    }
}
