/*
 * Builds the profile module's configuration by bundling four parts into one ModuleConfiguration:
 * its name, a default feature map, a map from navigation keys to activity classes, and a list of
 * technical parameter keys. findProfileModule looks the module up by name in a loaded
 * PulsarConfiguration, and getProfileModule returns the instance built here. The name "profile"
 * appears in both places and must stay the same in each.
 */
package fr.lantabex.pulsar.profile.configuration

import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.ui.consent.ConsentRgpdActivity
import fr.lantabex.pulsar.profile.ui.main.UserProfileActivity
import fr.lantabex.pulsar.profile.ui.newsletters.NewslettersActivity
import fr.lantabex.pulsar.profile.ui.privacycenter.PrivacyCenterActivity
import fr.lantabex.pulsar.profilesdk.ui.media.email.help.EmailOperatoryModeActivity
import fr.lantabex.pulsar.profilesdk.ui.media.email.main.EmailUpdateActivity
import fr.lantabex.pulsar.profilesdk.ui.media.mobile.main.MobileUpdateActivity
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * first throws NoSuchElementException if no module is named "profile", so the module must be
 * registered before this is called.
 */
internal fun PulsarConfiguration.findProfileModule() =
        modules.first { it.name == "profile" }

/**
 * Every flag defaults to false, and the twelve entries cover each ProfileFeatures constant once; a
 * constant left out of this map gets no default here.
 */
private val profileFeatures =
        mapOf(
                ProfileFeatures.PROFILE_FEATURE_ADDRESS to false,
                ProfileFeatures.PROFILE_FEATURE_LANDLINE_INTERNATIONAL to false,
                ProfileFeatures.PROFILE_FEATURE_NEWSLETTERS to false,
                ProfileFeatures.PROFILE_FEATURE_LEP_USERREVIEW to false,
                ProfileFeatures.PROFILE_FEATURE_DELETE_LANDLINE to false,
                ProfileFeatures.PROFILE_FEATURE_TAX_NOTICE_USERREVIEW to false,
                ProfileFeatures.PROFILE_FEATURE_CONSENTEMENT_RGPD_PULL to false,
                ProfileFeatures.PROFILE_FEATURE_DISPLAY_EI to false,
                ProfileFeatures.PROFILE_FEATURE_DISPLAY_PRO_ADDRESS to false,
                ProfileFeatures.PROFILE_FEATURE_REVIEW_JOB to false,
                ProfileFeatures.PROFILE_FEATURE_CONSENT_RECEIPTS to false,
                ProfileFeatures.PROFILE_FEATURE_TARGETED_MINOR to false
        )

/**
 * Seven navigation keys, each mapped to the activity class that opens for it; a key with no entry
 * here has no target in this module.
 */
private val profileNavigationTargets =
        mapOf(
                NavigationKey.PROFILE_MAIN to UserProfileActivity::class.java,
                NavigationKey.PROFILE_UPDATE_EMAIL to EmailUpdateActivity::class.java,
                NavigationKey.PROFILE_UPDATE_PHONE to MobileUpdateActivity::class.java,
                NavigationKey.PROFILE_EMAIL_OPERATORY_MODE to EmailOperatoryModeActivity::class.java,
                NavigationKey.PROFILE_OFFERS to NewslettersActivity::class.java,
                NavigationKey.PRIVACY_CENTER to PrivacyCenterActivity::class.java,
                NavigationKey.SETTINGS_CONSENT_RGPD to ConsentRgpdActivity::class.java
        )

/**
 * These are the parameter keys the module declares as its technical params. CYBER_EI_DATE is the
 * only one here that is not a URL key.
 */
private val profileParamKeys =
        listOf(
                ProfileParams.USER_DETAILS_COLLECT_URL_KEY,
                ProfileParams.USER_DETAILS_LEP_FEEDBACK_URL_KEY,
                ProfileParams.USER_DETAILS_TAX_NOTICE_COLLECTION_FEEDBACK_URL_KEY,
                ProfileParams.CYBER_EI_DATE
        )

// Declared after the maps and list above so they are initialized when this is built
@get:JvmName("profileModuleInstance")
internal val profileModule: ModuleConfiguration =
        ModuleConfiguration(
            name = "profile",
            title = R.string.C2.fromResources(),
            featureMap = profileFeatures,
            navigationMap = profileNavigationTargets,
            technicalParams = profileParamKeys
        )

/**
 * Each call returns the same instance, built once when this file's top-level properties are
 * initialized.
 */
fun getProfileModule(): ModuleConfiguration = profileModule
