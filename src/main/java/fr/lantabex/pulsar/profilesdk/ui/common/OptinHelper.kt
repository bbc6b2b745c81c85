/*
 * Decides whether the mobile newsletter incitement is shown, from the user's media, a feature flag
 * and civil status.
 */
package fr.lantabex.pulsar.profilesdk.ui.common

import fr.lantabex.pulsar.profilesdk.configuration.ProfileSdkFeatures
import fr.lantabex.pulsar.profilesdk.ui.model.Media
import fr.lantabex.pulsar.profilesdk.ui.model.MobilePhone
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.physicalperson.CivilStatus
import fr.lantabex.pulsar.sdk.ui.physicalperson.isMajor

/**
 * All three must hold: no contact mobile phone, the feature enabled, and isMajor() on a civil
 * status that may be null; && stops at the first false.
 */
fun shouldDisplayMobileNewsletterIncitement(
    medias: List<Media>,
    configuration: PulsarConfiguration,
    civilStatus: CivilStatus?
) =
    !hasMobilePhone(medias)
            && configuration.isFeatureEnabled(ProfileSdkFeatures.PROFILE_FEATURE_NEWSLETTERS_MOBILE_INCITEMENT)
            && civilStatus.isMajor()

/**
 * A mobile phone not marked isContact does not count.
 */
private fun hasMobilePhone(medias: List<Media>) =
    medias.filterIsInstance<MobilePhone>().any { it.isContact }
