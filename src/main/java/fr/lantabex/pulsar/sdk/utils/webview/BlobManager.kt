package fr.lantabex.pulsar.sdk.utils.webview

/**
 * Reads the PDF behind a blob: URL of a web page. A blob lives only inside the page, so the
 * returned javascript: URL, loaded in that page, fetches it and hands it as a base64 data URL to
 * the bridge's handleBlobData.
 */
class BlobManager {

    fun transformPdfBlobStringToBase64(blobUrl: String): String {
        val url = blobUrl.replace("\\", "\\\\").replace("'", "\\'")
        return "javascript: (function() {" +
            "var xhr = new XMLHttpRequest();" +
            "xhr.open('GET', '$url', true);" +
            "xhr.setRequestHeader('Content-type', 'application/pdf');" +
            "xhr.responseType = 'blob';" +
            "xhr.onload = function() {" +
            "if (this.status == 200) {" +
            "var reader = new FileReader();" +
            "reader.readAsDataURL(this.response);" +
            "reader.onloadend = function() { $BRIDGE_NAME.handleBlobData(reader.result); };" +
            "}" +
            "};" +
            "xhr.send();" +
            "})()"
    }

    private companion object {
        /** The name the web view factory registers its javascript bridge under. */
        const val BRIDGE_NAME = "androidBridge"
    }
}
