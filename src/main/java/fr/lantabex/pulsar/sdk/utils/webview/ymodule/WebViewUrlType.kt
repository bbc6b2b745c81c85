/*
 * Preset query parameters, one map per web view destination, which WebViewUrlMaker appends after
 * its fixed parameters.
 */
package fr.lantabex.pulsar.sdk.utils.webview.ymodule

internal enum class WebViewUrlType(val params: Map<String, String>) {
    FINANCIAL_PRODUCT(mapOf("type" to "PRODUCTEUR")),
    REVOLVING_CREDIT(
        mapOf(
            "type" to "DEBRANCHEMENT",
            "codeDebranchement" to "CREDIT-RENOUVELABLE"
        )
    ),
    /**
     * Same as REVOLVING_CREDIT plus featureId, so both share type and codeDebranchement.
     */
    REVOLVING_CREDIT_POSTPAYMENT(
        mapOf(
            "type" to "DEBRANCHEMENT",
            "codeDebranchement" to "CREDIT-RENOUVELABLE",
            "featureId" to "postpaiement"
        )
    ),
    VOTE_AGSLE(
        mapOf(
            "type" to "PRODUCTEUR",
            "productFamilyPFM" to "4",
            "contractActionType" to "20"
        )
    )
}
