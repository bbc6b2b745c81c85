/*
 * Registers the AUTHENTICATION module with all features off by default. Adds PulsarConfiguration
 * extensions that find that module, build endpoint URLs from the authentication server base and
 * configured paths, and read feature flags.
 */
package fr.lantabex.pulsar.sdk.authentication.configuration

import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/** The module we keep for the authentication process. */
val authenticationModuleConfiguration = ModuleConfiguration(
    "AUTHENTICATION",
    R.string.authentication_module_version.fromResources(),
    AuthenticationFeatures.values().associateWith { false }
)

/**
 * Throws NoSuchElementException if no module is named AUTHENTICATION, so this name must match the
 * registration above.
 */
fun PulsarConfiguration.findAuthenticationModuleConfiguration(): ModuleConfiguration =
    modules.first { it.name == "AUTHENTICATION" }

/**
 * Plain concatenation with no separator added, so each path, like the default /api/oauth/revoke,
 * must start with a slash.
 */
fun PulsarConfiguration.getAuthorizeUrl() =
    "${environment.bpceConfig.urlAuthentServer}${authenticationConfiguration.authorizePath}"

fun PulsarConfiguration.getRevokeUrl() =
    "${environment.bpceConfig.urlAuthentServer}${authenticationConfiguration.revokePath}"

fun PulsarConfiguration.getTokenUrl() =
    "${environment.bpceConfig.urlAuthentServer}${authenticationConfiguration.tokenPath}"

fun PulsarConfiguration.isForceSimpleAuthFactor() =
    isFeatureEnabled(AuthenticationFeatures.FORCE_SIMPLE_AUTH_FACTOR)

fun PulsarConfiguration.isUseGsu() =
    isFeatureEnabled(AuthenticationFeatures.USE_GSU)
