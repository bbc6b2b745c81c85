/*
 * Enumerates the general module's on/off features, each carrying an optional slash-separated key
 * path, under a General or UserAccess section, as its ConfigurationKey paramKey. Their default
 * values live in featureDefaultMap, and the extension properties in GeneralConfiguration pass
 * these constants to isFeatureEnabled.
 */
package fr.lantabex.pulsar.sdk.configuration.general

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

enum class GeneralFeatures(override val paramKey: String? = null) : ConfigurationKey {

    /**
     * Declared without an argument, so paramKey takes its null default.
     */
    DEV_OPTIONS,
    WAITING_ROOM("UserAccess/WaitingRoom"),
    DISCREET_MODE("General/DiscreetMode"),
    APP_DYNAMICS("General/AppDynamics"),
    CRASHLYTICS("General/Crashlytics"),
    COOKIE_CONSENT("General/CookieConsent"),
    ENRICHED_DATA_LAYER_ENABLED("General/EnrichedDataLayer"),
    VIRTUAL_KEYBOARD_HAPTIC_FEEDBACK("General/VirtualKeyboardHapticFeedback"),
    USE_SECURPASS_BRIDGE("General/UseSecurPassBridge"),
    TEALIUM("General/TealiumActivation"),
    REGISTER_AIRSHIP_FOR_NOT_MEMORIZED("General/RegisterAirshipForNotMemorizedId"),
    DISPLAY_DEBUG_MODE("General/DisplayDebugMode"),
    BPCE_CONNECT("General/BpceConnect"),
    DEBUG_WITH_CRASH("General/DebugWithCrash"),
    WEBVIEW_SSO_PAS("General/WebviewSsoPas"),

    /**
     * These four have no key path either, leaving paramKey null.
     */
    IS_PRO_APP,
    REQUIRE_USER_CE,
    DISPLAY_WAPI_KEY,
    REQUIRE_SIREN_FORGOT_PASSWORD,
    PUSH_ON_BOARDING("General/PushOnboarding"),
    ACCESSIBILITY("General/Accessibility"),
    CALL_IN_PROGRESS("UserAccess/CallInProgress"),
    CALL_IN_PROGRESS_MANDATORY("UserAccess/CallInProgressMandatory"),
    TRUSTED_DEVICE("General/TrustedDevice"),
    TRUSTED_DEVICE_MANUAL_CHECK("General/TrustedDeviceManualCheck")
}
