/*
 * Builds the login module's ModuleConfiguration from three private tables: default feature flags,
 * technical parameter keys, and navigation keys mapped to activity classes. Extension members on
 * PulsarConfiguration read that configuration back. findLoginModule looks the module up by name,
 * and three properties check single flags through isFeatureEnabled. The name string given to
 * moduleConfiguration and the one findLoginModule searches for must stay identical, or the lookup
 * fails.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.ui.forgotcredentials.ForgotCredentialsActivity
import fr.lantabex.pulsar.login.ui.forgotcredentials.securpass.ForgotPasswordWithSecurPassActivity
import fr.lantabex.pulsar.login.ui.home.assistance.AssistanceActivity
import fr.lantabex.pulsar.login.ui.home.legal.LegalActivity
import fr.lantabex.pulsar.login.ui.home.main.HomeActivity
import fr.lantabex.pulsar.login.ui.login.LoginActivity
import fr.lantabex.pulsar.login.ui.login.changepassword.ChangePasswordActivity
import fr.lantabex.pulsar.login.ui.login.contactAdvisor.ContactAdvisorActivity
import fr.lantabex.pulsar.login.ui.onboarding.DpwForProtectedUsersWebviewActivity
import fr.lantabex.pulsar.login.ui.onboarding.OnBoardingActivity
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * Default on/off value for each feature key. EMV, SECONDARY_IDENTIFIER and FALLBACK from
 * LoginFeatures have no entry here. mapOf keeps the last value for a repeated key, so adding a key
 * twice silently overrides the earlier value.
 */
private val featureFlags = mapOf(
    LoginFeatures.USER_CAPACITIES to false,
    LoginFeatures.MAINTENANCE_MESSAGES to false,
    LoginFeatures.MAINTENANCE_MESSAGES_2 to false,
    LoginFeatures.LOST_IDENTIFIER to true,
    LoginFeatures.LOST_PASSWORD to true,
    LoginFeatures.BIOMETRY to true,
    LoginFeatures.PASSWORD_RENEWAL to true,
    LoginFeatures.LAST_CONNECT to true,
    LoginFeatures.THIRD_PARTY_PRODUCT to false,
    LoginFeatures.REQUIRE_BANK_SELECTION to false,
    LoginFeatures.AUTHENT_HAPTIC_FEEDBACK to true,
    LoginFeatures.REDIRECT_PROFESSIONAL_USERS to false,
    LoginFeatures.REDIRECT_PRIVATE_USERS to false,
    LoginFeatures.TUTORIAL to false,
    LoginFeatures.QUICK_BALANCE_TUTORIAL to false,
    LoginFeatures.LOST_PASSWORD_SECURPASS to true,
    LoginFeatures.IN_APP_UPDATE to false,
    LoginFeatures.USER_REPORT to false,
    LoginFeatures.SECURPASS_LOGIN to false,
    LoginFeatures.VIEW_OUTSTANDING to false,
    LoginFeatures.DISCONNECTED_USEFUL_NUMBERS to false,
    LoginFeatures.COACH_NOTIFICATIONS_TUTORIAL to false,
    LoginFeatures.GREEN_COACH_TUTORIAL to false,
    LoginFeatures.EI_PROFILE_IDENTIFICATION to false,
    LoginFeatures.FAST_AUTHENT to false,
    LoginFeatures.MODE_TEST_WITHOUT_ONBOARDING to false,
    LoginFeatures.PLUGAPP_TO_APP_PART_PRO to false,
    LoginFeatures.PISP_NATIVE to false
)

/**
 * Keys handed to the module as technicalParams. Only the keys are listed here, not their values.
 */
private val loginParams = listOf(
    LoginParams.DISCONNECTED_USEFUL_NUMBERS_URL_KEY,
    LoginParams.DPW_FOR_PROTECTED_USERS,
    LoginParams.PROTECTED_USERS_URL_KEY,
    LoginParams.BUSINESS_PARTNER_VISUAL,
    LoginParams.DEFAULT_LIGHT_HOME_BACKGROUND,
    LoginParams.DEFAULT_DARK_HOME_BACKGROUND,
)

/**
 * Maps each navigation key to the activity class that handles it. LOST_IDENTIFIER_MAIN and
 * LOST_PASSWORD_MAIN both resolve to ForgotCredentialsActivity, so that activity serves both
 * flows. Each key can point to only one class.
 */
private val navigationRoutes = mapOf(
    NavigationKey.LOGIN_AUTHENT to LoginActivity::class.java,
    NavigationKey.LOGIN_HOME to HomeActivity::class.java,
    NavigationKey.LOGIN_ONBOARDING to OnBoardingActivity::class.java,
    NavigationKey.LOGIN_NOT_MY_NUMBER to ContactAdvisorActivity::class.java,
    NavigationKey.LOGIN_PASSWORD_RENEWAL to ChangePasswordActivity::class.java,
    NavigationKey.LOGIN_ASSISTANCE to AssistanceActivity::class.java,
    NavigationKey.LOGIN_LEGAL_INFO to LegalActivity::class.java,
    NavigationKey.LOST_IDENTIFIER_MAIN to ForgotCredentialsActivity::class.java,
    NavigationKey.LOST_PASSWORD_MAIN to ForgotCredentialsActivity::class.java,
    NavigationKey.RESET_PASSWORD_WITH_SECURPASS to ForgotPasswordWithSecurPassActivity::class.java,
    NavigationKey.DPW_FOR_PROTECTED_USERS to DpwForProtectedUsersWebviewActivity::class.java
)

/**
 * The name "login" is the value findLoginModule matches on. The second argument is built from a
 * string resource, and technicalParams is passed by name.
 */
internal val moduleConfiguration = ModuleConfiguration(
    "login",
    R.string.j3.fromResources(),
    featureFlags,
    navigationRoutes,
    technicalParams = loginParams
)

/**
 * first throws NoSuchElementException if no module is named "login". If several share that name,
 * it returns the earliest one in modules order.
 */
fun PulsarConfiguration.findLoginModule(): ModuleConfiguration =
    modules.first { it.name == "login" }

/**
 * This and the next two properties each resolve one LoginFeatures key through isFeatureEnabled on
 * the receiving configuration.
 */
val PulsarConfiguration.isLastConnectEnabled
    get() = isFeatureEnabled(LoginFeatures.LAST_CONNECT)

val PulsarConfiguration.isModeTestWithoutOnboardingEnabled
    get() = isFeatureEnabled(LoginFeatures.MODE_TEST_WITHOUT_ONBOARDING)

val PulsarConfiguration.isPlugAppToAppPartProEnabled
    get() = isFeatureEnabled(LoginFeatures.PLUGAPP_TO_APP_PART_PRO)
