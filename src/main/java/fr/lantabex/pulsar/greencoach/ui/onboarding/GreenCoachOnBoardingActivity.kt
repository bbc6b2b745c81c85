/*
 * Hosts the green coach onboarding screen. It fills the content area with a
 * GreenCoachOnBoardingFragment and logs a page-load tag. On close, it enables
 * GREENCOACH_ONBOARDING and opens GreenCoachMainActivity before the base close handling runs.
 */
package fr.lantabex.pulsar.greencoach.ui.onboarding

import android.content.Intent
import android.os.Bundle
import fr.lantabex.pulsar.greencoach.ui.main.GreenCoachMainActivity
import fr.lantabex.pulsar.sdk.domain.dao.UserDisplayFeaturesDao
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragment
import org.koin.android.ext.android.inject

class GreenCoachOnBoardingActivity : AbstractActivity() {

    private val userDisplayFeaturesDaoLazy = inject<UserDisplayFeaturesDao>()
    private val userDisplayFeaturesDao by userDisplayFeaturesDaoLazy
    private var onBoardingFragment: GreenCoachOnBoardingFragment? = null

    /**
     * Sets the same flag as the presenter's final button, so leaving early and finishing both end
     * with the flag enabled; the result is whatever the base class returns.
     */
    override fun handleCloseAction(): Boolean {
        userDisplayFeaturesDao.setFeatureEnabled("GREENCOACH_ONBOARDING", true)
        startActivity(Intent(this, GreenCoachMainActivity::class.java))
        return super.handleCloseAction()
    }

    override fun initContent(savedInstance: Bundle?) {
        initNavigationBar(showHome = false)
        onBoardingFragment = GreenCoachOnBoardingFragment()
        replaceFragment(android.R.id.content, onBoardingFragment!!)

        tagManager.tag("coachgreen_application_Pageload_coachgreen_accueil_tutoriel")
    }
}
