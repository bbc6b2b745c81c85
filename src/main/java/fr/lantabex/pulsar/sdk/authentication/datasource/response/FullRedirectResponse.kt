/*
 * Contract for a redirect: a nullable action, a required method and string parameters.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.response

interface FullRedirectResponse {
    val action: String?
    val method: String
    val parameters: Map<String, String>
}
