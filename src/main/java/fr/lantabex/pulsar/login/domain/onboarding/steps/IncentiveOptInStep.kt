/*
 * Stateless singleton step that creates the incentive opt-in screen through its factory each time
 * it is displayed.
 */
package fr.lantabex.pulsar.login.domain.onboarding.steps

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.login.ui.onboarding.incentiveoptin.IncentiveOptInFragment
import fr.lantabex.pulsar.sdk.ui.onboarding.DisplayableStep

object IncentiveOptInStep : DisplayableStep() {

    override fun createFragment(): Fragment = IncentiveOptInFragment.newInstance()
}
