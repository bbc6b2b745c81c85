package fr.lantabex.pulsar.sdk.ui.webview

enum class WebViewType(
    private val showHeader: Boolean,
    private val showHome: Boolean = true,
    private val showClose: Boolean = false,
) {
    STATELESS_WEB_VIEW(false, true, false),
    STATELESS_WEB_VIEW_HEADER(true, true, false),
    STATELESS_WEB_VIEW_HEADER_AND_CLOSE(true, false, true);

    fun isShowHeader(): Boolean {
        return showHeader
    }

    fun isShowHome(): Boolean {
        return showHome
    }

    fun isShowClose(): Boolean {
        return showClose
    }
}
