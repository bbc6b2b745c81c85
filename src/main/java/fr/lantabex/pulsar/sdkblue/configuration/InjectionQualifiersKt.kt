/*
 * Koin named qualifiers, each a distinct string, used to choose one of several header builder
 * definitions at injection.
 */
package fr.lantabex.pulsar.sdkblue.configuration

import org.koin.core.qualifier.named

internal val authenticatedWapiTokenHeaderBuilderQualifier =
    named("AUTHENTICATED_WAPI_TOKEN_HEADER_BUILDER")
internal val anonymousMapiTokenHeaderBuilderQualifier =
    named("ANONYMOUS_MAPI_TOKEN_HEADER_BUILDER")
internal val authenticatedMapiHeaderBuilderQualifier =
    named("AUTHENTICATED_MAPI_HEADER_BUILDER")
