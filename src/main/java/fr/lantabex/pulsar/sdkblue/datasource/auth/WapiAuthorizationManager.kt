package fr.lantabex.pulsar.sdkblue.datasource.auth

import fr.lantabex.pulsar.comm.extension.rx.toSingleOrError
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdkblue.datasource.auth.json.AccessTokenResponse
import io.reactivex.rxjava3.core.Single

private const val KEY_DEFAULT = "default"

/**
 * Utilitary class for handling the authorization of WAPI endpoints.
 */
internal class WapiAuthorizationManager(
    oAuthCaller: CyberAuthentCaller,
    private val conf: PulsarConfiguration
) {

    private val authCaller = oAuthCaller
    /**
     * Read from the configuration on every access, so environment changes apply without rebuilding
     * this manager.
     */
    private val tokenSettings: Map<String, String>
        get() = conf.environment.cyberConfig.authorizations

    private val uriPatterns: Map<String, List<Regex>>
        get() = conf.environment.cyberConfig.urlMatchers.entries.groupBy({ it.value }, { it.key })

    /**
     * The environment's specific WAPI headers, each written as a "Name: value" header line.
     */
    val knownKeys: List<Pair<String, String>>
        get() = conf.environment.cyberConfig.specificWapiHeader.map { it.substringBefore(':').trim() to it.substringAfter(':').trim() }

    /**
     * Both caches are keyed by the setting value, not the settings key. A Single stays here until
     * clearCache, so concurrent callers share one token call.
     */
    private val singleCache = LinkedHashMap<String, Single<AccessTokenResponse>>()
    private val responseCache = LinkedHashMap<String, AccessTokenResponse>()

    /**
     * Request an API token for the settings identified by the key.
     * Caches the result either as a Single (for concurrent-running jobs) and a response (for future
     * calls that come after the Single was already complete).
     * @param settingsKey the relevant key in the settings
     * @return a Single for the response
     */
    private fun requestToken(settingsKey: String): Single<AccessTokenResponse> {
        return singleCache[settingsKey]
            ?: authCaller.callToken(settingsKey)
                .doOnSuccess { synchronized(this@WapiAuthorizationManager) { responseCache[settingsKey] = it } }
                .toSingleOrError()
                .also { singleCache[settingsKey] = it }
    }

    /**
     * Clears credentials (in memory); keeps access to settings.
     */
    @Synchronized
    fun clearCache() {
        responseCache.clear()
        singleCache.clear()
    }

    /**
     * Drops the cached tokens and requests the default one again.
     */
    fun refreshToken(): Single<String> {
        clearCache()
        return getToken()
    }

    /** Retrieves a certain setting value from its key */
    fun getSetting(key: String): String? {
        return tokenSettings[key]
    }

    /**
     * Retrieves the setting value matching a certain URI
     * Each domain may require a different token.
     * @param uri the operation URI.
     * @return the setting value.
     */
    fun getSettingForUri(uri: String?): String {
        // A matched key with no token setting falls back to the default key. The result is empty
        // if that has no setting either.
        val key = matchUriKey(uri).takeIf { tokenSettings.containsKey(it) }
        return getSetting(key ?: KEY_DEFAULT) ?: ""
    }

    /**
     * @param uri an endpoint URI.
     * @return the corresponding settings key.
     */
    fun matchUriKey(uri: String?): String {
        // The first entry, in map iteration order, with a pattern found in the URI wins. Null or
        // unmatched URIs use the default key.
        return when {
            uri == null -> KEY_DEFAULT
            else -> uriPatterns.entries.firstOrNull { (_, patterns) ->
                patterns.any { it.containsMatchIn(uri) }
            }?.key ?: KEY_DEFAULT
        }
    }

    /**
     * Retrieves a token for the requested URI, then formats it for use as an Authorization header.
     * @param uri the operation URI.
     * @return a Single of the token.
     */
    @Synchronized
    fun getToken(uri: String? = null): Single<String> {
        // The token is identified by the setting value rather than the key, so URIs whose keys map
        // to the same value share one token.
        val settingsKey = getSettingForUri(uri)
        // Reuse the stored response only while it is unexpired; otherwise go through the Single
        // cache.
        return (responseCache[settingsKey]
            ?.takeIf { it.expiryTime > System.currentTimeMillis() }
            ?.let { Single.just(it) }
            ?: requestToken(settingsKey))
                .map { "${it.tokenType} ${it.accessToken}" }
    }

}
