/*
 * Lists the login module's configuration keys as an enum implementing ConfigurationKey. An entry
 * may carry a paramKey path, or keep the null default when written without arguments, as EMV,
 * REQUIRE_BANK_SELECTION and FALLBACK are. The value property only re-exposes paramKey.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

enum class LoginFeatures(
    override val paramKey: String? = null
) : ConfigurationKey {
    /**
     * Each path has two segments split by a slash. Most start with UserAccess, and a few start
     * with General, Coach or GreenDay.
     */
    USER_CAPACITIES("UserAccess/UserCapacities"),
    EMV,
    REQUIRE_BANK_SELECTION,
    MAINTENANCE_MESSAGES("UserAccess/MaintenanceMessage"),
    MAINTENANCE_MESSAGES_2("UserAccess/MaintenanceMessage2"),
    REDIRECT_PROFESSIONAL_USERS,
    REDIRECT_PRIVATE_USERS,
    SECONDARY_IDENTIFIER,
    LOST_IDENTIFIER("UserAccess/LostId"),
    LOST_PASSWORD("UserAccess/LostPassword"),
    LAST_CONNECT("UserAccess/LastConnect"),
    BIOMETRY("UserAccess/BiometricAuthentication"),
    PASSWORD_RENEWAL("UserAccess/ChangePassword"),
    THIRD_PARTY_PRODUCT("UserAccess/ThirdPartyProduct"),
    AUTHENT_HAPTIC_FEEDBACK("UserAccess/HapticFeedback"),
    TUTORIAL("UserAccess/AppTutorial"),
    QUICK_BALANCE_TUTORIAL("UserAccess/QuickBalanceTutorial"),
    FALLBACK,
    LOST_PASSWORD_SECURPASS("UserAccess/LostPasswordCloudCard"),
    IN_APP_UPDATE("UserAccess/InAppUpdate"),
    USER_REPORT("General/WapiHabilitation"),
    SECURPASS_LOGIN("UserAccess/SecurPassConnection"),
    VIEW_OUTSTANDING("UserAccess/ViewOutstanding"),
    DISCONNECTED_USEFUL_NUMBERS("UserAccess/DisconnectedUsefulNumbers"),
    COACH_NOTIFICATIONS_TUTORIAL("Coach/CoachNotificationsTutorial"),
    GREEN_COACH_TUTORIAL("GreenDay/GreenCoachTutorial"),
    EI_PROFILE_IDENTIFICATION("UserAccess/EIProfileIdentification"),
    FAST_AUTHENT("UserAccess/FastAuthent"),
    PLUGAPP_TO_APP_PART_PRO("UserAccess/PlugApp2AppPartPro"),
    PISP_NATIVE("UserAccess/PispNatif"),
    /**
     * The semicolon ends the entry list so members can follow. This last entry has no paramKey, so
     * it is null.
     */
    MODE_TEST_WITHOUT_ONBOARDING;

    /**
     * Returns paramKey unchanged, so it is null for every entry declared without a path.
     */
    val value: String?
        get() = paramKey
}
