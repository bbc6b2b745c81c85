/*
 * Single tutorial step that builds a new NewsAndTipsSynthesisStepFragment on each createFragment
 * call.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.newsandtips

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment

import fr.lantabex.pulsar.sdk.ui.onboarding.DisplayableStep

@StabilityInferred(parameters = 0)
object NewsAndTipsTutorialStep : DisplayableStep() {
    override fun createFragment(): Fragment = NewsAndTipsSynthesisStepFragment()
}
