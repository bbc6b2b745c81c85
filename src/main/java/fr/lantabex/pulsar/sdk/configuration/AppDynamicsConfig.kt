package fr.lantabex.pulsar.sdk.configuration

/**
 * App Dynamics configuration.
 *
 * @property appName the app name to use.
 * @property key the app dynamic key.
 * @property eumServer the App url.
 * @property excludedUrls set of urls to exclude from App Dynamics.
 */
data class AppDynamicsConfig(
    private val appName: String,
    val key: String,
    val eumServer: String,
    val excludedUrls: Set<String> = setOf(
        ".+eum.+",
        ".+tiqcdn.com/.+",
        ".+asnapieu.com/.+",
        ".+googleapis.com/.+",
        ".+tealiumiq.com/.+"
    )
)
