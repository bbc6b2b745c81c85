/*
 * Sole step of the B2B news-and-tips tutorial: each createFragment call returns a new synthesis
 * step fragment with the coach and notifications menus turned off.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.newsandtips.b2b

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.sdk.ui.onboarding.DisplayableStep

internal object NewsAndTipsTutorialB2BStep : DisplayableStep() {

    override fun createFragment(): Fragment = NewsAndTipsB2BSynthesisStepFragment().apply {
        arguments = bundleOf(
            "EXTRA_DISPLAY_COACH_MENU" to false,
            "EXTRA_DISPLAY_NOTIFICATIONS_MENU" to false
        )
    }
}
