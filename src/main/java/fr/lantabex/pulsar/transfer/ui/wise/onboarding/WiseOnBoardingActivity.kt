/*
 * Hosts the Wise onboarding flow: on content setup it creates a WiseOnBoardingFragment and places
 * it in the window's root content view, using no layout of its own.
 */
package fr.lantabex.pulsar.transfer.ui.wise.onboarding

import android.os.Bundle
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragment

class WiseOnBoardingActivity : AbstractActivity() {
    private lateinit var onBoardingFragment: WiseOnBoardingFragment

    override fun initContent(savedInstanceState: Bundle?) {
        initNavigationBar(false, false)
        onBoardingFragment = WiseOnBoardingFragment()
        replaceFragment(android.R.id.content, onBoardingFragment)
    }
}
