/*
 * Second onboarding page: a fragment that only inflates layout v0, built through create().
 */
package fr.lantabex.pulsar.transfer.ui.wise.onboarding

import fr.lantabex.pulsar.sdk.ui.AbstractFragment
import fr.lantabex.pulsar.transfer.R

class WiseOnBoardingNumberedPageFragment : AbstractFragment(R.layout.v0) {
    companion object {
        fun create() = WiseOnBoardingNumberedPageFragment()
    }
}
