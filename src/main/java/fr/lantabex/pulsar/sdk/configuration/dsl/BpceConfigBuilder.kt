/*
 * Collects the BPCE API base path and eight server URLs, and build turns them into a
 * BpceApiConfiguration. The base path has a default, but every server URL is required, and build
 * throws IllegalStateException for the first one left null.
 */
package fr.lantabex.pulsar.sdk.configuration.dsl

import fr.lantabex.pulsar.sdk.configuration.BpceApiConfiguration

@PulsarConfigDsl
class BpceConfigBuilder {
    /**
     * Passed as contextRoot; if it is never set, the configuration uses /bapi.
     */
    private var basePath: String = "/bapi"

    private var authServer: String? = null
    private var resourceServer: String? = null
    private var anonymousAuthServer: String? = null
    private var anonymousResourceServer: String? = null
    private var fileResourcesServer: String? = null
    private var webServer: String? = null
    private var edeServer: String? = null
    private var cmsServer: String? = null

    /**
     * Arguments are checked in order, so with only resourceServer and webServer set, the reported
     * error is Authentication server missing and the later missing servers are not mentioned.
     */
    internal fun build() = BpceApiConfiguration(
        contextRoot = basePath,
        urlAuthentServer = authServer ?: error("Authentication server missing"),
        urlResourceServer = resourceServer ?: error("Resource server missing"),
        urlAnonymousAuthentServer = anonymousAuthServer ?: error("Anonymous authentication server missing"),
        urlAnonymousResourceServer = anonymousResourceServer ?: error("Anonymous resource server missing"),
        urlFileResourceServer = fileResourcesServer ?: error("File resources server missing"),
        urlWebServer = webServer ?: error("Web server missing"),
        urlEdeServer = edeServer ?: error("Ede server missing"),
        urlCmsServer = cmsServer ?: error("Cms server missing"),
    )

    public fun setBasePath(basePath: String) {
        this.basePath = basePath
    }

    /**
     * Every server setter accepts null, which clears an earlier value and makes build fail for
     * that server.
     */
    public fun setAnonymousAuthServer(anonymousAuthServer: String?) {
        this.anonymousAuthServer = anonymousAuthServer
    }

    public fun setAnonymousResourceServer(anonymousResourceServer: String?) {
        this.anonymousResourceServer = anonymousResourceServer
    }

    public fun setAuthServer(authServer: String?) {
        this.authServer = authServer
    }

    public fun setCmsServer(cmsServer: String?) {
        this.cmsServer = cmsServer
    }

    public fun setEdeServer(edeServer: String?) {
        this.edeServer = edeServer
    }

    public fun setFileResourcesServer(fileResourcesServer: String?) {
        this.fileResourcesServer = fileResourcesServer
    }

    public fun setResourceServer(resourceServer: String?) {
        this.resourceServer = resourceServer
    }

    public fun setWebServer(webServer: String?) {
        this.webServer = webServer
    }
}
