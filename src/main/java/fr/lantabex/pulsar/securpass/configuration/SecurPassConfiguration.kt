/*
 * Builds the securpass module descriptor from feature defaults, navigation targets and technical
 * parameters, and adds read-only extension properties on PulsarConfiguration that answer feature
 * questions. Every feature starts enabled except those in negatedFeatures. getModuleConfiguration
 * hands out the single descriptor, and findSecurPassModule finds it again among a configuration's
 * modules by its name. Most properties combine a feature flag with isEnabled, either directly or
 * through isEnrolmentEnabled, so turning SECURPASS_ENABLED off turns those off whatever their own
 * flags say.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.getTechnicalInt
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.configuration.SecurPassFeatures.*
import fr.lantabex.pulsar.securpass.ui.fraud.SecurPassFraudActivity
import fr.lantabex.pulsar.securpass.ui.home.SecurPassHomeActivity
import fr.lantabex.pulsar.securpass.ui.mocksettings.MockSettingsActivity
import fr.lantabex.pulsar.securpass.ui.validation.outband.ConfirmOperationOutbandActivity

// Features listed here are disabled by default, all others are enabled
private val negatedFeatures: Set<SecurPassFeatures> = setOf(
  SECURPASS_NOTIFICATION_ACTIVATION_ENABLED,
  SECURPASS_DIGITAL_MARKETING_AFTER_USAGE,
  SECURPASS_ENFORCED_AUTHENTICATION,
  SECURPASS_SECRET_QUESTIONS,
  SECURPASS_MANDATORY_ENROLMENT,
  SECURPASS_MANDATORY_OTP_MAIL_ENROLMENT,
  SECURPASS_AUTOPROMOTION,
  SECURPASS_EXTRA_LOG_USAGE,
  SECURPASS_FORCE_CHECKSTATUS,
  SECURPASS_REQUIRE_VISUAL_ID,
  SECURPASS_ENABLED_EI,
  SECURPASS_PHONE_FRAUD_WARNING_ENABLED
)

/**
 * One entry per SecurPassFeatures value, true unless it is listed in negatedFeatures:
 * SECURPASS_AUTOPROMOTION maps to false and SECURPASS_ENABLED to true. A new enum entry therefore
 * starts enabled unless it is also added to that set.
 */
private val featureStates: Map<SecurPassFeatures, Boolean> =
  SecurPassFeatures.entries.associateWith { it !in negatedFeatures }

/**
 * Links each navigation key to the activity class for that screen; the map goes into the module
 * descriptor as navigationMap.
 */
private val navigationActivities = mapOf(
  NavigationKey.SECURPASS_FRAUD to SecurPassFraudActivity::class.java,
  NavigationKey.SECURPASS_MOCK to MockSettingsActivity::class.java,
  NavigationKey.SECURPASS_HOME to SecurPassHomeActivity::class.java,
  NavigationKey.SECURPASS_OUTBAND to ConfirmOperationOutbandActivity::class.java
)

/**
 * name must equal the name findSecurPassModule looks up, or that lookup fails.
 */
private val moduleConfiguration = ModuleConfiguration(
  name = "securpass",
  title = fromResources(R.string.securpass_module_name),
  featureMap = featureStates,
  navigationMap = navigationActivities,
  technicalParams = SecurPassParams.entries
)

/**
 * Reads MAX_SECURPASS_ON_DEVICE through getTechnicalInt, passing 5 along with the key.
 */
val PulsarConfiguration.maxSecurPassOnDevice: Int
  get() = getTechnicalInt(SecurPassParams.MAX_SECURPASS_ON_DEVICE, 5)

val PulsarConfiguration.isUseLegacy: Boolean
  get() = isFeatureEnabled(SECURPASS_USE_LEGACY)

fun getModuleConfiguration() = moduleConfiguration

/**
 * first throws NoSuchElementException when no module carries this name, so call this only on a
 * configuration whose modules include the descriptor from getModuleConfiguration.
 */
fun PulsarConfiguration.findSecurPassModule(): ModuleConfiguration =
  modules.first { it.name == "securpass" }

val PulsarConfiguration.isBiometricEnabled: Boolean
  get() = isEnabled && isFeatureEnabled(SECURPASS_BIOMETRIC_ENABLED)

val PulsarConfiguration.isNotificationActivationEnabled: Boolean
  get() = isFeatureEnabled(SECURPASS_NOTIFICATION_ACTIVATION_ENABLED) && isEnabled

/**
 * Takes precedence over the other two modes: with both the MANDATORY and STRONG flags on, this is
 * true while isNotificationActivationStrong is false.
 */
val PulsarConfiguration.isNotificationActivationMandatory: Boolean
  get() = isNotificationActivationEnabled && isFeatureEnabled(SECURPASS_NOTIFICATION_ACTIVATION_MANDATORY) && isEnabled

