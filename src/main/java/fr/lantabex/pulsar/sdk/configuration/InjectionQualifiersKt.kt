/*
 * Declares Koin named qualifiers that tell apart several beans of the same type, such as data
 * sources, header builders, token providers, OAuth managers and HTTP clients. Each value is built
 * once, and a definition and its lookup must use the same qualifier name to match. The JvmName
 * annotation fixes the Java facade class name, so Java callers reach these values as static
 * getters on InjectionQualifiersKt.
 */
@file:JvmName("InjectionQualifiersKt")

package fr.lantabex.pulsar.sdk.configuration

import org.koin.core.qualifier.named

val anonymousBapiDatasource = named(name = "ANONYMOUS_BAPI_DATASOURCE")
val offlineBapiDatasource = named(name = "OFFLINE_BAPI_DATASOURCE")
val authenticatedBapiDatasource = named(name = "AUTHENTICATED_BAPI_DATASOURCE")
val authenticatedSecurpassBapiDatasource = named(name = "AUTHENTICATED_SECURPASS_BAPI_DATASOURCE")

val riaApiDatasource = named(name = "RIA_API_DATASOURCE")
val cmsApiDatasource = named(name = "CMS_API_DATASOURCE")

val anonymousBapiHeaderBuilder = named(name = "ANONYMOUS_BAPI_HEADER_BUILDER")
val offlineBapiHeaderBuilder = named(name = "OFFLINE_BAPI_HEADER_BUILDER")
val bpceHeaderBuilder = named(name = "BPCE_HEADER_BUILDER")
val authenticatedBapiHeaderBuilder = named(name = "AUTHENTICATED_BAPI_HEADER_BUILDER")
val securPassBpceHeaderBuilder = named(name = "SECURPASS_BPCE_HEADER_BUILDER")
val authenticatedSecurpassBapiHeaderBuilder = named(name = "AUTHENTICATED_SECURPASS_BAPI_HEADER_BUILDER")
val menigaAuthenticatedBapiHeaderBuilder = named(name = "MENIGA_AUTHENTICATED_BAPI_HEADER_BUILDER")

val anonymousBapiTokenProvider = named(name = "ANONYMOUS_BAPI_TOKEN_PROVIDER")
val offlineBapiTokenProvider = named(name = "OFFLINE_BAPI_TOKEN_PROVIDER")
val authenticatedBapiTokenProvider = named(name = "AUTHENTICATED_BAPI_TOKEN_PROVIDER")

val anonymousBapiOauthManager = named(name = "ANONYMOUS_BAPI_OAUTH_MANAGER")
val authenticatedBapiOauthManager = named(name = "AUTHENTICATED_BAPI_OAUTH_MANAGER")

val inputPassword = named(name = "INPUT_PASSWORD")
val changePassword = named(name = "CHANGE_PASSWORD")
val notConnectedHeaderBuilder = named(name = "NOT_CONNECTED_HEADER_BUILDER")

/**
 * SecurPassModuleRegistration registers its navigation and state provider beans under these two
 * legacy qualifiers.
 */
val securPassStateProviderLegacy = named(name = "SECURPASS_STATE_PROVIDER_LEGACY")
val securPassNavigationProviderLegacy = named(name = "SECURPASS_NAVIGATION_PROVIDER_LEGACY")

/**
 * The name is passed positionally here, which gives the same qualifier as the named-argument form
 * used above.
 */
val okhttpClientDefault = named("OKHTTP_CLIENT_DEFAULT")
val okhttpClientImage = named("OKHTTP_CLIENT_IMAGE")
val okhttpSignatureWebview = named("OKHTTP_SIGNATURE_WEBVIEW")

val applicationName = named("APPLICATION_NAME")

val platformName = named("PLATFORM_NAME")

val bapiPasswordEncryptor = named("BAPI_PASSWORD_ENCRYPTOR")
