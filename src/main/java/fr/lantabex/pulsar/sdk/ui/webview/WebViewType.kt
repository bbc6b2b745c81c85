/*
 * Each type sets which parts of the web view screen are shown: header, home and close.
 */
package fr.lantabex.pulsar.sdk.ui.webview

enum class WebViewType(
    val isShowHeader: Boolean,
    val isShowHome: Boolean = true,
    val isShowClose: Boolean = false,
) {
    /**
     * Parcels store the ordinal, so entries should keep this order.
     */
    STATELESS_WEB_VIEW(false, true, false),
    STATELESS_WEB_VIEW_HEADER(true, true, false),
    /**
     * Shows header and close but not home.
     */
    STATELESS_WEB_VIEW_HEADER_AND_CLOSE(true, false, true);
}