val PulsarConfiguration.isNotificationActivationStrong: Boolean
  get() = isNotificationActivationEnabled
          && !isFeatureEnabled(SECURPASS_NOTIFICATION_ACTIVATION_MANDATORY)
          && isFeatureEnabled(SECURPASS_NOTIFICATION_ACTIVATION_STRONG)
          && isEnabled

/**
 * The fallback mode, used when activation is enabled and neither MANDATORY nor STRONG is on. Once
 * activation is enabled, exactly one of Mandatory, Strong and Optional is true.
 */
val PulsarConfiguration.isNotificationActivationOptional: Boolean
  get() = isNotificationActivationEnabled
          && !isFeatureEnabled(SECURPASS_NOTIFICATION_ACTIVATION_MANDATORY)
          && !isFeatureEnabled(SECURPASS_NOTIFICATION_ACTIVATION_STRONG)
          && isEnabled

val PulsarConfiguration.isUsageEnabled: Boolean
  get() = isEnabled && isFeatureEnabled(SECURPASS_USAGE_ENABLED)

/**
 * Like isEnabledEi, isMandatoryEnrolment, isForceCheckStatus, isMandatoryOtpMailEnrolment, both
 * isEncartFraude properties and isFraudUpdatePasswordButton, this reads its flag alone and can be
 * true even when SECURPASS_ENABLED is off.
 */
val PulsarConfiguration.isPhoneFraudWarningEnabled: Boolean
  get() = isFeatureEnabled(SECURPASS_PHONE_FRAUD_WARNING_ENABLED)

val PulsarConfiguration.isClosureEnabled: Boolean
  get() = isEnrolmentEnabled && isFeatureEnabled(SECURPASS_CLOSURE_ENABLED)

val PulsarConfiguration.isEnabledEi: Boolean
  get() = isFeatureEnabled(SECURPASS_ENABLED_EI)

/**
 * Master switch: every property that checks isEnabled or isEnrolmentEnabled is false whenever this
 * is false.
 */
val PulsarConfiguration.isEnabled: Boolean
  get() = isFeatureEnabled(SECURPASS_ENABLED)

val PulsarConfiguration.isEnforcedAuthenticationEnabled: Boolean
  get() = isEnrolmentEnabled && isFeatureEnabled(SECURPASS_ENFORCED_AUTHENTICATION)

val PulsarConfiguration.isEnrolmentAgencyEnabled: Boolean
  get() = isFeatureEnabled(SECURPASS_ENROLMENT_AGENCY) && isEnrolmentEnabled

/**
 * Second-level gate for closure, enforced authentication, agency enrolment, friendly name, digital
 * marketing, autopromotion and secret questions. Each of these is false unless both this flag and
 * isEnabled are on.
 */
val PulsarConfiguration.isEnrolmentEnabled: Boolean
  get() = isFeatureEnabled(SECURPASS_ENROLMENT_ENABLED) && isEnabled

val PulsarConfiguration.isMandatoryEnrolment: Boolean
  get() = isFeatureEnabled(SECURPASS_MANDATORY_ENROLMENT)

val PulsarConfiguration.isForceCheckStatus: Boolean
  get() = isFeatureEnabled(SECURPASS_FORCE_CHECKSTATUS)

val PulsarConfiguration.isFriendlyNameEnabled: Boolean
  get() = isEnrolmentEnabled && isFeatureEnabled(SECURPASS_FRIENDLY_NAME)

val PulsarConfiguration.isDigitalMarketingAfterUsage: Boolean
  get() = isEnrolmentEnabled && isFeatureEnabled(SECURPASS_DIGITAL_MARKETING_AFTER_USAGE)

val PulsarConfiguration.isMandatoryOtpMailEnrolment: Boolean
  get() = isFeatureEnabled(SECURPASS_MANDATORY_OTP_MAIL_ENROLMENT)

val PulsarConfiguration.isEncartFraude3ds: Boolean
  get() = isFeatureEnabled(SECURPASS_ENCART_FRAUDE_3DS)

val PulsarConfiguration.isEncartFraudeTransfer: Boolean
  get() = isFeatureEnabled(SECURPASS_ENCART_FRAUDE_TRANSFER)

/**
 * Starts false because SECURPASS_AUTOPROMOTION is in negatedFeatures, and it also needs enrolment
 * to be enabled.
 */
val PulsarConfiguration.isAutopromotion: Boolean
  get() = isFeatureEnabled(SECURPASS_AUTOPROMOTION) && isEnrolmentEnabled

val PulsarConfiguration.isSecretQuestionsEnabled: Boolean
  get() = isEnrolmentEnabled && isFeatureEnabled(SECURPASS_SECRET_QUESTIONS)

val PulsarConfiguration.isTransferReinstall: Boolean
  get() = isFeatureEnabled(SECURPASS_TRANSFER_REINSTALL) && isEnabled

val PulsarConfiguration.isFraudUpdatePasswordButton: Boolean
  get() = isFeatureEnabled(SECURPASS_FRAUD_UPDATE_PASSWORD_BUTTON)
