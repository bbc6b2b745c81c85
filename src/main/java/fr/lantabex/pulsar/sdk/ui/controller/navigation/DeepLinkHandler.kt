/*
 * Parses deep-link strings into a key and parameters, choosing between a function-style parse
 * through UrlParser and a plain split on '&', and reports whether DeepLink recognises the result.
 */
package fr.lantabex.pulsar.sdk.ui.controller.navigation

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.dao.UserParameterDao
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.ui.deeplink.DeepLink
import fr.lantabex.pulsar.sdk.utils.url.UrlParser

class DeepLinkHandler(
    private val dao: UserParameterDao,
    private val urlParser: UrlParser,
    private val config: PulsarConfiguration
) {

    private fun getFunctionName(parameters: Map<String, String>) = parameters["function"] ?: ""

    private fun parseQueryParams(deepLink: String): DeepLinkData {
        // Example: "home&a=1&b&c=2=3" gives key "home" and pairs (a,1), (c,2=3); "b" has no '='
        // and is dropped.
        val deepLinkKey = deepLink.substringBefore("&")
        val parameters = deepLink.substringAfter("&").split("&").mapNotNull {
            if (it.contains("=")) {
                it.substringBefore("=") to it.substringAfter("=")
            } else {
                null
            }
        }
        return DeepLinkData(deepLinkKey, parameters)
    }

    private fun parseFunctionDeepLink(deepLink: String, config: PulsarConfiguration) : DeepLinkData {
        // Side effect: an unauthenticated session gets fresh UserParameters before parsing, so
        // calling isSupported can reset it too.
        if (!config.userParameters.authenticated) {
            config.userParameters = UserParameters()
        }
        val deepLinkUrl = urlParser.deepLinkToHttp(deepLink)
        val params = urlParser.getQueryParams(deepLinkUrl)
        val function = getFunctionName(params)

        // A missing function key yields an empty name, and the function entry is removed from the
        // returned pairs.
        return DeepLinkData(function, params.filter { it.key != "function" }.toList())
    }

    fun isSupported(deepLink: String): Boolean {
        parse(deepLink).let {
            return DeepLink.from(it.deeplink, it.parameters) != null
        }
    }

    fun parse(deepLinkUrl: String): DeepLinkData {
        // Matches "function" anywhere in the string, not only as a parameter name.
        return if (deepLinkUrl.contains("function")) {
            parseFunctionDeepLink(deepLinkUrl, config)
        } else {
            parseQueryParams(deepLinkUrl)
        }
    }

    companion object
}
