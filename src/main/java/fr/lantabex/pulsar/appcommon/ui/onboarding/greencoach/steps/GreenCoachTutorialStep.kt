/*
 * Lists the two Green Coach tutorial steps, visible only inside this module. Each object builds a
 * new fragment for its screen on every createFragment call.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.greencoach.steps

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.sdk.ui.onboarding.DisplayableStep

internal sealed class GreenCoachTutorialStep : DisplayableStep() {

    data object AccountStep : GreenCoachTutorialStep() {

        override fun createFragment(): Fragment = GreenCoachAccountStepFragment()
    }

    data object ExtraStep : GreenCoachTutorialStep() {

        override fun createFragment(): Fragment = GreenCoachExtraStepFragment()
    }
}
