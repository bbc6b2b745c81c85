/*
 * Hosts the review interstitial screen. It is built through newInstance, which stores a
 * notification id in its arguments. On view creation it shows a loading indicator and asks the
 * injected presenter to load. The presenter answers through showTitle, and a button click leads it
 * to call goToConfirmation. Both callbacks first dismiss the progress bar and act inside the
 * lambda given to dismiss. The id read lazily from the arguments is passed on to the confirmation
 * fragment.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v1

import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.databinding.ReviewInterstitialFragmentBinding
import fr.lantabex.pulsar.profile.ui.interstitial.review.v1.confirmation.ReviewConfirmationInterstitialFragment
import fr.lantabex.pulsar.profilesdk.ui.interstitial.InterstitialMandatory
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

/**
 * Fragment displaying the review interstitial.
 * Created by [ReviewInterstitialHandler].
 */
class ReviewInterstitialFragment :
    InterstitialMandatory<ReviewInterstitialContract.View, ReviewInterstitialContract.Presenter>(R.layout.review_interstitial_fragment),
    ReviewInterstitialContract.View {
    companion object {
        fun newInstance(notificationId: String) =
            ReviewInterstitialFragment().apply {
                // This key must match the one read back by notificationId below, or the lazy
                // lookup throws.
                arguments = bundleOf(
                    "EXTRA_NOTIFICATION_ACK_ID" to notificationId
                )
            }
    }

    override val presenter: ReviewInterstitialContract.Presenter by inject()
    private val binding by createViewBindingDelegate(ReviewInterstitialFragmentBinding::bind)

    // Read from the arguments; fails when the id is missing.
    private val notificationId: String by lazy {
        val key = "EXTRA_NOTIFICATION_ACK_ID"
        val value = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable(key, String::class.java)
            } else {
                args.get(key) as? String
            }
        }
        value ?: throw IllegalStateException("Missing intent parameter for key: $key")
    }

    override fun showTitle(title: StringFactory) {
        binding.progressBar.dismiss {
            binding.message.text = title.resolveString(requireContext())
        }
    }

    override fun goToConfirmation() {
        binding.progressBar.dismiss {
            // The confirmation fragment receives the same notification id this screen was created
            // with.
            navigator.addWithDefaultAnimations(
                ReviewConfirmationInterstitialFragment.newInstance(
                    notificationId
                )
            )
        }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initNavigationBar(binding.toolbar, false)
        binding.dock.animateCardElevation(binding.scrollView)
        // The loading message is shown before onScreenLoaded, so the presenter's showTitle call
        // has a progress bar to dismiss.
        binding.progressBar.showMessageResource(R.string.review_interstitial_loading)
        presenter.onScreenLoaded()
        // A click sends onNextClicked, and the presenter answers by calling goToConfirmation on
        // this fragment.
        binding.button.setOnClickListener { presenter.onNextClicked() }
    }
}
