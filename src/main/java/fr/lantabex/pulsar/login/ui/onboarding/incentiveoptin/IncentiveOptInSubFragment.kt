/*
 * Shows one incentive opt-in page (an image, a title, a description and two buttons) using
 * resource ids that newInstance stores in the fragment arguments. The ids are read lazily, so a
 * fragment built without those arguments fails only when onViewCreated runs. Button presses are
 * not handled here. They go to an IncentiveOptInCallback found on the host activity or, failing
 * that, on the parent fragment, and onAttach must resolve it before any click.
 */
package fr.lantabex.pulsar.login.ui.onboarding.incentiveoptin

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.IncentiveOptInSubFragmentBinding
import fr.lantabex.pulsar.sdk.ui.mvi.MviFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.ui.utils.animateCardElevation

@StabilityInferred(parameters = 0)
internal class IncentiveOptInSubFragment : MviFragment() {

    private val binding: IncentiveOptInSubFragmentBinding by createViewBindingDelegate(IncentiveOptInSubFragmentBinding::bind)
    /**
     * Set in onAttach. Because it is lateinit, reading it before attachment throws.
     */
    private lateinit var callback: IncentiveOptInCallback

    /**
     * Each id is resolved on first access and then cached. The key strings must match those
     * written in newInstance exactly, or the lookup throws.
     */
    private val imageResId: Int by lazy {
        requireIntArgument("incentive_optin_image")
    }

    private val titleResId: Int by lazy {
        requireIntArgument("incentive_optin__title")
    }

    private val descriptionResId: Int by lazy {
        requireIntArgument("incentive_optin_description")
    }

    private val primaryResId: Int by lazy {
        requireIntArgument("incentive_optin_primary")
    }

    private val secondaryResId: Int by lazy {
        requireIntArgument("incentive_optin_secondary")
    }

    // Reads an Int from the fragment arguments; fails when it is missing.
    private fun requireIntArgument(key: String): Int {
        val arguments = arguments
        if (arguments != null) {
            // Before API 33 the untyped get is used with a safe cast, so a value stored with
            // another type counts as missing and leads to the exception below.
            val value = if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable(key, Int::class.javaObjectType)
            } else {
                @Suppress("DEPRECATION")
                arguments.get(key) as? Int
            }
            if (value != null) {
                return value
            }
        }
        throw IllegalStateException("Missing intent parameter for key: $key")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity wins when both it and the parent fragment implement the callback. If
        // neither implements it, attaching throws IllegalStateException.
        callback = (activity as? IncentiveOptInCallback)
            ?: ((parentFragment as? IncentiveOptInCallback)
                ?: error("This fragment should be in from a \"IncentiveOptInCallback\" object"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.incentive_opt_in_sub_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cardView.animateCardElevation(binding.scrollView)
        binding.imageView.setImageResource(imageResId)
        binding.firstTextView.setText(titleResId)
        binding.secondTextView.setText(descriptionResId)
        binding.firstButton.setText(primaryResId)
        binding.secondButton.setText(secondaryResId)
        binding.firstButton.setOnClickListener(::onPrimaryClick)
        binding.secondButton.setOnClickListener(::onSecondaryClick)
    }

    /**
     * Both handlers ignore the clicked view and only forward to the host callback, which decides
     * what the press means.
     */
    private fun onPrimaryClick(view: View) {
        callback.onPrimaryClicked()
    }

    private fun onSecondaryClick(view: View) {
        callback.onSecondaryClicked()
    }

    companion object {
        fun newInstance(incentiveOptIn: IncentiveOptIn): IncentiveOptInSubFragment {
            return IncentiveOptInSubFragment().apply {
                // These keys pair with the lazy properties above. Renaming one side alone makes
                // requireIntArgument throw when the page is displayed.
                arguments = bundleOf(
                    "incentive_optin_image" to incentiveOptIn.image,
                    "incentive_optin__title" to incentiveOptIn.title,
                    "incentive_optin_description" to incentiveOptIn.description,
                    "incentive_optin_primary" to incentiveOptIn.primary,
                    "incentive_optin_secondary" to incentiveOptIn.secondary
                )
            }
        }
    }
}
