/*
 * Collects Cyber API settings through setters and, on build, hands them to the
 * CyberApiConfiguration constructor that takes raw strings, so authorizations and URL matchers are
 * parsed only when build runs.
 */
package fr.lantabex.pulsar.sdk.configuration.dsl


@PulsarConfigDsl
public class CyberConfigBuilder {
    private var smartWithdrawalCertificate: String? = null
    /**
     * anonymousHost, host and specificWapiHeader have no setter in this builder, so build always
     * passes an empty string or an empty list for them.
     */
    private var anonymousHost: String = ""
    private var host: String = ""
    private var asTokenUrl: String = ""
    private var wapiBaseUrl: String = ""
    private var wapiEnvPrefix: String = ""
    private var authorizations: String = ""
    private var urlMatchers: Map<String, String> = emptyMap()
    private var specificWapiHeader: List<String> = emptyList()

    internal fun build() = CyberApiConfiguration(
        anonymousHost = anonymousHost,
        host = host,
        asTokenUrl = asTokenUrl,
        wapiBaseUrl = wapiBaseUrl,
        wapiEnvPrefix = wapiEnvPrefix,
        smartWithdrawalCertificate = smartWithdrawalCertificate,
        authorizations = authorizations,
        urlMatchers = urlMatchers,
        specificWapiHeader = specificWapiHeader,
    )

    public fun setAsTokenUrl(asTokenUrl: String) {
        this.asTokenUrl = asTokenUrl
    }

    public fun setAuthorizations(authorizations: String) {
        this.authorizations = authorizations
    }

    public fun setSmartWithdrawalCertificate(smartWithdrawalCertificate: String?) {
        this.smartWithdrawalCertificate = smartWithdrawalCertificate
    }

    /**
     * The map is stored as given; its keys become Regex keys only inside build, through the
     * secondary constructor.
     */
    public fun setUrlMatchers(urlMatchers: Map<String, String>) {
        this.urlMatchers = urlMatchers
    }

    public fun setWapiBaseUrl(wapiBaseUrl: String) {
        this.wapiBaseUrl = wapiBaseUrl
    }

    public fun setWapiEnvPrefix(wapiEnvPrefix: String) {
        this.wapiEnvPrefix = wapiEnvPrefix
    }
}
