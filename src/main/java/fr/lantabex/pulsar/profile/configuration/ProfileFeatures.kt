/*
 * Lists the profile feature flags, each one tying a constant to the configuration path string it
 * exposes as paramKey through ConfigurationKey. The type allows a null paramKey, but every
 * constant here gives a path.
 */
package fr.lantabex.pulsar.profile.configuration

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

enum class ProfileFeatures(override val paramKey: String?) : ConfigurationKey {

    PROFILE_FEATURE_ADDRESS("MediaTools/AddressAllowed"),
    PROFILE_FEATURE_LANDLINE_INTERNATIONAL("MediaTools/LandlineInternational"),
    PROFILE_FEATURE_NEWSLETTERS("MediaTools/OptinAllowed"),
    PROFILE_FEATURE_LEP_USERREVIEW("MediaTools/LepUserView"),
    PROFILE_FEATURE_DELETE_LANDLINE("MediaTools/LandlineDelete"),
    PROFILE_FEATURE_TAX_NOTICE_USERREVIEW("MediaTools/TaxNoticeUserView"),
    /**
     * This is the only flag under Settings; all the others sit under MediaTools.
     */
    PROFILE_FEATURE_CONSENTEMENT_RGPD_PULL("Settings/ConsentementRgpdPull"),
    PROFILE_FEATURE_DISPLAY_EI("MediaTools/DisplayEI"),
    PROFILE_FEATURE_DISPLAY_PRO_ADDRESS("MediaTools/DisplayProAddress"),
    PROFILE_FEATURE_REVIEW_JOB("MediaTools/ReviewJob"),
    PROFILE_FEATURE_CONSENT_RECEIPTS("MediaTools/ConsentementJustificatif"),
    PROFILE_FEATURE_TARGETED_MINOR("MediaTools/RevueCCTargetedMinor")
}
