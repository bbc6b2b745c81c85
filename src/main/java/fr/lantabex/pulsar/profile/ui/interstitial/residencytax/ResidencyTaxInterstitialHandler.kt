/*
 * Maps the residency tax interstitial notification type to its fragment. A null interstitial or id
 * still yields a fragment: orEmpty supplies an empty id, so the fragment's required-argument check
 * finds a String and does not throw.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.residencytax

import androidx.fragment.app.Fragment

import fr.lantabex.pulsar.sdk.configuration.interstitials.NotificationTypeEnum
import fr.lantabex.pulsar.sdk.domain.interstitial.Notification
import fr.lantabex.pulsar.sdk.domain.interstitial.NotificationHandler

class ResidencyTaxInterstitialHandler : NotificationHandler {

    override val notificationType =
        NotificationTypeEnum.RESIDENCY_TAX_INTERSTITIAL_TYPE

    override fun createFragment(
        interstitial: Notification.Interstitial?
    ): Fragment {
        return ResidencyTaxInterstitialFragment
            .newInstance(interstitial?.id.orEmpty())
    }
}
