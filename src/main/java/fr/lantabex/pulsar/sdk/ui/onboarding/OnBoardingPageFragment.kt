/*
 * Displays one onboarding page whose layout, title, image and description all come from fragment
 * arguments. newInstance packs the four values into a bundle, onCreateView inflates the layout
 * resource stored there, and onViewCreated binds that view with the generic onboarding binding and
 * fills its views. The inflated layout must therefore contain the views that binding expects.
 */
package fr.lantabex.pulsar.sdk.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import fr.lantabex.pulsar.sdk.databinding.GenericOnboardingFragmentBinding
import fr.lantabex.pulsar.sdk.ui.AbstractFragment
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.ui.utils.loadDrawable

/**
 * OnBoarding page fragment
 */
class OnBoardingPageFragment : AbstractFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Throws IllegalStateException when the fragment has no arguments, so instances are meant
        // to be created through newInstance.
        val layout = arguments?.getInt(KEY_LAYOUT) ?: error("Missing layout")
        return inflater.inflate(layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = GenericOnboardingFragmentBinding.bind(view)

        arguments?.let {
            // The title is set only when a header string is stored; otherwise the layout's own
            // text stays.
            it.getString(KEY_HEADER)?.let { header -> binding.title.text = header }
            // The image is set to null when the fragment has no context.
            binding.image.setImageDrawable(context?.let { context ->
                context.loadDrawable(it.getInt(KEY_IMAGE),
                )
            })
            it.getString(KEY_TEXT)?.let { text -> binding.description.text = text.toSpanned() }
        }
    }

    companion object {
        private const val KEY_HEADER = "KEY_HEADER"
        private const val KEY_IMAGE = "KEY_IMAGE"
        private const val KEY_TEXT = "KEY_TEXT"
        private const val KEY_LAYOUT = "KEY_LAYOUT"

        fun newInstance(header: String, image: Int, text: String, layout: Int): OnBoardingPageFragment {
            val fragment = OnBoardingPageFragment()
            fragment.arguments = bundleOf(
                KEY_HEADER to header,
                KEY_IMAGE to image,
                KEY_TEXT to text,
                KEY_LAYOUT to layout,
            )
            return fragment
        }
    }
}
