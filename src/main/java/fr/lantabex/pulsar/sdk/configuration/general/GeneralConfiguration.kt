/*
 * Builds the one ModuleConfiguration for the "general" module from default feature flags, a
 * navigation-key-to-activity table and every GeneralParams entry, and returns it from
 * getGeneralConfiguration. Code holding a PulsarConfiguration finds this module again by the same
 * name and reads single flags through extension properties that delegate to isFeatureEnabled.
 */
package fr.lantabex.pulsar.sdk.configuration.general

import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.navigation.DeeplinkWebViewActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.notification.NotificationCenterActivity
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewActivity
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * Default on/off value per GeneralFeatures key; REQUIRE_SIREN_FORGOT_PASSWORD is the one constant
 * with no entry here.
 */
private val featureDefaultMap = mapOf(
    GeneralFeatures.DISCREET_MODE to true,
    GeneralFeatures.COOKIE_CONSENT to false,
    GeneralFeatures.ENRICHED_DATA_LAYER_ENABLED to true,
    GeneralFeatures.DEV_OPTIONS to true,
    GeneralFeatures.APP_DYNAMICS to false,
    GeneralFeatures.CRASHLYTICS to true,
    GeneralFeatures.VIRTUAL_KEYBOARD_HAPTIC_FEEDBACK to true,
    GeneralFeatures.TEALIUM to true,
    GeneralFeatures.WAITING_ROOM to true,
    GeneralFeatures.USE_SECURPASS_BRIDGE to false,
    GeneralFeatures.IS_PRO_APP to false,
    GeneralFeatures.REQUIRE_USER_CE to false,
    GeneralFeatures.DISPLAY_WAPI_KEY to false,
    GeneralFeatures.REGISTER_AIRSHIP_FOR_NOT_MEMORIZED to false,
    GeneralFeatures.DISPLAY_DEBUG_MODE to false,
    GeneralFeatures.BPCE_CONNECT to false,
    GeneralFeatures.DISPLAY_DEBUG_MODE to false,
    GeneralFeatures.DEBUG_WITH_CRASH to false,
    GeneralFeatures.WEBVIEW_SSO_PAS to false,
    GeneralFeatures.PUSH_ON_BOARDING to false,
    GeneralFeatures.ACCESSIBILITY to false,
    GeneralFeatures.CALL_IN_PROGRESS to false,
    GeneralFeatures.CALL_IN_PROGRESS_MANDATORY to false,
    GeneralFeatures.TRUSTED_DEVICE to false,
    GeneralFeatures.TRUSTED_DEVICE_MANUAL_CHECK to false
)

/**
 * Activity class tied to each of the three NavigationKey values this module handles.
 */
private val navigationScreenMap = mapOf(
    NavigationKey.WEBVIEW to GenericWebViewActivity::class.java,
    NavigationKey.OPEN_DEEPLINK_IN_WEBVIEW to DeeplinkWebViewActivity::class.java,
    NavigationKey.NOTIFICATION_CENTER to NotificationCenterActivity::class.java
)

/**
 * Must stay below both maps: top-level properties initialise in declaration order, so moving it
 * above them would pass null maps. Its name must match the literal findGeneralConfiguration
 * searches for.
 */
private val generalConfiguration = ModuleConfiguration(
    "general",
    title = R.string.l1.fromResources(),
    featureMap = featureDefaultMap,
    navigationMap = navigationScreenMap,
    technicalParams = GeneralParams.entries
)

/**
 * Returns the instance built at initialisation, so every caller shares one object.
 */
fun getGeneralConfiguration(): ModuleConfiguration {
    return generalConfiguration
}


/**
 * Returns the first module named "general"; first throws NoSuchElementException when no module has
 * that name.
 */
fun PulsarConfiguration.findGeneralConfiguration(): ModuleConfiguration {
    return modules.first { it.name == "general" }
}

/**
 * Each property calls isFeatureEnabled again on every read rather than caching.
 */
val PulsarConfiguration.isRequireSirenForgotPassword: Boolean get() = isFeatureEnabled(GeneralFeatures.REQUIRE_SIREN_FORGOT_PASSWORD)
val PulsarConfiguration.isAppDynamicsEnabled: Boolean get() = isFeatureEnabled(GeneralFeatures.APP_DYNAMICS)
val PulsarConfiguration.isTealiumEnabled: Boolean get() = isFeatureEnabled(GeneralFeatures.TEALIUM)
val PulsarConfiguration.isSecurPassBridgeEnabled: Boolean get() = isFeatureEnabled(GeneralFeatures.USE_SECURPASS_BRIDGE)
