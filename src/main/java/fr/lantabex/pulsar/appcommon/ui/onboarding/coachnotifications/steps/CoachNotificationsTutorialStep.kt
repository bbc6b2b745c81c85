/*
 * Defines the three coach notifications tutorial steps as singletons, each creating a fresh
 * fragment when createFragment is called. Because the class is sealed, a when over these steps
 * covers exactly these three.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.coachnotifications.steps

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.sdk.ui.onboarding.DisplayableStep

sealed class CoachNotificationsTutorialStep : DisplayableStep() {
    data object CoachMainStep : CoachNotificationsTutorialStep() {
        override fun createFragment(): Fragment {
            return CoachNotificationsCoachStepFragment()
        }
    }

    data object AccountStep : CoachNotificationsTutorialStep() {
        override fun createFragment(): Fragment {
            return CoachNotificationsAccountStepFragment()
        }
    }

    data object ExtraStep : CoachNotificationsTutorialStep() {
        override fun createFragment(): Fragment {
            return CoachNotificationsExtraStepFragment()
        }
    }
}
