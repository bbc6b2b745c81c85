package fr.lantabex.pulsar.sdkblue.datasource.auth

/**
 * Thrown when a redirection is required to reach the requested resource.
 */
internal class RedirectionException(val redirectUrl: String) : Exception("Unauthorized access. Redirect to $redirectUrl")
