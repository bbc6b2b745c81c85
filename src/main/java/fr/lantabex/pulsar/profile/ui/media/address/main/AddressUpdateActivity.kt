/*
 * Hosts the address update flow. It sets its layout and builds the navigation bar, then replaces
 * the container's content with the review interstitial fragment, created with the address review
 * type and the address flag.
 */
package fr.lantabex.pulsar.profile.ui.media.address.main

import android.os.Bundle
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.databinding.AddressUpdateActivityBinding
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.common.ReviewInformationInterstitialFragment
import fr.lantabex.pulsar.profile.ui.model.ReviewType
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.utils.navigation.FragmentNavigator

class AddressUpdateActivity : AbstractActivity(), FragmentNavigator {

    /**
     * The binding is inflated on first access, which is the setContentView call. NONE skips
     * synchronization, so the binding must be read from one thread only.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { AddressUpdateActivityBinding.inflate(layoutInflater) }

    override val menuResId = R.menu.c

    override val containerId = R.id.e

    override fun initContent(savedInstanceState: Bundle?) {
        // This must run before replace, so that the container view with containerId exists.
        setContentView(binding.root)

        initNavigationBar()

        // Opens the address review in its address-update mode.
        replace(
                ReviewInformationInterstitialFragment.create(
                        reviewType = ReviewType.ADDRESS,
                        fromAddress = true
                )
        )
    }
}
