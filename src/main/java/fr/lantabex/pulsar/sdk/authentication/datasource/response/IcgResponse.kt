/*
 * Sealed root type, so a when over IcgRedirection and IcgTransaction can be exhaustive.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.response

sealed class IcgResponse
