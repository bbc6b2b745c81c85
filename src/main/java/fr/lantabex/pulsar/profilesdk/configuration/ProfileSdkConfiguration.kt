/*
 * Defines the profile SDK's module configuration, built once when the file loads: a map giving a
 * default on/off value for each of the 17 profile feature keys, wrapped with the module name
 * "profile-sdk" and a display name taken from resources. getProfileSdkConfiguration returns that
 * single instance, while findProfileSdkConfiguration finds the module again by the same name
 * inside a PulsarConfiguration's module list.
 */
package fr.lantabex.pulsar.profilesdk.configuration

import fr.lantabex.pulsar.profilesdk.R
import fr.lantabex.pulsar.profilesdk.configuration.ProfileSdkFeatures.*
import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * Only PROFILE_FEATURE_CONTACT defaults to true; every other feature starts off.
 */
private val defaultFeatures = mapOf<ConfigurationKey, Boolean>(
    PROFILE_FEATURE_MAIN to false,
    PROFILE_FEATURE_MOBILE to false,
    PROFILE_FEATURE_EMAIL to false,
    PROFILE_FEATURE_NEWSLETTERS_EMAIL_INCITEMENT to false,
    PROFILE_FEATURE_NEWSLETTERS_MOBILE_INCITEMENT to false,
    PROFILE_FEATURE_CONSENT_NOTICE_OPT_IN to false,
    PROFILE_FEATURE_OTP_EMAIL_MOBILE to false,
    PROFILE_FEATURE_CCUB_MEDIA_CONTROL_ENABLED to false,
    PROFILE_FEATURE_CONTACT to true,
    PROFILE_FEATURE_REQUIRE_BANK_CODE to false,
    PROFILE_FEATURE_REQUIRE_PRIVATE_EMAIL to false,
    PROFILE_FEATURE_DISPLAY_FLAG to false,
    PROFILE_FEATURE_MOBILE_INTERNATIONAL to false,
    PROFILE_FEATURE_DISPLAY_CRC_PHONE_NUMBER to false,
    PROFILE_FEATURE_DISPLAY_CONTACT_AGENCY to false,
    PROFILE_FEATURE_REQUIRE_SPECIFIC_LEGAL_SITUATION to false,
    PROFILE_FEATURE_REQUIRE_PHYSICAL_PERSON_ID to false
)

private val profileSdkConfiguration = ModuleConfiguration(
    "profile-sdk",
    fromResources(R.string.profile_sdk_module_name),
    defaultFeatures
)

fun getProfileSdkConfiguration(): ModuleConfiguration = profileSdkConfiguration

/**
 * first throws NoSuchElementException when no module has this name, so the profile module must be
 * registered and its name must match the one given to profileSdkConfiguration.
 */
fun PulsarConfiguration.findProfileSdkConfiguration(): ModuleConfiguration =
    modules.first { it.name == "profile-sdk" }
