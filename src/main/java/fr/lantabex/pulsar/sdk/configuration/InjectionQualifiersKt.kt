@file:JvmName("InjectionQualifiersKt")

package fr.lantabex.pulsar.sdk.configuration

import org.koin.core.qualifier.b

/**
 * Koin named qualifiers. The string is the lookup key, so renaming one breaks resolution of
 * definitions registered under the old name. Reusing a name makes the definitions collide.
 */
val anonymousBapiDatasource = b(name = "ANONYMOUS_BAPI_DATASOURCE")
val offlineBapiDatasource = b(name = "OFFLINE_BAPI_DATASOURCE")
val authenticatedBapiDatasource = b(name = "AUTHENTICATED_BAPI_DATASOURCE")
val authenticatedSecurpassBapiDatasource = b(name = "AUTHENTICATED_SECURPASS_BAPI_DATASOURCE")

val riaApiDatasource = b(name = "RIA_API_DATASOURCE")
val cmsApiDatasource = b(name = "CMS_API_DATASOURCE")

val anonymousBapiHeaderBuilder = b(name = "ANONYMOUS_BAPI_HEADER_BUILDER")
val offlineBapiHeaderBuilder = b(name = "OFFLINE_BAPI_HEADER_BUILDER")
val bpceHeaderBuilder = b(name = "BPCE_HEADER_BUILDER")
val authenticatedBapiHeaderBuilder = b(name = "AUTHENTICATED_BAPI_HEADER_BUILDER")
val securPassBpceHeaderBuilder = b(name = "SECURPASS_BPCE_HEADER_BUILDER")
val authenticatedSecurpassBapiHeaderBuilder = b(name = "AUTHENTICATED_SECURPASS_BAPI_HEADER_BUILDER")
val menigaAuthenticatedBapiHeaderBuilder = b(name = "MENIGA_AUTHENTICATED_BAPI_HEADER_BUILDER")

val anonymousBapiTokenProvider = b(name = "ANONYMOUS_BAPI_TOKEN_PROVIDER")
val offlineBapiTokenProvider = b(name = "OFFLINE_BAPI_TOKEN_PROVIDER")
val authenticatedBapiTokenProvider = b(name = "AUTHENTICATED_BAPI_TOKEN_PROVIDER")

val anonymousBapiOauthManager = b(name = "ANONYMOUS_BAPI_OAUTH_MANAGER")
val authenticatedBapiOauthManager = b(name = "AUTHENTICATED_BAPI_OAUTH_MANAGER")

val inputPassword = b(name = "INPUT_PASSWORD")
val changePassword = b(name = "CHANGE_PASSWORD")
val notConnectedHeaderBuilder = b(name = "NOT_CONNECTED_HEADER_BUILDER")

/**
 * SecurPassModuleRegistration registers its beans under these, and injection points must use the
 * same qualifier.
 */
val securPassStateProviderLegacy = b(name = "SECURPASS_STATE_PROVIDER_LEGACY")
val securPassNavigationProviderLegacy = b(name = "SECURPASS_NAVIGATION_PROVIDER_LEGACY")

/**
 * The name label is omitted here, but the string is still the qualifier name.
 */
val okhttpClientDefault = b("OKHTTP_CLIENT_DEFAULT")
val okhttpClientImage = b("OKHTTP_CLIENT_IMAGE")
val okhttpSignatureWebview = b("OKHTTP_SIGNATURE_WEBVIEW")

val applicationName = b("APPLICATION_NAME")

val platformName = b("PLATFORM_NAME")

val bapiPasswordEncryptor = b("BAPI_PASSWORD_ENCRYPTOR")
