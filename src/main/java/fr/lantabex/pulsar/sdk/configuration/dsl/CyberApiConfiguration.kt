/*
 * Holds the Cyber API hosts, URLs, certificate, authorizations, URL matchers and extra WAPI
 * headers.
 */
package fr.lantabex.pulsar.sdk.configuration.dsl


public data class CyberApiConfiguration(
    val anonymousHost: String,
    val host: String,
    val asTokenUrl: String,
    val wapiBaseUrl: String,
    val wapiEnvPrefix: String,
    public val smartWithdrawalCertificate: String?,
    val authorizations: Map<String, String>,
    val urlMatchers: Map<Regex, String>,
    val specificWapiHeader: List<String>,
) {
    /**
     * Secondary constructor for raw input. authorizations arrives as one string and becomes a map
     * through parseKeyValueList, and the urlMatchers keys arrive as strings and become Regex keys
     * through toRegexMap before the primary constructor runs.
     */
    constructor(
        anonymousHost: String,
        host: String,
        asTokenUrl: String,
        wapiBaseUrl: String,
        wapiEnvPrefix: String,
        smartWithdrawalCertificate: String?,
        authorizations: String,
        urlMatchers: Map<String, String>,
        specificWapiHeader: List<String>,
    ): this(
        anonymousHost = anonymousHost,
        host = host,
        asTokenUrl = asTokenUrl,
        wapiBaseUrl = wapiBaseUrl,
        wapiEnvPrefix = wapiEnvPrefix,
        smartWithdrawalCertificate = smartWithdrawalCertificate,
        authorizations = authorizations.parseKeyValueList(),
        urlMatchers = urlMatchers.toRegexMap(),
        specificWapiHeader = specificWapiHeader,
    )
}
