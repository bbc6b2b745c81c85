/*
 * The redirect case of IcgResponse, carrying only a non-null URL string.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.response

data class IcgRedirection(val url: String) : IcgResponse()
