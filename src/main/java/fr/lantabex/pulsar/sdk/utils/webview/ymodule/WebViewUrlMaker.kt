/*
 * Builds web view redirection URLs. Each method parses the general WEBVIEW_REDIRECTION parameter
 * as the base URL, appends codeEtablissement from the user's bank code, then appends the caller's
 * parameters. WebViewUrlType entries supply preset parameters: urlForType merges them into its
 * map, and urlForContract passes them to buildUrl.
 */
package fr.lantabex.pulsar.sdk.utils.webview.ymodule

import android.net.Uri
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.general.GeneralParams
import fr.lantabex.pulsar.sdk.configuration.general.findGeneralConfiguration

class WebViewUrlMaker(private val config: PulsarConfiguration) {

    internal fun urlForContract(urlType: WebViewUrlType, idContract: String): String =
        buildUrl(urlType.params, idContract)

    /**
     * Map plus lets a caller's value replace the type's value for the same key.
     */
    internal fun urlForType(urlType: WebViewUrlType, queryParams: Map<String, String>): String =
        urlWithQueryParams(urlType.params + queryParams)

    fun urlWithQueryParams(queryParams: Map<String, String>): String =
        Uri.parse(config.findGeneralConfiguration().formatTechnicalParam(GeneralParams.WEBVIEW_REDIRECTION))
            .buildUpon()
            .appendQueryParameter("codeEtablissement", config.userParameters.bankCode)
            .appendParams(queryParams)
            .build()
            .toString()

    /**
     * Unlike urlWithQueryParams, this adds target=_top, and it leaves out idContrat when
     * idContract is null.
     */
    fun buildUrl(
        queryParams: Map<String, String>,
        idContract: String?
    ): String = Uri.parse(config.findGeneralConfiguration().formatTechnicalParam(GeneralParams.WEBVIEW_REDIRECTION))
        .buildUpon()
        .appendQueryParameter("codeEtablissement", config.userParameters.bankCode)
        .apply {
            // For FINANCIAL_PRODUCT and "123" the query becomes
            // codeEtablissement=<bank>&idContrat=123&target=_top&type=PRODUCTEUR.
            idContract?.let { appendQueryParameter("idContrat", it) }
        }
        .appendQueryParameter("target", "_top")
        .appendParams(queryParams)
        .build()
        .toString()

    companion object

}
