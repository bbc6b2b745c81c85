package fr.lantabex.pulsar.cards.ui.onboarding

import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardEcbOnboardingFragmentBinding
import fr.lantabex.pulsar.cards.domain.onboarding.steps.ECBOnBoarding
import fr.lantabex.pulsar.sdk.domain.dao.UserDisplayFeaturesDao
import fr.lantabex.pulsar.sdk.ui.AbstractFragment
import org.koin.android.ext.android.inject

/**
 * Onboarding page of the e-card (ECB) offer, shown once: the first button opens the ECB management
 * screen, the second button and the toolbar's close end the onboarding.
 */
class ECBOnBoardingFragment : AbstractFragment(R.layout.card_ecb_onboarding_fragment) {

    private val ecbOnBoarding by inject<ECBOnBoarding>()
    private val userDisplayFeaturesDao by inject<UserDisplayFeaturesDao>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = CardEcbOnboardingFragmentBinding.bind(view)
        setHasOptionsMenu(false)

        // ECBOnBoarding skips this step once the page has been displayed.
        userDisplayFeaturesDao.setFeatureEnabled("ECB_ONBOARDING_DISPLAYED", true)

        binding.firstButton.setOnClickListener { ecbOnBoarding.navigateToManageEcb() }
        binding.secondButton.setOnClickListener { ecbOnBoarding.complete() }
        binding.toolbar.setNavigationOnClickListener { ecbOnBoarding.complete() }
    }

    companion object {
        fun newInstance() = ECBOnBoardingFragment()
    }
}
