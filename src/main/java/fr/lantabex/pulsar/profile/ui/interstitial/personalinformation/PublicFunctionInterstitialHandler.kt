/*
 * Builds the screen for public-function interstitial notifications: it reports its notification
 * type and returns a personal-information interstitial fragment set to PUBLIC_FUNCTION.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation

import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.profile.ui.model.PersonalInformationType
import fr.lantabex.pulsar.sdk.configuration.interstitials.NotificationTypeEnum
import fr.lantabex.pulsar.sdk.domain.interstitial.Notification
import fr.lantabex.pulsar.sdk.domain.interstitial.NotificationHandler

class PublicFunctionInterstitialHandler : NotificationHandler {
    override val notificationType: NotificationTypeEnum
        get() = type

    private val type = NotificationTypeEnum.PUBLIC_FUNCTION_INTERSTITIAL_TYPE

    override fun createFragment(interstitial: Notification.Interstitial?): Fragment {
        // A null interstitial or null id is passed on as an empty string, so the fragment always
        // gets a non-null id.
        return PersonalInformationInterstitialFragment.newInstance(
            interstitial?.id.orEmpty(),
            PersonalInformationType.PUBLIC_FUNCTION
        )
    }

}
